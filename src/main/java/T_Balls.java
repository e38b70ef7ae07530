/**
 * Holds up to BALLS_MAX balls as parallel arrays indexed by ball slot. While a ball is
 * BALL_ON_RACKET its mX/mY are relative to the racket's top-left corner; otherwise they are screen
 * coordinates.
 */
public class T_Balls implements T_ImageInterface {
	public static final int SPEED_BASE = 2;
	public static final int SPEED_MAX = 5;
	public static final int BALL_NONE = 0;
	public static final int BALL_ON_RACKET = 1;
	public static final int BALL_FLYING = 2;
	public static final int BALLS_MAX = 5;
	/**
	 * Set by every constructor call and shared by all instances; slowDown() and resetBalls() read
	 * it.
	 */
	public static int sSpeedMin;
	public static final int COLLISIONS_MAX = 30;
	public T_LevelCanvas mParent;
	public int mWidth, mHeight;
	public int[] mStatus, mX, mY, mLastX, mLastY, mXSpeed, mYSpeed;

	private int[] mCollisions; // number of wall collisions since the last successful brick hit

	public T_Balls(T_LevelCanvas parent, int speed_min)
	{
		mParent = parent;
		// Only the upper bound is clamped: a requested 7 becomes 5, while 0 or a negative value
		// passes through unchanged.
		sSpeedMin = Math.min(SPEED_MAX, speed_min);
		mWidth = T_Images.getWidth(IMG_BALL);
		mHeight = T_Images.getHeight(IMG_BALL);
		mStatus = new int[BALLS_MAX];
		mX = new int[BALLS_MAX];
		mY = new int[BALLS_MAX];
		mLastX = new int[BALLS_MAX];
		mLastY = new int[BALLS_MAX];
		mXSpeed = new int[BALLS_MAX];
		mYSpeed = new int[BALLS_MAX];
		mCollisions = new int[BALLS_MAX];
		for (int i = 0; i < BALLS_MAX; i++) {
			// Parks every slot just outside the top-left corner so nothing shows before a ball is
			// placed.
			mX[i] = -mWidth;
			mY[i] = -mHeight;
			mLastX[i] = -mWidth;
			mLastY[i] = -mHeight;
		}

		// add the first ball and move it to the racket
		mParent.addBalls(1);
		// resetBalls() takes one ball from mBallsLeft via addBalls(-1), so the ball has to be
		// added first.
		resetBalls();
	}

	/** Reset ball speed to the slowest and put the ball on the racket. */
	public void resetBalls() {
		// Slot 0 is kept and reused as the served ball; all other slots are cleared.
		for (int i = 1; i < BALLS_MAX; i++) {
			mStatus[i] = BALL_NONE;
		}
		if (mParent.mBallsLeft > 0) {
			// The ball starts diagonally up and to the right at the slowest speed.
			mXSpeed[0] = sSpeedMin;
			mYSpeed[0] = -sSpeedMin;
			mCollisions[0] = 0;
			onRacket(0, true);
			// Remove the last ball from the pool of displayed lifes
			mParent.addBalls(-1);
		} else {
			// Last ball lost, stop the game
			mParent.mParent.mParent.gameOver();
		}
	}

	/** Move a ball directly to the racket. */
	public void onRacket(int ball, boolean new_ball)
	{
		if (mParent.mActiveGameAction == T_LevelCanvas.FIRE && mStatus[ball] != BALL_NONE ) {
			// While FIRE is held, a ball in play does not stick to the racket
			return;
		}
		T_Racket racket = mParent.mRacket;
		mStatus[ball] = BALL_ON_RACKET;
		// Racket-relative position, for example racket 40 wide and ball 8 wide gives x = 16, y =
		// -8, so the ball sits centred on top.
		if (new_ball) {
			// Center ball on racket
			mX[ball] = (racket.mWidth - mWidth) / 2;
			mY[ball] = -mHeight;
		} else {
			// Let ball stick to racket where it first hit
			mX[ball] -= racket.mX;
			// x_in <= 0 means the ball's right edge is at or left of the racket's left edge; x_out
			// <= 0 means it is past the right edge.
			int x_in = mX[ball] + mWidth;
			int x_out = racket.mWidth - mX[ball];
			if (x_in <= 0) {
				// Ball hit left racket outer side
				mX[ball] = 1 - mWidth;
				mY[ball] = 1 - mHeight;
			} else if (x_out <= 0) {
				// Ball hit right racket outer side
				mX[ball] = racket.mWidth - 1;
				mY[ball] = 1 - mHeight;
			} else {
				// A ball still above the racket top is placed on it; one already below keeps its
				// depth relative to the racket.
				if (mY[ball] + mHeight < racket.mY) {
					mY[ball] = -mHeight;
				} else {
					mY[ball] -= racket.mY;
				}
			}
		}
	}

