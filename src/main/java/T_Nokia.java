/*
 * Carries out the T_Driver sound and vibration hooks through the Nokia UI API, each gated by a
 * static flag in T_Options. playSound hands the id to a new PlaySoundThread, which maps it to a
 * fixed tone and plays it off the caller's thread. playVib reacts only to VIB_BALL_LOST.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

public class T_Nokia implements T_Driver {

	public void playSound(int sound) {

		if (!T_Options.sSound) {
			return;
		}

		// A new thread per sound, so the game loop does not wait for the tone.
		new PlaySoundThread(this, sound).start();
		System.gc();

	}

	private void playSound(int freq, int millis) {

		Sound toneOut = new Sound(freq, millis);
		// 255 is the top of the Nokia Sound gain range.
		toneOut.setGain(255);
		toneOut.play(1);

	}

	public void playMelody(int melody) {

		if (!T_Options.sMusic) {
			return;
		}

	}

	public void playVib(int type) {

		if (!T_Options.sVibrator) {
			return;
		}

		try {
			switch (type) {

			case VIB_BALL_LOST:
				// Intensity 100 for 1000 ms; an IllegalStateException from the device is swallowed
				// so vibration trouble never stops the game.
				DeviceControl.startVibra(100, 1000);
				break;

			default:
				break;

			}
		} catch (IllegalStateException ise) {
		}
	}

	// HILFSKLASSE

	/**
	 * Thread, der einen Sound abspielt
	 */
	static class PlaySoundThread extends Thread {

		private int mSoundId; // Id der Sequenz

		private final T_Nokia mNokia; // Rueckverweis auf Erzeuger

		/**
		 * Konstruktor
		 * 
		 * @param nokia
		 *            Rueckverweis auf Erzeuger-Objekt
		 * @param soundId
		 *            Id der Sequenz
		 */
		public PlaySoundThread(T_Nokia nokia, int soundId) {
			mNokia = nokia;
			mSoundId = soundId;
		}

		/**
		 * Abspielen der Sequenz
		 */
		public void run() {

			// Each id maps to a 100 ms tone: racket 600 Hz, border 400 Hz, brick hit 800 Hz, brick
			// crushed 1000 Hz; any other id stays silent.
			switch (mSoundId) {

			case SND_BALL_HITS_RACKET:
				mNokia.playSound(600, 100);
				break;

			case SND_BALL_HITS_BORDER:
				mNokia.playSound(400, 100);
				break;

			case SND_BRICK_HIT:
				mNokia.playSound(800, 100);
				break;

			case SND_BRICK_CRUSHED:
				mNokia.playSound(1000, 100);
				break;

			default:
				break;

			}

		}

	}

}
