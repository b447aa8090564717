/*
 * Defines a Volley GET request whose result is the response body as a String. It sends
 * browser-like headers and asks for gzip. Volley calls getHeaders before sending, and each call
 * takes the next entry of the shared user-agent list. Volley then calls parseNetworkResponse,
 * which reads the charset from the headers and either inflates the body or decodes it directly,
 * depending on Content-Encoding. A null from inflation becomes a ParseError; otherwise the string
 * is returned with cache metadata parsed from the same headers.
 */
package com.evtaren.app.itlotto.core.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.evtaren.app.itlotto.ItLottoApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public final class ResultQueryRequest extends StringRequest {
	public static final String TAG = ResultQueryRequest.class.getSimpleName();

	public static String[] userAgents = {
			"Mozilla/5.0 (Windows; U; MSIE 9.0; Windows NT 9.0; en-US)",
			"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/32.0.1700.76",
			"Mozilla/5.0 (Windows NT 6.1; Trident/7.0; rv:11.0) like Gecko",
			"Mozilla/5.0 (Windows NT 6.1; rv:26.0) Gecko/20100101 Firefox/26.0" };

	/**
	 * Static, so the rotation is shared by every request instance, and getAndIncrement keeps it
	 * consistent across threads.
	 */
	public static final AtomicInteger userAgentCounter = new AtomicInteger(0);

	public Map<String, String> params;

	public ItLottoApp app;

	@SuppressWarnings({ "unused", "deprecation" })
	public ResultQueryRequest(Context ctx, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			boolean shouldCache) {
		super(Method.GET, url, listener, errorListener);
		// The context must be the ItLottoApp object itself, or this cast throws
		// ClassCastException.
		app = (ItLottoApp) ctx;
		setShouldCache(shouldCache);
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// A failed close is only logged, so cleanup in a finally block never masks the
				// real result.
				Log.w(TAG, "", e);
			}
		}
	}

	public static boolean isGzipEncoded(Map<String, String> headers) {
		final String gzip = "gzip";
		String contentEncoding = headers.get("Content-Encoding");
		if (contentEncoding != null) {
			// The match ignores case and looks for a substring, so values such as "GZIP" or "gzip,
			// deflate" also count as gzip.
			return contentEncoding.toLowerCase().contains(gzip);
		}
		return false;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>(1);

		int index = userAgentCounter.getAndIncrement();
		// The counter value picks an agent cyclically; for example, a counter value of 5 gives 5 %
		// 4 = 1, the second agent.
		headers.put("User-Agent", userAgents[index % userAgents.length]);

		headers.put("Accept",
				"text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");

		headers.put("Accept-Encoding", "gzip");

		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		return params;
	}

	public final String decodeData(NetworkResponse response, String charset) {
		String ret;
		try {
			// If the charset name is unknown to the platform, decoding falls back to the default
			// charset instead of failing.
			ret = new String(response.data, charset);
		} catch (UnsupportedEncodingException e) {
			ret = new String(response.data);
		}
		return ret;
	}

	/**
	 * Inflates in 1024-byte chunks until read returns -1. Any IOException, such as a corrupt gzip
	 * body, yields null, which parseNetworkResponse turns into an error response.
	 */
	public String parseGZippedResponseData(NetworkResponse response,
			String charset) {
		GZIPInputStream gzin = null;
		ByteArrayOutputStream baout = null;
		try {
			gzin = new GZIPInputStream(new ByteArrayInputStream(response.data),
					1024);
			// available() only sizes the first buffer; the stream grows as the loop writes more.
			baout = new ByteArrayOutputStream(gzin.available());
			byte[] buffer = new byte[1024];
			int available = 0;
			while (available != -1) {
				available = gzin.read(buffer, 0, buffer.length);
				if (available != -1) {
					baout.write(buffer, 0, available);
				}
			}

			byte[] responseData = baout.toByteArray();

			try {
				return new String(responseData, charset);
			} catch (UnsupportedEncodingException e) {
				return new String(responseData);
			}
		} catch (IOException e) {
			Log.e(TAG, "unexpected error", e);
			return null;
		} finally {
			closeQuietly(gzin);
			closeQuietly(baout);
		}
	}

	@Override
	public Response<String> parseNetworkResponse(NetworkResponse response) {
		// Volley's parseCharset falls back to ISO-8859-1 when Content-Type names no charset.
		final String charset = HttpHeaderParser.parseCharset(response.headers);
		String result = isGzipEncoded(response.headers) ? parseGZippedResponseData(
				response, charset) : decodeData(response, charset);
		if (result == null) {
			return Response.error(new ParseError(response));
		}
		return Response.success(result,
				HttpHeaderParser.parseCacheHeaders(response));
	}
}
