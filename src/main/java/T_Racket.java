public class T_Racket implements T_ImageInterface {

	public static final int MOVE_NONE = 0;

	public static final int MOVE_LEFT = 1;

	public static final int MOVE_RIGHT = 2;

	public static final int MOVE_UP = 4;

	public static final int MOVE_DOWN = 8;

	public static final int NORMAL_SPEED = 6;

	public static final int MODE_NORMAL = 0;

	public static final int MODE_BROAD = 1;

	public static final int MODE_NARROW = 2;

	public static final int MODE_STICKY = 3;

	public static final int MODE_GUNS = 4;

	public static final int MODE_JETS = 5;

	// MEMBER

	/**
	 * Besitzer (Leveloberflaeche)
	 */
	T_LevelCanvas mParent;

	/**
	 * X-Position des Schlaegers
	 */
	public int mX;

	/**
	 * Y-Position des Schlaegers
	 */
	public int mY;

	/**
	 * Breite des Schlaegers
	 */
	public int mWidth;

	/**
	 * Hoehe des Schlaegers
	 */
	public int mHeight;

	/**
	 * Bewegungsrichtung des Schlaegers (0=ruhend, 1=links, 2=rechts)
	 */
	public int mDir;

	/**
	 * Bewegungsgeschwindigkeit des Schlaegers
	 */
	public int mSpeed;

	/**
	 * Modus des Schlaegers (z.B. die breite Variante, L(A)SER)
	 */
	public int mMode;
	
	public int mFrame;

	// METHOD

	/**
	 * Konstruktor
	 * 
	 * @param parent
	 *            Besitzer (Leveloberflaeche)
	 */
	public T_Racket(T_LevelCanvas parent) {
		mParent = parent;
		// setMode must run first because the centering below needs mWidth. MODE_NORMAL does not
		// touch mParent.mBalls.
		this.setMode(MODE_NORMAL);
		// 16 is the left edge of the field, as in move(). Example: width 32 in a view 144 wide
		// gives mX = 16 + 56 = 72.
		mX = T_LevelCanvas.VIEW_X + (T_LevelCanvas.VIEW_WIDTH - mWidth) / 2;
		mDir = MOVE_NONE;
		mSpeed = NORMAL_SPEED;
	}

	/**
	 * Setzt Bewegungsrichtung (starten)
	 */
	public void start(int dir) {
		mDir = dir;
	}

	/**
	 * Stoppt Bewegung
	 */
	public void stop() {
		mDir = MOVE_NONE;
	}

	/**
	 * Bewegt den Schlaeger auf den Boden
	 */
	public void ground() {
		// The racket's bottom sits 3 pixels above y 208, so a height of 8 gives mY 197. The x
		// clamp matters when a wider mode pushes the right end past the field.
		mY = 208 - mHeight - 3; // Stoppen auf dem Boden
		if (mX + mWidth > T_LevelCanvas.VIEW_X + T_LevelCanvas.VIEW_WIDTH)
			mX = T_LevelCanvas.VIEW_X + T_LevelCanvas.VIEW_WIDTH - mWidth;
	}

	/**
	 * Bewegt den Schlaeger bei Bedarf
	 */
	public void move() {
		this.move(mDir);
	}

	/**
	 * Directions are compared with ==, so combined bits such as 5 leave the racket still. Up and
	 * down work only in MODE_JETS.
	 */
	public void move(int dir) {

		/* Schlaeger horizontal verschieben */
		if (dir == MOVE_LEFT) {
			/* Schlaeger bewegen */
			mX -= mSpeed;
		} else if (dir == MOVE_RIGHT) {
			/* Schlaeger bewegen */
			mX += mSpeed;
		}

		/* Schlaeger vertikal verschieben */
		else if (dir == MOVE_UP && mMode == MODE_JETS) {
			mY -= mSpeed;
		} else if (dir == MOVE_DOWN && mMode == MODE_JETS) {
			mY += mSpeed;
		}

		/* Schlaeger auf linkem Spielfeldrand anhalten */
		int minX = 0;
		int maxX = mWidth;
		for (int i = 0; i < T_Balls.BALLS_MAX; i++) {
			if (mParent.mBalls.mStatus[i] == T_Balls.BALL_ON_RACKET) {
				minX = Math.min(minX, mParent.mBalls.mX[i]);
				maxX = Math.max(maxX, mParent.mBalls.mX[i] + mParent.mBalls.mWidth);
			}
		}
		
		if (mX + minX < T_LevelCanvas.VIEW_X)
			mX = T_LevelCanvas.VIEW_X - minX;

		/* Schlaeger auf rechtem Spielfeldrand anhalten */
		if (mX + maxX > T_LevelCanvas.VIEW_X + T_LevelCanvas.VIEW_WIDTH)
			mX = T_LevelCanvas.VIEW_X + T_LevelCanvas.VIEW_WIDTH - maxX;

		/* Spielfeldgrenze aktualisieren */
		if (mMode == MODE_JETS) {
			// In jet mode the racket stays between y 46 and 178.
			if (mY < T_LevelCanvas.VIEW_Y)
				mY = T_LevelCanvas.VIEW_Y;
			if (mY + mHeight > 178)
				mY = 178 - mHeight;
		}

	}

	/**
	 * Setzt einen neuen Schlaegermodus
	 */
	public void setMode(int mode) {

		/* Hoehe des Bildes lesen */
		mHeight = T_Images.getHeight(IMG_RACKET);

		// mMode is assigned last, so ground() and mBalls.start() still see the old mode. Jet mode
		// skips ground() and keeps its current height. Sticky mode does not call mBalls.start().
		switch (mode) {

		case MODE_BROAD: /* Breiter Schlaeger */
			mWidth = T_Images.getWidth(IMG_RACKET_BROAD);
			mParent.mBalls.start();
			this.ground();
			break;

		case MODE_NARROW: /* Schmaler Schlaeger */
			mWidth = T_Images.getWidth(IMG_RACKET_NARROW);
			this.ground();
			mParent.mBalls.start();
			break;

		case MODE_STICKY: /* Klebriger Schlaeger */
			mWidth = T_Images.getWidth(IMG_RACKET_STICKY);
			this.ground();
			break;

		case MODE_GUNS: /* Superschlaeger mit Kanonen */
			mWidth = T_Images.getWidth(IMG_RACKET);
			this.ground();
			mParent.mBalls.start();
			break;

		case MODE_JETS: /* Superschlaeger mit Jets */
			mWidth = T_Images.getWidth(IMG_RACKET);
			mFrame = 0;
			mParent.mBalls.start();
			break;

		default:
			// MODE_NORMAL
			mWidth = T_Images.getWidth(IMG_RACKET);
			this.ground();
			break;

		}

		/* Neuen Modus setzen */
		mMode = mode;
	}

}
