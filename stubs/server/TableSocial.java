/*
 * Part of the game server stand-in: the events of a seated player's screens (chat, gifts, themes, table
 * invitations, inbox). Chat, gifts and themes go out on the table's routing key; gifts and themes are paid in
 * chips; invitations wait per receiver until answered. The gift catalogue (AGI) is the lobby's.
 */
package server;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Events;
import utils.Parameters;

class TableSocial implements GameServer.Area {

	static final String NoSeat = "Sit at a table first", NoChips = "You don't have sufficient chips";

	final GameServer server;
	// The table backgrounds on sale, with an image for each screen size (Tb1..Tb3).
	final JSONArray themes = new JSONArray();
	// Per receiver: the table invitations in the inbox, by invitation id.
	final Map<String, Map<String, JSONObject>> invitations = new HashMap<>();

	TableSocial(GameServer server) {
		this.server = server;
		try {
			themes.put(theme("th1", "Ocean", 500)).put(theme("th2", "Forest", 2000)).put(theme("th3", "Royal", 50000));
		} catch (Exception e) {
			GameServer.print("Themes: " + e);
		}
	}

	JSONObject theme(String id, String name, int price) throws Exception {
		String keyword = name.toLowerCase();
		JSONObject t = new JSONObject();
		t.put(Parameters._id, id);
		t.put("ThemeName", name);
		t.put("ThemeKeyword", keyword);
		t.put("ThemePrice", price);
		t.put("PreviewImage", "themes/" + keyword + "_preview.jpg");
		for (int res = 1; res <= 3; res++) {
			t.put("Tb" + res, "themes/" + keyword + "_" + res + ".jpg");
		}
		return t;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		GameServer.User user = server.users.get(session.userId);
		if (user == null) {
			return false;
		} else if (event.equals(Events.ChatOnTable)) {
			ChatOnTable(user, data);
		} else if (event.equals(Events.SendGiftInTable)) {
			SendGiftInTable(session, user, data);
		} else if (event.equals(Events.GetAllThemes)) {
			server.reply(session, Events.GetAllThemes, true, "", themes);
		} else if (event.equals(Events.ChangeTableTheme)) {
			ChangeTableTheme(session, user, data);
		} else if (event.equals(Events.GetFriendsForInviteOnTable)) {
			GetFriendsForInviteOnTable(session, user, data);
		} else if (event.equals(Events.MakeJoinTableRequest)) {
			MakeJoinTableRequest(session, user, data);
		} else if (event.equals(Events.GetNotificationRequestsDetail)) {
			server.reply(session, Events.GetNotificationRequestsDetail, true, "",
					new JSONArray(invitations(user._id).values()));
		} else if (event.equals(Events.HandleAllRequest) && !server.players.requests.containsKey(data.optString(Parameters._id))) {
			HandleAllRequest(session, user, data);
		} else {
			return false;
		}
		return true;
	}

	/* COT: a line from the sender's seat to the table, or with ToUser to that player at the table and the sender. */
	void ChatOnTable(GameServer.User user, JSONObject data) throws Exception {
		JSONObject seat = server.tables.seatOf(user._id);
		if (seat == null) {
			return;
		}
		String tableId = seat.getString(Parameters.TableId), to = data.optString(Parameters.ToUser);
		JSONObject line = new JSONObject();
		line.put(Parameters.SeatIndex, seat.getInt(Parameters.SeatIndex));
		line.put(Parameters.Text, data.optString(Parameters.Text));
		line.put(Parameters.fu, user.name);
		if (to.length() == 0) {
			server.send("t." + tableId, Events.ChatOnTable, true, "", line);
		} else if (server.tables.seated(tableId).contains(to)) {
			line.put(Parameters.ToSeatIndex, server.tables.seatOf(to).getInt(Parameters.SeatIndex));
			server.lobby.push(to, Events.ChatOnTable, line);
			server.lobby.push(user._id, Events.ChatOnTable, line);
		}
	}

