/*
 * Runs the main lobby screen of a table game. It shows the player's chips, coins, profile picture,
 * reward banner and notification badge, and sends each button to its screen or server request.
 * Server replies arrive as Message objects on the static handler, which onResume hands to c.conn
 * together with this activity; each reply code then updates views, caches data in the events data
 * source, or opens PlayScreen, Store or a tournament screen. Requests go out through
 * EmitManager.Process, and some flows come back through the handler, such as Play Now re-entering
 * on code 515 once the table list arrives. Shared state lives on c and in PreferenceManager, and
 * the lifecycle methods pair up the wake lock, the data source, Chartboost and analytics.
 */
package com.zalnozo;

import DataStore.EventsDataSource;
import DataStore.Item_Event;
import DataStore.Table_Info;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import bolts.AppLinks;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError.CBClickError;
import com.chartboost.sdk.Model.CBError.CBImpressionError;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Logger;
import utils.MyHttpClient;
import utils.NewConnection;
import utils.NotifyUser;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;
import utils.ServerError;

public class Dashboard extends Activity implements OnClickListener , OnTouchListener{

	/**
	 * Static and created in initHandler. onResume passes it to c.conn so server replies reach this
	 * screen, and GetActivities and the handler itself post to it as well. It is built with no
	 * Looper argument during onCreate, so every branch runs on the main thread.
	 */
	static Handler handler;
	JSONArray requestArray = new JSONArray();
	C c = C.getInstance();

	String UserInfo, New_TableId;
	TextView coin_txt,buddies_btn,fb_friends_btn,invite_btn,freechips_btn,earnchips_btn,Version,todaysPrize,sponserName,leaderboard_btn;
	TextView CHIP_TXT,textView2;
	TextView online_txt,U_NAME,MaintainanceNotificationTxtView,noticout,winRealText;
	ImageView picture,rate_icon,DailyReward,prizeImage,setting_btn,more_game,tutorial;
	CheckBox sound,Vibrate,push_notification;
	RelativeLayout setting_bg,setting_popUp;
	LinearLayout profile_container,fb_container,winRealLayout;
	Button BonusPot, Policy, Terms_Of_Service, FeedBack_btn, Request,MessageBtn,HelpBtn;
	Animation BonusPotAnim,scale_anim;
	Long clickTime;
	SeekBar progress;
	/**
	 * Built in onCreate with the pattern "#,###,###" and used only by getFormattedString.
	 */
	DecimalFormat formatter;
	String formattedString;
	AlarmManager am,am1;
	TranslateAnimation mAnimation;
	ImageView PLAY_NOW,PLAY_ON_TABLE,PRIVATE_TABLE, FREE_BUCKS, SETTING, LEADERBOARD, 
	INVITE,close_trans,buddies,fingAnimation,INVITE_GET_BTN,playnow_2,imgTournament;
	TextView tuto_new,tuttotext,magic_text,tournamentLighting;
	FrameLayout PROFILE_CONT,main_layout,fr_trans,notificationbtn;
	GlobalLoader globaloder;
	DisplayImageOptions roundOptions;
	private CallbackManager sCallbackManager;
	CallbackManager callbackManager;

