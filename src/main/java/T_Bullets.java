/**
 * Holds up to six bullets in parallel state and position arrays, with flying bullets packed at the
 * front of the arrays. add puts a new bullet in the first free slot and does nothing when all
 * slots are taken. move lifts each flying bullet by SPEED, maps its position to a brick cell and,
 * on a brick, reports the hit to the level data and removes the bullet. remove shifts later slots
 * down by one, and removeAll clears every slot at once.
 */
public class T_Bullets implements T_ImageInterface {
	public static final int NONE = 0;
	public static final int FLYING = 1;
	public static final int SPEED = 2;
	public static final int BULLETS_MAX = 6;
	T_LevelCanvas mParent;
	public int[] mState, mX, mY;

	public T_Bullets(T_LevelCanvas parent)
	{
		mParent = parent;
		mState = new int[BULLETS_MAX];
		mX = new int[BULLETS_MAX];
		mY = new int[BULLETS_MAX];
	}

	public void add(int x, int y)
	{
		for (int i = 0; i < BULLETS_MAX; i++) {
			if (mState[i] == NONE) {
				mState[i] = FLYING;
				mX[i] = x;
				mY[i] = y;
				return;
			}
		}
	}

	public void move()
	{
		for (int i = 0; i < BULLETS_MAX; i++) {
			if (mState[i] > NONE) {
				mY[i] -= SPEED;
				int bricks_start_x = T_LevelCanvas.VIEW_X;
				int bricks_start_y = T_LevelCanvas.VIEW_Y;
				int brick_width = T_Images.getWidth(IMG_BRICK_1);
				int brick_height = T_Images.getHeight(IMG_BRICK_1);
				int bricks_y = T_LevelData.ROWS;
				int row, col;
				// Check for impact with a brick
				row = (mY[i] - bricks_start_y) / brick_height;
				if (row < bricks_y && row >= 0) {
					col = (mX[i] - bricks_start_x) / brick_width;
					if (mParent.mLevelData.mBrickTypes[row][col] > 0) {
						mParent.mLevelData.brickHit(row, col);
						if (row + 1 < bricks_y) {
							// The brick below is marked dirty so that it is drawn again after the
							// hit.
							mParent.mLevelData.mBrickDirty[row + 1][col] = true;
						}
						remove(i);
					}
				}
				// Delete the bullet once it has passed the top of the brick area
				if (mY[i] < bricks_start_y - 4) {
					remove(i);
				}
			}
		}
	}

	public void remove(int i)
	{
		// Copying each later slot down one place overwrites slot i and keeps the remaining bullets
		// contiguous.
		for (int a = i + 1; a < BULLETS_MAX; a++) {
			mState[a - 1] = mState[a];
			mX[a - 1] = mX[a];
			mY[a - 1] = mY[a];
		}
		mState[BULLETS_MAX - 1] = NONE;
	}

	public void removeAll()
	{
		for (int a = 0; a < BULLETS_MAX; a++) {
			mState[a] = NONE;
		}
	}
}
