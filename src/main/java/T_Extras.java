/*
 * Keeps up to FALLING_MAX falling bonus items in three parallel slot arrays, where a type of NONE
 * marks a free slot. add(row, col) rolls a random type against the cumulative CHANCES table and
 * places the item at that brick's pixel position. Each move call drops every item by SPEED and
 * marks the bricks around it dirty. An item that overlaps the racket is applied by activate; one
 * that leaves the view is dropped. remove shifts later slots down, so used slots stay packed at
 * the front.
 */
import java.util.Random;

public class T_Extras implements T_ImageInterface {
   
   public final static int NONE = 0;
   public final static int STICKY = 1;
   public final static int BROAD = 2;
   public final static int NARROW = 3;
   public final static int SLOW = 4;
   public final static int FAST = 5;
   public final static int SPLIT = 6;
   public final static int GUNS = 7;
   public final static int JETS = 8;
   public final static int LIFE = 9;
   public final static int TYPES_MAX = 9;
   
   /**
    * Cumulative upper bounds on a roll from 0 to 99, one per type from STICKY onward; the first
    * bound above the roll decides the type.
    */
   public final static int CHANCES[] = { 10, 30, 40, 60, 70, 83, 96, 96, 100  };
   public final static int MAX_RND = 100;
   
   public final static String NAMES[] = {
      "Kleber",
      "Breit",
      "Schmal",
      "Langsam",
      "Schnell",
      "Teilen",
      "Kanonen",
      "Jets",
      "Extra Ball"
   };

   public final static int SPEED = 3;
   public final static int FALLING_MAX = 5;
   public final static int COLLECT_SCORE = 5;

   T_LevelCanvas mParent;
   public int mTypes[], mX[], mY[], mWidth, mHeight;
   Random mRandom;

   public T_Extras(T_LevelCanvas Parent) {
      mParent = Parent;

      // Reads image sizes, so T_Images.loadImages must have run before construction.
      mWidth = T_Images.getWidth(IMG_EXTRA_1);
      mHeight = T_Images.getHeight(IMG_EXTRA_1);

      mRandom = new Random(System.currentTimeMillis());
      mTypes = new int[FALLING_MAX];
      mX = new int[FALLING_MAX];
      mY = new int[FALLING_MAX];
   }
   
   public void add(int iRow, int iCol) {
      int type, x, y;
      int brickWidth = T_Images.getWidth(IMG_BRICK_1);
      int brickHeight = T_Images.getHeight(IMG_BRICK_1);
      
      x = T_LevelCanvas.VIEW_X + (iCol * brickWidth);
      y = T_LevelCanvas.VIEW_Y + (iRow * brickHeight);
      
      int rnd = Math.abs(mRandom.nextInt()) % MAX_RND;
      
      // pick the first type whose cumulative chance exceeds the roll
      type = NONE;
      for(int i=0; i<TYPES_MAX; i++) {
         // Example: a roll of 35 fails 10 and 30 and passes 40 at i = 2, giving type 3, NARROW.
         if(rnd<CHANCES[i]) {
            type = i + 1;
            break;
         }
      }
      
      add(type, x, y);
   }
      
   /**
    * Fills the first free slot; if all FALLING_MAX slots are taken, the item is discarded without
    * notice.
    */
   public void add(int type, int x, int y) {
      for(int i=0; i<FALLING_MAX; i++) {
         if(mTypes[i]==NONE) {
            mTypes[i] = type;
            mX[i] = x;
            mY[i] = y;
            break;
         }
      }
   }

   public void move() {
      for(int i=0; i<FALLING_MAX; i++) {
         if(mTypes[i]>NONE) {
            T_LevelData Level = mParent.mLevelData;
            // The item's brick row and the rows above and below it are marked dirty so the
            // background behind it is redrawn; rows outside 0 to ROWS-1 are skipped.
            int iRow = (mY[i] - T_LevelCanvas.VIEW_Y) / Level.mBrickHeight;
            int iCol = (mX[i] - T_LevelCanvas.VIEW_X) / Level.mBrickWidth;
            if(iRow-1>=0 && iRow-1<T_LevelData.ROWS) Level.mBrickDirty[iRow-1][iCol] = true;
            if(iRow<T_LevelData.ROWS) Level.mBrickDirty[iRow][iCol] = true;
            if(iRow+1<T_LevelData.ROWS) Level.mBrickDirty[iRow+1][iCol] = true;

            mY[i] += SPEED;

            T_Racket Racket = mParent.mRacket;
            // diffY is how far the item's bottom reaches past the racket top; a value between 0
            // and the two heights summed means vertical overlap, and positive diffX1 and diffX2
            // mean horizontal overlap.
            int diffY = mY[i] + mHeight - Racket.mY;
            if(diffY>0 && diffY<Racket.mHeight + mHeight) {
               int diffX1 = mX[i] + mWidth - Racket.mX;
               int diffX2 = Racket.mX + Racket.mWidth - mX[i];
               if(diffX1>0 && diffX2>0) {
                  mParent.addScore(COLLECT_SCORE);
                  // the following extras shift down one slot, so revisit this index
                  activate(i--);
               }
            }
            else if(mY[i]>=T_LevelCanvas.VIEW_Y + T_LevelCanvas.VIEW_HEIGHT)
               remove(i);
         }
      }
   }
   
   public void activate(int id) {
      int type = mTypes[id];
      T_Racket Racket = mParent.mRacket;
      T_Balls Balls = mParent.mBalls;
      
      // Uses type-1 because types start at STICKY = 1 while NAMES starts at index 0; the message
      // lasts 7 ticks and does not block.
      mParent.showMessage(NAMES[type-1], 7, false);
      mParent.mDriver.playSound(T_Driver.SND_EXTRA_COLLECTED);
      
      switch(type) {
         case STICKY:
            Racket.setMode(T_Racket.MODE_STICKY);
            break;
         case BROAD:
            Racket.setMode(T_Racket.MODE_BROAD);
            break;
         case NARROW:
            Racket.setMode(T_Racket.MODE_NARROW);
            break;
         case SLOW:
            Balls.slowDown();
            break;
         case FAST:
            Balls.speedUp();
            break;
         case SPLIT:
            Balls.split();
            break;
         case GUNS:
            Racket.setMode(T_Racket.MODE_GUNS);
            break;
         case JETS:
            Racket.setMode(T_Racket.MODE_JETS);
            break;
         case LIFE:
            mParent.mBallsLeft++;
            break;
      }
      // Removal comes last because the slot's type has already been read.
      remove(id);
   }

   public void remove(int id) {
      for(int i=id+1; i<FALLING_MAX; i++) {
         mTypes[i-1] = mTypes[i];
         mX[i-1] = mX[i];
         mY[i-1] = mY[i];
      }
      // Only the last slot's type is cleared; its old coordinates stay but are ignored while the
      // type is NONE.
      mTypes[FALLING_MAX-1] = NONE;
   }

   public void removeAll() {
      for(int i=0; i<FALLING_MAX; i++) {
         mTypes[i] = NONE;
      }
   }
}
