import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** 
 * This is a high score wrapper class.
 * It only has static methods. Its usage is:
 * </br> 1. Call {@link #initialize()} to load the stored scores
 * </br> 2. Call {@link #setScore(String, int, int)} to set new scores
 * </br> 3. Call {@link #getScoreName(int)} and {@link #getScore(int)}
 * </br> 4. Call {@link #save()} if all high scores are set to fill the store
 * */
class QScore {
	// constants to access the data structures
	/** number of records stored in this {@link QScore} instance */
	public static final int NUM_RECORDS=5;
	/** RMS name */
	private static final String RMS_NAME="PinguScores";
		
	/** record store */
	private static RecordStore rs=null;
	/** number of scored points for each record */
	private static int scoreScore[]=new int[NUM_RECORDS];
	/** member dirty flag for each record*/
	private static int scoreDirty[]=new int[NUM_RECORDS];
	/** names for each record*/
	private static String scoreName[]=new String[NUM_RECORDS];

	// hidden constructor
	private QScore() {}
	
	/** 
	 * Initialize from RMS
	 * */
	public static void initialize() {
		// initialize data
		for (int t=0;t<NUM_RECORDS;t++) {
			// Zero marks an empty slot, so a store that fails to open or read leaves an empty
			// table with 'n/a' names.
			scoreScore[t]=0;
			scoreDirty[t]=0;
			scoreName[t]=QRes.getText("n/a");
		}
		// close the RMS
		close();
		// open the RMS if possible - on failure close it
		if (!init()) close();
		// read the RMS if possible and filled with data - on failure close it
		else if (!read()) close();
	}
	
	/** 
	 * Save data to store
	 * 
	 * */
	public static void save() {
		// save everything to RMS - errors are thrown away
		write(true);
		// close the RMS
		close();
	}
	
	/** 
	 * Set a new high score, if an entry with a bad or no name 
	 * is set, then a 'n/a' is used as its short name
	 * 
	 * @param name short person name
	 * @param score number of scored points
	 * @param dirty member dirty flag
	 */
	public static void setScore(String name,int score,int dirty) {
		// Slots stay sorted highest first. A new score goes above the first strictly smaller
		// entry, so it ranks below older equal scores, and a score beating no slot is dropped.
		for (int t=0;t<NUM_RECORDS;t++) {
			if (score>scoreScore[t]) {
				// copy the lower entries
				for (int u=NUM_RECORDS-1;u>t;u--) {
					// Only filled slots move down and the last entry falls off, e.g. [50,30,0,0,0]
					// plus 40 gives [50,40,30,0,0].
					if (scoreScore[u-1]>0) {
						scoreName[u]=scoreName[u-1];
						scoreScore[u]=scoreScore[u-1];
						scoreDirty[u]=scoreDirty[u-1];
					}
				}
				// set new highscore value
				scoreName[t]=(name!=null?name:QRes.getText("n/a"));
				scoreScore[t]=score;
				scoreDirty[t]=dirty;
				break;
			}
		}		
	}
	/** 
	 * Set member dirty flag
	 */
	public static void setDirty(int which,int dirty) {
		// Indexes outside 0..NUM_RECORDS-1 are ignored.
		if ((which>=0) && (which<NUM_RECORDS)) scoreDirty[which]=dirty;
	}
	/** 
	 * Get member dirty flag
	 */
	public static boolean isDirty(int which) {
		if ((which>=0) && (which<NUM_RECORDS)) 
			if (scoreDirty[which]!=0) return true;
			else return false;
		else return false;
	}
	/** 
	 * read a score
	 */
	public static int getScore(int which) {
		// Out-of-range indexes read like an empty slot.
		if ((which>=0) && (which<NUM_RECORDS)) return scoreScore[which];
		else return 0;
	}
	/** 
	 * read a score name
	 */
	public static String getScoreName(int which) {
		if ((which>=0) && (which<NUM_RECORDS)) return scoreName[which];
		else return QRes.getText("n/a");
	}
	/** 
	 * Am I high score set?
	 * 
	 * @param score number of scored points to check against
	 * @return false if not a high score
	 */
	public static boolean isHighScore(int score) {
		// Uses the same strict comparison as setScore, so true means setScore will store the
		// score; zero and negative scores never qualify.
		if (score>0)
			for (int t=0;t<NUM_RECORDS;t++) 
				if (score>scoreScore[t]) 
					return true;
		return false;
	}
	
	/**
	 * Open record store
	 * @return success flag
	 */
	private static boolean init() {
		boolean ok=true;
		
		// A store without exactly NUM_RECORDS records is deleted and refilled from the current
		// arrays, so record IDs 1..NUM_RECORDS always match slots 0..NUM_RECORDS-1.
		try {
			// open the record store
			rs=RecordStore.openRecordStore(RMS_NAME,true);
			// check number of records
			if (rs.getNumRecords()!=NUM_RECORDS) {
				// close the recordstore
				rs.closeRecordStore();
				// Cleared before deleting so a failure below never leaves rs pointing at a closed
				// store.
				rs=null;
				// remove old records and reopen the record store
				RecordStore.deleteRecordStore(RMS_NAME);
				// The recreated store starts empty, so addRecord in write(false) hands out IDs 1
				// to NUM_RECORDS in slot order.
				rs=RecordStore.openRecordStore(RMS_NAME,true);
				// write new default entries
				ok=write(false);
			}
		} catch(RecordStoreException e) { ok=false; }
		// On false the caller closes the store and keeps the defaults.
		return ok;
	}

	/** 
	 * Read all records
	 * @return success flag
	 */
	private static boolean read() {
		boolean ok=true;
		// Reading needs an open store.
		if (rs==null) ok=false;
		else {
		    ByteArrayInputStream bastr=null;   
		    DataInputStream distr=null;
			// read all records
			for (int t=0;t<NUM_RECORDS;t++) 
				if (ok) try {
					// RMS record IDs start at 1, so slot t lives in record t+1.
					bastr=new ByteArrayInputStream(rs.getRecord(t+1));
					distr=new DataInputStream(bastr);
					try {
						// Field order (score, dirty flag, UTF name) must match write().
						scoreScore[t]=distr.readInt();
						scoreDirty[t]=distr.readInt();
						scoreName[t]=distr.readUTF();
					} catch(IOException e) { ok=false; }
				} catch(RecordStoreException e) { ok=false; }
		}
		
		// The first failure stops reading; slots already read keep their stored values, later ones
		// keep the defaults.
		return ok;
	}
	
	/** 
	 * Write all records or update them
	 * @param replace if true then replace existing records
	 * @return success flag
	 */
	private static boolean write(boolean replace) {
		boolean ok=true;
		if (rs==null) ok=false;
		else {
		    ByteArrayOutputStream bastr=null;   
		    DataOutputStream distr=null;

		    // write all records
			for (int t=0;t<NUM_RECORDS;t++) {
				// After the first failure the remaining slots are skipped.
				if (ok) {
					bastr=new ByteArrayOutputStream();
					distr=new DataOutputStream(bastr);
					try {
						distr.writeInt(scoreScore[t]);
						distr.writeInt(scoreDirty[t]);
						distr.writeUTF(scoreName[t]);
					} catch(IOException e) { ok=false; }
					if (ok) {
						byte[] tmp=bastr.toByteArray();
						try {
							// Replace mode overwrites IDs 1..NUM_RECORDS in place; add mode is
							// only for a freshly created store.
							if (replace) rs.setRecord(t+1,tmp,0,tmp.length);
							else rs.addRecord(tmp,0,tmp.length);
						} catch(RecordStoreException e) { ok=false; }
					}
				}
			}
		}
		return ok;
	}

	/**
	 * Close record store
	 * */
	private static void close() {
		if (rs!=null) {
			try { rs.closeRecordStore();
			} catch(RecordStoreException e) {}
			// Nulled even when closing fails, so later read or write calls see no store.
			rs=null;
		}
	}

}
