package server;

import org.json.JSONObject;

/* Part of the game server stand-in: the player events (leaderboards, profiles, avatars, buddies, free bucks, magic box). */
class Players implements GameServer.Area {

	final GameServer server;

	Players(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		return false;
	}
}
