/*
 * Plays throws within one game. The tests run in name order, so the second test starts from the
 * state left behind by the first throw.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order runs throwCountsHeight first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ThrowTest {

	@BeforeClass
	public static void newGame() {
		Phone.startToMenu();
		Phone.game();
	}

	@Test
	public void throwCountsHeight() {
		Displayable canvas = Phone.current();
		int height = Phone.throwPingu();
		assertTrue("Pingu flew up", height > 0);
		assertEquals(1, Phone.field(canvas, "actGameNum"));
		// After a single throw, HIGHSCORE equals its height.
		assertEquals(height, Phone.stat("QCanvas", "HIGHSCORE"));
	}

	@Test
	public void throwWindowIgnoresEarlyKey() {
		Phone.waitFor("the Yeti ready", () -> Phone.state() == 2);
		// A key in state 2 starts the swing.
		Phone.key(Phone.KEY);
		Phone.waitFor("the swing", () -> Phone.state() == 3);
		// This key comes before the throw frame.
		Phone.key(Phone.KEY);
		// sActYetiDrawn1 must read 5 once the key has been taken.
		Phone.waitFor("the key", () -> Phone.stat("QSprites", "sActYetiDrawn1").equals(5));
		Phone.waitFor("the 7th frame", () -> Phone.stat("QSprites", "sActYetiDrawn").equals(7));
		// The early key must not throw, so at frame 7 the state is still 3.
		assertEquals("still swinging", 3, Phone.state());
	}
}
