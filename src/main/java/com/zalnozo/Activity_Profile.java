/*
 * Every resume makes this activity's handler the connection's target. When opened from the
 * Dashboard, the profile is then requested again. Otherwise the screen is filled once in onCreate
 * from the reply text in the intent. ShowProfile records the shown player's id in userId. That id
 * decides which buttons appear, whom AddBuddies targets, and whether chip updates are shown. The
 * avatar dialog is built from the list already stored in C.jsonData. The dialog's reply handler
 * dismisses it on success.
 */
package com.zalnozo;

import adapters.Adapter_AvtarGridView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.JSONCreator;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * A player's profile: name, picture, chips and counters from the MP reply. From the Dashboard it
 * is the user's own (asked for on every resume); from the table it is the tapped player's, from the
 * reply PlayScreen passes, and every message is handed on to PlayScreen. The own profile changes
 * the avatar and opens the dice store; another player's can be asked to be a buddy.
 */
public class Activity_Profile extends Activity implements OnClickListener {

	C c = C.getInstance();
	/**
	 * Built in onCreate and registered with the connection in onResume.
	 */
	Handler handler;
	/**
	 * fromDashboard picks the profile source; open marks a screen opened over the table, which
	 * forwards every message on.
	 */
	boolean fromDashboard, open;
	/**
	 * Empty until ShowProfile succeeds, so an add-buddy tap before then sends an empty id.
	 */
	String userId = "";
	TextView name, chips, played, won, level, invites, joined;
	ImageView picture, close, changeAvatar, addBuddy, diceStore;
	/**
	 * Replaced each time the avatar list arrives; the reply handler dismisses whichever dialog was
	 * created last.
	 */
	Dialog avatarDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		fromDashboard = getIntent().getBooleanExtra("FromDashboard", false);
		open = getIntent().getBooleanExtra("open", false);
		name = (TextView) findViewById(R.id.profil_name_txt);
		chips = (TextView) findViewById(R.id.profil_chip_txt);
		played = (TextView) findViewById(R.id.profile_played);
		won = (TextView) findViewById(R.id.profil_won);
		level = (TextView) findViewById(R.id.profil_level);
		invites = (TextView) findViewById(R.id.profil_friend_txt);
		joined = (TextView) findViewById(R.id.profil_frnd_txt1);
		picture = (ImageView) findViewById(R.id.profil_image__pic);
		close = (ImageView) findViewById(R.id.profil_close);
		changeAvatar = (ImageView) findViewById(R.id.profil_change_avtar);
		addBuddy = (ImageView) findViewById(R.id.profile_buddy);
		diceStore = (ImageView) findViewById(R.id.profile_dice2);
		close.setOnClickListener(this);
		changeAvatar.setOnClickListener(this);
		addBuddy.setOnClickListener(this);
		diceStore.setOnClickListener(this);

