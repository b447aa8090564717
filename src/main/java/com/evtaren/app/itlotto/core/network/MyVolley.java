/*
 * Holds one app-wide Volley request queue and a shared pool of five worker threads, both as static
 * state. init must run first, because getRequestQueue, and through it addRequestToQueue, throws
 * IllegalStateException until the queue exists. parseUrl and parse4dResult both hand their
 * Runnable to the same executor. At most five tasks therefore run at once, and the rest wait in
 * the executor's queue.
 */
package com.evtaren.app.itlotto.core.network;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyVolley {
	// request queue is to temporary hold requests
	public static RequestQueue requestQueue;

	// fixed pool of worker threads for parsing tasks
	public static ExecutorService executor = Executors.newFixedThreadPool(5);

	public static RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			throw new IllegalStateException("RequestQueue not initialized");
		}
		return requestQueue;
	}

	public static void addRequestToQueue(Request req) {
		getRequestQueue().add(req);
	}

	public static void init(Context context) {
		requestQueue = Volley.newRequestQueue(context);

		int memoryClass = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		int cacheSize = 1024 * 1024 * memoryClass / 8;
	}

	public static void parseUrl(Runnable parser) {
		executor.submit(parser);
	}

	public static void parse4dResult(Runnable parse4dResultRunnable) {

		executor.submit(parse4dResultRunnable);
	}
}