	/**
	 * Set by a UserLeave message whose arg1 is 1. onResume reads it, clears it and shows
	 * LeaveTableDialog, whose button also clears it.
	 */
	boolean leavetable=false;
	/**
	 * Set by a ShowAds message. In onResume, when c.Isaddopen is set, a true value picks the
	 * interstitial path over the rewarded video and is then reset.
	 */
	boolean showAds = false;
	/**
	 * Each onNewIntent overwrites all three from the new intent's extras, with a default of false
	 * when an extra is absent.
	 */
	boolean showError = false,EXIT=false,PING_ERROR=false;
	/**
	 * Acquired on every onResume and released in onPause only while held, so it is never held
	 * while the screen is paused.
	 */
	private WakeLock wl;
	/**
	 * Kept so the LeaveTableResp branch of the handler can close the previous-table prompt when
	 * the server confirms the leave.
	 */
	AlertDialog PreviousTableAlert;
	private static final String TAG = "Chartboost";
	/**
	 * isFirstTime is true from onCreate until the end of the first onResume.
	 */
	boolean isFirstTime = true,isLoaded = false;
	AppInviteDialog appInviteDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The Facebook SDK is initialised before anything else here, so that the later login,
		// Graph request and invite dialog calls run against an initialised SDK.
		FacebookSdk.sdkInitialize(getApplicationContext());
		Uri targetUrl = Uri.parse("https://fb.me/APP_LINK_ID");
		if (targetUrl == null) {
			AppLinkData.fetchDeferredAppLinkData(this,new AppLinkData.CompletionHandler(){
				@Override
	            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData){
	                Intent intent = getIntent();
	                Uri targetUri = AppLinks.getTargetUrlFromInboundIntent(Dashboard.this, intent);
	                if(targetUri != null) {
	                    String referrerCode = targetUri.getQueryParameter(c.RFC);
	                }
	            }
	        });
		}
		
		// The layout must be in place before FindViewByIds runs, because findViewById returns null
		// for views that are not yet inflated.
		setContentView(R.layout.dashboard);
		// The grouping size is 3, so 1234567 formats as "1,234,567" and 12345678901 as
		// "12,345,678,901".
		formatter = new DecimalFormat("#,###,###");

		new Music_Manager(this);

		// Only a fresh start creates a new data source on c. When the activity is recreated from
		// saved state, the one c already holds is reused and opened again below.
		if (savedInstanceState == null) {
			c = C.getInstance();
			c.mEventsDataSource = new EventsDataSource(this);
		}

		// A stored DB version that differs from c.DBVersion wipes all cached events before the new
		// version is saved. Any exception while opening or clearing replaces the data source with
		// a new one and opens that instead, with no catch around the second open.
		try {
			c.mEventsDataSource.open();

			if (c.DBVersion != PreferenceManager.getDBVersion()) {
				c.mEventsDataSource.clearDatabase();
				PreferenceManager.setDBVersion(c.DBVersion);
			}
		} catch (Exception e) {
			c.mEventsDataSource = new EventsDataSource(this);
			c.mEventsDataSource.open();
		}

		// Cached chat texts are copied into c.Texts one element at a time. If the JSON cannot be
		// parsed, c.Texts keeps its old value. If an element fails partway through, the new array
		// keeps nulls from that index onward.
		if (c.mEventsDataSource.hasEventData(Events.GetAllChatMessages)) {
			try {
				Item_Event ie = c.mEventsDataSource.getEventData(Events.GetAllChatMessages);
				JSONArray jArray = new JSONArray(ie.getData());

				c.Texts = new String[jArray.length()];
				for (int i = 0; i < jArray.length(); i++) {
					c.Texts[i] = jArray.getString(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// When nothing is cached, the server is asked for the chat texts.
			EmitManager.Process(new JSONObject(), Events.GetAllChatMessages);
		}


		// Chartboost is started with ids from string resources and given the delegate below before
		// its onCreate hook. The other lifecycle methods forward onStart, onResume, onPause,
		// onStop, onDestroy and Back to it.
		Chartboost.startWithAppId(this,getResources().getString(R.string.CBSID), getResources().getString(R.string.CBSSID));

		Chartboost.setLoggingLevel( CBLogging.Level.ALL );
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(this);

		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A full wake lock is created here and held only from onResume to onPause.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WAKELOCK");

		// When the IdealError extra is set, a ServerError is shown and both the signup data and
		// the passed message further down are skipped.
		boolean IdealError = getIntent().getBooleanExtra("IdealError", false);
		isFirstTime = true;
		if (IdealError) {
			new ServerError(this);
		}

		CheckForDailyRewards();

		// FindViewByIds binds main_layout and the text views that the maintenance banner, the
		// handler and onResume write to, so it has to run before all of them.
		FindViewByIds();
		initAds();
		initHandler();

		// A 40 px vertical bounce lasting 500 ms that repeats forever; a repeat mode of 2
		// (Animation.REVERSE) plays every other cycle backwards.
		mAnimation = new TranslateAnimation(0, 0, 0, 40);
		mAnimation.setDuration(500);
		mAnimation.setRepeatCount(-1);
		mAnimation.setRepeatMode(2);
		mAnimation.setFillAfter(false);

		// The flag lives on c, not on this activity. showDefaultScreens therefore advances the
		// open counter once, and later Dashboard instances sharing that c skip it.
		if (!c.isOtherScreenShown) {
			showDefaultScreens();
			c.isOtherScreenShown = true;
		}

		// Cached gift info is handed to c.conn.initArray. If the gift list on c.jsonData is still
		// empty afterwards, the server is asked for it.
		if (c.mEventsDataSource.hasEventData(Events.FetchAllGiftInfo)) {
			try {
				Item_Event ie = c.mEventsDataSource.getEventData(Events.FetchAllGiftInfo);
				c.conn.initArray(new JSONArray(ie.getData()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (c.jsonData.getGift_array().size() <= 0) {
			EmitManager.Process(new JSONObject(), Events.FetchAllGiftInfo);
		}

		// The hasData extra carries the same signup JSON that the SignupResp branch passes to
		// SignUp, so the flags and dice index get set on first entry as well.
		boolean hasData = getIntent().getBooleanExtra("hasData", false);

		if(!IdealError &&  hasData) {
			String str = getIntent().getStringExtra(Parameters.data);
			try {
				JSONObject j = new JSONObject(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			SignUp(str);
		}

		// The message is read from data.data.Message. A missing key throws a JSONException, so no
		// dialog is shown.
		if (!IdealError && getIntent().getBooleanExtra("PassDataToDashboard", false)) {
			JSONObject j = new JSONObject();
			try {
				j = new JSONObject(getIntent().getStringExtra(Parameters.data));
				if (j.length() >= 0) {
					String message = j.getJSONObject(Parameters.data).getString(Parameters.Message);
					AlertDialog alertDialog = new AlertDialog.Builder(Dashboard.this).create();
					alertDialog.setTitle("Message");
					alertDialog.setMessage(message);
					alertDialog.setCancelable(true);
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					alertDialog.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		Logger.print("RRRRRRRRRRRRRRRR:" + PreferenceManager.getRegistrationId());

		if (getIntent().hasExtra(Parameters.User_Info)) {
			UserInfo = getIntent().getStringExtra(Parameters.User_Info);
		}

		// These options give a 10 px corner radius and cache in memory and on disc. Every remote
		// image on this screen (profile and prize) is loaded with them.
		roundOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new RoundedBitmapDisplayer(10)) 
		.build();

		// The maintenance banner is built in code and centred over main_layout. It stays GONE
		// until a MaintainaceTimeRemaining message arrives. Its padding is 8 dp by 4 dp, converted
		// with dipsToPixels.
		try {
			MaintainanceNotificationTxtView = new TextView(this);
			FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lparams.gravity = Gravity.CENTER;
			MaintainanceNotificationTxtView.setTextColor(Color.WHITE);
			MaintainanceNotificationTxtView.setBackgroundResource(R.drawable.toast_bg);
			MaintainanceNotificationTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			MaintainanceNotificationTxtView.setVisibility(View.GONE);
			MaintainanceNotificationTxtView.setPadding(dipsToPixels(8), dipsToPixels(4), dipsToPixels(8), dipsToPixels(4));
			main_layout.addView(MaintainanceNotificationTxtView, lparams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both alarms are registered again at each creation. Each one first cancels the matching
		// PendingIntent, so repeated launches do not stack alarms.
		setRepeatingAlarm();
		CheckIfmagic();
		// Draws the badge from the message and notification counts already held on c.
		RequestCount();
	}

	/**
	 * Schedules a one-shot NotifyUser broadcast after the time the bonus counters give. For
	 * example, MaxBonusChips 10, BonusChips 7 and BonusIncSeconds 60 give 180 seconds, so the
	 * alarm fires 180000 ms from now.
	 */
	private void CheckIfmagic() {
		int second = (int) ((c.MaxBonusChips - c.BonusChips) * c.BonusIncSeconds);
		long milliseconds = second* 1000 + System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
		calendar.setTimeInMillis(System.currentTimeMillis());
		Intent intent = new Intent(this, NotifyUser.class);
		intent.putExtra(Parameters.requests, 1);
		intent.putExtra("no", 1);
		// Request code 1 keeps this alarm apart from the daily one, which uses code 0.
		// FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
		// intent.
		PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		boolean alarmUp = (PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_NO_CREATE) != null);
		// Cancelling before setting again means only one bonus alarm is pending, timed from the
		// latest bonus counts.
		if (alarmUp) {
			am.cancel(pendingIntent1);
		}

		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP takes an absolute wall-clock time and wakes the device when that time comes.
		am.set(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent);
	}

	/**
	 * Registers a daily NotifyUser broadcast at 21:00 local time with request code 0. Only the
	 * hour and minute are replaced, so the seconds and milliseconds of the current moment stay in
	 * the first trigger time.
	 */
	private void setRepeatingAlarm() {
		am1 = (AlarmManager) this.getSystemService(ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 21);
		calendar.set(Calendar.MINUTE, 00);
		Intent intent = new Intent(this, NotifyUser.class);
		intent.putExtra(Parameters.requests, 0);
		intent.putExtra("no", 0);
		PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		boolean alarmUp = (PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_NO_CREATE) != null);
		if (alarmUp) {
			am1.cancel(pendingIntent1);
		}

		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// INTERVAL_DAY repeats the broadcast every 24 hours from the first trigger.
		am1.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
	}


	/**
	 * Sends a blocking HTTP/1.1 POST to c.ConnectionURL with params appended and logs every
	 * response header. The parsed array is posted to the handler as code 100, which stores it
	 * under Events.getActivities. Protocol or IO failures are only printed, and nothing is posted.
	 */
	protected void GetActivities(String params) {
		Logger.print("Calling Activities");
		HttpParams httpParameters = new BasicHttpParams();
		HttpClient httpclient = new MyHttpClient(httpParameters, getApplicationContext());
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);

		HttpPost httpPost = new HttpPost(new StringBuilder(String.valueOf(c.ConnectionURL)).append(params).toString());
		Logger.print("Calling Activities URL : " + c.ConnectionURL + params);

		try {
			HttpResponse httpResponse = httpclient.execute(httpPost);

			for (int i = 0; i < httpResponse.getAllHeaders().length; i++) {
				Logger.print("Header : " + httpResponse.getAllHeaders()[i].toString());
			}
			JSONArray receiveArray = c.parseResponseArray(httpResponse.getEntity().getContent());
			Message msg = new Message();
			msg.what = 100;
			msg.obj = receiveArray.toString();
			handler.sendMessage(msg);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The quit dialog is shown first on every Back press, and Chartboost is then given the chance
	 * to close an open ad. super.onBackPressed is never called, so only the dialog's Yes button
	 * ends this activity.
	 */
	public void onBackPressed() {
		showConfirmationDialog();

		if(Chartboost.onBackPressed())
			return;
		else
		{}
	}
	private void showConfirmationDialog() {
		AlertDialog builder = new AlertDialog.Builder(Dashboard.this).create();
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("Message");
		builder.setMessage("Are you sure you want to quit?");
		builder.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// finish ends only this activity; other activities in the task are left as they
				// are.
				finish();
			}
		});
		builder.setButton2("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}


	/**
	 * Hides the system bars again each time the window regains focus, for example after a dialog
	 * or another activity closes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			c.AutoHideSystemUI(getWindow().getDecorView());
		}
	}


	/**
	 * Advances a persisted open counter through 1, 2, 3, then 4 or 1. At 3 it goes back to 1 only
	 * when user info is present and marked as rated, and otherwise moves to 4. At 4 it goes back
	 * to 1. Any value outside 1 to 4 resets it to 1.
	 */
	private void showDefaultScreens() {
		if (PreferenceManager.getOpenCounter() == 1) {
			PreferenceManager.setOpenCounter(2);
		} else if (PreferenceManager.getOpenCounter() == 2) {
			PreferenceManager.setOpenCounter(3);
		} else if (PreferenceManager.getOpenCounter() == 3) {
			if (c.jsonData.userInfo != null) {
				if (c.jsonData.userInfo.isFlagIsRated()) {
					PreferenceManager.setOpenCounter(1);
				} else {
					PreferenceManager.setOpenCounter(4);
				}
			} else {
				PreferenceManager.setOpenCounter(4);
			}
		} else if (PreferenceManager.getOpenCounter() == 4) {
			PreferenceManager.setOpenCounter(1);

			if (c.jsonData.userInfo != null) {
				if (c.jsonData.userInfo.isFlagIsRated()) {
				} else {
				}
			}

		} else {
			PreferenceManager.setOpenCounter(1);
		}
	}

	/**
	 * Starts a chain of scale bounces: the invite button first, then freechips_btn when that ends,
	 * then earnchips_btn, which ends the chain.
	 */
	private void AnimateWeeklyContestButton() {

		AnimationUtils clockAnimationutils = new AnimationUtils();
		
		Animation clock_1 = AnimationUtils.loadAnimation(this, R.anim.scalebounce);
		
		INVITE_GET_BTN.startAnimation(clock_1);
		clock_1.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
				

			}

			public void onAnimationEnd(Animation animation) {
				AnimateFreeChipsButton();

			}
		});
		
	}

	protected void AnimateFreeChipsButton() {

		AnimationUtils clockAnimationutils = new AnimationUtils();
		
		Animation clock_1 = AnimationUtils.loadAnimation(this, R.anim.scalebounce);
		
		freechips_btn.startAnimation(clock_1);
		clock_1.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
				

			}

			public void onAnimationEnd(Animation animation) {
				AnimateEarnChipsButton();

			}
		});
		
	}

	protected void AnimateEarnChipsButton() {

		AnimationUtils clockAnimationutils = new AnimationUtils();

		Animation clock_1 = AnimationUtils.loadAnimation(this, R.anim.scalebounce);
		
		earnchips_btn.startAnimation(clock_1);
		clock_1.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
				

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		
	}



	/**
	 * The dialog cannot be dismissed by Back or by tapping outside. "Rate Now!" opens the store
	 * app through a market URI and falls back to the web store page when no app handles that
	 * scheme.
	 */
	private void showRateDialog() {
		AlertDialog builder = new AlertDialog.Builder(this).create();
		builder.setCancelable(false);
		builder.setTitle("Rate Us");
		builder.setIcon(android.R.drawable.star_big_on);
		builder.setMessage(Html.fromHtml("We hope you like Ceelo and could help others by giving it good rating !"));
		builder.setButton("Rate Now!", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				}
			}
		});
		builder.setButton2("Later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Opens a view to its measured height. On devices flagged c.lowVersion it just becomes
	 * visible, with no animation. Otherwise its height starts at 0 and grows with the animation's
	 * progress.
	 */
	public void expand(final View v) {
		if (c.lowVersion) {
			v.setVisibility(View.VISIBLE);
		} else {
			v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			final int targtetHeight = v.getMeasuredHeight();

			v.getLayoutParams().height = 0;
			v.setVisibility(View.VISIBLE);
			Animation a = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					// On the last frame the height becomes WRAP_CONTENT, so later content changes
					// can resize the view instead of leaving it at the measured pixel height.
					v.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT : (int) (targtetHeight * interpolatedTime);
					v.requestLayout();
				}

				public boolean willChangeBounds() {return true;}
			};

			// The duration is one millisecond per dp of height. For example, 300 px at density 2.0
			// is 150 dp, which gives 150 ms.
			a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
			v.startAnimation(a);
		}
	}

	/**
	 * Shrinks a view from its current measured height to nothing and then hides it with GONE. The
	 * layout height is left at its last shrunk value, and expand sets it from 0 again when the
	 * view is reopened.
	 */
	public void collapse(final View v) {
		if (c.lowVersion) {
			v.setVisibility(View.GONE);
		} else {
			final int initialHeight = v.getMeasuredHeight();

			Animation a = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					if (interpolatedTime == 1) {
						v.setVisibility(View.GONE);
					} else {
						v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
						v.requestLayout();
					}
				}

				public boolean willChangeBounds() {return true;}
			};

			// Uses the same one-millisecond-per-dp timing as expand, so opening and closing the
			// same view take equal time.
			a.setDuration((int)(initialHeight/v.getContext().getResources().getDisplayMetrics().density));
			v.startAnimation(a);
		}
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density 1.5
	 * gives 4.5 + 0.5 = 5 px.
	 */
	private int dipsToPixels(double dps) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int)(dps*scale+0.5);
	}
	/**
	 * True only for the XLARGE size class. Masking the size bits means a LARGE screen does not
	 * count here.
	 */
	public boolean isBigScreenSize() {
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
		Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
	/**
	 * True only for the LARGE size class, so an XLARGE screen returns false here.
	 */
	public boolean isLargeScreenSize() {
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
		Configuration.SCREENLAYOUT_SIZE_LARGE;
	}


	/**
	 * Asks whether to rejoin the previous table described by obj1. Yes opens PlayScreen for that
	 * table id without the join flag, and No sends a leave request for the seat that was held.
	 */
	protected void PreviousTable(final JSONObject obj1) {

		// This is the same flag onResume tests through C.PrvJoinvalue. Clearing it first stops the
		// prompt from appearing again on the next resume.
		c.PrvJoinvalue = false;

		AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);

		builder.setTitle("Join");
		builder.setMessage("Do you want to join your previous table??");

		builder.setCancelable(false);

		builder.setPositiveButton("YES",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				try {

					globaloder = new GlobalLoader("Loading...", Dashboard.this,Dashboard.this);
					// fj is 0 here, while OPEN_SRCEE and the FindTableAndJoinResp branch use 1.
					// The loader is left for the PlayScreen flow to close.
					getTableInfo(obj1.getJSONObject(Parameters.data).getString(Parameters.TableId),0);


				} catch (JSONException e) {
					e.printStackTrace();
				}



				dialog.dismiss();
			}
		}
				);

		builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				try {
					// An empty SeatIndex string means the player held no seat, so -1 is passed,
					// which LeaveTable sends as OnSeat 0. Otherwise the index is read again as an
					// int.
					if (obj1.getJSONObject(Parameters.data).getString(Parameters.SeatIndex).equals("")) {
						LeaveTable(Parameters.LeavingTable, -1);
					} else {
						LeaveTable(Parameters.LeavingTable, obj1.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				dialog.dismiss();
			}
		}
				);

		PreviousTableAlert = builder.create();
		PreviousTableAlert.show();
	}
	/**
	 * Builds the leave request. For example, seat 2 gives OnSeat 1, the SubType and SeatIndex 2,
	 * while seat -1 gives OnSeat 0 with no SeatIndex key at all.
	 */
	private void LeaveTable(String subType, int seatIndex) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("OnSeat", seatIndex == -1 ? 0 : 1);
			jobj.put("SubType", subType);

			if (seatIndex != -1) {
				jobj.put(Parameters.SeatIndex, seatIndex);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, Events.LeaveTable);
	}


	/**
	 * Called when another screen brings this existing activity back with new flags. ShowError
	 * closes the loader and finishes. EXIT closes the loader and shows NewConnection, or
	 * ServerError when PING_ERROR is also set. With neither flag set, the flags are only stored.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		showError = intent.getBooleanExtra("ShowError", false);
		EXIT = intent.getBooleanExtra("EXIT", false);
		PING_ERROR = intent.getBooleanExtra("PING_ERROR", false);

		if (showError) {
			GlobalLoader.FinishMe();
			finish();
		}
		else if(EXIT){

			GlobalLoader.FinishMe();
			if(!PING_ERROR)
			{new NewConnection(this);}
			else
			{new ServerError(this);}
		}

	}

	private void CheckForDailyRewards() {

		JSONObject jObj = new JSONObject();
		try {
			jObj.put(Parameters.User_Id, PreferenceManager.get_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens any link with ACTION_VIEW. If no app can handle it, the ActivityNotFoundException is
	 * not caught here.
	 */
	public void StartConnection(String link)
	{
		Uri uriUrl2 = Uri.parse(link);
		Intent launchBrowser2 = new Intent(Intent.ACTION_VIEW, uriUrl2);
		startActivity(launchBrowser2);
	}

	/**
	 * Looks up the lobby views and attaches this activity as click and touch listener. It sets the
	 * Gloria font from assets on the text views, starts the tournament light animation, fills the
	 * reward banner from C.rewardImage, and shows the stored coin count.
	 */
	private void FindViewByIds()
	{
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "Font/Gloria.ttf");

		tuto_new=(TextView)findViewById(R.id.da_tuto_new);
		tuto_new.setTypeface(typeface);
		tuto_new.setOnClickListener(this);
		tuto_new.setOnTouchListener(this);

		magic_text=(TextView)findViewById(R.id.da_magictext);
		magic_text.setTypeface(typeface);
		magic_text.setOnClickListener(this);

		main_layout=(FrameLayout)findViewById(R.id.main_layout);

		// The badge starts hidden. RequestCount alone decides when it shows and what number it
		// holds.
		noticout=(TextView)findViewById(R.id.da_notidion_text);
		noticout.setTypeface(typeface);
		noticout.setVisibility(View.GONE);

		buddies=(ImageView)findViewById(R.id.da_buddies);
		buddies.setOnClickListener(this);
		buddies.setOnTouchListener(this);

		notificationbtn=(FrameLayout)findViewById(R.id.da_notification);
		notificationbtn.setOnClickListener(this);
		notificationbtn.setOnTouchListener(this);

		scale_anim = AnimationUtils.loadAnimation(Dashboard.this, R.anim.scale);

		tutorial =(ImageView)findViewById(R.id.da_tut);
		tutorial.setOnClickListener(this);
		tutorial.setOnTouchListener(this);

		PLAY_NOW =(ImageView)findViewById(R.id.da_play_now);
		PLAY_NOW.setOnClickListener(this);
		PLAY_NOW.setOnTouchListener(this);

		imgTournament =(ImageView)findViewById(R.id.da_tournament);
		imgTournament.setOnClickListener(this);
		imgTournament.setOnTouchListener(this);

		PLAY_ON_TABLE =(ImageView)findViewById(R.id.da_play_on_table);
		PLAY_ON_TABLE.setOnClickListener(this);
		PLAY_ON_TABLE.setOnTouchListener(this);

		PRIVATE_TABLE =(ImageView)findViewById(R.id.da_private_table);
		PRIVATE_TABLE.setOnClickListener(this);
		PRIVATE_TABLE.setOnTouchListener(this);

		FREE_BUCKS    =(ImageView)findViewById(R.id.da_free);
		FREE_BUCKS.setOnClickListener(this);
		FREE_BUCKS.setOnTouchListener(this);
		
		SETTING    =(ImageView)findViewById(R.id.da_setting);
		SETTING.setOnClickListener(this);
		SETTING.setOnTouchListener(this);

		LEADERBOARD  =(ImageView)findViewById(R.id.da_leaderboard);
		LEADERBOARD.setOnClickListener(this);
		LEADERBOARD.setOnTouchListener(this);
		
		INVITE       =(ImageView)findViewById(R.id.da_invite);
		INVITE.setOnClickListener(this);
		INVITE.setOnTouchListener(this);

		CHIP_TXT     =(TextView)findViewById(R.id.da_chip_txt);
		CHIP_TXT .setOnClickListener(this);
		CHIP_TXT.setTypeface(typeface);
		CHIP_TXT.setOnTouchListener(this);

		coin_txt     =(TextView)findViewById(R.id.da_coin_txt);
		coin_txt.setOnClickListener(this);
		coin_txt.setTypeface(typeface);
		coin_txt.setOnTouchListener(this);
		
		// Both the name and the profile frame open the profile screen in onClick.
		U_NAME     =(TextView)findViewById(R.id.da_userName);
		U_NAME .setOnClickListener(this);
		U_NAME.setTypeface(typeface);
		U_NAME.setOnClickListener(this);
		
		online_txt =(TextView)findViewById(R.id.online_text);
		
		winRealLayout = (LinearLayout) findViewById(R.id.win_real_layout);
		winRealText = (TextView) findViewById(R.id.win_real_text);
		todaysPrize = (TextView) findViewById(R.id.todays_prize);
		sponserName = (TextView) findViewById(R.id.sponser_name);
		prizeImage = (ImageView) findViewById(R.id.prize_image);
		winRealText .setTypeface(typeface);
		todaysPrize.setTypeface(typeface);
		sponserName.setTypeface(typeface);
		
		PROFILE_CONT     =(FrameLayout)findViewById(R.id.da_profile_frm);
		PROFILE_CONT     .setOnClickListener(this);

		picture = (ImageView)findViewById(R.id.da_profilepic);

		DailyReward = (ImageView)findViewById(R.id.daily_reward);
		DailyReward.setOnClickListener(this);

		tournamentLighting = (TextView) findViewById(R.id.tournament_lighting);
		tournamentLighting.setTypeface(typeface);
		
		// The light effect is a frame animation used as the background, so the background has to
		// be set before it is read back and started.
		tournamentLighting.setBackgroundResource(R.drawable.tournamemt_light_animation);
		AnimationDrawable animationDrawable = (AnimationDrawable) tournamentLighting.getBackground();
	    animationDrawable.start();
		
		// The banner is hidden when no reward image is known, including when the server sent the
		// literal text "null". The handler's RewardsImageAndSponsor branch can show it again
		// later.
		if(C.rewardImage!=null&& !C.rewardImage.equals("null")){
			
			ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+C.rewardImage,prizeImage,roundOptions);
		
			sponserName.setText("~ "+C.rewardSponsor+" ~");
		}else
		{
			winRealLayout.setVisibility(View.GONE);
		}		
		
		imgTournament.setImageResource(R.drawable.da_tournament);
		
		try {
			// The stored coins must parse as a long. If they do not, the exception is printed and
			// the text keeps its layout value.
			coin_txt.setText(""	+ getFormattedString(Long.parseLong(PreferenceManager.getCoins())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each reply code is tested with its own if rather than else-if, so any two codes that share a
	 * value both run. Branches either act on the UI, start another screen, or write to shared
	 * state on c.
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {

				if(msg.what==ResponseCodes.CollectBonus)
				{CheckIfmagic();}
				// Code 11 opens the invite dialog, the same one the invite button opens for a
				// Facebook user.
				if(msg.what==11) //INVITE
				{  openDialogInvite(Dashboard.this);}

				if(msg.what==ResponseCodes.UpdateBonusChips)
				{		UpdateBonusChips();		}

				// Code 159 toggles the Facebook session. A stored Facebook id logs out, and an
				// empty one starts the login flow.
				if(msg.what==159)
				{		
					if (PreferenceManager.get_FbId().length() > 0) {
						FacebookLogOut();
					} else {
						FacebookLogin();
					}
				}

				// handling all request
				if(msg.what==ResponseCodes.HallarResponce)
				{
					String str=msg.obj.toString();
					SendToplaying(str);
				}

				if(msg.what==5)
				{
					loginToFacebook();
				}

				// Code 502 carries a JSONObject, not a string, and reopens PlayScreen on its ID
				// with the join flag set. A missing ID leaves the id as an empty string.
				if(msg.what==502) //Recon 
				{
					JSONObject obj= (JSONObject) msg.obj;
					String str_id="";
					try {
						str_id=obj.getString("ID");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					OPEN_SRCEE(str_id);
				}
				
				if(msg.what==ResponseCodes.FeedBackResp)
				{
					GlobalLoader.FinishMe();
					Toast.makeText(Dashboard.this, "Feedback sent Successfully.", Toast.LENGTH_LONG).show();
				}

				if(msg.what==30) //fb login
				{
					FacebookLogin();
				}

				// save get activities
				if(msg.what==100)
				{
					// Stores the activity list posted by GetActivities in the events cache under
					// Events.getActivities.
					c.mEventsDataSource.createEvent(Events.getActivities, msg.obj.toString());
				}

				//update request count
				if(msg.what==ResponseCodes.GetNotificationRequestsCountResp || msg.what==ResponseCodes.GetNotification)
				{
					RequestCount();
				}
				
				if(msg.what==ResponseCodes.GetMessageCountResp)
				{	
					RequestCount();			
				}
				
				if(msg.what==515)  //play now
				{		
						// The loader is shown before PlayNow. With a table list already held,
						// PlayNow goes straight to PlayScreen.
						new GlobalLoader("Joining...", Dashboard.this,Dashboard.this);
						PlayNow(0, 0, 0);
				}

				if(msg.what==ResponseCodes.UpdateChipsResp)  // set chips
				{		
					SetChips();
				}

				// set online player
				if(msg.what==ResponseCodes.OnlinePlayers)
				{		
					try
					{
						JSONObject jObject=new JSONObject(msg.obj.toString());
						if(c.SHOW_ONLINE_PLAYER_COUNTER){

							online_txt.setVisibility(View.VISIBLE);

							online_txt.setText(jObject.getJSONObject(Parameters.data).getString(Parameters.ct)+" Players Online!");}
					}
					catch (JSONException e)
					{e.printStackTrace();}

				}

				if(msg.what==ResponseCodes.UserLeave)
				{
					// Only arg1 equal to 1 sets the flag. onResume then shows the automatic-leave
					// alert once.
					if(msg.arg1==1)
					{leavetable=true;}
				}

				// set google interstitial ads
				if(msg.what==ResponseCodes.ShowAds)
				{
					// A new interstitial is requested only when the current one exists but has not
					// loaded yet. The flag then makes onResume choose the interstitial over the
					// rewarded video.
					if(mInterstitial!=null)
					{
						if(!mInterstitial.isLoaded())
						{
							initAds();
						}
					}
					showAds=true;
				}

				// free previous alert dialog
				if(msg.what==ResponseCodes.LeaveTableResp)
				{
					try{
						if(PreviousTableAlert!=null)
						{
							if(PreviousTableAlert.isShowing())
							{
								PreviousTableAlert.dismiss();
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Applies the signup flags, then starts a new Dashboard with a fade-in. That
				// launch runs onCreate again, including the alarms and default-screen logic.
				if(msg.what==ResponseCodes.SignupResp)
				{
					GlobalLoader.FinishMe();
					SignUp(msg.obj.toString());
					Intent i = new Intent(Dashboard.this, Dashboard.class);
					startActivity(i);
					overridePendingTransition(android.R.anim.fade_in, 0);
				}

				// Opens PlayScreen on the table the server picked, with the join flag set. Any
				// parse error is ignored and nothing opens.
				if(msg.what==ResponseCodes.FindTableAndJoinResp)
				{
					try
					{
						JSONObject jObject=new JSONObject(msg.obj.toString());
						String TableId = jObject.getJSONObject(Parameters.data).getString(Parameters.TableId);
						getTableInfo(TableId, 1);
					}
					catch (Exception e) {}
				}

				if(msg.what==ResponseCodes.GetAllTablesResp)
				{
					// The table list Play Now asked for has come: Play Now goes on to a table.
					if(c.jsonData.TableList.length() > 0)
					{handler.sendEmptyMessage(515);}
				}

				// Closes the loader first so it goes away even when the table JSON fails to parse,
				// then stores the parsed Table_Info on c.jsonData.
				if(msg.what==ResponseCodes.GetTableInfoResp)
				{
					GlobalLoader.FinishMe();
					Logger.print("Dismissing Global Loader");
					try
					{JSONObject jObject=new JSONObject(msg.obj.toString());
					Table_Info tableinfo = new Table_Info(jObject.getJSONObject(Parameters.data));
					c.jsonData.setTableInfo(tableinfo);
					}catch (JSONException e) {e.printStackTrace();}
				}

				// Applies the profile reply through UpdateView, which sets the picture, name and
				// chips. The loader is closed before parsing so a failure does not leave it open.
				if(msg.what==ResponseCodes.ProfileResp)
				{GlobalLoader.FinishMe();
				try
				{JSONObject jObject=new JSONObject(msg.obj.toString());
				UpdateView(jObject.getJSONObject(Parameters.data));

				}catch (Exception e)
				{e.printStackTrace();}
				}

				// Keeps the chip store JSON on c.jsonData, so later BuyBucks calls open the store
				// at once without another request.
				if(msg.what==ResponseCodes.ChipStoreResp)
				{
					GlobalLoader.FinishMe();
					JSONObject jObj;
					try {
						jObj = new JSONObject(msg.obj.toString());
						c.jsonData.setChipStore(jObj); // store the json object of chipstore
						Intent i10 = new Intent(Dashboard.this, Store.class);
						i10.putExtra("DATA", jObj.toString());
						i10.putExtra("isTableScreen",false);
						startActivity(i10);
						overridePendingTransition(android.R.anim.fade_in, 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Shows the maintenance banner with the text that c.conn builds from
				// Maintainance_Start.
				if(msg.what==ResponseCodes.MaintainaceTimeRemaining)
				{
					MaintainanceNotificationTxtView.setVisibility(View.VISIBLE);
					MaintainanceNotificationTxtView.setText("Server is going Under Maintainance after "+c.conn.getDurationString((int)c.conn.Maintainance_Start) + " minutes");
				}
				
				// Keeps the reward image and sponsor in static fields on C, so FindViewByIds in a
				// later Dashboard starts with the same banner.
				if(msg.what==ResponseCodes.RewardsImageAndSponsor){ // set reward in dashboard..
					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						
						C.rewardImage=json.getJSONObject("data").getString("re_image");
						C.rewardSponsor=json.getJSONObject("data").getString("re_sponsor");
						
						if(C.rewardImage!=null && !C.rewardImage.equalsIgnoreCase("null")){
							ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+C.rewardImage,prizeImage,roundOptions);
						
							sponserName.setText("~ "+C.rewardSponsor+" ~");
							winRealLayout.setVisibility(View.VISIBLE);
						}else{
							winRealLayout.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// A true flag opens the tournament screen. Otherwise NotUnlockedError opens the
				// unlock screen, and any other error code opens the countdown screen. Both the
				// tournament and countdown screens receive the raw reply.
				if(msg.what==ResponseCodes.TournamentTableInfo)
				{
					GlobalLoader.FinishMe();

					try {
						JSONObject data = new JSONObject(msg.obj.toString());
						boolean flag = data.getBoolean("flag");
						int errorCode = Integer.parseInt(data.getString("errorCode"));

						if(flag)
						{	Intent intent = new Intent(getApplicationContext(),Tournament.class);
						intent.putExtra(Parameters.data, msg.obj.toString());
						startActivity(intent);
						overridePendingTransition(android.R.anim.slide_in_left, 0);}else{

					    	if(errorCode == ResponseCodes.NotUnlockedError){
								Intent UnlockActivity = new Intent(Dashboard.this,UnlockTournament.class);
								startActivity(UnlockActivity);
								overridePendingTransition(android.R.anim.fade_in, 0);

							} else {

								Intent intent = new Intent(getApplicationContext(),TournamentCountDown.class);
								intent.putExtra(Parameters.data, msg.obj.toString());
								startActivity(intent);
								overridePendingTransition(android.R.anim.slide_in_left, 0);

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
	}

	/**
	 * Copies optional flags from data.flags, and tup from data, onto c or C, each only when its
	 * key is present. CurrentdiceIndex is required. If it is missing, the exception is printed,
	 * and the flags already copied stay set.
	 */
	private void SignUp(String data) {

		Logger.print("GGGGGGGGGGGGG:: " + data);
		JSONObject signUpProcess;
		try {

			signUpProcess = new JSONObject(data);
			if(signUpProcess.getJSONObject(Parameters.data).getJSONObject("flags").has("_ifgopd"))
			{
				c._ifgopd = signUpProcess.getJSONObject(Parameters.data).getJSONObject("flags").getInt("_ifgopd");
			}

			//Tournament Locked Or Not
			if(signUpProcess.getJSONObject(Parameters.data).getJSONObject("flags").has("_tl"))
			{
				C._tournamentLocked = signUpProcess.getJSONObject(Parameters.data).getJSONObject("flags").getInt("_tl");
			}
			
			if(signUpProcess.getJSONObject(Parameters.data).getJSONObject("flags").has("_ifgobd"))
			{
				c._ifgobd = signUpProcess.getJSONObject(Parameters.data).getJSONObject("flags").getInt("_ifgobd");
			}
			
			
			if(signUpProcess.getJSONObject(Parameters.data).has("tup"))
			{	
				C.TournamentUnlockPrice = signUpProcess.getJSONObject(Parameters.data).getDouble("tup");
			}
			
			c.CurrneDiceIndex = signUpProcess.getJSONObject(Parameters.data).getInt(Parameters.CurrentdiceIndex);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void UpdateBonusChips() {
		magic_text.setText(""+c.BonusChips);
	}

	/**
	 * Hands a server request reply to PlayScreen as its data, with HandleAllRequest as the event
	 * for PlayScreen to process.
	 */
	protected void SendToplaying(String obj) {
		try {
			Intent i = new Intent(Dashboard.this, PlayScreen.class);
			i.putExtra(Parameters.data, obj);
			i.putExtra(Events.EventName, Events.HandleAllRequest);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats with the shared formatter and also keeps the result in formattedString.
	 */
	private String getFormattedString(Long value) {

		formattedString = formatter.format(value);

		return formattedString;	

	}

	/**
	 * Chips come from c.Chips and coins from preferences. The stored coin text must parse as a
	 * long, because no exception is caught here.
	 */
	protected void SetChips() {

		CHIP_TXT.setText(""+getFormattedString(c.Chips));
		coin_txt.setText(""+getFormattedString(Long.parseLong(PreferenceManager.getCoins())));

	}

	private void RequestCount()
	{

		// Both counters write to the same badge, and the notification block runs second, so its
		// count is shown when both are set.
		if (c.MessageCount > 0) {
			noticout.setVisibility(View.VISIBLE);
			noticout.setText(""+ c.MessageCount);
		} else {
			noticout.setVisibility(View.GONE);
		}

		if (c.NotificationCount > 0) {
			noticout.setVisibility(View.VISIBLE);
			noticout.setText(""+ c.NotificationCount);

		} else if (c.MessageCount <= 0) {
			noticout.setVisibility(View.GONE);
		}

		// The notification sound plays on every call with either count above zero, which includes
		// each onResume and each count reply.
		if (c.MessageCount > 0 || c.NotificationCount > 0) {
			Music_Manager.play_Notification();
		}

	}

	/**
	 * Opens PlayScreen on a table with the join flag fixed to 1. It matches getTableInfo called
	 * with ForJoining 1.
	 */
	private void OPEN_SRCEE(String tableId)
	{
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(Parameters.User_Name, PreferenceManager.getUserName());
			jobj.put(Parameters.User_Id, PreferenceManager.get_id());
			jobj.put(Parameters.TableId, tableId);
			jobj.put(Parameters.fj, 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Intent i = new Intent(Dashboard.this, PlayScreen.class);
		i.putExtra(Parameters.data, jobj.toString());
		i.putExtra(Events.EventName, Events.GetTableInfo);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in, 0);
	}

	/**
	 * Loops the scalebounce_infinite animation on BonusPot and keeps it in BonusPotAnim so it can
	 * be reached later.
	 */
	protected void AnimateBonusChipsButton() {

		AnimationUtils clockAnimationutils = new AnimationUtils();

		BonusPotAnim = AnimationUtils.loadAnimation(this, R.anim.scalebounce_infinite);
		BonusPot.startAnimation(BonusPotAnim);
	}

	private void ShowErrorPopup(String Message) {
		AlertDialog builder = new AlertDialog.Builder(Dashboard.this).create();
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("Info");
		builder.setMessage(Message);
		builder.setCancelable(false);
		builder.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	/**
	 * Yes sends the block request, then sets unread to false on each chat message in c.jsonData
	 * whose user id matches, so they stop counting as unread on this device.
	 */
	protected void showBlockUserPopup(final String blockUserId, final String blockUserName) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Block");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage("Do you want block "+blockUserName+", he/she will not be able to message you.");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				try
				{
					JSONObject data =new JSONObject();
					data.put(Parameters.BuddyId, blockUserId);
					EmitManager.Process(data,Events.BlockTheUser);

					for(int i=0;i<c.jsonData.getChatMessages().length();i++){
						if(c.jsonData.getChatMessages().getJSONObject(i).getString(Parameters.User_Id).equals(blockUserId)){
							c.jsonData.getChatMessages().getJSONObject(i).put("unread", false);
						}
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}

				dialog.dismiss();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});


		AlertDialog alert = builder.create();
		alert.show();
	}

	protected void showExistanceDialog1(JSONObject jsonObject) {

	}

	/**
	 * A relative picture path is loaded in the background from REMOTE_ASSET_BASE_URL. A full http
	 * URL is loaded synchronously and set as the background with the image cleared. The literal
	 * "null" shows the default photo. The chips and name are then stored and the counters redrawn.
	 */
	protected void UpdateView(JSONObject data) throws JSONException {
		String profilePicture = data.getString(Parameters.ProfilePicture);

		if (!profilePicture.equals("null")) {
			if (!profilePicture.contains("http")) {
				ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePicture,picture,roundOptions);
				picture.setBackgroundResource(0);
			} else {
				Bitmap b =ImageLoader.getInstance().loadImageSync(profilePicture, roundOptions);
				Drawable d = new BitmapDrawable(getResources(),b);
				picture.setImageDrawable(null);
				picture.setBackgroundDrawable(d);
			}
		} else {
			picture.setImageResource(R.drawable.photo_profile);
		}

		c.Chips=data.getJSONObject(Parameters.counters).getLong(Parameters.Chips);
		PreferenceManager.setUserName(data.getString(Parameters.User_Name));
		SetChips();
	}

	/**
	 * PlayScreen performs the find-and-join itself. PlayNow passes an empty category id.
	 */
	private void FindTableAndJoin(String _id) {
		JSONObject jObject=new JSONObject();
		try {
			jObject.put(Parameters.CategoryId, _id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent i = new Intent(Dashboard.this, PlayScreen.class);
		i.putExtra(Parameters.data, jObject.toString());
		i.putExtra(Events.EventName, Events.FindTableAndJoin);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in, 0);
	}

	/**
	 * ForJoining goes out as fj. The previous-table Yes button sends 0, and a server-picked table
	 * sends 1.
	 */
	private void getTableInfo(String tableId,int ForJoining)
	{
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(Parameters.User_Name, PreferenceManager.getUserName());
			jobj.put(Parameters.User_Id, PreferenceManager.get_id());
			jobj.put(Parameters.TableId, tableId);
			jobj.put(Parameters.fj,ForJoining);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Intent i = new Intent(Dashboard.this, PlayScreen.class);
		i.putExtra(Parameters.data, jobj.toString());
		i.putExtra(Events.EventName, Events.GetTableInfo);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in, 0);
	}
	/**
	 * The arguments do not affect the result. With no table list it shows a loader and asks for
	 * the category list, and the GetAllTablesResp branch posts 515 once TableList is non-empty,
	 * which calls this again. With a list, it goes straight to FindTableAndJoin.
	 */
	public void PlayNow(int gametype,int UserType,int FlagIsBlind) {
		if (c.jsonData.TableList.length() <= 0) {
			new GlobalLoader("Loading", this, Dashboard.this);
			JSONObject jObject = new JSONObject();
			EmitManager.Process(jObject, Events.GetPlayingTableCategoryList);
		} else {
			try {
				FindTableAndJoin("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * "Buy Chips" clicks CHIP_TXT, which onClick sends to BuyBucks, so this dialog follows the
	 * same store path as the chip text.
	 */
	private void AlertForChips(String Message) {

		AlertDialog builder = new AlertDialog.Builder(this).create();
		builder.setTitle("Buy Chips");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage(Message);
		builder.setButton("Buy Chips", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				CHIP_TXT.performClick();
				dialog.dismiss();
			}
		});
		builder.setButton2("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * The data source is closed on every pause and opened again in onResume, so handler branches
	 * that write to it run only while the screen is resumed.
	 */
	@Override
	protected void onPause() {
		if (wl.isHeld()) {
			wl.release();
		}
		// The event data source is closed on every pause and opened again in onResume.
		c.mEventsDataSource.close(); 
		super.onPause();

		Chartboost.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.mEventsDataSource.open();
		System.out.println("AAAAAAAAAAAAA:::"+c.Isaddopen);
		Chartboost.onResume(this);
		// c.Isaddopen asks for an ad on return. A rewarded video plays unless a ShowAds message
		// set showAds, in which case the Google interstitial is tried instead. The flag is cleared
		// either way.
		if(c.Isaddopen)
		{
	
			try
			{
				runOnUiThread(new Runnable() {
					public void run() {
						if(!showAds){
							String toastStr = "Loading Rewarded Interstitial";
							if(Chartboost.hasRewardedVideo("Achievements"))
								toastStr = "Loading Rewarded Interstitial From Cache";
							Log.i(TAG, toastStr);
							Chartboost.showRewardedVideo("Achievements");
						} else {
							showAds=false;
							showAds();
						}

					}	
				});

			}catch (Exception e) {
				e.printStackTrace();
			}
			c.Isaddopen=false;}
		else{
			// With no ad pending, a loader started from this screen is closed on return.
			if(globaloder!=null)
			{ GlobalLoader.FinishMe();	}}

		// A previous-table prompt stored in C.PrvJoin is shown once, because PreviousTable clears
		// the flag.
		if(C.PrvJoinvalue)
		{
			try {
				JSONObject ob1 = new JSONObject(C.PrvJoin);
				PreviousTable(ob1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		wl.acquire();
		// From here c.conn delivers replies to this screen's handler and uses this activity as its
		// context. Any screen resumed later takes them over the same way.
		c.conn.setHandler(handler);
		c.conn.context = this; 
		c.conn.activity = this;

		RequestCount();
		SetChips();		
		// With no internet connection, the maintenance screen opens with value 1.
		if(!PreferenceManager.isInternetConnected())
		{Maintainance_Mode(1);}

		U_NAME.setText(PreferenceManager.getUserName());

		String profilePicture = c.ProfilePicture;
		System.out.println("PPPPPPPPPPPPPPPPPPPP::::"+profilePicture);
		if (profilePicture != null && !profilePicture.equals("null")) {
			// The picture's tag holds the path last loaded. The image is fetched again only when
			// no tag is set or when c.ProfilePicture has changed, so returning to the screen does
			// not reload the same picture.
			if(picture.getTag()==null)
			{
				if (profilePicture.contains("http")) {

					System.out.println("PPPPPPPPPPPPPPPPPPPPTTTTTTTT::::"+profilePicture);
					// A full URL is loaded in the background and shown through the rounded
					// display options.
					picture.setBackgroundResource(0);
					picture.setTag(c.ProfilePicture);
					ImageLoader.getInstance().displayImage(profilePicture,picture,roundOptions);
				}else
				{
					System.out.println("PPPPPPPPPPPPPPPPPPPPHHHHH::::"+profilePicture);
					ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePicture,picture,roundOptions);
					picture.setBackgroundResource(0);
					picture.setTag(c.ProfilePicture);
				}
			}	else{
				if(!picture.getTag().equals(c.ProfilePicture)){

					if(!profilePicture.contains("http")){
						ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePicture,picture,roundOptions);
						picture.setBackgroundResource(0);
						picture.setTag(c.ProfilePicture);
					}
					else{ 	
						picture.setBackgroundResource(0);
						picture.setTag(c.ProfilePicture);
						ImageLoader.getInstance().displayImage(profilePicture,picture,roundOptions);
					}
				}
			}
		} else {
			picture.setImageResource(R.drawable.photo_profile);
		}

		// An automatic leave reported while away is announced once here.
		if(leavetable)
		{
			leavetable=false;
			LeaveTableDialog();
		}

		// A _tl flag of 0 from SignUp shows the locked tournament icon. Any other value shows the
		// normal one.
		if(C._tournamentLocked == 0)
		{
			imgTournament.setImageResource(R.drawable.da_tournament_locked);
		}
		else
		{
			imgTournament.setImageResource(R.drawable.da_tournament);
		}
		

		isFirstTime = false;
	}

	/**
	 * Type 3 gives a single OK button, which clears leavetable.
	 */
	private void LeaveTableDialog() {

		AleartDialogBox("OK","OK", "Alert!", "You didn't take action ,so system automatically lead to the Dashboard.",3);
	}


	/**
	 * FLAG_ACTIVITY_NEW_TASK starts the maintenance screen as a new task, outside this screen's
	 * back stack.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(Dashboard.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);

	}

	/**
	 * Attaches listeners for the settings popup and the other views it names. Those fields must
	 * already be bound before this is called.
	 */
	public void BindEventListeners() {

		HelpBtn.setOnClickListener(this);
		PLAY_NOW.setOnClickListener(this);
		imgTournament.setOnClickListener(this);
		PLAY_ON_TABLE.setOnClickListener(this);
		profile_container.setOnClickListener(this);
		invite_btn.setOnClickListener(this);
		fb_friends_btn.setOnClickListener(this);
		buddies_btn.setOnClickListener(this);
		freechips_btn.setOnClickListener(this);
		earnchips_btn.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		leaderboard_btn.setOnClickListener(this);
		INVITE_GET_BTN.setOnClickListener(this);
		rate_icon.setOnClickListener(this);
		Terms_Of_Service.setOnClickListener(this);
		Policy.setOnClickListener(this);
		FeedBack_btn.setOnClickListener(this);
		// A touch on the dim background closes the settings popup when it is open. Returning true
		// consumes the touch in every case.
		setting_bg.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(setting_popUp.getVisibility()==View.VISIBLE)
				{
					setting_bg.setVisibility(View.GONE);
					setting_popUp.setVisibility(View.GONE);
				}
				return true;
			}
		});

		// Consuming every touch on the popup keeps it from falling through to the background
		// listener that closes it.
		setting_popUp.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Consuming touches makes the bar display-only. Its value is changed in code, by setData.
		progress.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

		fb_container.setOnClickListener(this);

	}

	/**
	 * Rounds to whole pixels like dipsToPixels, but returns the result as a float.
	 */
	public float getpixels(int dp)
	{
		final float scale = getResources().getDisplayMetrics().density;
		int px = (int) (dp * scale + 0.5f);

		return px;
	}

	/**
	 * The buttons get null listeners and are wired in onShow, because getButton returns nothing
	 * before the dialog is shown. "On Play store" opens the store page, and "Message us" opens the
	 * feedback form.
	 */
	public void sendFeedBack_btn() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Dashboard.this);
		alertDialogBuilder.setTitle(" Feedback ");

		alertDialogBuilder
		.setCancelable(true)
		.setPositiveButton("On Play store", null)
		.setNegativeButton("Message us", null);


		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				final Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				final Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				b.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						alertDialog.dismiss();
						StartConnection("https://play.google.com/store/apps/details?id=com.example.cardgame");

					}
				});

				negative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();

						sendFeedBack();

					}
				});
			}

		});

		alertDialog.show();
	}

	/**
	 * Feedback form with a multi-line input of at least three lines and 20 dp side margins.
	 */
	public void sendFeedBack() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Dashboard.this);
		alertDialogBuilder.setTitle(" Feedback ");

		final EditText input = new EditText(this);
		input.setHint("Please enter your feedback..");
		input.setSingleLine(false); 
		input.setMinLines(3);
		input.setGravity(Gravity.TOP | Gravity.LEFT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp.setMargins((int)getpixels(20), 0, (int)getpixels(20), 0);

		input.setLayoutParams(lp);
		alertDialogBuilder.setView(input);
		alertDialogBuilder
		.setCancelable(true)
		.setPositiveButton("Send", null)
		.setNegativeButton("Cancel", null);


		final AlertDialog alertDialog = alertDialogBuilder.create();
		// Setting the button listeners in onShow replaces the dialog's automatic dismiss, so an
		// empty entry keeps the dialog open with a toast.
		alertDialog.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				final Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				final Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				b.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						String Feedback=input.getText().toString();
						// Empty input is rejected. Otherwise the text and the stored user id are
						// sent as a FeedBack event, and the FeedBackResp branch closes the loader
						// and confirms with a toast.
						if(Feedback.length()<=0)
						{
							Toast.makeText(Dashboard.this, "Please enter feedback", Toast.LENGTH_SHORT).show();
						}
						else{
							alertDialog.dismiss();
							String id = PreferenceManager.get_id(); 
							JSONObject jobject = new JSONObject();
							try {
								jobject.put(Parameters.User_Id,id);
								jobject.put("FeedBackText",Feedback);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							EmitManager.Process(jobject,Events.FeedBack);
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


	@Override
	public void onClick(View v) {
		
		   
		// Views are first matched by reference, then by id in the switch below. coin_txt and
		// magic_text are matched only here, because their ids have no case below.
		if(v==magic_text){
			Intent inmagic=new Intent(getApplicationContext(),Activity_MagicBox.class);
			startActivity(inmagic);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}
		
		if(v==coin_txt)
		{
			Intent coinStorre=new Intent(getApplicationContext(),Coins_Store.class);
			startActivity(coinStorre);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}

		if(v==PROFILE_CONT || v==U_NAME){
			Intent profile=new Intent(Dashboard.this,Activity_Profile.class);
			profile.putExtra(Parameters.User_Id, PreferenceManager.get_id());
			profile.putExtra("FromDashboard", true);
			profile.putExtra("open", false);
			startActivity(profile);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}
		
		if(v==imgTournament){
			
			System.out.println("NNNNNNNNNNNNNNNNNN__________________");
			
			// The tournament button is disabled for one second so that quick repeat taps do not
			// start two flows.
			imgTournament.setEnabled(false);
			new CountDownTimer(1000,100)
			{
				@Override
				public void onTick(long millisUntilFinished) 
				{}
				@Override
				public void onFinish()
				{
					imgTournament.setEnabled(true);
				}
			}.start();
			
			// Locked tournaments open the unlock screen. Otherwise a loader is shown while the
			// server finds a tournament, and the TournamentTableInfo branch handles its reply.
			if(C._tournamentLocked==0)
			{	
				Intent UnlockActivity = new Intent(Dashboard.this,UnlockTournament.class);
				startActivity(UnlockActivity);
				overridePendingTransition(android.R.anim.fade_in, 0);
			}
			else
			{
				globaloder = new GlobalLoader("Loading", this, Dashboard.this);
				JSONObject json = new JSONObject();
				EmitManager.Process(json, Events.TournamentFindAndJoin);
			}
		}
		
		switch (v.getId()) {

		case R.id.da_setting:
			Intent setting=new Intent(Dashboard.this,Setting.class);
			startActivity(setting);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			break;

		case R.id.da_tuto_new:
			Intent in=new Intent(Dashboard.this,Activity_tutorial.class);
			startActivity(in);
			overridePendingTransition(android.R.anim.fade_in, 0);
			break;

		case R.id.da_notification:
			Intent noti=new Intent(Dashboard.this,Activity_notification.class);
			startActivity(noti);
			overridePendingTransition(android.R.anim.slide_in_left, 0);				
			break;

		case R.id.da_invite:

			// Only a stored Facebook id opens the invite dialog, with the button disabled for 1.5
			// s against double taps. Otherwise type 1 offers a Facebook login first.
			if (PreferenceManager.get_FbId().length() > 0) {
				
				INVITE.setEnabled(false);
				new CountDownTimer(1500,100)
				{
					@Override
					public void onTick(long millisUntilFinished) 
					{
					}
					@Override
					public void onFinish()
					{
						INVITE.setEnabled(true);
					}
				}.start();
				
				openDialogInvite(Dashboard.this);
			} else {
				AleartDialogBox("Facebook!", "Cancel", "Login", "You must logged in with Facebook to invite your friends.", 1);
			}
			break;

		case R.id.daily_reward:
			Intent dailyRewards=new Intent(Dashboard.this,Leaderboard_Tournament.class);
			startActivity(dailyRewards);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			
			break;
			
		case R.id.da_chip_txt:

			BuyBucks();
			break;

		case R.id.da_buddies:
			Intent setting1=new Intent(Dashboard.this,Activity_Buddies.class);
			setting1.putExtra("IsFrom",false);
			startActivity(setting1);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			break;

		case R.id.da_leaderboard:

			Intent i = new Intent(Dashboard.this, Leaderboard.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);

			break;

		case R.id.da_tut:
			Intent inn=new Intent(Dashboard.this,Activity_tableInfo.class);
			startActivity(inn);
			overridePendingTransition(android.R.anim.fade_in, 0);
			break;

		case R.id.da_play_now:
			c.Isaddopen111 = false;
			// At least 2000 chips are needed for Play Now. With fewer, type 4 offers the store.
			if (c.Chips >= 2000) {
				PlayNow(0, 0, 0);

			} else {
				AleartDialogBox("Buy","Cancel", "Alert!", "You don't have enough bucks to play. Let's Buy!",4);
			}
			break;

		case R.id.da_play_on_table:
			c.Isaddopen111 = false;
			startActivity(new Intent(Dashboard.this, Activity_Tables.class));
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			break;

		case R.id.da_private_table:
			Intent i1 = new Intent(Dashboard.this, PrivateTable.class);
			startActivity(i1);
			overridePendingTransition(android.R.anim.slide_in_left, 0);	
			break;

		case R.id.da_free:
			Intent getbucks=new Intent(Dashboard.this,Activity_getbucks.class);
			startActivity(getbucks);
			overridePendingTransition(android.R.anim.slide_in_left, 0);	
			break;
		}
	}

	/**
	 * Opens the Facebook app-invite dialog with the app link and preview image when the SDK says
	 * it can be shown. A new callback manager is created on each call, and the result callbacks
	 * take no action.
	 */
	private void openDialogInvite(Activity activity) {
		  String appLinkUrl = "https://fb.me/APP_LINK_ID";
	      String previewImageUrl = "http://someurl/13_dp.png";
	      
          sCallbackManager =  CallbackManager.Factory.create();
          
          if (AppInviteDialog.canShow()) {
         	 AppInviteContent content = new AppInviteContent.Builder()
                      .setApplinkUrl(appLinkUrl)
                      .setPreviewImageUrl(previewImageUrl)
                      .build();
         	 
         	 appInviteDialog = new AppInviteDialog(activity);
         	 appInviteDialog.registerCallback(sCallbackManager, new FacebookCallback<AppInviteDialog.Result>() {
              
         		 @Override
              public void onSuccess(AppInviteDialog.Result result) {
              }
              @Override
              public void onCancel() {
              }
              @Override
              public void onError(FacebookException e) {
              }
         	});
        appInviteDialog.show(content);
    }
}

	
	/**
	 * Shows the same kind of invite through the static AppInviteDialog.show, with no callback
	 * registered.
	 */
	private void openInvite() {
		  System.out.println("handling!!");
		  String appLinkUrl = "https://fb.me/APP_LINK_ID";
	      String previewImageUrl = "https://www.mydomain.com/my_invite_image.jpg";
	      
	   
	      if (AppInviteDialog.canShow()) {
	        AppInviteContent content = new AppInviteContent.Builder()
	                .setApplinkUrl(appLinkUrl) 
	                .setPreviewImageUrl(previewImageUrl)
	                .build();
	        AppInviteDialog.show(this, content);
	      }
	}
	
	/**
	 * Opens the chip store from the first source that has data: the store already held in
	 * c.jsonData, then the cached ChipStore event, and otherwise a server request with a loader,
	 * whose reply the ChipStoreResp branch turns into the same Store launch.
	 */
	private void BuyBucks() {

		if(c.jsonData.getChipStore().length()>0){
			Intent i10 = new Intent(Dashboard.this, Store.class);
			i10.putExtra("DATA", c.jsonData.getChipStore().toString());
			i10.putExtra("isTableScreen",false);
			startActivity(i10);
			overridePendingTransition(android.R.anim.fade_in, 0);
		}
		else
		{
			if(c.mEventsDataSource.hasEventData(Events.ChipStore)){
				try{
					Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
					c.jsonData.setChipStore( new JSONObject(ie.getData()));
					Intent i10 = new Intent(Dashboard.this, Store.class);
					i10.putExtra("DATA", c.jsonData.getChipStore().toString());
					i10.putExtra("isTableScreen",false);
					startActivity(i10);
					overridePendingTransition(android.R.anim.fade_in, 0);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				new GlobalLoader("Loading", this, Dashboard.this);
				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, Events.ChipStore);
			}
		}
	}

	/**
	 * The type decides what the positive button does. Type 1 logs in to Facebook and type 4 opens
	 * the store, and other types get no positive button. The negative button always closes the
	 * dialog, and for type 3 it also clears leavetable.
	 */
	private void AleartDialogBox(String btn1, String btn2, String title, String msessage, final int type) {


		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title);
		alertDialog.setMessage(msessage);


		if(type==1)
		{
			alertDialog.setPositiveButton(btn1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					FacebookLogin();
					dialog.cancel();
				}
			});
		}

		if(type==4)
		{
			alertDialog.setPositiveButton(btn1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					BuyBucks();
					dialog.cancel();
				}
			});
		}

		alertDialog.setNegativeButton(btn2, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				if(type==3)
				{
					leavetable=false;
				}
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	/**
	 * Analytics and Chartboost are told of the start here and of the stop in onStop, so the two
	 * stay paired.
	 */
	@Override
	public void onStart() { 
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		Chartboost.onStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		Chartboost.onStop(this);
	}

	private void FacebookLogin() {
		loginToFacebook();
	}

	/**
	 * Ends the Facebook session and clears the stored token, ids, name and email before sending
	 * LOGOUT. It then opens Login with the Logout extra and finishes this screen.
	 */
	private void FacebookLogOut() {
		LoginManager.getInstance().logOut();	
		PreferenceManager.set_FB_accessToken("");
		PreferenceManager.set_FbId("");
		PreferenceManager.set_id("");
		PreferenceManager.setUserName("");
		PreferenceManager.setUserEmail("");
		EmitManager.Process(new JSONObject(),Events.LOGOUT);
		Toast.makeText(getApplicationContext(), "You are logged out", Toast.LENGTH_SHORT).show();
		Intent i = new Intent(this,Login.class);
		i.putExtra("Logout", true);
		startActivity(i);
		finish();
	}

	/**
	 * Deletes every entry in the app's data folder, the parent of the cache folder, except the one
	 * named "lib".
	 */
	public void clearApplicationData() {
		File cache = getCacheDir();
		File appDir = new File(cache.getParent());
		if (appDir.exists()) {
			String[] children = appDir.list();
			for (String s : children) {
				if (!s.equals("lib")) {
					deleteDir(new File(appDir, s));
				}
			}
		}
	}

	/**
	 * Deletes depth-first, so files and subfolders go before the folder holding them. It returns
	 * false at the first failed delete and leaves the remaining entries in place.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {return false;}
			}
		}
		return dir.delete();
	}

	/**
	 * Moves the progress bar to c.ProgressPercentage and redraws the chip and coin texts.
	 */
	public void setData()
	{
		progress.setProgress(c.ProgressPercentage);
		SetChips();
	}

	protected void onDestroy() {
		super.onDestroy();
		Music_Manager.release();
		Chartboost.onDestroy(this);

		// Removes the pending c.conn.runnable from the connection's handler so it does not run
		// after this screen is gone.
		if (c.conn.handler != null) {
			c.conn.handler.removeCallbacks(c.conn.runnable);
		}
	}

	/**
	 * The user id is included only when one is already stored, so a guest account can be tied to
	 * Facebook. The SignupResp branch handles the server's reply.
	 */
	protected void LoginAsFacebookUser(String FB_Id,String Username,String UserEmail,String FB_AccessToken,JSONArray PermissionArray) {

		JSONObject jobj = new JSONObject();

		try {
			if(PreferenceManager.get_id().length()>0)
			{
				jobj.put(Parameters.User_Id, PreferenceManager.get_id());
			}
			jobj.put(Parameters.User_Name,Username );
			jobj.put(Parameters.User_LoginType, "FB");
			jobj.put(Parameters.FB_Id, FB_Id);
			jobj.put(Parameters.ReferrerCode, c.ReferrerCode);
			jobj.put(Parameters.User_Email, UserEmail);
			jobj.put(Parameters.FB_Token, FB_AccessToken);
			jobj.put(Parameters.Permissions, PermissionArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		EmitManager.Process(jobj,Events.Signup_Process);

	}

	/**
	 * The callback manager is created and registered before logInWithReadPermissions, because the
	 * result comes back through onActivityResult, which forwards it to this manager.
	 */
	public void loginToFacebook() {
		
		 callbackManager = CallbackManager.Factory.create();

				 LoginManager.getInstance().registerCallback(callbackManager,
						 new FacebookCallback<LoginResult>() {
		                @Override
		                public void onSuccess(LoginResult result) {	
		                	// After login, a Graph "me" request fetches id, name and email. These
		                	// are stored in preferences and sent to the server through
		                	// LoginAsFacebookUser.
		                	GraphRequest request = GraphRequest.newMeRequest(
		        					AccessToken.getCurrentAccessToken(),
		        			    new GraphRequest.GraphJSONObjectCallback() { 
		        			        @Override
		        			        public void onCompleted(
		        			                JSONObject object,
		        			                GraphResponse response) {
		        			            
		        			        	  try {
		        			        		  PreferenceManager.set_FbId(object.getString("id"));
		        			        		  PreferenceManager.setUserName(object.getString("name"));
		        			        	
		        			        		  try{
		        			        			  // An account without an email stores an empty
		        			        			  // string, which keeps "email" out of the permission
		        			        			  // list sent below.
		        			        			  if(object.has("email")&&object.getString("email")!=null){
		        			        				  PreferenceManager.setUserEmail(object.getString("email"));
		        			        			  }else
		        			        			  {
		        			        				  PreferenceManager.setUserEmail("");
		        			        			  }
		        			        		  }catch (Exception e) {
											e.printStackTrace();
		        			        		  }

										  	PreferenceManager.set_FB_accessToken(String.valueOf(AccessToken.getCurrentAccessToken()
										  	.getToken()));
									} catch (JSONException e) {
											e.printStackTrace();
									}
		        			        	  
		        			        	  // The permission list always holds public_profile, and
		        			        	  // adds email only when one was stored, so it lists what
		        			        	  // the user actually shared.
		        			        	  ArrayList<String> per = new ArrayList<String>();
		        			        	  per.add("public_profile");
		        			        	  if(PreferenceManager.getUserEmail().length()>0){
		        			        		  per.add("email");	
		        			        	  }

		        			        	  JSONArray PermissionArray = new JSONArray();
		        			        	
		        			        	  for (int i = 0; i < per.size(); i++) {
		        			        		  PermissionArray.put(per.get(i));
		        			        	  }
		        			        	  try {
			        			        		  LoginAsFacebookUser(object.getString("id"),PreferenceManager.getUserName(),PreferenceManager.getUserEmail(),String.valueOf(AccessToken.getCurrentAccessToken().getToken()),PermissionArray);
				        			          } catch (JSONException e) {
					        			        	e.printStackTrace();
				        			          }
		        			        	    Logger.print(object+"aa chhe bhai ");
		        			        }
		        			    });
		        			    Bundle parameters = new Bundle();
		        			    parameters.putString("fields", "id,name,email");
		        			    request.setParameters(parameters);
		        			    request.executeAsync();
		                }
		                
		                @Override
		                public void onCancel() {
		                
		                	System.out.println("Cancel::::::::::");
		                	
		                }
		                
						@Override
						public void onError(FacebookException error) {
						}
				   });
		         
	                LoginManager.getInstance().logInWithReadPermissions(this,Arrays.asList("public_profile", "user_friends","email"));
	}
	
	/**
	 * Passes activity results to the Facebook login callback. Before the first loginToFacebook
	 * call the manager is null and results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(callbackManager!=null){
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/* Show & Initialize Google Interstitial Ads */

	private void initAds() {
		// Creates a new interstitial and starts loading it. The handler's ShowAds branch and
		// showAds both call this again to get a fresh ad.
		try {
			mInterstitial = new InterstitialAd(this);
			mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_ads_id));
			mInterstitial.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	InterstitialAd mInterstitial;
	/**
	 * The interstitial is shown only when it has loaded and c.Isaddopen111 is set. A new ad object
	 * is then created and loaded for next time. c.Isaddopen is cleared either way.
	 */
	private void showAds() {
		try {
			System.out.println("AAAAAAAAAAAAAAmmmm:::::"+mInterstitial.isLoaded()+"::::::"+c.Isaddopen111);
			if(mInterstitial.isLoaded()==true && c.Isaddopen111==true)
			{
				mInterstitial.show();
				initAds();
			}
			c.Isaddopen=false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* CHART BOOST IMPLEMENTATION LISTENERS */
	private ChartboostDelegate delegate = new ChartboostDelegate() {


		// Every should* callback returns true, so Chartboost may request and show any ad. Load and
		// click failures are both logged and shown as a toast, while the other events are only
		// logged.
		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));

			return true;
		}
		

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));

			return true;
		}

	
		@Override
		public void didCacheInterstitial(String location) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));

		}

	 
		@Override
		public void didFailToLoadInterstitial(String location, CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (location != null ? location : "null") + " Error: " + error.name());

			Toast.makeText(getApplicationContext(), "INTERSTITIAL '" + location + "' REQUEST FAILED - " + error.name(), Toast.LENGTH_SHORT).show();
		}

		 
		@Override
		public void didDismissInterstitial(String location) {
			Log.i(TAG, "DID DISMISS INTERSTITIAL: " + (location != null ? location : "null"));

		}

		 
		@Override
		public void didCloseInterstitial(String location) {
			Log.i(TAG, "DID CLOSE INTERSTITIAL: " + (location != null ? location : "null"));

		}

		 
		@Override
		public void didClickInterstitial(String location) {
			Log.i(TAG, "DID CLICK INTERSTITIAL: " + (location != null ? location : "null"));

		}

		
		@Override
		public void didDisplayInterstitial(String location) {
			Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + (location != null ? location : "null"));

		}

		 
		@Override
		public boolean shouldRequestMoreApps(String location) {
			Log.i(TAG, "SHOULD REQUEST MORE APPS: " + (location != null ? location : "null"));

			return true;
		}

		 

		@Override
		public boolean shouldDisplayMoreApps(String location) {
			Log.i(TAG, "SHOULD DISPLAY MORE APPS: " + (location != null ? location : "null"));

			return true;

		}

		 
		@Override
		public void didFailToLoadMoreApps(String location, CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD MOREAPPS " + (location != null ? location : "null") + " Error: " + error.name());

			Toast.makeText(getApplicationContext(), "MORE APPS REQUEST FAILED - " + error.name(), Toast.LENGTH_SHORT).show();
		}

		 
		@Override
		public void didCacheMoreApps(String location) {
			Log.i(TAG, "DID CACHE MORE APPS: " + (location != null ? location : "null"));

		}

		 
		@Override
		public void didDismissMoreApps(String location)
		{
			Log.i(TAG, "DID DISMISS MORE APPS " + (location != null ? location : "null"));

		}

		 
		@Override
		public void didCloseMoreApps(String location) {
			Log.i(TAG, "DID CLOSE MORE APPS: " + (location != null ? location : "null"));

		}

		 
		@Override
		public void didClickMoreApps(String location) {
			Log.i(TAG, "DID CLICK MORE APPS: " + (location != null ? location : "null"));

		}

		 
		@Override
		public void didDisplayMoreApps(String location) {
			Log.i(TAG, "DID DISPLAY MORE APPS: " + (location != null ? location : "null"));

		}

		 
		@Override
		public void didFailToRecordClick(String uri, CBClickError error) {
			Log.i(TAG, "DID FAILED TO RECORD CLICK " + (uri != null ? uri : "null") + ", error: " + error.name());

			Toast.makeText(getApplicationContext(), "FAILED TO RECORD CLICK " + (uri != null ? uri : "null") + ", error: " + error.name(), Toast.LENGTH_SHORT).show();
		}

		 
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {

			Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));

			return true;

		}

		
		@Override
		public void didCacheRewardedVideo(String location) {

			Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", location != null ? location : "null"));

		}

		 
		@Override
		public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {

			Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location != null ? location : "null", error.name()));

			Toast.makeText(getApplicationContext(), String.format("DID FAIL TO LOAD REWARDED VIDEO '%s' because %s", location, error.name()), Toast.LENGTH_SHORT).show();

		}

		 
		@Override
		public void didDismissRewardedVideo(String location) {

			Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", location != null ? location : "null"));

		}

		 
		@Override
		public void didCloseRewardedVideo(String location) {

			Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", location != null ? location : "null"));

		}

		 
		@Override
		public void didClickRewardedVideo(String location) {

			Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", location != null ? location : "null"));

		}

		 
		// Stores the reward in C.chartboostreward before opening Congratulations, so that screen
		// can show the amount. The custom id is set to the stored user id.
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {

			Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", location != null ? location : "null", reward));
			Chartboost.setCustomId(PreferenceManager.get_id()); //SET USER ID FOR REWARD.
			// The chips of the watched video, shown on the Congratulations screen.
			C.chartboostreward = reward;
			startActivity(new Intent(Dashboard.this, Congratulations.class));
		}

		 
		@Override
		public void didDisplayRewardedVideo(String location) {

			Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));

		}

		 
		@Override
		public void willDisplayVideo(String location) {

			Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));

		}
	};

	/**
	 * Dims a pressed view to 60% opacity on ACTION_DOWN and restores full opacity on up, cancel or
	 * outside. ViewHelper applies the alpha.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		System.out.println("touch_event :: "+event.getAction());
		System.out.println("touch_view :: "+v);
		
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
				System.out.println("touch_event in :: "+event.getAction());
				ViewHelper.setAlpha(v, 0.6f);	
		}
		if(event.getAction()== MotionEvent.ACTION_OUTSIDE)
		{
				System.out.println("touch_event in :: "+event.getAction());
				ViewHelper.setAlpha(v, 1.0f);	
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
				System.out.println("touch_event in :: "+event.getAction());
				ViewHelper.setAlpha(v, 1.0f);		
		}
		if(event.getAction() == MotionEvent.ACTION_CANCEL)
		{
				System.out.println("touch_event in :: "+event.getAction());
				ViewHelper.setAlpha(v, 1.0f);
		}
		
		// Returning false leaves the touch unconsumed, so the same view's click listener still
		// fires.
		return false;
	}

}
