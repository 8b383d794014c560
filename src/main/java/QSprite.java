/** 
 * Sprite class
 */

class QSprite {
	/** position x */
	public int px;
	/** position y */
	public int py;
	/** actual speed x */
	public int vx;
	/** actual speed y */
	public int vy;
	/** actual acceleration x */
	public int ax;
	/** actual acceleration y */
	public int ay;
	/** is the sprite not used? */
	public boolean parked;

	/*
	 * Constructor initializes the movement values.
	 */
	protected QSprite() { 
		super(); 

		spriteInit();
	}

	/**
	 * Initialize all movements to zero and park the sprite.
	 */
	protected void spriteInit() {
		parked=true;
		// A parked sprite sits far outside any visible range.
		px=-999999;
		py=-999999;
		vx=0;
		vy=0;
		ax=0;
		ay=0;
	}
	
	/**
	 * Moves the sprite.
	 * @param delay delay in milliseconds for the movement
	 */
	public void move(int delay) {
		if (!parked) {
			// Speeds are in units per second and delay in milliseconds, e.g. vx 5000 over 1 ms
			// moves 5 units.
			px+=(vx*delay)/1000;
			py+=(vy*delay)/1000;
			// Above MCAM_EDGE (-2952) the camera scrolls, e.g. py -3600 gives offset 3600/36-82 =
			// 18.
			if (py<QSprites.MCAM_EDGE) {
				QSprites.sPinguOffset=-py/QSprites.M2S-QSprites.CAM_EDGE_OFFSET;
			} else QSprites.sPinguOffset=0;
			QSprites.sPinguPY=py;
		}
		
	}
	
	/**
	 * Accelerates the sprite.
	 * @param delay delay in milliseconds between old and new speed values
	 */
	public void accelerate(int delay) {
		if (!parked) {
			vx=vx*993/1000*delay;
			vy=vy+ay*delay;
		}
	}
	
}
