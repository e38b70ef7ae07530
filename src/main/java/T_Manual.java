/*
 * Shows fixed instruction text in a form whose single back command returns to whichever screen
 * opened it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * The game's instructions screen
 */
public class T_Manual extends Form implements CommandListener {
   
   private T_Midlet mMidlet;
   /**
    * The screen to return to, supplied by the caller.
    */
   private Displayable mCaller;
   
   private Command mBackCmd = new Command("Zurück", Command.BACK, 1);

   public T_Manual(T_Midlet midlet, Displayable caller) {
      super("Anleitung");
      mMidlet = midlet;
      mCaller = caller;
   
      // One untitled text item holds the whole instruction text, with blank lines separating its
      // paragraphs.
      append(new StringItem("", "Sorgen Sie dafür, dass der Ball alle Ziegel trifft und zerschlägt.\n\nSteuern Sie dafür den Schläger mit den Tasten '4' und '6' oder den Cursortasten.\n\nTaste '5' oder die mittlere Cursortaste lässt den Ball starten und gibt Schüsse ab, wenn das passende Extra 'Kanonen' aufgenommen wurde.\n\nViel Erfolg!"));
      
      addCommand(mBackCmd);
      setCommandListener(this);
   }

   // Return to the calling screen on the back command
   public void commandAction(Command c, Displayable s) {
      if (c==mBackCmd)
         mMidlet.setDisplayable(mCaller);
   }
}