	/** Launch all balls waiting on the racket. */
	public void start()
	{
		for (int i = 0; i < BALLS_MAX; i++) {
			if (mStatus[i] == BALL_ON_RACKET) {
				mStatus[i] = BALL_FLYING;
				// Turns racket-relative coordinates back into screen coordinates, so launching
				// must happen before the next move().
				mX[i] = mX[i] + mParent.mRacket.mX;
				mY[i] = mY[i] + mParent.mRacket.mY;
			}
		}
	}

	/** Move all balls and handle bounces. */
	public void move() {
		for (int i = 0; i < BALLS_MAX; i++) {
			if (mStatus[i] == BALL_FLYING) {
				mX[i] = mX[i] + mXSpeed[i];
				mY[i] = mY[i] + mYSpeed[i];

				// Overshoot is mirrored back, for example 3 px past the right wall moves the ball
				// 6 px left and ends it 3 px inside.
				int x_right = (mX[i] + mWidth) - T_LevelCanvas.VIEW_X - T_LevelCanvas.VIEW_WIDTH;
				if (x_right > 0) {
					mX[i] -= 2 * x_right;
					mXSpeed[i] = -mXSpeed[i];
					mParent.mDriver.playSound(T_Driver.SND_BALL_HITS_BORDER);
					preventBallLock(i);
				}

				// The left wall is at x = 16 and the top wall at y = 46, the same origin the brick
				// grid uses below.
				int x_left = T_LevelCanvas.VIEW_X - mX[i];
				if (x_left > 0) {
					mX[i] += 2 * x_left;
					mXSpeed[i] = -mXSpeed[i];
					mParent.mDriver.playSound(T_Driver.SND_BALL_HITS_BORDER);
					preventBallLock(i);
				}

				int y_up = T_LevelCanvas.VIEW_Y - mY[i];
				if (y_up > 0) {
					mY[i] += 2 * y_up;
					mYSpeed[i] = -mYSpeed[i];
					mParent.mDriver.playSound(T_Driver.SND_BALL_HITS_BORDER);
					preventBallLock(i);
				}
				
				// The brick grid is 6 columns by 13 rows starting at (16, 46).
				int brick_width = T_Images.getWidth(IMG_BRICK_1);
				int brick_height = T_Images.getHeight(IMG_BRICK_1);
				int bricks_x = T_LevelData.COLS;
				int bricks_y = T_LevelData.ROWS;
				int bricks_start_x = T_LevelCanvas.VIEW_X;
				int bricks_start_y = T_LevelCanvas.VIEW_Y;
				int ballHalfWidth = mWidth >> 1;

				int hit_row = -1;
				int hit_col = -1;

				// Look for brick collisions on up-down movements of the ball
				int[][] brickTypes = mParent.mLevelData.mBrickTypes;
				if (mYSpeed[i] < 0) {
					// Upward movement. Check first row of ball. This row must contain at least one brick,
					// and all bricks in the row below must be empty

					// Test the row containing the top of the ball
					int row = (mY[i] - bricks_start_y) / brick_height;
					// The top wall bounce above keeps mY at or below 46, so row is never negative
					// here.
					if (row < bricks_y) {
						// Find the column.
						int col_in = (mX[i] - bricks_start_x) / brick_width;
						// x_overlap is how far the ball's right edge reaches into the next column.
						// With brick width 16, ball width 8 and mX = 30: col_in = 0 and x_overlap
						// = 6 > 4, so col becomes 1.
						int x_overlap = mX[i] + mWidth - bricks_start_x - (col_in + 1) * brick_width;
						int col = col_in;
						if (x_overlap > ballHalfWidth) {
							// More part of the ball's width is on the right column, find that
							col++;
						} else if (x_overlap > 0 && col_in + 1 < bricks_x) {
							// After this, col is the column holding most of the ball and col_in
							// the other column it touches, or the same column.
							col_in++;
						}
						int min_col = Math.min(col, col_in);
						int max_col = Math.max(col, col_in);
						// The brick must be reachable from the cell the ball comes from. The
						// leading column is checked: min_col when moving left, max_col otherwise.
						boolean valid_move = row + 1 >= bricks_y
						                  || (mXSpeed[i] < 0 && brickTypes[row + 1][min_col] == 0)
						                  || (mXSpeed[i] >= 0 && brickTypes[row + 1][max_col] == 0);
						if (valid_move) {
							// The majority column is tested first, so it wins when both columns
							// hold bricks.
							if (brickTypes[row][col] > 0) {
								// The ball hit a bottom part of a brick, so bounce the ball down
								int weight;
								// weight is the ball's width lying over this brick. The bounce
								// happens only when vertical penetration is no more than that, for
								// example a 3 px penetration against a 6 px overlap bounces.
								if (col <= col_in) {
									weight = mWidth - x_overlap;
								} else {
									weight = x_overlap;
								}
								// Distance from the ball's top up to the brick's bottom edge.
								// Moving by twice that mirrors the ball below the brick.
								int y_overlap = bricks_start_y + (row + 1) * brick_height - mY[i];
								if (y_overlap <= weight) {
									mY[i] += 2 * y_overlap;
									mYSpeed[i] = -mYSpeed[i];
									hit_row = row;
									hit_col = col;
								}							
							} else if (brickTypes[row][col_in] > 0) {
								// The ball hit a bottom part of a brick, so bounce the ball down
								int weight;
								if (col_in <= col) {
									weight = mWidth - x_overlap;
								} else {
									weight = x_overlap;
								}
								int y_overlap = bricks_start_y + (row + 1) * brick_height - mY[i];
								if (y_overlap <= weight) {
									mY[i] += 2 * y_overlap;
									mYSpeed[i] = -mYSpeed[i];
									hit_row = row;
									hit_col = col_in;
								}							
							}
						}
					}
				} else if (mYSpeed[i] > 0) {
					// Downward movement. Check first row of ball. This row must contain at least one
					// brick, and all bricks in the row above must be empty

					// Test the row containing the bottom of the ball
					int row = (mY[i] - bricks_start_y + mHeight - 1) / brick_height;
					// mHeight - 1 makes a ball whose bottom edge lies exactly on a row boundary
					// count in the upper row.
					if (row < bricks_y) {
						// Find the column.
						int col_in = (mX[i] - bricks_start_x) / brick_width;
						int x_overlap = mX[i] + mWidth - bricks_start_x - (col_in + 1) * brick_width;
						int col = col_in;
						if (x_overlap > ballHalfWidth) {
							// More part of the ball's width is on the right column, find that
							col++;
						} else if (x_overlap > 0 && col_in + 1 < bricks_x) {
							col_in++;
						}
						int min_col = Math.min(col, col_in);
						int max_col = Math.max(col, col_in);
						boolean valid_move = row - 1 < 0
						                  || (mXSpeed[i] < 0 && brickTypes[row - 1][min_col] == 0)
						                  || (mXSpeed[i] >= 0 && brickTypes[row - 1][max_col] == 0);
						if (valid_move) {
							if (brickTypes[row][col] > 0) {
								// The ball hit a top part of a brick, so bounce the ball up
								int weight;
								if (col <= col_in) {
									weight = mWidth - x_overlap;
								} else {
									weight = x_overlap;
								}
								// How far the ball's bottom has gone past the brick's top edge.
								int y_down = mY[i] - bricks_start_y + mHeight - row * brick_height;
								if (y_down <= weight) {
									mY[i] -= 2 * y_down;
									mYSpeed[i] = -mYSpeed[i];
									hit_row = row;
									hit_col = col;
								}							
							} else if (brickTypes[row][col_in] > 0) {
								// The ball hit a top part of a brick, so bounce the ball up
								int weight;
								if (col_in <= col) {
									weight = mWidth - x_overlap;
								} else {
									weight = x_overlap;
								}
								int y_down = mY[i] - bricks_start_y + mHeight - row * brick_height;
								if (y_down <= weight) {
									mY[i] -= 2 * y_down;
									mYSpeed[i] = -mYSpeed[i];
									hit_row = row;
									hit_col = col_in;
								}							
							}
						}
					}
				}

				// Look for brick collisions on left-right movements of the ball
				if (mXSpeed[i] < 0) {
					// Leftward movement. Check the rows covered by the ball. These may contain
					// one or two bricks

					// Test the column containing the left side of the ball
					int col = (mX[i] - bricks_start_x) / brick_width;
					// Horizontal checks run after the vertical ones. One frame can flip both
					// speeds, but only the last brick recorded is passed to brickHit().
					int row_in = (mY[i] - bricks_start_y) / brick_height;
					if (row_in < bricks_y) {
						// Find the row. 
						int y_upper = mY[i] + mHeight - bricks_start_y - (row_in + 1) * brick_height;
						int row = row_in;
						// The later row is bounded by bricks_y, so row and row_in always stay
						// inside the grid.
						if (y_upper > ballHalfWidth && row_in + 1 < bricks_y) {
							// More part of the ball's height is on the lower row, find that
							row++;
						} else if (y_upper > 0 && row_in + 1 < bricks_y) {
							row_in++;
						}
						if (brickTypes[row][col] > 0) {
							int x_in = bricks_start_x + (col + 1) * brick_width - mX[i];
							mX[i] += 2 * x_in;
							mXSpeed[i] = -mXSpeed[i];
							// A brick of type 5 reflects the ball sideways but is not reported as
							// a hit here.
							if (brickTypes[row][col] != T_LevelData.UNBREAKABLE) {
								hit_row = row;
								hit_col = col;
							}
						} else if (brickTypes[row_in][col] > 0) {
							int x_in = bricks_start_x + (col + 1) * brick_width - mX[i];
							mX[i] += 2 * x_in;
							mXSpeed[i] = -mXSpeed[i];
							if (brickTypes[row_in][col] != T_LevelData.UNBREAKABLE) {
								hit_row = row_in;
								hit_col = col;
							}
						}
					}
				} else if (mXSpeed[i] > 0) {
					// Rightward movement. Check the rows covered by the ball. These may contain
					// one or two bricks

					// Test the column containing the right side of the ball
					int col = (mX[i] - bricks_start_x + mWidth - 1) / brick_width;
					int row_in = (mY[i] - bricks_start_y) / brick_height;
					if (row_in < bricks_y) {
						// Find the row. 
						int y_upper = mY[i] + mHeight - bricks_start_y - (row_in + 1) * brick_height;
						int row = row_in;
						if (y_upper > ballHalfWidth && row_in + 1 < bricks_y) {
							// More part of the ball's height is on the lower row, find that
							row++;
						} else if (y_upper > 0 && row_in + 1 < bricks_y) {
							row_in++;
						}
						if (brickTypes[row][col] > 0) {
							int x_in = mX[i] - bricks_start_x + mWidth - col * brick_width;
							mX[i] -= 2 * x_in;
							mXSpeed[i] = -mXSpeed[i];
							if (brickTypes[row][col] != T_LevelData.UNBREAKABLE) {
								hit_row = row;
								hit_col = col;
							}
						} else if (brickTypes[row_in][col] > 0) {
							int x_in = mX[i] - bricks_start_x + mWidth - col * brick_width;
							mX[i] -= 2 * x_in;
							mXSpeed[i] = -mXSpeed[i];
							if (brickTypes[row_in][col] != T_LevelData.UNBREAKABLE) {
								hit_row = row_in;
								hit_col = col;
							}
						}
					}
				}

				// Handle collision with a brick, if any.
				if (hit_row >= 0 && hit_col >= 0) {
					// Only a brick count that actually drops resets the lock counter. A hit brick
					// that stays does not.
					int old_bricks_left = mParent.mLevelData.mBricksLeft;
					mParent.mLevelData.brickHit(hit_row, hit_col);
					if (mParent.mLevelData.mBricksLeft < old_bricks_left) {
						// Reset wall collision trail on successful brick hit
						mCollisions[i] = 0;
					}
					// Brick hits also count toward the lock counter; after a reset the count is 1.
					preventBallLock(i);
				}

				// Scan for racket hit
				T_Racket racket = mParent.mRacket;
				// x_mid is the ball centre relative to the racket's left edge, and y_down is how
				// deep the ball bottom is below the racket top. x_in and x_out near 0 mean the
				// ball meets a racket corner diagonally.
				int x_mid = mX[i] +  (mWidth >> 1) - racket.mX;
				int y_down = mY[i] + mHeight - racket.mY;
				int x_in = mX[i] + mWidth - racket.mX - y_down;
				int x_out = racket.mX + racket.mWidth - mX[i] - y_down;

				boolean racket_hit = false;
				if (mYSpeed[i] > 0 
					&& x_mid >= -1 && x_mid <= racket.mWidth + 1
					&& y_down > 0 && y_down < racket.mHeight
				) {
					int old_x_speed = mXSpeed[i];
					int old_y_speed = mYSpeed[i];
					// A corner hit reverses the path, for example speed (2, 3) becomes (-3, -2).
					if (x_in >= -3 && x_in <= 3 && mXSpeed[i] >= 0) {
						// Ball has hit racket inner side
						if (mXSpeed[i] > 0) {
							mXSpeed[i] = -old_y_speed;
							mYSpeed[i] = -old_x_speed;
							// Only racket mode 3 makes the ball stick after the bounce.
							if (racket.mMode == T_Racket.MODE_STICKY) {
								racket_hit = true;
							}
						} else {
							mXSpeed[i] = -old_y_speed;
							mYSpeed[i] = -old_y_speed;
							if (racket.mMode == T_Racket.MODE_STICKY) {
								racket_hit = true;
							}
						}
					} else if (x_out >= -3 && x_out <= 3 && mXSpeed[i] <= 0) {
						// Ball has hit racket outer side
						if (mXSpeed[i] < 0) {
							// Mirror case at the right corner: (-2, 3) becomes (3, -2).
							mXSpeed[i] = old_y_speed;
							mYSpeed[i] = old_x_speed;
							if (racket.mMode == T_Racket.MODE_STICKY) {
								racket_hit = true;
							}
						} else {
							mXSpeed[i] = old_y_speed;
							mYSpeed[i] = -old_y_speed;
							if (racket.mMode == T_Racket.MODE_STICKY) {
								racket_hit = true;
							}
						}
					} else if (x_in <= -4 && mXSpeed[i] >= 0) {
						// Ball hit inside part of the racket, assumed to arrive from the right side
						mXSpeed[i] = -old_x_speed;
						mYSpeed[i] = old_y_speed;
					} else if (x_out <= -4 && mXSpeed[i] <= 0) {
						// Ball hit inside part of the racket, assumed to arrive from the left side
						mXSpeed[i] = -old_x_speed;
						mYSpeed[i] = old_y_speed;
					} else {
						// For bad cases use a plain normal bounce
						mYSpeed[i] = -old_y_speed;
						// Any other racket contact reverses only the vertical speed.
						if (racket.mMode == T_Racket.MODE_STICKY) {
							racket_hit = true;
						}
					}
					// If racket is moving, add that speed to the ball's bounce speed
					if (mParent.mRacket.mDir == T_Racket.MOVE_RIGHT) {
						// Each direction value nudges one axis by 1 and stays within ±SPEED_MAX.
						mXSpeed[i] = Math.min(mXSpeed[i] + 1, SPEED_MAX);
					} else if (mParent.mRacket.mDir == T_Racket.MOVE_LEFT) {
						mXSpeed[i] = Math.max(mXSpeed[i] - 1, -SPEED_MAX);
					} else if (mParent.mRacket.mDir == T_Racket.MOVE_UP) {
						mYSpeed[i] = Math.max(mYSpeed[i] - 1, -SPEED_MAX);
					} else if (mParent.mRacket.mDir == T_Racket.MOVE_DOWN) {
						mYSpeed[i] = Math.min(mYSpeed[i] + 1, SPEED_MAX);
					}
					// Undoes this frame's step at the old speed and redoes it at the new one, so
					// the ball leaves the racket. For example, vy going from 3 to -3 moves it up
					// 6.
					mX[i] += -old_x_speed + mXSpeed[i];
					mY[i] += -old_y_speed + mYSpeed[i];
					mCollisions[i] = 0;
					// Runs after the position update so onRacket() converts the final screen
					// position to racket-relative coordinates.
					if (racket_hit) {
						onRacket(i, false);
					}
					mParent.mDriver.playSound(T_Driver.SND_BALL_HITS_RACKET);
				}

				// Detect collisions with side walls of the game screen.
				int b_x_right = (mX[i] + mWidth) - T_LevelCanvas.VIEW_X - T_LevelCanvas.VIEW_WIDTH;
				// Catches wall overshoot caused by brick or racket reflections. It is skipped for
				// a stuck ball because its coordinates are now racket-relative.
				if (b_x_right > 0 && !racket_hit) {
					mX[i] -= 2 * b_x_right;
					mXSpeed[i] = -mXSpeed[i];
					mParent.mDriver.playSound(T_Driver.SND_BALL_HITS_BORDER);
				}
				int b_x_left = T_LevelCanvas.VIEW_X - mX[i];
				if (b_x_left > 0 && !racket_hit) {
					mX[i] += 2 * b_x_left;
					mXSpeed[i] = -mXSpeed[i];
					mParent.mDriver.playSound(T_Driver.SND_BALL_HITS_BORDER);
				} else if (mY[i] - bricks_start_y - T_LevelCanvas.VIEW_HEIGHT > 0 && !racket_hit) {
					// The ball is lost once its top passes y = 208; this is not checked in a frame
					// with a left-wall bounce.
					ballLost(i);
				}
			}
		}
	}

