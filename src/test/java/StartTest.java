/*
 * Checks that the splash screen comes before a menu of five entries, in order.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashThenMenu() {
		Phone.start();
		// The splash must show before the menu.
		Phone.screen("QSplash");
		List menu = Phone.menu(5);
		String[] entries = { "Neues Spiel", "Highscores", "Hilfe", "Info", "Ende" };
		for (int i = 0; i < entries.length; i++) {
			assertEquals(entries[i], menu.getString(i));
		}
	}
}
