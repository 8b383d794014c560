/** 
 * Post all high scores in a thread
 */

class QThreadPostScore extends Thread {
	private final QMain parent;
	private boolean silent;

	/**
	 * construct the new threads
	 * @param parent invoking thread
	 * @param silent if true, the method tries to silently post data
	 */
	public QThreadPostScore(QMain parent, boolean silent) {
		super();
		this.parent=parent;
		this.silent=silent;
	}

	/**
	 * post the data
	 * */
	public void run() {
		// An interrupted sleep counts as failure, and nothing is posted.
		boolean ok=true;
		
		// get some time, at least 1 second
		try { sleep(1000);
		} catch(InterruptedException e) { ok=false; }
	
		// post all dirty scores
		for (int t=0;ok && (t<QScore.NUM_RECORDS);t++) {
			if (QScore.isDirty(t)) {
				// call the mainMIDLet to post the score
				if (!parent.postScore(QScore.getScoreName(t),QScore.getScore(t))) ok=false;
				// clear the dirty mark of the posted score
				else {
					// A posted score loses its dirty mark so it is not sent again; the first
					// failed post stops the loop and leaves later scores dirty.
					QScore.setDirty(t,0);
					continue;
				}
				break;
			}
		}
		
		if (!ok) {
			// Silent runs never report failure.
			if (!silent) QMain.setNextAction(QMain.NEXT_ACTION_POST_SCORE_FAILED);
		}
	}
}
