import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class QCanvas
	extends Canvas
	implements CommandListener, Runnable {

	public static Graphics GC = null;
	public static int IMAGE_WIDTH;
	public static int IMAGE_HEIGHT;
	public static int HIGHSCORE = 0;

	// groesse des spiels
	private int actGameNum = 0;
	private final int MAX_GAME_NUM = 5;

	// rate
	private final int MILLIS_PER_TICK = 40;
	public static long TT = 0; // aktuelle zeit
	private static long T0 = 0;

	// fonts
	private final Font GAME_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private final Font TEXT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	// commands
	private final  Command backCommand = new Command(QRes.getText("back"), Command.BACK, 0);

	// animation
	private volatile Thread animation = null;
	private QSprites sprites = null; // the game
	private boolean keyHit = false;

	// high scores
	private String l1;
	private String l2;
	private String l3;
	private boolean bShowScore = false;

	//on hold
	private boolean hold = false;


	// CONSTRUCT
	QCanvas() {
		super();
		IMAGE_WIDTH = getWidth();
		IMAGE_HEIGHT = getHeight();

		// inst game sprites class
		sprites = new QSprites();

		// add commands
		addCommand(backCommand);

		// if we want commands
		setCommandListener(this);

	}    // QCanvas: construct


	////////////////////////////////////////////////////////////
	// PRIVATE METHODS
	////////////////////////////////////////////////////////////

	// MAIN-LOOP
	public void run() {
		// run the cycle until the game is over

		// grab the current thread
		Thread cur = Thread.currentThread();
		long elapsed_last = 0;
		long wait_last = 0;

		try {

			// The loop runs only while this thread is the current animation thread; stop() or a
			// later start() makes it fall out at its next check.
			while (cur == animation) {

				// aktuelle zeit ermitteln
				long elapsed = System.currentTimeMillis();

				// am und neu zeichnen
				if (isShown()) {
					// ingame output
					tick();
					repaint();

				}

				// delay
				elapsed = System.currentTimeMillis() - elapsed;

				// Each tick targets 40 ms: a 15 ms frame waits 25 ms, while a frame at or over 40
				// ms only yields.
				if (elapsed < MILLIS_PER_TICK) {
					// wait() needs the canvas monitor, the same one start(), stop() and pause()
					// lock.
					synchronized (this) {
						wait(MILLIS_PER_TICK - elapsed);
					}
				} else {
					Thread.yield();
				}

			}

		} catch (InterruptedException e) {
		}


	}    // run


	// COMMANDS
	// this class is the commandlistener
	public void commandAction(Command cmd, Displayable disp) {

		// back to title screen
		if (cmd == backCommand) {
			stop();
			QMain.setNextAction(QMain.NEXT_ACTION_PAUSE_GAME);
		}

	}    // commandAction


	// KEYS
	protected void keyPressed(int key) {


		// A key press while paused only lifts the pause and is not passed on as a game key.
		if (hold == true){
			hold=false;
			return;
		}
		// keys werden nur gewertet wenn wir nicht die score-anzeige haben
		if (bShowScore == true) {
			bShowScore = false;
			return;
		}

		// keyHit stays set until tick() hands it to sprites.hit(), so presses in between are
		// dropped.
		if (keyHit == true) { // beim verarbeiten der taste darf kein neuer request rein
			return;
		}

		// spielt yeti musik
		if (QSprites.sState == QSprites.STATE_SWING) {

			// wurde fehlstart gedrueckt?
			QSprites.sHitPoint = (System.currentTimeMillis() - SYeti.dt0);
			QSprites.sActYetiDrawn1 = QSprites.sActYetiDrawn;
			// taste nur im gueltigen zeitfenster werten
			if ((QSprites.sActYetiDrawn1 >= 6)
				&& (QSprites.sHitPoint < 5000L)
				&& (QSprites.sHitPoint > -1))
			{
				// In STATE_SWING a press counts only once sActYetiDrawn is at least 6 and 0 to
				// 4999 ms after SYeti.dt0; other presses are ignored.
				keyHit = true;
			}
		} else {
			keyHit = true;
		}

	}    // keyPressed


	/////////////////////////////////////////////////////////
	// UPDATE DISPLAY METHOD
	/////////////////////////////////////////////////////////

	protected void paint(Graphics g) {

		// set the game graphics context
		GC = g;
		GC.setFont(GAME_FONT);
		GC.setColor(0);

		// update the game
		sprites.draw();


		// hg score output
		if (bShowScore == true) {

			// The box takes the wider of l1 and l3 plus 4; l2 is not measured.
			int ww = GAME_FONT.stringWidth(l3);
			if (ww < GAME_FONT.stringWidth(l1)) {
				ww = GAME_FONT.stringWidth(l1);
			}

			ww += 4;

			// Three text rows plus 9 and a 4 px border; with a 12 px font hh is 49 and the rows
			// start at yp+2, yp+18 and yp+36.
			int hh = 3 * GAME_FONT.getHeight() + 9;
			hh += 4;

			int xp = (IMAGE_WIDTH - ww) / 2;
			int yp = (IMAGE_HEIGHT - hh) / 2;

			GC.setColor(0);
			GC.fillRect(xp, yp, ww, hh);
			GC.setColor(0xFF0000);
			GC.drawRect(xp, yp, ww, hh);
			GC.drawString(l1, IMAGE_WIDTH / 2, 2 + yp, Graphics.HCENTER | Graphics.TOP);
			GC.drawString(l2, IMAGE_WIDTH / 2, 2 + yp + hh / 3, Graphics.HCENTER | Graphics.TOP);
			// Integer division comes first: for hh 49, hh / 3 * 2 is 32.
			GC.drawString(l3, IMAGE_WIDTH / 2, 4 + yp + hh / 3 * 2, Graphics.HCENTER | Graphics.TOP);

		}

		// game pausiert
		if (hold==true){
			int ww = 4+GAME_FONT.stringWidth(QRes.getText("menu_continue"));
			int hh = 4+GAME_FONT.getHeight();

			int tx = (IMAGE_WIDTH-ww)/2;
			int ty = (IMAGE_HEIGHT-hh)/2;

			GC.setColor(0x00FFFFFF);
			GC.fillRect(tx, ty, ww, hh);
			GC.setColor(0x000000FF);
			GC.drawRect(tx, ty, ww, hh);
			GC.drawString(QRes.getText("menu_continue"), IMAGE_WIDTH / 2, ty + 2, Graphics.HCENTER | Graphics.TOP);
		}


		// level output
		GC.setFont(TEXT_FONT);
		GC.setColor(0);
		// actGameNum is 0-based, so the first game shows "1 / 5".
		GC.drawString((actGameNum + 1) + " / " + MAX_GAME_NUM, 2, 2, Graphics.LEFT | Graphics.TOP);

	}    // paint


	/////////////////////////////////////////////////////////
	// PUBLIC METHODS
	/////////////////////////////////////////////////////////

	public synchronized void start() {

		// A second start() replaces the field, and the earlier thread ends at its next loop check.
		animation = new Thread(this);
		// "this" particular object is "running" it
		animation.start();

	} // start


	public synchronized void stop() {

		// Clearing the field does not interrupt the thread; run() ends at its next check.
		animation = null;

	} // stop


	// erzeugt labels fuer die high score aufstellung
	// erzeugt textmeldung die ausgegeben wird
	private void enableShowScore(int score) {

		bShowScore = true;
		l3 = QRes.getText("hs_continue");

		// Scores are kept in tenths: 123 prints as "12.3".
		String scoreText = "" + score / 10 + "." + score % 10;
		l2 = " " + scoreText + " ";

		l1 = QRes.getText("dsp_score_norm");
		// check for number 1
		if (score == QScore.getScore(0)) {
			l1 = QRes.getText("dsp_score_top");
		} else {
			// check if its within the top scores
			for (int i = 1; i < QScore.NUM_RECORDS; i++) {
				if (score == QScore.getScore(i)) {
					l1 = QRes.getText("dsp_score_high");
					break;
				}
			}
		}
	}

	public synchronized void pause(boolean holdon) {
		hold = holdon;
	}

	public void continueGame() {
	}    // continueGame

	public void init() {
		actGameNum = 0;
		HIGHSCORE = 0;
		keyHit = false;
		sprites.init();
	}    // init


	private void tick() {


		// While paused or showing the score, sprites do not tick and the game stands still.
		if (hold == true) {
			return;
		}

		// irgendeine taste um die anzeige der letzten punktzahl zu beenden
		if (bShowScore == true) {
			return;
		}

		// level complete, bw. dropped
		if (QSprites.sState == QSprites.STATE_GAME_OVER) {
			// reset key!!!
			keyHit = false;

			// naechsets level laden / beenden / high score. anzeigen


			actGameNum++;

			// HIGHSCORE sums sScore over all MAX_GAME_NUM games.
			HIGHSCORE += QSprites.sScore;

			if (actGameNum < MAX_GAME_NUM) {
				sprites.init();
			} else {


				// highscore speichern
				QScore.setScore(QMain.sNick, HIGHSCORE, 1);
				// The score is stored before it is ranked here. init() clears HIGHSCORE only
				// afterwards, and bShowScore stays set until the next key.
				enableShowScore(HIGHSCORE);
				init(); // reset spiel

				QMain.setNextAction(QMain.NEXT_ACTION_POST_SCORE);
			}

		}    // level complete

		else if (keyHit == true) {
			keyHit = false;
			sprites.hit();
		}

		sprites.tick();

	}    // tick


}    // QCanvas
