import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 
 * Background animation
 */
class SBg {
	
	public boolean ok=false;
	/** anchor point for images */
	private static final int ANCHOR_IMG=Graphics.TOP|Graphics.LEFT;
	
	/** number of delay states */
	private static final int DELAY_MAX=16;
	/** switch point */ 
	private static final int DELAY_SWITCH=DELAY_MAX/2;

	/** frames */
	private Image[] fr = new Image[2];

	/** Actual shift rotation delay */
	private int delay;
	
	/**
	 * create the background object
	 */
	public SBg() { 
		super(); 
		fr[0]=QRes.getImage("/w0.png"); 
		fr[1]=QRes.getImage("/w1.png"); 
		// Both frames must load.
		if (! ((fr[0]== null)|| (fr[1]== null)) ) ok=true;
	}
	
	public void init() {
		delay=0;
	}
	
	/** 
	 * Paint it
	 */
	public void draw() {
		// calc frame
		if (delay<DELAY_MAX) delay++;
		else delay=0;
		
		// delay cycles through 0..16: values 0..7 show w0 and 8..16 show w1. The image moves with
		// the camera offset.
		if (delay<DELAY_SWITCH) QCanvas.GC.drawImage(fr[0],0,QSprites.BG_Y+QSprites.sPinguOffset,ANCHOR_IMG);
		else QCanvas.GC.drawImage(fr[1],0,QSprites.BG_Y+QSprites.sPinguOffset,ANCHOR_IMG);
	}
}
