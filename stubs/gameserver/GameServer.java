package gameserver;

/*
 * Stand-in for the game's server (the "mobsrv" web service the app talks to): a small HTTP server
 * on 127.0.0.1 that keeps what it is sent and computes every answer from that and from its game
 * catalogue (games.xml beside this file). One registration line per service in start().
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameServer {

	public static final int DEFAULT_PORT = 18080;
	public static final String CATALOGUE = "stubs/gameserver/games.xml";

	private static HttpServer sServer;

	public static synchronized void start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mobsrv/score.do", new ScoreService());
		MoreAppsService more = new MoreAppsService(CATALOGUE);
		server.createContext("/mobsrv/more.do", more);
		server.createContext(MoreAppsService.ICON_PATH, more);
		server.createContext("/mobsrv/rankwall.do", new RankWallService());
		server.start();
		sServer = server;
	}

	public static synchronized void stop() {
		if (sServer != null) {
			sServer.stop(0);
			sServer = null;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("game server on http://127.0.0.1:" + port + "/mobsrv");
	}

	/** The query parameters of a request, URL-decoded. */
	static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw == null)
			return q;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	static void reply(HttpExchange ex, int code, String text) throws IOException {
		reply(ex, code, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}
}
