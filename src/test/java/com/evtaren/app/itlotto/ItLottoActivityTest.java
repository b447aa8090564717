/*
 * Checks the launcher's list navigation: a fresh start selects item 0 and shows
 * ChooseGameFragment, and tapping SuperEnalotto selects item 1 and shows SuperEnaFragment. Host
 * launches the activity, taps and reads the screen as text.
 */
package com.evtaren.app.itlotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtaren.app.itlotto.fragment.ChooseGameFragment;
import com.evtaren.app.itlotto.superEna.SuperEnaFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItLottoActivityTest {

	@Rule
	public final Host host = new Host();

	@Test
	public void startOpensTheChooserListingSuperEnalotto() throws Exception {
		host.launch();
		String screen = host.await("SuperEnalotto\n");

		assertEquals(0, host.top().getActionBar().getSelectedNavigationIndex());
		assertTrue(host.top().getFragmentManager().findFragmentById(android.R.id.content) instanceof ChooseGameFragment);
		// startsWith demands that the name is the first line read from the window, not merely
		// present somewhere on it.
		assertTrue(screen, screen.startsWith("SuperEnalotto\n"));
	}

	@Test
	public void choosingAGameSwitchesTheNavigationToIt() throws Exception {
		host.openSuperEnalotto();
		// Host writes buttons in brackets, so this wait ends once the SuperEnalotto layout is
		// inflated, whether or not a draw has arrived.
		host.await("[Previous]");

		assertEquals(1, host.top().getActionBar().getSelectedNavigationIndex());
		assertTrue(host.top().getFragmentManager().findFragmentById(android.R.id.content) instanceof SuperEnaFragment);
	}
}
