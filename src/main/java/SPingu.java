/*
 * Animates the flying penguin in fixed-point world units. hit loads a start position and speed
 * from tables indexed by the hit point. tick runs the inherited accelerate and move, bounces off
 * seals and walls, records height scores and picks a direction frame, and draw maps the position
 * to the screen. Positions divide by M2S for pixels; px stays in 0 to 4000, and py grows negative
 * upwards with the ground at -100.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 
 * Pingu animation
 */
class SPingu extends QSprite {
	
	public boolean ok=true;

	/** anchor point for images */
	private static final int ANCHOR_IMG=Graphics.HCENTER|Graphics.VCENTER;
	/** anchor point for strings */
	private static final int ANCHOR_TOP_STRING=Graphics.BOTTOM|Graphics.HCENTER;

	/** frames */
	private Image[] fr = new Image[16];
	private Image   frhs;
	/** actual frame */
	private int frAct;
	private int hitpos;
	private int fa; 
	private int idx;
	private int hsDelay;
	private boolean hsDone;
	private	int hsx;
	private	int hsw=0;
	private int hsw2=0;
	private int hsh=0;
	/**
	 * Best score so far; it is static, and init does not reset it, so only the constructor clears
	 * it. A photo is shown only when a score beats it.
	 */
	private static int hsScore;
	private String actScoreStr;
	
	/** Pingu start hit positions */
	private static short[] xspeed = new short[]{ -80, -80, -60,-30 ,-5  ,  0, 5,20,40,60,100,50, 30, 10,-20,-30};		
	private static short[] yspeed = new short[]{  20, -20, -40,-70 ,-95 ,-100,-95,-80,-60,-40,  0, 50,70, 90, 80, 70};		
	private static int[] xinit = new int[]{ -460, -601, -650,-601 ,-460  ,  -249, 0,249,460,601,650,601, 460, 249,0,-249};		
	private static int[] yinit = new int[]{  460, 249, 0 ,-249 ,-460 ,-601,-650,-601,-460,-249, 0, 249,460, 601, 650, 601};		
		
	/**
	 * create the Pingu object
	 */
	public SPingu() { 
		super(); 
		for (int t=0;t<16;t++) {
			fr[t]=QRes.getImage("/p"+t+".png"); 
			if (fr[t]== null) ok=false;
		}
		if (ok) {
			frhs=QRes.getImage("/t.png"); 
			if (frhs== null) ok=false;
			else {
				hsw=frhs.getWidth();
				hsw2=hsw/2;
				hsh=frhs.getHeight();
			}
		}
		
		hsScore=0;
		
		init();
	}

	/**
	 * Initialize the object
	 */
	public void init() {
		spriteInit();
		hitpos=0;
		frAct=0;
		QSprites.sPinguPY=-100;
		hsDelay=0;
		hsDone=false;
		actScoreStr="0.0";
	}

	
	/** 
	 * Paint it
	 */
	public void draw() {
		if (QSprites.sState==QSprites.STATE_FLY) {
			// Above the camera edge the penguin stays at screen row CAM_EDGE while the background
			// scrolls. The photo image and score are shown while hsDelay counts down.
			if (py<QSprites.MCAM_EDGE) {
				if (hsDelay>0) {
					QCanvas.GC.setColor(0xFF8000);
					QCanvas.GC.drawImage(frhs,hsx,QSprites.TOP_PIX_EDGE,Graphics.TOP|Graphics.LEFT);
					QCanvas.GC.drawString(""+QSprites.sScore/10+"."+QSprites.sScore%10,hsx+hsw2,QSprites.TOP_STR_EDGE,ANCHOR_TOP_STRING);
					QCanvas.GC.setColor(0x000000);
				}
				QCanvas.GC.drawImage(fr[frAct],QSprites.WALL_BOUNCE_EDGE+px/QSprites.M2S,QSprites.CAM_EDGE,ANCHOR_IMG);
			}
			else QCanvas.GC.drawImage(fr[frAct],QSprites.WALL_BOUNCE_EDGE+px/QSprites.M2S,QSprites.SCREEN_HEIGHT+py/QSprites.M2S,ANCHOR_IMG);
		}
		QCanvas.GC.drawString(actScoreStr,0,QSprites.SCREEN_HEIGHT,Graphics.LEFT|Graphics.BOTTOM);
	}
	
	/**
	 * hit Pingu into the air
	 */
	public void hit(long hitPos) {
		hitpos=(int) hitPos;
		ay=132*40;
		// Speeds scale the table entry by 5000 and add the swing rotation. For example, index 5
		// with sRotIdx 30 gives vx 36000 and vy -500000+12000=-488000, because the rotation
		// magnitude is divided by 3 before scaling.
		vx=xspeed[hitpos]*125*40+QSprites.sRotIdx*1200;
		vy=yspeed[hitpos]*125*40;
		if (QSprites.sRotIdx<0) vy+=QSprites.sRotIdx*-1/3*1200;
		else vy+=QSprites.sRotIdx/3*1200;
		px=2000+xinit[hitpos];
		py=-1274+yinit[hitpos];
		parked=false;
		QSprites.snd.playSound_Weee();
	}		
	
