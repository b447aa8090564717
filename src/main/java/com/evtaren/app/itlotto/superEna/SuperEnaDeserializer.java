/*
 * Turns one JSON object from a draw-results feed into a SuperEnaResult for Gson. It first builds
 * the result from the draw number, the year and a yyyy-MM-dd date. It then copies the six numbers,
 * the jolly and superstar numbers, a winner count and prize amount for each tier, and a yt string.
 */
package com.evtaren.app.itlotto.superEna;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SuperEnaDeserializer implements
		JsonDeserializer<SuperEnaResult> {

	public static final String TAG = SuperEnaDeserializer.class.getSimpleName();

	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance; Locale.US keeps
	 * digit parsing independent of the device locale.
	 */
	public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
		@Override
		public SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		}
	};
	
	@Override
	public SuperEnaResult deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		
		// Throws ClassCastException if the element is not a JSON object.
		JsonObject obj = (JsonObject) json;

		// A missing key makes get return null, so the getAs call throws and the whole result is
		// lost; only a bad date string is tolerated.
		int drawNum = obj.get("concorso").getAsInt();
		int drawYear = obj.get("anno").getAsInt();

		Date drawDate;
		try {
			drawDate = DATE_FORMAT.get().parse(obj.get("data").getAsString());
		} catch (ParseException e) {
			// An unparseable date is logged and the result keeps a null date; a missing "data" key
			// still throws.
			Log.e(TAG, "Unable to parse date", e);
			drawDate = null;
		}

		SuperEnaResult result = new SuperEnaResult(drawNum, drawYear,
				drawDate);
		result.num1 = obj.get("num_1").getAsInt();
		result.num2 = obj.get("num_2").getAsInt();
		result.num3 = obj.get("num_3").getAsInt();
		result.num4 = obj.get("num_4").getAsInt();
		result.num5 = obj.get("num_5").getAsInt();
		result.num6 = obj.get("num_6").getAsInt();
		result.jolly = obj.get("num_j").getAsInt();
		result.superstar = obj.get("num_ss").getAsInt();

		// Each tier pairs an integer from a vincitori_ key with a double from the matching quota_
		// key.
		result.match6Share = obj.get("vincitori_6").getAsInt();
		result.match6Prize = obj.get("quota_6").getAsDouble();

		result.match5pShare = obj.get("vincitori_5p").getAsInt();
		result.match5pPrize = obj.get("quota_5p").getAsDouble();

		result.match5Share = obj.get("vincitori_5").getAsInt();
		result.match5Prize = obj.get("quota_5").getAsDouble();

		result.match4Share = obj.get("vincitori_4").getAsInt();
		result.match4Prize = obj.get("quota_4").getAsDouble();

		result.match3Share = obj.get("vincitori_3").getAsInt();
		result.match3Prize = obj.get("quota_3").getAsDouble();

		result.match5ssShare = obj.get("vincitori_5ss").getAsInt();
		result.match5ssPrize = obj.get("quota_5ss").getAsDouble();

		result.match4ssShare = obj.get("vincitori_4ss").getAsInt();
		result.match4ssPrize = obj.get("quota_4ss").getAsDouble();

		result.match3ssShare = obj.get("vincitori_3ss").getAsInt();
		result.match3ssPrize = obj.get("quota_3ss").getAsDouble();

		result.match2ssShare = obj.get("vincitori_2ss").getAsInt();
		result.match2ssPrize = obj.get("quota_2ss").getAsDouble();

		result.match1ssShare = obj.get("vincitori_1ss").getAsInt();
		result.match1ssPrize = obj.get("quota_1ss").getAsDouble();

		result.match0ssShare = obj.get("vincitori_0ss").getAsInt();
		result.match0ssPrize = obj.get("quota_0ss").getAsDouble();

		// yt must be present and not JSON null, or getAsString throws.
		result.youtube = obj.get("yt").getAsString();

		return result;
	}

}
