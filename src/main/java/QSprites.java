/** 
 * Helper class containing static methods to manipulate the sprite array.
 */

class QSprites {
	// define global game states
	/** Game State - idle - interrupts the animation */
	public static final int STATE_IDLE = 0;
	/** Game State - catch - Yeti catches pingu */
	public static final int STATE_CATCH = 1;
	/** Game State - swing ready - wait for user key press */
	public static final int STATE_SWING_WAIT = 2;
	/** Game State - swing - swing my swinger */
	public static final int STATE_SWING = 3;
	/** Game State - Pingu is flying through the air */
	public static final int STATE_FLY = 4;
	/** Game State - Crash */
	public static final int STATE_GAME_OVER = 10;

	/** Sceen height - used by sprites to know their boundary */
	public static final int SCREEN_HEIGHT=96;
	/** Sceen width - used by sprites to know their boundary */
	public static final int SCREEN_WIDTH=128;
	/** Pingu screen y position while the camera scrolls */
	public static final int CAM_EDGE=14;
	/** Camera offset from the edge  */
	public static final int CAM_EDGE_OFFSET=82;
	/** Top edge of pixel mode */
	public static final int TOP_PIX_EDGE=4; 
	/** Top position of the string*/
	public static final int TOP_STR_EDGE=30; 
	/** Bouncing offset of pingu on the wall */
	public static final int WALL_BOUNCE_EDGE=9;
	/** BG top start position */
	public static final int BG_Y=64;
	/** Yeti top left start position */
	public static final int YETI_X=52;
	/** Yeti top start position */
	public static final int YETI_Y=38; 
	/** Pixeltransformation factor m2s */
	public static final int M2S=36; 
	/** Scrolling edge if Pingu is falling upwards */
	public static final int MCAM_EDGE=-CAM_EDGE_OFFSET*M2S; 

	/** game score */
	public static int sScore;
	/** game state */
	public static int sState;
	/** Pingu screen offset */
	public static int sPinguOffset;
	/** Pingu Y position */
	public static int sPinguPY;
	/** Actual Yeti rotation */
	public static int sRotIdx;
	/** Actual Yeti rotation addition and sign */
	public static int sRotIdxAdd;
	/** Actual Yeti rotation count */
	public static long sRotIdxCount;
	/** Actual Yeti rotation last Yet position */
	public static int sActYetiDrawn,sActYetiDrawn1;
	/** Actual Yeti hit position */
	public static long sHitPoint;
	

	
	// an instance of all sprites used in this game
	private boolean ok=false;

	private long idledelay;
	private SBg bg;
	private SWall wall;
	private SYeti yeti;
	private SSeal seal;
	private SPingu pingu;
	/** sound wrapper - allocate it */
	public static QSound snd=null;

	/**
	 * Create all the sprites and set their initial values; 
	 */
	public QSprites() {
		// init values
		sScore=0;
		sState=STATE_IDLE;
		sPinguOffset=0;
		idledelay=0;
		sRotIdxCount=0;
		sRotIdx=0;
		// Integer division: the rotation steps by 7 per tick.
		sRotIdxAdd=85/12;
		sActYetiDrawn=0; 
		sActYetiDrawn1=0; 
		
		// create the objects
		snd=new QSound(); 
		// snd must exist before init(), which calls stopAll; sprites reach it statically.
		wall=new SWall();
		bg=new SBg();
		yeti=new SYeti();
		pingu=new SPingu();
		seal=new SSeal();
		
		// object consistency check
		if ( (bg.ok) && (wall.ok) && (yeti.ok) && (seal.ok) && (pingu.ok) ) ok=true;
		
		// 1. sprite init
		init();
	} 
	
	/**
	 * Initialize all the sprites
	 */
	public void init() {
		// ok is false when any sprite failed to load, and then every method here does nothing.
		if (!ok) return;
		
		// stop all sounds
		snd.stopAll();
		// init values
		sScore=0;
		sState=STATE_IDLE;
		sPinguOffset=0;
		// init the objects
		wall.init();
		bg.init();
		yeti.init();
		seal.init();
		pingu.init();
		// The idle timer for the automatic catch counts from this reset.
		idledelay=System.currentTimeMillis();
	}
	
	/**
	 * hit the Yeti - Sound
	 */
	public void hit() {
		if (!ok) return;
		
		// Only IDLE, SWING_WAIT and SWING react to a hit; other states ignore it.
		switch (QSprites.sState) {
			case QSprites.STATE_IDLE:
				QSprites.sState=QSprites.STATE_CATCH;
				snd.playSound_Smack();
				break;
			case QSprites.STATE_SWING_WAIT:
				QSprites.sState=QSprites.STATE_SWING;
				break;
			// Yeti frames 6..10 limit the hit point to 0-2, 3-5, 6-7, 8-11 and 12-15, e.g. frame 9
			// with 7 gives 8+7%4 = 11. Other frames pass it unchanged, so it must already be 0..15
			// for SPingu's 16-entry tables.
			case QSprites.STATE_SWING:
				// map the hit point onto the range of the drawn Yeti frame
 				if (QSprites.sActYetiDrawn1==6) QSprites.sHitPoint=(QSprites.sHitPoint%3);
 				else if (QSprites.sActYetiDrawn1==7) QSprites.sHitPoint=3+(QSprites.sHitPoint%3);
 				else if (QSprites.sActYetiDrawn1==8) QSprites.sHitPoint=6+(QSprites.sHitPoint%2);
 				else if (QSprites.sActYetiDrawn1==9) QSprites.sHitPoint=8+(QSprites.sHitPoint%4);
 				else if (QSprites.sActYetiDrawn1==10) QSprites.sHitPoint=12+(QSprites.sHitPoint%4);
 				// init the sprite
 				pingu.hit(QSprites.sHitPoint);
 				QSprites.sState=QSprites.STATE_FLY;
 				break;
 			default:
 				break;
 		}
	}
	
	
	/**
	 * Show all sprites
	 */
	public void draw() {
		if (!ok) return;
		
		// Later calls paint over earlier ones, so Pingu is drawn on top.
		wall.draw();
		seal.draw();
		bg.draw();
		yeti.draw();
		pingu.draw();
	}

	/**
	 * This method must be called in synch with the timer for animation. 
	 */
	public void tick() {
		if (!ok) return;
		
		// translated and rotated stuff
		sRotIdx+=sRotIdxAdd;
		// sRotIdx swings between -360 and 360. Each time it reaches the low end, sRotIdxCount
		// cycles through 0..6 and is added as a small phase shift.
		if (sRotIdx>360) {
			sRotIdx=360;
			sRotIdxAdd=-85/12;
		}
		if (sRotIdx<-360) {
			sRotIdx=-360;
			sRotIdxAdd= 85/12;
			sRotIdxCount++;
			if (sRotIdxCount>6) sRotIdxCount=0;
			sRotIdx+=sRotIdxCount;
		}
		// Yeti continues to hit from time to time
		if ( (sState==STATE_IDLE) && (System.currentTimeMillis()-idledelay>2000) ) {
			// The Yeti catches on its own after 2000 ms idle.
			sState=STATE_CATCH;
			snd.playSound_Smack();
		}
		
		// tick everything
		yeti.tick();
		pingu.tick();
		seal.tick();
	}
		
}
