/*
 * Fills the canvas with a background colour and draws the wall image twice on each side, stacked
 * and shifted by sPinguOffset so the walls scroll as the offset changes.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SWall {
	public boolean ok = false;

	private static final int ANCHOR_IMG = Graphics.TOP | Graphics.LEFT;

	// Wall
	private Image fr;
	private int wrx, wry, dwy;
	private int wh;

	public SWall() {
		wrx = 0;
		wry = 0;
		dwy = 0;
		wh = 0;

		fr = QRes.getImage("/wall.png");

		if (fr != null) {
			ok = true;

			wrx = QSprites.SCREEN_WIDTH - fr.getWidth();
			wry = fr.getHeight() - QSprites.SCREEN_HEIGHT;
			wh = fr.getHeight();
		}
	}

	public void init() {
		dwy = 0;
	}

	public void draw() {
		// Walls
		QCanvas.GC.setColor(0x859ef3);
		QCanvas.GC.fillRect(0, 0, QCanvas.IMAGE_WIDTH, QCanvas.IMAGE_HEIGHT);
		QCanvas.GC.setColor(0x0);

		// Java's % keeps the dividend's sign, so dwy can be negative; the copy one image height
		// above covers the gap the shift leaves.
		dwy = (QSprites.sPinguOffset%QSprites.SCREEN_HEIGHT);
		QCanvas.GC.drawImage(fr, 0, dwy-wh, ANCHOR_IMG);
		QCanvas.GC.drawImage(fr, 0, dwy, ANCHOR_IMG);
		QCanvas.GC.drawImage(fr, wrx, dwy-wh-wry, ANCHOR_IMG);
		QCanvas.GC.drawImage(fr, wrx, dwy-wry, ANCHOR_IMG);
	}
}
