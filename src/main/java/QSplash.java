import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 
 * This is a wrapper for a splashscreen.
 */
class QSplash extends Canvas implements Runnable {
	// constants
	public static int IMAGE_WIDTH;
	public static int IMAGE_HEIGHT;
	
	/** image */
	private Image img=null;

	/** 
	 * Creates a new splash screen containing an image. This class
	 * does not dispose the image.
	 * 
	 * @param img image to be displayed
	 * */
	QSplash(Image img) {
		super(); 
		
		// Taken from the canvas once and kept in statics that paint uses.
		IMAGE_WIDTH=getWidth();
		IMAGE_HEIGHT=getHeight();
		
		// info image
		this.img=img;
		
		// The timer thread starts at construction; run() always ends by requesting the menu.
		Thread th=new Thread(this);

		th.start();
	}
    
	/**
	 * Wait just for a given time.
	 * */
    public void run() {
		if (img!=null) {
			synchronized(this) {
				// Holds the lock and waits up to 3000 ms; a notify on this canvas ends it early.
				// An interrupt is ignored and still leads to the menu.
				try{ this.wait(3000);
				} catch (InterruptedException e) {}
			}
		}
		
		// set next action
		QMain.setNextAction(QMain.NEXT_ACTION_MENU);
    }    

	/** 
	 * Create a graphic
	 * @param g graphics object
	 * */
	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0,0,IMAGE_WIDTH,IMAGE_HEIGHT);
		g.setColor(0x000000);
		if (img!=null) g.drawImage(img,IMAGE_WIDTH/2,IMAGE_HEIGHT/2,Graphics.HCENTER|Graphics.VCENTER);
	}
}
