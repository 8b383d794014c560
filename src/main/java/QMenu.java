/*
 * Builds the main menu list and turns a selection into a next action for the main loop. A continue
 * entry sits at index 0 only while a game is paused, so commandAction shifts indices to keep one
 * mapping for both layouts.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class QMenu
	extends List
	implements CommandListener {

	private final Command exitCommand = new Command(QRes.getText("exit"), Command.EXIT, 0);
	private boolean gameactive=false;

	QMenu() {
		super(QRes.getText("menu"), List.IMPLICIT);
		append(QRes.getText("menu_new"), null);
		append(QRes.getText("menu_high"), null);
		append(QRes.getText("menu_help"), null);
		append(QRes.getText("menu_about"), null);
		append(QRes.getText("exit"), null);

		addCommand(exitCommand);
		// set select command
		setCommandListener(this);
	}// QMenu

	public void setGameActive(boolean active){
		// The flag stops the continue entry from being inserted or deleted twice when this is
		// called repeatedly with the same value.
		if (active==true && gameactive==false){
			gameactive=true;
			 insert(0, QRes.getText("menu_continue"), null);
		}else if (active==false && gameactive==true ){
			gameactive=false;
			delete(0);
		}
	}// setGameActive

	public void commandAction(Command c, Displayable d) {
		// select ?
		if (c == SELECT_COMMAND) {

			int select = getSelectedIndex();
			if (select == -1) return;
			// Without the continue entry the list starts at New Game, so index 0 becomes 1; for
			// example, picking Highscores at index 1 yields 2, the high-score action.
			if (gameactive==false) select++;

			if (select == 0) {                // Continue Game
				QMain.setNextAction(QMain.NEXT_ACTION_CONTINUE_GAME);
			} else if (select == 1) {        // New Game
				QMain.setNextAction(QMain.NEXT_ACTION_NEW_GAME);
			} else if (select == 2) {
				QMain.setNextAction(QMain.NEXT_ACTION_HIGH);
			} else if (select == 3) {
				QMain.setNextAction(QMain.NEXT_ACTION_HELP);
			}else if (select == 4) {
				QMain.setNextAction(QMain.NEXT_ACTION_ABOUT);
			}else if (select == 5) {
				QMain.setNextAction(QMain.NEXT_ACTION_QUIT);
			}
		} else if (c == exitCommand) {
			QMain.setNextAction(QMain.NEXT_ACTION_QUIT);
		}

	}// commandAction

}// QMenu