	/**
	 * computes the next move
	 */
	public void tick() {
		if (py<QSprites.MCAM_EDGE) {
			// Height is shown with one decimal, so py -12345 shows as "123.4".
			if (-py/100<900) actScoreStr=""+(-py/100)+"."+(-py/10%10);
			else actScoreStr="0.0";
		}
		// score sliding window
		if ( (py<QSprites.MCAM_EDGE) && (vy<=0) && (vy>=-132*40) && !parked ) {
			// Near the top of a climb the height -py/10 is taken as the score once, and any higher
			// value re-arms this. A new best freezes motion for 40 ticks and places the photo over
			// the penguin, clamped to the screen.
			if (hsScore<-py/10) hsDone=false;
			if (!hsDone) {
				hsDone=true;
				QSprites.sScore=-py/10;
				if (hsScore<QSprites.sScore) {
					hsScore=QSprites.sScore;
					hsDelay=40;
					hsx=QSprites.WALL_BOUNCE_EDGE+px/QSprites.M2S-hsw2;
					if (hsx<0) hsx=0;
					else if (hsx>QSprites.SCREEN_WIDTH-hsw) hsx=QSprites.SCREEN_WIDTH-hsw;
					QSprites.snd.playSound_Photo();
				}
			}
		}
		// wait if true
		if (hsDelay>0) hsDelay--;
		else {
			// movements
			accelerate(1);
			move(1);
			// The clamp lets the px==0 and px==4000 checks below detect wall contact.
			if (px<0) px=0;
			if (px>4000) px=4000;
			// sound
			if (py>-100) {
				// pingu is below the 0-line
				parked=true;
				QSprites.sState=QSprites.STATE_GAME_OVER;
				QSprites.sPinguPY=-100;
				QSprites.snd.playSound_Smack();
				// next game start is done via setScore - after user pressed key 
			} else if (px<468) {
				// check for the seal on the left wall
				 idx=py/6400;
				 // The seal row index is py/6400 made positive and capped at 19. A hit lies within
				 // 335 units of that row's seal height.
				 if (idx<0) idx*=-1;
				 if (idx>19) idx=19;
				 // check if pingu hit the seal in y-direction
				 if ( (py>=SSeal.linit[idx]-335) && (py<=SSeal.linit[idx]+335) ) {
					vx=px; 
					if (vx>370) vx=370; 
					// Slower climbs get a height-based boost. At py -20000, vy becomes -204000
					// plus a quarter of the old vy, and vx is the wall distance (at most 370)
					// times 500 plus 20000.
					if (vy>-60000) {
						vy=-1000*(200-py/5000)+vy/4;
						vx*=500;
						vx+=20000;
					} else {
						vy-=50000;
						vx*=200; 
						vx+=30000;
					}
					// limit the bounce speed high up
					if (py<-40000) vy=-50000; 
					QSprites.snd.playSound_BounceL();
				} else if (px==0) {
					vx=vx*8/10*-1;
					vy+=1000;
				}
			} else if (px>3532) {
				// check for the seal on the right wall
				idx=py/6400;
				if (idx<0) idx*=-1;
				if (idx>19) idx=19;
				// check if pingu hit the seal in y-direction
				if ( (py>=SSeal.rinit[idx]-335) && (py<=SSeal.rinit[idx]+335) ) {
					vx=4000-px; 
					if (vx>370) vx=370; 
					if (vy>-60000) {
						vy=-1000*(200-py/5000)+vy/4;
						vx*=500; 
						vx+=20000;
						vx*=-1;
					} else {
						vy-=50000;
						vx*=200; 
						vx+=30000;
						vx*=-1;
					}
					// limit the bounce speed high up
					if (py<-40000) vy=-50000; 
					QSprites.snd.playSound_BounceR();
				} else if (px==4000) {
					vx=vx*8/10*-1;
					vy+=1000;
				}
			}
			// do some frame kinematics for pingu
			if (vy==0) {
				if (vx<0) frAct=12;
				else frAct=4;
			} else if (vx==0) {
				if (vy<0) frAct=0;
				else frAct=8;
			} else {
				// compute frames
				fa=vx*100/vy;
				if (fa==0) {
					if (vy>0) frAct=8;
					else frAct=0;
				} else if (vx>0) {
					if (fa>502) frAct=4;
					else if (fa>149) frAct=5;
					else if (fa>66) frAct=6;
					else if (fa>19) frAct=7;
					else if (fa>0) frAct=8;
					
					else if (fa>-19) frAct=0;
					else if (fa>-66) frAct=1;
					else if (fa>-149) frAct=2;
					else if (fa>-502) frAct=3;
					else               frAct=4;
				} else {
					if (fa>502) frAct=12;
					else if (fa>149) frAct=13;
					else if (fa>66) frAct=14;
					else if (fa>19) frAct=15;
					else if (fa>0) frAct=0;
					
					else if (fa>-19) frAct=8;
					else if (fa>-66) frAct=9;
					else if (fa>-149) frAct=10;
					else if (fa>-502) frAct=11;
					else               frAct=12;
				}
			}
		}
	}
}
