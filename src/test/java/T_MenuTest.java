/*
 * Drives menu screens in the emulator. The options list turns sound and vibration on for play. The
 * left soft key pauses a game into a menu whose Weiter returns to the same canvas. Quitting saves
 * the game, so the next start offers to load it.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import com.nokia.mid.ui.FullCanvas;

public class T_MenuTest {

   @Test
   public void optionsSwitchSoundAndVibrationOn() throws Exception {
      T_Menu menu = T_Phone.start();
      T_Phone.select(menu, T_Menu.CMD_OPTIONS);
      T_Options options = (T_Options) T_Phone.waitFor(T_Options.class);
      assertEquals("Sound|Vibration|", T_Phone.entries(options));
      options.setSelectedIndex(0, true);
      options.setSelectedIndex(1, true);
      T_Phone.command("Zurück");
      assertSame(menu, T_Phone.waitFor(T_Menu.class));
      // The flags are static, so they still hold after the options screen is gone.
      assertTrue(T_Options.sSound);
      assertTrue(T_Options.sVibrator);

      // Only output written after this mark counts, so lines from earlier tests are ignored.
      int mark = T_Phone.mark();
      T_Phone.select(menu, T_Menu.CMD_NEW_GAME);
      T_LevelCanvas game = (T_LevelCanvas) T_Phone.waitFor(T_LevelCanvas.class);
      T_Phone.key(Canvas.FIRE);
      // Sound.play prints the frequency first, so this prefix matches whatever duration, gain and
      // loops follow.
      assertTrue(T_Phone.printed("Sound: 400 Hz", mark));
      T_LevelCanvasTest.loseBall(game);
      assertTrue(T_Phone.printed("Vibra: 100 for 1000 ms", mark));
   }

   @Test
   public void softKeyOpensTheGameMenuAndWeiterReturns() throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      T_Phone.keyCode(FullCanvas.KEY_SOFTKEY1);
      T_Menu menu = (T_Menu) T_Phone.waitFor(T_Menu.class);
      assertEquals("Weiter|Anleitung|Einstellungen|Speichern & Ende|", T_Phone.entries(menu));
      T_Phone.select(menu, T_Menu.CMD_CONTINUE_GAME);
      assertSame(game, T_Phone.waitFor(T_LevelCanvas.class));
   }

   @Test
   public void quitSavesTheGameAndLoadResumesIt() throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      game.addScore(30);
      // The right soft key opens the game menu too.
      T_Phone.keyCode(FullCanvas.KEY_SOFTKEY2);
      T_Phone.select((T_Menu) T_Phone.waitFor(T_Menu.class), T_Menu.CMD_QUIT_GAME);
      T_Phone.waitFor(T_Main.class);

      T_Menu menu = (T_Menu) T_Phone.waitFor(T_Menu.class);
      // A save now exists, so the first entry of the restarted menu is the one that loads it.
      assertEquals(T_Menu.CMD_LOAD_GAME, menu.getString(0));
      T_Phone.select(menu, T_Menu.CMD_LOAD_GAME);
      T_LevelCanvas loaded = (T_LevelCanvas) T_Phone.waitFor(T_LevelCanvas.class);
      assertNotSame(game, loaded);
      assertEquals(1, loaded.mLevel);
      assertEquals(30, loaded.mScore);
      assertEquals(T_LevelCanvas.BALLS_START, loaded.mBallsLeft);
   }
}
