/*
 * Part of the game server stand-in: the store events (chips, coins, dice packs, the tournament unlock, reported purchases).
 * The server never sees Play billing: it credits the purchases the client reports (HP), which the client does only after
 * billing said paid.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Events;
import utils.Parameters;

class Stores implements GameServer.Area {

	// Chip and coin packs: plan id (also the chip pack's Play SKU), amount and price in dollars.
	static final String[] ChipPlans = { "chippack1", "chippack2", "chippack3", "chippack4", "chippack5", "chippack6" };
	static final long[] PackChips = { 50000, 120000, 300000, 750000, 1600000, 4000000 };
	static final String[] ChipPrices = { "0.99", "1.99", "4.99", "9.99", "19.99", "49.99" };
	static final String[] CoinPlans = { "coinpack1", "coinpack2", "coinpack3" };
	static final long[] PackCoins = { 50, 120, 300 };
	static final String[] CoinPrices = { "0.99", "1.99", "4.99" };
	// The first dice pack (dice 0-6) costs chips, the second (dice 7-32) is bought through billing.
	static final String[] DicePlans = { "dicepack1", "dicepack2" };
	static final long DicePackChips = 25000;
	static final String DicePackPrice = "1.99";
	static final int ChipDice = 7, PaidDice = 26;
	static final String UnlockPlan = "tournamentunlock";
	static final String ChipStoreType = "chip_store", CoinStoreType = "coin_store", DiceStoreType = "dice_store",
			UnlockStoreType = "tournament_unlock";

	final GameServer server;

	Stores(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer.Session session, String event, JSONObject data) throws Exception {
		GameServer.User user = server.users.get(session.userId);
		if (event.equals(Events.ChipStore)) {
			ChipStore(session);
		} else if (event.equals(Events.CoinStore)) {
			CoinStore(session);
		} else if (event.equals(Events.InsertPaymentDetails)) {
			InsertPaymentDetails(session, user, data);
		} else if (event.equals(Events.DiceStoreList)) {
			DiceStoreList(session);
		} else if (event.equals(Events.PurchageDice)) {
			PurchageDice(session, user, data);
		} else if (event.equals(Events.UpdateDice) && data.has(Parameters.CurrentdiceIndex)) {
			// "UPI" is also UpdateProfileInfo (the players' area); the dice request carries CurrentdiceIndex.
			UpdateDice(session, user, data);
		} else if (event.equals(Events.UnlockTournament)) {
			UnlockTournament(session);
		} else {
			return false;
		}
		return true;
	}

	/* CS: the chip packs. */
	void ChipStore(GameServer.Session session) throws Exception {
		JSONArray packs = new JSONArray();
		for (int i = 0; i < ChipPlans.length; i++) {
			JSONObject p = new JSONObject();
			p.put(Parameters._id, ChipPlans[i]);
			p.put(Parameters.Chips, PackChips[i]);
			p.put("Price", ChipPrices[i]);
			p.put("InAppId", ChipPlans[i]);
			packs.put(p);
		}
		server.reply(session, Events.ChipStore, true, "", packs);
	}

	/* COS: the coin packs. */
	void CoinStore(GameServer.Session session) throws Exception {
		JSONArray packs = new JSONArray();
		for (int i = 0; i < CoinPlans.length; i++) {
			JSONObject p = new JSONObject();
			p.put(Parameters._id, CoinPlans[i]);
			p.put(Parameters.Coins, PackCoins[i]);
			p.put("Price", CoinPrices[i]);
			packs.put(p);
		}
		server.reply(session, Events.CoinStore, true, "", packs);
	}

	/* HP: a purchase billing approved. Credits its plan, sends the new balance or unlock, and answers with the payment status. */
	void InsertPaymentDetails(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		String type = data.optString("StoreType"), plan = data.optString("PlanId");
		int chips = indexOf(ChipPlans, plan), coins = indexOf(CoinPlans, plan);
		boolean paid = true;
		if (type.equals(ChipStoreType) && chips >= 0) {
			user.chips += PackChips[chips];
			user.highestChips = Math.max(user.highestChips, user.chips);
			server.reply(session, Events.UpdateChips, true, "", value(Parameters.Chips, user.chips));
		} else if (type.equals(CoinStoreType) && coins >= 0) {
			user.coins += PackCoins[coins];
			server.reply(session, Events.UpdateCoins, true, "", value(Parameters.Coins, String.valueOf(user.coins)));
		} else if (type.equals(DiceStoreType) && plan.equals(DicePlans[1])) {
			user.paidDice = 1;
		} else if (type.equals(UnlockStoreType) && plan.equals(UnlockPlan)) {
			user.tournamentUnlocked = 1;
			server.reply(session, Events.UnlockTournamentCheck, true, "", value(Parameters.flags, value("_tl", 1)));
		} else {
			paid = false;
		}
		server.reply(session, Events.InsertPaymentDetails, paid, paid ? "" : "Unknown plan",
				value("PaymentStatus", paid ? "completed" : "failed"));
	}

	/* DS: the two dice packs; only the paid one has a Play SKU. */
	void DiceStoreList(GameServer.Session session) throws Exception {
		JSONArray packs = new JSONArray();
		for (int i = 0; i < DicePlans.length; i++) {
			JSONObject p = new JSONObject();
			p.put(Parameters._id, DicePlans[i]);
			p.put(Parameters.DiceKey, i == 0 ? "dice0-6" : "dice7-32");
			p.put("price", i == 0 ? String.valueOf(DicePackChips) : DicePackPrice);
			p.put("dpt", i == 0 ? "chips" : "inapp");
			p.put("InAppId", i == 0 ? "" : DicePlans[i]);
			packs.put(p);
		}
		server.reply(session, Events.DiceStoreList, true, "", packs);
	}

	/* PDICE: buys the chip-priced pack, once, for DicePackChips chips. */
	void PurchageDice(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		String msg = "";
		if (!DicePlans[0].equals(data.optString("storeId"))) {
			msg = "Unknown dice pack";
		} else if (user.boughtDice == 1) {
			msg = "You already have these dice";
		} else if (user.chips < DicePackChips) {
			msg = "Not enough chips";
		} else {
			user.chips -= DicePackChips;
			user.boughtDice = 1;
			server.reply(session, Events.UpdateChips, true, "", value(Parameters.Chips, user.chips));
		}
		JSONObject flags = new JSONObject();
		flags.put("_ifgobd", user.boughtDice);
		flags.put("_ifgopd", user.paidDice);
		server.reply(session, Events.PurchageDice, msg.length() == 0, msg, value(Parameters.flags, flags));
	}

	/*
	 * UPI with CurrentdiceIndex: the current dice, a place in the client's "My dice" list of owned dice (the first die
	 * when none is bought). The reply carries User_Name as well, for the client's UpdateProfileInfo branch.
	 */
	void UpdateDice(GameServer.Session session, GameServer.User user, JSONObject data) throws Exception {
		int owned = (user.boughtDice == 1 ? ChipDice : 0) + (user.paidDice == 1 ? PaidDice : 0);
		int index = data.optInt(Parameters.CurrentdiceIndex, -1);
		boolean ok = index >= 0 && index < Math.max(owned, 1);
		if (ok) {
			user.diceIndex = index;
		}
		JSONObject d = value(Parameters.CurrentdiceIndex, user.diceIndex);
		d.put(Parameters.User_Name, user.name);
		server.reply(session, Events.UpdateDice, ok, ok ? "" : "You don't have these dice", d);
	}

	/* UT: the unlock plan, its price and the store type the purchase report names. */
	void UnlockTournament(GameServer.Session session) throws Exception {
		JSONObject plan = value(Parameters._id, UnlockPlan);
		plan.put("Price", String.valueOf(GameServer.TournamentUnlockPrice));
		JSONObject d = value(Parameters.data, plan);
		d.put("StoreType", UnlockStoreType);
		server.reply(session, Events.UnlockTournament, true, "", d);
	}

	static int indexOf(String[] plans, String plan) {
		for (int i = 0; i < plans.length; i++) {
			if (plans[i].equals(plan)) {
				return i;
			}
		}
		return -1;
	}

	static JSONObject value(String key, Object value) throws Exception {
		JSONObject o = new JSONObject();
		o.put(key, value);
		return o;
	}
}
