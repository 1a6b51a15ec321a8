/*
 * Part of the game server stand-in: the player events (leaderboards, avatars, buddies, private chat, free bucks,
 * magic box; MP is the tables area's). Keeps each user's buddies, pending buddy requests, bought avatars and
 * daily bonus time.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Events;
import utils.Parameters;

class Players implements GameServer.Area {

	// The avatars on offer, relative to the asset base URL; a price of "0" is free.
	static final String[] AvatarLinks = { "uploads/avatar/1.png", "uploads/avatar/2.png", "uploads/avatar/3.png",
			"uploads/avatar/4.png", "uploads/avatar/5.png", "uploads/avatar/6.png" };
	static final long[] AvatarPrices = { 0, 0, 0, 5000, 10000, 25000 };
	static final long DailyBonus = 1000;
	static final long Day = 24 * 60 * 60 * 1000L;
	// A magic box of 10 chips or fewer can't be collected, the client's own rule.
	static final long MinCollect = 10;

	final GameServer server;
	final Map<String, Set<String>> buddies = new HashMap<>();
	// Pending buddy requests by request id: sender and receiver.
	final Map<String, String[]> requests = new HashMap<>();
	final Map<String, Set<String>> avatars = new HashMap<>();
	final Map<String, Long> dailyBonus = new HashMap<>();

	Players(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		GameServer.User user = server.users.get(session.userId);
		if (user == null) {
			return false;
		} else if (event.equals(Events.LeaderBoard)) {
			LeaderBoard(session, user, data);
		} else if (event.equals(Events.GetAllAvatar)) {
			GetAllAvatar(session, user);
		} else if (event.equals(Events.UpdateUserAvatar) || event.equals(Events.PurchaseAvatar)) {
			ChangeAvatar(session, user, event, data);
		} else if (event.equals(Events.AddBuddies)) {
			AddBuddies(session, user, data);
		} else if (event.equals(Events.HandleAllRequest) && requests.containsKey(data.optString(Parameters._id))) {
			// "HALLR" also answers table invitations (the table social area); a buddy request has its own id.
			HandleBuddyRequest(session, user, data);
		} else if (event.equals(Events.RecentFriends)) {
			RecentFriends(session, user);
		} else if (event.equals(Events.RemoveBuddy)) {
			RemoveBuddy(session, user, data);
		} else if (event.equals(Events.GetPlayingTableForUser)) {
			GetPlayingTableForUser(session, data);
		} else if (event.equals(Events.PrivateChat)) {
			PrivateChat(user, data);
		} else if (event.equals(Events.CheckForDailyBonus)) {
			CheckForDailyBonus(session, user);
		} else if (event.equals(Events.CollectBonus)) {
			CollectBonus(session, user);
		} else {
			return false;
		}
		return true;
	}

	/* LB: the players by chips; "friend" gives a Facebook user and the buddies only, and nothing to a guest. */
	void LeaderBoard(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		boolean friends = !data.optString(Parameters.Filter).equals(Parameters.Global);
		List<GameServer.User> list = new ArrayList<>();
		if (!friends) {
			list.addAll(server.users.values());
		} else if (user.fbId.length() > 0) {
			list.add(user);
			for (String id : buddies(user._id)) {
				list.add(server.users.get(id));
			}
		}
		Collections.sort(list, new Comparator<GameServer.User>() {
			public int compare(GameServer.User a, GameServer.User b) {
				return Long.compare(b.chips, a.chips);
			}
		});
		JSONArray rows = new JSONArray();
		for (GameServer.User u : list) {
			rows.put(row(u));
		}
		boolean ok = !friends || user.fbId.length() > 0;
		server.reply(session, Events.LeaderBoard, ok, ok ? "" : "Log in with Facebook to see your friends", rows);
	}

	/* AA: the avatars, with the ones this user bought at price "0". */
	void GetAllAvatar(GameServer.Session session, GameServer.User user) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < AvatarLinks.length; i++) {
			JSONObject a = new JSONObject();
			a.put("Link", AvatarLinks[i]);
			a.put("Price", String.valueOf(owned(user, i) ? 0 : AvatarPrices[i]));
			list.put(a);
		}
		server.reply(session, Events.GetAllAvatar, true, "", list);
	}

	/* UA takes a free or bought avatar; PA buys a priced one for chips first. Either makes it the picture. */
	void ChangeAvatar(GameServer.Session session, GameServer.User user, String event, JSONObject data)
			throws Exception {
		int i = Arrays.asList(AvatarLinks).indexOf(data.optString("Link"));
		String msg = "";
		if (i < 0) {
			msg = "No such avatar";
		} else if (!owned(user, i) && event.equals(Events.UpdateUserAvatar)) {
			msg = "Buy this avatar first";
		} else if (!owned(user, i) && user.chips < AvatarPrices[i]) {
			msg = "You don't have enough bucks to buy this avatar";
		} else if (!owned(user, i)) {
			user.chips -= AvatarPrices[i];
			set(avatars, user._id).add(AvatarLinks[i]);
			server.reply(session, Events.UpdateChips, true, "", Stores.value(Parameters.Chips, user.chips));
		}
		if (msg.length() == 0) {
			user.profilePicture = AvatarLinks[i];
		}
		JSONObject d = Stores.value(Parameters.ProfilePicture, user.profilePicture);
		d.put(Parameters.Chips, user.chips);
		server.reply(session, event, msg.length() == 0, msg, d);
	}

	/* AB: asks the other player (ABR) to become this one's buddy. */
	void AddBuddies(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		GameServer.User other = server.users.get(data.optString(Parameters.User_Id));
		String msg = "Buddy request sent to ";
		if (other == null || other == user) {
			msg = "You can't add this player";
		} else if (buddies(user._id).contains(other._id)) {
			msg = other.name + " is already your buddy";
		} else {
			String id = server.newId(8);
			requests.put(id, new String[] { user._id, other._id });
			JSONObject request = Stores.value(Parameters._id, id);
			request.put(Parameters.SenderId, user._id);
			request.put(Parameters.User_Name, user.name);
			for (GameServer.Session s : sessionsOf(other._id)) {
				server.reply(s, Events.AddBuddyRequest, true, "", request);
			}
			msg += other.name;
		}
		server.reply(session, Events.AddBuddies, msg.startsWith("Buddy request"), msg, new JSONObject());
	}

	/* HALLR with a buddy request's id: its receiver accepts (Accepted 1) or declines it. */
	void HandleBuddyRequest(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		String[] request = requests.get(data.getString(Parameters._id));
		boolean ok = request[1].equals(user._id);
		if (ok) {
			requests.remove(data.getString(Parameters._id));
			if (data.optInt(Parameters.Accepted) == 1 && server.users.containsKey(request[0])) {
				buddies(request[0]).add(request[1]);
				buddies(request[1]).add(request[0]);
			}
		}
		server.reply(session, Events.HandleAllRequest, ok, ok ? "" : "This request is not yours", new JSONObject());
	}

	/* RF: the buddies, with their chips and whether they are online. */
	void RecentFriends(GameServer.Session session, GameServer.User user) throws Exception {
		JSONArray list = new JSONArray();
		for (String id : buddies(user._id)) {
			JSONObject b = row(server.users.get(id));
			b.put("FlagIsOnline", sessionsOf(id).isEmpty() ? 0 : 1);
			list.put(b);
		}
		server.reply(session, Events.RecentFriends, true, "", list);
	}

	/* RB: ends a buddyship, on both sides. */
	void RemoveBuddy(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		String id = data.optString("ToUserId");
		boolean ok = buddies(user._id).remove(id);
		buddies(id).remove(user._id);
		server.reply(session, Events.RemoveBuddy, ok, ok ? "" : "Not your buddy", Stores.value("ToUserId", id));
	}

	/* GTP: the table a player sits at. */
	void GetPlayingTableForUser(GameServer.Session session, JSONObject data) throws Exception {
		GameServer.User u = server.users.get(data.optString(Parameters.User_Id));
		String table = u == null ? null : server.tables.tableOf(u._id);
		server.reply(session, Events.GetPlayingTableForUser, table != null,
				table != null ? "" : (u == null ? "This player" : u.name) + " is not playing at a table",
				Stores.value(Parameters.TableId, table == null ? "" : table));
	}

	/* PC: a private message, handed to the receiver wherever that player is signed in. */
	void PrivateChat(GameServer.User user, JSONObject data) throws Exception {
		JSONObject message = Stores.value(Parameters.Fuid, user._id);
		message.put(Parameters.Fun, user.name);
		message.put(Parameters.Message, data.optString(Parameters.Message));
		message.put(Parameters.ProfilePicture, user.profilePicture);
		for (GameServer.Session s : sessionsOf(data.optString(Parameters.ToUser))) {
			server.reply(s, Events.PrivateChat, true, "", message);
		}
	}

	/* CFDB: the daily bonus, once a day. */
	void CheckForDailyBonus(GameServer.Session session, GameServer.User user) throws Exception {
		long now = System.currentTimeMillis();
		Long last = dailyBonus.get(user._id);
		boolean due = last == null || now - last >= Day;
		if (due) {
			dailyBonus.put(user._id, now);
			addChips(user, DailyBonus);
			server.reply(session, Events.UpdateChips, true, "", Stores.value(Parameters.Chips, user.chips));
		}
		String msg = due ? "You got " + DailyBonus + " bucks as your daily bonus!"
				: "Your next daily bonus comes in " + ((last + Day - now) / 3600000 + 1) + " hours";
		server.reply(session, Events.CheckForDailyBonus, due, msg, Stores.value("bonus", due ? DailyBonus : 0));
	}

	/* CB: collects the magic box, one chip a BonusIncSeconds since the last collect, up to MaxBonusChips. */
	void CollectBonus(GameServer.Session session, GameServer.User user) throws Exception {
		long now = System.currentTimeMillis();
		long bonus = Math.min((now - user.bonusSince) / 1000 / GameServer.BonusIncSeconds, GameServer.MaxBonusChips);
		if (bonus <= MinCollect) {
			server.reply(session, Events.CollectBonus, false, "The magic box needs more than " + MinCollect + " bucks",
					new JSONObject());
			return;
		}
		user.bonusSince = now;
		addChips(user, bonus);
		JSONObject d = Stores.value(Parameters.UserChips, user.chips);
		d.put("bonus", bonus);
		server.reply(session, Events.CollectBonus, true, "", d);
	}

	JSONObject row(GameServer.User u) throws Exception {
		JSONObject r = Stores.value(Parameters._id, u._id);
		r.put(Parameters.User_Name, u.name);
		r.put(Parameters.ProfilePicture, u.profilePicture);
		r.put(Parameters.Chips, u.chips);
		return r;
	}

	void addChips(GameServer.User user, long chips) {
		user.chips += chips;
		user.highestChips = Math.max(user.highestChips, user.chips);
	}

	boolean owned(GameServer.User user, int avatar) {
		return AvatarPrices[avatar] == 0 || set(avatars, user._id).contains(AvatarLinks[avatar]);
	}

	Set<String> buddies(String userId) {
		return set(buddies, userId);
	}

	static Set<String> set(Map<String, Set<String>> map, String key) {
		Set<String> set = map.get(key);
		if (set == null) {
			set = new LinkedHashSet<>();
			map.put(key, set);
		}
		return set;
	}

	/* The sessions a user is signed in on. */
	List<GameServer.Session> sessionsOf(String userId) {
		List<GameServer.Session> list = new ArrayList<>();
		for (GameServer.Session s : server.sessions.values()) {
			if (userId.equals(s.userId)) {
				list.add(s);
			}
		}
		return list;
	}
}
