/*
 * Shows the lottery names as a simple list and, when a row is tapped, switches the host activity's
 * action-bar navigation to the matching item. The activity is captured in onAttach, so
 * onCreateView can fetch the names and the click handler can drive navigation.
 */
package com.evtaren.app.itlotto.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtaren.app.itlotto.ItLottoActivity;
import com.evtaren.app.itlotto.R;
import com.evtaren.app.itlotto.util.LottoFragmentHelper;

public class ChooseGameFragment extends ListFragment {

	public ViewGroup view;
	public ItLottoActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (ItLottoActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (container == null) {
			// With no parent container there is nothing to attach to, so no view is built.
			return null;
		}

		view = (ViewGroup) inflater.inflate(R.layout.choose_game_fragment,
				container, false);

		String[] values = LottoFragmentHelper.getLotteryNames(activity, false);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				inflater.getContext(), R.layout.simple_list_item_1,
				values);

		setListAdapter(adapter);

		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Ignores taps that arrive before attach or while the activity is closing.
		if (activity == null || activity.isFinishing()) {
			return;
		}

		// select corresponding navigation item
		activity.getActionBar().setSelectedNavigationItem(position + 1);
	}
}
