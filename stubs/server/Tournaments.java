package server;

import org.json.JSONObject;

/* Part of the game server stand-in: the tournament events (countdown, join, rounds, leaderboard, prize claim). */
class Tournaments implements GameServer.Area {

	final GameServer server;

	Tournaments(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		return false;
	}
}
