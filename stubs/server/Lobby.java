/*
 * Part of the game server stand-in: the lobby's events (Dashboard: chat texts, gifts, counts, rewards,
 * previous table, idle kick). What a player gets on signing in is sent from SignedIn. The other areas
 * (or a test) count inbox requests and unread chats with Lobby.request / Lobby.unread, set the prize
 * of the day with Lobby.prizeOfTheDay, tell the online count with Lobby.onlinePlayers and time a
 * player out of a table with Lobby.idleKick; maintenance is announced with Service.announceMaintenance.
 */
package server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Events;
import utils.Parameters;

public class Lobby implements GameServer.Area {

	// The quick messages of the table chat.
	static final String[] ChatTexts = { "Hello everyone!", "Good luck!", "Nice roll!", "Well played!",
			"Hurry up please!", "Thank you!", "See you later!" };

	final GameServer server;
	// Gift categories, each with its gifts: { _id, CategoryName, SortOrder, Gifts }.
	final JSONArray gifts = new JSONArray();
	// Per user: requests (table invitations, buddy requests) waiting in the inbox, and unread chats.
	final Map<String, Integer> requests = new HashMap<>(), unread = new HashMap<>();
	// Today's sponsored prize (image path under the asset URL, sponsor); none until one is set.
	String prizeImage, prizeSponsor;

	Lobby(GameServer server) {
		this.server = server;
		try {
			gifts.put(category("gc1", "Drinks", 1, gift("g1", "Soda", "gifts/soda.png", 100, 1),
					gift("g2", "Coffee", "gifts/coffee.png", 200, 1), gift("g3", "Champagne", "gifts/champagne.png", 1000, 3)));
			gifts.put(category("gc2", "Lucky charms", 2, gift("g4", "Clover", "gifts/clover.png", 500, 7),
					gift("g5", "Horseshoe", "gifts/horseshoe.png", 2500, 7)));
		} catch (Exception e) {
			GameServer.print("Gift catalogue: " + e);
		}
	}

	JSONObject category(String id, String name, int sortOrder, JSONObject... items) throws Exception {
		JSONObject c = new JSONObject();
		c.put(Parameters._id, id);
		c.put("CategoryName", name);
		c.put("SortOrder", sortOrder);
		c.put("Gifts", new JSONArray(items));
		return c;
	}

	JSONObject gift(String id, String title, String image, int price, int expireDays) throws Exception {
		JSONObject g = new JSONObject();
		g.put("GiftId", id);
		g.put("GiftTitle", title);
		g.put("GiftImage", image);
		g.put("GiftPrice", price);
		g.put("GiftExpireDay", expireDays);
		return g;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		if (event.equals(Events.GetAllChatMessages)) {
			GetAllChatMessages(session);
		} else if (event.equals(Events.FetchAllGiftInfo)) {
			FetchAllGiftInfo(session);
		} else {
			return false;
		}
		return true;
	}

	/* GACM: the quick chat texts. */
	void GetAllChatMessages(GameServer.Session session) throws Exception {
		server.reply(session, Events.GetAllChatMessages, true, "", new JSONArray(ChatTexts));
	}

	/* AGI: the gift catalogue. */
	void FetchAllGiftInfo(GameServer.Session session) throws Exception {
		server.reply(session, Events.FetchAllGiftInfo, true, "", gifts);
	}

	/*
	 * Sent on signing in, before the sign-up answer: the table the user still holds (EIPT), the inbox
	 * counts (NRC, GCMC) and the prize of the day.
	 */
	void SignedIn(GameServer.Session session, GameServer.User user) throws Exception {
		JSONObject seat = server.tables.seatOf(user._id);
		if (seat != null) {
			server.reply(session, Events.ExiststanceInPrevTable, true, "", seat);
		}
		server.reply(session, Events.GetNotificationRequestsCount, true, "", count(requests, user._id));
		server.reply(session, Events.GetChatMessageCount, true, "", count(unread, user._id));
		if (prizeImage != null) {
			server.reply(session, Events.RewardsImageAndSponsor, true, "", prize());
		}
	}

	JSONObject count(Map<String, Integer> counts, String userId) throws Exception {
		JSONObject ct = new JSONObject();
		ct.put(Parameters.ct, counts.containsKey(userId) ? counts.get(userId) : 0);
		return ct;
	}

	JSONObject prize() throws Exception {
		JSONObject p = new JSONObject();
		p.put("re_image", prizeImage);
		p.put("re_sponsor", prizeSponsor);
		return p;
	}

	/* Sends to every session the user (or, with null, anyone) is signed in on. */
	void push(String userId, String event, JSONObject data) throws Exception {
		for (GameServer.Session session : server.sessions.values()) {
			if (session.userId != null && (userId == null || userId.equals(session.userId))) {
				server.reply(session, event, true, "", data);
			}
		}
	}

	/*
	 * A request filed in the user's inbox (change 1: NNTF) or taken out of it (change -1: NRC with the
	 * count left).
	 */
	public static void request(String userId, int change) throws Exception {
		Lobby lobby = GameServer.running.lobby;
		synchronized (lobby.server) {
			lobby.requests.put(userId, lobby.count(lobby.requests, userId).getInt(Parameters.ct) + change);
			lobby.push(userId, change > 0 ? Events.NewNotification : Events.GetNotificationRequestsCount,
					lobby.count(lobby.requests, userId));
		}
	}

	/* Chat messages for the user, new (change > 0) or read (change < 0): GCMC with the count. */
	public static void unread(String userId, int change) throws Exception {
		Lobby lobby = GameServer.running.lobby;
		synchronized (lobby.server) {
			lobby.unread.put(userId, lobby.count(lobby.unread, userId).getInt(Parameters.ct) + change);
			lobby.push(userId, Events.GetChatMessageCount, lobby.count(lobby.unread, userId));
		}
	}

	/*
	 * The turn timer ran out on a seated user: the table hears the user leave, and the user hears it was
	 * the timeout (LT with type "timeout"). The stand-in runs no rounds, so a test calls it.
	 */
	public static void idleKick(String userId) throws Exception {
		Lobby lobby = GameServer.running.lobby;
		synchronized (lobby.server) {
			for (GameServer.Session session : lobby.server.sessions.values()) {
				if (userId.equals(session.userId)) {
					JSONObject left = lobby.server.tables.leave(session, lobby.server.users.get(userId));
					lobby.server.reply(session, Events.LeaveTable, true, "", left.put("type", "timeout"));
				}
			}
		}
	}

	/* Tells everyone signed in how many players are online (OP with the count); returns the count. */
	public static int onlinePlayers() throws Exception {
		Lobby lobby = GameServer.running.lobby;
		synchronized (lobby.server) {
			int online = 0;
			for (GameServer.Session session : lobby.server.sessions.values()) {
				if (session.userId != null) {
					online++;
				}
			}
			lobby.push(null, Events.OnlinePlayers, new JSONObject().put(Parameters.ct, online));
			return online;
		}
	}

	/* Sets the sponsored prize of the day and shows it to everyone signed in. */
	public static void prizeOfTheDay(String image, String sponsor) throws Exception {
		Lobby lobby = GameServer.running.lobby;
		synchronized (lobby.server) {
			lobby.prizeImage = image;
			lobby.prizeSponsor = sponsor;
			lobby.push(null, Events.RewardsImageAndSponsor, lobby.prize());
		}
	}
}
