/*
 * Shows a scrollable block of text, such as help, about or the high-score list, with a back
 * command that asks the main loop to return to the menu. The constructor wraps the text in a QText
 * sized to the canvas, key presses change its scroll, and paint hands all drawing to it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class QInfo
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
	private final Command backCommand = new Command(QRes.getText("back"), Command.BACK, 0);
	private final int offset=5;

	//////////////////////////////////////////////////////
	/////////// CONSTRUCTOR
	//////////////////////////////////////////////////////

	QInfo(String info) {
		super();
		// These statics are shared by every QInfo, and each new instance overwrites them with its
		// own canvas size.
		IMAGE_WIDTH = getWidth();
		IMAGE_HEIGHT = getHeight();


		// The text is laid out once here with a five-pixel margin; the same QText is then reused
		// for every scroll step and repaint.
		txt = new QText(info, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), IMAGE_WIDTH, IMAGE_HEIGHT,offset);


		// add commands
		addCommand(backCommand);
		setCommandListener(this);
		repaint();

	}// QInfo


	//////////////////////////////////////////////////////
	/////////// COMMANDS
	//////////////////////////////////////////////////////
	// this class is the commandlistener
	public void commandAction(Command c, Displayable s) {
		// to previous screen
		if (c == backCommand) {
			QMain.setNextAction(QMain.NEXT_ACTION_MENU);
		}

	}// commandAction


	//////////////////////////////////////////////////////
	/////////// INPUT
	//////////////////////////////////////////////////////
	protected void keyPressed(int k) {
		// Down passes a step of -10 and up a step of +10; any other key changes nothing and causes
		// no repaint.
		if (getGameAction(k) == Canvas.DOWN) {
			txt.addScroll(-10);
			repaint();
		}
		if (getGameAction(k) == Canvas.UP) {
			txt.addScroll(10);
			repaint();
		}
	}// keyPressed


	//////////////////////////////////////////////////////
	/////////// OUTPUT
	//////////////////////////////////////////////////////
	protected void paint(Graphics g) {
			txt.paint(g, IMAGE_WIDTH, IMAGE_HEIGHT);

	}// paint


}// QInfo
