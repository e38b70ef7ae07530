/*
 * Calls brickHit directly on level 1 and checks damage, score, the count of bricks left and the
 * counter that drops extras.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class T_LevelDataTest {

   @Test
   public void hitsCrushBreakableBricksOnlyAndEveryFourthDropsAnExtra() throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      T_LevelData level = game.mLevelData;
      int left = level.mBricksLeft;

      // level 1 has a type-2 brick at row 3, column 1
      level.brickHit(3, 1);
      assertEquals(1, level.mBrickHits[3][1]);
      assertEquals(0, game.mScore);
      assertEquals(left, level.mBricksLeft);
      level.brickHit(3, 1);
      assertEquals(0, level.mBrickHits[3][1]);
      assertEquals(20, game.mScore);
      assertEquals(left - 1, level.mBricksLeft);
      // A third hit finds 0 hits left and only sounds.
      level.brickHit(3, 1);
      assertEquals(20, game.mScore);
      assertEquals(left - 1, level.mBricksLeft);

      // and an unbreakable one at row 1, column 0
      level.brickHit(1, 0);
      // An unbreakable brick returns before any decrement, so its hits stay at 5.
      assertEquals(5, level.mBrickHits[1][0]);
      assertEquals(5, level.mBrickTypes[1][0]);
      assertEquals(left - 1, level.mBricksLeft);

      level.brickHit(2, 0);
      level.brickHit(2, 1);
      assertEquals(T_Extras.NONE, game.mExtras.mTypes[0]);
      // This is the fourth crushed brick, so ++mCrushed % 4 is 0 and an extra drops; the score is
      // 20 + 3 × 10 = 50.
      level.brickHit(2, 2);
      assertTrue(game.mExtras.mTypes[0] > T_Extras.NONE);
      assertEquals(50, game.mScore);
   }
}
