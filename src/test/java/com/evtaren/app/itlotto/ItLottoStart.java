package com.evtaren.app.itlotto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, kept out of the normal test run: launches ItLottoActivity as the manifest
 * declares it, against the results server stand-in, and prints what the screen shows. Each step
 * of -Dtaps="SuperEnalotto;Next" taps the shown text ("type:1 2 3" types into the text field,
 * "hold:text" long-presses a row, "back" closes the top screen) and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class ItLottoStart {

	@Rule
	public final Host host = new Host();

	@Test
	public void start() throws Exception {
		host.launch();
		// With a null text the full 1500 ms run, giving the newest draw time to arrive.
		System.out.println(host.runUntil(null, 1500));
		String taps = System.getProperty("taps", "");
		// "".split(";") gives one empty step, hence the empty array.
		for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
			// Set before each step, so only that step's message is printed.
			host.toastsSeen = ShadowToast.shownToastCount();
			if (tap.startsWith("type:")) {
				host.type(tap.substring(5));
			} else if (tap.startsWith("hold:")) {
				host.hold(tap.substring(5));
			} else if (tap.equals("back")) {
				host.back();
			} else {
				host.tap(tap);
			}
			System.out.println("> " + tap + "\n" + host.runUntil(null, 1500));
		}
	}
}
