/*
 * Checks the score list. The list shows five entries as screen lines. A new score is sorted in and
 * the lowest drops out. A store whose record count differs is rebuilt empty.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HighscoreTest {

	/**
	 * One phone serves all tests, and the scores are reset before each of them.
	 */
	@BeforeClass
	public static void startPhone() {
		Phone.startToMenu();
	}

	/** the scores as the store holds them at start: all empty */
	@Before
	public void emptyScores() {
		Phone.call("QScore", "initialize");
	}

	private static int[] scores() {
		return (int[]) Phone.stat("QScore", "scoreScore");
	}

	@Test
	public void listScrollsDownNotUp() {
		// Scores count tenths: 1234 is shown as "123.4".
		Phone.call("QScore", "setScore", null, 1234, 0);
		Phone.choose(1);
		Canvas info = (Canvas) Phone.screen("QInfo");
		Vector<?> lines = Phone.infoLines();
		assertEquals("--- 1 ---", lines.get(0));
		assertEquals("123.4", lines.get(1));
		for (int i = 2; i <= 5; i++) {
			// Each entry takes three lines, with the heading first: entry 2 sits at indexes 3 and
			// 4.
			assertEquals("--- " + i + " ---", lines.get(3 * i - 3));
			assertEquals("0.0", lines.get(3 * i - 2));
		}

		Phone.key(info.getKeyCode(Canvas.UP));
		Phone.key(info.getKeyCode(Canvas.DOWN));
		// UP at the top must leave the offset alone, so after one DOWN it must read -10.
		Phone.waitFor("the scroll", () -> Phone.field(Phone.field(info, "txt"), "scrolloffset").equals(-10));
		// The menu of five must come back for the next test.
		Phone.back();
		Phone.menu(5);
	}

	@Test
	public void newScorePushesLowerDownAndLowOneIsDropped() {
		for (int score = 100; score <= 500; score += 100) {
			Phone.call("QScore", "setScore", "p" + score, score, 0);
		}
		// 250 goes in below 300, 200 moves to the last place and 100 drops out.
		Phone.call("QScore", "setScore", "new", 250, 1);
		assertArrayEquals(new int[] { 500, 400, 300, 250, 200 }, scores());
		// Only the new entry has its flag set, since the first five were set with 0.
		assertArrayEquals(new int[] { 0, 0, 0, 1, 0 }, (int[]) Phone.stat("QScore", "scoreDirty"));
		assertArrayEquals(new String[] { "p500", "p400", "p300", "new", "p200" }, (String[]) Phone.stat("QScore", "scoreName"));

		// A score below all five changes nothing.
		Phone.call("QScore", "setScore", "low", 150, 1);
		assertArrayEquals(new int[] { 500, 400, 300, 250, 200 }, scores());
	}

	@Test
	public void storeWithWrongRecordCountIsRebuilt() throws Exception {
		Phone.call("QScore", "setScore", null, 777, 0);
		Phone.call("QScore", "save");
		RecordStore rs = RecordStore.openRecordStore("PinguScores", false);
		// A sixth record gives the store a count other than five.
		rs.addRecord(new byte[1], 0, 1);
		rs.closeRecordStore();

		Phone.call("QScore", "initialize");
		// A count other than five gets five empty scores instead of the saved 777.
		assertArrayEquals(new int[5], scores());
		rs = RecordStore.openRecordStore("PinguScores", false);
		assertEquals(5, rs.getNumRecords());
		rs.closeRecordStore();
	}
}
