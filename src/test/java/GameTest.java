/*
 * Plays the five throws of a game and checks the score box shown after them. The heights added up
 * become the top score. One key press then closes the box and starts over at throw 0 and state 0.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

public class GameTest {

	@Test
	public void fiveThrowsMakeTheTopScore() {
		Phone.startToMenu();
		Displayable canvas = Phone.game();
		int total = 0;
		for (int i = 0; i < 5; i++) {
			total += Phone.throwPingu();
		}
		assertEquals(true, Phone.field(canvas, "bShowScore"));
		assertEquals("Neuer Highscore", Phone.field(canvas, "l1"));
		// The total counts tenths: 1234 gives " 123.4 ".
		assertEquals(" " + total / 10 + "." + total % 10 + " ", Phone.field(canvas, "l2"));
		assertEquals(total, Phone.call("QScore", "getScore", 0));
		// The new score's flag in scoreDirty must fall back to 0 before the key press.
		Phone.waitFor("the post", () -> ((int[]) Phone.stat("QScore", "scoreDirty"))[0] == 0);

		Phone.key(Phone.KEY);
		Phone.waitFor("the box closed", () -> Phone.field(canvas, "bShowScore").equals(false));
		assertEquals(0, Phone.field(canvas, "actGameNum"));
		assertEquals(0, Phone.state());
	}
}
