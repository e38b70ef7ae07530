/*
 * Builds the main list menu that routes the player between starting, loading, resuming, saving and
 * leaving a game and opening the options or manual screens. Which items appear depends on
 * mLevelCanvas: without one the menu offers new game, manual, options and exit, plus load when a
 * saved game exists; with one it offers continue, manual, options and save-and-quit. commandAction
 * picks the action by comparing the selected item's text with the label constants, so those
 * strings double as command identifiers. showNotify rebuilds the items each time the list becomes
 * visible.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class T_Menu extends List implements CommandListener {

	// MEMBER

	/**
	 * Speichert Referenz auf Midlet
	 */
	private T_Midlet mMidlet;

	/**
	 * Ueber diese Referenz gelangt man zum Hauptmenue
	 */
	public T_Main mParent;

	protected T_LevelCanvas mLevelCanvas;

	private T_Options mOptions;

	private T_Manual mManual;

	public int mHighScore;

	// CONSTANTS

	/**
	 * String-Konstanten fuer Menueeintraege
	 */
	public static final String CMD_LOAD_GAME = "Spiel laden";

	public static final String CMD_CONTINUE_GAME = "Weiter";

	public static final String CMD_NEW_GAME = "Neues Spiel";

	public static final String CMD_QUIT_GAME = "Speichern & Ende";

	public static final String CMD_EXIT = "Spiel verlassen";

	public static final String CMD_MANUAL = "Anleitung";

	public static final String CMD_OPTIONS = "Einstellungen";

	// METHOD

	/**
	 * Konstuktor
	 */
	public T_Menu(T_Midlet midlet, T_Main mainScreen) {
		// An IMPLICIT list reports a selection straight to the command listener, so no extra
		// commands are added.
		super("T-Brix", List.IMPLICIT);
		mMidlet = midlet;
		mParent = mainScreen;
		// Read once here; T_Record.getHighscore yields 0 when nothing is stored or reading fails.
		mHighScore = T_Record.getHighscore();
		this.setCommandListener(this);
		initMenu();
	}

	/**
	 * Initialisiere Inhalt des Hauptmenues
	 */
	public void initMenu() {

		// Deleting from the last index downward keeps the remaining indices valid while removing.
		for (int i = this.size() - 1; i >= 0; i--) {
			this.delete(i);
		}

		if (mLevelCanvas == null) {
			// Spiel noch nicht gestartet
			this.insert(0, CMD_EXIT, null);
			this.insert(0, CMD_OPTIONS, null);
			this.insert(0, CMD_MANUAL, null);
			this.insert(0, CMD_NEW_GAME, null);

			/* Es existiert ein Spielstand? */
			byte[] saveGame = T_Record.readSaveGame();
			// readSaveGame returns null for an empty store or a failed read, so the load item
			// appears only when a record exists.
			if (saveGame != null) {
				this.insert(0, CMD_LOAD_GAME, null);
			}
		} else {
			// Spiel laeuft
			this.insert(0, CMD_QUIT_GAME, null);
			this.insert(0, CMD_OPTIONS, null);
			this.insert(0, CMD_MANUAL, null);
			this.insert(0, CMD_CONTINUE_GAME, null);
		}

		// initMenu also makes this list current, so the constructor and showNotify both end with
		// the menu shown.
		mMidlet.setDisplayable(this);

	}

	/** Bearbeite Menuebefehle */
	public void commandAction(Command command, Displayable displayable) {
		List selected = (List) displayable;
		String s = selected.getString(selected.getSelectedIndex());

		// Assigning mLevelCanvas here is what makes the next initMenu show the in-game items.
		if (s.equals(CMD_LOAD_GAME)) { /* Spiel fortsetzen */
			byte[] saveGame = T_Record.readSaveGame();
			/* Neues Spiel mit altem Inhalt speisen */
			mLevelCanvas = new T_LevelCanvas(this, mMidlet, saveGame);
		} else if (s.equals(CMD_NEW_GAME)) { /* Neues Spiel */
			/* Neues Spiel erzeugen */
			mLevelCanvas = new T_LevelCanvas(this, mMidlet);
		} else if (s.equals(CMD_MANUAL)) { /* Spielanleitung */
			manualScreen(this);
		} else if (s.equals(CMD_OPTIONS)) { /* Einstellungen */
			optionScreen(this);
		} else if (s.equals(CMD_EXIT)) { /* Spiel verlassen */
			mMidlet.notifyDestroyed();
		} else if (s.equals(CMD_CONTINUE_GAME)) { /* zurueck zum Spiel */
			mMidlet.setDisplayable(mLevelCanvas);
		} else if (s.equals(CMD_QUIT_GAME)) { /* Spiel beenden */
			// The game is saved before the reference is dropped; with mLevelCanvas null the next
			// rebuild offers load again.
			mLevelCanvas.saveGame();
			mLevelCanvas = null;
			System.gc();
			mMidlet.setDisplayable(mParent);
		}

	}

	/**
	 * Rebuilding on every show keeps the items in step with mLevelCanvas and the saved game, e.g.
	 * after returning from options.
	 */
	protected void showNotify() {
		initMenu();
	}

	protected void hideNotify() {
	}

	/** Zeigt die Einstellungen an */
	public void optionScreen(Displayable caller) {
		// Built once and reused; its checkboxes are set from the static flags only at
		// construction.
		if (mOptions == null) {
			mOptions = new T_Options(mMidlet, this);
		}
		mMidlet.setDisplayable(mOptions);
	}

	/** Zeigt die Anleitung an */
	public void manualScreen(Displayable caller) {
		if (mManual == null) {
			mManual = new T_Manual(mMidlet, this);
		}
		mMidlet.setDisplayable(mManual);
	}

}
