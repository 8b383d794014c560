/*
 * Checks the help and info screens against their resource texts and checks how lines are wrapped.
 * Lines are joined with spaces and blank ones are left out, so the comparison does not depend on
 * where the breaks fall.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class InfoTest {

	@BeforeClass
	public static void startPhone() {
		Phone.startToMenu();
	}

	/** Back returns to the menu */
	@After
	public void back() {
		Phone.back();
		Phone.menu(5);
	}

	/** the lines of the shown QInfo, blank ones left out */
	private static List<String> lines() {
		List<String> lines = new ArrayList<String>();
		for (Object line : Phone.infoLines()) {
			// Blank lines are held as a single space.
			if (!line.equals(" ")) {
				lines.add((String) line);
			}
		}
		return lines;
	}

	private static String text(String key) {
		// Runs of whitespace collapse to one space so that the text matches the joined screen
		// lines.
		return ((String) Phone.call("QRes", "getText", key)).replaceAll("\\s+", " ").trim();
	}

	@Test
	public void helpAndAboutShowTheirTexts() {
		Phone.choose(2);
		assertEquals(text("help"), String.join(" ", lines()));
		Phone.back();
		Phone.menu(5);
		Phone.choose(3);
		assertEquals(text("about"), String.join(" ", lines()));
	}

	@Test
	public void longLineWrapsAtScreenWidth() {
		Phone.choose(2);
		Canvas info = (Canvas) Phone.screen("QInfo");
		Font font = (Font) Phone.field(Phone.field(info, "txt"), "fnt");
		List<String> lines = lines();
		// Takes the lines from this sentence to the end of the help text.
		List<String> last = lines.subList(lines.indexOf("Fünf Würfe ergeben einen Score."), lines.size());
		assertEquals("Fünf Würfe ergeben einen Score. Die 5 besten Scores werden gespeichert.", String.join(" ", last));
		assertTrue("wrapped", last.size() > 1);
		for (int i = 0; i < last.size(); i++) {
			// Each line fits the screen width.
			assertTrue(last.get(i), font.stringWidth(last.get(i)) <= info.getWidth());
			if (i + 1 < last.size()) {
				// Greedy wrap: adding the next line's first word must overflow the width.
				String more = last.get(i) + " " + last.get(i + 1).split(" ")[0];
				assertTrue("no room for " + more, font.stringWidth(more) > info.getWidth());
			}
		}
	}
}
