/*
 * Shows a leaderboard list fetched from the server one filter at a time. GetData opens a loading
 * overlay and emits a LeaderBoard event carrying the filter. The reply reaches the static handler,
 * which closes the overlay, splits the players into four parallel arrays and builds a new list
 * adapter from them. onResume re-registers that handler and starts guests on the global list and
 * everyone else on the friend list, and the two tab buttons switch between the lists. A
 * leave-table reply for the current user closes the screen, and when opened from the table every
 * message is also passed to PlayScreen.
 */
package com.zalnozo;

import adapters.Adapter_leaderboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class Leaderboard extends Activity implements OnClickListener {

	Button buddies_btn;
	ImageView btnfriend, btnglobal, close_btn;
	ListView LeaderboardList;
	Adapter_leaderboard leaderboard_adapter;
	TextView header_txt;
	/**
	 * True while the friend tab is selected. It is read when a reply builds the adapter, not when
	 * the request is sent, so the adapter gets the value current at that moment.
	 */
	boolean openscreen = false;
	private static final String TAG = "Chartboost";
	public static Handler handler;
	/**
	 * Set from the launching intent; when true, the handler forwards every message it gets to
	 * PlayScreen's handler.
	 */
	boolean isFromTable;
	InterstitialAd mInterstitial;
	C c = C.getInstance();

	/**
	 * Parallel arrays from the last non-empty reply: index i in each array holds the same player's
	 * chips, name, id and picture.
	 */
	String[] Chips, UserName, _id, ProfilePic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard);
		isFromTable = getIntent().getBooleanExtra("isFromTable", false);

		FindViewByIds();
		initHandler();
		// The list can come back before onResume; this screen takes the replies from the start.
		c.conn.setHandler(handler);

		// onResume runs right after this and sends another request, so the first display sends two
		// requests and the last reply handled decides what is shown.
		GetData(Parameters.Global);
		btnfriend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Switching tabs updates the flag, swaps both images and makes the active tab
				// unclickable, so tapping it again sends no repeat request.
				openscreen = true;
				btnfriend.setBackgroundResource(R.drawable.friend_2);
				btnglobal.setBackgroundResource(R.drawable.global_1);

				btnfriend.setClickable(false);
				btnglobal.setClickable(true);
				GetData("friend");
			}
		});
		btnglobal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				btnglobal.setBackgroundResource(R.drawable.global_2);
				btnfriend.setBackgroundResource(R.drawable.friend_1);

				btnfriend.setClickable(true);
				btnglobal.setClickable(false);
				GetData("global");
				// Set after the request is sent but before its reply arrives, so the adapter built
				// from that reply sees false.
				openscreen = false;

			}
		});

		LeaderboardList = (ListView) findViewById(R.id.listView1);

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void initHandler() {
		// The two response codes are checked independently. Returning false lets the Handler fall
		// through to its own handleMessage, which does nothing extra here.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == ResponseCodes.LeaveTableResp) {
					LeaveTableProcess(msg.obj.toString());
				}
				if (msg.what == ResponseCodes.LeaderBoardResp) {
					// The overlay opened by GetData is closed before parsing, so it also goes away
					// when the reply is malformed.
					GlobalLoader.FinishMe();
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						// The data value is read as a string and parsed again, which accepts both
						// a nested array and a string holding array JSON.
						JSONArray data = new JSONArray(
								jObject.getString(Parameters.data));

						if (data.length() > 0) {
							// For a reply with three players each array gets length 3. A missing
							// key in any entry throws, which skips the rest and leaves the current
							// adapter on screen.
							Chips = new String[data.length()];
							UserName = new String[data.length()];
							_id = new String[data.length()];
							ProfilePic = new String[data.length()];

							for (int i = 0; i < data.length(); i++) {

								Chips[i] = data.getJSONObject(i).getString(
										Parameters.Chips);
								UserName[i] = data.getJSONObject(i).getString(
										Parameters.User_Name);
								_id[i] = data.getJSONObject(i).getString(
										Parameters._id);
								ProfilePic[i] = data.getJSONObject(i)
										.getString(Parameters.ProfilePicture);
							}

							if (Chips != null && UserName != null && _id != null
									&& ProfilePic != null) {
								leaderboard_adapter = new Adapter_leaderboard(
										Chips, UserName, _id, ProfilePic,
										true, Leaderboard.this, openscreen);
								LeaderboardList
										.setAdapter(leaderboard_adapter);
							} else {
								LeaderboardList.setAdapter(null);
							}

						} else {
							// An empty array clears the list instead of keeping the old rows.
							LeaderboardList.setAdapter(null);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// When opened from the table, the table screen also gets every message
				if (isFromTable && PlayScreen.handler != null) {
					// A copy is sent because the incoming Message is still being dispatched and
					// can't be queued a second time.
					Message msg1 = new Message();
					msg1.copyFrom(msg);
					PlayScreen.handler.sendMessage(msg1);
				}
				return false;
			}
		});

	}

	/**
	 * Closes this screen only when the leave reply names the logged-in user's id; any parse error
	 * is ignored and the screen stays.
	 */
	private void LeaveTableProcess(String message) {
		try {
			JSONObject root = new JSONObject(message);
			JSONObject jObj = root.getJSONObject(Parameters.data);

			if (jObj.has(Parameters.User_Id)
					&& jObj.getString(Parameters.User_Id).equals(
							PreferenceManager.get_id())) {
				finish();
			}
		} catch (Exception e) {

		}
	}

	protected void onDestroy() {
		super.onDestroy();
	};

	protected void onPause() {
		super.onPause();
	};

	protected void onResume() {
		super.onResume();

		// Set again on every resume, because Maintenance clears the handler in its own onResume.
		c.conn.context = this;
		c.conn.activity = this;
		c.conn.setHandler(handler);

		String strLogintype = PreferenceManager.get_UserLoginType();
		// Guests get only the global list; any other login type starts on the friend list.
		if (strLogintype.equals(Parameters.Guest)) {

			GetData("global");
			openscreen = false;
			btnfriend.setClickable(true);
			btnglobal.setClickable(false);
			btnfriend.setBackgroundResource(R.drawable.friend_1);
			btnglobal.setBackgroundResource(R.drawable.global_2);
		} else {
			GetData("friend");
			openscreen = true;
			btnfriend.setClickable(false);
			btnglobal.setClickable(true);

			btnfriend.setBackgroundResource(R.drawable.friend_2);
			btnglobal.setBackgroundResource(R.drawable.global_1);

		}
		// The list request has already been sent when no connection is found. Maintenance is then
		// opened with value 1, which selects its no-internet mode.
		if (!PreferenceManager.isInternetConnected()) {
			Maintainance_Mode(1);
		}
	}

	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	private void FindViewByIds() {
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"Font/Gloria.ttf");
		header_txt = (TextView) findViewById(R.id.leaderBo_header_txt);
		header_txt.setTypeface(typeface);
		close_btn = (ImageView) findViewById(R.id.leaderBo_close);
		close_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		openscreen = false;
		btnfriend = (ImageView) findViewById(R.id.leaderBo_friend);
		btnglobal = (ImageView) findViewById(R.id.leaderBo_global);

	}

	public void GetData(String value) {
		// The overlay stays until a LeaderBoard reply reaches the handler or Maintenance closes
		// it.
		new GlobalLoader("Loading...", this, this);
		JSONObject jobj = new JSONObject();
		try {
			// The filter is sent as given: the tabs and onResume pass "friend" or "global", and
			// onCreate passes Parameters.Global.
			jobj.put("Filter", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, Events.LeaderBoard);
	}

	@Override
	public void onClick(View v) {

	}
}
