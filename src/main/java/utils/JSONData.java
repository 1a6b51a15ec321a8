package utils;

import DataStore.Item_Avtar;
import DataStore.Item_GiftCategories;
import DataStore.Item_Theme;
import DataStore.Table_Info;
import DataStore.User_Info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data received from the server and kept for the screens (C.jsonData). Lists start empty, never
 * null.
 */
public class JSONData {

	private Table_Info tableInfo;
	private JSONObject chipStore = new JSONObject();
	private ArrayList<Item_GiftCategories> gift_array = new ArrayList<>();
	private JSONArray chatMessages = new JSONArray();
	private String signUpData;

	public ArrayList<Item_Theme> Theme_array = new ArrayList<>();
	public ArrayList<Item_Avtar> Avtar_array = new ArrayList<>();
	public User_Info userInfo;
	public JSONArray TableList = new JSONArray();
	public JSONObject OtherPlans;

	public Table_Info getTableInfo() {
		return tableInfo;
	}

	public void setTableInfo(Table_Info tableInfo) {
		this.tableInfo = tableInfo;
	}

	public JSONObject getChipStore() {
		return chipStore;
	}

	public void setChipStore(JSONObject chipStore) {
		this.chipStore = chipStore;
	}

	public ArrayList<Item_GiftCategories> getGift_array() {
		return gift_array;
	}

	public void setGift_array(ArrayList<Item_GiftCategories> gift_array) {
		this.gift_array = gift_array;
	}

	public JSONArray getChatMessages() {
		return chatMessages;
	}

	public void setChatMessages(JSONArray chatMessages) {
		this.chatMessages = chatMessages;
	}

	/**
	 * Appends an unread private chat message; the sender id goes under User_Id.
	 */
	public JSONArray addChatMessage(JSONArray list, String fromUserId, String fromUserName,
			String message, String profilePicture) throws JSONException {
		// The list is changed in place and returned. The entry is marked unread.
		JSONObject entry = new JSONObject();
		entry.put(Parameters.User_Id, fromUserId);
		entry.put(Parameters.Fun, fromUserName);
		entry.put(Parameters.Message, message);
		entry.put(Parameters.ProfilePicture, profilePicture);
		entry.put("unread", true);
		list.put(entry);
		return list;
	}

	public JSONObject getSignUpData() throws JSONException {
		// The text is parsed again on each call, so callers get their own object.
		return new JSONObject(signUpData);
	}

	/**
	 * Keeps the Signup reply text; its data object is the own user's profile.
	 */
	public void setSignUpData(String signUpData) throws JSONException {
		this.signUpData = signUpData;
		// Without a data object the text is still kept, and userInfo and the login type stay as
		// they were.
		JSONObject user = new JSONObject(signUpData).optJSONObject(Parameters.data);
		if (user != null) {
			userInfo = new User_Info(user);
			// The next start signs in again the way this sign-in went, guest or Facebook.
			PreferenceManager.set_UserLoginType(user.optString(Parameters.User_LoginType));
		}
	}

	/**
	 * Copies the server's game config (the data object) into C; see C for the keys.
	 */
	public void setConfigData(JSONObject config) throws JSONException {
		C c = C.getInstance();
		// A missing data object throws before anything is copied. A key that is absent or of the
		// wrong type keeps its current value.
		JSONObject data = config.getJSONObject(Parameters.data);
		c.BonusIncSeconds = data.optInt("BonusIncSeconds", c.BonusIncSeconds);
		c.BCIL = data.optInt("BCIL", c.BCIL);
		c.ROUND_START_TIMER = data.optInt("ROUND_START_TIMER", c.ROUND_START_TIMER);
		c.SHOW_ONLINE_PLAYER_COUNTER = data.optBoolean("SHOW_ONLINE_PLAYER_COUNTER",
				c.SHOW_ONLINE_PLAYER_COUNTER);
	}

	public void setAvtarInfo(JSONArray avatars) throws JSONException {
		// The list is replaced before filling, so a bad element leaves it partly filled.
		Avtar_array = new ArrayList<>();
		for (int i = 0; i < avatars.length(); i++) {
			Avtar_array.add(new Item_Avtar(avatars.getJSONObject(i)));
		}
	}
}
