package com.evtaren.app.itlotto.core;

/**
 * A draw code is the year times 1000 plus the draw's number in that year, so adding one to a code
 * adds one to the draw in its year: 2014001 is draw 1 of 2014, and 2014000 decodes as draw 0 of
 * 2014.
 */
public class Draw {

	public static int calculateDrawNum(int drawInYear, int drawYear) {
		// drawInYear must stay within 0 to 999 or it spills into the year: (1000, 2013) gives
		// 2014000.
		return drawYear * 1000 + drawInYear;
	}

	public static InnerDraw toInnerDraw(int drawNum) {
		InnerDraw innerDraw = new InnerDraw();
		innerDraw.drawYear = drawNum / 1000;
		innerDraw.drawInYear = drawNum % 1000;
		return innerDraw;
	}

	public static class InnerDraw {
		public int drawYear;
		public int drawInYear;
	}
}
