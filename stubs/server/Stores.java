package server;

import org.json.JSONObject;

/* Part of the game server stand-in: the store events (chips, coins, dice packs, the tournament unlock, reported purchases). */
class Stores implements GameServer.Area {

	final GameServer server;

	Stores(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		return false;
	}
}
