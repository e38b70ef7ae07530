/*
 * Plays whole games in the emulator: the start of a new game, racket keys and the ball launch,
 * clearing level 1 into level 2 with a save, and losing balls until game over with the high score
 * kept in the record store. loseBall is shared with other tests and returns once the ball count
 * changes or the ball stops flying.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class T_LevelCanvasTest {

   @Test
   public void newGameShowsLevelOneWithAllBalls() throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      assertEquals(1, game.mLevel);
      assertEquals(T_LevelCanvas.BALLS_START, game.mBallsLeft);
      // Level 1 plays layout (1 - 1) % 5 = 0, copied row by row into mBrickTypes.
      for(int y=0; y<T_LevelData.ROWS; y++)
         assertArrayEquals(T_LevelData.BRICK_TYPES[0][y], game.mLevelData.mBrickTypes[y]);
      assertEquals(T_Balls.BALL_ON_RACKET, game.mBalls.mStatus[0]);
   }

   @Test
   public void keysMoveTheRacketAndFireLaunchesTheBall() throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      int x = game.mRacket.mX;
      T_Phone.key(Canvas.LEFT);
      assertTrue(game.mRacket.mX < x);
      x = game.mRacket.mX;
      T_Phone.key(Canvas.RIGHT);
      assertTrue(game.mRacket.mX > x);

      T_Phone.key(Canvas.FIRE);
      assertEquals(T_Balls.BALL_FLYING, game.mBalls.mStatus[0]);
      Thread.sleep(300);
      // The ball's y must be above the racket's y less one ball height, so within 300 ms it has
      // left the racket.
      assertTrue(game.mBalls.mY[0] < game.mRacket.mY - game.mBalls.mHeight);
   }

   @Test
   public void clearingTheLastBrickBringsTheNextLevelAndSaves() throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      T_LevelData level = game.mLevelData;
      int score = 0;
      for(int y=0; y<T_LevelData.ROWS; y++)
         for(int x=0; x<T_LevelData.COLS; x++) {
            int type = T_LevelData.BRICK_TYPES[0][y][x];
            if(type>0 && type<T_LevelData.UNBREAKABLE) {
               // Hitting each breakable brick as often as its type crushes it, so level 1 gives 6
               // × 10 + (2 × 10 + 4 × 20) + 6 × 10 = 220 points.
               score += 10 * type;
               for(int i=0; i<type; i++)
                  level.brickHit(y, x);
            }
         }
      assertEquals(0, level.mBricksLeft);
      assertEquals(2, game.mLevel);
      assertEquals("Level 2", game.mMessage);
      assertEquals(score, game.mScore);
      // Level 2 uses layout (2 - 1) % 5 = 1.
      assertArrayEquals(T_LevelData.BRICK_TYPES[1][1], game.mLevelData.mBrickTypes[1]);

      // The save holds level, score and balls as ints in that order.
      DataInputStream save = new DataInputStream(new ByteArrayInputStream(T_Record.readSaveGame()));
      assertEquals(2, save.readInt());
      assertEquals(score, save.readInt());
      assertEquals(game.mBallsLeft, save.readInt());
   }

   @Test
   public void lostBallsEndTheGameAndKeepTheHighScore() throws Exception {
      T_LevelCanvas game = T_Phone.newGame();
      T_Main main = game.mParent.mParent;
      game.addScore(120);
      loseBall(game);
      assertEquals("Ball verloren", game.mMessage);
      assertEquals(T_LevelCanvas.BALLS_START - 1, game.mBallsLeft);
      assertEquals(T_Balls.BALL_ON_RACKET, game.mBalls.mStatus[0]);

      // With no balls in reserve, the next lost ball ends the game.
      game.mBallsLeft = 0;
      loseBall(game);
      assertSame(main, T_Phone.waitFor(T_Main.class));
      assertEquals(T_Main.STATE_GAME_OVER, main.mState);

      // the new menu reads the high score from the record store
      T_Menu menu = (T_Menu) T_Phone.waitFor(T_Menu.class);
      // The menu is a new instance, so its high score comes from the record store and not from the
      // game.
      assertNotSame(game.mParent, menu);
      assertEquals(120, menu.mHighScore);
      // A lower score leaves the stored high score at 120.
      T_Record.updateHighscore(50);
      assertEquals(120, T_Record.getHighscore());
   }

   /** Launches the ball and sends it below the racket. */
   static void loseBall(T_LevelCanvas game) throws Exception {
      int balls = game.mBallsLeft;
      T_Phone.key(Canvas.FIRE);
      game.mBalls.mY[0] = 260;
      for(int i=0; i<40 && game.mBallsLeft==balls && game.mBalls.mStatus[0]==T_Balls.BALL_FLYING; i++)
         Thread.sleep(50);
   }
}
