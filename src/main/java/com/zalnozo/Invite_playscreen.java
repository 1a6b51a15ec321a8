/*
 * Shows a grid of friends that the player can tick and invite to a table. onCreate binds the
 * views, creates the static handler, gives it to the shared connection and asks for the friend
 * list. The reply reaches the handler, and LoadList builds the full arrays from it and fills the
 * grid. Ticks are kept in boolean arrays that each new grid adapter is given. A search narrows the
 * shown arrays to matching names, while taps, select-all and the online/offline radio change the
 * ticks or reload the list. The invite button sends the ids of the ticked, shown friends; the
 * handler reports the result and forwards other replies to PlayScreen's handler.
 */
package com.zalnozo;

import adapters.Adapter_invite_playscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * Both onCheckedChanged overloads live here and are told apart by parameter type: CompoundButton
 * for the select-all box, RadioGroup for online/offline.
 */
public class Invite_playscreen extends Activity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener,AdapterView.OnItemClickListener,android.widget.RadioGroup.OnCheckedChangeListener{
	EditText Search;
	/**
	 * Maps the shown list to the full list after a search: shown position i is full index
	 * array.get(i). The old mapping is still needed at the next keystroke to write ticks back.
	 */
	ArrayList<Integer> array=new ArrayList<Integer>();
	CheckBox selectAll;
	Adapter_invite_playscreen adapter;
	String[] id;
	TextView title,text;
	Button Invite_frds;
	ImageButton close;
	GridView GridView_frds;
	/**
	 * Static, so it can be reached without an instance; each onCreate replaces it with a new one.
	 */
	public static Handler handler;
	RadioGroup rdg_online_offline;
	/**
	 * UserName, _id and ProfilePic hold the full list; uname, id and ProfilePic1 hold the shown
	 * list, which is either the same arrays or filtered copies.
	 */
	String[] ProfilePic,UserName,_id,OnLineFlag,ProfilePic1,uname;
	/**
	 * click holds ticks for the full list and isChecked for the shown list; they are one array
	 * whenever no search text is set.
	 */
	boolean[] click,isChecked;
	RadioButton radio1,radio2;

