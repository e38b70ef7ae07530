import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class T_MidletTest {

   @Test
   public void startShowsMenuManualAndExits() throws Exception {
      T_Menu menu = T_Phone.start();
      assertEquals("Neues Spiel|Anleitung|Einstellungen|Spiel verlassen|", T_Phone.entries(menu));

      T_Phone.select(menu, T_Menu.CMD_MANUAL);
      T_Phone.waitFor(T_Manual.class);
      T_Phone.command("Zurück");
      assertSame(menu, T_Phone.waitFor(T_Menu.class));

      T_Phone.select(menu, T_Menu.CMD_EXIT);
      for(int i=0; i<100 && MIDletBridge.getCurrentMIDlet() instanceof T_Midlet; i++)
         Thread.sleep(50);
      assertFalse(MIDletBridge.getCurrentMIDlet() instanceof T_Midlet);
   }

   @Test
   public void endOfDemoShowsItsScreenThenTheMenu() throws Exception {
      T_Main main = T_Phone.start().mParent;
      main.endOfDemo();
      assertSame(main, T_Phone.waitFor(T_Main.class));
      assertEquals(T_Main.STATE_END_OF_DEMO, main.mState);
      T_Phone.waitFor(T_Menu.class);
      assertEquals(T_Main.STATE_MENU, main.mState);
   }
}
