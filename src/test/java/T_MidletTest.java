/*
 * Checks the MIDlet's life cycle in the emulator: the start menu, the manual and exit, pause and
 * resume keeping the game and its settings, and the end-of-demo screen giving way to the menu.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class T_MidletTest {

   @Test
   public void startShowsMenuManualAndExits() throws Exception {
      T_Menu menu = T_Phone.start();
      // A fresh start lists no Weiter and no load entry.
      assertEquals("Neues Spiel|Anleitung|Einstellungen|Spiel verlassen|", T_Phone.entries(menu));

      T_Phone.select(menu, T_Menu.CMD_MANUAL);
      T_Phone.waitFor(T_Manual.class);
      T_Phone.command("Zurück");
      assertSame(menu, T_Phone.waitFor(T_Menu.class));

      T_Phone.select(menu, T_Menu.CMD_EXIT);
      // Exit is polled for up to 100 × 50 ms = 5 s, until the emulator no longer runs T_Midlet.
      for(int i=0; i<100 && MIDletBridge.getCurrentMIDlet() instanceof T_Midlet; i++)
         Thread.sleep(50);
      assertFalse(MIDletBridge.getCurrentMIDlet() instanceof T_Midlet);
   }

   @Test
   public void resumeAfterPauseKeepsTheGameAndTheSettings() throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      T_Options.sSound = true;
      MIDletAccess midlet = MIDletBridge.getMIDletAccess();
      // Pause and start as the platform would; the same canvas must come back with sound still on,
      // and FIRE must still launch the ball.
      midlet.pauseApp();
      midlet.startApp();
      Thread.sleep(500);
      assertSame(game, T_Phone.waitFor(T_LevelCanvas.class));
      assertTrue(T_Options.sSound);
      T_Phone.key(Canvas.FIRE);
      Thread.sleep(300);
      assertTrue(game.mBalls.mY[0] < game.mRacket.mY - game.mBalls.mHeight);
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
