/*
 * Part of the game server stand-in: the service events (feedback, maintenance, sign-in elsewhere,
 * the answer to pings). A test announces maintenance with Service.announceMaintenance.
 */
package server;

import org.json.JSONObject;

import utils.Events;
import utils.Parameters;

public class Service implements GameServer.Area {

	final GameServer server;

	Service(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		if (event.equals(Events.FeedBack)) {
			FeedBack(session, data);
			return true;
		}
		return false;
	}

	/* FM: takes a player's feedback (kept in the server's log) and confirms it. */
	void FeedBack(GameServer.Session session, JSONObject data) throws Exception {
		GameServer.print("Feedback from " + data.optString(Parameters.User_Name) + " <"
				+ data.optString(Parameters.User_Email) + ">: " + data.optString("FeedBackText"));
		server.reply(session, Events.FeedBack, true, "Feedback sent", new JSONObject());
	}

	/* hb: answers a client's ping, which keeps its heartbeat watchdog quiet. */
	void HeartBeat(GameServer.Session session) throws Exception {
		server.reply(session, Events.HeartBeat, true, "", new JSONObject());
	}

	/* NCC: a user signed in on a new session leaves the older ones, which are told so. */
	void SignedIn(GameServer.Session session) throws Exception {
		for (GameServer.Session other : server.sessions.values()) {
			if (other != session && session.userId.equals(other.userId)) {
				other.userId = null;
				server.reply(other, Events.NewConnectionCreated, true, "", new JSONObject());
			}
		}
	}

	/*
	 * Mmn: tells every signed-in player of the running server that maintenance starts in startAfter
	 * seconds and lasts removeAfter seconds.
	 */
	public static void announceMaintenance(String message, long startAfter, long removeAfter)
			throws Exception {
		GameServer server = GameServer.running;
		JSONObject data = new JSONObject();
		data.put(Parameters.Message, message);
		data.put("StartAfter", startAfter);
		data.put("RemoveAfter", removeAfter);
		synchronized (server) {
			for (GameServer.Session session : server.sessions.values()) {
				if (session.userId != null) {
					server.reply(session, Events.MMN, true, message, data);
				}
			}
		}
	}
}
