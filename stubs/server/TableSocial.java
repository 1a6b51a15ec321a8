package server;

import org.json.JSONObject;

/* Part of the game server stand-in: the events of a seated player's screens (chat, gifts, themes, table invitations, inbox). */
class TableSocial implements GameServer.Area {

	final GameServer server;

	TableSocial(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		return false;
	}
}
