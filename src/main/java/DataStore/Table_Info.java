/*
 * Holds a snapshot of one game table read from a JSON object, keeping that object itself in
 * OriginalJSON. The constructor copies scalar fields and the PlayersInfo array, and the seat
 * methods then search player_info. Each element of that array is one seat, and an object with no
 * keys marks an empty seat. Seat lookups match the _id inside each seat's User_Info object, either
 * against PreferenceManager.get_id() or against a given id. Building an instance also writes the
 * table id into C.getInstance().TableId, a field held outside this object.
 */
package DataStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.PreferenceManager;

public class Table_Info {

	String TableId;
	String CurrentTurnTime;
	String GameType;
	String GameUserType;
	String TableName;
	String TableSpeed;
	String TableStatus;
	String TimersTime;
	int Timer;
	/**
	 * Starts as an empty string, not null, and the constructor does not set it.
	 */
	String HukamPatti = "";
	int FlagIsFull;
	int FlagIsPrivate;
	int FlagIsNoLimit;
	int FlagIsBlind;
	long ChaalValue;

	int ActivePlayers;
	int CurrentDealer;
	int MaxSeat;
	int TurnOfseat;
	/**
	 * -1 means no crown index; the constructor also sets -1 when the key is absent or holds an
	 * empty string.
	 */
	int CrownIndex = -1;
	int pileCounter;

