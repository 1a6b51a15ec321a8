/*
 * Part of the game server stand-in: the tournament events (countdown, join, instant start, leaving a tournament table,
 * leaderboard, prize claim). A tournament starts every Every from startsAt and takes players for its first OpenFor; an
 * unlocked player joins one then, or at once for Cost coins, at a tournament table (a table of Tables) with Bucks
 * tournament chips. No rounds are run here: a player who leaves a tournament table is out, and the last one left at a
 * table that had others wins it. Wins are ranked per day (GMT); the first of a day wins its prize (Lobby's prize of the
 * day) and may claim it the day after. A test sets the start time with startAt and ends the day with dayEnds.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Events;
import utils.Parameters;

public class Tournaments implements GameServer.Area {

	static final long Every = 30 * 60 * 1000, OpenFor = 10 * 60 * 1000, DayMs = 24 * 60 * 60 * 1000;
	static final int Cost = 10, Bucks = 1000, Boot = 100, ListSize = 10, Winners = 1;
	static final String Category = "tournament", Locked = "1112", NotStarted = "1113", Claimed = "Claimed";

	/* One day's ranking: tournaments won per user, and the prize claims (email and note) of its winners. */
	static class Day {
		final Map<String, Integer> wins = new LinkedHashMap<>();
		final Map<String, JSONObject> claims = new HashMap<>();
	}

	final GameServer server;
	long startsAt = System.currentTimeMillis();
	// The tournament tables, each with the start of the tournament it is for.
	final Map<String, Long> tables = new HashMap<>();
	final Map<Long, Day> days = new HashMap<>();

	Tournaments(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		GameServer.User user = server.users.get(session.userId);
		if (event.equals(Events.TournamentFindAndJoin)) {
			TournamentFindAndJoin(session, user);
		} else if (event.equals(Events.InstantStartTournament)) {
			InstantStartTournament(session, user);
		} else if (event.equals(Events.LeaveTable) && user != null && atTournament(user._id) != null) {
			LeaveTable(session, user);
		} else if (event.equals(Events.LeaderBoardTournament)) {
			LeaderBoardTournament(session, user, data.optString(Parameters.Filter));
		} else if (event.equals(Events.UserClaim)) {
			UserClaim(user, data);
		} else {
			return false;
		}
		return true;
	}

	/* TFAJ: a seat at a tournament table while one takes players; else the countdown (TTI false), or 1112 when locked. */
	void TournamentFindAndJoin(GameServer.Session session, GameServer.User user) throws Exception {
		long wait = secondsToStart(System.currentTimeMillis());
		if (user.tournamentUnlocked == 0) {
			tableInfo(session, false, "Unlock the tournament first", new JSONObject(), Locked);
		} else if (wait > 0) {
			tableInfo(session, false, "The next tournament starts soon",
					new JSONObject().put("time", wait).put("cost", Cost), NotStarted);
		} else {
			join(session, user);
		}
	}

	/* UTOUR: the player pays Cost coins and joins a tournament table at once. */
	void InstantStartTournament(GameServer.Session session, GameServer.User user) throws Exception {
		String refusal = user.tournamentUnlocked == 0 ? "Unlock the tournament first"
				: user.coins < Cost ? "Not enough coins" : null;
		if (refusal != null) {
			server.reply(session, Events.InstantStartTournament, false, refusal, new JSONObject());
			return;
		}
		user.coins -= Cost;
		server.reply(session, Events.UpdateCoins, true, "", new JSONObject().put(Parameters.Coins, String.valueOf(user.coins)));
		server.reply(session, Events.InstantStartTournament, true, "", new JSONObject());
		join(session, user);
	}

	/*
	 * Seats the user at a table of the last tournament started (the first one, before it starts) with a free seat, or
	 * at a new one, and answers with its snapshot.
	 */
	void join(GameServer.Session session, GameServer.User user) throws Exception {
		Tables tables = server.tables;
		Long start = startsAt + Math.max(0, Math.floorDiv(System.currentTimeMillis() - startsAt, Every)) * Every;
		Tables.Table table = null;
		for (Tables.Table t : tables.tables.values()) {
			if (table == null && start.equals(this.tables.get(t._id)) && tables.free(t, user) >= 0) {
				table = t;
			}
		}
		if (table == null) {
			table = tables.open(Category, "Tournament", Boot, 0);
			this.tables.put(table._id, start);
		}
		tables.sit(session, user, table, tables.free(table, user));
		JSONObject d = tables.snapshot(table).put("bucks", Bucks);
		JSONArray players = d.getJSONArray(Parameters.PlayersInfo);
		for (int i = 0; i < players.length(); i++) {
			JSONObject info = players.getJSONObject(i).optJSONObject(Parameters.User_Info);
			if (info != null) {
				info.put(Parameters.Chips, Bucks);
			}
		}
		tableInfo(session, true, "", d, "0");
	}

	/*
	 * LT at a tournament table: the leaver is out (ct 0). When one player is left of several, that player wins: WT, then
	 * LT with ct 1 (the tournament played out) and wi 1.
	 */
	void LeaveTable(GameServer.Session session, GameServer.User user) throws Exception {
		String tableId = atTournament(user._id);
		server.reply(session, Events.LeaveTable, true, "", server.tables.leave(session, user).put("ct", 0));
		List<String> left = server.tables.seated(tableId);
		if (left.size() != 1) {
			return;
		}
		GameServer.User winner = server.users.get(left.get(0));
		Day today = day(System.currentTimeMillis() / DayMs);
		today.wins.put(winner._id, wins(today, winner._id) + 1);
		for (GameServer.Session s : server.sessions.values()) {
			if (winner._id.equals(s.userId) && tableId.equals(server.tables.watching.get(s.queue))) {
				server.reply(s, Events.WonTournament, true, "", server.tables.info(winner, server.tables.seatOf(winner._id).getInt(Parameters.SeatIndex)));
				server.reply(s, Events.LeaveTable, true, "", server.tables.leave(s, winner).put("ct", 1).put("wi", 1));
			}
		}
	}

	/*
	 * LBT: by Filter, the rewards (the prize of the day for the first), today's ranking with the user's place and the
	 * seconds left of the day, or yesterday's winners with their claim state.
	 */
	void LeaderBoardTournament(GameServer.Session session, GameServer.User user, String filter) throws Exception {
		long now = System.currentTimeMillis();
		JSONObject d = new JSONObject().put(Parameters.Filter, filter);
		JSONArray list = new JSONArray();
		if (filter.equals("rewards")) {
			if (server.lobby.prizeImage != null) {
				list.put(new JSONObject().put("Image", server.lobby.prizeImage).put("Title", "Today's prize")
						.put("Rank", 1).put("Sponsor", server.lobby.prizeSponsor));
			}
			d.put(Parameters.data, list);
		} else if (filter.equals("today")) {
			Day today = day(now / DayMs);
			int place = 1;
			for (int w : today.wins.values()) {
				place += w > wins(today, user._id) ? 1 : 0;
			}
			for (String id : ranking(today, ListSize)) {
				list.put(row(server.users.get(id), today));
			}
			d.put("tour_time", (DayMs - now % DayMs) / 1000).put("my_pos", place).put("my_data", row(user, today))
					.put("today_list", list);
		} else {
			Day yesterday = day(now / DayMs - 1);
			for (String id : ranking(yesterday, Winners)) {
				list.put(row(server.users.get(id), yesterday).put("claim", yesterday.claims.containsKey(id) ? Claimed : ""));
			}
			d.put(Parameters.data, list);
		}
		server.send(Events.Response + "." + session.queue, Events.LeaderBoardTournament, true, "", d, "0000");
	}

	/* UCL: a winner of yesterday claims the prize once, with an email and a note; there is no answer. */
	void UserClaim(GameServer.User user, JSONObject data) throws Exception {
		Day yesterday = day(System.currentTimeMillis() / DayMs - 1);
		if (ranking(yesterday, Winners).contains(user._id) && !yesterday.claims.containsKey(user._id)) {
			yesterday.claims.put(user._id, data);
			GameServer.print("Prize claimed by " + user._id + ": " + data);
		}
	}

	/* Seconds until a tournament takes players: 0 in the first OpenFor of each Every from startsAt. */
	long secondsToStart(long now) {
		long since = now - startsAt;
		long wait = since < 0 ? -since : since % Every < OpenFor ? 0 : Every - since % Every;
		return (wait + 999) / 1000;
	}

	void tableInfo(GameServer.Session session, boolean flag, String msg, JSONObject data, String errorCode) throws Exception {
		server.send(Events.Response + "." + session.queue, Events.TournamentTableInfo, flag, msg, data, errorCode);
	}

	/* The tournament table the user sits at, else null. */
	String atTournament(String userId) {
		String tableId = server.tables.tableOf(userId);
		return tables.containsKey(tableId) ? tableId : null;
	}

	Day day(long number) {
		Day day = days.get(number);
		if (day == null) {
			days.put(number, day = new Day());
		}
		return day;
	}

	int wins(Day day, String userId) {
		Integer wins = day.wins.get(userId);
		return wins == null ? 0 : wins;
	}

	/* The first players of the day by wins (the earlier of equals first). */
	List<String> ranking(final Day day, int size) {
		List<String> ids = new ArrayList<>(day.wins.keySet());
		Collections.sort(ids, new Comparator<String>() {
			public int compare(String a, String b) {
				return wins(day, b) - wins(day, a);
			}
		});
		return ids.subList(0, Math.min(size, ids.size()));
	}

	JSONObject row(GameServer.User user, Day day) throws Exception {
		return new JSONObject().put(Parameters._id, user._id).put("un", user.name).put("pp", user.profilePicture)
				.put(Parameters.counters, new JSONObject().put("ttw", wins(day, user._id)));
	}

	/* Sets the start of the tournaments. */
	public static void startAt(long when) {
		Tournaments tournaments = GameServer.running.tournaments;
		synchronized (tournaments.server) {
			tournaments.startsAt = when;
		}
	}

	/* The day ends: today's ranking becomes yesterday's. */
	public static void dayEnds() {
		Tournaments tournaments = GameServer.running.tournaments;
		synchronized (tournaments.server) {
			long today = System.currentTimeMillis() / DayMs;
			tournaments.days.put(today - 1, tournaments.day(today));
			tournaments.days.remove(today);
		}
	}
}
