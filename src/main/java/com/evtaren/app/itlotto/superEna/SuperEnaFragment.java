package com.evtaren.app.itlotto.superEna;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evtaren.app.itlotto.ItLottoApp;
import com.evtaren.app.itlotto.R;
import com.evtaren.app.itlotto.core.Draw;
import com.evtaren.app.itlotto.core.network.MyVolley;
import com.evtaren.app.itlotto.core.network.ResultQueryRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The SuperEnalotto screen: asks the results server for the newest draw, then steps from the
 * shown draw to earlier and later ones.
 */
public class SuperEnaFragment extends Fragment implements View.OnClickListener {

	/**
	 * Shared by every request. Gson instances may be used from several threads.
	 */
	public static final Gson GSON = new GsonBuilder().registerTypeAdapter(
			SuperEnaResult.class, new SuperEnaDeserializer()).create();

	/**
	 * Views may be touched only on the main thread, so parsed results are posted through this.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public TextView resultView;

	// code of the shown draw (see Draw); 0 while none is shown
	public int drawCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.superena_fragment, container, false);
		resultView = view.findViewById(R.id.draw_result);
		view.findViewById(R.id.prev_draw).setOnClickListener(this);
		view.findViewById(R.id.next_draw).setOnClickListener(this);
		view.findViewById(R.id.open_favs).setOnClickListener(this);
		// Every new view starts from the newest draw, whatever drawCode held before.
		loadDraw(0);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.open_favs) {
			startActivity(new Intent(getActivity(), SuperEnaFavActivity.class));
		} else if (drawCode == 0) {
			// nothing shown yet to step from: ask for the newest again
			loadDraw(0);
		} else if (v.getId() == R.id.prev_draw) {
			// The counter crosses year ends: before draw 1 of 2014 comes draw 157 of 2013.
			loadDraw(SuperEnaDrawCounter.getPrevDraw(drawCode));
		} else {
			loadDraw(SuperEnaDrawCounter.getNextDraw(drawCode));
		}
	}

	/**
	 * Asks for the draw with the given code, or for the newest one when the code is 0.
	 */
	public void loadDraw(int code) {
		String url = getString(R.string.results_url);
		if (code != 0) {
			Draw.InnerDraw draw = Draw.toInnerDraw(code);
			// Code 2013157 gives ?anno=2013&concorso=157.
			url += "?anno=" + draw.drawYear + "&concorso=" + draw.drawInYear;
		}
		ItLottoApp app = (ItLottoApp) getActivity().getApplication();
		// a past draw never changes, so only the newest is always fetched anew
		MyVolley.addRequestToQueue(new ResultQueryRequest(app, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {
						// Whatever thread parseUrl runs this on, showDraw is posted back to the
						// main looper.
						MyVolley.parseUrl(new Runnable() {
							@Override
							public void run() {
								SuperEnaResult parsed;
								try {
									// Gson returns null for an empty body, which shows the error
									// like a failed parse.
									parsed = GSON.fromJson(response, SuperEnaResult.class);
								} catch (RuntimeException e) {
									// a body that isn't a whole draw
									parsed = null;
								}
								final SuperEnaResult result = parsed;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										showDraw(result);
									}
								});
							}
						});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A draw the server lacks, such as one after the newest, ends here.
						// drawCode is unchanged, so the buttons still step from the last shown
						// draw.
						showDraw(null);
					}
				}, code != 0));
	}

	/**
	 * Shows the draw, or the error message in its place when there is none.
	 */
	public void showDraw(SuperEnaResult result) {
		// A response can arrive after the fragment was replaced, when getString and the views are
		// no longer usable.
		if (!isAdded()) {
			return;
		}
		if (result == null) {
			resultView.setText(R.string.draw_error);
			return;
		}
		// drawNum is the number within the year: draw 2 of 2014 gives 2014002.
		drawCode = Draw.calculateDrawNum(result.drawNum, result.drawYear);

		StringBuilder text = new StringBuilder();
		// A date the deserializer could not read is null and shows as empty.
		text.append(getString(R.string.draw_title, result.drawNum, result.drawYear,
				result.drawDate == null ? ""
						: SuperEnaDeserializer.DATE_FORMAT.get().format(result.drawDate)));
		text.append('\n').append(getString(R.string.draw_numbers, result.num1, result.num2,
				result.num3, result.num4, result.num5, result.num6, result.jolly,
				result.superstar));

		// prize_tiers must list tiers in the order of shares and prizes. More than eleven entries
		// throws ArrayIndexOutOfBoundsException, and fewer leave tiers out.
		String[] tiers = getResources().getStringArray(R.array.prize_tiers);
		int[] shares = { result.match6Share, result.match5pShare, result.match5Share,
				result.match4Share, result.match3Share, result.match5ssShare,
				result.match4ssShare, result.match3ssShare, result.match2ssShare,
				result.match1ssShare, result.match0ssShare };
		double[] prizes = { result.match6Prize, result.match5pPrize, result.match5Prize,
				result.match4Prize, result.match3Prize, result.match5ssPrize,
				result.match4ssPrize, result.match3ssPrize, result.match2ssPrize,
				result.match1ssPrize, result.match0ssPrize };
		for (int i = 0; i < tiers.length; i++) {
			text.append('\n').append(getString(R.string.prize_tier, tiers[i], shares[i], prizes[i]));
		}
		resultView.setText(text);
	}
}