	C c = C.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_playscreen);
		findViewById();
		initHandler();
		// The list can come back before onResume; this screen takes the replies from the start.
		c.conn.setHandler(handler);
		getRecentFriends("global");
	}

	@Override
	public void onStart(){
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Divides by the font scale, so 30 px at a scaledDensity of 2.0 gives 15 sp.
	 */
	public float pixelsToSp(float px) {
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		return px / scaledDensity;
	}
	/**
	 * Has no parameter, so the findViewById calls inside resolve to Activity's findViewById(int),
	 * not to this method.
	 */
	private void findViewById() {

		
		Typeface typeface = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");
		title = (TextView) findViewById(R.id.invite_frds_title);
		title.setTypeface(typeface);
		text=(TextView)findViewById(R.id.text);
		// Stays hidden until the friend-list reply, which shows it and then hides it again if any
		// friend is loaded.
		text.setVisibility(View.GONE);
		text.setTypeface(typeface);

		close = (ImageButton) findViewById(R.id.closebtn12);
		Search=(EditText) findViewById(R.id.search);
		selectAll = (CheckBox) findViewById(R.id.select_all);
		selectAll.setTypeface(typeface);
		GridView_frds = (GridView) findViewById(R.id.gridview);
		GridView_frds.setOnItemClickListener(this);
		Invite_frds = (Button) findViewById(R.id.invite_frds);
		Invite_frds.setTypeface(typeface);
		rdg_online_offline = (RadioGroup) findViewById(R.id.rg_online_offline);
		rdg_online_offline.setOnCheckedChangeListener(this);

		Invite_frds.setOnClickListener(this);
		selectAll.setOnCheckedChangeListener(this);
		close.setOnClickListener(this);
		radio1=(RadioButton) findViewById(R.id.rdb_online);
		radio1.setTypeface(typeface);
		radio2=(RadioButton) findViewById(R.id.rdb_offline);
		radio2.setTypeface(typeface);
		
		Search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {      
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		       boolean handled = false;        
		       if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		          Invite_playscreen.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		          imm.hideSoftInputFromWindow(Search.getWindowToken(), 0);
		       }
		       // Returns false even for the search action, so the editor's default handling still
		       // runs after the keyboard is hidden.
		       return handled;
		    }
		});
		Search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				int textlength=Search.getText().length();
				// While a filtered copy is shown, its ticks are copied back into click through the
				// previous mapping before that mapping is rebuilt.
				if (isChecked != null && isChecked != click)
					for (int i = 0; i < isChecked.length; i++)
						click[array.get(i)] = isChecked[i];
				array=new ArrayList<Integer>();
				try{
					// Case-insensitive substring match: for names Ann, Bob, Annie and the text
					// "an", array becomes [0, 2] and the grid shows Ann and Annie.
					for(int i=0;i<UserName.length;i++)
					{
						String name= UserName[i];
						String searchtext= Search.getText().toString();
						if (textlength <= UserName[i].length()) 
							if(name.toLowerCase().indexOf(searchtext.toLowerCase()) != -1 )
								array.add(i);
					}
					Logger.print("SIZE OF ARRAY:"+array.size());
					}catch(Exception e)
					{
						e.printStackTrace();
					}
					if (Search.getText().length() > 0) {
						uname = new String[array.size()];
						id = new String[array.size()];
						isChecked = new boolean[array.size()];
						ProfilePic1=new String[array.size()];
						for (int i = 0; i < array.size(); i++) {
							uname[i] = UserName[array.get(i)];
							id[i] = _id[array.get(i)];
							// The filtered isChecked is a copy taken from click. Ticks made while
							// filtering are written back to click before the next filter.
							// Clearing the search shows click again.
							isChecked[i] = click[array.get(i)];
							ProfilePic1[i]=ProfilePic[array.get(i)];
						}
						
						UpdateList(uname, id, isChecked,ProfilePic1);
				}else{
						// An empty search brings back the full arrays, and isChecked becomes click
						// again, so the next keystroke skips the write-back.
						uname=UserName;
						id=_id;
						isChecked=click;
						ProfilePic1=ProfilePic;
						UpdateList(uname, id, isChecked,ProfilePic1);
				}
			}
				
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
	}
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Callback for replies routed through the shared connection and for the what == 1 tick
		// messages.
		handler = new Handler(new Handler.Callback() {

			@SuppressLint("NewApi")
			@Override
			public boolean handleMessage(Message msg) {

				// a player left the table
				if (msg.what == ResponseCodes.LeaveTableResp) {
					// Finishes this screen only when the player who left is the logged-in user.
					LeaveTableProcess(msg.obj.toString());
				}
				// result of the invitation request
				if (msg.what == ResponseCodes.MakeJoinTableRequestResp) {
					try {
						JSONObject data = new JSONObject(msg.obj.toString());
						boolean flag = data.getBoolean(Parameters.Flag);
						if (flag) {
							AlertDialog builder = new AlertDialog.Builder(
									Invite_playscreen.this, R.style.Theme_Sherlock_Light_Dialog)
									.create();
							builder.setTitle("Success");

							builder.setIcon(android.R.drawable.ic_dialog_info);
							builder.setMessage("Invitation Sent Successfully.");

							builder.setButton("Ok",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											// The screen closes only after the success dialog is
											// confirmed; on failure it stays open for another try.
											Invite_playscreen.this.finish();
										}
									});

							builder.show();

						} else {
							AlertDialog builder = new AlertDialog.Builder(
									Invite_playscreen.this, R.style.Theme_Sherlock_Light_Dialog)
									.create();
							builder.setTitle("Failed");

							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setMessage("Invitation sending failed.");

							builder.setButton("Ok",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});

							builder.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The two checks above are separate ifs, so a leave-table or invitation reply is
				// still tested against this chain as well.
				if (msg.what == 1) {
					// arg1 is a shown position, obj its new tick, and arg2 equal to 1 ticks
					// select-all.
					isChecked[msg.arg1] = (Boolean) msg.obj;

					// The listener is removed first; otherwise setChecked would run
					// onCheckedChanged and overwrite every shown tick.
					selectAll
							.setOnCheckedChangeListener(null);
					if (msg.arg2 == 1)
						selectAll.setChecked(true);
					else
						selectAll.setChecked(false);

					selectAll
							.setOnCheckedChangeListener(Invite_playscreen.this);

				}

				// friend list received
				else if(msg.what==ResponseCodes.GetFriendsForInviteOnTableResp)
				{
					// Closes the loader opened in getRecentFriends.
					GlobalLoader.FinishMe();

					try {
						
						JSONObject jObject=new JSONObject(msg.obj.toString());
						text.setVisibility(View.VISIBLE);
						LoadList(jObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				else {
					// Forwards a copy, since a Message being handled cannot be sent again. If
					// PlayScreen has no handler, the message is dropped.
					if (PlayScreen.handler != null) {
						Message msg1 = new Message();
						msg1.copyFrom(msg);
						PlayScreen.handler.sendMessage(msg1);
					}
				}
				return false;
			}
		});
	}

	protected void LoadList(JSONObject jObject) throws JSONException {
		

		// The data field holds a string that is parsed again as a JSON array.
		JSONArray  data = new JSONArray(jObject.getString(Parameters.data));

		// The full lists (UserName, _id, ProfilePic, click) and the shown lists (uname, id,
		// isChecked, ProfilePic1) start with equal contents; isChecked starts as click itself.
		// Search replaces the shown ones.
		UserName=new String[data.length()];
		_id=new String[data.length()];
		ProfilePic=new String[data.length()];
		OnLineFlag=new String[data.length()];
		click=new boolean[data.length()];
		uname=new String[data.length()];
		id=new String[data.length()];
		// Aliased, not copied, so ticks made before any search land straight in click.
		isChecked=click;
		ProfilePic1=new String[data.length()];

		for(int i=0;i<data.length();i++){

			// Runs only when the array has entries, so an empty list leaves the text shown.
			text.setVisibility(View.GONE);
			UserName[i]=data.getJSONObject(i).getString(Parameters.User_Name);
			_id[i]=data.getJSONObject(i).getString(Parameters._id);
			ProfilePic[i]=data.getJSONObject(i).getString(Parameters.ProfilePicture);
			// Every entry gets the same flag, taken from the radio button checked when the reply
			// arrives.
			if(rdg_online_offline.getCheckedRadioButtonId()==R.id.rdb_online)
				OnLineFlag[i]="1";
			else
				OnLineFlag[i]="0";

			click[i]=false;
			uname[i]=data.getJSONObject(i).getString(Parameters.User_Name);
			id[i]=data.getJSONObject(i).getString(Parameters._id);
			ProfilePic1[i]=data.getJSONObject(i).getString(Parameters.ProfilePicture);
			isChecked[i]=false;
		}


		adapter = new Adapter_invite_playscreen(Invite_playscreen.this, uname, id,
				isChecked,ProfilePic1);
		GridView_frds.setAdapter(adapter);
	}

	/**
	 * Any parse failure, including a missing data object, is ignored and the screen stays open.
	 */
	private void LeaveTableProcess(String string) {
		try {
			JSONObject d = new JSONObject(string);
			JSONObject jObj = d.getJSONObject(Parameters.data);
			if (jObj.has(Parameters.User_Id)
					&& jObj.getString(Parameters.User_Id).equals(
							PreferenceManager.get_id())) {
				finish();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows a loading dialog that stays until the handler receives the list reply. The request is
	 * {"type": filter}, plus "bv" only for "global".
	 */
	private void getRecentFriends(String filter) {
		new GlobalLoader(getResources().getString(R.string.Loading), this, this);
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("type", filter);
			if (filter.equals("global"))
				jobj.put("bv","100");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, Events.GetFriendsForInviteOnTable);

	}



	protected void onResume() {

		super.onResume();
		// Re-registers this screen with the connection on every resume, so replies come here after
		// another screen has had them.
		c.conn.context = this;
		c.conn.activity = this;
		c.conn.setHandler(handler);
		if (PreferenceManager.isInternetConnected())
			;
		else {
			// Without a connection, starts the Maintenance screen with value 1 and does not finish
			// this one.
			Maintainance_Mode(1);
		}
	}
	private void Maintainance_Mode(int value) {

		Intent i = new Intent(Invite_playscreen.this, Maintenance.class);
		i.putExtra("value", value);
		// Starts the activity in a new task as well as from this one.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		System.out.println("CHECK BOX IS"+arg1);	
		if(isChecked!=null && isChecked.length>0)
		{
			if (arg1) {
			for (int i = 0; i < isChecked.length; i++) {
				isChecked[i] = true;
			}
			adapter = new Adapter_invite_playscreen(Invite_playscreen.this, uname, id,
					isChecked,ProfilePic1);
			GridView_frds.setAdapter(adapter);
		} else {
			for (int i = 0; i < isChecked.length; i++) {
				isChecked[i] = false;
			}
			adapter = new Adapter_invite_playscreen(Invite_playscreen.this, uname, id,
					isChecked,ProfilePic1);
			GridView_frds.setAdapter(adapter);
		}
		}
		else
			GridView_frds.setAdapter(null);
		
	}
	public void UpdateList(String[] uname, String[] id2, boolean[] check,String[] pp) {
		// A null or empty array empties the grid, as with a search that matches nothing; pp is not
		// checked.
		if((uname!=null)&&(id2!=null)&&(check!=null)&&(uname.length!=0)&&(id2.length!=0)&&(check.length!=0))
		{
		adapter = new Adapter_invite_playscreen(Invite_playscreen.this, uname, id2,
				check,pp);
		GridView_frds.setAdapter(adapter);
		}else{
			GridView_frds.setAdapter(null);
		}
	}
	@Override
	public void onClick(View arg0) {
		int cnt=0;
		if(arg0==close)
		{
			finish();
		}
		if(arg0==Invite_frds){
			JSONArray jArray=new JSONArray();
			// Reads the shown arrays, so during a search only ticked friends that match are
			// invited.
			for (int i = 0; i < id.length; i++) {
				if (isChecked[i]) {
					jArray.put(id[i]);
					cnt++;
					} 
			} 
			
			JSONObject Jobj=new JSONObject();
			try {
				Jobj.put("ReceiverIds",jArray);
				// The request also carries c.Bootval under the BootValue key.
				Jobj.put(Parameters.BootValue, c.Bootval);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// With nothing ticked, no request is sent and a prompt is shown.
			if(cnt>0)
			{
				EmitManager.Process(Jobj, Events.MakeJoinTableRequest);
			}else{
				AlertForFriendSelection();
			}
		}
	}
	@SuppressLint("NewApi")
	private void AlertForFriendSelection() {
		AlertDialog builder = new AlertDialog.Builder(this, R.style.Theme_Sherlock_Light_Dialog)
				.create();
		builder.setTitle("Select!");
		
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage("Please select atleast one friend to play game.");
		
		builder.setButton("Ok",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		
		builder.show();
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Toggles the tick at the shown position, then rebuilds the adapter so the grid redraws.
		if(!isChecked[arg2])
	    {
			isChecked[arg2]=true;
	    }
	    else if(isChecked[arg2])
		{
	    	isChecked[arg2]=false;
		}
			adapter = new Adapter_invite_playscreen(Invite_playscreen.this, uname, id,
					isChecked,ProfilePic1);
			GridView_frds.setAdapter(adapter);
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(group==rdg_online_offline)
		{
			// Clearing select-all fires onCheckedChanged only if it was ticked; either way the new
			// list resets all ticks.
			selectAll.setChecked(false);
			switch (checkedId) {
			case R.id.rdb_online:
				getRecentFriends("global");
				radio1.setButtonDrawable(R.drawable.select_all_btn1);
				radio2.setButtonDrawable(R.drawable.select_all_btn);
				break;
				
			case R.id.rdb_offline:
				// The offline view sends an empty type and no "bv" value.
				getRecentFriends("");
				radio2.setButtonDrawable(R.drawable.select_all_btn1);
				radio1.setButtonDrawable(R.drawable.select_all_btn);
				break;
			}
		}
	}

}
