/**
 * Returns early when the matching sound, music or vibrator option is off, and otherwise does
 * nothing.
 */
public class T_DefaultDriver implements T_Driver {
	public void playSound(int id)
	{
		if (!T_Options.sSound) {
			return;
		}
	}

	public void playMelody(int id)
	{
		if (!T_Options.sMusic) {
			return;
		}
	}

	public void playVib(int id)
	{
		if (!T_Options.sVibrator) {
			return;
		}
	}
}