	/**
	 * The ball has just hit a wall, increase the trail of wall collisions. If it just surpassed
	 * the trail length limit, try to correct the horizontal or vertical speed to break free
	 * from any lock the ball might be in.
	 * 
	 * @param i Nr of the ball in the array.
	 */
	public void preventBallLock(int i)
	{
		// A ball that only hits walls and indestructible bricks builds up this count until it is
		// nudged.
		mCollisions[i]++;
		if (mCollisions[i] >= COLLISIONS_MAX) {
			// Only one axis changes per nudge, x first. For example, speed (5, -3) becomes (5,
			// -4).
			if (mXSpeed[i] > 0 && mXSpeed[i] < SPEED_MAX) {
				mXSpeed[i]++;
			} else if (mXSpeed[i] < 0 && mXSpeed[i] > -SPEED_MAX) {
				mXSpeed[i]--;
			} else if (mYSpeed[i] > 0 && mYSpeed[i] < SPEED_MAX) {
				mYSpeed[i]++;
			} else if (mYSpeed[i] < 0 && mYSpeed[i] > -SPEED_MAX) {
				mYSpeed[i]--;
			} else {
				// Speed at max, so damp the bounces
				mXSpeed[i] = mXSpeed[i] >> 1;
			}
			mCollisions[i] = 0;
		}
	}

