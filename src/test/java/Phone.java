import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the game as a player would: the MIDlet runs in MicroEmulator's
 * display-less phone, once per JVM (surefire forks a JVM per test class).
 * The game's state is read through the MIDlet's own class loader.
 */
class Phone {

	/**
	 * The one key used for every game action.
	 */
	static final int KEY = Canvas.KEY_NUM5;

	/** the class loader of the MIDlet's classes */
	private static ClassLoader loader;

	/** starts the phone with the MIDlet QMain */
	static void start() {
		// Runs on its own thread so this thread can keep polling the phone.
		new Thread(() -> Headless.main(new String[] { "QMain" })).start();
		waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != null && display() != null
			&& current() != null);
		// Game classes must be looked up through this loader, the one that loaded the MIDlet.
		loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
	}

	/** starts the phone and waits for the menu */
	static void startToMenu() {
		start();
		menu(5);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/** waits for the screen of the given class */
	static Displayable screen(String cls) {
		waitFor(cls, () -> current() != null && current().getClass().getName().equals(cls));
		return current();
	}

	/** waits for the menu with the given number of entries */
	static List menu(int size) {
		waitFor("the menu of " + size, () -> current() instanceof List && ((List) current()).size() == size);
		return (List) current();
	}

	/** chooses an entry of the menu */
	static void choose(int index) {
		idle();
		List menu = (List) current();
		// Selects the entry, then fires SELECT_COMMAND as the phone's select key would.
		menu.setSelectedIndex(index, true);
		display().commandAction(List.SELECT_COMMAND, menu);
	}

	/** the shown screen's own back command */
	static void back() {
		idle();
		Displayable screen = current();
		// Every screen used with this must have a field named backCommand.
		display().commandAction((Command) field(screen, "backCommand"), screen);
	}

	/** QMain.setNextAction wakes its thread only while it waits: let it get there first */
	static void idle() {
		waitFor("QMain waiting", () -> {
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				int i = 0;
				// Skips Object frames such as wait, then requires that they were called straight
				// from QMain.run.
				while (i < stack.length && stack[i].getClassName().equals("java.lang.Object")) {
					i++;
				}
				if (i > 0 && i < stack.length && stack[i].getClassName().equals("QMain")
					&& stack[i].getMethodName().equals("run")) {
					return true;
				}
			}
			return false;
		});
	}

	/** the text lines of the shown QInfo, as QText wrapped them */
	static Vector<?> infoLines() {
		// Depends on QInfo holding a txt field whose lines field holds the wrapped lines.
		return (Vector<?>) field(field(screen("QInfo"), "txt"), "lines");
	}

	static void key(int code) {
		display().keyPressed(code);
	}

	/** a game from the menu: Fortfahren or Neues Spiel, both at the top */
	static Displayable game() {
		choose(0);
		return screen("QCanvas");
	}

	/** one throw: catch, swing, throw in the Yeti's 7th frame; returns its height */
	static int throwPingu() {
		int before = (Integer) field(current(), "actGameNum");
		// Only state 0 needs a key to start; from later states the catch comes on its own.
		if (state() == 0) {
			key(KEY);
		}
		waitFor("the catch", () -> state() == 2);
		key(KEY);
		waitFor("the 7th frame", () -> state() == 3 && stat("QSprites", "sActYetiDrawn").equals(7));
		key(KEY);
		waitFor("the flight", () -> state() == 4);
		int[] height = new int[1];
		waitFor("the landing", () -> {
			// Keeps the last height read while still in flight; that value is the throw's height.
			if (state() != 4) return true;
			height[0] = (Integer) stat("QSprites", "sScore");
			return false;
		});
		// The throw is counted once actGameNum changes.
		waitFor("the next throw", () -> !field(current(), "actGameNum").equals(before));
		return height[0];
	}

	static int state() {
		return (Integer) stat("QSprites", "sState");
	}

	/** a class of the game, as the phone loaded it */
	static Class<?> gameClass(String cls) {
		try {
			return loader.loadClass(cls);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Object stat(String cls, String name) {
		// A null instance reads a static field.
		return get(gameClass(cls), null, name);
	}

	static Object field(Object o, String name) {
		// getDeclaredField searches only the object's own class, not its superclasses.
		return get(o.getClass(), o, name);
	}

	private static Object get(Class<?> c, Object o, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * calls a static method of the game; a few times only: from the 16th call on,
	 * the JVM's generated accessor can't be loaded by the MIDlet's loader
	 */
	static Object call(String cls, String name, Object... args) {
		try {
			for (Method m : gameClass(cls).getDeclaredMethods()) {
				// Takes the first method with this name and argument count; overloads of equal
				// length are not told apart.
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					return m.invoke(null, args);
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError(cls + "." + name);
	}

	static void waitFor(String what, Callable<Boolean> done) {
		// Each wait may take up to 60 seconds and polls every millisecond.
		long end = System.currentTimeMillis() + 60000;
		while (!ready(done)) {
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
			}
		}
	}

	/** not ready while the phone is still starting */
	private static boolean ready(Callable<Boolean> done) {
		try {
			return done.call();
		} catch (Exception e) {
			// Any exception, such as a null display while the phone starts, counts as not ready.
			return false;
		}
	}
}
