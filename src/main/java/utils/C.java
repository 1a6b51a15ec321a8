package utils;

import DataStore.EventsDataSource;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide state shared by every screen: settings, session values, the connection and the
 * data received from the server.
 *
 * Settings come from assets/settings.properties through loadSettings (keys connection_url,
 * broker_host, virtual_host, rmq_user, rmq_password, play_exchange, user_exchange, exchange_type,
 * asset_url, aes_key, aes_iv).
 *
 * The server's config object (the "config" of the CreateQueue reply, or the data of GetGameConfig)
 * is copied in by jsonData.setConfigData. It reads these keys, each optional: BonusIncSeconds
 * (int, seconds per bonus chip), BCIL (int, raise steps of the bet ladder), ROUND_START_TIMER
 * (int, seconds before a round starts) and SHOW_ONLINE_PLAYER_COUNTER (boolean).
 */
public class C {

	private static C instance;

	/**
	 * The first call creates the instance, and every screen shares it afterwards.
	 */
	public static C getInstance() {
		if (instance == null) {
			instance = new C();
		}
		return instance;
	}

	/* Settings, filled by loadSettings */
	public String ConnectionURL;
	public String RMQHost;
	public static String Virtualname;
	public String RMQU, RMQP;
	public String RMQPlayEx, RMQUserEx, RMQExchangeType;
	public String REMOTE_ASSET_BASE_URL;
	public String key;
	public byte[] ivBytes;

	/* Constants */
	public int DBVersion = 1;
	public static int STEP_GIFT_ANIM = 40;
	public int chipAnimstep = 30;
	// Name of the referrer query parameter in app-link URLs.
	public String RFC = "rfc";
	public String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalnozo/";
	public DecimalFormat formatter = new DecimalFormat("#,###,###");
	public boolean lowVersion = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
	// Theme background size asked for with GetAllThemes ("Tb" + Resolution): 1 up to 800 px on the
	// long side, 2 up to 1280 px, 3 above.
	public int Resolution;

	/* Game config, defaults until the server's config is copied in */
	public int BonusIncSeconds = 60;
	public int BCIL = 3;
	public int ROUND_START_TIMER = 5;
	public boolean SHOW_ONLINE_PLAYER_COUNTER = false;
	public static int chartboostreward = 0;

	/* Session */
	public ConnectionManager conn;
	public JSONData jsonData = new JSONData();
	public EventsDataSource mEventsDataSource;
	public String RMQueueName = "";
	public String TableId;
	public String ReferrerCode = "";
	public String ProfilePicture;
	public String[] Texts;
	public float Width, Height;

	public long Chips;
	public long BonusChips, MaxBonusChips;
	public int GetBonusChips;
	public int Bootval, BankerBet;
	public boolean IsBanker;
	public int CurrneDiceIndex;
	public int _ifgobd, _ifgopd;
	public static int _tournamentLocked;
	public static double TournamentUnlockPrice;
	public int ProgressPercentage, RefernceInvited, viplevel;
	public int NotificationCount, MessageCount, OnlinePlayersCount, chatcount;
	public int currentTournamentRound, totalTournamentRound, InitialTournamentChips;
	public static String rewardImage, rewardSponsor;
	public static String PrvJoin;
	public static boolean PrvJoinvalue;

	public boolean Isaddopen, Isaddopen111;
	public boolean isErrorPopup, isOtherScreenShown, isSpriteCreated, isThrownOutByServer;

