/*
 * Persists the highscore and the saved game, each in its own record store holding a single record.
 * read opens the store, creating it if absent, and returns the first record or null; write adds a
 * record to an empty store and otherwise overwrites the first enumerated one. Integers are kept as
 * decimal text. The public wrappers catch every exception, print it, and fall back to 0 or null.
 */
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class T_Record {

	public static final String RS_HIGHSCORE = "highscore";

	public static final String RS_SAVEGAME = "savegame";

	/** Methode zum Lesen eines gespeicherten Highscores */
	public static int getHighscore() {
		int i = 0;
		try {
			i = readInt(RS_HIGHSCORE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/** Methode zum Schreiben eines Highscore */
	public static void updateHighscore(int score) {
		try {
			int old = readInt(RS_HIGHSCORE);
			// Only a strictly higher score replaces the stored one; if reading fails nothing is
			// written.
			if (score > old) {
				writeInt(RS_HIGHSCORE, score);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Methode zum auslesen des gespeicherten Spielstandes
	 */
	public static byte[] readSaveGame() {
		byte[] bytes = null;
		try {
			bytes = read(RS_SAVEGAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/** Methode zum Schreiben eines Spielstandes */
	public static void writeSaveGame(byte[] savegame) {

		try {
			write(RS_SAVEGAME, savegame);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static int readInt(String rsName) throws RecordStoreException, InvalidRecordIDException,
			RecordStoreNotOpenException {
		byte[] record = read(rsName);
		int ret = 0;
		if (record != null) {
			// The record holds decimal text, e.g. the bytes of "1250" give 1250.
			ret = Integer.parseInt(new String(record));
		}
		return ret;
	}

	public static void writeInt(String rsName, int num) throws RecordStoreFullException, RecordStoreException,
			InvalidRecordIDException, RecordStoreNotOpenException {
		// Stored as the text of the number, e.g. 1250 becomes the bytes of "1250".
		byte[] newRecord = (num + "").getBytes();
		write(rsName, newRecord);
	}

	public static byte[] read(String rsName) throws RecordStoreException, InvalidRecordIDException,
			RecordStoreNotOpenException {
		byte[] data = null;

		// Passing true creates a missing store, so a first run yields null instead of throwing.
		RecordStore rs = RecordStore.openRecordStore(rsName, true);

		// The store is closed in finally, also when a record operation throws.
		try {
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			if (rs.getNumRecords() >= 1) {
				data = re.nextRecord();
			} else {
				// The finally block still closes the store on this early return.
				return null;
			}
		} finally {
			rs.closeRecordStore();
		}

		return data;
	}

	public static void write(String rsName, byte[] data) throws RecordStoreFullException, RecordStoreException,
			InvalidRecordIDException, RecordStoreNotOpenException {
		RecordStore rs = RecordStore.openRecordStore(rsName, true);

		try {
			if (rs.getNumRecords() == 0) {
				rs.getNextRecordID();
				rs.addRecord(data, 0, data.length);
			} else {
				// Each store keeps one record, so the first id enumerated is that record.
				RecordEnumeration re = rs.enumerateRecords(null, null, true);
				int id = re.nextRecordId();

				rs.setRecord(id, data, 0, data.length);
			}
		} finally {
			rs.closeRecordStore();
		}
	}

}