	/**
	 * Callers pass an active slot. In move(), the ball shifted into that slot is not moved until
	 * the next frame.
	 */
	public void ballLost(int ball)
	{
		// Count number of active balls
		int activeBalls = 0;
		for (int i = 0; i < BALLS_MAX; i++) {
			if (mStatus[i] != BALL_NONE) {
				activeBalls++;
			}
		}
		// Balls waiting on the racket also count as active.
		if (activeBalls > 1) {
			// Deactivate lost ball and move other balls (if any) to the front
			for (int i = ball + 1; i < BALLS_MAX; i++) {
				// Compaction keeps active balls at the front, so slot 0 holds a ball whenever any
				// exists. split() and resetBalls() rely on that.
				mStatus[i - 1] = mStatus[i];
				mX[i - 1] = mX[i];
				mY[i - 1] = mY[i];
				mLastX[i - 1] = mLastX[i];
				mLastY[i - 1] = mLastY[i];
				mXSpeed[i - 1] = mXSpeed[i];
				mYSpeed[i - 1] = mYSpeed[i];
				mCollisions[i - 1] = mCollisions[i];
			}
			mStatus[BALLS_MAX - 1] = BALL_NONE;
		} else {
			// Last ball lost, reset all balls and remove any running effects
			mStatus[ball] = BALL_NONE;
			mParent.showMessage("Ball verloren", 20, false);
			mParent.mDriver.playSound(T_Driver.SND_BALL_LOST);
			mParent.mDriver.playVib(T_Driver.VIB_BALL_LOST);
			resetBalls();
			mParent.mRacket.setMode(T_Racket.MODE_NORMAL);
			mParent.mExtras.removeAll();
			mParent.mBullets.removeAll();
		}
	}

