/*
 * Stand-in for the game server, part of it: the table events (categories, join, private tables, table info, seats,
 * leave, profiles at a table). Tables live in memory with four seats each; a client's queue is bound to the
 * table's routing key "t."+id while it sits at or watches the table. No rounds are run here. The other areas
 * read the table state through tableOf, seatOf and seated.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Events;
import utils.Parameters;

class Tables implements GameServer.Area {

	static final int MaxSeat = 4;
	// The private-table rule PlayScreen tells of on errorCode 1020: chips of 20 times the boot value.
	static final int PrivateChipTimes = 20, PrivateChipRule = 1020;
	static final String NoChips = "You don't have sufficient chips", Full = "This table is full.",
			SeatTaken = "This seat is taken.", Closed = "This table is closed.",
			PrivateNoChips = "You must have 20 times more bucks than selected Boot Value in Private Table";

	/* A category of the table list. */
	static class Category {
		final String _id, name;
		final int boot;

		Category(String id, String name, int boot) {
			_id = id;
			this.name = name;
			this.boot = boot;
		}

		// The top of the table's bet ladder (PlayScreen.SetBetvalue): the chips the table list asks for.
		long maxBoot() {
			return (long) boot << GameServer.BCIL;
		}
	}

	/* A table: its seats hold user ids, null when free. Private tables have no category. */
	static class Table {
		String _id, category, name;
		int boot;
		long minChips;
		final String[] seats = new String[MaxSeat];
	}

	final GameServer server;
	final Category[] categories = { new Category("c1", "Beginner", 100), new Category("c2", "Amateur", 250),
			new Category("c3", "Pro", 1000), new Category("c4", "High Roller", 5000) };
	final Map<String, Table> tables = new LinkedHashMap<>();
	// The table each client queue is bound to.
	final Map<String, String> watching = new HashMap<>();

	Tables(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		GameServer.User user = server.users.get(session.userId);
		if (event.equals(Events.GetPlayingTableCategoryList)) {
			GetPlayingTableCategoryList(session);
		} else if (event.equals(Events.FindTableAndJoin)) {
			FindTableAndJoin(session, user, data);
		} else if (event.equals(Events.CreatePrivateTable)) {
			CreatePrivateTable(session, user, data);
		} else if (event.equals(Events.GetTableInfo)) {
			GetTableInfo(session, user, data);
		} else if (event.equals(Events.JoinTable)) {
			JoinTable(session, user, data);
		} else if (event.equals(Events.LeaveTable)) {
			LeaveTable(session, user);
		} else if (event.equals(Events.My_Profile)) {
			My_Profile(session, data);
		} else if (event.equals(Events.TurnForSelectBanker) || event.equals(Events.TurnForBanker)
				|| event.equals(Events.TakeNormalTurn) || event.equals(Events.CancelStick)) {
			// The round's moves (PlayScreen's turn controls): no round runs here, so no turn is taken.
			GameServer.print("No round runs: " + event + " from " + session.userId + " is no turn");
		} else {
			return false;
		}
		return true;
	}

	/*
	 * GPTCL: the categories with their players, then the closing entry the list leaves out: the VIP level
	 * (rltu) ConnectionManager keeps; there are no VIP tables here.
	 */
	void GetPlayingTableCategoryList(GameServer.Session session) throws Exception {
		JSONArray list = new JSONArray();
		for (Category category : categories) {
			int players = 0;
			for (Table table : tables.values()) {
				if (category._id.equals(table.category)) {
					players += seated(table._id).size();
				}
			}
			JSONObject row = new JSONObject();
			row.put(Parameters._id, category._id);
			row.put(Parameters.TableName, category.name);
			row.put(Parameters.BootValue, category.boot);
			row.put(Parameters.MaxBootValue, category.maxBoot());
			row.put(Parameters.ActivePlayers, players);
			list.put(row);
		}
		list.put(new JSONObject().put("rltu", 0));
		server.reply(session, Events.GetPlayingTableCategoryList, true, "", list);
	}

	/* FTAJ: a seat in the asked category ("": the highest the chips reach), at a new table if none is free. */
	void FindTableAndJoin(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		String id = data.optString(Parameters.CategoryId);
		Category category = null;
		for (Category c : categories) {
			if (c.maxBoot() <= user.chips && (id.length() == 0 || id.equals(c._id))) {
				category = c;
			}
		}
		if (category == null) {
			server.reply(session, Events.FindTableAndJoin, false, NoChips, new JSONObject());
			return;
		}
		Table table = null;
		for (Table t : tables.values()) {
			if (table == null && category._id.equals(t.category) && free(t, user) >= 0) {
				table = t;
			}
		}
		if (table == null) {
			table = open(category._id, category.name, category.boot, category.maxBoot());
		}
		server.reply(session, Events.FindTableAndJoin, true, "", new JSONObject().put(Parameters.TableId, table._id));
		sit(session, user, table, free(table, user));
	}

	/* CPT: a private table at the chosen boot value, the creator in its first seat. */
	void CreatePrivateTable(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		JSONObject wanted = data.getJSONObject("TableData");
		int boot = wanted.getInt(Parameters.BootValue);
		if (user.chips < (long) PrivateChipTimes * boot) {
			refuse(session, PrivateNoChips, PrivateChipRule);
			return;
		}
		Table table = open(null, wanted.optString(Parameters.TableName), boot, (long) PrivateChipTimes * boot);
		server.reply(session, Events.CreatePrivateTable, true, "", new JSONObject().put(Parameters.TableId, table._id));
		sit(session, user, table, 0);
	}

	/* GTI: the table's snapshot; with fj=1 the user is seated first, if a seat is free and the chips reach. */
	void GetTableInfo(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		Table table = tables.get(data.optString(Parameters.TableId));
		int seat = table == null ? -1 : free(table, user);
		if (table == null) {
			refuse(session, Closed, 0);
		} else if (data.optInt(Parameters.fj) != 1 || seat >= 0 && user._id.equals(table.seats[seat])) {
			watch(session, table);
			server.reply(session, Events.GetTableInfo, true, "", snapshot(table));
		} else if (seat < 0) {
			refuse(session, Full, 0);
		} else if (user.chips < table.minChips) {
			boolean isPrivate = table.category == null;
			refuse(session, isPrivate ? PrivateNoChips : NoChips, isPrivate ? PrivateChipRule : 0);
		} else {
			sit(session, user, table, seat);
		}
	}

	/* JT: a watcher of the table takes the free seat tapped. */
	void JoinTable(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		Table table = tables.get(watching.get(session.queue));
		int seat = data.optInt(Parameters.SeatIndex, -1);
		String refusal = table == null ? Closed
				: seat < 0 || seat >= MaxSeat || table.seats[seat] != null || seated(table._id).contains(user._id) ? SeatTaken
				: user.chips < table.minChips ? NoChips : null;
		if (refusal != null) {
			server.reply(session, Events.JoinTable, false, refusal, new JSONObject());
		} else {
			sit(session, user, table, seat);
		}
	}

	/* LT: the user leaves the table; the leaver is answered in person. */
	void LeaveTable(GameServer.Session session, GameServer.User user) throws Exception {
		server.reply(session, Events.LeaveTable, true, "", leave(session, user));
	}

	/* Stops the queue watching, frees the user's seat (the table hears LT) and closes a table left empty. */
	JSONObject leave(GameServer.Session session, GameServer.User user) throws Exception {
		JSONObject held = seatOf(user._id);
		JSONObject left = new JSONObject();
		left.put(Parameters.SeatIndex, held != null ? held.getInt(Parameters.SeatIndex) : -1);
		left.put(Parameters.User_Id, user._id);
		unwatch(session.queue);
		if (held != null) {
			String tableId = held.getString(Parameters.TableId);
			tables.get(tableId).seats[held.getInt(Parameters.SeatIndex)] = null;
			server.send("t." + tableId, Events.LeaveTable, true, "", left);
			if (seated(tableId).isEmpty()) {
				tables.remove(tableId);
			}
		}
		return left;
	}

	/* MP: the profile of a player at the table. */
	void My_Profile(GameServer.Session session, JSONObject data) throws Exception {
		GameServer.User user = server.users.get(data.optString(Parameters.User_Id));
		if (user == null) {
			server.reply(session, Events.My_Profile, false, "", new JSONObject());
			return;
		}
		JSONObject profile = server.userData(user);
		profile.remove(Parameters.FB_Token);
		profile.remove(Parameters.User_Email);
		server.reply(session, Events.My_Profile, true, "", profile);
	}

	Table open(String category, String name, int boot, long minChips) {
		Table table = new Table();
		table._id = "tb" + server.newId(8);
		table.category = category;
		table.name = name;
		table.boot = boot;
		table.minChips = minChips;
		tables.put(table._id, table);
		return table;
	}

	/*
	 * Seats the user, leaving any other table first. The table hears the join (JT) before this queue is
	 * bound, so a newcomer's own join comes only in the snapshot that follows.
	 */
	void sit(GameServer.Session session, GameServer.User user, Table table, int seat) throws Exception {
		if (!user._id.equals(table.seats[seat])) {
			if (seatOf(user._id) != null) {
				leave(session, user);
			}
			table.seats[seat] = user._id;
			server.send("t." + table._id, Events.JoinTable, true, "", info(user, seat));
		}
		watch(session, table);
		server.reply(session, Events.GetTableInfo, true, "", snapshot(table));
	}

	/* The user's seat at the table, else the first free one; -1 when full. */
	int free(Table table, GameServer.User user) {
		int free = -1;
		for (int i = MaxSeat - 1; i >= 0; i--) {
			if (user._id.equals(table.seats[i])) {
				return i;
			}
			if (table.seats[i] == null) {
				free = i;
			}
		}
		return free;
	}

	/* A GTI refusal: PlayScreen reads its errorCode (1020: the private-table chip rule) before the message. */
	void refuse(GameServer.Session session, String msg, int errorCode) throws Exception {
		server.send(Events.Response + "." + session.queue, Events.GetTableInfo, false, msg, new JSONObject(), errorCode);
	}

	/* Binds the queue to the table's routing key, unbinding it from the table it watched before. */
	void watch(GameServer.Session session, Table table) throws Exception {
		if (!table._id.equals(watching.get(session.queue))) {
			unwatch(session.queue);
			synchronized (server.admin) {
				server.admin.queueBind(session.queue, server.userExchange, "t." + table._id);
			}
			watching.put(session.queue, table._id);
		}
	}

	void unwatch(String queue) throws Exception {
		String tableId = watching.remove(queue);
		if (tableId != null) {
			synchronized (server.admin) {
				server.admin.queueUnbind(queue, server.userExchange, "t." + tableId);
			}
		}
	}

	/* The snapshot PlayScreen and Table_Info read: no round runs, so the table waits (no status, no timer). */
	JSONObject snapshot(Table table) throws Exception {
		JSONArray players = new JSONArray();
		for (int i = 0; i < MaxSeat; i++) {
			JSONObject player = new JSONObject();
			if (table.seats[i] != null) {
				player.put(Parameters.SeatIndex, i);
				player.put(Parameters.Status, "");
				player.put(Parameters.User_Info, info(server.users.get(table.seats[i]), i));
			}
			players.put(player);
		}
		JSONObject d = new JSONObject();
		d.put(Parameters._id, table._id);
		d.put(Parameters.TableName, table.name);
		d.put(Parameters.BootValue, table.boot);
		d.put("bv", table.boot);
		d.put(Parameters.MaxSeat, MaxSeat);
		d.put(Parameters.Timer, 0);
		d.put(Parameters.TableStatus, "");
		d.put(Parameters.ActivePlayers, seated(table._id).size());
		d.put(Parameters.FlagIsPrivate, table.category == null ? 1 : 0);
		d.put(Parameters.PlayersInfo, players);
		return d;
	}

	/* A seated player as the table shows them: the JT data, and the User_Info of the snapshot. */
	JSONObject info(GameServer.User user, int seat) throws Exception {
		JSONObject info = new JSONObject();
		info.put(Parameters.SeatIndex, seat);
		info.put(Parameters._id, user._id);
		info.put(Parameters.User_Name, user.name);
		info.put(Parameters.ProfilePicture, user.profilePicture);
		return info;
	}

	/* The id of the table the user sits at; null when the user holds no seat. */
	String tableOf(String userId) {
		for (Table table : tables.values()) {
			if (seated(table._id).contains(userId)) {
				return table._id;
			}
		}
		return null;
	}

	/* The user's seat as {TableId, SeatIndex}; null when the user holds no seat. */
	JSONObject seatOf(String userId) throws Exception {
		String tableId = tableOf(userId);
		return tableId == null ? null : new JSONObject().put(Parameters.TableId, tableId)
				.put(Parameters.SeatIndex, Arrays.asList(tables.get(tableId).seats).indexOf(userId));
	}

	/* The ids of the players seated at the table, in seat order (none for an unknown table). */
	List<String> seated(String tableId) {
		List<String> ids = new ArrayList<>();
		Table table = tables.get(tableId);
		for (int i = 0; table != null && i < MaxSeat; i++) {
			if (table.seats[i] != null) {
				ids.add(table.seats[i]);
			}
		}
		return ids;
	}
}