	/* SGT: a gift to the seats in To ("all": everyone seated), its price paid for each; the table sees it. */
	void SendGiftInTable(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		JSONObject seat = server.tables.seatOf(user._id), gift = null;
		for (int i = 0; i < server.lobby.gifts.length(); i++) {
			JSONArray list = server.lobby.gifts.getJSONObject(i).getJSONArray("Gifts");
			for (int j = 0; j < list.length(); j++) {
				if (list.getJSONObject(j).getString("GiftId").equals(data.optString("GiftId"))) {
					gift = list.getJSONObject(j);
				}
			}
		}
		JSONArray to = data.optJSONArray("To"), sentTo = new JSONArray();
		for (String id : seat == null || to == null ? Collections.<String>emptyList()
				: server.tables.seated(seat.getString(Parameters.TableId))) {
			int s = server.tables.seatOf(id).getInt(Parameters.SeatIndex);
			for (int j = 0; j < to.length(); j++) {
				if ("all".equals(to.opt(j)) || to.optInt(j, -1) == s) {
					sentTo.put(s);
					break;
				}
			}
		}
		long price = gift == null ? 0 : gift.getLong("GiftPrice") * sentTo.length();
		String refusal = seat == null ? NoSeat : gift == null || sentTo.length() == 0 ? "No such gift or player"
				: user.chips < price ? NoChips : null;
		if (refusal != null) {
			server.reply(session, Events.SendGiftInTable, false, refusal, new JSONObject());
			return;
		}
		user.chips -= price;
		JSONObject sent = new JSONObject();
		sent.put("GiftId", gift.getString("GiftId"));
		sent.put("SentTo", sentTo);
		sent.put("FromSeat", seat.getInt(Parameters.SeatIndex));
		sent.put(Parameters.UserChips, user.chips);
		server.send("t." + seat.getString(Parameters.TableId), Events.SendGiftInTable, true, "", sent);
	}

	/* CTT: the user buys a theme as the table's background; the table gets it with the payer's seat and chips. */
	void ChangeTableTheme(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		JSONObject seat = server.tables.seatOf(user._id), theme = null;
		for (int i = 0; i < themes.length(); i++) {
			if (themes.getJSONObject(i).getString(Parameters._id).equals(data.optString("ThemeId"))) {
				theme = themes.getJSONObject(i);
			}
		}
		String refusal = seat == null ? NoSeat : theme == null ? "No such theme"
				: user.chips < theme.getLong("ThemePrice") ? NoChips : null;
		if (refusal != null) {
			server.reply(session, Events.ChangeTableTheme, false, refusal, new JSONObject());
			return;
		}
		user.chips -= theme.getLong("ThemePrice");
		JSONObject changed = new JSONObject();
		changed.put("ThemeId", theme.getString(Parameters._id));
		changed.put(Parameters.UserChips, user.chips);
		changed.put(Parameters.SeatIndex, seat.getInt(Parameters.SeatIndex));
		server.send("t." + seat.getString(Parameters.TableId), Events.ChangeTableTheme, true, "", changed);
	}

	/* GFIT: the user's buddies who are signed in (type "global") or who are not (any other type). */
	void GetFriendsForInviteOnTable(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		boolean online = data.optString("type").equals(Parameters.Global);
		JSONArray list = new JSONArray();
		for (String id : server.players.buddies(user._id)) {
			if (server.players.sessionsOf(id).isEmpty() != online) {
				list.put(server.players.row(server.users.get(id)));
			}
		}
		server.reply(session, Events.GetFriendsForInviteOnTable, true, "", list);
	}

	/* MJTR: invites the chosen players to the sender's table; each gets it in the inbox (NNTF with the count). */
	void MakeJoinTableRequest(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		JSONObject seat = server.tables.seatOf(user._id);
		JSONArray ids = data.optJSONArray("ReceiverIds");
		int sent = 0;
		for (int i = 0; seat != null && ids != null && i < ids.length(); i++) {
			String to = ids.optString(i), tableId = seat.getString(Parameters.TableId);
			if (server.users.containsKey(to) && !to.equals(user._id)) {
				JSONObject invitation = new JSONObject();
				invitation.put(Parameters._id, server.newId(8));
				invitation.put(Parameters.TableId, tableId);
				invitation.put(Parameters.BootValue, server.tables.tables.get(tableId).boot);
				invitation.put(Parameters.SenderName, user.name);
				invitation.put("sp", user.profilePicture);
				invitations(to).put(invitation.getString(Parameters._id), invitation);
				Lobby.request(to, 1);
				sent++;
			}
		}
		server.reply(session, Events.MakeJoinTableRequest, sent > 0, sent > 0 ? "" : seat == null ? NoSeat
				: "Nobody to invite", new JSONObject());
	}

	/* HALLR with an invitation's id: Accepted 0 declines it, else the user is seated at its table (GTI, fj 1). */
	void HandleAllRequest(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		JSONObject invitation = invitations(user._id).remove(data.optString(Parameters._id));
		if (invitation == null) {
			server.reply(session, Events.HandleAllRequest, false, "This invitation is no longer there", new JSONObject());
			return;
		}
		Lobby.request(user._id, -1);
		server.reply(session, Events.HandleAllRequest, true, "", new JSONObject());
		if (data.optInt(Parameters.Accepted, 1) != 0) {
			server.tables.GetTableInfo(session, user,
					new JSONObject().put(Parameters.TableId, invitation.getString(Parameters.TableId)).put(Parameters.fj, 1));
		}
	}

	Map<String, JSONObject> invitations(String userId) {
		if (!invitations.containsKey(userId)) {
			invitations.put(userId, new LinkedHashMap<String, JSONObject>());
		}
		return invitations.get(userId);
	}
}
