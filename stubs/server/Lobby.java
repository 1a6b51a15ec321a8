package server;

import org.json.JSONObject;

/* Part of the game server stand-in: the lobby's events (Dashboard: chat texts, gifts, counts, rewards, previous table, maintenance notice). */
class Lobby implements GameServer.Area {

	final GameServer server;

	Lobby(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		return false;
	}
}
