package DataStore;

import org.json.JSONObject;

import utils.Parameters;

/**
 * One buddy entry parsed from JSON: id, name, picture, chips and whether the buddy is online.
 */
public class Item_Buddy {
	String _id;
	String UserName;
	String ProfilePicture;
	double Chips;
	boolean FlagIsOnline;

	public String get_id() {
		return _id;
	}
	public String getUserName() {
		return UserName;
	}
	public String getProfilePicture() {
		return ProfilePicture;
	}
	public double getChips() {
		return Chips;
	}
	public boolean isFlagIsOnline() {
		return FlagIsOnline;
	}

	/**
	 * A missing key leaves an empty string or 0; the online flag is true only for the value 1
	 * (number or numeric text).
	 */
	public Item_Buddy(JSONObject json) {
		_id = json.optString(Parameters._id);
		UserName = json.optString(Parameters.User_Name);
		ProfilePicture = json.optString(Parameters.ProfilePicture);
		Chips = json.optDouble(Parameters.Chips, 0);
		// optInt also reads numeric text, so "1" counts as online. A boolean true, a missing key
		// or any number other than 1 counts as offline.
		FlagIsOnline = json.optInt("FlagIsOnline") == 1;
	}
}
