/*
 * Runs one game session as a full-screen canvas. It holds the level, score and balls left, which
 * are either restored from three saved ints or set to new-game defaults. initLevel rebuilds the
 * per-level objects: bricks, racket, balls, extras and bullets. paint draws all of them in layers.
 * Key events drive the racket, ball launch and bullets, and soft keys return to the menu.
 * showMessage sets an on-screen text whose tick count falls with each decrementMessageCounter
 * call. A timer exists only while the canvas is shown.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class T_LevelCanvas extends FullCanvas implements T_ImageInterface {
   
   public final static int VIEW_X = 16;
   public final static int VIEW_Y = 46;
   /**
    * Evaluated at class initialisation, so images must be loaded before this class is first used.
    */
   public final static int VIEW_WIDTH = 6 * T_Images.getWidth(IMG_BRICK_1);
   public final static int VIEW_HEIGHT = 162;
   
   public final static int STATS_Y = 22;
   public final static int HIGHSCORE_X = 12;
   public final static int SCORE_X = 65;
   public final static int LEVEL_X = 103;
   public final static int BALLS_X = 139;
   
   /**
    * When true, a new game starts with DEMO_LEVELS balls instead of BALLS_START.
    */
   public final static boolean DEMO_MODE = false;
   public final static int DEMO_LEVELS = 3;
   public final static int BALLS_START = 5;
   
   public T_Menu mParent;
   public T_Midlet mMidlet;

   private int mWidth, mHeight;
   
   public T_LevelData mLevelData;
   public T_Racket mRacket;
   public T_Balls mBalls;
   public T_Extras mExtras;
   public T_Bullets mBullets;
   private T_Timer mTimer;
   public T_Driver mDriver;
   protected int mScore;
   public int mLevel, mBallsLeft;

   public String mMessage;
   public int mMessageTime;
   public boolean mMessageWait;
   
   private Image mDoubleBuffer;
   private Graphics mDBG;
   private Font mFont;
   private int mFontHeight;
   
   public int mActiveGameAction;
   public boolean mLevelComplete;
   
   /**
    * Raised when the stats row or the whole view changes; this class sets them but never clears
    * them.
    */
   public boolean mRepaintFrames;
   public boolean mRepaintView;
   
   /**
    * The racket area starts at the top of the gun image above the racket and reaches the bottom of
    * the view.
    */
   public int mRacketAreaY, mRacketAreaHeight;
   
   public T_LevelCanvas(T_Menu Parent, T_Midlet Midlet) {
      this(Parent, Midlet, null);
   }
   
   public T_LevelCanvas(T_Menu Parent, T_Midlet Midlet, byte[] data) {
      mParent = Parent;
      mMidlet = Midlet;
      
      mWidth = getWidth();
      mHeight = getHeight();

      // The read order must match saveGame: level, score, then balls left.
      if(data!=null) {
         try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bis);
            mLevel = dis.readInt();
            mScore = dis.readInt();
            mBallsLeft = dis.readInt();
         } catch(IOException ex) {
            ex.printStackTrace();
         }     
      }
      else {
         mLevel = 1;
         mScore = 0;
         mBallsLeft = (DEMO_MODE)?DEMO_LEVELS:BALLS_START;
      }
      initLevel(mLevel);

      mActiveGameAction = 0;
      mLevelComplete = false;

      mDriver = new T_Nokia();

      mDoubleBuffer = Image.createImage(mWidth, mHeight);
      mDBG = mDoubleBuffer.getGraphics();
      // The small system font's height is used to centre and frame messages.
      mDBG.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      mFont = mDBG.getFont();
      mFontHeight = mFont.getHeight();
      
      mRepaintFrames = true;
      mRepaintView = true;
      
      mRacketAreaY = mRacket.mY - T_Images.getHeight(IMG_RACKET_GUNS);
      mRacketAreaHeight = VIEW_Y + VIEW_HEIGHT - mRacketAreaY;
      
      mMidlet.setDisplayable(this);
   }

   public void initLevel(int level) {
      // Example: if BRICK_TYPES has 5 entries, levels 1 to 5 start with 2 balls and levels 6 to 10
      // with 3.
      int balls = (level - 1) / T_LevelData.BRICK_TYPES.length + 2;
      // Every per-level object is replaced, so extras, bullets and balls from the previous level
      // are discarded.
      mLevelData = new T_LevelData(this, level);
      mRacket = new T_Racket(this);
      mBalls = new T_Balls(this, balls);
      mExtras = new T_Extras(this);
      mBullets = new T_Bullets(this);
      showMessage("Level " + level, 20, false);
   }

   public void nextLevel() {
      mDriver.playSound(T_Driver.SND_NEXT_LEVEL);
      mLevelComplete = true;
      mLevel++;
      initLevel(mLevel);
      
      // Saving after the increment records the new level, so a resumed game starts there.
      saveGame();
   }
   
   public void saveGame() {
      try {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(bos);
         dos.writeInt(mLevel);
         dos.writeInt(mScore);
         dos.writeInt(mBallsLeft);
         // On IOException the stack trace is printed and nothing is stored.
         T_Record.writeSaveGame(bos.toByteArray());
      } catch(IOException ex) {
         ex.printStackTrace();
      }
   }
   
   public void paint(Graphics g) {
      int ballWidth = T_Images.getWidth(IMG_BALL);
      int ballHeight = T_Images.getHeight(IMG_BALL);
            
      // Drawing order sets the layering: background, stats, bricks, bullets, racket add-ons,
      // balls, racket, extras, then the message box on top.
      T_Images.drawImage(IMG_BACKGROUND, g, 0, 0);

      g.setColor(255, 255, 255);
      g.drawString(mParent.mHighScore + "", HIGHSCORE_X, STATS_Y, Graphics.TOP | Graphics.LEFT);
      g.drawString(mScore + "", SCORE_X, STATS_Y, Graphics.TOP | Graphics.LEFT);
      g.drawString(mLevel + "", LEVEL_X, STATS_Y, Graphics.TOP | Graphics.LEFT);

      // Up to three balls are drawn as separate icons; more are shown as one icon with a count,
      // e.g. 5 gives an icon and "x5".
      if(mBallsLeft<=3) {
         for(int i=0; i<mBallsLeft; i++)
            T_Images.drawImage(IMG_BALL_WHITE, g, BALLS_X + i*(ballWidth+1), STATS_Y + 3);
      }
      else {
         T_Images.drawImage(IMG_BALL_WHITE, g, BALLS_X, STATS_Y + 3);
         g.drawString("x" + mBallsLeft, BALLS_X + ballWidth + 4, STATS_Y, Graphics.TOP | Graphics.LEFT);
      }

      int brickWidth = T_Images.getWidth(IMG_BRICK_1);
      int brickHeight = T_Images.getHeight(IMG_BRICK_1);
      
         for(int y=0; y<T_LevelData.ROWS; y++) {
            for(int x=0; x<T_LevelData.COLS; x++) {
               int type = mLevelData.mBrickTypes[y][x];
               if(type>0) {
                  // A brick with no hits left is drawn as debris once, and its type is cleared so
                  // later frames skip it.
                  if(mLevelData.mBrickHits[y][x]==0) {
                     T_Images.drawImage(IMG_DEBRIS, g, VIEW_X + x * brickWidth, VIEW_Y + y * brickHeight);
                     mLevelData.mBrickTypes[y][x] = 0;
                  }
                  else
                     T_Images.drawImage(IMG_BRICK_1 + type - 1, g, VIEW_X + x * brickWidth, VIEW_Y + y * brickHeight);
               }
            }
         }
      
      for(int i=0; i<T_Bullets.BULLETS_MAX; i++) {
         if(mBullets.mState[i]==T_Bullets.FLYING)
            T_Images.drawImage(IMG_BULLET, g, mBullets.mX[i], mBullets.mY[i]);
      }
      
      if(mRacket.mMode==T_Racket.MODE_GUNS)
         T_Images.drawImage(IMG_RACKET_GUNS, g, mRacket.mX, mRacket.mY - T_Images.getHeight(IMG_RACKET_GUNS));

      if(mRacket.mMode==T_Racket.MODE_JETS) {
         T_Images.drawImage(IMG_RACKET_JETS_0 + mRacket.mFrame, g, mRacket.mX, mRacket.mY + mRacket.mHeight);
         // Flips between 0 and 1 on each paint, alternating the two jet images.
         mRacket.mFrame = 1 - mRacket.mFrame;
      }

         for(int i=0; i<T_Balls.BALLS_MAX; i++) {
            if(mBalls.mStatus[i]!=T_Balls.BALL_NONE) {
               int ballX = mBalls.mX[i];
               int ballY = mBalls.mY[i];
               // a ball resting on the racket is stored relative to it
               if(mBalls.mStatus[i]==T_Balls.BALL_ON_RACKET) {
                  ballX += mRacket.mX;
                  ballY += mRacket.mY;
               }
               T_Images.drawImage(IMG_BALL, g, ballX, ballY);
            }
         }
      
      int imgRacket = 0;
      // Modes from MODE_BROAD to MODE_STICKY serve as offsets from IMG_RACKET; any other mode
      // draws the plain racket.
      if(mRacket.mMode>=T_Racket.MODE_BROAD && mRacket.mMode<=T_Racket.MODE_STICKY)
         imgRacket = mRacket.mMode;
      T_Images.drawImage(IMG_RACKET + imgRacket, g, mRacket.mX, mRacket.mY);

         for(int i=0; i<T_Extras.FALLING_MAX; i++) {
            int type = mExtras.mTypes[i];
            if(type>0)
               T_Images.drawImage(IMG_EXTRA_1 + type -1, g, mExtras.mX[i], mExtras.mY[i]);
         }

      if(mMessageTime>0) {
         int width = mFont.stringWidth(mMessage);
         // Centres the text in the view; >> 1 halves the spare space. Example: with VIEW_WIDTH 120
         // and text 40 wide, x = 16 + 40 = 56.
         int x = VIEW_X + ((VIEW_WIDTH - width) >> 1);
         int y = VIEW_Y + ((VIEW_HEIGHT - mFontHeight) >> 1);

         g.setFont(mFont);
         g.setColor(255, 255, 255);
         // A white box with a black frame one pixel outside it keeps the text readable over the
         // bricks.
         g.fillRect(x - 1, y - 2, width + 2, mFontHeight + 2);
         g.setColor(0x000000);
         g.drawRect(x - 2, y - 3, width + 3, mFontHeight + 3);
         g.drawString(mMessage, x, y, Graphics.TOP | Graphics.LEFT);
      }
   }

   protected void keyPressed(int keyCode) {
      mActiveGameAction = getGameAction(keyCode);
      
      // While a waiting message is up, the action is recorded but otherwise ignored.
      if(mMessageTime>0 && mMessageWait)
         return;
      
      if (mActiveGameAction == LEFT) {
         mRacket.start(T_Racket.MOVE_LEFT);
      }
      else if (mActiveGameAction == RIGHT) {
         mRacket.start(T_Racket.MOVE_RIGHT);
      }
      else if (mActiveGameAction == UP) {
         mRacket.start(T_Racket.MOVE_UP);
      }
      else if (mActiveGameAction == DOWN) {
         mRacket.start(T_Racket.MOVE_DOWN);
      }
      else if (mActiveGameAction == FIRE) {
         mBalls.start();
         
         if(mRacket.mMode==T_Racket.MODE_GUNS) {
            // Two bullets leave from both ends of the racket, inset by X_OFFSET_GUNS, starting at
            // the top of the gun image.
            int bx1 = mRacket.mX + X_OFFSET_GUNS;
            int bx2 = mRacket.mX + mRacket.mWidth - X_OFFSET_GUNS - T_Images.getWidth(IMG_BULLET);
            int y = mRacket.mY - T_Images.getHeight(IMG_RACKET_GUNS);
            mBullets.add(bx1, y);
            mBullets.add(bx2, y);
            mDriver.playSound(T_Driver.SND_BULLET_SHOT);
         }
      }
      else if(keyCode==FullCanvas.KEY_SOFTKEY1 ||
              keyCode==FullCanvas.KEY_SOFTKEY2 ||
              keyCode==FullCanvas.KEY_SOFTKEY3
      ) {
         // Showing the menu hides this canvas, which triggers hideNotify and stops the timer.
         mParent.initMenu();
         mMidlet.setDisplayable(mParent);
      }
   }
   
   protected void keyReleased(int keyCode) {
      int gameAction = getGameAction(keyCode);
      if (gameAction == LEFT || gameAction == RIGHT || gameAction == UP || gameAction == DOWN) {
         mRacket.stop();
         repaint();
      }
      // Any key release clears the stored action, including keys that are not directions.
      mActiveGameAction = 0;
   }

   public void addScore(int inc) {
      mScore += inc;
      // Keeps the menu's high score at least equal to the current score.
      if(mScore>mParent.mHighScore)
         mParent.mHighScore = mScore;
      mRepaintFrames = true;
   }

   public void addBalls(int inc) {
      mBallsLeft += inc;
      mRepaintFrames = true;
   }

   /**
    * Waiting relies on decrementMessageCounter running on another thread; the loop ends when the
    * count reaches zero or the canvas is no longer shown.
    */
   public void showMessage(String message, int displayTime, boolean wait) {
      mMessage = message;
      mMessageTime = displayTime;
      mMessageWait = wait;
      // block until the message has expired when waiting is requested
      while(mMessageWait && mMessageTime>0 && isShown()) { }
   }

   public void decrementMessageCounter() {
      if(mMessageTime>0) {
         mMessageTime--;
         // When a message expires, every brick is marked dirty so the area under the message box
         // is redrawn.
         if(mMessageTime==0) {
            mRepaintFrames = true;
            for(int y=0; y<T_LevelData.ROWS; y++)
               for(int x=0; x<T_LevelData.COLS; x++)
                   mLevelData.mBrickDirty[y][x] = true;
         }
      }
   }

   protected void showNotify() {
      // A timer is created only if none exists; hideNotify destroys it and clears the reference,
      // so the next show creates a fresh one.
      if(mTimer==null)
         mTimer = new T_Timer(this);
   }

   protected void hideNotify() {
      if(mTimer!=null) {
         mTimer.destroy();
         mTimer = null;
         System.gc();
      }
   }
}
