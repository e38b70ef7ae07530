import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts T_Midlet the way the emulator starts it for a user, and presses keys and
 * commands through the emulator's display.
 */
public class T_Phone {

   /** Everything written to standard output since the first start, where the stand-ins report. */
   public static ByteArrayOutputStream sOut;

   /**
    * Ends a running T_Midlet, starts it anew with an empty record store and returns the menu once
    * publisher and title are over.
    */
   public static T_Menu start() throws Exception {
      if(MIDletBridge.getCurrentMIDlet() instanceof T_Midlet)
         MIDletBridge.getCurrentMIDlet().notifyDestroyed();
      if(sOut==null) {
         sOut = new ByteArrayOutputStream();
         System.setOut(new PrintStream(System.out) {
            public void write(byte[] b, int off, int len) {
               super.write(b, off, len);
               synchronized(sOut) { sOut.write(b, off, len); }
            }
         });
      }
      Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "T_Midlet" });
      return (T_Menu) waitFor(T_Menu.class);
   }

   /** Starts the MIDlet and a new game from the menu. */
   public static T_LevelCanvas newGame() throws Exception {
      select(start(), T_Menu.CMD_NEW_GAME);
      return (T_LevelCanvas) waitFor(T_LevelCanvas.class);
   }

   public static DisplayAccess display() {
      return MIDletBridge.getMIDletAccess().getDisplayAccess();
   }

   public static Displayable current() {
      return display().getCurrent();
   }

   /** Waits up to ten seconds until the screen shown is of the given class. */
   public static Displayable waitFor(Class screen) throws Exception {
      for(int i=0; i<200 && !screen.isInstance(current()); i++)
         Thread.sleep(50);
      if(!screen.isInstance(current()))
         throw new AssertionError("not shown: " + screen.getName() + ", but " + current());
      // the screen's showNotify may have queued more events: let the emulator run them first
      final boolean[] done = new boolean[1];
      display().getDisplay().callSerially(new Runnable() {
         public void run() { done[0] = true; }
      });
      for(int i=0; i<100 && !done[0]; i++)
         Thread.sleep(20);
      return current();
   }

   /** Presses and releases the key of a game action (Canvas.LEFT, FIRE, ...). */
   public static void key(int gameAction) throws Exception {
      keyCode(DeviceFactory.getDevice().getInputMethod().getKeyCode(gameAction));
   }

   public static void keyCode(int code) throws Exception {
      display().keyPressed(code);
      Thread.sleep(150);
      display().keyReleased(code);
      Thread.sleep(50);
   }

   /** Moves the list's cursor to the entry and presses the middle key. */
   public static void select(List list, String entry) throws Exception {
      for(int i=0; i<list.size(); i++)
         if(list.getString(i).equals(entry)) {
            list.setSelectedIndex(i, true);
            key(Canvas.FIRE);
            return;
         }
      throw new AssertionError("no entry " + entry);
   }

   /** Gives the command of the current screen with this label, as its soft key does. */
   public static void command(String label) {
      Vector commands = display().getCurrentUI().getCommandsUI();
      for(int i=0; i<commands.size(); i++) {
         CommandUI ui = (CommandUI) commands.elementAt(i);
         if(ui.getCommand().getLabel().equals(label)) {
            display().commandAction(ui.getCommand(), current());
            return;
         }
      }
      throw new AssertionError("no command " + label);
   }

   public static String entries(List list) {
      StringBuffer s = new StringBuffer();
      for(int i=0; i<list.size(); i++)
         s.append(list.getString(i)).append('|');
      return s.toString();
   }

   /** Waits up to five seconds for a line of the stand-ins, written since mark. */
   public static boolean printed(String text, int mark) throws Exception {
      for(int i=0; i<100; i++) {
         synchronized(sOut) {
            if(sOut.toString().substring(mark).indexOf(text)>=0)
               return true;
         }
         Thread.sleep(50);
      }
      return false;
   }

   public static int mark() {
      synchronized(sOut) { return sOut.size(); }
   }
}
