/*
 * Multiple-choice list toggling sound and vibration, stored in public static flags that the sound
 * driver reads. The checkboxes are filled from the flags when built, and the flags are written
 * back only on the back command, which then returns to the caller screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class T_Options extends List implements CommandListener {

	private T_Midlet mMidlet;

	private Displayable mCaller;

	private Command mBackCmd = new Command("Zurück", Command.BACK, 1);

	/**
	 * Entry positions must match the SOUND and VIBRATOR indices below.
	 */
	private static final String[] ITEMS = { "Sound", "Vibration" };

	private static final int SOUND = 0;

	private static final int VIBRATOR = 1;

	public static boolean sSound;

	public static boolean sMusic;

	public static boolean sVibrator;

	/**
	 * Konstruktor
	 * 
	 */
	public T_Options(T_Midlet midlet, Displayable caller) {
		super("Einstellungen", List.MULTIPLE, ITEMS, null);
		mMidlet = midlet;
		mCaller = caller;
		this.setSelectedIndex(SOUND, sSound);
		this.setSelectedIndex(VIBRATOR, sVibrator);
		this.addCommand(mBackCmd);
		this.setCommandListener(this);
	}

	public void commandAction(Command cmd, Displayable disp) {

		// Only the back command is handled; choices take effect when leaving.
		if (cmd == mBackCmd) {
			sSound = this.isSelected(SOUND);
			sVibrator = this.isSelected(VIBRATOR);

			mMidlet.setDisplayable(mCaller);
		}

	}

}
