package gameserver;

/*
 * Stand-in for the game server's submit-score and rank-wall service (rankwall.do, the app's
 * R.string.submit_score_url): keeps the scores submitted per game id and answers rankings computed
 * from them.
 *   method=submitScore&gameId=G&name=N&score=S  stores the score, answers its rank;
 *   method=getRank&gameId=G  answers the ranking of G, one line "rank:name:score" per score
 *       (empty when G holds no score).
 * Ranks follow the score, highest first; an equal score ranks after the one sent earlier.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RankWallService implements HttpHandler {

	private static class Score {
		String name;
		long score;
	}

	private final Map<String, List<Score>> mWalls = new HashMap<String, List<Score>>();

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = GameServer.query(ex);
		try {
			String gameId = q.get("gameId");
			if (gameId == null || gameId.isEmpty()) {
				GameServer.reply(ex, 400, "no gameId");
				return;
			}
			List<Score> wall = mWalls.get(gameId);
			if (wall == null) {
				wall = new ArrayList<Score>();
				mWalls.put(gameId, wall);
			}
			if ("submitScore".equals(q.get("method"))) {
				Score s = new Score();
				s.name = q.get("name").replaceAll("[\r\n]", " ");
				s.score = Long.parseLong(q.get("score"));
				int at = 0;
				while (at < wall.size() && wall.get(at).score >= s.score)
					at++;
				wall.add(at, s);
				GameServer.reply(ex, 200, String.valueOf(at + 1));
			} else if ("getRank".equals(q.get("method"))) {
				StringBuilder ranking = new StringBuilder();
				for (int i = 0; i < wall.size(); i++)
					ranking.append(i + 1).append(':').append(wall.get(i).name).append(':').append(wall.get(i).score).append('\n');
				GameServer.reply(ex, 200, ranking.toString());
			} else {
				GameServer.reply(ex, 400, "unknown method");
			}
		} catch (RuntimeException e) {
			GameServer.reply(ex, 400, "bad request: " + e);
		}
	}
}