	String CurrentTheme;
	public String getCurrentTheme() {
		// Null and empty both come back as "0", so the result is never null or empty.
		return CurrentTheme != null && CurrentTheme.length()>0? CurrentTheme:"0";
	}
	public void setCurrentTheme(String currentTheme) {
		CurrentTheme = currentTheme;
	}
	long MaxBootValue;
	long MaxPotValue;
	int BootValue;
	long PotValue;
	/**
	 * One element per seat position, where an element with no keys is an empty seat. The
	 * constructor replaces this with PlayersInfo, which is null when that key is missing, and the
	 * seat methods then throw NullPointerException.
	 */
	JSONArray player_info = new JSONArray();
	/**
	 * Filled from the same PlayersInfo key as player_info; the constructor sets nothing else on
	 * it.
	 */
	JSONArray UnChangedplayer_info = new JSONArray();
	JSONArray player_score1 = new JSONArray();
	JSONArray player_score2 = new JSONArray();
	JSONArray player_score3 = new JSONArray();
	JSONArray Pile = new JSONArray();
	JSONArray ThrownCard = new JSONArray();
	JSONObject OriginalJSON = new JSONObject();
	public int getTournamentCoins() {
		return TournamentCoins;
	}
	public void setTournamentCoins(int tournamentCoins) {
		TournamentCoins = tournamentCoins;
	}
	public int getPileCounter() {
		return pileCounter;
	}
	public void setPileCounter(int pileCounter) {
		this.pileCounter = pileCounter;
	}
	public JSONObject getOriginalJSON() {
		return OriginalJSON;
	}
	public void setOriginalJSON(JSONObject originalJSON) {
		OriginalJSON = originalJSON;
	}
	/**
	 * The constructor does not set this or pileCounter, so both stay 0 until their setters run.
	 */
	int TournamentCoins;
	/**
	 * Scans the seats until an occupied one has a User_Info _id equal to
	 * PreferenceManager.get_id(). An occupied seat without User_Info or _id throws JSONException
	 * rather than being skipped.
	 */
	public boolean hasJoinedTable() throws JSONException
	{
		boolean joined=false;
		for(int i=0;i<getPlayer_info().length();i++)
		{
			if(getPlayer_info().getJSONObject(i).length()>0)
			{
				if(getPlayer_info().getJSONObject(i).getJSONObject(Parameters.User_Info).getString(Parameters._id).equals(PreferenceManager.get_id()))
				{
					joined = true;
					break;
				}
			}
		}
		return joined;
	}
	/**
	 * Returns the SeatIndex value stored in the matching seat, which need not equal its array
	 * position, or -1 when no occupied seat has this user id.
	 */
	public int UserSeatIndex(String UserId) throws JSONException
	{
		int selfIndex=-1;
		for(int i=0;i<getPlayer_info().length();i++)
		{
			if(getPlayer_info().getJSONObject(i).length()>0)
			{
				if(getPlayer_info().getJSONObject(i).getJSONObject(Parameters.User_Info).getString(Parameters._id).equals(UserId))
				{
					selfIndex =getPlayer_info().getJSONObject(i).getInt(Parameters.SeatIndex);
					break;
				}
			}
		}
		return selfIndex;
	}
	/**
	 * Takes an array position and returns that seat's stored SeatIndex, or -1 if the seat is
	 * empty; a position outside the array throws JSONException.
	 */
	public int GetSeatIndex(int value) throws JSONException
	{
		int selfIndex = getPlayer_info().getJSONObject(value).length()>0? getPlayer_info().getJSONObject(value).getInt(Parameters.SeatIndex):-1;
		return selfIndex;
	}
	/**
	 * The argument is an array position, as in GetSeatIndex; the result is true only when the
	 * element there has no keys.
	 */
	public boolean isSeatEmpty(int SeatIndex) throws JSONException
	{
		boolean isEmpty=false;
			if(getPlayer_info().getJSONObject(SeatIndex).length()>0)
			{
				
			}else
			{
				isEmpty=true;
			}
		
		return isEmpty;
	}
	public int getFlagIsNoLimit() {
		return FlagIsNoLimit;
	}
	public void setFlagIsNoLimit(int flagIsNoLimit) {
		FlagIsNoLimit = flagIsNoLimit;
	}
	public int getFlagIsBlind() {
		return FlagIsBlind;
	}
	public void setFlagIsBlind(int flagIsBlind) {
		FlagIsBlind = flagIsBlind;
	}
	public long getChaalValue() {
		return ChaalValue;
	}
	public void setChaalValue(long chaalValue) {
		ChaalValue = chaalValue;
	}
	public int getCrownIndex() {
		return CrownIndex;
	}
	public void setCrownIndex(int notificationPlayerIndex) {
		CrownIndex = notificationPlayerIndex;
	}
	public int getTimer() {
		return Timer;
	}
	public void setTimer(int timer) {
		Timer = timer;
	}
	public String getHukamPatti() {
		return HukamPatti;
	}
	public void setHukamPatti(String hukamPatti) {
		HukamPatti = hukamPatti;
	}
	public JSONArray getUnChangedplayer_info() {
		return UnChangedplayer_info;
	}
	public void setUnChangedplayer_info(JSONArray unChangedplayer_info) {
		UnChangedplayer_info = unChangedplayer_info;
	}
	public String getTableId() {
		return TableId;
	}
	public void setTableId(String tableId) {
		TableId = tableId;
	}
	public String getCurrentTurnTime() {
		return CurrentTurnTime;
	}
	public void setCurrentTurnTime(String currentTurnTime) {
		CurrentTurnTime = currentTurnTime;
	}
	public String getGameType() {
		// Null becomes "", so the result can be compared without a null check.
		return GameType==null? "":GameType;
	}
	public void setGameType(String gameType) {
		GameType = gameType;
	}
	public String getGameUserType() {
		return GameUserType;
	}
	public void setGameUserType(String gameUserType) {
		GameUserType = gameUserType;
	}
	public String getTableName() {
		return TableName;
	}
	public void setTableName(String tableName) {
		TableName = tableName;
	}
	public String getTableSpeed() {
		return TableSpeed;
	}
	public void setTableSpeed(String tableSpeed) {
		TableSpeed = tableSpeed;
	}
	public String getTableStatus() {
		return TableStatus;
	}
	public void setTableStatus(String tableStatus) {
		TableStatus = tableStatus;
	}
	public String getTimersTime() {
		return TimersTime;
	}
	public void setTimersTime(String timersTime) {
		TimersTime = timersTime;
	}
	public int getFlagIsFull() {
		return FlagIsFull;
	}
	public void setFlagIsFull(int flagIsFull) {
		FlagIsFull = flagIsFull;
	}
	public int getActivePlayers() {
		return ActivePlayers;
	}
	public void setActivePlayers(int activePlayers) {
		ActivePlayers = activePlayers;
	}
	public int getBootValue() {
		return BootValue;
	}
	public void setBootValue(int bootValue) {
		BootValue = bootValue;
	}
	public int getCurrentDealer() {
		return CurrentDealer;
	}
	public void setCurrentDealer(int currentDealer) {
		CurrentDealer = currentDealer;
	}
	public int getFlagIsPrivate() {
		return FlagIsPrivate;
	}
	public void setFlagIsPrivate(int flagIsPrivate) {
		FlagIsPrivate = flagIsPrivate;
	}
	public int getMaxSeat() {
		return MaxSeat;
	}
	public void setMaxSeat(int maxSeat) {
		MaxSeat = maxSeat;
	}
	public int getTurnOfseat() {
		return TurnOfseat;
	}
	public void setTurnOfseat(int turnOfseat) {
		TurnOfseat = turnOfseat;
	}
	public long getMaxBootValue() {
		return MaxBootValue;
	}
	public void setMaxBootValue(long maxBootValue) {
		MaxBootValue = maxBootValue;
	}
	public long getMaxPotValue() {
		return MaxPotValue;
	}
	public void setMaxPotValue(long maxPotValue) {
		MaxPotValue = maxPotValue;
	}
	public long getPotValue() {
		return PotValue;
	}
	public void setPotValue(long potValue) {
		PotValue = potValue;
	}
	public JSONArray getPlayer_info() {
		return player_info;
	}
	public void setPlayer_info(JSONArray player_info) {
		this.player_info = player_info;
	}
	public void setUser_1Score(JSONArray jarr)
	{
		player_score1 = jarr;
	}
	public JSONArray getPoint_1()
	{
		return player_score1;
	}
	/**
	 * Nearly every key uses opt reads, which fall back to 0 or "" when the key is missing. Timer
	 * is the exception: getInt throws when Timer is absent or cannot be read as an int, the catch
	 * prints the trace, and every setter after it is skipped. Turn seat, chaal value, the blind
	 * and no-limit flags, crown index, table id, the C TableId and both player arrays then keep
	 * their defaults.
	 */
	public  Table_Info(JSONObject jsonObject)
	{
		try {
			setOriginalJSON(jsonObject);
			setBootValue(jsonObject.optInt(Parameters.BootValue));
			setCurrentTurnTime(jsonObject.optString(Parameters.CurrentTurnTime));
			setFlagIsFull(jsonObject.optInt(Parameters.FlagIsFull));
			setFlagIsPrivate(jsonObject.optInt(Parameters.FlagIsPrivate));
			setGameType(jsonObject.optString(Parameters.Game_Type));
			setGameUserType(jsonObject.optString(Parameters.GameUserType));
			setMaxBootValue(jsonObject.optLong(Parameters.MaxBootValue));
			setMaxPotValue(jsonObject.optLong(Parameters.MaxPotValue));
			setMaxSeat(jsonObject.optInt(Parameters.MaxSeat));
			setPotValue(jsonObject.optLong(Parameters.PotValue));
			setTableName(jsonObject.optString(Parameters.TableName));
			setTableSpeed(jsonObject.optString(Parameters.TableSpeed));
			setTableStatus(jsonObject.optString(Parameters.TableStatus));
			setTimersTime(jsonObject.optString("TimersTime"));
			setTimer(jsonObject.getInt(Parameters.Timer));
			setTurnOfseat(jsonObject.optInt(Parameters.TurnOfSeat));
			setChaalValue(jsonObject.optLong(Parameters.ChaalValue));
			setFlagIsBlind(jsonObject.optInt(Parameters.FlagIsBlind));
			setFlagIsNoLimit(jsonObject.optInt(Parameters.FlagIsNoLimitTable));
			// Example: a CrownIndex of 2 gives 2, while a missing key or "" gives -1. A
			// non-numeric string fails getInt and lands in the catch, which skips the rest of the
			// constructor.
			if(jsonObject.has(Parameters.CrownIndex) && !jsonObject.getString(Parameters.CrownIndex).equals(""))
			setCrownIndex(jsonObject.getInt(Parameters.CrownIndex));
			else
			setCrownIndex(-1);
			setTableId(jsonObject.optString(Parameters._id));
			// Runs on every construction that gets this far, so the most recently built Table_Info
			// decides this shared value.
			C.getInstance().TableId = getTableId();
			setPlayer_info(jsonObject.optJSONArray(Parameters.PlayersInfo));
			setActivePlayers(jsonObject.optInt(Parameters.ActivePlayers));
			// Read again from the same key, so both fields hold whatever optJSONArray returns for
			// PlayersInfo.
			setUnChangedplayer_info(jsonObject.optJSONArray(Parameters.PlayersInfo));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
