import javax.microedition.lcdui.Image;

class QRes {

	// tabelle fuer ressourcenhandler.
	// beinhaltet strings         [][0] -> ident
	//							  [][1] -> inhalt
	private static final String[][] contents = {

		{"about",
			"Yetisports Teil 3\n\n"
				+ "(c) 2004 Max Muster\n"
				+ "J2ME Port von\n"
				+ "erika m.\n\n"
				+ "Alle Rechte vorbehalten\n"
				+ "Alpenstudio\n"
				+ "studio.example\n"
				+ "www.gamesite.example\n",
		},

		{"help",
			"Hilfe\n\n"
				+ "Drück eine Taste, Yeti schwingt Pingu.\n"
				+ "Drück nochmal, Yeti wirft Pingu.\n\n"
				+ "Fünf Würfe ergeben einen Score. Die 5 besten Scores werden gespeichert.",
		},

		// question if player allows setting to active
		{"activate", "Spiel aktivieren ?"},

		// back
		{"back", "Zurück "},

		{"charge1", "Lizenzkosten\n"},
		{"charge2", "Fortfahren ?"},


		// message when enetering player name
		{"enter_nick", "Dein Nick"},

		// quit
		{"exit", "Ende"},

		// right bottom message
		{"get_info", "Lese Informationen"},

		// info
		{"info", "Information"},

		// menu 
		{"menu", "Menü"},

		{"menu_continue", "Fortfahren"},
		{"menu_new", "Neues Spiel"},
		{"menu_high", "Highscores"},
		{"menu_onl_high", "Online Highscores"},
		{"menu_help", "Hilfe"},
		{"menu_about", "Info"},

		// options
		{"menu_opt", "Optionen"},

		// not available string
		{"na", "n/a"},

		// new highscore asking for name
		{"new_high", "Neuer Highscore"},

		// contextual textlabel: nick and choose game in high score mode
		{"nick", "Nick"},

		{"no", "Nein"},
		{"ok", "OK"},

		{"opt", "Optionen"},

		{"opt_sound", "Sound"},
		{"opt_sound_on", "Sound ein"},
		{"opt_sound_off", "Sound aus"},

		{"retry", "Wiederholen"},
		{"skip", "Weiter"},

		// service not available
		{"sna", "Dienst ist derzeit nicht verfügbar."},

		// wait
		{"wait", "Bitte warten..."},

		{"yes", "Ja"},

		{"your_nick", "Dein Nick"},
		{"your_score", "Dein Score"},

		{"dsp_score_top", "Neuer Highscore"},
		{"dsp_score_high", "Nicht schlecht"},
		{"dsp_score_norm", "Da geht noch mehr"},

		{"hs_continue", "Taste drücken"},

		{"pause","Pause"},

		{"resume","Weiter"},

	};// contents


	//////////////////////////////////////////////////////
	///////////// Handle String
	//////////////////////////////////////////////////////
	public static final String getText(String Key) {

		String ret = null;
		// A null key gives null, not a text.
		if (Key == null) return null;

		int len = contents.length;

		for (int i = 0; i < len; i++) {
			if (Key.equals(contents[i][0])) {
				ret = contents[i][1];
				break;
			}
		}// for

		// Unknown keys come back unchanged, so a missing entry shows the key itself.
		if (ret == null) {
			ret = Key;
		}

		return ret;
	}// getText


	//////////////////////////////////////////////////////
	///////////// Handle Image
	//////////////////////////////////////////////////////
	public static final Image getImage(String ImageAdress) {
		Image Ret = null;
		try {
			// Any failure loading the image yields null, and callers get null back.
			Ret = Image.createImage(ImageAdress);
		} catch (Exception e) {
			Ret = null;
		}
		return Ret;
	}// getImage


}// QRes class
