/*
 * Checks what collected extras do while the game runs in the emulator: a broad extra widens the
 * racket, shows a message, adds the collect score and frees its slot, and guns fire two bullets
 * that crush bricks above them. Both tests start through collect, which waits until the racket has
 * taken the extra's mode.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class T_ExtrasTest {

   @Test
   public void collectedBroadExtraWidensTheRacket() throws Exception {
      T_LevelCanvas game = collect(T_Extras.BROAD, T_Racket.MODE_BROAD);
      assertEquals(48, game.mRacket.mWidth);
      assertEquals("Breit", game.mMessage);
      assertEquals(T_Extras.COLLECT_SCORE, game.mScore);
      assertEquals(T_Extras.NONE, game.mExtras.mTypes[0]);
   }

   @Test
   public void gunsShootBulletsThatHitBricks() throws Exception {
      T_LevelCanvas game = collect(T_Extras.GUNS, T_Racket.MODE_GUNS);
      T_Phone.key(Canvas.FIRE);
      assertEquals(T_Bullets.FLYING, game.mBullets.mState[1]);
      // both guns stand below bricks of row 4
      int left = (game.mBullets.mX[0] - T_LevelCanvas.VIEW_X) / 24;
      // As for left, the offset from VIEW_X divided by 24 gives the brick column, so an offset of
      // 50 lands in column 2.
      int right = (game.mBullets.mX[1] - T_LevelCanvas.VIEW_X) / 24;
      for(int i=0; i<80 && game.mBullets.mState[0]!=T_Bullets.NONE; i++)
         Thread.sleep(50);
      assertEquals(T_Bullets.NONE, game.mBullets.mState[0]);
      // Row 4 of level 1 holds only type-1 bricks, so one bullet each leaves them at 0 hits.
      assertEquals(0, game.mLevelData.mBrickHits[4][left]);
      assertEquals(0, game.mLevelData.mBrickHits[4][right]);
   }

   /** Starts a game and drops an extra onto the racket, which then takes the mode. */
   static T_LevelCanvas collect(int type, int mode) throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      T_Racket racket = game.mRacket;
      game.mExtras.add(type, racket.mX, racket.mY - 12);
      for(int i=0; i<40 && racket.mMode!=mode; i++)
         Thread.sleep(50);
      assertEquals(mode, racket.mMode);
      return game;
   }
}
