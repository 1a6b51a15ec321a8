/*
 * Runs the settings screen: sound and vibration check boxes are saved through PreferenceManager
 * and mirrored into Music_Manager.Mute, text links open the feedback, terms and policy pages, and
 * one button either logs out or starts a Facebook login. onCreate wires the views and the static
 * handler, and onResume registers that handler and this activity with the shared connection in C
 * and picks the button label. A Facebook login goes through the login manager, then a Graph "me"
 * request whose answer is stored in preferences and emitted as a sign-up event. Logout clears the
 * stored identity and the local database, emits a logout event and returns to Login. The open
 * flag, read from the IsFrom extra, changes both message relaying and what the button does.
 */
package com.zalnozo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequest.GraphJSONObjectCallback;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;

public class Setting extends Activity implements OnClickListener, OnTouchListener{

	ImageView close;
	TextView feedback;
	CallbackManager callbackManager;
	/**
	 * Static and reassigned by every onCreate, so it refers to the handler of the most recently
	 * created instance; onResume hands it to the shared connection.
	 */
	public static Handler handler;
	/**
	 * True when launched with the IsFrom extra set; then incoming messages are relayed to
	 * PlayScreen and the login button always logs out.
	 */
	boolean open=false;
	C c = C.getInstance();
	TextView heading,txt1,txt2,logout,policy,terms;
	CheckBox sound,vibrate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		findview();
		intHandler();
		open=this.getIntent().getBooleanExtra("IsFrom", false);
		// These listeners are attached after findview has set the initial check states, so those
		// setChecked calls do not fire them and rewrite the same preferences.
		vibrate.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
						PreferenceManager.setVibrate(true);
				}
				else
				{
						PreferenceManager.setVibrate(false);
				}
			}
		});
		// Checked sound means not muted, so both the preference and Music_Manager.Mute are the
		// inverse of isChecked; unchecking stores mute as true.
		sound.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
						PreferenceManager.setMute(false);
						Music_Manager.Mute=false;
				}
				else
				{
						PreferenceManager.setMute(true);
						Music_Manager.Mute=true;
				}
			}
		});
	}
	private void intHandler() {
		// Forwards messages to the play screen while this screen was opened from it
		handler=new Handler(new android.os.Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// Messages are relayed only when this screen was opened from the play screen. A
				// copy is sent because the incoming Message is recycled by the looper once
				// dispatch returns. Returning false passes it on to the Handler's own
				// handleMessage, which is not overridden here.
				if(open)
				{
					if(PlayScreen.handler!=null)
					{
						Message msg1=new Message();
						msg1.copyFrom(msg);
						PlayScreen.handler.sendMessage(msg1);
					}
				}
				return false;
			}
		});
		
	}
	private void findview() {
		// One typeface loaded from assets is shared by every text view here; createFromAsset
		// throws if the asset is missing, so onCreate would fail.
		Typeface typeface = Typeface.createFromAsset(getAssets(),"Font/Gloria.ttf");
		logout=(TextView)findViewById(R.id.setting_logout);
		logout.setTypeface(typeface);
		logout.setOnTouchListener(this);
		logout.setOnClickListener(this);
		heading =(TextView)findViewById(R.id.setting_header_txt);
		heading.setTypeface(typeface);
		
		txt1 = (TextView)findViewById(R.id.setting_txt1);
		txt1.setTypeface(typeface);
		txt2 = (TextView)findViewById(R.id.setting_txt2);
		txt2.setTypeface(typeface);
		
		feedback=(TextView)findViewById(R.id.setting_feedback);
		feedback.setOnClickListener(this);
		feedback.setOnTouchListener(this);
		feedback.setTypeface(typeface);
		
		policy=(TextView)findViewById(R.id.setting_policy);
		policy.setOnClickListener(this);
		policy.setOnTouchListener(this);
		policy.setTypeface(typeface);
		
		terms=(TextView)findViewById(R.id.setting_terms);
		terms.setOnClickListener(this);
		terms.setTypeface(typeface);
		terms.setOnTouchListener(this);
		
		close=(ImageView)findViewById(R.id.setting_close);
		close.setOnClickListener(this);
		
		sound=(CheckBox) findViewById(R.id.Setting_checkBox1);
		sound.setOnClickListener(this);
		vibrate=(CheckBox) findViewById(R.id.Setting_checkBox2);
		vibrate.setOnClickListener(this);
		// Check states come from stored preferences. Sound shows the inverse of the mute flag, and
		// Music_Manager.Mute is synced here so playback follows the stored setting before any
		// toggle.
		if(PreferenceManager.getVibrate())
			vibrate.setChecked(true);
		else
			vibrate.setChecked(false);
		
		if(PreferenceManager.getMute())
		{
			sound.setChecked(false);
			Music_Manager.Mute=true;
		}
		else
		{
			sound.setChecked(true);
			Music_Manager.Mute=false;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-pointed on each resume so the shared connection works with this activity and posts to
		// this handler while it is in front.
		c.conn.context=this;
		c.conn.activity=Setting.this;
		c.conn.setHandler(handler);
		// A non-empty Facebook id or a mail id longer than two characters counts as logged in; for
		// example, an empty Facebook id with a three-character mail id still shows Logout.
		if(PreferenceManager.get_FbId().length() > 0 ||
				PreferenceManager.getUserGmailId().length() > 2)
		{
			 logout.setText("Logout"); 
		}
		else
			logout.setText("Login to facebook");
	}
	@Override
	public void onClick(View v) {
		// Independent ifs rather than else-if; a view matches at most one of them, so one branch
		// runs per click.
		if(v==close)
			finish();
		if(v==feedback)
		{
			Intent in1 = new Intent(Setting.this,Activity_feedback.class);
			// The feedback screen gets the same origin flag under the key open.
			if(open)
				in1.putExtra("open", true);
			else
				in1.putExtra("open", false);
			startActivity(in1);
		}
		if(v==logout)
		{
			// The button stays disabled until the 1500 ms timer finishes (ticks do nothing), so a
			// second tap within 1.5 s is ignored.
			logout.setEnabled(false);
			new CountDownTimer(1500,100) {
				
				@Override
				public void onTick(long millisUntilFinished) {
					
				}
				
				@Override
				public void onFinish() {
					logout.setEnabled(true);
				}
			}.start();
			
			// Outside the play screen, the button logs out only when a stored Facebook id longer
			// than one character or a mail id longer than two exists; otherwise it starts the
			// Facebook login.
			if(!open)
			{
				if(PreferenceManager.get_FbId().length() > 1 ||
						PreferenceManager.getUserGmailId().length() > 2)
				{
					Logout();
				}
				else
				{
					loginToFacebook();
				}
			}
			else
			{
				Logout();
			}
		}
		if(v==terms)
			StartConnection("http://www.dicegame.example/terms-of-service-1/");
		if(v==policy)
			StartConnection("http://www.dicegame.example/privacy-policy/");
	}
	
	public void StartConnection(String link)
	{
		// The link goes to whatever activity handles ACTION_VIEW; startActivity throws
		// ActivityNotFoundException if none does.
		Uri uriUrl2 = Uri.parse(link);
		Intent launchBrowser2 = new Intent(Intent.ACTION_VIEW, uriUrl2);
		startActivity(launchBrowser2);
	}
	
	public void loginToFacebook() {
		//For login from the facebook
		callbackManager = CallbackManager.Factory.create();
	
		// onActivityResult forwards the login activity's result to callbackManager, and that is
		// what fires these callbacks.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() 
		{
			@Override
			public void onSuccess(LoginResult loginResult) 
			{
				// After a successful login, the current user's id, name and email are requested
				// asynchronously, and this callback handles the answer.
				final GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
						new GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object,	GraphResponse response) {
						// The local events database is cleared before the new identity is stored.
						c.mEventsDataSource.open();
						c.mEventsDataSource.clearDatabase();
	
						// A missing id or name makes getString throw JSONException, which skips
						// the rest of the stores, including the access token.
						try {
							//object return the json data of the user like:
							//id,name,email
							PreferenceManager.set_FbId(object.getString("id"));
							PreferenceManager.setUserName(object.getString("name")); 
							
							// Email is optional in the response. It is stored only when present,
							// and a failure here does not stop the token from being saved.
							try{
								if(object.has("email"))
									if(object.getString("email")!=null)
										PreferenceManager.setUserEmail(object.getString("email"));
							}catch (Exception e) {
								e.printStackTrace();
							}
							PreferenceManager.set_FB_accessToken(String.valueOf(AccessToken.getCurrentAccessToken().getToken()));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// The permission list sent to the server is public_profile, plus email
						// only when a non-empty email is now stored.
						ArrayList<String> per=new ArrayList<String>();
						per.add("public_profile");
						if(PreferenceManager.getUserEmail().length() > 0)
						per.add("email");
						JSONArray PermissionArray=new JSONArray();
						for(int i=0;i<per.size();i++)
						{
							PermissionArray.put(per.get(i));
						}
						try {
							// Name and email are read back from preferences: the values just
							// stored or, if a store was skipped, the ones kept before.
							LoginAsFacebookUser(object.getString("id"), PreferenceManager.getUserName(), PreferenceManager.getUserEmail(), String.valueOf(AccessToken.getCurrentAccessToken()
									.getToken()), PermissionArray);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Logger.print(object + "aa chhe bhai "); 
					}
				});
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id,name,email");
				request.setParameters(parameters);
				request.executeAsync();
				
			}
	
			@Override
			public void onCancel() 
			{
				System.out.println("Cancel::::::::::");
	
			}
	
			@Override
			public void onError(FacebookException error) {
			}
		});
	
		// Requests the public_profile, user_friends and email read permissions; the outcome
		// arrives through onActivityResult.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
	}
	/**
	 * Ends the Facebook session and blanks every stored identity field. It then empties the avatar
	 * list and the local database and emits LOGOUT with an empty payload before opening Login.
	 */
	private void Logout() {
		LoginManager.getInstance().logOut();
		PreferenceManager.set_FB_accessToken("");
		PreferenceManager.set_FbId("");
		PreferenceManager.set_id("");
		PreferenceManager.setUserName("");
		PreferenceManager.setUserEmail("");
		PreferenceManager.setUserGmailId("");
		
		c.jsonData.Avtar_array=new ArrayList<>();
		c.mEventsDataSource.open();
		c.mEventsDataSource.clearDatabase();
		EmitManager.Process(new JSONObject(), Events.LOGOUT);
		Intent in = new Intent(Setting.this,Login.class);
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing Login instance in the
		// task, and the Logout extra is passed as true.
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtra("Logout", true);
		startActivity(in);
		finish();
	}
	/**
	 * Builds the sign-up payload with login type FB. The user id is added only when one is already
	 * stored; a JSONException stops filling the object, but the partial object is still emitted
	 * before the activity finishes.
	 */
	private void LoginAsFacebookUser(String id, String userName,
			String userEmail,String get_FB_accessToken,JSONArray permissionArray) {
		JSONObject jobj =new JSONObject();
		try {
			if(PreferenceManager.get_id().length() > 0)
			jobj.put(Parameters.User_Id, PreferenceManager.get_id());
			jobj.put(Parameters.User_Name,userName);
			jobj.put(Parameters.User_LoginType,"FB");
			jobj.put(Parameters.FB_Id,id);
			jobj.put(Parameters.ReferrerCode, c.ReferrerCode);
			jobj.put(Parameters.User_Email, userEmail);
			jobj.put(Parameters.FB_Token, get_FB_accessToken);
			jobj.put(Parameters.Permissions, permissionArray);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		EmitManager.Process(jobj, Events.Signup_Process);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// callbackManager stays null until loginToFacebook has run, so before that no result is
		// forwarded.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * The buttons get null listeners at build time and are rebound in onShow, so Send can reject
	 * empty text without the dialog closing on its own.
	 */
	public void sendFeedBack() {
	    	 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Setting.this);
	       final EditText input = new EditText(Setting.this);
	       alertDialogBuilder.setTitle(" Feedback ");
	        input.setHint("Please enter your feedback..");
	        input.setSingleLine(false);
	        input.setMinLines(3);
	        input.setGravity(Gravity.TOP | Gravity.LEFT);
	        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	        lp.setMargins((int)getpixels(20), 0, (int)getpixels(20), 0); 
	        input.setLayoutParams(lp);
	        alertDialogBuilder.setView(input);
	        alertDialogBuilder
	                .setCancelable(true)
	                .setPositiveButton("Send",null)
	                .setNegativeButton("Cancel",null);
	        final AlertDialog alertDialog = alertDialogBuilder.create();
	        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

	            @Override
	            public void onShow(DialogInterface dialog) {

	                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
	                Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
	                b.setOnClickListener(new View.OnClickListener() {

	                    @Override
	                    public void onClick(View view) {

	                        String Feedback = input.getText().toString();
	                        // Empty text keeps the dialog open and shows a toast; otherwise the
	                        // dialog closes and the text is emitted as a FeedBack event with the
	                        // stored user id.
	                        if(Feedback.length() <= 0)
	                        {
	                          Toast.makeText(Setting.this, "Please enter feedback", Toast.LENGTH_SHORT).show();
	                        }
	                        else
	                        {
	                        alertDialog.dismiss();
	                        String id = PreferenceManager.get_id();
	                        JSONObject jobject = new JSONObject();
	                        try {
								jobject.put(Parameters.User_Id, id);
								 jobject.put("FeedBackText", Feedback);
							} catch (JSONException e) {
								e.printStackTrace();
							}
	                       
	                        EmitManager.Process(jobject, Events.FeedBack);
	                        }
	                    }
	                });
	                negative.setOnClickListener(new View.OnClickListener() {
	                	
	                	@Override
	                	public void onClick(View v) {
	                		alertDialog.dismiss();
	                	}
	                });
	            }
	        });
	        alertDialog.show();
	    }

	/**
	 * Converts dp to pixels, rounded to nearest: 20 dp at density 1.5 gives 20*1.5+0.5 = 30.5,
	 * truncated to 30 and returned widened to float.
	 */
	public float getpixels(int dp) {
		final float scale = getResources().getDisplayMetrics().density;
		int px = (int) (dp * scale + 0.5f);
		return px;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SetClickable(v,event);
		return false;
	}
	
	/**
	 * Used by logout, feedback, policy and terms: alpha drops to 0.6 on ACTION_DOWN and goes back
	 * to 1.0 on ACTION_UP or ACTION_OUTSIDE.
	 */
	private void SetClickable(View v, MotionEvent event) {
		// Dims the view while pressed
		if(event.getAction() == MotionEvent.ACTION_DOWN )
		{
			ViewHelper.setAlpha(v, 0.6f);
		}
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE  )
		{
			 ViewHelper.setAlpha(v, 1.0f);
		}
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
			ViewHelper.setAlpha(v, 1.0f);
		} 
	}
}
