package com.evtaren.app.itlotto.superEna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.evtaren.app.itlotto.Host;
import com.evtaren.app.itlotto.core.Draw;
import com.evtaren.app.itlotto.core.network.ResultQueryRequest;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SuperEnaTest {

	@Rule
	public final Host host = new Host();

	@Test
	public void openingShowsTheNewestDraw() throws Exception {
		host.openSuperEnalotto();
		// With no draw code the fragment asks for the newest draw, which the test expects to be
		// draw 2 of 2014.
		String screen = host.await("Draw 2 of 2014, 2014-01-04");

		assertTrue(screen, screen.contains("Draw 2 of 2014, 2014-01-04\nNumbers: 9 16 23 58 66 90\n"
				+ "Jolly: 40\nSuperstar: 5\n6: 1 winners, 41532906.12 €\n"));
		// Tiers appear in R.array.prize_tiers order; the expected text shows each winner count and
		// a prize with two decimals.
		assertTrue(screen, screen.contains("\n5 Superstar: 1 winners, 2541190.00 €\n"));
		assertTrue(screen, screen.contains("\n0 Superstar: 18843 winners, 5.00 €\n"));
	}

	@Test
	public void stepsAcrossTheYearAndPastTheNewest() throws Exception {
		host.openSuperEnalotto();
		host.await("Draw 2 of 2014");
		// Previous from 2014002 gives 2014001; the next Previous must roll back to the year
		// before's last draw, 2013157, not 2014000.
		host.tap("Previous");
		host.await("Draw 1 of 2014");
		host.tap("Previous");
		assertTrue(host.await("Draw 157 of 2013").contains("Numbers: 7 18 29 44 61 83\n"));
		host.tap("Next");
		assertTrue(host.await("Draw 1 of 2014").contains("Numbers: 3 12 35 47 70 88\n"));
		host.tap("Next");
		host.await("Draw 2 of 2014");
		host.tap("Next");
		String screen = host.await("No draw to show");
		assertTrue(screen, screen.contains("No draw to show"));
	}

	@Test
	public void drawCounterRollsOverYearsBothWays() {
		// A code is year times 1000 plus draw number, so inside a year the next of 2014041 is
		// 2014042.
		assertEquals(Draw.calculateDrawNum(42, 2014),
				SuperEnaDrawCounter.getNextDraw(Draw.calculateDrawNum(41, 2014)));
		// At a year's end the next draw is number 1 of the following year, and the last number
		// differs by year.
		assertEquals(Draw.calculateDrawNum(1, 2014),
				SuperEnaDrawCounter.getNextDraw(Draw.calculateDrawNum(157, 2013)));
		// 2014 has 156 draws, 2013 has 157
		assertEquals(Draw.calculateDrawNum(1, 2015),
				SuperEnaDrawCounter.getNextDraw(Draw.calculateDrawNum(156, 2014)));
		assertEquals(Draw.calculateDrawNum(41, 2014),
				SuperEnaDrawCounter.getPrevDraw(Draw.calculateDrawNum(42, 2014)));
		assertEquals(Draw.calculateDrawNum(157, 2013),
				SuperEnaDrawCounter.getPrevDraw(Draw.calculateDrawNum(1, 2014)));
		assertEquals(Draw.calculateDrawNum(156, 2014),
				SuperEnaDrawCounter.getPrevDraw(Draw.calculateDrawNum(1, 2015)));
	}

	@Test
	public void requestReadsGzipAndPlainBodiesAndRotatesUserAgents() throws Exception {
		// Null listeners suffice since only parseNetworkResponse and getHeaders are called; the
		// last argument is the one SuperEnaFragment passes as code != 0.
		ResultQueryRequest request = new ResultQueryRequest(RuntimeEnvironment.getApplication(),
				"http://localhost/", null, null, false);
		// The euro sign is not ASCII, so a body read with the wrong charset would not match.
		String text = "quota 5,00 €";
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=UTF-8");
		assertEquals(text, request.parseNetworkResponse(
				new NetworkResponse(text.getBytes(StandardCharsets.UTF_8), headers)).result);

		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
			gzip.write(text.getBytes(StandardCharsets.UTF_8));
		}
		// The same map is reused, so from here every body is declared gzip, including the plain
		// one below.
		headers.put("Content-Encoding", "gzip");
		assertEquals(text, request.parseNetworkResponse(
				new NetworkResponse(zipped.toByteArray(), headers)).result);
		// a body that doesn't inflate is an error, not an empty success
		assertFalse(request.parseNetworkResponse(
				new NetworkResponse(text.getBytes(StandardCharsets.UTF_8), headers)).isSuccess());

		// Each getHeaders call should give the next User-Agent, wrapping after the last: with
		// three agents and first at 2, the loop expects indexes 0, 1, 2.
		int first = Arrays.asList(ResultQueryRequest.userAgents)
				.indexOf(request.getHeaders().get("User-Agent"));
		for (int i = 1; i <= ResultQueryRequest.userAgents.length; i++) {
			assertEquals(ResultQueryRequest.userAgents[(first + i) % ResultQueryRequest.userAgents.length],
					request.getHeaders().get("User-Agent"));
		}
	}

	@Test
	public void unparseableDateStillBuildsTheResult() throws Exception {
		// Rewriting the first stored draw's date into another layout gives one the deserializer
		// can't parse.
		String draw = Files.readAllLines(Paths.get("stubs", "draws.jsonl")).get(0)
				.replace("2013-12-31", "31/12/2013");
		SuperEnaResult result = new SuperEnaDeserializer().deserialize(
				JsonParser.parseString(draw), SuperEnaResult.class, null);

		assertNull(result.drawDate);
		// The fields read from that line still fill in, so a bad date only leaves drawDate null.
		assertEquals(157, result.drawNum);
		assertEquals(2013, result.drawYear);
		assertEquals(52, result.jolly);
		assertEquals(17650, result.match0ssShare);
	}
}
