/*
 * Checks the pause menu. Back from a game brings a menu of six entries led by Fortfahren, and
 * choosing it goes back to the same canvas. That canvas stays still until a key is pressed. The
 * other entries move down by one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

	@BeforeClass
	public static void startPhone() {
		Phone.startToMenu();
	}

	private Displayable canvas;

	/** a game, then Zurück into the menu led by Fortfahren */
	@Before
	public void pause() {
		// The previous test's Back ends in a menu, so a game can be chosen from it.
		Phone.waitFor("the menu", () -> Phone.current() instanceof List);
		canvas = Phone.game();
		Phone.back();
		assertEquals("Fortfahren", Phone.menu(6).getString(0));
	}

	@After
	public void backToMenu() {
		Phone.back();
	}

	@Test
	public void continueHoldsUntilKey() throws Exception {
		Phone.choose(0);
		assertSame(canvas, Phone.screen("QCanvas"));
		// After continuing, the menu is back to its five entries.
		assertEquals(5, ((List) Phone.field(MIDletBridge.getCurrentMIDlet(), "mMenu")).size());
		Object rot = Phone.stat("QSprites", "sRotIdx");
		// If sRotIdx has not changed after 300 ms, the game is held.
		Thread.sleep(300);
		assertEquals("held", rot, Phone.stat("QSprites", "sRotIdx"));

		Phone.key(Phone.KEY);
		Phone.waitFor("the game going on", () -> !Phone.stat("QSprites", "sRotIdx").equals(rot));
	}

	@Test
	public void menuShiftsByFortfahren() {
		// With Fortfahren on top, index 3 is Hilfe, which is index 2 in the menu of five.
		Phone.choose(3);
		assertEquals("Hilfe", Phone.infoLines().get(0));
	}
}
