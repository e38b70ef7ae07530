import java.util.Timer;
import java.util.TimerTask;

public class T_Timer extends Timer {

	// CONSTANTS

	/**
	 * Periodenzeit des Timers in ms
	 */
	private static final int PERIOD = 50;

	// MEMBER

	/**
	 * Java-TimerTask, der ausgefuehrt wird, wenn der Timer abgelaufen ist
	 */
	private T_TimerTask mTimerTask = null;

	// METHOD

	/** Konstruktor */
	public T_Timer(T_LevelCanvas canvas) {

		mTimerTask = new T_TimerTask(canvas);

		// Ticks start at once with a 50 ms fixed-delay period, about 20 per second, so the canvas
		// must already hold racket, balls, extras and bullets.
		schedule(mTimerTask, 0L, PERIOD);

	}

	/** Deinstalliert den Timer */
	public void destroy() {

		// Cancelling the Timer ends its thread. Later schedule calls on it throw
		// IllegalStateException.
		cancel();
		mTimerTask.cancel();
		mTimerTask = null;
		System.gc();

	}

	// HILFSKLASSE

	/**
	 * Implementiert eine Java-TimerTask zur regelmaessigen Erzeugung eines Events
	 * fuer die Spieleoberflaeche
	 */
	class T_TimerTask extends TimerTask {

		// MEMBER

		/**
		 * Rueckverweis zur Zeichenflaeche
		 */
		private T_LevelCanvas mCanvas;

		// METHOD

		/** Konstruktor */
		public T_TimerTask(T_LevelCanvas canvas) {
			mCanvas = canvas;
		}

		/** Wird aufgerufen, wenn der Timer abgelaufen ist. */
		public void run() {

			/* Schlaeger bewegen */
			mCanvas.mRacket.move();

			/* Neue Position der Kugeln berechnen */
			mCanvas.mBalls.move();

			/* Neue Position von Extras berechnen */
			mCanvas.mExtras.move();

			/* Neue Position der Bullets berechnen */
			mCanvas.mBullets.move();

			// After the moves, every tick queues a repaint and clears mLevelComplete, so that
			// state lasts at most one 50 ms period.
			mCanvas.decrementMessageCounter();

			// Level nochmal neu zeichnen
			mCanvas.mRepaintView = true;
			mCanvas.repaint();

			// Es gibt jetzt kein Level, das gerade abgeschlossen oder erzeugt wird
			mCanvas.mLevelComplete = false;

		}
	}

}