	private C() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		int longSide = Math.max(dm.widthPixels, dm.heightPixels);
		// The long side of the system display decides this: 1280×720 gives 2, 1920×1080 gives 3.
		Resolution = longSide <= 800 ? 1 : (longSide <= 1280 ? 2 : 3);
	}

	/**
	 * Closes the stream. A missing key leaves that field null, except aes_iv, whose absence throws
	 * NullPointerException.
	 */
	public void loadSettings(InputStream in) throws IOException {
		Properties p = new Properties();
		p.load(in);
		in.close();
		ConnectionURL = p.getProperty("connection_url");
		RMQHost = p.getProperty("broker_host");
		Virtualname = p.getProperty("virtual_host");
		RMQU = p.getProperty("rmq_user");
		RMQP = p.getProperty("rmq_password");
		RMQPlayEx = p.getProperty("play_exchange");
		RMQUserEx = p.getProperty("user_exchange");
		RMQExchangeType = p.getProperty("exchange_type");
		REMOTE_ASSET_BASE_URL = p.getProperty("asset_url");
		key = p.getProperty("aes_key");
		// The IV is the UTF-8 bytes of the text, so for AES the text must encode to exactly 16
		// bytes.
		ivBytes = p.getProperty("aes_iv").getBytes("UTF-8");
	}

	/**
	 * Text that is already JSON is returned as it is; anything else is taken as Base64 of AES
	 * data and decrypted with key and ivBytes.
	 */
	public String decrypt(String text) throws Exception {
		// Leading whitespace is allowed. Text starting with "[" is not passed through; it goes to
		// decryption.
		if (text.trim().startsWith("{")) {
			return text;
		}
		// The key is the UTF-8 bytes of the aes_key text.
		byte[] plain = AES.decrypt(ivBytes, key.getBytes("UTF-8"),
				Base64.decode(text, Base64.DEFAULT));
		return new String(plain, "UTF-8");
	}

	public JSONObject parseResponse(InputStream in) throws IOException, JSONException {
		return new JSONObject(readText(in));
	}

	/**
	 * A body that is not a JSON array gives an empty array.
	 */
	public JSONArray parseResponseArray(InputStream in) throws IOException {
		String text = readText(in);
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			Logger.print("Not a JSON array : " + text);
			return new JSONArray();
		}
	}

	/**
	 * Reads to the end, closes the stream and decodes the bytes as UTF-8.
	 */
	private String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * Step counts are given for 60 frames per second. At another frame time the count is scaled
	 * so the animation lasts as long, within the 3 to 500 steps AnimationHandler takes.
	 */
	public int GetSteps(int steps, float deltaTime) {
		// A zero or negative frame time returns the count unchanged and unclamped.
		if (deltaTime <= 0) {
			return steps;
		}
		// 30 steps at 1/30 s per frame gives 15, and 40 steps at 0.05 s gives 13.
		int s = Math.round(steps / (deltaTime * 60f));
		if (s < 3) {
			s = 3;
		}
		if (s > 500) {
			s = 500;
		}
		return s;
	}

	/**
	 * Gives mm:ss, or hh:mm:ss when there are hours or when showHours is set.
	 */
	public String getDurationString(int seconds, boolean showHours) {
		// 3725 gives "01:02:05" and 125 gives "02:05". At 100 hours or more the hour field has
		// three digits.
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		seconds = seconds % 60;

		if (hours == 0 && !showHours)
			return twoDigits(minutes) + ":" + twoDigits(seconds);
		return twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);
	}

	private String twoDigits(int number) {
		return number < 10 ? "0" + number : String.valueOf(number);
	}

	/* ISO-8601 UTC text, e.g. 1970-01-01T00:00:00.000Z */
	public String getTimeStamp(long ts) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		return df.format(new Date(ts));
	}

	/**
	 * Short text for big amounts: 1234567 gives "1.23M"; below 1000 the number is unchanged.
	 */
	public String numDifferentiation(long value) {
		// Trailing zeros are dropped: 1500 gives "1.5K". Rounding can reach the next unit: 999999
		// gives "1000K". Negative values are returned as they are.
		DecimalFormat df = new DecimalFormat("#.##");
		if (value >= 1000000000L)
			return df.format(value / 1000000000.0) + "B";
		if (value >= 1000000L)
			return df.format(value / 1000000.0) + "M";
		if (value >= 1000L)
			return df.format(value / 1000.0) + "K";
		return String.valueOf(value);
	}

	/* Hides the status and navigation bars; they come back with a swipe. */
	public void AutoHideSystemUI(View decorView) {
		// Before KitKat the bars are only dimmed, and before Ice Cream Sandwich nothing changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}
}
