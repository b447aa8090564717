package com.evtaren.app.itlotto.util;

import android.content.Context;

import com.evtaren.app.itlotto.R;

import java.util.Arrays;

public class LottoFragmentHelper {

	/**
	 * The lottery names from resources; withChooser keeps the chooser entry that leads them.
	 */
	public static String[] getLotteryNames(Context context, boolean withChooser) {
		String[] names = context.getResources().getStringArray(R.array.lottery_names);
		// Without the chooser, index i is navigation item i + 1. An empty array makes copyOfRange
		// throw IllegalArgumentException.
		return withChooser ? names : Arrays.copyOfRange(names, 1, names.length);
	}
}
