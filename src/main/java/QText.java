/*
 * Converts a string into display lines. Whitespace is simplified first, then the text is split at
 * each newline and each piece is word-wrapped to the pixel width. The constructor sets dy, the
 * scroll limit, from the line count. addScroll keeps the vertical offset near the range -dy to 0,
 * and paint draws the lines centred in white on black, shifted by that offset.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * This text wrapper generates lines from a given string.
 * A word breaking algorithm is used.
 */
class QText {
	private Font fnt=Font.getDefaultFont();
	private int width=50;
	private int offset=0;
	private int scrolloffset=0;
	private Vector lines=new Vector();
	private int dy;
	
	/**
	 * A null font keeps the default font, a width of 50 or less keeps 50, and a non-positive
	 * offset keeps 0.
	 */
	QText(String txt,Font fnt,int width,int yskip,int offset) {
		if (fnt!=null) this.fnt=fnt;
		if (width>50) this.width=width;
		if (offset>0) this.offset=offset;
		
		txt=simplifyWhiteSpace(txt);
		if (txt==null) lines.addElement(" ");
		else {
			int tlen=txt.length();
			StringBuffer line=new StringBuffer(tlen);
			for (int t=0;t<tlen;t++) {
				char actch=txt.charAt(t);
				if (actch=='\n') {
					wordWrap(line.toString().trim());
					line.delete(0,tlen);
				}
				else line.append(actch);
			}
			wordWrap(line.toString().trim());
		}
		// Total height of the lines with 2 pixels of spacing each, plus offset, minus yskip, plus
		// 20. For example, 10 lines of a 12-pixel font with offset 5 and yskip 96 give
		// 140+5-96+20=69.
		dy=lines.size()*(this.fnt.getHeight()+2)+offset-yskip+20;
	}
	
	/** used to seperate the string in several lines */
	private void wordWrap(String txt) {
		if (txt.length()==0) lines.addElement(" ");
		else {
			int tlen=txt.length();
			StringBuffer line=new StringBuffer(tlen);
			int ll,lw,rw;
			ll=rw=lw=0;
			for (int t=0;t<tlen;t++) {
				char actch=txt.charAt(t);
				// compute line width
				rw=fnt.charWidth(actch);
				// Breaks at the last space in the buffer, or cuts the whole buffer if it holds no
				// space. The text after the space starts the next line, and its measured width
				// replaces lw.
				if (lw+rw>width) {
					String tmp=line.toString();
					int pos=tmp.lastIndexOf(' ');
					if (pos==-1) pos=tmp.length();
					lines.addElement(tmp.substring(0,pos).trim());
					line.delete(0,tlen);
					line.append(tmp.substring(pos,tmp.length()).trim());
					lw=fnt.stringWidth(tmp.substring(pos,tmp.length()).trim());
				}
				lw+=rw;
				line.append(actch);
			}
			String tmp=line.toString().trim();
			if (tmp.length()>0) lines.addElement(tmp);
		}
	}
	
	/** helper remove multiple linebreaks, tab, and spaces */
	private String simplifyWhiteSpace(String txt) {
		if (txt==null) return null;
		int tlen=txt.length();
		StringBuffer line=new StringBuffer(tlen);
		char lastch=0;
		for (int t=0;t<tlen;t++) {
			char actch=txt.charAt(t);
			// Keeps printable characters and newlines, drops tabs and other control characters,
			// and keeps a space only if the previous character was not a space.
			if ((actch>' ') || (actch=='\n') || ((actch==' ') && (actch!=lastch)) ) line.append(actch);
			lastch=actch;
		}
		tlen=(line.toString()).trim().length();
		if (tlen==0) return null;
		return (line.toString()).trim();
	}

	/** add scroll position */
	public void addScroll(int sadd) {
		if (sadd<0) {
			if ((dy>0) && scrolloffset>-1*dy) scrolloffset+=sadd;
		}
		else {
			if (scrolloffset<0) scrolloffset+=sadd;
		}
	}
	
	/** paint */
	public void paint(Graphics bg,int w,int h) {
		bg.setFont(fnt);
		bg.setColor(0x000000);
		bg.fillRect(0,0,w,h);
		bg.setColor(0xFFFFFF);
		int xpos=w/2;
		int t=0;
		for (Enumeration e=lines.elements();e.hasMoreElements();t++) 
			bg.drawString(e.nextElement().toString(),xpos,scrolloffset+offset+t*(fnt.getHeight()+2),Graphics.TOP|Graphics.HCENTER);
	}
}
