/*
 * Each resume points the shared connection at this screen's handler and then asks for the buddy
 * list, so replies arrive here and the list is fresh after returning from chat. The handler field
 * is static, which lets other classes post to it, for example the remove request code 505 carrying
 * a buddy's JSON. Each list reply builds a new adapter and reapplies the current search text. A
 * removal reply asks for the list again. A table reply either hands the table id to the Dashboard
 * as code 502 and closes, or shows the server's message.
 */
package com.zalnozo;

import DataStore.Item_Buddy;

import adapters.Adapter_BuddiesGridView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.JSONCreator;
import utils.Parameters;
import utils.ResponseCodes;

/**
 * The buddy list (RF → 1094) with the online mark and a search by name. Removing a buddy comes
 * from the adapter as 505 and goes out as RemoveBuddy after the user confirms; tapping a buddy
 * opens the buddy chat or asks for the buddy's table (GTP → 1073), which the Dashboard then opens.
 */
public class Activity_Buddies extends Activity {

	/**
	 * Replaced on every onCreate; it receives connection replies only once onResume has registered
	 * it.
	 */
	public static Handler handler;
	C c = C.getInstance();
	GridView grid;
	EditText search;
	/**
	 * Null until the first list reply arrives; Filter checks for this so typing before then does
	 * nothing.
	 */
	Adapter_BuddiesGridView adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buddies);
		grid = (GridView) findViewById(R.id.activity_buddies_gridview);
		search = (EditText) findViewById(R.id.search);
		findViewById(R.id.activity_buddies_closebtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The filter is reapplied after every edit, using the whole current text.
		search.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				Filter();
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BuddyOptions(adapter.getItem(position));
			}
		});
		initHandler();
	}

	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				try {
					// The loader is finished before parsing, so a malformed reply still clears it;
					// the JSONException is then caught below.
					if (msg.what == ResponseCodes.RecentFriendsResp) {
						GlobalLoader.FinishMe();
						JSONArray data = new JSONObject(msg.obj.toString()).getJSONArray(Parameters.data);
						ArrayList<Item_Buddy> buddies = new ArrayList<Item_Buddy>();
						for (int i = 0; i < data.length(); i++) {
							buddies.add(new Item_Buddy(data.getJSONObject(i)));
						}
						// A new adapter is created for every reply, so Filter must run afterwards
						// to apply any search text already typed to the new list.
						adapter = new Adapter_BuddiesGridView(Activity_Buddies.this, R.layout.adapter_buddiesgrid, buddies);
						grid.setAdapter(adapter);
						Filter();
					}
					// msg.obj must be a JSONObject holding the buddy's User_Name. That same object
					// becomes the RemoveBuddy payload. A missing name throws inside ConfirmRemove
					// and is caught below.
					if (msg.what == 505) {
						ConfirmRemove((JSONObject) msg.obj);
					}
					// A removed buddy leaves the list, which is asked for again.
					if (msg.what == ResponseCodes.RemoveBuddyResp) {
						GetBuddies();
					}
					if (msg.what == ResponseCodes.GetPlayingTableForUserResp) {
						GlobalLoader.FinishMe();
						JSONObject jObject = new JSONObject(msg.obj.toString());
						// With Flag true, the table id is wrapped under "ID" and sent to the
						// Dashboard as 502, and this screen closes. With Flag false, the server's
						// msg is shown instead.
						if (jObject.getBoolean(Parameters.Flag)) {
							Message msg1 = new Message();
							msg1.what = 502;
							msg1.obj = new JSONObject().put("ID", jObject.getJSONObject(Parameters.data).getString(Parameters.TableId));
							Dashboard.handler.sendMessage(msg1);
							finish();
						} else {
							Toast.makeText(Activity_Buddies.this, jObject.getString(Parameters.msg), Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Returning false also lets the Handler's own handleMessage run, which does
				// nothing for a plain Handler built with a callback.
				return false;
			}
		});
	}

	private void Filter() {
		// Any exception from the adapter's filter is printed and swallowed, so a bad search never
		// closes the screen.
		try {
			if (adapter != null) {
				adapter.filter(search.getText().toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void GetBuddies() {
		// The loader stays up until the RecentFriends reply reaches the handler and finishes it.
		new GlobalLoader("Loading...", this, this);
		EmitManager.Process(new JSONObject(), Events.RecentFriends);
	}

	private void ConfirmRemove(final JSONObject buddy) throws JSONException {
		new AlertDialog.Builder(this).setTitle("Remove Buddy")
				.setMessage("Do you want to remove " + buddy.getString(Parameters.User_Name) + " from your buddies?")
				.setPositiveButton("Remove", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The buddy object from the 505 message is sent unchanged as the request
						// body.
						EmitManager.Process(buddy, Events.RemoveBuddy);
					}
				}).setNegativeButton("Cancel", null).show();
	}

	/** Chat opens the buddy chat; Join Table asks where the buddy plays. */
	private void BuddyOptions(final Item_Buddy buddy) {
		new AlertDialog.Builder(this).setTitle(buddy.getUserName())
				.setPositiveButton("Chat", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent(Activity_Buddies.this, Chat_screen.class);
						// The buddyChat flag and the buddy's _id tell Chat_screen which
						// conversation to open.
						i.putExtra("buddyChat", true);
						i.putExtra(Parameters._id, buddy.get_id());
						startActivity(i);
					}
				}).setNegativeButton("Join Table", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new GlobalLoader("Loading...", Activity_Buddies.this, Activity_Buddies.this);
						// The loader is finished by the GetPlayingTableForUser reply in the
						// handler.
						EmitManager.Process(JSONCreator.GetUserId(buddy.get_id()), Events.GetPlayingTableForUser);
					}
				}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.conn.context = this;
		c.conn.activity = this;
		// The handler is registered before GetBuddies emits, so the reply comes to this screen
		// rather than to the one left behind.
		c.conn.setHandler(handler);
		GetBuddies();
	}
}
