package DataStore;

import org.json.JSONObject;

import utils.Parameters;

/**
 * The user object of one seated player, parsed from JSON. Unlike User_Info it changes nothing in
 * C or PreferenceManager, since the player need not be the local user.
 */
public class Player_UserInfo {
	String _id, UserName, ProfilePicture;
	long Chips;

	/**
	 * A missing key leaves an empty string or 0.
	 */
	public Player_UserInfo(JSONObject ObjData) {
		_id = ObjData.optString(Parameters._id);
		UserName = ObjData.optString(Parameters.User_Name);
		ProfilePicture = ObjData.optString(Parameters.ProfilePicture);
		Chips = ObjData.optLong(Parameters.Chips);
	}
}
