/*
 * Shows a chat window in one of two modes chosen by intent extras: table chat, opened over the
 * game screen, or private chat with one buddy. In table mode it lists a copy of
 * PlayScreen.Chat_ArrayList, and sending posts the text as a Message to PlayScreen.handler, then
 * closes. In buddy mode it emits text under Events.PrivateChat and stays open, keeping sent and
 * received rows in a local JSONArray and rebuilding the list adapter after each change. A
 * quick-message list built from c.Texts lets one tap send a preset line through the same two
 * paths.
 */
package com.zalnozo;

import DataStore.Chat_Data;

import adapters.Adapter_Chat_History;
import adapters.Adapter_PrivateChat_History;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ConnectionManager;
import utils.EmitManager;
import utils.Events;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class Chat_screen extends Activity implements RadioGroup.OnCheckedChangeListener,AdapterView.OnItemClickListener,View.OnTouchListener, View.OnClickListener{
	
	EditText Typed_txt;
	TextView title1,title2;
	LinearLayout layout,layout_list;
	ListView list;
	Handler handler;
	ListView  listView;
	ImageView send_btn;
	Quickmessage adapter2 ;
	boolean isPrivate = false;
	boolean isBuddyChat = false;
	boolean isFromTable = false;
	String Userid = "";
	Adapter_Chat_History adapater ;
	Adapter_PrivateChat_History PrivateChatAdapter ;
	/**
	 * Used only in table mode: a snapshot of the table chat taken in onCreate.
	 */
	ArrayList<Chat_Data> array=new ArrayList<Chat_Data>();
	/**
	 * Buddy-mode rows appended by AddToHistory; they live only as long as this activity instance.
	 */
	JSONArray chatHistory = new JSONArray();
	int UserSeat;
	String User_Name;
	C c = C.getInstance();
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_screen);
         // Missing boolean extras default to false, so a bare intent opens a public table chat;
         // Userid stays null when the extra is absent.
         isBuddyChat = getIntent().getBooleanExtra("buddyChat", false);
         isFromTable = getIntent().getBooleanExtra("isFromTable", false);
        isPrivate = getIntent().getBooleanExtra("private", false);
        Userid = getIntent().getStringExtra(Parameters._id);
        
        initHandler();
        // Must run before OpenHistory or UpdateChatHistory, which both set an adapter on list.
        FindViewByIds();
        if (!isBuddyChat) {
			if (PlayScreen.Chat_ArrayList != null)
				array.addAll(PlayScreen.Chat_ArrayList);
			OpenHistory();
		} else {
			UpdateChatHistory();
		}
        OpenList();
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard whenever the screen leaves the foreground, whichever mode it
			// is in.
			imm.hideSoftInputFromWindow(Typed_txt.getWindowToken(), 0);
	}
    
    private void initHandler() {
 		handler = new Handler(new Handler.Callback() {
 			
 			@Override
 			public boolean handleMessage(Message msg) {
 				// Buddy replies are recorded only in buddy mode; each one triggers a full adapter
 				// rebuild.
 				if (msg.what == ResponseCodes.BuddiesPrivateChatResp && isBuddyChat) {
 					AddBuddyMessage(msg.obj.toString());
 					UpdateChatHistory();
 				}
 				if (msg.what == ResponseCodes.LeaveTableResp) {
 					LeaveTableProcess(msg.obj.toString());
 				}
 				// Forward every message to the table screen when opened from there
 				if(isFromTable){
 					if(PlayScreen.handler != null){
 						// A new Message is needed because msg is still being dispatched and is
 						// recycled afterwards; copyFrom takes its what, arg1, arg2, obj and data.
 						Message msg1 = new Message();
 						msg1.copyFrom(msg);
 						PlayScreen.handler.sendMessage(msg1);
 					}
 				}
 				return false;
 			}
 		});
 	}
    
    /**
     * Closes only when the leaving user is the local player; other players leaving, or malformed
     * JSON, leave the screen open.
     */
    private void LeaveTableProcess(String string) {
    	try {
			JSONObject d = new JSONObject(string);
			JSONObject jObj = d.getJSONObject(Parameters.data);
			if(jObj.has(Parameters.User_Id)){
				if(jObj.getString(Parameters.User_Id).equals(PreferenceManager.get_id())){
					finish();
				}
			}
		} catch (Exception e) {
		}
	}

	/* Keeps a message from this chat's buddy in chatHistory, shown under the buddy's name. */
	private void AddBuddyMessage(String string) {
		try {
			JSONObject data = new JSONObject(string).getJSONObject(Parameters.data);
			// Messages from any other sender are dropped, e.g. a Fuid of "B" while this chat's
			// Userid is "A".
			if (data.getString(Parameters.Fuid).equals(Userid)) {
				AddToHistory(data.getString(Parameters.Fun), data.getString(Parameters.Message), Userid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new adapter on every call instead of notifying the old one. It always shows the
	 * whole chatHistory array: the messages sent here and those of the buddy that came while open.
	 */
	private void UpdateChatHistory() {
		PrivateChatAdapter = new Adapter_PrivateChat_History(this,
				R.layout.adapter_chat_history, Userid, chatHistory);
		list.setAdapter(PrivateChatAdapter);
	}

    public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
    
    protected void onResume() {
		super.onResume();
		// Runs on every resume rather than once, so coming back from another screen points c.conn
		// and ConnectionManager at this activity and its handler again.
		c.conn.context = this;
		c.conn.activity = this;
		ConnectionManager.setHandler(handler);
		
		if (!PreferenceManager.isInternetConnected()) {
			// Passes 1 to Maintenance under the "value" extra, without waiting for a reconnect.
			Maintainance_Mode(1);
		}
	}

    private void Maintainance_Mode(int value){
 		Intent i =new Intent(this,Maintenance.class);
 		i.putExtra("value",value);
 		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 		startActivity(i);
 	}
    
    private void OpenHistory(){
    	adapater =new Adapter_Chat_History(this, R.layout.adapter_chat_history, array);
    	list.setAdapter(adapater);
    }
    
	private void FindViewByIds() {

		final Typeface tyface = Typeface.createFromAsset(getAssets(),"Font/Gloria.ttf");
		
		title1 = (TextView) findViewById(R.id.chat_title1);
		title2 = (TextView)findViewById(R.id.chat_title2);
		title1.setTypeface(tyface);
		title2.setTypeface(tyface);
		
		list = (ListView) findViewById(R.id.history);
		layout = (LinearLayout) findViewById(R.id.layout123);
		
		layout.setOnClickListener(this);
		layout_list = (LinearLayout) findViewById(R.id.layout_list);
		Typed_txt = (EditText) findViewById(R.id.text);
		// The listener below maps the keyboard's send action to send_btn.performClick, so both
		// paths run the same onClick code.
		Typed_txt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        Typed_txt.setTypeface(tyface);
        if(isBuddyChat){
        	// Buddy messages are capped at 140 characters; setFilters replaces any filters the
        	// layout already set.
        	int maxLength = 140;
        	InputFilter[] fArray = new InputFilter[1];
        	fArray[0] = new InputFilter.LengthFilter(maxLength);
        	Typed_txt.setFilters(fArray);
        }
        Typed_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {        
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                	send_btn.performClick();
                    handled = true;
                }
                return handled;
            }
        });
        Typed_txt.setOnTouchListener(this);
        
        listView = (ListView) findViewById(R.id.listView1);
        listView.setOnItemClickListener(this);
        
        send_btn = (ImageView) findViewById(R.id.send_btn);
        send_btn.setOnClickListener(this);
        
        // Tapping any history row closes the screen.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				finish();
				
			}
        	
        });
	}
	
	public void OpenList() {
		try {
			 // If c.Texts is null, the Quickmessage constructor throws on r.length, and the catch
			 // closes the screen instead of showing an empty list.
			 adapter2=new Quickmessage(getApplicationContext(), c.Texts);
			 layout_list.setVisibility(View.VISIBLE);
			 listView.setAdapter(adapter2);
		} catch (final Exception e) {
			finish();
			
		}
		
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		group.getCheckedRadioButtonId();
	}

	@Override
	public void onClick(View v) {
		
		String Soiled;
		if(v == send_btn){
			// Only an empty field is ignored; whitespace-only text is still sent.
			if (!Typed_txt.getText().toString().equals("")) {
				try {
					Soiled = Typed_txt.getText().toString();
					
					// A true result means the text may be sent as typed; otherwise "......"
					// replaces it in both modes.
					boolean getword = Bedword(Soiled);
					if (!isBuddyChat) {
						JSONObject jObj = new JSONObject();
						Message msg = new Message();
						if(isPrivate){
							msg.what = ResponseCodes.PrivateChatResp;
							// The target id is added only when non-empty; with none, the private
							// response code goes out without a User_Id.
							if(Userid != null && !Userid.equals("")){
								jObj.put(Parameters.User_Id, Userid);
							}
						}else{
							msg.what = ResponseCodes.ChatResp;
						}
						
						if(getword){
							jObj.put("msg", Typed_txt.getText().toString());
						}else{
							jObj.put("msg", "......");
						}
						msg.obj = jObj.toString();
						PlayScreen.handler.sendMessage(msg);
						finish();
					} else {
						String str;
						if (getword) {
							str = Typed_txt.getText().toString();
						} else {
							str = "......";
						}
						// The field is cleared before sending, and the screen stays open so the
						// conversation can continue.
						Typed_txt.setText("");
						sendPrivateChat(Userid, str, User_Name);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Tapping the outer layout closes the screen in either mode.
		if(v==layout)finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		try {
			if (!isBuddyChat) {
				JSONObject jObj = new JSONObject();
				Message msg = new Message();
				if(isPrivate){
					msg.what = ResponseCodes.PrivateChatResp;
					if(Userid != null && !Userid.equals("")){
						jObj.put(Parameters.User_Id, Userid);
					}
				}else{
					msg.what = ResponseCodes.ChatResp;
				}
				// position indexes c.Texts directly; Quickmessage holds a clone of that array made
				// at creation, so rows and indexes line up. Preset lines skip the Bedword check.
				jObj.put("msg", c.Texts[position].toString());
				msg.obj = jObj.toString();
				PlayScreen.handler.sendMessage(msg);
				finish();
			} else {
				sendPrivateChat(Userid, c.Texts[position].toString(), User_Name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Emits the message, then records it locally as "You" with the player's own id as FromUser,
	 * and redraws, without waiting for a server reply.
	 */
	private void sendPrivateChat(String UserId, String Message,
			String User_Name) throws JSONException {
		Logger.print("Send User ID : " + UserId);
		Logger.print("Send Message : " + Message);
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(Parameters.ToUser, UserId);
			jobj.put(Parameters.Message,Message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj,Events.PrivateChat);

		AddToHistory("You", Message, PreferenceManager.get_id());
		UpdateChatHistory();
	}

	/**
	 * One row of chatHistory. Stores the Userid field as the chat's id: every caller of
	 * sendPrivateChat passes Userid, so the two are the same.
	 */
	private void AddToHistory(String Fun, String Message, String FromUser) throws JSONException {
		JSONObject jObject = new JSONObject();
		jObject.put(Parameters._id, Userid);
		jObject.put(Parameters.Fun, Fun);
		jObject.put(Parameters.Message, Message);
		jObject.put(Parameters.FromUser, FromUser);
		chatHistory.put(jObject);
	}
	
	// Returns false when the whole message equals one of the blocked words
	private boolean Bedword(String name) {

		boolean z = false;

		// Trims first and compares whole strings without case, e.g. " kill " becomes "kill",
		// matches "Kill", so count is 1 and false is returned; "kill it" matches nothing and
		// returns true.
		String name2 = name.trim();
		int count = 0;
		String[] str_bedword = {"Fuck","Shit","Damn","Nigga","Nigger","Cracker","Cracka","Craccer",
				"Hoe","Ass","Gay","Faggot","Pussy","Fucker","Bitch","Suck my dick","Kill","Murder",
				"Rape","Slut","Cunt","Asshole","Tramp","Kiss my ass","Die","Dike","Butch","Whitey",
				"Honkey","Porch monkey","Fucking","Wetback","Nig"};
		for (int i = 0; i < str_bedword.length; i++) {
			if (str_bedword[i].toLowerCase().equals(name2.toLowerCase())) {
				if (str_bedword[i].toUpperCase().equals(name2.toUpperCase())) {
					count++;

				}
			}
		}

		if (count > 0) {

			z = false;
		} else {

			z = true;

		}

		return z;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v==Typed_txt){
			// Clearing the adapter empties the quick list for the rest of this screen's life,
			// while layout_list stays visible. Returning false lets the EditText still take focus
			// and open the keyboard.
			listView.setAdapter(null);
		}
		
		return false;
	}
	
	public void onBackPressed() {
		super.onBackPressed();
	}
    
    /**
     * Adapter over a private copy of the preset texts; each row view carries a Holder in its tag
     * so a recycled view skips inflation and lookup.
     */
    class Quickmessage extends BaseAdapter {

		Context context;
		LayoutInflater inflater;
		String[] chattext;
		Holder holder;
		
		Quickmessage(Context c, String[] r) {
			chattext = new String[r.length];
			chattext = r.clone();
			context = c;
			inflater = (LayoutInflater) context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		class Holder{
			TextView text;
			
		}
		@Override
		public int getCount() {
			return chattext.length;
		}

		@Override
		public Object getItem(int position) {
			return chattext[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Typeface tyface = Typeface.createFromAsset(getAssets(),"Font/Gloria.ttf");
			
			// A fresh Holder is made on every call, but on the reuse path it is replaced by the
			// one stored in the view's tag.
			holder = new Holder();
			View vi = convertView;
			if (vi == null) {
				vi = inflater.inflate(R.layout.chatadapter_listview, null);

				holder.text = (TextView) vi.findViewById(R.id.chatList_text);
				holder.text.setTypeface(tyface);
				vi.setTag(holder);
			} else {
				holder = (Holder) vi.getTag();
			}
			// The "" + prefix turns a null entry into the text "null" instead of throwing.
			holder.text.setText("" + chattext[position]);
			return vi;
			
		}

	}
}
