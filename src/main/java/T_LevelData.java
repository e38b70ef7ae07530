/**
 * The bricks of one level: a copy of its layout, the hits each brick has left and the cells to
 * redraw, all indexed [row][col] over 13 rows and 6 columns.
 */
public class T_LevelData implements T_ImageInterface {

   public final static int ROWS = 13;
   public final static int COLS = 6;
   /**
    * Bricks of this type take no damage; types 1..4 take as many hits as their type.
    */
   public final static int UNBREAKABLE = 5;
   /**
    * Every EXTRA_EVERY-th crushed brick drops an extra.
    */
   public final static int EXTRA_EVERY = 4;

   /**
    * The game's level layouts; level n plays layout (n - 1) % BRICK_TYPES.length. 0 means no brick,
    * and the three lowest rows stay empty for the racket.
    */
   public final static int BRICK_TYPES[][][] = {
      {
         { 0, 0, 0, 0, 0, 0 },
         { 5, 0, 0, 0, 0, 5 },
         { 1, 1, 1, 1, 1, 1 },
         { 1, 2, 2, 2, 2, 1 },
         { 1, 1, 1, 1, 1, 1 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 }
      },
      {
         { 0, 0, 0, 0, 0, 0 },
         { 3, 3, 3, 3, 3, 3 },
         { 2, 0, 2, 2, 0, 2 },
         { 2, 0, 5, 5, 0, 2 },
         { 1, 1, 1, 1, 1, 1 },
         { 0, 1, 0, 0, 1, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 }
      },
      {
         { 4, 4, 4, 4, 4, 4 },
         { 0, 3, 3, 3, 3, 0 },
         { 0, 0, 2, 2, 0, 0 },
         { 5, 0, 1, 1, 0, 5 },
         { 0, 0, 0, 0, 0, 0 },
         { 1, 2, 0, 0, 2, 1 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 }
      },
      {
         { 0, 0, 0, 0, 0, 0 },
         { 1, 0, 1, 0, 1, 0 },
         { 0, 2, 0, 2, 0, 2 },
         { 3, 0, 3, 0, 3, 0 },
         { 0, 4, 0, 4, 0, 4 },
         { 5, 0, 0, 0, 0, 5 },
         { 1, 1, 5, 5, 1, 1 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 }
      },
      {
         { 5, 4, 4, 4, 4, 5 },
         { 5, 3, 3, 3, 3, 5 },
         { 5, 2, 2, 2, 2, 5 },
         { 5, 1, 1, 1, 1, 5 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 5, 5, 0, 0 },
         { 1, 1, 0, 0, 1, 1 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 },
         { 0, 0, 0, 0, 0, 0 }
      }
   };

   T_LevelCanvas mParent;
   public int mBrickTypes[][], mBrickHits[][];
   public boolean mBrickDirty[][];
   /**
    * Breakable bricks still standing; the level is complete when it reaches 0.
    */
   public int mBricksLeft;
   public int mBrickWidth, mBrickHeight;
   private int mCrushed;

   public T_LevelData(T_LevelCanvas Parent, int level) {
      mParent = Parent;
      mBrickWidth = T_Images.getWidth(IMG_BRICK_1);
      mBrickHeight = T_Images.getHeight(IMG_BRICK_1);

      int layout[][] = BRICK_TYPES[(level - 1) % BRICK_TYPES.length];
      mBrickTypes = new int[ROWS][COLS];
      mBrickHits = new int[ROWS][COLS];
      mBrickDirty = new boolean[ROWS][COLS];
      for(int y=0; y<ROWS; y++) {
         for(int x=0; x<COLS; x++) {
            int type = layout[y][x];
            mBrickTypes[y][x] = type;
            mBrickHits[y][x] = type;
            mBrickDirty[y][x] = true;
            if(type>0 && type!=UNBREAKABLE)
               mBricksLeft++;
         }
      }
   }

   /**
    * A breakable brick loses one hit; a crushed one scores 10 per type point. A hit on an
    * unbreakable brick, or on one already crushed, only sounds.
    */
   public void brickHit(int row, int col) {
      int type = mBrickTypes[row][col];
      if(type==UNBREAKABLE || mBrickHits[row][col]==0) {
         mParent.mDriver.playSound(T_Driver.SND_BRICK_HIT);
         return;
      }

      mBrickHits[row][col]--;
      mBrickDirty[row][col] = true;
      if(mBrickHits[row][col]>0) {
         mParent.mDriver.playSound(T_Driver.SND_BRICK_HIT);
         return;
      }

      mBricksLeft--;
      mParent.addScore(10 * type);
      mParent.mDriver.playSound(T_Driver.SND_BRICK_CRUSHED);
      if(++mCrushed % EXTRA_EVERY == 0)
         mParent.mExtras.add(row, col);

      if(mBricksLeft==0) {
         if(T_LevelCanvas.DEMO_MODE && mParent.mLevel>=T_LevelCanvas.DEMO_LEVELS)
            mParent.mParent.mParent.endOfDemo();
         else
            mParent.nextLevel();
      }
   }
}
