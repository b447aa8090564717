/*
 * Holds one SuperEnalotto draw as plain public fields: which draw it is, the drawn numbers, and
 * each prize tier's winner count and prize, which SuperEnaFragment reads to build its text.
 */
package com.evtaren.app.itlotto.superEna;

import java.util.Date;

/**
 * One SuperEnalotto draw as SuperEnaDeserializer builds it. drawNum is the draw's number in its
 * year.
 */
public class SuperEnaResult {
	public int drawNum;
	public int drawYear;
	public Date drawDate;

	public int num1, num2, num3, num4, num5, num6;
	public int jolly;
	public int superstar;

	/**
	 * Each Share field is a winner count paired with the Prize field of the same tier; the ss
	 * tiers are the Superstar ones.
	 */
	public int match6Share, match5pShare, match5Share, match4Share, match3Share;
	public double match6Prize, match5pPrize, match5Prize, match4Prize, match3Prize;
	public int match5ssShare, match4ssShare, match3ssShare, match2ssShare, match1ssShare, match0ssShare;
	public double match5ssPrize, match4ssPrize, match3ssPrize, match2ssPrize, match1ssPrize, match0ssPrize;

	public String youtube;

	/**
	 * Only the draw's identity is set here; numbers and tiers stay zero until set afterwards, and
	 * drawDate may be null.
	 */
	public SuperEnaResult(int drawNum, int drawYear, Date drawDate) {
		this.drawNum = drawNum;
		this.drawYear = drawYear;
		this.drawDate = drawDate;
	}
}
