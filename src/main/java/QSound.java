/** 
 * This is a sound wrapper class. If sound is not supported this is
 * an empty stub.
 */
class QSound {
	// sound flags
	public static boolean useSound=false;
	/**
	 * Every method below is empty, so playing or stopping sounds has no effect.
	 */
	public static boolean allowSound=false;
	
	/** plays the weeeee noise */
	public void playSound_Weee() {}
	/** plays the smack yeti noise */
	public void playSound_Smack() {}
	/** plays the ready noise */
	public void playSound_Ready() {}
	/** plays the photo noise */
	public void playSound_Photo() {}
	/** plays bounce noise from a wall */
	public void playSound_BounceL() {}
	/** plays bounce noise from a wall */
	public void playSound_BounceR() {}
	/** stops all running sounds */
	public void stopAll() {}
}
