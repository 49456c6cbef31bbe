package gameserver;

/*
 * Stand-in for the game server's online score service (score.do): keeps the scores it is sent per
 * game and mode and answers ranks and pages of ranks computed from them.
 *   method=getRank&game_id=G&mode=M&score=S&is_insert=1&name=N&pageSize=P  stores the score, answers
 *       "id:rank:count:pages" with a fresh id (one sequence from 1000 up);
 *   method=getRank&game_id=G&mode=M&id=I&is_insert=0&pageSize=P  answers "id:rank:count:pages" of
 *       that id (rank 0 when unknown);
 *   method=getRankTop&game_id=G&mode=M&npage=K&pageSize=P  answers "rank:name:score;..." of page K
 *       (from 1), empty when the page holds no score.
 * Ranks follow the score, highest first; an equal score ranks after the one sent earlier.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ScoreService implements HttpHandler {

	private static class Score {
		int id;
		String name;
		int score;
	}

	private final Map<String, List<Score>> mBoards = new HashMap<String, List<Score>>();
	private int mNextId = 1000;

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = GameServer.query(ex);
		try {
			List<Score> board = board(q.get("game_id") + "/" + q.get("mode"));
			int pageSize = Integer.parseInt(q.get("pageSize"));
			if ("getRank".equals(q.get("method"))) {
				int id;
				if ("1".equals(q.get("is_insert"))) {
					Score s = new Score();
					s.id = id = mNextId++;
					s.name = q.get("name").replaceAll("[:;]", " ");
					s.score = Integer.parseInt(q.get("score"));
					int at = 0;
					while (at < board.size() && board.get(at).score >= s.score)
						at++;
					board.add(at, s);
				} else {
					id = Integer.parseInt(q.get("id"));
				}
				int rank = 0;
				for (int i = 0; i < board.size(); i++)
					if (board.get(i).id == id)
						rank = i + 1;
				int pages = (board.size() + pageSize - 1) / pageSize;
				GameServer.reply(ex, 200, id + ":" + rank + ":" + board.size() + ":" + pages);
			} else if ("getRankTop".equals(q.get("method"))) {
				int from = (Integer.parseInt(q.get("npage")) - 1) * pageSize;
				StringBuilder page = new StringBuilder();
				for (int i = Math.max(from, 0); i < board.size() && i < from + pageSize; i++) {
					Score s = board.get(i);
					page.append(page.length() == 0 ? "" : ";").append(i + 1).append(':').append(s.name).append(':').append(s.score);
				}
				GameServer.reply(ex, 200, page.toString());
			} else {
				GameServer.reply(ex, 400, "unknown method");
			}
		} catch (RuntimeException e) {
			GameServer.reply(ex, 400, "bad request: " + e);
		}
	}

	private List<Score> board(String key) {
		List<Score> board = mBoards.get(key);
		if (board == null) {
			board = new ArrayList<Score>();
			mBoards.put(key, board);
		}
		return board;
	}
}
