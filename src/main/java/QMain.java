import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The run() thread handles one action per wake-up; screens post actions through setNextAction.
 */
public class QMain
	extends MIDlet
	implements Runnable {

	// next actions
	public static final int NEXT_ACTION_MENU = 0;
	public static final int NEXT_ACTION_NEW_GAME = 1;
	public static final int NEXT_ACTION_PAUSE_GAME = 2;
	public static final int NEXT_ACTION_CONTINUE_GAME = 3;
	public static final int NEXT_ACTION_POST_SCORE = 4;
	public static final int NEXT_ACTION_POST_SCORE_FAILED = 5;
	public static final int NEXT_ACTION_OBTAIN_LICENSE = 6;
	public static final int NEXT_ACTION_HIGH = 7;
	public static final int NEXT_ACTION_HELP = 8;
	public static final int NEXT_ACTION_ABOUT = 9;
	public static final int NEXT_ACTION_CONTINUE_APP_MB = 10;
	public static final int NEXT_ACTION_QUIT = 100;

	public static Display sDisplay = null;
	public static String sNick = null;

	private static Object mWaitCondition = null;
	private Displayable mScreenPrev = null;

	private QMenu mMenu = null;
	private QCanvas mCanvas = null;
	private static int mNextAction = 0;

	private boolean mQuit = false;
	private boolean mInitialized = false;
	private boolean mPostSilent = true;

	// highscore/ jad related
	private boolean allowpost = false;
	private String gameurl = null;
	private int gameid = 1;


	public QMain() {
	}// QMain class construct

	public void startApp() {
		if (!mInitialized) {
			mInitialized = true;
			// Must exist before any setNextAction call, which locks on it.
			mWaitCondition = new Object();
			sDisplay = Display.getDisplay(this);
			QScore.initialize();
			initJAD();
			doPost();
		}

		// No current screen means first start, so start the dispatcher and show the splash;
		// otherwise resume the shown screen.
		Displayable disp = sDisplay.getCurrent();

		if (disp == null) {
			// Our background thread
			Thread run = new Thread(this);
			run.start();

			// Set to the splash screen
			final Image splash = QRes.getImage("/splash.png");
			sDisplay.setCurrent(new QSplash(splash));
		} else {
			continueApp(disp);
		}
	}// startApp

	public void pauseApp() {
		// our canvas gets notified
		doPauseGame(true);
	}// pauseApp


	public void destroyApp(boolean unconditional) {
		// our canvas gets notified
		if (mCanvas != null) {
			mCanvas.stop();
		}
		QScore.save();
	}// destroyApp


	private void continueApp(Displayable disp) {
		if (disp != null) {
			if (disp == mCanvas) {
				doContinueGame();
			} else {
				sDisplay.setCurrent(disp);
			}
		}
	}// continue App


	public void run() {

		boolean sleep = true;

		// holds the game loop
		while (!mQuit) {

			// wait for the next action unless it was queued directly
			if (sleep) {
				try {
					synchronized (mWaitCondition) {
						mWaitCondition.wait();
					}
				} catch (Exception e) {
				}
			}
			sleep = true;

			switch (getNextAction()) {
				case NEXT_ACTION_MENU:
					// Open MENU
					doMenu();
					break;
				case NEXT_ACTION_NEW_GAME:
					// Begin Game
					doNew();
					break;
				case NEXT_ACTION_PAUSE_GAME:
					// Pause
					doPauseGame(true);
					doMenu();
					break;
				case NEXT_ACTION_CONTINUE_GAME:
					// Continue
					doContinueGame();
					break;
				case NEXT_ACTION_POST_SCORE:
					// posts a new score - depending on jad settings
					doPost();
					break;
				case NEXT_ACTION_POST_SCORE_FAILED:
					// posts failed for any reason
					doPauseGame(true);
					messageBox(QRes.getText("info"),
						QRes.getText("sna"),
						null,
						QMessageBox.backCommand,
						null);
					break;
				case NEXT_ACTION_OBTAIN_LICENSE:
					// shows a wait message, then obtains the licence and starts a new game

					messageBox(QRes.getText("get_info"), QRes.getText("wait"), null, null, null);
					try {
						// Keeps the wait message up for 2 s.
						Thread.sleep(2000);
					} catch (Exception ex) {
					}
					if (obtainLicense()) {
						// With sleep false, the next loop pass handles NEW_GAME without waiting
						// for a notify.
						sleep = false;
						setNextAction(NEXT_ACTION_NEW_GAME);
					}
					break;
				case NEXT_ACTION_HIGH:
					// High Scores
					doHigh(0);
					break;
				case NEXT_ACTION_ABOUT:
					// About
					sDisplay.setCurrent(new QInfo(QRes.getText("about")));
					break;
				case NEXT_ACTION_HELP:
					// Help
					sDisplay.setCurrent(new QInfo(QRes.getText("help")));
					break;
				case NEXT_ACTION_CONTINUE_APP_MB:
					// continues app from messagebox screen
					continueApp(mScreenPrev);
					break;
				case NEXT_ACTION_QUIT:
					// Quit Game
					doQuit();
					break;
			}

		}// while

	}// run


	private void doMenu() {

		if (mMenu == null) {
			mMenu = new QMenu();
		}

		// Set as current display element
		sDisplay.setCurrent(mMenu);

	}// doMenu


	private void doNew() {

		if (mCanvas == null) {
			mCanvas = new QCanvas();
			// Only the first post after the canvas is created runs with mPostSilent false; doPost
			// resets it to true.
			mPostSilent = false;
		}

		mCanvas.init();

		sDisplay.setCurrent(mCanvas);
		mCanvas.start();

	} // doNew


	private void doPauseGame(boolean on) {

		if (mCanvas != null) {
			mCanvas.pause(on);
			// stop() only clears the thread field; the game loop ends at its next check.
			mCanvas.stop();

			if (mMenu != null) {
				mMenu.setGameActive(true);
			}
		}

	}// doPauseGame


	private void doContinueGame() {

		if (mCanvas != null) {

			if (mMenu != null) {
				mMenu.setGameActive(false);
			}
			// start() always makes a fresh thread.
			mCanvas.start();
			// Show canvas, hide menu
			sDisplay.setCurrent(mCanvas);
			mCanvas.continueGame();
		}

	}// doContinueGame


	// posts the score in a separate thread
	private void doPost() {

		(new QThreadPostScore(this, mPostSilent)).start();
		mPostSilent = true;
	}

	// high scores anzeigen
	private void doHigh(int helpcase) {

		if (helpcase == 0) {

			StringBuffer info = new StringBuffer(512);

			for (int i = 0; i < QScore.NUM_RECORDS; i++) {

				int score = QScore.getScore(i);
				String scoreText = "" + score / 10 + "." + score % 10;
				scoreText = " " + scoreText + " ";

				String name = QScore.getScoreName(i);
				// getText("n/a") has no entry and returns "n/a" itself, so empty slots show their
				// rank, e.g. "--- 3 ---".
				if (name.equals(QRes.getText("n/a"))) {
					name = "--- " + (i + 1) + " ---";
				}

				info.append(name);
				info.append("\n");
				info.append(scoreText);
				info.append("\n\n");

			}// for
			sDisplay.setCurrent(new QInfo(info.toString()));
		}
	}


	// Quit Game
	private void doQuit() {
		// Set Flag
		mQuit = true;
		// Notify Canvas: Stop Game
		destroyApp(true);
		// Notify System: remove application
		notifyDestroyed();

	}// doQuit


	// post score to the server
	public boolean postScore(String name, int score) {
		if (gameurl == null) {
			return true;
		}
		if (!allowpost) {
			return true;
		} else {
			return true;
		}


	}


	public static synchronized int getNextAction() {
		return mNextAction;
	}


	/**
	 * The last call wins, and an action not yet read is overwritten.
	 */
	public static synchronized void setNextAction(int action) {

		// set next action
		mNextAction = action;
		// Wake up/notify thread
		synchronized (mWaitCondition) {
			mWaitCondition.notifyAll();
		}
	}// setNextAction


	// reads the jad properties
	private void initJAD() {

		String post = null;
		String url = null;
		String id = null;

		if (post != null) {
			if (post.equals("1")) {
				allowpost = true;
			} else if (post.equals("0")) {
				allowpost = false;
			}
		}

		if (url != null) {
			gameurl = url;
		}

		if (id != null) {
			try {
				gameid = Integer.parseInt(id);
			} catch (NumberFormatException e) {
			}
		}

		// Only "0" turns sound off; other values or a missing property keep the defaults.
		String wert = getAppProperty("EWSOUNDENABLED");
		if (wert != null) {
			if (wert.equals("0")) {
				QSound.allowSound = false;
				QSound.useSound = false;
			}
		}
	}


	// lizenz import
	private boolean obtainLicense() {

		return true;

	}// obtainLicense


	private void messageBox(
		String title,
		String text,
		String reason,
		Command cmdL,
		Command cmdR) {

		// Remembered so Back can return to this screen.
		mScreenPrev = sDisplay.getCurrent();

		if (title == null) {
			title = QRes.getText("info");
		}
		// Null text or reason become a newline so the joined message keeps its layout.
		if (text == null) {
			text = "\n";
		}
		if (reason == null) {
			reason = "\n";
		}

		QMessageBox m = new QMessageBox(
			title + "\n\n" + text + "\n\n" + reason,
			cmdL, cmdR);
		sDisplay.setCurrent(m);
		m.repaint();
	}
}// QMain
