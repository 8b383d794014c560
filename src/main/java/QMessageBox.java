/*
 * Displays a message text in a QText view with up to two optional soft commands, and maps
 * whichever one is pressed to a next action for the main loop. The command objects are static, so
 * callers pass these same instances and commandAction can match them by identity.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class QMessageBox
	extends Canvas
	implements CommandListener {

	//////////////////////////////////////////////////////
	/////////// CLASS VARIABLES
	//////////////////////////////////////////////////////
	// screen dimensions
	public static int IMAGE_WIDTH;
	public static int IMAGE_HEIGHT;
	private QText txt = null;

	// commands
	public static final Command backCommand = new Command(QRes.getText("back"), Command.BACK, 0);
	public static final Command acceptCommand = new Command(QRes.getText("yes"), Command.SCREEN, 0);
	public static final Command declineCommand = new Command(QRes.getText("no"), Command.SCREEN, 1);
	public static final Command retryCommand = new Command(QRes.getText("retry"), Command.SCREEN, 0);
	public static final Command exitCommand = new Command(QRes.getText("exit"), Command.SCREEN, 1);
	private Command cmd1;
	private Command cmd2;
	private String skl;
	private String skr;
	/**
	 * Margin handed to QText when it lays out the message.
	 */
	private final int offset=10;

	//////////////////////////////////////////////////////
	/////////// CONSTRUCTOR
	//////////////////////////////////////////////////////
	// null fuer no command
	QMessageBox(String message, Command cmdleft, Command cmdright) {
		super();
		IMAGE_WIDTH = getWidth();
		IMAGE_HEIGHT = getHeight();
		txt = new QText(message, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), IMAGE_WIDTH, IMAGE_HEIGHT, offset);

		// A null command adds nothing, so that side has no soft key and its label is a single
		// space; with both null, as for the wait message, the box offers no command at all.
		if (cmdleft!=null){
			skl=cmdleft.getLabel();
			cmd1=cmdleft;
			addCommand(cmd1);
		}else {
			skl = " ";
			cmd1 = null;
		}

		if (cmdright!=null){
			skr=cmdright.getLabel();
			cmd2=cmdright;
			addCommand(cmd2);
		}else {
			skr = " ";
			cmd2 = null;
		}

		setCommandListener(this);
	}// QMessageBox


	//////////////////////////////////////////////////////
	/////////// COMMANDS
	//////////////////////////////////////////////////////
	// this class is the commandlistener
	public void commandAction(Command c, Displayable s) {
		// to previous screen
		if (c == backCommand) {
			// Back makes the main loop reopen the screen that was current before the box was
			// shown.
			QMain.setNextAction(QMain.NEXT_ACTION_CONTINUE_APP_MB);
		} else if (c == acceptCommand) {
			QMain.setNextAction(QMain.NEXT_ACTION_OBTAIN_LICENSE);
		} else if (c == declineCommand) {
			QMain.setNextAction(QMain.NEXT_ACTION_MENU);
		} else if (c == retryCommand) {
			QMain.setNextAction(QMain.NEXT_ACTION_NEW_GAME);
		} else if (c == exitCommand) {
			QMain.setNextAction(QMain.NEXT_ACTION_QUIT);
		}
	}// commandAction


	//////////////////////////////////////////////////////
	/////////// OUTPUT
	//////////////////////////////////////////////////////
	protected void paint(Graphics g) {
			// The size stored at construction is used here, not the size of the Graphics passed
			// in.
			txt.paint(g, IMAGE_WIDTH, IMAGE_HEIGHT);
	}// paint
}// QMessageBox
