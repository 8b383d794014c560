/*
 * Checks that choosing the menu's fifth entry ends the MIDlet and leaves five score records on the
 * phone. Only the first record holds the score set just before, with its flag 1, and every record
 * is read back as score, flag and name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitSavesScores() throws Exception {
		Phone.startToMenu();
		// A null name here is expected back as "n/a" in the stored record.
		Phone.call("QScore", "setScore", null, 4321, 1);
		Phone.choose(4);
		// The MIDlet has ended once the current one is no longer a QMain.
		Phone.waitFor("the MIDlet's end", () -> !MIDletBridge.getCurrentMIDlet().getClass().getName().equals("QMain"));
		assertNull("closed", Phone.stat("QScore", "rs"));

		RecordStore rs = RecordStore.openRecordStore("PinguScores", false);
		assertEquals(5, rs.getNumRecords());
		for (int i = 1; i <= 5; i++) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(i)));
			// Record 1 holds the set score, and records 2 to 5 stay zero.
			assertEquals(i == 1 ? 4321 : 0, in.readInt());
			assertEquals(i == 1 ? 1 : 0, in.readInt());
			assertEquals("n/a", in.readUTF());
		}
		rs.closeRecordStore();
	}
}
