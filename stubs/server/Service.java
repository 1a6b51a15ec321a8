package server;

import org.json.JSONObject;

/* Part of the game server stand-in: the service events (feedback, maintenance, sign-in elsewhere). */
class Service implements GameServer.Area {

	final GameServer server;

	Service(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		return false;
	}
}
