package com.evtaren.app.itlotto;

import android.app.Application;

import com.evtaren.app.itlotto.core.network.MyVolley;

/**
 * The application: sets up the shared Volley queue before any screen queues a request.
 */
public class ItLottoApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity's, so every screen finds the queue ready.
		MyVolley.init(this);
	}
}
