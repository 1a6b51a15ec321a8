/*
 * Holds one seated player's table state parsed from a JSON object: seat, join time, status, two
 * counters, chips, knock dots, spread cards, and a nested Player_UserInfo built from the User_Info
 * sub-object.
 */
package DataStore;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Parameters;

public class Table_PlayerInfo {
	Player_UserInfo player_UserInfo;
	int SeatIndex, TCount, tc, KnockDots;long Chips;
	String JoinTime, Status;
	/**
	 * Starts as an empty array, so getSpreadedCards returns non-null even when the constructor
	 * stops before reaching SpreadedCards.
	 */
	JSONArray SpreadedCards = new JSONArray();

	public Table_PlayerInfo(JSONObject PlayerInfo) {

		// Every read is strict, so the first missing or mistyped key throws and the empty catch
		// ends parsing silently. Fields read before that key keep their values and the rest stay
		// at their defaults. For example, if Chips is absent, SeatIndex through tc are set, but
		// KnockDots, SpreadedCards and player_UserInfo are not.
		try {
			setSeatIndex(PlayerInfo.getInt(Parameters.SeatIndex));
			setJoinTime(PlayerInfo.getString(Parameters.JoinTime));
			setStatus(PlayerInfo.getString(Parameters.Status));
			setTCount(PlayerInfo.getInt(Parameters.TCount));
			setTc(PlayerInfo.getInt(Parameters.tc));
			setChips(PlayerInfo.getLong(Parameters.Chips));
			setKnockDots(PlayerInfo.getInt(Parameters.KnockDots));
			setSpreadedCards(PlayerInfo.getJSONArray(Parameters.SpreadedCards));
			
			Player_UserInfo pUserInfo = new Player_UserInfo(PlayerInfo.getJSONObject(Parameters.User_Info));
			setPlayer_UserInfo(pUserInfo);
		} catch (Exception e) {
		} 
	}

	public Player_UserInfo getPlayer_UserInfo() {
		return player_UserInfo;
	}

	public void setPlayer_UserInfo(Player_UserInfo player_UserInfo) {
		this.player_UserInfo = player_UserInfo;
	}

	public int getSeatIndex() {
		return SeatIndex;
	}

	public void setSeatIndex(int seatIndex) {
		SeatIndex = seatIndex;
	}

	public int getTCount() {
		return TCount;
	}

	public void setTCount(int tCount) {
		TCount = tCount;
	}

	public int getTc() {
		return tc;
	}

	public void setTc(int tc) {
		this.tc = tc;
	}

	public int getKnockDots() {
		return KnockDots;
	}

	public void setKnockDots(int knockDots) {
		KnockDots = knockDots;
	}

	public long getChips() {
		return Chips;
	}

	public void setChips(long chips) {
		Chips = chips;
	}

	public String getJoinTime() {
		return JoinTime;
	}

	public void setJoinTime(String joinTime) {
		JoinTime = joinTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public JSONArray getSpreadedCards() {
		return SpreadedCards;
	}

	public void setSpreadedCards(JSONArray spreadedCards) {
		SpreadedCards = spreadedCards;
	}

	
	

}
