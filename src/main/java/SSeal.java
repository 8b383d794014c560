/*
 * Places and animates two left and two right seal sprites along the walls as the climb progresses.
 * The constructor sets ok only when all six frames load, init resets the frames, and tick must run
 * before each draw because it computes the rows and frame indices that draw uses.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SSeal {
	public boolean ok = false;

	private static final int ANCHOR_IMG = Graphics.TOP | Graphics.LEFT;

	// Seal
	private Image[] frl = new Image[3];
	private Image[] frr = new Image[3];
	private int frActl0, frActl1;
	private int frActr0, frActr1;
	private int srx, sh;
	/**
	 * Seal heights in the same units as sPinguPY; consecutive entries are 6400 apart, which
	 * matches the divisor tick uses to pick an entry.
	 */
	public static int[] linit = {-1260, -7660, -14060, -20460, -26860, -33260, -39660, -46060, -52460, -58860, -65260, -71660, -78060, -84460, -90860, -97260, -103660, -110060, -116460, -122860};
	public static int[] rinit = {-4060, -10460, -16860, -23260, -29660, -36060, -42460, -48860, -55260, -61660, -68060, -74460, -80860, -87260, -93660, -100060, -106460, -112860, -119260, -125660};
	private int ply0, ply1;
	private int pry0, pry1;
	private int idx;

	private final int xoffset = 3;

	public SSeal() {
		srx = 0;
		sh = 0;

		frl[0] = QRes.getImage("/sl0.png");
		frl[1] = QRes.getImage("/sl1.png");
		frl[2] = QRes.getImage("/sl2.png");
		frr[0] = QRes.getImage("/sr0.png");
		frr[1] = QRes.getImage("/sr1.png");
		frr[2] = QRes.getImage("/sr2.png");

		if (frl[0] != null && frl[1] != null && frl[2] != null
				&& frr[0] != null && frr[1] != null && frr[2] != null) {
			ok = true;

			// Right seals keep the same xoffset margin from the right edge that left seals keep
			// from the left edge.
			srx = QSprites.SCREEN_WIDTH - frr[0].getWidth() - xoffset;
			sh = frr[0].getHeight() / 2;
		}
	}

	public void init() {
		idx = 0;

		frActl0 = 1;
		frActr0 = 1;

		frActl1 = 1;
		frActr1 = 1;
	}

	public void draw() {
		// First pair of seals
		QCanvas.GC.drawImage(frl[frActl0], xoffset, ply0, ANCHOR_IMG);
		QCanvas.GC.drawImage(frr[frActr0], srx, pry0, ANCHOR_IMG);

		// Second pair of seals
		QCanvas.GC.drawImage(frl[frActl1], xoffset, ply1, ANCHOR_IMG);
		QCanvas.GC.drawImage(frr[frActr1], srx, pry1, ANCHOR_IMG);
	}

	public void tick() {
		// Picks the table entry for Pingu's height: for example, sPinguPY of -13000 gives -2,
		// which becomes 2; anything past the last entry is clamped to 19.
		idx = QSprites.sPinguPY / 6400;
		if (idx < 0) idx *= -1;
		if (idx > 19) idx = 19;

		pry0 = QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset+rinit[idx]/QSprites.M2S - sh;
		// Next, the frame is 2 when sPinguPY is under the seal's value minus 335, 1 within 335 of
		// it, and 0 otherwise; with -13000 against linit[2] of -14060 the value exceeds -13725,
		// giving frame 0.
		ply0 = QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset+linit[idx]/QSprites.M2S - sh;

		// animation by Pingu's position
		if(QSprites.sPinguPY < (linit[idx]-300-35)) {
			frActl0 = 2;
		}
		else if((QSprites.sPinguPY >= (linit[idx]-300-35)) && (QSprites.sPinguPY <= (linit[idx]+300+35))) {
			frActl0 = 1;
		}
		else {
			frActl0 = 0;
		}

		if(QSprites.sPinguPY < (rinit[idx]-300-35)) {
			frActr0 = 2;
		}
		else if((QSprites.sPinguPY >= (rinit[idx]-300-35) && (QSprites.sPinguPY <= (rinit[idx]+300+35)))) {
			frActr0 = 1;
		}
		else {
			frActr0 = 0;
		}

		// The second left seal uses the next entry; at entry 19 there is none, so it copies the
		// first.
		idx++;
		if(idx <= 19) {
			ply1 = QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset+linit[idx]/QSprites.M2S - sh;

			// animation by Pingu's position
			if(QSprites.sPinguPY < (linit[idx]-300-35)) {
					frActl1 = 2;
			}
			else if((QSprites.sPinguPY >= (linit[idx]-300-35)) && (QSprites.sPinguPY <= linit[idx]+300+35)) {
					frActl1 = 1;
			}
			else {
					frActl1 = 0;
			}
		}
		else {
			ply1 = ply0;

			// animation by Pingu's position
			frActl1 = frActl0;
		}

		// Steps from idx+1 back to idx-1, so the second right seal uses the previous entry and
		// copies the first when idx was 0.
		idx -= 2;
		if(idx >= 0) {
			pry1 = QSprites.SCREEN_HEIGHT+QSprites.sPinguOffset+rinit[idx]/QSprites.M2S - sh;

			// animation by Pingu's position
			if(QSprites.sPinguPY < (rinit[idx]-300-35)) {
					frActr1 = 2;
			}
			else if((QSprites.sPinguPY >= (rinit[idx]-300-35) && (QSprites.sPinguPY <= (rinit[idx]+300+35)))) {
					frActr1 = 1;
			}
			else {
					frActr1 = 0;
			}
		}
		else {
			pry1 = pry0;

			// animation by Pingu's position
			frActr1 = frActr0;
		}
	}
}
