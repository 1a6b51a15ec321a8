/*
 * Keeps the signed-in user's id, names, login type, coins and switches in one private
 * SharedPreferences file, behind static getters and setters. init saves the application context
 * and opens the file; every other method reads or writes through that stored handle, so calling
 * any of them before init throws NullPointerException. Each setter commits at once, so a value is
 * on disk before the setter returns.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored user data and settings. init must run once (from Login) before any other call.
 * String getters give "" when nothing is stored.
 */
public class PreferenceManager {

	private static final String PREFS_NAME = "user_prefs";

	/**
	 * Holds the application context, not the activity passed to init, so this static field does
	 * not keep a finished screen alive.
	 */
	private static Context context;
	/**
	 * Null until init runs; each accessor below dereferences it.
	 */
	private static SharedPreferences prefs;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Passes the stored application context along, so the network check also depends on init
	 * having run.
	 */
	public static boolean isInternetConnected() {
		return ConnectionManager.isNetworkAvaliable(context);
	}

	private static String getString(String key) {
		return prefs.getString(key, "");
	}

	private static void putString(String key, String value) {
		// commit writes synchronously and blocks the calling thread until the write is done. This
		// is why a value set just before a screen change can be read back at once.
		prefs.edit().putString(key, value).commit();
	}

	public static String get_id() {
		return getString("_id");
	}

	public static void set_id(String id) {
		putString("_id", id);
	}

	public static String getUserName() {
		return getString("UserName");
	}

	public static void setUserName(String name) {
		putString("UserName", name);
	}

	public static String getUserEmail() {
		return getString("UserEmail");
	}

	public static void setUserEmail(String email) {
		putString("UserEmail", email);
	}

	public static String getUserGmailId() {
		return getString("UserGmailId");
	}

	public static void setUserGmailId(String gmailId) {
		putString("UserGmailId", gmailId);
	}

	public static String get_FbId() {
		return getString("FbId");
	}

	public static void set_FbId(String fbId) {
		putString("FbId", fbId);
	}

	public static void set_FB_accessToken(String token) {
		putString("FB_accessToken", token);
	}

	public static String get_UserLoginType() {
		return getString("UserLoginType");
	}

	public static void set_UserLoginType(String loginType) {
		putString("UserLoginType", loginType);
	}

	public static void set_ReferenceCode(String code) {
		putString("ReferenceCode", code);
	}

	public static String getRegistrationId() {
		return getString("RegistrationId");
	}

	/* Tournament coins as digits, "0" when none are stored */
	public static String getCoins() {
		// Unlike the string getters above, the default here is "0", so a caller parsing this as a
		// number never gets an empty string.
		return prefs.getString("Coins", "0");
	}

	public static void set_Coins(String coins) {
		putString("Coins", coins);
	}

	public static int getDBVersion() {
		return prefs.getInt("DBVersion", 0);
	}

	public static void setDBVersion(int version) {
		prefs.edit().putInt("DBVersion", version).commit();
	}

	public static boolean getMute() {
		return prefs.getBoolean("Mute", false);
	}

	public static void setMute(boolean mute) {
		prefs.edit().putBoolean("Mute", mute).commit();
	}

	public static boolean getVibrate() {
		// A new install therefore starts with sound on (Mute false) and vibration on (Vibrate
		// true).
		return prefs.getBoolean("Vibrate", true);
	}

	public static void setVibrate(boolean vibrate) {
		prefs.edit().putBoolean("Vibrate", vibrate).commit();
	}

	/* Launch counter, 1 to 4 */
	public static int getOpenCounter() {
		// The default of 1 is the first launch when no counter has been stored yet.
		return prefs.getInt("OpenCounter", 1);
	}

	public static void setOpenCounter(int counter) {
		prefs.edit().putInt("OpenCounter", counter).commit();
	}
}
