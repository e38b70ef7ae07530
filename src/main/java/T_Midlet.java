import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class T_Midlet extends MIDlet {

	// MEMBER

	/**
	 * kapselt das javax.microedition.lcdui.Display, das der Zugriff auf das
	 * Display ermoeglicht
	 */
	private Display mDisplay = Display.getDisplay(this);

	private T_Main mMain;

	// METHOD

	/**
	 * Aufruf beim Programmstart
	 */
	public void startApp() {

		// startApp also runs when the MIDlet resumes from pause. Only the first call switches
		// sound, music and vibration off and builds T_Main; a resume keeps the current screen.
		if (mMain != null) {
			return;
		}
		T_Options.sSound = false;
		T_Options.sMusic = false;
		T_Options.sVibrator = false;

		mMain = new T_Main(this, mDisplay);

	}

	/**
	 * Aufruf, wenn Pause gedrueckt wird
	 */
	public void pauseApp() {

	}

	/**
	 * Aufruf kurz vor Destroy
	 */
	public void destroyApp(boolean unconditional) {

	}

	/** Setzt p auf aktuelles Display */
	public void setDisplayable(Displayable p) {
		mDisplay.setCurrent(p);
	}

}
