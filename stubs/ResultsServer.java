/*
 * Stand-in for the SuperEnalotto results server, which can't be had here: serves the draws of
 * stubs/draws.jsonl (one JSON object a line) on this machine, at /superenalotto.
 * Without parameters it answers the newest draw; with anno and concorso, that draw, or 404.
 * Run on its own from the project's root: java stubs/ResultsServer.java [port]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class ResultsServer implements HttpHandler {

	public static final int PORT = 8431;

	// the draws by year * 1000 + draw number, so the newest comes last
	public final TreeMap<Integer, String> draws = new TreeMap<Integer, String>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		start(port);
		System.out.println("results server on port " + port);
	}

	public static HttpServer start(int port) throws IOException {
		ResultsServer handler = new ResultsServer();
		for (String line : Files.readAllLines(Paths.get("stubs", "draws.jsonl"))) {
			if (!line.isBlank()) {
				handler.draws.put(code(field(line, "anno"), field(line, "concorso")), line);
			}
		}
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/superenalotto", handler);
		server.start();
		return server;
	}

	public static int code(String year, String drawInYear) {
		return Integer.parseInt(year) * 1000 + Integer.parseInt(drawInYear);
	}

	/** The value after "name": in the text, or null. */
	public static String field(String text, String name) {
		Matcher m = Pattern.compile("\"?" + name + "\"?[:=]\"?(\\d+)").matcher(text);
		return m.find() ? m.group(1) : null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String draw;
		if (query == null) {
			draw = draws.isEmpty() ? null : draws.lastEntry().getValue();
		} else {
			String year = field(query, "anno");
			String drawInYear = field(query, "concorso");
			draw = year == null || drawInYear == null ? null : draws.get(code(year, drawInYear));
		}
		if (draw == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = draw.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accepted != null && accepted.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
				gzip.write(body);
			}
			body = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
