package DataStore;

import org.json.JSONObject;

/**
 * The user object of one seated player. Nothing reads its fields, so it keeps none. Unlike
 * User_Info it changes nothing in C or PreferenceManager, since the player need not be the local
 * user.
 */
public class Player_UserInfo {

	/**
	 * ObjData is never read, so constructing one has no effect.
	 */
	public Player_UserInfo(JSONObject ObjData) {
	}
}
