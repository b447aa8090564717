package com.evtaren.app.itlotto;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.evtaren.app.itlotto.fragment.ChooseGameFragment;
import com.evtaren.app.itlotto.superEna.SuperEnaFragment;
import com.evtaren.app.itlotto.util.LottoFragmentHelper;

/**
 * The launcher: the action bar's list navigation holds the chooser entry, then one item a game;
 * the selected item's screen fills the content area.
 */
public class ItLottoActivity extends Activity implements ActionBar.OnNavigationListener {

	/**
	 * Setting the list callbacks selects item 0, so the first onNavigationItemSelected call is
	 * what puts the chooser on screen at launch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		// The adapter keeps the chooser entry, so a navigation position is the same index into
		// lottery_names.
		actionBar.setListNavigationCallbacks(new ArrayAdapter<String>(
				actionBar.getThemedContext(), R.layout.simple_list_item_1,
				LottoFragmentHelper.getLotteryNames(this, true)), this);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// item 0 is the chooser entry; item 1 is SuperEnalotto, today's only game
		Fragment fragment = itemPosition == 0 ? new ChooseGameFragment()
				: new SuperEnaFragment();
		// Not added to the back stack, so back leaves the activity instead of returning to the
		// previous game.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment).commit();
		return true;
	}
}