		initHandler();
		if (!fromDashboard) {
			// The intent carries the raw MP reply text under the User_Info key, and it is parsed
			// the same way a ProfileResp would be.
			ShowProfile(getIntent().getStringExtra(Parameters.User_Info));
		}
	}

	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == ResponseCodes.ProfileResp) {
					GlobalLoader.FinishMe();
					ShowProfile(msg.obj.toString());
				}
				if (msg.what == ResponseCodes.GetAllAvtarResp) {
					GlobalLoader.FinishMe();
					// msg.obj is not read here; ShowAvatars uses the avatar list already held in
					// c.jsonData.
					ShowAvatars();
				}
				// 1030 answers choosing an avatar, 1031 buying one: the new picture, or why not.
				if (msg.what == ResponseCodes.UpdateUserAvatarResp || msg.what == ResponseCodes.PurchaseAvatarResp) {
					GlobalLoader.FinishMe();
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						if (jObject.getBoolean(Parameters.Flag)) {
							avatarDialog.dismiss();
							ShowPicture(jObject.getJSONObject(Parameters.data).getString(Parameters.ProfilePicture));
						} else {
							Toast.makeText(Activity_Profile.this, jObject.getString(Parameters.msg), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (msg.what == ResponseCodes.AddBuddiesResp) {
					GlobalLoader.FinishMe();
					try {
						// Success and failure both just show the server's msg text.
						Toast.makeText(Activity_Profile.this, new JSONObject(msg.obj.toString()).getString(Parameters.msg), Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// c.Chips is the local user's balance, so it replaces the shown count only when
				// this profile is the user's own; another player's chips stay as first shown.
				if (msg.what == ResponseCodes.UpdateChipsResp && userId.equals(PreferenceManager.get_id())) {
					chips.setText(c.formatter.format(c.Chips));
				}
				// On a screen opened over the table, a leave reply may close this screen, and then
				// every message is passed on to PlayScreen, including ones already handled above.
				if (open) {
					if (msg.what == ResponseCodes.LeaveTableResp) {
						LeaveTableProcess(msg.obj.toString());
					}
					if (PlayScreen.handler != null) {
						// A fresh Message is needed because msg is still in use while being
						// dispatched and cannot be sent again; copyFrom carries over what, arg1,
						// arg2 and obj.
						Message msg1 = new Message();
						msg1.copyFrom(msg);
						PlayScreen.handler.sendMessage(msg1);
					}
				}
				return false;
			}
		});
	}

	/** Fills the screen from an MP reply; a reply with a false flag shows its message. */
	private void ShowProfile(String message) {
		try {
			JSONObject jObject = new JSONObject(message);
			// With a false Flag, the views keep their previous contents and userId is unchanged.
			if (!jObject.getBoolean(Parameters.Flag)) {
				Toast.makeText(this, jObject.getString(Parameters.msg), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject data = jObject.getJSONObject(Parameters.data);
			JSONObject counters = data.getJSONObject(Parameters.counters);
			userId = data.getString(Parameters._id);
			// The shown id is compared with the stored local id to decide which buttons this
			// profile offers.
			boolean own = userId.equals(PreferenceManager.get_id());
			name.setText(data.getString(Parameters.User_Name));
			// Chips and the highest level are read as long and formatted; the other counters are
			// read as int and appended to their labels.
			chips.setText(c.formatter.format(counters.getLong(Parameters.Chips)));
			played.setText("Hands played: " + counters.getInt(Parameters.TotalHandsPlayed));
			won.setText("Hands won: " + counters.getInt(Parameters.HandsWin));
			level.setText("Highest: " + c.formatter.format(counters.getLong(Parameters.HighestChipLevel)));
			invites.setText("Invites: " + counters.getInt(Parameters.InviteCount));
			joined.setText("Friends joined: " + counters.getInt(Parameters.rifc));
			ShowPicture(data.getString(Parameters.ProfilePicture));
			// Change avatar and dice store appear only on the user's own profile; add buddy
			// appears only on someone else's.
			changeAvatar.setVisibility(own ? View.VISIBLE : View.GONE);
			diceStore.setVisibility(own ? View.VISIBLE : View.GONE);
			addBuddy.setVisibility(own ? View.GONE : View.VISIBLE);
			// Each of these buttons shares a layout with its label: the label is shown with its button.
			for (View button : new View[] { changeAvatar, diceStore, addBuddy }) {
				((View) button.getParent()).setVisibility(button.getVisibility());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** "null" is the server's word for no picture; a path without "http" is on the asset host. */
	private void ShowPicture(String profilePicture) {
		if (profilePicture.equals("null")) {
			picture.setImageResource(R.drawable.photo_profile);
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.photo_profile).showImageOnFail(R.drawable.photo_profile).build();
		ImageLoader.getInstance().displayImage(profilePicture.contains("http") ? profilePicture
				: c.REMOTE_ASSET_BASE_URL + profilePicture, picture, options);
	}

	/** The avatars the AA reply stored; a free (or bought) one is chosen with UA, a priced one bought with PA. */
	private void ShowAvatars() {
		// A new full-screen translucent dialog is built on every avatar-list reply.
		avatarDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		avatarDialog.setContentView(R.layout.activity_avtarselection);
		avatarDialog.findViewById(R.id.activity_avatar_backbtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				avatarDialog.dismiss();
			}
		});
		GridView grid = (GridView) avatarDialog.findViewById(R.id.activity_avatar_gridview);
		grid.setAdapter(new Adapter_AvtarGridView(this, R.layout.adapter_avatargrid, c.jsonData.Avtar_array, true));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject jObj = new JSONObject();
				try {
					// The chosen avatar's Link is the payload for both the choose and buy
					// requests.
					jObj.put("Link", c.jsonData.Avtar_array.get(position).getLink());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new GlobalLoader("Loading...", Activity_Profile.this, Activity_Profile.this);
				// Only a price of exactly "0" counts as free. For example, "0" sends
				// UpdateUserAvatar, while "50" sends PurchaseAvatar, and so would "0.0" or an
				// empty price.
				EmitManager.Process(jObj, c.jsonData.Avtar_array.get(position).getPrice().equals("0")
						? Events.UpdateUserAvatar : Events.PurchaseAvatar);
			}
		});
		avatarDialog.show();
	}

	private void LeaveTableProcess(String message) {
		try {
			JSONObject jObj = new JSONObject(message).getJSONObject(Parameters.data);
			// The screen closes only when the player leaving is the local user; the has check
			// skips replies without User_Id, and any other failure is ignored.
			if (jObj.has(Parameters.User_Id) && jObj.getString(Parameters.User_Id).equals(PreferenceManager.get_id())) {
				finish();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.conn.context = this;
		c.conn.activity = this;
		// The handler is registered before My_Profile is emitted, so the reply reaches this
		// screen.
		c.conn.setHandler(handler);
		if (fromDashboard) {
			new GlobalLoader("Loading...", this, this);
			// The profile is requested on every resume, so returning from the dice store shows
			// updated counters.
			EmitManager.Process(JSONCreator.GetUserId(getIntent().getStringExtra(Parameters.User_Id)), Events.My_Profile);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == close) {
			finish();
		}
		if (v == changeAvatar) {
			new GlobalLoader("Loading...", this, this);
			EmitManager.Process(new JSONObject(), Events.GetAllAvatar);
		}
		if (v == addBuddy) {
			new GlobalLoader("Loading...", this, this);
			// userId is the id of the last profile shown successfully.
			EmitManager.Process(JSONCreator.GetUserId(userId), Events.AddBuddies);
		}
		if (v == diceStore) {
			startActivity(new Intent(this, Activity_dicestore.class));
		}
	}
}
