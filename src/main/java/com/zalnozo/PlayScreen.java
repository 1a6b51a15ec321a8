/*
 * Runs the table screen of a multiplayer dice-and-betting game: an Android activity that embeds a
 * libGDX GameView and lays native buttons, badges, chat bubbles and a bet panel over it. Server
 * responses arrive as Messages on the static handler. initHandler's switch sends each message code
 * to a process method, then passes a copy of every message to the game view's own handler. State
 * is shared through the singleton C (chips, table info, cached event data, connection), and
 * requests go out through EmitManager. onCreate has to build the views with findViewIds before
 * initScreen and initHandler run, and onResume registers the handler with the connection again.
 * The bet panel steps through the doubling ladder in bettxt using the index count.
 */
package com.zalnozo;

import DataStore.Chat_Data;
import DataStore.Item_Event;
import DataStore.Item_Theme;
import DataStore.Table_Info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.AppLinks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.draneno.gameplay.GameView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.applinks.AppLinkData;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.DrawingOfPlaying;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class PlayScreen extends AndroidApplication implements View.OnClickListener, View.OnTouchListener, Animation.AnimationListener
{
	/**
	 * Set to true when sendGift finds no gift catalog and has to fetch one. The
	 * FetchAllGiftInfoResp case then calls sendGift again with sendGiftData. sendGift sets it back
	 * to false once the catalog is present.
	 */
	public static boolean	giftSend				= false;
	/**
	 * Static, so any code that holds the class can post to it. onResume hands it to c.conn, and
	 * initHandler replaces it with a new instance.
	 */
	public static Handler handler;
	public static int tt = 4;
	ImageView leaderboard, desc, inc, bet, theme;
	TextView chip_txt, notti, slideNotification;
	FrameLayout notification;
	TextView notificationcnt;
	Button Chat_image;
	ImageView Info_Btn, Leaderboard_Btn;
	ImageView Setting_Btn;
	ImageView StandUp_Btn, thrownDice;
	Button ginbtn;
	Button KnockBtn;
	Button scorboard_open;
	View view;
	TextView skipbtn;
	public static boolean				isMessageShown	= false;
	/**
	 * Holds the last SendGiftInTableResp payload so that the gift can be replayed when a catalog
	 * fetch finishes.
	 */
	JSONObject				sendGiftData;
	Typeface				tf;
	TextView cancel;
	ImageView lobby;
	ImageView setting;
	ImageView info;
	ImageView friend;
	ImageView howtoplay;
	ImageView Intivte;
	CheckBox pushStick;
	LinearLayout bet_linear;
	LinearLayout HelpContainer;
	TextView HelpText;
	GlobalLoader loader;
	FrameLayout loader_bg;
	/**
	 * The libGDX game view created in initScreen. Almost every handler reads its RotatedArray,
	 * player cards or handler, so these paths need initScreen to have run first.
	 */
	GameView playingActivity;
	RelativeLayout play_board_container;
	AlertDialog ConfirmationDialog;
	TextView NotificationText;
	private int second;
	TextView stickcanel, stick2, chatcnt, MessageBtn;
	TextView simpleStick;
	String[] Request_UserName, Request_ProfilePic, Request_bootValue, Request_senderId, Request_time, Request_TableId;
	boolean[] Request_isBuddy;
	LinearLayout Request_container;
	Animation closeAnmation, openAnimation, slide_open, slide_close;
	String New_TableId;
	String data;
	GlobalLoader loadr;
	TextView				txtbet;
	/**
	 * The local player's tournament chip balance, parsed by setTournamentChips. The bet tap checks
	 * it in place of c.Chips when isTournament is true.
	 */
	public static float							myTournamentChips	= 0;
	/**
	 * The bet ladder built by SetBetvalue: c.BCIL + 1 entries, each double the one before. The
	 * field count indexes the value shown in txtbet.
	 */
	int[]												bettxt;
	public int											Bootval				= 0;
	/**
	 * The amount taken from bAmt on a non-_IB bet turn. Checking the stick box shows this value,
	 * and when an inc step lands on it the box is ticked automatically.
	 */
	public int											bankerBetvalue		= 0;
	/**
	 * Four overlay bubbles indexed by rotated seat position, the value that RotatedArray returns.
	 * setChatPopup places index 1 near card_SelfUser, 0 near the right card, 2 near the left card
	 * and 3 near the top card.
	 */
	TextView[] UserChatPopup = new TextView[4];
	TextView txtRound;
	
	/**
	 * The process-wide singleton that holds chips, screen size, table ID, the cached JSON models,
	 * the event cache and the connection.
	 */
	C																c			= C.getInstance();
	/**
	 * Copied from the _IB key of a turn message. When true, the bet panel uses the boot × 4 ladder
	 * with the push option; when false, it goes through NonBakerTurnset and the stick option.
	 */
	public boolean								_IB					= false;
	public boolean												IfIsstick			= false;
	/**
	 * Milliseconds left in the countdown run by startTimer. Each 100 ms tick subtracts 100, and
	 * every whole 1000 reached lowers second by one.
	 */
	int														timercounter		= 30 * 1000;
	/**
	 * Sent as IsStick with a bet when the bet tap takes the non-_IB path. The checkbox listener
	 * sets it to 1 or 0.
	 */
	int																ISStick				= 0;
	/**
	 * Sent as IsPush by the skip tap, and by the bet tap when _IB is true. The checkbox listener
	 * sets it to 1 or 0 only while _IB is true.
	 */
	int																ISPush				= 0;
	/**
	 * The round-bet cap for a non-_IB turn. The inc tap refuses to climb the ladder past it.
	 */
	int																NonbakerRb			= 0;
	Timer														timer				= new Timer();
	/**
	 * Counts the games this screen has seen. The delayed work in the RoundTimerStart case skips
	 * ResetNewGame while the counter is 0, so the first round keeps the board as it was drawn.
	 * GetTableInfoProcess raises the counter when joining a table that is already in play, so that
	 * table's next round resets the board.
	 */
	int																gameCounter			= 0;
	
	CountDownTimer															mCountDownTimer;
	/**
	 * Static chat history. setChatPopup replaces it with a new list, and ChatOnTableProcess
	 * appends each message it receives.
	 */
	public static ArrayList<Chat_Data>	Chat_ArrayList;
	int								count				= 0;
	/**
	 * These two counters make the banker-selection and bet-round notices show once per game. The
	 * RoundTimerStart case sets both back to 0 when it resets the board.
	 */
	int								userTurncountBaneker= 0;
	int								userTurncountBet	= 0;
	String															UserTurntype="";
	JSONArray														requestArray		= new JSONArray();
	boolean															startThread			= false, isDestroyCalled = false, isUserLeft = false;
	boolean															isTournament		= false;
	boolean															isRoundStarted		= false;
	/**
	 * Decides what a GetAllThemes response does. When true, GetAllThemeProcess applies ThemeId
	 * through setTheme; when false, it opens the theme selection screen.
	 */
	boolean															ThemeChange			= false;
	/**
	 * The value "0" makes setTheme restore the default background. Any other value is matched
	 * against getThemeId of the loaded themes.
	 */
	String															ThemeId				= "0";
	int																totalRounds			= 0;
	/**
	 * Taken from the status field of the table info. The round label prints "First" for 1 and
	 * "Final" for 2.
	 */
	int																level				= 0;
	/**
	 * Set by the error-code 1020 path. After that, opening the store or tapping Cancel in the
	 * dialog also finishes this activity.
	 */
	boolean															isFinish			= false;
	/**
	 * Set once the drawing callback reports the first render. Until then the RoundTimerStart case
	 * keeps the round label hidden.
	 */
	boolean															isRendered			= false;
	private CallbackManager	sCallbackManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Uri targetUrl = Uri.parse("https://fb.me/YOUR_APP_LINK_ID");
		
		if (targetUrl == null) {
	            AppLinkData.fetchDeferredAppLinkData(
	                    this,
	                    new AppLinkData.CompletionHandler() {
	                        @Override
	                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
	        					
	        					Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(PlayScreen.this, getIntent());
	        					if (targetUrl != null) {
	        						targetUrl.getQueryParameter(c.RFC);
	        					}
	                        }
	                    });
	        }
		
		// The layout has to be inflated before findViewIds, and the keep-screen-on flag stops the
		// display from sleeping during a game.
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		// setChatPopup reads these pixel sizes to place the chat bubbles.
		c.Height = displaymetrics.heightPixels;
		c.Width = displaymetrics.widthPixels;
		
		
		// The event cache database is opened here and in onResume, and closed in onPause. Every
		// hasEventData or getEventData call needs it open.
		c.mEventsDataSource.open();
		isDestroyCalled = false;
		findViewIds();
		// With zero or negative chips the screen shows a popup that finishes it, and it never
		// builds the game view or runs initHandler here.
		if (c.Chips <= 0)
			ShowErrorPopup("You don't have sufficient chips", true);
		else
		{
			try
			{
				// The data extra carries the table-info JSON text produced by the screen that
				// started this one.
				data = getIntent().getStringExtra(Parameters.data);
				String Event = getIntent().getStringExtra(Events.EventName);
				if(getIntent().getExtras().containsKey("isTournament"))
					isTournament = getIntent().getExtras().getBoolean("isTournament");
				// A non-tournament table with data hands the JSON straight to GameView. Otherwise
				// GameView starts from an empty object, and a tournament's table info is applied
				// afterwards through GetTableInfoProcess, which needs playingActivity to exist
				// because it calls playingActivity.resume.
				if(data!=null && !isTournament)
					initScreen(new JSONObject(data), Event, isTournament);
				else
				{
					// Returns at once when data is null, so a missing extra leaves
					// myTournamentChips as it was.
					setTournamentChips(data);
					initScreen(new JSONObject(), Event, isTournament);
					if(isTournament && data!=null)
						GetTableInfoProcess(data);
				}
			}
			catch (JSONException e)
			{
				// Table data that cannot be parsed closes the screen instead of showing a board
				// with nothing on it.
				e.printStackTrace();
				finish();
			}
			System.out.println("PPPPPPPPPPPPPPPPP:::::Playing Created");
			// The handler is built after initScreen so that forwarding to playingActivity.handler
			// has a target.
			initHandler();
		}
		
	}

	private void initHandler()
	{
		// Built with a Callback on the main thread, so every case below can touch views directly.
		handler = new Handler(new Handler.Callback()
		{

			@Override
			public boolean handleMessage(Message msg)
			{
				switch (msg.what)
				{
					// Code 502 carries a JSONObject payload and opens the leave confirmation,
					// which passes the same payload to Dashboard.
					case 502:
					{
						JSONObject obj = (JSONObject) msg.obj;
						FOR_LEAVE(obj);
					}
						break;
						
					// Code 506 puts the target seat index in arg1.
					case 506:
						SendGiftProcess(msg.arg1);
						break;
						
					// Code 507 carries the chosen theme ID as msg.obj.
					case 507:
						SetThemeProcess(msg.obj.toString());
						break;
						
					case ResponseCodes.ProfileResp:
						try {
							GlobalLoader.FinishMe();
							Intent i = new Intent(PlayScreen.this, Activity_Profile.class);
							i.putExtra(Parameters.User_Info, msg.obj.toString());
							i.putExtra("FromDashboard", false);
							i.putExtra("open", true);
							// hasjoin tells the profile screen whether the local user is seated at
							// this table.
							i.putExtra("hasjoin", c.jsonData.getTableInfo().hasJoinedTable() );
							startActivity(i);
						}catch (Exception e) {
							e.printStackTrace();
						}
						break;
						
					case ResponseCodes.GetAllTablesResp:
						GetAllThemeProcess(msg.obj.toString());
						break;
						
					case ResponseCodes.GetTableInfoResp:
						// Runs only after the game view has built its player cards. This matters
						// because setChatPopup measures those cards, and each response builds the
						// four bubbles again.
						if (playingActivity != null && playingActivity.player != null)
						{
							GetTableInfoProcess(msg.obj.toString());
							setChatPopup();
						}
						break;
						
					case ResponseCodes.NotificationResp:
						try
						{
							JSONObject jObject = new JSONObject(msg.obj.toString());
							JSONObject obj1 = jObject.getJSONObject(Parameters.data);
							// getJSONObject throws when "keyd" is absent instead of returning
							// null, so in that case the catch runs and GameisOn is skipped.
							if (obj1.getJSONObject("keyd") != null)
							{
								JSONObject obj = obj1.getJSONObject("keyd");
								String strname = obj.getString("un");
								String change = " Change Theme.";
								String str1 = strname + change;
								DisplayNotification(str1);
								Logger.print("THEME CHAGE NAME:" + strname);
							}
							GameisOn();
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						break;
						
					case ResponseCodes.LeaveTableResp:
						PlayScreen.this.Setting_Btn.setEnabled(true);
						LeaveTableProcess(msg.obj.toString());
						break;
						
					case ResponseCodes.CollectBootValueResp:
						// From here until the next round, the leave dialog warns that bet chips
						// will be lost.
						isRoundStarted = true;
						try
						{
							Music_Manager.play_Chaal();
						}
						catch (Exception e)
						{
						}
						break;
			
					case ResponseCodes.UserTurnStartedResp:
						PlayScreen.this.Setting_Btn.setEnabled(true);
						UserTurnStartedProcess(msg.obj.toString());
						break;
						
					case ResponseCodes.RoundTimerStartResp:
					{
						// The reset waits 3000 ms. On the first game gameCounter is 0, so nothing
						// is reset and the counter becomes 1. On every later game the board is
						// reset and both once-per-game notice counters go back to 0.
						new Handler().postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								if (gameCounter > 0)
								{
									playingActivity.ResetNewGame(false);
									userTurncountBaneker = 0;
									userTurncountBet = 0;
								}
								gameCounter++;
							}
						}, 3000);
						// Starts the on-screen countdown from the fixed c.ROUND_START_TIMER, while
						// the table-info path uses the server's remaining time.
						RoundTimerStartProcess(c.ROUND_START_TIMER);
						HelpContainer.setVisibility(View.GONE);
						try
						{
							JSONObject data = new JSONObject(msg.obj.toString());
							// The round label is shown only for tournaments, and only after the
							// first render.
							if (isTournament & isRendered)
								txtRound.setVisibility(View.VISIBLE);
							else
								txtRound.setVisibility(View.GONE);
							String levelStr = null;
							if (level == 1)
								levelStr = "First";
							else if (level == 2)
								levelStr = "Final";
							if (data.getJSONObject(Parameters.data).has("round"))
							{
								txtRound.setText("Level : " + levelStr + "\n------------------\nRound : "
										+ data.getJSONObject(Parameters.data).getString("round") + "/" + totalRounds);
								// Stores the round numbers in C so that they outlive this message.
								c.currentTournamentRound = data.getJSONObject(Parameters.data).getInt("round");
								c.totalTournamentRound = totalRounds;
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
						break;
			
					// A winner may change balances, so only the chip label is refreshed here.
					case ResponseCodes.WinnerDeclaredResp:
						try
						{
							WinnerDeclareProcess();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
			
					case ResponseCodes.FetchAllGiftInfoResp:
						GlobalLoader.FinishMe();
						// When false, the catalog request came from SendGiftProcess and only the
						// loader is closed. When true, the gift that was waiting is replayed.
						if (giftSend)
						{
							try
							{
								sendGift(sendGiftData);
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
						break;
						
					case ResponseCodes.FindTableAndJoinResp:
						GetFindTableAndJoinProcess(msg.obj.toString());
						break;
						
					case ResponseCodes.SendGiftInTableResp:
						try
						{
							// The whole response is kept, but only its data object is animated
							// now.
							sendGiftData = new JSONObject(msg.obj.toString());
							sendGift(sendGiftData.getJSONObject(Parameters.data));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
						
					case ResponseCodes.ChatOnTableResp:
						ChatOnTableProcess(msg.obj.toString());
						break;
						
					// The unread-request, new-notification and message-count responses all just
					// redraw the same badge from C's counters.
					case ResponseCodes.GetNotificationRequestsCountResp:
						try
						{
							RequestCount();
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						break;
						
					case ResponseCodes.HandleAllRequestResp:
						HandleAllRequestProcess(msg.obj.toString());
						break;
						
					case ResponseCodes.ChatResp:
						SendChatProcess(msg.obj.toString());
						break;
						
					case ResponseCodes.ChangeTableThemeResp:
						ChangeThemeProcess(msg.obj.toString());	
						break;
			
					case ResponseCodes.UpdateChipsResp:
						ChipUpdate();
						break;
						
					case ResponseCodes.ChipStoreResp:
					{
						GlobalLoader.FinishMe();
						Intent store = new Intent(PlayScreen.this, Store.class);
						store.putExtra("DATA", c.jsonData.getChipStore().toString());
						store.putExtra("isTableScreen", true);
						startActivity(store);
						overridePendingTransition(android.R.anim.fade_in, 0);
						
						if(isFinish)finish();
					}
						break;
						
					case ResponseCodes.PrivateChatResp:
						SendPrivateChatProcess(msg.obj.toString());
						break;
						
					case ResponseCodes.NewNotificationResp:
						try
						{
							RequestCount();
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						break;
						
					case ResponseCodes.GetMessageCountResp:
						try
						{
							RequestCount();
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						break;
						
					case ResponseCodes.HandleTableRequestResp:
						try
						{
							// Builds a HandleAllRequest reply that carries the request's _id. If
							// that ID differs from c.TableId, c.TableId is switched to the TableId
							// the request carries. If it matches, Accepted 0 is added and a loader
							// is shown. A failed reply makes HandleAllRequestProcess restore
							// c.TableId.
							JSONObject jObject = new JSONObject(msg.obj.toString());
							Logger.print("Payscreen Handle Table Reqeust " + jObject.toString());
							New_TableId = jObject.getString(Parameters._id);
							String tbid = jObject.getString(Parameters.TableId);
							JSONObject json = new JSONObject();
							json.put(Parameters._id, New_TableId);
							if (!New_TableId.equals(c.TableId))
							{
								c.TableId = tbid;
							}
							else
							{
								loadr = new GlobalLoader("Loading..", PlayScreen.this, PlayScreen.this);
								json.put(Parameters.Accepted, 0);
							}
							EmitManager.Process(json, Events.HandleAllRequest);
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						break;
						
					case ResponseCodes.WonTournament:
						if (Tournament.handler != null)
						{
							// A new Message is built because msg is still being dispatched, and
							// Android refuses to send a message that is in use.
							Message m = new Message();
							m.what=msg.what;
							m.obj=msg.obj;
							Tournament.handler.sendMessage(m);
						}
						else System.out.println("-----------------NULLLLLLLLLLL");
						break;
			
					case ResponseCodes.BetResponce:
						BetResponce(msg.obj.toString());
						break;
						
					case ResponseCodes.MainRoundStarted:
						DisplayNotification("Main Round Started..");
						break;
						
					case ResponseCodes.ErroMessage:
						Toast.makeText(getApplicationContext(), "Error while handling request, please try again.", Toast.LENGTH_LONG).show();
						break;
						
					case ResponseCodes.SlideMessage:
					{
						String text = msg.obj.toString();
						DisplayNotification(text);
					}
						break;
						
					case ResponseCodes.Lobbydisable:
						// Only clickability changes. onBackPressed tests isEnabled, so the back
						// key still reaches StandUp_Btn.
						StandUp_Btn.setClickable(false);
						break;
						
					case ResponseCodes.Lobbyvisable:
						StandUp_Btn.setClickable(true);
						break;
						
					case ResponseCodes.Finishplaying:
						finish();
						break;
						
					case ResponseCodes.OpenInvite:
					{
						GlobalLoader.FinishMe();
						Intent i = new Intent(PlayScreen.this, Invite_playscreen.class);
						startActivity(i);
					}
						break;
						
					default:
						break;
				}

				// Every message is also passed on to the game view.
				Message m = new Message();
				// The copy is needed for the same reason as the tournament forward: the message
				// being handled cannot be sent again.
				m.what = msg.what;
				m.obj = msg.obj;
				playingActivity.handler.sendMessage(m);
				
				
				// With a Callback, returning false lets the Handler also run its own
				// handleMessage, which does nothing by default.
				return false;
			}
		});
		
	}
	
	/**
	 * Slides the text in and hides it 2500 ms later. Each call posts its own hide, so a second
	 * call within that time is hidden by the first call's timer.
	 */
	protected void DisplayNotification(String text) {
		slideNotification.setText(text);
		slideNotification.setAnimation(slide_open);
		slide_open.start();
		slideNotification.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				slideNotification.setAnimation(slide_close);
				slide_close.start();
				slideNotification.setVisibility(View.GONE);
			}
		}, 2500);
	}

	private void SetThemeProcess(String themeId)
	{
		// Stores the chosen ID before asking the server. The ChangeTableThemeResp response then
		// reads the final ID back from the server data.
		ThemeId=themeId;
		try
		{
			EmitManager.Process(new JSONObject().put("ThemeId", ThemeId), Events.ChangeTableTheme);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The json argument is not read. The decision rests only on ThemeChange, which setTheme and
	 * GetTableInfoProcess set to true and OpenThemeSelection sets to false.
	 */
	protected void GetAllThemeProcess(String json)
	{	
		GlobalLoader.FinishMe();
		System.out.println("TTTTTTTTT::::"+ThemeChange);
			if(ThemeChange)
			{
				ThemeChange=false;
				setTheme();
			}
			else
			{
				startActivity( new Intent(getApplicationContext(), Activity_ThemeSelection.class));
				overridePendingTransition(android.R.anim.fade_in, 0);
			}
		
	}

	protected void ChangeThemeProcess(String json)
	{
		try
		{
			JSONObject d = new JSONObject(json);
			ThemeId = d.getJSONObject(Parameters.data).getString("ThemeId");
			// Only the player at rotated seat 1, the local user, takes the chip balance sent with
			// the theme change.
			long Chips = d.getJSONObject(Parameters.data).getLong(Parameters.UserChips);
			int seatIndex = d.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex);
			if (playingActivity.RotatedArray[seatIndex] == 1)
			{
				c.Chips = Chips;
				ChipUpdate();
			}
			// Stores the theme in the table model before drawing it, so later table-info reads
			// return the new theme.
			c.jsonData.getTableInfo().setCurrentTheme(ThemeId);
			setTheme();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void ChipUpdate()
	{
		// Formats c.Chips with the shared formatter. The screen always shows the shared balance,
		// not a cached copy.
		chip_txt.setText(""+c.formatter.format(c.Chips));
	}
	
	private void setTheme()
	{
		Logger.print("setTheme Called");
		// ID "0" goes straight to the default background sprite without touching the theme list.
		if(ThemeId.equals("0"))
		{
			playingActivity.spriteManager.changeBackground(playingActivity.spriteManager.backgroundDefault);
		}
		else
		{
			// Nothing in memory and nothing cached: the list is fetched with ThemeChange true, so
			// GetAllThemeProcess calls setTheme again once it arrives.
			if (c.jsonData.Theme_array.size() <= 0
					&& !c.mEventsDataSource.hasEventData(Events.GetAllThemes)) {
				try {
					ThemeChange=true;
					EmitManager.Process(
							new JSONObject().put("Resolution", c.Resolution),
							Events.GetAllThemes);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else 
			{
				if (c.mEventsDataSource. hasEventData(Events.GetAllThemes)) {
					try {
						Item_Event ie = c.mEventsDataSource.getEventData(Events.GetAllThemes);
						JSONArray jarray = new JSONArray(ie.getData());
						// Whenever a cached copy exists it replaces the in-memory list, so the
						// themes come from the cache even when the list was already loaded.
						c.jsonData. Theme_array = new ArrayList<Item_Theme>();
						for (int i=0; i<jarray.length(); i++)
						{
							Item_Theme item = new Item_Theme(jarray.getJSONObject(i));
							c.jsonData.Theme_array.add(item);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				
			// Every theme whose ID matches starts its own loader. The index i is passed so that
			// getImage can read the keyword later.
			for (int i = 0; i < c.jsonData.Theme_array.size(); i++)
				if (ThemeId. equals(c.jsonData.Theme_array.get(i).getThemeId())) {
					new AsyncBGLoader(c.jsonData.Theme_array.get(i), i).execute();
				}
			
			}
		}
	}
	
	/**
	 * Fetches a theme background and sets it as the game's backdrop. onPreExecute reads the theme
	 * fields on the UI thread, doInBackground downloads the image only if no copy is on disk, and
	 * onPostExecute reads the file and hands JPEG bytes to libGDX.
	 */
	public class AsyncBGLoader extends AsyncTask<Void, Void, Void>
	{

		String UrlName_bg;
		String ThemeKeyword;
		String fileName_bg;
		String ThemeName;
		String format_bg;
		String ThemePrice;
		String Theme_id;
		Item_Theme Data;
		int position;

		public AsyncBGLoader(Item_Theme data, int pos)
		{
			Data=data;
			position = pos;
		}

		@Override
		protected void onPreExecute()
		{
			UrlName_bg = Data.getThemeBg();
			ThemeKeyword = Data.getThemeKeyword();
			ThemeName = Data.getThemeName();
			ThemePrice = "" + Data.getThemePrice();
			Theme_id = Data.getThemeId();
			// Example: a URL of "themes/ocean.png" with keyword "sea" gives format "png" and file
			// name "sea_bg". A URL with no dot makes lastIndexOf return -1, so the whole URL
			// becomes the format.
			fileName_bg = ThemeKeyword+"_bg";
			format_bg = UrlName_bg.substring(UrlName_bg.lastIndexOf('.') + 1, UrlName_bg.length());
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			String path = c.SDCARD_PATH + fileName_bg + "." + format_bg;

			File imgFile = new File(path);

			// A file already on disk is reused and nothing is downloaded. loadImageSync blocks,
			// which is allowed here because this runs on the background thread.
			if (!imgFile.exists()) {
				saveImageToSD(ImageLoader.getInstance()
						.loadImageSync(c.REMOTE_ASSET_BASE_URL + UrlName_bg),
						fileName_bg, format_bg);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			try
			{
				// The saved background is read back from keyword + "_bg." plus its real
				// extension. If the read fails, the catch below swallows the failure.
				Bitmap bmp = getImage(position, "_bg." + format_bg);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The bitmap is encoded again as JPEG at quality 70 whatever format it was saved
				// in. A null bitmap throws here and is caught.
				bmp.compress(Bitmap.CompressFormat.JPEG, 70, stream);
				byte[] byteArray = stream.toByteArray();
				onByteArrayOfCroppedImageReciever(byteArray);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}

	}

	/**
	 * Builds the file path from the keyword at position in Theme_array plus suffix.
	 * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
	 */
	public Bitmap getImage(int position, String suffix) throws Exception
	{
		Bitmap bitmap = BitmapFactory.decodeFile(c.SDCARD_PATH + c.jsonData. Theme_array. get(position). getThemeKeyword() + suffix);

		return bitmap;
	}
	
	public void onByteArrayOfCroppedImageReciever(final byte[] bytes)
	{
		try
		{
			
			// The Pixmap is decoded on the calling thread. The Texture is created inside
			// postRunnable because libGDX GL objects must be made on its render thread.
			final Pixmap pmap = new Pixmap(bytes, 0, bytes.length);
			Gdx.app.postRunnable(new Runnable()
			{

				@Override
				public void run()
				{

					Texture tex = new Texture(pmap);
					Sprite s = new Sprite(tex);
					playingActivity.spriteManager.changeBackground(s);

				}
			});

		}
		catch (Exception e)
		{
			Gdx.app.log("KS", e.toString());
			e.printStackTrace();
		}

	}
	
	/**
	 * Writes nothing when bmp is null. PNG is saved at 100 and anything else as JPEG at 80. An
	 * existing file is never overwritten, so the first saved copy of a name is the one kept.
	 */
	private void saveImageToSD( Bitmap bmp, String filenm,String Format)
	{

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (bmp != null)
		{
			if(Format.equalsIgnoreCase("png"))
				bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			else
				bmp.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
			
			// Creates the cache directory if it is missing, so the first theme ever saved can
			// still be written.
			File f1 = new File(c.SDCARD_PATH);
			
			if (!f1.exists())
				f1.mkdirs();
			
			f1.setReadable(true);
			f1.setWritable(true);
			
			String path = c.SDCARD_PATH  + filenm+"."+Format;
			
			File imgFile = new File(path);
			if(!imgFile.exists()){
				try {
				imgFile.createNewFile();
				imgFile.setReadable(true);
				imgFile.setWritable(true);
				} catch (IOException e) {
					e.printStackTrace();
				}
				try
				{
					
					FileOutputStream fos = new FileOutputStream(imgFile);
					fos.write(bytes.toByteArray());
					fos.close();
				}
				catch (Exception e)
				{
					
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Hides NotificationText after 2000 ms whatever text it holds at that moment.
	 */
	public void TIMERSTRAT()
	{
		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{

				NotificationText.setVisibility(View.GONE);

			}
		}, 2000);

	}

	/**
	 * Parses the bet response and reads its data object. The only visible effect is a logged stack
	 * trace when either step fails.
	 */
	private void BetResponce(String strdata)
	{
		try
		{
			JSONObject obj = new JSONObject(strdata);
			obj.getJSONObject(Parameters.data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void FOR_LEAVE(final JSONObject obj1)
	{
		AlertDialog aDialog = new AlertDialog.Builder(PlayScreen.this).create();

		aDialog.setTitle("Message");
		aDialog.setMessage("If you leave this game you will lose your bet chips.");
		// Leave passes the same payload to Dashboard under code 502 and then closes this screen.
		aDialog.setButton("Leave", new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int which)
			{
				{
					dialog.dismiss();
					Message msg = new Message();
					msg.what=502;
					msg.obj=obj1;
					Dashboard.handler.sendMessage(msg);
					finish();
				}

			}
		});
		aDialog.setButton2("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				{
					dialog.dismiss();
                        
				}

			}
		});
		aDialog.show();
	}
	
	/**
	 * Handles a leave broadcast in two ways. If the User_Id is the local user, it navigates away,
	 * to Dashboard or to Tournament. If it is another seated player, it only clears that seat.
	 */
	protected void LeaveTableProcess(String json)
	{
		try
		{
			System.out.println("LLLLLLLLLLLLLLLLLLLLLLLLLLLLL00000000000");
			boolean lea=false;
			LeaveTabble(json);
			JSONObject d = new JSONObject(json);
			JSONObject jObj=d.getJSONObject(Parameters.data);
			// Compares against the stored local ID, so a missing User_Id falls through to the
			// other-player branch test.
			if (jObj.has(Parameters.User_Id)	&& jObj.getString(Parameters.User_Id).equals(PreferenceManager.get_id()))
			{
				c.Isaddopen111 = true;
				System.out.println("LLLLLLLLLLLLLLLLLLLLLLLLLLLLL");
				GlobalLoader.FinishMe();
				isDestroyCalled = true;
				c.Isaddopen = true;
				// A type field only delays navigation by 1 s. A "timeout" type outside tournaments
				// also sends UserLeave with arg1 1 to Dashboard.
				if(jObj.has("type"))
				{
					lea = true;
					if(jObj.getString("type").equals("timeout") && !isTournament)
					{
						Message msg = new Message();
						msg.what = ResponseCodes.UserLeave;
						msg.arg1=1;
						Dashboard.handler.sendMessage(msg);
					}
				}
				
				// ct 0 sends UserLeave to Tournament for a timeout and code 1111 otherwise. wi 1
				// then also sends code 1212.
				if(jObj.has("ct") && isTournament){
					
					if(jObj.getInt("ct")==0){
						
						if(jObj.has("type") && jObj.getString("type").equals("timeout")){
							Tournament.handler.sendEmptyMessage(ResponseCodes.UserLeave);
						}else{
							Tournament.handler.sendEmptyMessage(1111);
						}
					}
					if(jObj.has("wi") && jObj.getInt("wi")==1){
						
						Tournament.handler.sendEmptyMessage(1212);
					}
			}
				if(lea)
				{
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(!isTournament){
							Intent i = new Intent(PlayScreen.this, Dashboard.class);
							startActivity(i);
							}else{
								Intent i = new Intent(PlayScreen.this, Tournament.class);
								startActivity(i);	
							}
							finish();
						}
					}, 1000);
					
				}
				else
				{
					// Without a type field, navigation happens at once.
					if(!isTournament){
					Intent i = new Intent(this, Dashboard.class);
					startActivity(i);
					}else{
						Intent i = new Intent(this, Tournament.class);
						startActivity(i);	
					}
					finish();
				}
				
				// Runs after navigation has been started but within the same call, so the
				// countdown cannot fire on a screen that is closing.
				if (mCountDownTimer != null)
				{
					mCountDownTimer.cancel();
				}
			}
			else if (jObj.has(Parameters.SeatIndex) && jObj.has(Parameters.User_Id))
			{
				JSONObject blankObject = new JSONObject();
				int seatIndex = jObj.getInt(Parameters.SeatIndex);
				// Clears the turn flag of the departing player's rotated position. The seat entry
				// is blanked only if that seat still holds the same user, so a newer occupant is
				// not erased.
				playingActivity.UserTurnStarted[playingActivity.RotatedArray[seatIndex]] = false;
				if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(seatIndex).length() > 0 && c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(seatIndex).getJSONObject(Parameters.User_Info).getString(Parameters._id).equals(jObj.getString(Parameters.User_Id)))
					c.jsonData.getTableInfo().getUnChangedplayer_info().put(seatIndex, blankObject);
				System.out.println("LLLLLLLLLLLLLLLLLLLLLLLLLLLLL1111111111111111");
				// Makes the game view redraw the seats from the updated table model.
				playingActivity.resume();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void LeaveTabble(String strdata)
	{
		try
		{
			JSONObject obj = new JSONObject(strdata);
			obj.getJSONObject(Parameters.data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only refreshes the chip label from c.Chips.
	 */
	public void WinnerDeclareProcess() throws Exception {

		ChipUpdate();
	}

	protected void SendGiftProcess(final int seatIndex) {
		JSONObject jobj;
		
		// No gifts in memory and none cached: fetches the catalog with giftSend false. When the
		// response comes back only the loader is closed, so the user has to tap again to open the
		// shop.
		if (c.jsonData.getGift_array().size() <= 0 && !c.mEventsDataSource.hasEventData(Events.FetchAllGiftInfo))
		{
			giftSend = false;
			jobj= new JSONObject();
			loadr = new GlobalLoader("Loading..", this, this);
			EmitManager.Process(jobj, Events.FetchAllGiftInfo);
		}
		else 
		{
			if (c.mEventsDataSource.hasEventData(Events.FetchAllGiftInfo))
			{
				try {
					Item_Event ie = c.mEventsDataSource.getEventData(Events.FetchAllGiftInfo);
					// Loads the cached catalog into the connection's gift array before the gift
					// shop opens.
					c.conn.initArray(new JSONArray(ie.getData())); 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				Intent i = new Intent(getApplicationContext() , Activity_GiftShop.class);
				i.putExtra(Parameters.SeatIndex, seatIndex);
				startActivity(i);
		}
			
	}
	  /**
	   * Requests table info for tableId. GetTableInfoProcess passes flagjoin 1 while the user is
	   * not yet seated, and the reply comes back as GetTableInfoResp.
	   */
	  private void getTableInfo(String tableId, int flagjoin)
 {
	  JSONObject jobj = new JSONObject();
	  try	
		{
		  jobj.put(Parameters.User_Name, PreferenceManager.getUserName());
		  jobj.put(Parameters.User_Id, PreferenceManager.get_id());
		  jobj.put(Parameters.TableId, tableId);
		  jobj.put(Parameters.fj, flagjoin);
		  
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		EmitManager.Process(jobj, Events.GetTableInfo);
	 
 }
	/**
	 * Replaces requestArray with the data array. An empty array also sets c.NotificationCount to
	 * 0.
	 */
	protected void NotificationRequestDetailProcess(String json)
	{
		requestArray = new JSONArray();
		try
		{
			
			JSONObject jObj1 = new JSONObject(json);
			JSONArray jArray = jObj1.getJSONArray(Parameters.data);
			if(jArray.length() > 0)
			{
				requestArray = jArray;
			}
			else
			{
				c.NotificationCount=0;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Both blocks drive the same notti badge, and the notification block runs last. With
	 * MessageCount 3 and NotificationCount 0 the badge ends hidden; with NotificationCount 2 it
	 * shows 2. The sound plays if either count is above zero.
	 */
	public void RequestCount() throws JSONException
	{	
		if(c.MessageCount>0)
		{
			notti.setVisibility(View.VISIBLE);
			notti.setText(""+c.MessageCount);
		}
		else
		{
			notti.setVisibility(View.GONE);
		}
		
		if(c.NotificationCount>0)
		{
			notti.setVisibility(View.VISIBLE);
			notti.setText(""+c.NotificationCount);
		}
		else
		{
			notti.setVisibility(View.GONE);
		}
		if(c.MessageCount > 0||c.NotificationCount > 0 )
		{
			Music_Manager.play_Notification();
		}
		
	}
	
	/**
	 * Rounds half up. At density 1.5, 10 dp gives 15.5, which the int cast truncates to 15.
	 */
	private int dipsToPixels(final double dps)
	{
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dps * scale + 0.5f);
	}
	protected void SendPrivateChatProcess(String json)
	{
		try
		{
			JSONObject P_text = new JSONObject(json);
			
			JSONObject P_jobj = new JSONObject();
			P_jobj.put(Parameters.Text, P_text.getString(Parameters.msg));
			P_jobj.put(Parameters.ToUser,P_text.getString(Parameters.User_Id));
			// The seat index comes from the table model through UserSeatIndex, matched by the
			// target's user ID.
			P_jobj.put(Parameters.ToSeatIndex,c.jsonData.getTableInfo().UserSeatIndex(P_text.getString(Parameters.User_Id)));

			EmitManager.Process(P_jobj, Events.ChatOnTable);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	protected void SendChatProcess(String json)
	{
		try
		{
			JSONObject text = new JSONObject(json);
			
			JSONObject jobj = new JSONObject();
			jobj.put(Parameters.Text, text.getString(Parameters.msg));
			EmitManager.Process(jobj, Events.ChatOnTable);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Records each chat message and shows it in the sender's bubble. The unread badge goes up when
	 * the sender's SeatIndex differs from the SeatIndex in player_info entry 1. A private message
	 * (one that has ToSeatIndex) shows a bubble only when SeatIndex equals the local user's seat.
	 */
	protected void ChatOnTableProcess(String json)
	{
		try
		{
			JSONObject chatobj = new JSONObject(json);
			int  index=chatobj.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex);
			String User_msg=chatobj.getJSONObject(Parameters.data).getString(Parameters.Text).toString();
			String Sender_User_name=chatobj.getJSONObject(Parameters.data).getString(Parameters.fu).toString();
			if (index != c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1).getInt(Parameters.SeatIndex)){
				c.chatcount++;
				chatcnt.setText("" + c.chatcount);
				chatcnt.setVisibility(View.VISIBLE);
				}
			if(chatobj.getJSONObject(Parameters.data).has(Parameters.ToSeatIndex))
			{
				Chat_Data chat=new Chat_Data();
				chat.setText(User_msg);
				chat.setUserName(Sender_User_name);
				Chat_ArrayList.add(chat);
				if(index == c.jsonData.getTableInfo().UserSeatIndex(PreferenceManager.get_id()))
				{showChatPopup(index,User_msg,Sender_User_name,true);}
			}
			else
			{
				{
					Chat_Data chat=new Chat_Data();
					chat.setText(User_msg);
					chat.setUserName(Sender_User_name);
					Chat_ArrayList.add(chat);
					showChatPopup(index,User_msg,Sender_User_name,false);
				}
				
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds four chat bubbles, each twice as wide as its card's profile picture, and places them
	 * from the game cards' positions. It resets Chat_ArrayList, and every call adds four more
	 * views to play_board_container.
	 */
	protected void setChatPopup()
	{
		Chat_ArrayList = new ArrayList<Chat_Data>();
		UserChatPopup[1] = new TextView(this);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (2*playingActivity.player.card_SelfUser.profile_pic.getWidth()), RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		UserChatPopup[1].setText("a");
		UserChatPopup[1].setTextColor(Color.BLACK);
		UserChatPopup[1].setBackgroundResource(R.drawable.chat_popup);
		// The y value is taken away from c.Height. Example: c.Height 1080, container y 100 and
		// height 200 give 1080 - (100 + 240) = 740.
		ViewHelper.setY(UserChatPopup[1], c.Height - (playingActivity.player.card_SelfUser.profile_container.getY() + 1.2f * playingActivity.player.card_SelfUser.profile_container.getHeight()));
		
		ViewHelper.setX(UserChatPopup[1], playingActivity.player.card_SelfUser.profile_container.getX() - params1.width);
		
		UserChatPopup[0] = new TextView(this);
		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((int) (2*playingActivity.player.card_RightUser.profile_pic.getWidth()), RelativeLayout.LayoutParams.WRAP_CONTENT);
		UserChatPopup[0].setText("a");
		UserChatPopup[0].setTextColor(Color.BLACK);
		UserChatPopup[0].setBackgroundResource(R.drawable.chat_popup);
		ViewHelper.setX(UserChatPopup[0], playingActivity.player.card_RightUser.profile_container.getX() );
		// The side bubbles sit at half the screen height, minus the profile picture height and the
		// card's getHeight(40f).
		ViewHelper.setY(UserChatPopup[0], c.Height / 2f - playingActivity.player.card_RightUser.profile_pic.getHeight() - playingActivity.player.card_RightUser.getHeight(40f));
		
		UserChatPopup[2] = new TextView(this);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (2*playingActivity.player.card_LeftUser.profile_pic.getWidth()), RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		UserChatPopup[2].setText("a");
		UserChatPopup[2].setTextColor(Color.BLACK);
		UserChatPopup[2].setBackgroundResource(R.drawable.chat_popup);
		ViewHelper.setY(UserChatPopup[2], c.Height / 2f - playingActivity.player.card_LeftUser.profile_pic.getHeight() - playingActivity.player.card_LeftUser.getHeight(40f));
		
		
		UserChatPopup[3] = new TextView(this);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (2*playingActivity.player.card_TopUser.profile_pic.getWidth()), RelativeLayout.LayoutParams.WRAP_CONTENT);
		UserChatPopup[3].setText("a");
		UserChatPopup[3].setTextColor(Color.BLACK);
		UserChatPopup[3].setBackgroundResource(R.drawable.chat_popup);
		ViewHelper.setX(UserChatPopup[3], playingActivity.player.card_SelfUser.profile_container.getX() - params3.width);
		ViewHelper.setY(UserChatPopup[3], c.Height - (playingActivity.player.card_TopUser.profile_container.getY() + 1.2f * playingActivity.player.card_TopUser.profile_container.getHeight()));
		
		// Each bubble starts hidden. Text is 18 sp on xlarge screens, 14 sp on large screens and
		// 15 sp otherwise.
		for(int i=0; i<UserChatPopup.length; i++)
		{
			UserChatPopup[i].setGravity(Gravity.CENTER);
			UserChatPopup[i].setVisibility(View.GONE);
			UserChatPopup[i].setTypeface(tf);
			if (isBigScreenSize())
			{
				UserChatPopup[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			} else if (isLargeScreenSize())
			{
				UserChatPopup[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			} else {
				UserChatPopup[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}
		}
		play_board_container.addView(UserChatPopup[0], params0);
		play_board_container.addView(UserChatPopup[1], params1);
		play_board_container.addView(UserChatPopup[2], params2);
		play_board_container.addView(UserChatPopup[3], params3);
	}
	
	/**
	 * RotatedArray turns a server seat into a bubble index. A private message changes the
	 * background. After 3 s the bubble is cleared and hidden, so a newer message in the same
	 * bubble can be hidden early by an older timer. Any exception, such as bubbles not yet built,
	 * is dropped.
	 */
	protected void showChatPopup(final int index, String user_msg, String sender_User_name, boolean IsPrivate)
	{
		try
		{
			
			UserChatPopup[playingActivity.RotatedArray[index]].setGravity(Gravity.CENTER);
			UserChatPopup[playingActivity.RotatedArray[index]].setBackgroundResource(R.drawable.chat_popup);
			if(IsPrivate)
			{
				UserChatPopup[playingActivity.RotatedArray[index]].setBackgroundResource(R.drawable.privatechat_popup);
			}
			UserChatPopup[playingActivity.RotatedArray[index]].setText(""+ user_msg);
			UserChatPopup[playingActivity.RotatedArray[index]].setVisibility(View.VISIBLE);

			new CountDownTimer(3000, 1000)
			{
				public void onTick(long millisUntilFinished)
				{

				}

				public void onFinish()
				{
					UserChatPopup[playingActivity.RotatedArray[index]].setText("");
					UserChatPopup[playingActivity.RotatedArray[index]].setVisibility(View.GONE);
				}
			}.start();

		}
		catch (Exception e)
		{
		}

	}
	
	/**
	 * Masks the size bits of screenLayout and compares them with XLARGE. The next method does the
	 * same with LARGE, so each screen matches at most one of the two.
	 */
	public boolean isBigScreenSize()
	{
		boolean size = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		if (size)
		{
			return true;
		}
		return false;
	}
	
	public boolean isLargeScreenSize()
	{
		boolean size = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		if (size)
		{
			return true;
		}
		return false;
	}
	

	/**
	 * Scans PlayersInfo for the entry whose User_Info has a Chips value and an _id equal to the
	 * local ID, and parses that value as a float. Outside tournaments nothing changes.
	 */
	private void setTournamentChips(String data) {
		if (data == null) return;
		try {
			JSONObject jObject = new JSONObject(data);
			JSONObject data1 = jObject.getJSONObject(Parameters.data);
			if(isTournament)
			{
				for(int i=0;i<data1.getJSONArray(Parameters.PlayersInfo).length();i++)
				{
					if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getJSONObject(Parameters.User_Info).has(Parameters.Chips)){
					data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getString(Parameters.SeatIndex);
					String value=data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getJSONObject(Parameters.User_Info).getString(Parameters.Chips);
					if (data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getJSONObject(Parameters.User_Info).getString(Parameters._id).equals(PreferenceManager.get_id())) myTournamentChips = Float.parseFloat(value);
					}
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies a table-info response. A false Flag leads to an error dialog. A true Flag replaces
	 * the table model. If the user is not seated, it asks again with fj 1. If the user is seated,
	 * it hides the loader, resumes the game view and rebuilds the turn controls that fit the
	 * table's current status, so a user who rejoins mid-game sees the right controls.
	 */
	@SuppressLint("UseSparseArrays") protected void GetTableInfoProcess(String data)
	{

		try {
			JSONObject jObject = new JSONObject(data);
			JSONObject data1 = jObject.getJSONObject(Parameters.data);
			if (jObject.getBoolean(Parameters.Flag)) {
				// Boot value comes from the data object's bv field.
				c.Bootval=jObject.getJSONObject(Parameters.data).getInt("bv");
			
				Table_Info tableinfo = new Table_Info(
						jObject.getJSONObject(Parameters.data));
				c.jsonData.setTableInfo(tableinfo);
				if (!c.jsonData.getTableInfo().hasJoinedTable())
				{
					// The answer re-enters this method through GetTableInfoResp, and the joined
					// branch runs once the server reports the user as seated.
					getTableInfo(c.jsonData.getTableInfo().getTableId(), 1);
				} else {
					if(!isTournament)
					{
						// A tournament keeps its loader until the drawing callback closes it.
						loader_bg.setVisibility(View.GONE);
						GlobalLoader.FinishMe();
					}
					playingActivity.resume();
					NotificationText.setVisibility(View.GONE);
					NotificationText.setText("");	
					Logger.print("GetTable Info : "+c.jsonData.getTableInfo().getActivePlayers());
					if(data1.has("totRound")){
						totalRounds=data1.getInt("totRound");
					}
					if(data1.has("bucks")){
					c.InitialTournamentChips = data1.getInt("bucks");
					}
					if(data1.has("status")){
						level = data1.getInt("status");
					}
					// One active player or fewer means no game can start, so the waiting hint is
					// shown.
					if(c.jsonData.getTableInfo().getActivePlayers() <= 1)
					{
						HelpContainer.setVisibility(View.VISIBLE);
						HelpText.setText("Waiting for opponent.");
					}
					if (c.jsonData.getTableInfo().getTableStatus()
							.equals(Parameters.SelectingBanker)) {
						SetuserTurnType(Parameters.BST);
						// Seat 1 of the rotated layout is the local player.
						if (playingActivity.RotatedArray[c.jsonData.getTableInfo().getTurnOfseat()] == 1) {
							ThrownDiceBanlerVisible();	
						}

					}
					if (c.jsonData.getTableInfo().getTableStatus()
							.equals(Parameters.betting)) {
						SetuserTurnType(Parameters.BET);
						
						if (playingActivity.RotatedArray[c.jsonData.getTableInfo().getTurnOfseat()] == 1) {

							// With fewer than 10 seconds left on the local betting turn, the
							// screen sends a leave request while still setting up the bet panel.
							if(jObject.getJSONObject(Parameters.data).getInt(Parameters.Timer)<10){
								LeaveTable("");
							}

							// When the turn seat equals cbn, the ladder starts at four times the
							// boot value. Skip is offered when bAmt is at least five times boot.
							// Example: boot 100 gives a ladder of 400, 800 and so on, and skip
							// appears from bAmt 500.
							if (c.jsonData.getTableInfo().getTurnOfseat() == jObject
									.getJSONObject(Parameters.data).getInt(
											"cbn"))
							{
								pushStick.setChecked(false);
								pushStick.setBackgroundResource(
										R.drawable.selectore_push);
								SetBetvalue(c
										.jsonData.getTableInfo()
										.getBootValue() * 4, 1);
								if (jObject.getJSONObject(Parameters.data).has("bAmt") && jObject.getJSONObject(Parameters.data).getInt(Parameters.bAmt) >= c.jsonData.getTableInfo().getBootValue() * 5)
								{
									skipbtn.setVisibility(View.VISIBLE);
								}
								
							}

							else if (playingActivity.RotatedArray[c.jsonData.getTableInfo().getTurnOfseat()] == 1)
							{
								// Otherwise the ladder starts at the boot value and is capped by
								// the round bet.
								SetBetvalue(c.jsonData.getTableInfo().getBootValue(), 2);
								NonBakerTurnset(jObject.getJSONObject(Parameters.data).getInt(Parameters.RoundBet));
							}

							IncDescSet();
						}
					}
					if (c.jsonData.getTableInfo().getTableStatus()
							.equals(Parameters.RoundStarted)) {
						UserTurntype=Parameters.FR;
						if (playingActivity.RotatedArray[c.jsonData.getTableInfo().getTurnOfseat()] == 1) {
							// During a normal round, a local turn with fewer than 5 seconds left
							// also sends a leave request before the dice appear.
							if(jObject.getJSONObject(Parameters.data).getInt(Parameters.Timer)<5){
								LeaveTable("");
							}
							ThrownDiceBanlerVisible();
						}

					}
					
					// Any non-empty status means a game is already running. gameCounter rises so
					// the next round resets the board, and the game view restores its running
					// state.
					if(!c.jsonData.getTableInfo().getTableStatus().equals("")){
						gameCounter++;
							playingActivity.GameResume();
					}
					if(c.jsonData.getTableInfo().getTableStatus().equals(Parameters.RoundTimerStarted))
					{
						// Uses the server's remaining time so the countdown continues instead of
						// starting again.
						int timer = c.jsonData.getTableInfo().getOriginalJSON().getInt(Parameters.Timer);
						RoundTimerStartProcess(timer);
					}
					
					// Only records the theme and sets ThemeChange. The next GetAllThemes response
					// then applies it instead of opening the selection screen.
					if(c.jsonData.getTableInfo().getCurrentTheme().length()>0)
					{
						ThemeChange=true;
						ThemeId=c.jsonData.getTableInfo().getCurrentTheme();
					}
					
					RequestCount();

					
					// A boot value above the balance sends a leave request and shows the server
					// message in a popup that finishes the screen.
					if(c.jsonData.getTableInfo().getBootValue()>c.Chips)
					{
						LeaveTable(Parameters.LeavingTable);
						GlobalLoader.FinishMe();
						ShowErrorPopup(jObject.getString(Parameters.msg), true);
					}
					// An empty Status in player_info entry 1 while the table is running means the
					// user waits for the next round.
					if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1).getString(Parameters.Status).equals("") && !c.jsonData.getTableInfo().getTableStatus().equals("") )
					{
						HelpContainer.setVisibility(View.VISIBLE);
						HelpText.setText("Waiting for next round");
					}
				}
			} else {
				// For error code 1020 the dialog offers the chip store. isFinish makes either
				// button close the screen.
				if (jObject.getInt("errorCode") ==1020)
				{
						isFinish=true;
						AleartDialogBox("Buy Chips","Cancel","Alert!","You must have 20 times more bucks than selected Boot Value in Private Table",1);

				} else {
					ShowErrorPopup(jObject.getString(Parameters.msg), true);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed response closes the screen instead of leaving a board only half set up.
			finish();
		}
	
	}

	/**
	 * type 0 shows only the negative button. type 1 adds a store button that looks first in
	 * memory, then in the event cache, and otherwise requests ChipStore; that response opens the
	 * store in the handler. type 2 adds a logout that returns to Login.
	 */
	private void AleartDialogBox(String btn1,String btn2,String title,String msessage,int type) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title);
		alertDialog.setMessage(msessage);
		
		if(type != 0)
		{
			alertDialog.setPositiveButton(btn1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(type ==1)
				{
					// Turns off the other turn controls first, so no turn can be taken while the
					// store opens.
					playingActivity.disableAllOtherTurn();
					if(c.jsonData.getChipStore().length()>0){
						Intent store = new Intent(PlayScreen.this, Store.class);
						store.putExtra("DATA", c.jsonData.getChipStore().toString());
						store.putExtra("isTableScreen", true);
						startActivity(store);
						overridePendingTransition(android.R.anim.fade_in, 0);
						
						if(isFinish)finish();
					}else if(c.mEventsDataSource.hasEventData(Events.ChipStore)){
						try{
							Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
							c.jsonData.setChipStore(new JSONObject(ie.getData()));
							Intent store = new Intent(PlayScreen.this, Store.class);
							store.putExtra("DATA", c.jsonData.getChipStore().toString());
							store.putExtra("isTableScreen", true);
							startActivity(store);
							overridePendingTransition(android.R.anim.fade_in, 0);
							
							if(isFinish)finish();
						}catch(Exception e){
							e.printStackTrace();
						}
					}else{
						JSONObject jobj = new JSONObject();
						EmitManager.Process(jobj, Events.ChipStore);
					}
				}
				
				if(type ==2)
				{	
					// Clears the stored ID and name before LOGOUT is sent. FLAG_ACTIVITY_CLEAR_TOP
					// closes the activities above Login when it is already in the stack.
					PreferenceManager.set_id("");
					PreferenceManager.setUserName("");
					EmitManager.Process(new JSONObject(), Events.LOGOUT);
					Intent intent = new Intent(PlayScreen.this, Login.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("Logout", true);
					startActivity(intent);
					finish();
					}
				dialog.cancel();
			}
		});
	}
		alertDialog.setNegativeButton(btn2, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			
			// The negative button also finishes the screen when isFinish is set.
			if(isFinish)finish();
		}
	});
		alertDialog.show();
	}
	
	protected void HandleAllRequestProcess(String data)
	{
		GlobalLoader.FinishMe();
		try
		{
			JSONObject jObject = new JSONObject(data);
			if (!jObject.getBoolean(Parameters.Flag))
			{
				ShowErrorPopup(jObject.getString(Parameters.msg), false);
				// A failed request reply puts c.TableId back to the seated table's ID, undoing the
				// switch made in the HandleTableRequestResp case.
				c.TableId = c.jsonData.getTableInfo().getTableId();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	protected void GetFindTableAndJoinProcess(String data) {
		try
		{
			JSONObject jObject = new JSONObject(data);
			if (!jObject.getBoolean(Parameters.Flag))
			{
				GlobalLoader.FinishMe();
				// A failed join closes the screen once the popup is dismissed.
				ShowErrorPopup(jObject.getString(Parameters.msg), true);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			finish();
		}
		
	}
	
	/**
	 * The popup cannot be cancelled, so Ok is the only way out. It finishes the screen when
	 * haveToFinish is true or when loader_bg is still visible, meaning the table never finished
	 * loading.
	 */
	private void ShowErrorPopup(String Message, final boolean haveToFinish)
	{

		AlertDialog error = new AlertDialog.Builder(this).create();
		error.setIcon(android.R.drawable.ic_dialog_info);
		error.setMessage(Message);
		error.setTitle("Info");
		error.setCancelable(false);
		error.setButton("Ok", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				if(haveToFinish || loader_bg.getVisibility() == View.VISIBLE) {
					finish();
				}
			}
		});
	
		error.show();
	}
	
	/**
	 * Resets the per-turn controls and then builds the ones the turn type needs. On the local
	 * user's turn it may vibrate, offer a notification when the app is not in front, and play a
	 * sound.
	 */
	protected void UserTurnStartedProcess(String data)
  {
		try
		{
			HelpContainer.setVisibility(View.GONE);
			HelpText.setText("");
			JSONObject UserTurnStartedObject = new JSONObject(data);
			// Turn of seat index.
			int seatIndex = UserTurnStartedObject.getJSONObject(Parameters.data).getInt(Parameters.NextTurn);
			
			// TakeNormalTurn or SelectBanker or Betting.
			UserTurntype = UserTurnStartedObject.getJSONObject(Parameters.data).getString("type");
			
			
			NotificationText.setVisibility(View.GONE);
			NotificationText.setText("");
			
			skipbtn.setVisibility(View.GONE);
			SetuserTurnType(UserTurntype);
			bet_linear.setVisibility(View.GONE);
			// The vibration, notification and sound that follow all run only on the local user's
			// turn.
			if (playingActivity.isUserTurn(seatIndex))
			{
				if (UserTurntype.equals(Parameters.BST)||UserTurntype.equals(Parameters.FR)) ThrownDiceBanlerVisible();
				
				if (UserTurntype.equals(Parameters.BET))
				{
					
					
					bet.setClickable(true);
					// _IB changes only when the key is present. Otherwise the value from the
					// previous turn stays.
					if(UserTurnStartedObject.getJSONObject(Parameters.data).has(Parameters._IB))
						{
						pushStick.setChecked(false);
						_IB = UserTurnStartedObject.getJSONObject(Parameters.data).getBoolean(Parameters._IB);
						}
					
					// The ladder starts at boot × 4, and skip appears when bAmt is at least four
					// times boot. Example: boot 50 gives 200, 400 and so on, with skip from bAmt
					// 200.
					if (_IB)
					{
						cancel.setVisibility(View.GONE);
						stickcanel.setVisibility(View.GONE);
						pushStick.setChecked(false);
						pushStick.setBackgroundResource(
								R.drawable.selectore_push);
						SetBetvalue(c.jsonData
								.getTableInfo().getBootValue() * 4, 1);
						if (UserTurnStartedObject.getJSONObject(Parameters.data).has(Parameters.bAmt) && UserTurnStartedObject.getJSONObject(Parameters.data).getInt("bAmt") >= c.jsonData.getTableInfo().getBootValue() * 4)
						{
							skipbtn.setVisibility(View.VISIBLE);
						}
						
					}
					else
					{
						// bankerBetvalue is updated only by a positive bAmt, so a zero leaves the
						// earlier value.
						if (UserTurnStartedObject.getJSONObject(Parameters.data).has(Parameters.bAmt)
								&& UserTurnStartedObject.getJSONObject(Parameters.data).getInt(Parameters.bAmt) > 0)
						{
							bankerBetvalue = UserTurnStartedObject.getJSONObject(Parameters.data).getInt(Parameters.bAmt);
							
						}
						NonBakerTurnset(UserTurnStartedObject.getJSONObject(Parameters.data).getInt(Parameters.RoundBet));
					}
					IncDescSet();
				}

				if(PreferenceManager.getVibrate())
				{
					((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
				}
				// GameisOn is true while this app's task is in front. When it is not,
				// showNotification is called.
				if(!GameisOn()) showNotification("Its your turn, please take your turn..");

				Music_Manager.play_UserTurn();

			}
		}
		catch (Exception e)
	  {
	  	e.printStackTrace();
	  }
	}
	
	/**
	 * A nonzero round bet builds a ladder from boot and becomes the cap. inc is greyed out at once
	 * when the first rung already equals the cap; for example boot 100 with round bet 100. A round
	 * bet of zero or less hides the bet controls and leaves only cancel and stick.
	 */
	private void NonBakerTurnset(int NonBakerRb)
	{
		cancel.setVisibility(View.GONE);
		stickcanel.setVisibility(View.GONE);
	NonbakerRb=NonBakerRb;
	Logger.print("UUUUUUUUUUUUUU22222222"+NonBakerRb);
		if (NonBakerRb != 0)
		{
			pushStick.setBackgroundResource(R.drawable.selectore_stick);

			SetBetvalue(c.jsonData.getTableInfo().getBootValue(), 2);
			if (bettxt[0] ==  NonbakerRb)
			{
				inc
				.setClickable(false);
				ViewHelper.setAlpha(inc,0.4f);
			
			}

		}
		if (NonBakerRb <= 0)
		{
			Logger.print("UUUUUUUUUUUUUUUUUUUUUU33333333333333");
			cancel.setClickable(true);
			cancel.setVisibility(View.VISIBLE);
			stickcanel.setVisibility(View.VISIBLE);
			bet.setVisibility(View.GONE);
			inc.setVisibility(View.GONE);
			desc.setVisibility(View.GONE);
			txtbet.setVisibility(View.GONE);
			pushStick.setVisibility(View.GONE);
		
		}
	}

	/**
	 * At count 0 only inc can be tapped. The bet panel animates in and the dice button is hidden.
	 */
	private void IncDescSet()
	{
		inc.setClickable(true);
		desc.setClickable(false);
		ViewHelper.setAlpha(desc,0.4f);
		ViewHelper.setAlpha(inc,1f);
		bet_linear.setAnimation(openAnimation);
		openAnimation.start();
		bet_linear.setVisibility(View.VISIBLE);
		thrownDice.setVisibility(View.GONE);
	}

	/**
	 * Shows the dice button and makes it tappable. onAnimationStart and onAnimationEnd also change
	 * clickability while openAnimation runs.
	 */
	private void ThrownDiceBanlerVisible()
	{
		thrownDice.setAnimation(openAnimation);
		openAnimation.start();
		thrownDice.setVisibility(View.VISIBLE);
		thrownDice.setClickable(true);
	}

	private void SetuserTurnType(String turnType)
	{
		// The turnType argument is stored in the field UserTurntype, which the dice tap also
		// reads.
		UserTurntype = turnType;
		// Example: the first BST turn of a game finds the counter at 0, shows the notice and
		// raises it to 1, so later BST turns in that game show nothing.
		if (UserTurntype.equals(Parameters.BST))
		{
			if(userTurncountBaneker==0){
				DisplayNotification("Trun for Banker Selection");
			}
			userTurncountBaneker++;

		}
		if (UserTurntype.equals(Parameters.BET))
		{
			
			if(userTurncountBet==0){
				DisplayNotification("Bet Round Started");
			}
			userTurncountBet++;

		}

	}
	/**
	 * Both branches build the same ladder. Example: ival 100 with c.BCIL 3 gives [100, 200, 400,
	 * 800], count becomes 0 and txtbet shows 100.
	 */
	private void SetBetvalue(int ival, int Isbanker)
	{
		count = 0;
		txtbet.setText("" + ival);
		if(Isbanker==2){
			bettxt = new int[c.BCIL + 1];
			bettxt[0] = ival;
			for (int i = 1; i < bettxt.length; i++)
				bettxt[i] = bettxt[i - 1] * 2;
		}else{
			bettxt = new int[c.BCIL + 1];
			bettxt[0] = ival;
			for (int i = 1; i < bettxt.length; i++)
				bettxt[i] = bettxt[i - 1] * 2;
		}
	}
    /**
     * Compares the package of the top running task with this app's package. getRunningTasks
     * returns tasks with the most recent first, so index 0 is the task in front.
     */
    public boolean GameisOn()
    {
        ActivityManager am =(ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
        String runningActivity = taskInfo.get(0).topActivity.getPackageName().toString();
        if(runningActivity.equalsIgnoreCase(this.getPackageName().toString()))
        {
        	return true;
        }
 
        return false;
    }
    
	public void showNotification(String Message)
	{
	}

  		/**
  		 * A positive timer starts the "Next Round" countdown with TurnSeatIndex -1. Whatever the
  		 * timer, every seat's winner and loser flags are cleared.
  		 */
  		protected void RoundTimerStartProcess(int timer)
		{
			int TotalSecond = timer	;
			second = TotalSecond;

			if (second > 0)
			{
				Logger.print("MSG Show Message Timer");
				NotificationText.setVisibility(View.VISIBLE);
				startTimer("Next Round will be starting in ", second, second, -1, false);
			}
			for (int i = 0; i < playingActivity.UserWinner.length; i++) {
				playingActivity.UserWinner[i] = false;
				playingActivity.Looser[i] = false;
			}
			
		}
	
	/**
	 * Ticks every 100 ms on a java.util.Timer. Each tick posts the text update to the UI thread,
	 * subtracts 100 from timercounter and lowers second each time timercounter reaches a multiple
	 * of 1000. Example: 5 s starts at 5000, and 10 ticks later it is 4000 with second 4. Once
	 * second drops below 0, the UI runnable hides the text, cancels the timer and resets BetStore
	 * to four zeros.
	 */
	public void startTimer(final String text,int remainingSeconds,int totalSeconds,final int TurnSeatIndex, boolean isArrivedInBetween)
	{
		second=remainingSeconds;
		timercounter = second * 1000;
		// Cancels any earlier countdown, so only one timer updates NotificationText at a time.
		if (timer != null) 
		{

			timer.cancel();
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask()
		{
			@Override
			public void run()
			{
				runOnUiThread(new Runnable()
				{
					public void run()
					{
							if(TurnSeatIndex==-1 && second >=0)
							{
								NotificationText.setText(text + second + " seconds");
							}
							else
							{
								Logger.print("MSG Hide Message Timer");
								NotificationText.setVisibility(View.GONE);
								NotificationText.setText("");
								if(timer!=null){
									timer.cancel();
									playingActivity.BetStore =   new int[4];
								}
							}	
					}
				});
				
				int TimerGap =100;
				timercounter -= TimerGap;
				if (timercounter % 1000 == 0)
				{
					--second;
					
				}
			}
			
		}, 0, 100);

	}
	
	/**
	 * Inflates the custom toast layout and shows it centred for the given duration.
	 */
	public void showToast(String Msg, int length)
	{
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.custom_toast_layout_id));

		TextView text = (TextView) layout.findViewById(R.id.custom_toast_txt);
		text.setText(Msg);
		text.setTextColor(Color.WHITE);
		Toast toast = new Toast(this);
		toast.setDuration(length);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();

	}
	/**
	 * Looks up every overlay view and sets its listeners, fonts and starting visibility. It must
	 * follow setContentView, and it must run before initScreen and the handler, which use these
	 * fields.
	 */
	void findViewIds()
	{
		tf = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");
		theme = (ImageView) findViewById(R.id.play_theme);
		theme.setOnClickListener(this);
		theme.setOnTouchListener(this);
		chatcnt = (TextView) findViewById(R.id.play_chatcnt);
		c.chatcount=0;
		chatcnt.setVisibility(View.GONE);
		txtRound = (TextView) findViewById(R.id.txtRound);
		txtRound.setTypeface(tf);
		txtRound.setVisibility(View.GONE);
		notificationcnt = (TextView) findViewById(R.id.play_notification);
		notificationcnt.setTypeface(tf);
		notificationcnt.setVisibility(View.GONE);
		notti = (TextView) findViewById(R.id.play_notidion_text);
		notti.setTypeface(tf);
		notti.setVisibility(View.GONE);
		notification = (FrameLayout) findViewById(R.id.play_notification2);
		notification.setOnClickListener(this);
		cancel = (TextView) findViewById(R.id.play_bet_Cancle);
		cancel.setTypeface(tf);
		cancel.setOnClickListener(this);
		cancel.setOnTouchListener(this);
		cancel.setVisibility(View.GONE);
		skipbtn = ((TextView) findViewById(R.id.play_bet_skip));
		skipbtn.setTypeface(tf);
		skipbtn.setOnClickListener(this);
		skipbtn.setOnTouchListener(this);
		skipbtn.setVisibility(View.GONE);
		stickcanel = (TextView) findViewById(R.id.play_bet_stick2);
		stickcanel.setTypeface(tf);
		stickcanel.setOnClickListener(this);
		stickcanel.setVisibility(View.GONE);
		stick2 = (TextView) findViewById(R.id.play_bet_stick2);
		stick2.setTypeface(tf);
		stick2.setOnClickListener(this);
		stick2.setVisibility(View.GONE);

		txtbet = (TextView) findViewById(R.id.play_bettxt);
		txtbet.setTypeface(null);
		
		slideNotification = (TextView) findViewById(R.id.play_notification);
		slideNotification.setTypeface(tf);
		
		NotificationText = (TextView) findViewById(R.id.notificationText);
		NotificationText.setTypeface(tf);
		

		if (isBigScreenSize()) {
			NotificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
		} else if (isLargeScreenSize()) {
			NotificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
		} else {
			NotificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		}
		thrownDice = (ImageView) findViewById(R.id.play_throwndice);
		thrownDice.setOnClickListener(this);
		openAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.setting_anim);
		closeAnmation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.setting_anim1);
		slide_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
		slide_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft);
		Intivte = (ImageView) findViewById(R.id.play_invite);
		Intivte.setOnClickListener(this);
		Intivte.setOnTouchListener(this);
		
		Leaderboard_Btn = (ImageView) findViewById(R.id.play_leaderboard);
		Leaderboard_Btn.setOnClickListener(this);
		Leaderboard_Btn.setOnTouchListener(this);
		Logger.print("MSG Hide Message FindView");
		NotificationText.setVisibility(View.GONE);
		Chat_image = (Button) findViewById(R.id.chat_image);
		Chat_image.setOnClickListener(this);
		Chat_image.setOnTouchListener(this);
		
		chip_txt = (TextView) findViewById(R.id.play_chips);
		chip_txt.setOnClickListener(this);
		chip_txt.setOnTouchListener(this);
		chip_txt.setTypeface(tf);
		// chip_txt has to be assigned before ChipUpdate writes to it.
		ChipUpdate();

		Setting_Btn = (ImageView) findViewById(R.id.play_setting);
		Setting_Btn.setOnClickListener(this);
		Setting_Btn.setOnTouchListener(this);
		StandUp_Btn = (ImageView) findViewById(R.id.Play_loby);
		StandUp_Btn.setOnClickListener(this);
		StandUp_Btn.setOnTouchListener(this);

		Info_Btn = (ImageView) findViewById(R.id.play_info);
		Info_Btn.setOnClickListener(this);
		Info_Btn.setOnTouchListener(this);

		HelpText = (TextView) findViewById(R.id.help_text);
		HelpText.setTypeface(tf);
		HelpText.setText("");
		HelpContainer = (LinearLayout) findViewById(R.id.helpContainer);
		HelpContainer.setVisibility(View.GONE);
		
		loader_bg = (FrameLayout) findViewById(R.id.loader_bg);
		// Stays visible until the drawing callback hides it. Touching it while visible sends a
		// leave request and closes the screen, so a tap during loading abandons the table.
		loader_bg.setVisibility(View.VISIBLE);
		
		loader_bg.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				LeaveTable(Parameters.LeavingTable);
				GlobalLoader.FinishMe();
				finish();
				return true;
			}
		});
		Request_container = (LinearLayout) findViewById(R.id.request_container);
		Request_container.setVisibility(View.GONE);
		// Any touch on the request panel hides it and consumes the event.
		Request_container.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				Request_container.setVisibility(View.GONE);
				
				return true;
			}
		});
		
		loadr = new GlobalLoader("Loading..", this, this);
		
		inc = (ImageView) findViewById(R.id.play_inc);
		inc.setOnClickListener(this);
		inc.setOnTouchListener(this);
		desc = (ImageView) findViewById(R.id.play_desc);
		desc.setOnClickListener(this);
		desc.setOnTouchListener(this);
		bet = (ImageView) findViewById(R.id.play_bet);
		bet.setOnClickListener(this);
		bet.setOnTouchListener(this);
		pushStick = (CheckBox) findViewById(R.id.play_push);
		pushStick.setOnTouchListener(this);
		// While _IB is true, the box only sets ISPush. Otherwise it is the stick toggle: checked
		// locks inc and desc and shows bankerBetvalue; unchecked returns to the first ladder rung
		// with only inc active. bettxt must already exist, so SetBetvalue has to run before the
		// box is touched.
		pushStick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(_IB){
					if(isChecked){
						 ISPush=1; 
						} else{ 
							ISPush=0; 
							}
				}
				else
				{
					if (isChecked)
					{
						ISStick = 1;
						pushStick.setBackgroundResource(R.drawable.stick2);
						ViewHelper.setAlpha(inc,0.4f);
						inc
						.setClickable(false);
						ViewHelper.setAlpha(desc,0.4f);
						desc
						.setClickable(false);
						txtbet.setText(""+bankerBetvalue);
						IfIsstick =true;
						
					}
					else
					{
						count = 0;
						IfIsstick =false;
						
						pushStick.setBackgroundResource(R.drawable.stick1);
						txtbet.setText("" + bettxt[count]);
						ViewHelper.setAlpha(desc,0.4f);
						desc
						.setClickable(false);
						ViewHelper.setAlpha(inc,1f);
						inc
						.setClickable(true);
						
						ISStick = 0;
						
						
					}
				
			}}
		});
		bet_linear = (LinearLayout) findViewById(R.id.play_bet_linear);
		bet_linear.setVisibility(View.GONE);
	}

	/**
	 * Builds the GameView with the drawing callback. initializeForView wraps it as an Android
	 * View, which is added as the last child of the gameview container so that it draws above the
	 * earlier children.
	 */
	private void initScreen(final JSONObject jsonObject, final String event, final boolean isTournament)
	{
					playingActivity = new GameView(this, jsonObject, event, this,	isTournament,drawing);
					
					AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
					view = initializeForView(playingActivity, cfg);
					play_board_container = (RelativeLayout) findViewById(R.id.gameview);
					play_board_container.addView(view, play_board_container.getChildCount());

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onPause() {
		// Stops the game view's active state and closes the event cache. onResume reverses both.
		playingActivity.isGameOn=false;
		c.mEventsDataSource.close();
		startThread = true;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// The cache is reopened before anything reads it. The handler is given to c.conn again,
		// because another screen may have registered its own handler while this one was paused.
		c.mEventsDataSource.open();
		isDestroyCalled = false;
		if(playingActivity!=null)playingActivity.isGameOn=true;
		if(handler==null)initHandler();
		c.conn.activity=this;
		c.conn.context=this;
		c.conn.setHandler(handler);
		ChipUpdate();
		try {
			RequestCount();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(playingActivity!=null)playingActivity.ResumeTimer();
		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown timer so it cannot fire on a destroyed activity.
		isDestroyCalled = true;
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	/**
	 * The request body is empty. The LeaveTableResp that follows drives the navigation through
	 * LeaveTableProcess.
	 */
	private void LeaveTable(String subType)
	{
		loadr = new GlobalLoader("Leaving Table",this,this);
		EmitManager.Process(new JSONObject(),Events.LeaveTable);

	}

	@Override
	public void onBackPressed()
	{
		// Back acts only while StandUp_Btn is enabled. performClick sends it through onClick to
		// the leave confirmation.
		if(StandUp_Btn.isEnabled()) StandUp_Btn.performClick();
		
	}

	private void showConfirmationDialog()
	{
		ConfirmationDialog = new AlertDialog.Builder(this).create();
		ConfirmationDialog.setTitle("Leave Game");
		// Once boot has been collected, the dialog warns that bet chips will be lost.
		if(isRoundStarted) ConfirmationDialog.setMessage("If you leave this game you will lose your bet chips.");
		else ConfirmationDialog.setMessage("Are you sure you want to leave this game ?");
		ConfirmationDialog.setButton("Leave", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// Leave only sends the request. The screen closes when the server's LeaveTableResp
				// names this user.
				isUserLeft = true;
				LeaveTable(Parameters.LeavingTable);
			
			}
		});
		ConfirmationDialog.setButton2("Cancel", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				{
					dialog.dismiss();
				}
			}
		});
		ConfirmationDialog.show();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		System.out.println("on create called restart");
	}

	@Override
	public void onConfigurationChanged(Configuration config)
	{
		super.onConfigurationChanged(config);
		System.out.println("on create called onConfiguration changed");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		System.out.println("on create called onRestore instance");
	}

	private void OpenThemeSelection() throws JSONException 
	{
		// Only a seated user can change the table theme. ThemeChange false makes the response open
		// the selection screen instead of applying a theme.
		if(c.jsonData.getTableInfo().hasJoinedTable()){
			try
			{
				loader=new GlobalLoader("Loading...", PlayScreen.this,PlayScreen.this );
				ThemeChange=false;
				EmitManager.Process(new JSONObject().put("Resolution",c.Resolution) , Events.GetAllThemes);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}else{
			Toast.makeText(PlayScreen.this,"Please sit in the table first!!" , Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checks the tapped view against each control in turn. chip_txt returns early after opening
	 * the store, and every other control runs its own block.
	 */
	@Override
	public void onClick(View v)
	{
		if(v == chip_txt) {
			if(c.jsonData.getChipStore().length()>0){
				Intent store = new Intent(this, Store.class);
				store.putExtra("DATA", c.jsonData.getChipStore().toString());
				store.putExtra("isTableScreen", true);
				startActivity(store);
				overridePendingTransition(android.R.anim.fade_in, 0);
			}else if(c.mEventsDataSource.hasEventData(Events.ChipStore)){
				try{
					Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
					c.jsonData.setChipStore(new JSONObject(ie.getData()));
					Intent store = new Intent(this, Store.class);
					store.putExtra("DATA", c.jsonData.getChipStore().toString());
					store.putExtra("isTableScreen", true);
					startActivity(store);
					overridePendingTransition(android.R.anim.fade_in, 0);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				loader = new GlobalLoader("Loading", this, this);
				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, Events.ChipStore);
			}
			// The two chip_txt branches below would open the store twice more.
			return;
		}
		
		if (v == skipbtn) {

			try {
				// Skip sends a fixed Betvalue of 100 with IsSkip 1 and the current ISPush, then
				// closes the bet panel.
				JSONObject obj1 = new JSONObject();
				int bet= 100;

				obj1.put(Parameters.IsPush, ISPush);
				obj1.put(Parameters.Betvalue, bet);
				obj1.put(Parameters.IsSkip, 1);
				EmitManager.Process(obj1,Events.TurnForBanker);
				
				bet_linear.setAnimation(closeAnmation);
				closeAnmation.start();
				bet_linear.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		if(v == chip_txt) {
			if(c.jsonData.getChipStore().length()>0){
				Intent store = new Intent(this, Store.class);
				store.putExtra("DATA", c.jsonData.getChipStore().toString());
				store.putExtra("isTableScreen", true);
				startActivity(store);
				overridePendingTransition(android.R.anim.fade_in, 0);
			}else if(c.mEventsDataSource.hasEventData(Events.ChipStore)){
				try{
					Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
					c.jsonData.setChipStore(new JSONObject(ie.getData()));
					Intent store = new Intent(this, Store.class);
					store.putExtra("DATA", c.jsonData.getChipStore().toString());
					store.putExtra("isTableScreen", true);
					startActivity(store);
					overridePendingTransition(android.R.anim.fade_in, 0);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				JSONObject jobj = new JSONObject();
				new GlobalLoader("Loading", this, this);
				EmitManager.Process(jobj, Events.ChipStore);
			}
		}
		
		if (v == theme)
		{
			try
			{
				OpenThemeSelection();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		

		// Stick sends Betvalue 0 with IsStick 1, then shows the bet controls again that
		// NonBakerTurnset hid, ready for the next turn.
		if (v == stickcanel) {
			playingActivity.disableAllOtherTurn();
			try {
				JSONObject obj1 = new JSONObject();
				int bet=Integer.valueOf(txtbet.getText().toString());
				obj1.put(Parameters.Betvalue, 0);
				obj1.put(Parameters.IsStick, 1);
				EmitManager.Process(obj1,Events.TurnForBanker);
			} catch (Exception e) {
				e.printStackTrace();
			}

			bet_linear.setAnimation(closeAnmation);
			closeAnmation.start();
			bet_linear.setVisibility(View.GONE);
			bet.setVisibility(View.VISIBLE);
			inc.setVisibility(View.VISIBLE);
			desc.setVisibility(View.VISIBLE);
			txtbet.setVisibility(View.VISIBLE);
			pushStick.setVisibility(View.VISIBLE);
		}
		
		if(v == notification)
		{
			Intent intent = new Intent(PlayScreen.this, Activity_notification.class);
			intent.putExtra("isFromTable", true);
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}

		// Cancel sends CancelStick and stays unclickable until NonBakerTurnset turns it on again
		// on a later turn.
		if (v == cancel) {
			EmitManager.Process(new JSONObject(), Events.CancelStick);
			cancel.setClickable(false);
			bet_linear.setAnimation(closeAnmation);
			closeAnmation.start();
			bet_linear.setVisibility(View.GONE);
			bet.setVisibility(View.VISIBLE);
			inc.setVisibility(View.VISIBLE);
			desc.setVisibility(View.VISIBLE);
			txtbet.setVisibility(View.VISIBLE);
			pushStick.setVisibility(View.VISIBLE);

		}
		
	    if (v == bet) {
	    	
	    	// The bet button is disabled for 1.5 s so that a quick second tap cannot send the bet
	    	// twice.
	    	bet.setEnabled(false);
	    	new CountDownTimer(1500, 100)
			{
				@Override
				public void onTick(long arg0)
				{
					
				}
				@Override
				public void onFinish()
				{
					bet.setEnabled(true);
				}
			}.start();
            
	    	try {
	    		JSONObject obj1 = new JSONObject();
	    		int bet=Integer.valueOf(txtbet.getText().toString());
	    		// The amount is checked against c.Chips at a normal table, which may offer the
	    		// store, or against myTournamentChips in a tournament, which only informs. A bet
	    		// that passes is sent with IsPush when _IB is true and IsStick otherwise.
	    		if(bet>c.Chips && !isTournament){
	    			AleartDialogBox("Buy","Cancel","Alert!","You can't bet more as there is no more balance in the Bank.",1);
	    		}else if(isTournament && bet>myTournamentChips){
	    			AleartDialogBox("Buy","Ok","Alert!","You can't bet more as you don't have more tournament chips.",0);
	    		}else{
	    		int bet1=Integer.valueOf(txtbet.getText().toString());
			if(_IB){
				obj1.put(Parameters.IsPush, ISPush);
			    obj1.put(Parameters.Betvalue, bet1);
			}
			else	
			{
				obj1.put(Parameters.Betvalue, bet1);
				obj1.put(Parameters.IsStick, ISStick);
			}
			EmitManager.Process(obj1,Events.TurnForBanker);

			bet_linear.setAnimation(closeAnmation);
			closeAnmation.start();
			bet_linear.setVisibility(View.GONE);
			playingActivity.disableAllOtherTurn();
            }
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    
	    if (v == inc) 
	    {
			// Example without _IB: ladder [100, 200, 400, 800], NonbakerRb 400 and count 0. The
			// first tap shows 200. The second shows 400, which equals the cap, so inc is greyed
			// out. A rung landing on bankerBetvalue ticks the stick box, which runs its listener.
			if(!_IB){
			if (count <= c.BCIL)
			{
				int text = Integer.valueOf(txtbet.getText().toString());
				count++;
				desc.setClickable(true);
				ViewHelper.setAlpha(desc,1f);
				Logger.print("===================>"+ NonbakerRb+"be"+bettxt[count]);
				if(bettxt[count] <=  NonbakerRb)
				{
					txtbet.setText("" + bettxt[count] );
					int text11 = Integer.valueOf(txtbet.getText().toString());
					if(text11 ==  NonbakerRb)
					{
					inc
							.setClickable(false);
						ViewHelper.setAlpha(inc,0.4f);
						
				}
				}
				else{
					inc
							.setClickable(false);
						ViewHelper.setAlpha(inc,0.4f);
					}
				// text holds the value from before the step. If it already equalled the cap, count
				// is stepped back so the index matches what is shown.
				if (text ==  NonbakerRb)
				{
					inc
							.setClickable(false);
						ViewHelper.setAlpha(inc,0.4f);
						count--;
				}
				if(count == c.BCIL)
				{
					inc
							.setClickable(false);
						ViewHelper.setAlpha(inc,0.4f);
				}
				if(bettxt[count] == bankerBetvalue)
				{
					pushStick.setChecked(true);
				}
			}
	    }else{
	    	 // With _IB the ladder has no cap other than its length. inc is greyed out when count
	    	 // reaches c.BCIL.
	    	 if (count <= c.BCIL)
	    	 {
	         count++;
	         txtbet.setText("" + bettxt[count]);
	        
	         desc.setClickable(true);
				ViewHelper.setAlpha(desc,1f);
	         if(_IB)
	         	 if(count == c.BCIL)
					{
						inc
								.setClickable(false);
							ViewHelper.setAlpha(inc,0.4f);
					}
	         }
	    }
		}
	    
	    if (v == desc)
		{
			// Steps down one rung and turns inc back on. Reaching rung 0 greys out desc.
			if (count > 0)
			{
				count--;
				txtbet.setText("" + bettxt[count]);
				inc
						.setClickable(true);
					ViewHelper.setAlpha(inc,1f);
			}
			if (count == 0)
				{desc
						.setClickable(false);
				ViewHelper.setAlpha(desc,0.4f);}
		}
	    
	    if (v == Setting_Btn)
	    {
	    	 ViewHelper.setAlpha(Setting_Btn,1f);
	    	Intent setting = new Intent(this, Setting.class);
	    	setting.putExtra("IsFrom", true);
	    	startActivity(setting);
	    	overridePendingTransition(android.R.anim.slide_in_left,0);
	    }
	    
	    if (v == thrownDice)
	    {
	    	// The dice tap sends the request that fits UserTurntype, TurnForSelectBanker for BST
	    	// or TakeNormalTurn for FR, and then hides the dice button.
	    	playingActivity.disableAllOtherTurn();
	    	if (UserTurntype.equals(Parameters.BST))
			{
	    		EmitManager.Process(new JSONObject(),  Events.TurnForSelectBanker);
			}
	    	if (UserTurntype.equals(Parameters.FR))
			{
	    		EmitManager.Process(new JSONObject(),  Events.TakeNormalTurn);
			}
	    	
	    	thrownDice.setAnimation(closeAnmation);
			closeAnmation.start();
			thrownDice.setVisibility(View.GONE);
			thrownDice.setClickable(false);
	    	
	    }
		
		if(v==chip_txt)
		{
			OpenStoreScreen();
		}
		
		if(v == Chat_image) 
		{
			ViewHelper.setAlpha(Chat_image,1.0f);
			try{
				Intent i = new Intent(this, Chat_screen.class);
				i.putExtra("isFromTable", true);
				startActivity(i);
				overridePendingTransition(android.R.anim.slide_in_left,0);
				// Opening the chat screen counts as reading the chat, so the unread count and its
				// badge are cleared.
				c.chatcount=0;
				chatcnt.setVisibility(View.GONE);
			}catch(Exception e){}
		}
		
		if(v == StandUp_Btn)
		{
			showConfirmationDialog();
		}
		
		if (v == Leaderboard_Btn)
		{
			ViewHelper.setAlpha(Leaderboard_Btn,1.0f);
			Intent leaderboard = new Intent(this, Leaderboard.class);
			leaderboard.putExtra("isFromTable", true);
			startActivity(leaderboard);
			overridePendingTransition(android.R.anim.fade_in, 0);
		}
		
		if (v == Info_Btn)
		{
			ViewHelper.setAlpha(Info_Btn,1.0f);
		}
		
		if (v == Intivte)
		{
			// Inviting needs a stored Facebook ID. Without one, the type 2 dialog logs the user
			// out so they can sign in again.
			if(PreferenceManager.get_FbId().length() > 0){
				openDialogInvite(PlayScreen.this);
			}else{
				AleartDialogBox("Facebook!","Cancel","Login","You must be logged in with Facebook to invite your friends.",2);
			}
			
		}
		
		if (v == Info_Btn)
		{
			// The table-info screen is told whether this is a tournament table.
			Intent i = new Intent(this, Activity_tableInfo.class);
			if (isTournament) {
				i.putExtra("isTournamentInfo", true);
			}
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}
		
	}
	
	/**
	 * Opens the chip store from the in-memory data, then from the event cache. With neither, it
	 * requests ChipStore, and the ChipStoreResp case opens the store later.
	 */
	private void OpenStoreScreen(){
		if(c.jsonData.getChipStore().length()>0){
			Intent store = new Intent(this, Store.class);
			store.putExtra("DATA", c.jsonData.getChipStore().toString());
			store.putExtra("isTableScreen", true);
			startActivity(store);
			overridePendingTransition(android.R.anim.fade_in, 0);
		}else if(c.mEventsDataSource.hasEventData(Events.ChipStore)){
			try{
				Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
				c.jsonData.setChipStore(new JSONObject(ie.getData()));
				Intent store = new Intent(this, Store.class);
				store.putExtra("DATA", c.jsonData.getChipStore().toString());
				store.putExtra("isTableScreen", true);
				startActivity(store);
				overridePendingTransition(android.R.anim.fade_in, 0);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			loadr = new GlobalLoader("Loading", this, this);
			JSONObject jobj = new JSONObject();
			EmitManager.Process(jobj, Events.ChipStore);
		}
	}
	
	public void openDialogInvite(Activity activity) {
	    String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
	    String previewImageUrl = "http://someurl/13_dp.png";
		// A new callback manager is created for each invite. The dialog is shown only when
		// AppInviteDialog.canShow returns true, so otherwise the tap does nothing.
		sCallbackManager = CallbackManager.Factory.create();

	    if (AppInviteDialog.canShow()) {
	        AppInviteContent content = new AppInviteContent.Builder()
	                .setApplinkUrl(appLinkUrl)
	                .setPreviewImageUrl(previewImageUrl)
	                .build();
	        AppInviteDialog appInviteDialog = new AppInviteDialog(activity);
	        appInviteDialog.registerCallback(sCallbackManager,
					new FacebookCallback<AppInviteDialog.Result>() {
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

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		
	}
	

	/**
	 * Dims a touched control to 0.6 alpha and restores it on up or outside. Returning false lets
	 * the click listener still receive the tap.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN){
		ViewHelper.setAlpha(v,0.6f);
		}
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
			ViewHelper.setAlpha(v,1.0f);
			}
		if(event.getAction() == MotionEvent.ACTION_UP){
			ViewHelper.setAlpha(v,1.0f);
			}
		return false;
	}

	/**
	 * With a catalog available, it updates the sender's chips when the sender is the local user,
	 * loads the image of every gift whose ID matches, and records GiftId on each recipient's user
	 * info. With none available, giftSend is set and the catalog is fetched, and the handler
	 * replays this call once the response arrives.
	 */
	protected void sendGift(final JSONObject sendGiftData) throws JSONException
	{
		
		if (c.jsonData.getGift_array().size() > 0 || c.mEventsDataSource.hasEventData(Events.FetchAllGiftInfo))
		{
			if (c.mEventsDataSource.hasEventData(Events.FetchAllGiftInfo))
			{
				Item_Event ie = c.mEventsDataSource.getEventData(Events.FetchAllGiftInfo);
				c.conn.initArray(new JSONArray(ie.getData()));
			}
			
			giftSend=false;
			JSONArray SentTo = sendGiftData.getJSONArray("SentTo");
			String GiftId =sendGiftData.getString("GiftId"); 
		    final int FromSeatIndex = sendGiftData.getInt("FromSeat");
		    long userChips = sendGiftData.getLong(Parameters.UserChips);
			// Only the sender at rotated seat 1, the local user, takes the chip balance sent with
			// the gift.
			if (playingActivity.RotatedArray[FromSeatIndex] == 1)
			{
				c.Chips = userChips;
				ChipUpdate();
			}
			for(int i=0;i<c.jsonData.getGift_array().size();i++)
			{
				for(int j=0;j<c.jsonData.getGift_array().get(i).getGiftArray().size();j++)
			    {
					if(c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftId().equals(GiftId))
					{
						LoadImage(c.REMOTE_ASSET_BASE_URL + c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftImage(), SentTo, FromSeatIndex);
					}
			    }
			}	
			   
			for(int i=0;i<SentTo.length();i++)
			{
				c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(SentTo.getInt(i)).getJSONObject(Parameters.User_Info).put("GiftId",GiftId);				
			}
		
		}else
		{
			giftSend= true;
			EmitManager.Process(new JSONObject(),Events.FetchAllGiftInfo );
		}
		
	}
	
	/**
	 * Loads the gift image at a 70×70 decode target, re-encodes it as PNG and builds a libGDX
	 * sprite from it. The sprite is then passed to GiftAnimation on the render thread with the
	 * sender seat and recipients.
	 */
	public void LoadImage(String URL,final JSONArray SentTo,final int FromSeatIndex)
	{
		ImageSize targetSize = new ImageSize(70, 70);
		ImageLoader.getInstance().loadImage(URL, targetSize, new ImageLoadingListener()
		{

			@Override
			public void onLoadingStarted(String imageUri, View view)
			{

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason)
			{

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
			{
				 ByteArrayOutputStream stream= new ByteArrayOutputStream();
				 loadedImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
				 byte[] byteArray=stream.toByteArray();
				 // The pixmap is decoded from all the bytes of the PNG-encoded data. A zero size
				 // skips the gift animation.
				 int numBytes =byteArray.length;
				 if(numBytes!=0){
				final Pixmap pixmap=new Pixmap(byteArray, 0, numBytes);
				final int originalWidth=pixmap.getWidth();
				final int originalHeight=pixmap.getHeight();
				// The image is copied onto a canvas whose sides are the next powers of two, and
				// the region crops back to the original size. Example: a 70×52 image goes on a
				// 128×64 canvas with region 0, 0, 70, 52.
				int width = MathUtils.nextPowerOfTwo(pixmap.getWidth());
				int height = MathUtils.nextPowerOfTwo(pixmap.getHeight());
				final Pixmap potPixmap = new Pixmap(width, height, pixmap.getFormat());
				potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());

				
				// The decoded pixmap is freed once it has been copied. potPixmap is kept for the
				// texture built on the render thread.
				pixmap.dispose(); 

				Gdx.app.postRunnable(new Runnable()
				{
					
					@Override
					public void run()
					{
						TextureRegion image = new TextureRegion(new Texture(potPixmap),0,0,originalWidth,originalHeight);
							final Sprite s= new Sprite(image);   
							try {
								playingActivity.GiftAnimation(FromSeatIndex,SentTo,s);
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				});
			}
				
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view)
			{
			}

			
		});
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// While the open or close animation runs, the dice button cannot be tapped. The end
		// callback turns it on again only after openAnimation.
		if(animation == openAnimation || animation ==  closeAnmation)
		{
			thrownDice.setClickable(false);
		}
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(animation == openAnimation)
		{
			thrownDice.setClickable(true);
		}
		
		if(animation == slide_close)
		{
			slideNotification.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	/**
	 * Called by GameView once the board is drawn. It hides the loader, closes the global loader,
	 * builds the chat bubbles, marks the screen as rendered and shows the round label. It then
	 * sends the startup data to the game view as a GetTableInfoResp message.
	 */
	DrawingOfPlaying drawing = new DrawingOfPlaying()
	{
		
		@Override
		public void isDrawn() 
		{
			System.out.println("DDDDDDDDDDDDDDDDD");
			loader_bg.setVisibility(View.GONE);
			GlobalLoader.FinishMe();
			GlobalLoader.FinishMe();
			setChatPopup();
			isRendered=true;
			txtRound.setVisibility(View.VISIBLE);
			Message msg = new Message();
			msg.what = ResponseCodes.GetTableInfoResp;
			msg.obj = data;
			playingActivity.handler.sendMessage(msg);
		}
	};
}