	/**
	 * Caps every slot's speed magnitude at sSpeedMin and keeps its sign; a zero speed stays zero.
	 */
	public void slowDown()
	{
		for (int i = 0; i < BALLS_MAX; i++) {
			if (mXSpeed[i] > 0) {
				mXSpeed[i] = Math.min(mXSpeed[i], sSpeedMin);
			}
			if (mXSpeed[i] < 0) {
				mXSpeed[i] = Math.max(mXSpeed[i], -sSpeedMin);
			}
			if (mYSpeed[i] > 0) {
				mYSpeed[i] = Math.min(mYSpeed[i], sSpeedMin);
			}
			if (mYSpeed[i] < 0) {
				mYSpeed[i] = Math.max(mYSpeed[i], -sSpeedMin);
			}
		}
	}

	/**
	 * Raises each non-zero speed by 1 toward SPEED_MAX; zero stays zero.
	 */
	public void speedUp()
	{
		for (int i = 0; i < BALLS_MAX; i++) {
			if (mXSpeed[i] > 0 && mXSpeed[i] < SPEED_MAX) {
				mXSpeed[i]++;
			}
			if (mXSpeed[i] < 0 && mXSpeed[i] > -SPEED_MAX) {
				mXSpeed[i]--;
			}
			if (mYSpeed[i] > 0 && mYSpeed[i] < SPEED_MAX) {
				mYSpeed[i]++;
			}
			if (mYSpeed[i] < 0 && mYSpeed[i] > -SPEED_MAX) {
				mYSpeed[i]--;
			}
		}
	}

	/** Add a split ball when the extra is activated */
	public void split()
	{
		// Copies slot 0 into the first free slot. When all BALLS_MAX slots are used, nothing
		// happens.
		for (int i = 0; i < BALLS_MAX; i++) {
			if (mStatus[i] == BALL_NONE) {
				mStatus[i] = mStatus[0];
				mX[i] = mX[0];
				mY[i] = mY[0];
				// Offset the new ball so it does not overlap the first one on the racket
				if (mStatus[i] == BALL_ON_RACKET) {
					// On the racket mX is racket-relative, so the copy is offset by one ball width
					// toward the racket centre.
					if (mX[i] < mParent.mRacket.mWidth >> 1) {
						mX[i] += mWidth;
					} else {
						mX[i] -= mWidth;
					}
				}
				// Mirrors the horizontal speed so the two balls diverge. A ball moving straight up
				// gets 1 so the copies still separate.
				if (mXSpeed[0] == 0) {
					mXSpeed[i] = 1;
				} else {
					mXSpeed[i] = -mXSpeed[0];
				}
				mYSpeed[i] = mYSpeed[0];
				mCollisions[i] = 0;
				return;
			}
		}
	}
}
