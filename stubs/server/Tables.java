package server;

import org.json.JSONObject;

/* Part of the game server stand-in: the table events (categories, join, private tables, table info, seats, leave, profiles at a table). */
class Tables implements GameServer.Area {

	final GameServer server;

	Tables(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		return false;
	}
}
