/*
 * Hosts a tournament. When started with reply text under Parameters.data, it opens PlayScreen for
 * that table right away and stays beneath it in the back stack. While resumed it is the
 * connection's handler, so end-of-tournament messages reveal the winner panel or the won or out
 * notice, and the leave message finishes the screen. The start-new-tournament button goes back to
 * the Dashboard.
 */
package com.zalnozo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.ResponseCodes;

/**
 * The tournament: opens the table of the tournament reply (TTI) in PlayScreen, and when the player leaves that table
 * shows how it ended (the winner from WT 2520, won 1212, out 1111 or timed out 8023) until the player goes back to
 * the lobby. 2523 (the player left the tournament) closes it.
 */
public class Tournament extends Activity {

	/**
	 * Public and static so it can be reached without this instance; replaced on each onCreate.
	 */
	public static Handler handler;
	C c = C.getInstance();
	View WinTournamentLayout, txtYouWonThisTournament, txtBetterLuck;
	TextView WinnerName;
	ImageView WinnerUserImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tournament);
		WinTournamentLayout = findViewById(R.id.WinTournamentLayout);
		WinnerName = (TextView) findViewById(R.id.WinnerName);
		WinnerUserImage = (ImageView) findViewById(R.id.WinnerUserImage);
		txtYouWonThisTournament = findViewById(R.id.txtYouWonThisTournament);
		txtBetterLuck = findViewById(R.id.txtBetterLuck);
		findViewById(R.id.btnStartNewTournament).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the Dashboard and finishes, so this screen is not left in the back stack.
				startActivity(new Intent(Tournament.this, Dashboard.class));
				finish();
			}
		});
		initHandler();
		String data = getIntent().getStringExtra(Parameters.data);
		// Without data only the result layout is shown; with it the table opens on top and this
		// screen waits beneath for the outcome.
		if (data != null) {
			Intent play = new Intent(this, PlayScreen.class);
			play.putExtra(Parameters.data, data);
			play.putExtra("isTournament", true);
			startActivity(play);
		}
	}

	private void initHandler() {
		// Returning false from the callback lets the Handler's own handleMessage run afterwards
		// too.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case ResponseCodes.WonTournament:
					try {
						JSONObject winner = new JSONObject(msg.obj.toString()).getJSONObject(Parameters.data);
						WinnerName.setText(winner.getString(Parameters.User_Name));
						String url = winner.getString(Parameters.ProfilePicture);
						// Any picture URL containing http is used as is; any other is a relative
						// path put after the asset base URL, so avatars/7.png becomes the base URL
						// followed by avatars/7.png.
						ImageLoader.getInstance().displayImage(url.contains("http") ? url : c.REMOTE_ASSET_BASE_URL + url, WinnerUserImage);
						WinTournamentLayout.setVisibility(View.VISIBLE);
					} catch (JSONException e) {
						// A reply that cannot be read leaves the winner panel hidden.
						e.printStackTrace();
					}
					break;
				case 1212:
					txtYouWonThisTournament.setVisibility(View.VISIBLE);
					break;
				case 1111:
				case ResponseCodes.UserLeave:
					txtBetterLuck.setVisibility(View.VISIBLE);
					break;
				case ResponseCodes.LeaveTournament:
					finish();
					break;
				}
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Retakes the connection's handler each time the player returns here from PlayScreen, so
		// the result messages reach this screen.
		c.conn.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;
	}
}
