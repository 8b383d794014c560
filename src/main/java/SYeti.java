/*
 * Loads eleven yeti frames and steps through them by QSprites.sState: frame 0 while idle, flying
 * or game over, frames up to 5 during the catch, and a loop of frames 6 to 10 during the swing.
 * draw records the frame shown in sActYetiDrawn, stamps dt0 and draws a red line whose tilt
 * follows sRotIdx.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SYeti {
	public boolean ok = true;

	private static final int ANCHOR_IMG = Graphics.TOP | Graphics.LEFT;

	// Animation
	private static final int DELAY_CATCH = 4;
	private static final int DELAY_SWING = 2;

	// Yeti
	private Image[] fr = new Image[11];
	private int frAct;
	private int delay;

	public static long dt0 = 0;

	public SYeti() {
		for (int i = 0; i < 11; i++) {
			fr[i] = QRes.getImage("/y" + i + ".png");

			if(fr[i] == null)
				ok = false;
		}

		init();
	}

	public void init() {
		// Yeti
		frAct = 0;
		delay = 0;

		dt0 = 0;
	}

	public void draw() {
		// Yeti
		QCanvas.GC.drawImage(fr[frAct], QSprites.YETI_X, QSprites.YETI_Y+QSprites.sPinguOffset, ANCHOR_IMG);
		QSprites.sActYetiDrawn=frAct;
		dt0 = System.currentTimeMillis();
		QCanvas.GC.setColor(0xff5050);
		// With k = (sRotIdx+360)/72, the line runs from base-(10-k) at x 108 to base-k at x 123,
		// so sRotIdx 0 (k 5) is level; the second line sits one pixel off at each end.
		QCanvas.GC.drawLine(108, QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset-(10-(QSprites.sRotIdx+360)/72), 123, QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset-(QSprites.sRotIdx+360)/72);
		QCanvas.GC.drawLine(108, QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset-(9-(QSprites.sRotIdx+360)/72), 123, QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset-1-(QSprites.sRotIdx+360)/72);
		QCanvas.GC.setColor(0x0);
	}

	public void tick() {
		if(QSprites.sState == QSprites.STATE_IDLE || QSprites.sState == QSprites.STATE_FLY || QSprites.sState == QSprites.STATE_GAME_OVER) {
			frAct=0;
		}
		else if(QSprites.sState == QSprites.STATE_CATCH) {
			// Yeti animation
			if(delay < DELAY_CATCH) {
				delay++;
			}
			else {
				delay = 0;
			}
			// Yeti animation
			if(frAct < 5) {
				// delay cycles from 0 to 4, so frAct advances every fifth tick; once it reaches 5,
				// the next tick switches to STATE_SWING_WAIT.
				if(delay == DELAY_CATCH) {
					frAct++;
				}
			}
			else {
				QSprites.sState = QSprites.STATE_SWING_WAIT;
				QSprites.snd.playSound_Ready();
				delay = 0;
			}
		}
		else if(QSprites.sState == QSprites.STATE_SWING) {
			// Yeti
			if(delay < DELAY_SWING) {
				delay++;
			}
			else {
				delay = 0;
			}
			// Yeti
			if(frAct < 10) {
				// Same cycle with a three-tick step; after frame 10 the swing loops back to frame
				// 6.
				if(delay == DELAY_SWING) {
					frAct++;
				}
			}
			else {
				frAct = 6;
			}
		}
	}
}
