/*
 * Keeps the client's RabbitMQ link to the game server, decrypts each server event and passes it to
 * whichever screen handler is registered. A fresh connection runs Auth (HTTP bearer token), then
 * CallCQ (queue name and config), then the internal "cq" event, then AsyncClass. AsyncClass opens
 * the consumer, registers for shutdown and starts the ping and idle checks; ReconnectAsync reuses
 * a stored queue name instead. Incoming bytes go through onReceiveMessage, GotEvent and
 * EventReceived, which update the shared C state for some events and forward most to the static
 * xhandler. Outgoing events go through emit to the send and sendPing tasks. A publish failure or
 * an unexpected shutdown calls reconnect unless ManuallyClosed is set, which the idle check sets
 * before it disconnects.
 */
package utils;

import DataStore.Item_GiftCategories;
import DataStore.Item_Theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ShutdownListener;
import com.rabbitmq.client.ShutdownSignalException;
import com.zalnozo.Dashboard;
import com.zalnozo.Maintenance;
import com.zalnozo.Tournament;

import java.io.IOException;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageConsumer calls onReceiveMessage for each delivery once this is set as its handler, and
 * the RabbitMQ client calls shutdownCompleted when a connection this was added to closes.
 */
public class ConnectionManager implements MessageConsumer.OnReceiveMessageHandler,
		ShutdownListener {

	/**
	 * Holds the connection (mConnection) and channel (mModel) that isConnected, the send tasks and
	 * disconnect read; it must be assigned before any connect or emit.
	 */
	public MessageConsumer mConsumer;

	/**
	 * Dialogs, screen changes and AsyncTask launches all go through activity.runOnUiThread, so
	 * this must be set before events arrive.
	 */
	public Activity activity;
	/**
	 * Shared app state read and written here: decryption key and IV, queue name, exchange, chip
	 * and bonus counters and cached JSON data.
	 */
	C c;

	public static boolean disconnected = false;
	public static boolean confirm = false;
	// Volatile: the consume thread waits on it while another thread clears it.
	public static volatile boolean ManuallyClosed = false;

	/**
	 * Shared by every instance; the ping runnable reposts onto it and the send tasks remove
	 * pending pings from it.
	 */
	public static Handler handler ;
	
	/**
	 * Drives bonusrunnable once a second; startBonusTimer replaces it and disconnect removes its
	 * pending tick.
	 */
	public static Handler BonusHandler = null;

	/**
	 * The current screen's handler; sendMessage posts forwarded events to it and drops them while
	 * it is null, as it is after the maintenance redirect.
	 */
	public static Handler xhandler;

	public static TrustManager[] wrappedTrustManagers;

	/**
	 * Used for alert dialogs, ServerError and the HTTP clients built in Auth and CallCQ.
	 */
	public Context context;

	int ping_counter;

	/**
	 * Result of the last connectToRabbitMQ; isConnected reports it only while the channel is open.
	 */
	boolean RabbitServerConnected = false;

	/**
	 * Seconds left until maintenance, taken from the MMN event's StartAfter and counted down once
	 * a second by startMaintainanceTimer; Maintainance_End takes RemoveAfter.
	 */
	public long Maintainance_Start = 0;
	public long Maintainance_End = 0;

	/**
	 * True only while 180 or fewer seconds of the maintenance countdown remain.
	 */
	public boolean showMaintainanceTimer = false;

	Timer MaintainanceTimer = new Timer();

	Timer timer;

	/**
	 * At most one buddy-request dialog is shown; a new request dismisses the one still showing.
	 */
	AlertDialog AddBuddyDialog;

	/**
	 * Seconds since the last HeartBeat event, counted by the heartbeat timer and reset by each
	 * heartbeat.
	 */
	int count1;

	/**
	 * Set to 1 by emit for any event other than "ping"; IdleRunnable resets it to 0, or
	 * disconnects if it is still 0.
	 */
	int EventCounter = 0;

	/**
	 * The handler that holds the pending IdleRunnable, kept so startIdleChecking can remove it
	 * before posting a new one.
	 */
	Handler idleHandler;

	/**
	 * Buffers of the last decrypted delivery, overwritten by onReceiveMessage for each message;
	 * GotEvent hands plainText on as the event payload.
	 */
	static byte[] keyBytes;
	static String plainText;
	static byte[] cipherData;

	boolean isAlertShown = false;

	/**
	 * Seconds counted toward the next bonus chip; reset to 0 when it reaches c.BonusIncSeconds.
	 */
	int ChipIncrement = 0;

	/**
	 * Only c is set here; mConsumer, activity and context are public fields that must be assigned
	 * before connecting.
	 */
	public ConnectionManager(C c) {
		this.c = c;
	}

	/**
	 * Reads the event name from the decrypted JSON and dispatches it. The payload passed on is the
	 * static plainText, which onReceiveMessage set to this same text just before the call. Text
	 * without the event-name key throws JSONException back to onReceiveMessage, which logs it and
	 * drops the message.
	 */
	protected void GotEvent(String data) throws JSONException {
		JSONObject jObject = new JSONObject(data);
		String event = jObject.getString(Events.EventName);
		Logger.print("<<<<<<<<< Receiving : " + data);

		EventReceived(event, plainText);
	}

	/**
	 * True only when the consumer, its channel and an open channel all exist and the last connect
	 * returned true. In any other case the stored flag is cleared, so a later check stays false
	 * until a new connect succeeds.
	 */
	public boolean isConnected() {
		boolean connected = false;
		if (mConsumer != null && mConsumer.mModel != null
				&& mConsumer.mModel.isOpen()) {
			Logger.print("isConnected : Connection is On");
			connected = RabbitServerConnected;
		}else{
			Logger.print("isConnected : Connection is Off");
			RabbitServerConnected = false;
		}

		return connected;

	}
	
	/**
	 * Formats epoch milliseconds with millisecond precision; 'Z' is a literal and the zone is
	 * forced to GMT, so the device's own time zone does not change the output. A new
	 * SimpleDateFormat is built on each call because that class is not thread-safe.
	 */
	public String getTimeStamp(long ts) {
		Date date = new Date(ts);

		DateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dateFormatted = formatter.format(date);

		return dateFormatted;
	}

	/* Checks whether mobile or wifi network is connected */
	public static boolean isNetworkAvaliable(Context context) {
		// A null context returns false. Since && binds tighter than ||, the result is true when
		// either the mobile or the Wi-Fi network reports CONNECTED; a missing NetworkInfo for a
		// type counts as not connected.
		boolean available = false;
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
					|| connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
					&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
				available = true;
			}
		}
		return available;
	}

	/*------Class Fro AsyncTask for Connecting to RabbitMQ Server-----*/
	public class AsyncClass extends AsyncTask<Void,Void,Void>
	{

		/**
		 * Runs the blocking connect off the UI thread. An exception is only logged and leaves
		 * RabbitServerConnected unchanged, so onPostExecute decides by calling isConnected.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Logger.print("Connecting through AsyncClass");
				RabbitServerConnected = mConsumer.connectToRabbitMQ();
				Logger.print("Connection : "+RabbitServerConnected);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the UI thread. On success it adds this as shutdown listener so a later drop
		 * reaches shutdownCompleted, tells the screen the queue is ready, starts the ping and idle
		 * checks and closes the loader; on failure it shows ServerError.
		 */
		@Override
		protected void onPostExecute(Void v) {
			try {
				super.onPostExecute(v);
				Logger.print("Post Execute");
				if(isConnected()){
					mConsumer.mConnection.addShutdownListener(ConnectionManager.this);
					sendMessage(ResponseCodes.CreateQueueResp, null, false);
					// After a drop that ended on a new queue, the server knows no user on it: the
					// stored user signs in again, so the screen in front goes on working.
					if (EmitManager.isReconnected) {
						EmitManager.isReconnected = false;
						EmitManager.Process(JSONCreator.SignUp(PreferenceManager.get_UserLoginType(),
								PreferenceManager.get_FbId(), null), Events.Signup_Process);
					}
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// The first ping goes out 10 s after this call and the first idle
							// check after 10 minutes.
							c.conn.startChecking();
							c.conn.startIdleChecking();
						}
					});
					
					GlobalLoader.FinishMe();
				}else{
					new ServerError(context);
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*------Class Fro AsyncTask for ReConnecting to RabbitMQ Server-----*/
	public class ReconnectAsync extends AsyncTask<Void,Void,Void>
	{

		@Override
		protected Void doInBackground(Void... arg0) {
			// Skips the connect while the connection is up. isConnected clears the flag once the
			// channel is found closed, as it is after a drop.
			if(!isConnected()){
				RabbitServerConnected = mConsumer.connectToRabbitMQ();
				Logger.print("Connection : "+RabbitServerConnected);	
			}
			return null;
		}

		/**
		 * Success mirrors AsyncClass but skips the sign-up. On failure with a stored queue name,
		 * the name is cleared and reconnect is called, which then goes through Auth for a fresh
		 * queue; if the name is already empty, ServerError is shown. A stale queue therefore gets
		 * exactly one fallback to a new one.
		 */
		@Override
		protected void onPostExecute(Void v) {
				super.onPostExecute(v);
				if(isConnected()){
					// Back on the same queue: the server still knows the user.
					EmitManager.isReconnected = false;
					mConsumer.mConnection.addShutdownListener(ConnectionManager.this);
					sendMessage(ResponseCodes.CreateQueueResp, null, false);
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							c.conn.startChecking();
							c.conn.startIdleChecking();
						}
					});
					GlobalLoader.FinishMe();
				}else{
					if(!c.RMQueueName.equals(""))
					{
						c.RMQueueName = "";
						reconnect("Reconnect ASync Qname null");
					}else{
						new ServerError(context);
					}
				}			
			
		}
	}
	
	/**
	 * Each branch is a separate if, not an else-if, so the event string is compared with every
	 * name. Most branches forward the raw JSON to xhandler under a response code; some first store
	 * parts of it in c. It runs on the consumer thread and, for "cq", on the Auth thread, so UI
	 * work goes through runOnUiThread. JSON errors propagate to the caller unless a branch catches
	 * them.
	 */
	@SuppressLint("ShowToast")
	public void EventReceived(String event, String data) throws JSONException {

		if (event.equals(Events.Signup_Process)) {			
			c.jsonData.setSignUpData(data);			
			// BonusStart, when present, becomes the starting bonus chip count before the bonus
			// timer is restarted on the UI thread.
			if(c.jsonData.getSignUpData().getJSONObject(Parameters.data).has(Parameters.BonusStart))
			{
				c.BonusChips = c.jsonData.getSignUpData().getJSONObject(Parameters.data).getLong(Parameters.BonusStart);
			}
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					startBonusTimer();					
				}
			});
			if (event.equals(Events.Signup_Process)) {
				sendMessage(ResponseCodes.SignupResp, data, true);
			}
			// A true Flag clears c.ReferrerCode.
			if(new JSONObject(data).getBoolean(Parameters.Flag)){
				c.ReferrerCode = "";
			}
		}

		if (event.equals(Events.My_Profile)) {
			sendMessage(ResponseCodes.ProfileResp, data, true);
		}

		// Stores the table list and takes viplevel from the last entry's "rltu". The list must
		// hold at least one entry; otherwise getJSONObject(-1) throws after the response has
		// already been forwarded.
		if (event.equals(Events.GetPlayingTableCategoryList)) {
			JSONObject jObject = new JSONObject(data);
			c.jsonData.TableList = jObject.getJSONArray(Parameters.data);
			sendMessage(ResponseCodes.GetAllTablesResp, data, true);
			c.viplevel = c.jsonData.TableList.getJSONObject(c.jsonData.TableList.length()-1).getInt("rltu");
		}

		if (event.equals(Events.GetTableInfo)) {
			Logger.print("GET TABLE INFO");
			
			// When a Tournament handler is registered it receives the table info too, in addition
			// to xhandler.
			if (Tournament.handler != null) {
				Message msg = new Message();
				msg.what = ResponseCodes.GetTableInfoResp;
				msg.obj = data;
				Tournament.handler.sendMessage(msg);
			}
			
			sendMessage(ResponseCodes.GetTableInfoResp, data, true);
		}
		if (event.equals(Events.TournamentChips)) {			
			sendMessage(ResponseCodes.TournamentChips, data, true);
		}
		if (event.equals(Events.LeaveTournament)) {			
			sendMessage(ResponseCodes.LeaveTournament, data, true);
		}
		if (event.equals(Events.InsertPaymentDetails)) {			
			sendMessage(ResponseCodes.AlldicePurchage, data, true);
		}
		// Reads two flags from data.Flags into c before forwarding. A missing key throws inside
		// the try, so the response is then only logged and never forwarded.
		if (event.equals(Events.PurchageDice)) {
			try {
				JSONObject obj = new JSONObject(data);
				JSONObject data1 = obj.getJSONObject(Parameters.data);
				
				c._ifgobd = data1.getJSONObject(Parameters.Flags).getInt("_ifgobd");
				c._ifgopd = data1.getJSONObject(Parameters.Flags).getInt("_ifgopd");
				sendMessage(ResponseCodes.PurchasedDice, data, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (event.equals(Events.JoinTable)) {
			sendMessage(ResponseCodes.JoinTableResp, data, true);
		}

		if (event.equals(Events.Notification)) {
			sendMessage(ResponseCodes.NotificationResp, data, true);
		}
		if (event.equals(Events.InstantStartTournament)) {
			sendMessage(ResponseCodes.InstantStartTournament, data, true);
		}

		if (event.equals(Events.GetAllThemes)) {
			JSONObject object = new JSONObject(data);
			JSONArray jarray = object.getJSONArray(Parameters.data);
			// Theme_array is rebuilt from scratch, replacing any list from an earlier response.
			c.jsonData.Theme_array = new ArrayList<Item_Theme>();
			
			for (int i = 0; i < jarray.length(); i++) 
			{
				Item_Theme item = new Item_Theme(jarray.getJSONObject(i));
				c.jsonData.Theme_array.add(item);
			}
			sendMessage(ResponseCodes.GetAllTablesResp, data, true);
		}
		
		if (event.equals(Events.ChangeTableTheme)) {
			sendMessage(ResponseCodes.ChangeTableThemeResp, data, true);
		}
		
		if (event.equals(Events.DiceStoreList)) {
			sendMessage(ResponseCodes.DiceStoreresponce, data, true);
		}

		if (event.equals(Events.LeaveTable)) {
			sendMessage(ResponseCodes.LeaveTableResp, data, true);
		}

		if (event.equals(Events.UpdateDice)) {
			sendMessage(ResponseCodes.Updatedice, data, true);
		}

		if (event.equals(Events.TurnForSelectBanker)) {
			sendMessage(ResponseCodes.TurnforselectionBancker, data, true);
		}

		if (event.equals(Events.BankerSelectionDone)) {
			sendMessage(ResponseCodes.BanckerSelectionoDdone, data, true);

		}

		if (event.equals(Events.TurnForBanker)) {
			sendMessage(ResponseCodes.BetResponce, data, true);
		}

		if (event.equals(Events.RoundTimerStart)) {
			sendMessage(ResponseCodes.RoundTimerStartResp, data, true);
		}

		if (event.equals(Events.MainRoundStarted)) {
			sendMessage(ResponseCodes.MainRoundStarted, data, true);
		}

		if (event.equals(Events.DeductBankerAccount)) {
			sendMessage(ResponseCodes.DeductBankerAccount, data, true);
		}

		if (event.equals(Events.TakeNormalTurn)) {
			sendMessage(ResponseCodes.TakeNormalTrurn, data, true);
		}

		if (event.equals(Events.CollectBootValue)) {
			sendMessage(ResponseCodes.CollectBootValueResp, data, true);
		}

		if (event.equals(Events.UserTurnStarted)) {
			sendMessage(ResponseCodes.UserTurnStartedResp, data, true);
		}

		if (event.equals(Events.TurnTimeout)) {
			sendMessage(ResponseCodes.TurnTimeoutResp, data, true);
		}

		if (event.equals(Events.TurnTaken)) {
			sendMessage(ResponseCodes.TurnTakenResp, data, true);
		}

		if (event.equals(Events.WinnerDeclared)) {
			sendMessage(ResponseCodes.WinnerDeclaredResp, data, true);
		}

		if (event.equals(Events.LooserDeclaire)) {
			sendMessage(ResponseCodes.LooserDeclaire, data, true);
		}

		if (event.equals(Events.HandleSideShowRequest)) {
			sendMessage(ResponseCodes.HandleSideShowRequestResp, data, true);
		}
		if (event.equals(Events.GetAllAvatar)) {
			JSONObject jObject = new JSONObject(data);
			// Stores the avatar array in jsonData before the screen is told.
			c.jsonData.setAvtarInfo(jObject.getJSONArray(Parameters.data));
			sendMessage(ResponseCodes.GetAllAvtarResp, data, true);
		}
		if (event.equals(Events.GetGameConfig)) {
			JSONObject j = new JSONObject(data);
			// The whole event object is stored, with its payload under Parameters.data.
			c.jsonData.setConfigData(j);
			sendMessage(ResponseCodes.GetGameConfigResp, data, true);
		}
		if (event.equals(Events.OnlinePlayers)) {
			JSONObject j = new JSONObject(data);
			// Keeps the online player count from data.ct in c before forwarding.
			c.OnlinePlayersCount = j.getJSONObject(Parameters.data).getInt(
					Parameters.ct);
			sendMessage(ResponseCodes.OnlinePlayers, data, true);
		}
		if (event.equals(Events.PurchaseAvatar)) {
			sendMessage(ResponseCodes.PurchaseAvatarResp, data, true);
		}
		if (event.equals(Events.UpdateUserAvatar)) {
			sendMessage(ResponseCodes.UpdateUserAvatarResp, data, true);
		}
		if (event.equals(Events.FetchAllGiftInfo)) {
			JSONObject GiftData = new JSONObject(data);
			// Builds the gift category list with the first entry marked selected.
			initArray(GiftData.getJSONArray(Parameters.data));
			// Kept in the event cache, where the next start reads the gifts from.
			c.mEventsDataSource.createEvent(Events.FetchAllGiftInfo, GiftData.getJSONArray(Parameters.data).toString());
			sendMessage(ResponseCodes.FetchAllGiftInfoResp, data, true);
		}
		if (event.equals(Events.FetchGiftFromUserId)) {
			sendMessage(ResponseCodes.FetchGiftFromUserIdResp, data, true);
		}
		if (event.equals(Events.BuyGiftFromStore)) {
			sendMessage(ResponseCodes.FetchGiftFromUserIdResp, data, true);
		}
		if (event.equals(Events.FindTableAndJoin)) {
			sendMessage(ResponseCodes.FindTableAndJoinResp, data, true);
		}

		if (event.equals(Events.LeaderBoard)) {
			sendMessage(ResponseCodes.LeaderBoardResp, data, true);
		}
		if (event.equals(Events.RecentFacebookFriends)) {
			sendMessage(ResponseCodes.RecentFacebookFriendsResp, data, true);
		}
		if (event.equals(Events.SendChips)) {
			sendMessage(ResponseCodes.SendChipsResp, data, true);
		}

		if (event.equals(Events.CheckForDailyBonus)) {
			sendMessage(ResponseCodes.CheckForDailyBonusResp, data, true);
		}

		if (event.equals(Events.BlockUserlist)) {
			sendMessage(ResponseCodes.BlockUserList, data, true);
		}

		if (event.equals(Events.CreatePrivateTable)) {
			sendMessage(ResponseCodes.CreatePrivateTableResp, data, true);
		}

		if (event.equals(Events.SendGiftInTable)) {
			sendMessage(ResponseCodes.SendGiftInTableResp, data, true);
		}

		if (event.equals(Events.BuyTheDealer)) {
			sendMessage(ResponseCodes.BuyTheDealerResp, data, true);
		}

		if (event.equals(Events.GiveTipToDealer)) {
			sendMessage(ResponseCodes.GiveTipToDealerResp, data, true);
		}

		if (event.equals(Events.MakeJoinTableRequest)) {
			sendMessage(ResponseCodes.MakeJoinTableRequestResp, data, true);
		}

		if (event.equals(Events.ChatOnTable)) {
			sendMessage(ResponseCodes.ChatOnTableResp, data, true);
		}

		if (event.equals(Events.GetFriendsForInviteOnTable)) {
			sendMessage(ResponseCodes.GetFriendsForInviteOnTableResp, data, true);
		}

		if (event.equals(Events.GetNotificationRequestsDetail)) {
			sendMessage(ResponseCodes.GetNotificationRequestsDetailResp, data, true);
		}

		if (event.equals(Events.GetNotificationRequestsCount)) {
			JSONObject j = new JSONObject(data);
			// Stores the server's unread count; NewNotification below raises it by one locally
			// without asking the server.
			c.NotificationCount = j.getJSONObject(Parameters.data).getInt(
					Parameters.ct);
			sendMessage(ResponseCodes.GetNotificationRequestsCountResp, data, true);
		}

		if (event.equals(Events.NewNotification)) {
			c.NotificationCount++;
			sendMessage(ResponseCodes.GetNotification, "Hello", true);
		}

		if (event.equals(Events.HandleAllRequest)) {
			sendMessage(ResponseCodes.HandleAllRequestResp, data, true);
		}

		if (event.equals(Events.FeedBack)) {
			sendMessage(ResponseCodes.FeedBackResp, data, true);
		}

		if (event.equals(Events.UpdateChips)) {
			JSONObject jObj = new JSONObject(data);
			// c.Chips takes the server's chip total from data.Chips.
			c.Chips = jObj.getJSONObject(Parameters.data).getLong(
					Parameters.Chips);
			sendMessage(ResponseCodes.UpdateChipsResp, data, true);
		}
		
		if (event.equals(Events.UnlockTournamentCheck)) {			
			sendMessage(ResponseCodes.UnlockTournamentCheck, data, true);
		}

		if (event.equals(Events.UpdateCoins)) {
			JSONObject jObj = new JSONObject(data);
			// Coins are persisted in preferences as a string, not kept in c.
			PreferenceManager.set_Coins(jObj.getJSONObject(Parameters.data)
					.getString(Parameters.Coins));
			sendMessage(ResponseCodes.UpdateCoinResp, data, true);
		}
		

		if (event.equals(Events.GetAllChatMessages)) {
			JSONObject obj = new JSONObject(data);
			JSONArray jArray = obj.getJSONArray(Parameters.data);
			// c.Texts is replaced with the chat strings, which are also cached in the event store.
			c.Texts = new String[jArray.length()];
			for (int i = 0; i < jArray.length(); i++) {
				c.Texts[i] = jArray.getString(i);
			}
			c.mEventsDataSource.createEvent(Events.GetAllChatMessages, jArray.toString());
			sendMessage(ResponseCodes.GetAllChatMessagesResp, data, true);
		}

		// Closes the loader and brings Dashboard forward with CLEAR_TOP, which removes activities
		// above it, and the EXIT extra. The current activity finishes unless it is the Dashboard
		// itself.
		if (event.equals(Events.NewConnectionCreated)) {

			try {
				GlobalLoader.FinishMe();
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Intent intent = new Intent(activity
								.getApplicationContext(), Dashboard.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("EXIT", true);
						activity.startActivity(intent);
						if (activity instanceof Dashboard != true) {
							activity.finish();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (event.equals(Events.AddBuddies)) {
			sendMessage(ResponseCodes.AddBuddiesResp, data, true);
		}

		if (event.equals(Events.ExiststanceInPrevTable)) {
			sendMessage(ResponseCodes.ExiststanceInPrevTableResp, data, true);
		}

		if (event.equals(Events.ChipStore)) {
			JSONObject jObj = new JSONObject(data);
			// The chip store JSON is kept in jsonData for the screens to read.
			c.jsonData.setChipStore(jObj);
			sendMessage(ResponseCodes.ChipStoreResp, data, true);
		}

		if (event.equals(Events.OtherPlans)) {
			c.jsonData.OtherPlans = new JSONObject(data);
			sendMessage(ResponseCodes.OtherPlansResp, data, true);
		}

		if (event.equals(Events.UpdateProfileInfo)) {
			JSONObject obj = new JSONObject(data);
			// Only a true Flag updates the name in memory and preferences and notifies the screen,
			// with no payload; a false Flag sends nothing.
			if (obj.getBoolean(Parameters.Flag)) {
				c.jsonData.userInfo.setUserName(obj.getJSONObject(
						Parameters.data).getString(Parameters.User_Name));
				PreferenceManager.setUserName(c.jsonData.userInfo.getUserName());
				sendMessage(ResponseCodes.UpdateProfileInfoResp, null, false);
			}
		}

		if (event.equals(Events.MMN)) {
			// Forwards the notice, shows its message in a dialog and restarts the countdown from
			// StartAfter, so a later MMN replaces a countdown that is already running.
			sendMessage(ResponseCodes.MMNResp, data, true);
			
			final String message = new JSONObject(data).getJSONObject(Parameters.data).getString(Parameters.Message);
			Maintainance_Start = new JSONObject(data).getJSONObject(Parameters.data).getLong("StartAfter");
			Maintainance_End = new JSONObject(data).getJSONObject(Parameters.data).getLong("RemoveAfter");
			
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AlertDialog alertDialog = new AlertDialog.Builder(context).create();
									 
										// Setting Dialog Title
										alertDialog.setTitle("Message");
					 
										// Setting Dialog Message
										alertDialog.setMessage(message);

										alertDialog.setCancelable(true);
							alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();                                                                                   
							}
							});
							alertDialog.show();  
				}});					
							
			startMaintainanceTimer();
		}

		if (event.equals(Events.PrivateChat)) {
			JSONObject obj = new JSONObject(data);
			// Appends the incoming message to c's chat list with the sender's id, name, text and
			// picture, then tells the screen.
			c.jsonData.setChatMessages(c.jsonData.addChatMessage(c.jsonData
					.getChatMessages(), obj.getJSONObject(Parameters.data)
					.getString(Parameters.Fuid), obj
					.getJSONObject(Parameters.data)
					.getString(Parameters.Fun), obj
					.getJSONObject(Parameters.data)
					.getString(Parameters.Message), obj
					.getJSONObject(Parameters.data).getString(
							Parameters.ProfilePicture)));
			sendMessage(ResponseCodes.BuddiesPrivateChatResp, data, true);
		}
		
		if (event.equals(Events.GetChatMessageCount)) {
			JSONObject j = new JSONObject(data);
			// optInt yields 0 when the count is missing, where the getInt calls elsewhere would
			// throw.
			c.MessageCount = j.getJSONObject(Parameters.data).optInt(Parameters.ct);
			sendMessage(ResponseCodes.GetMessageCountResp, data, true);
		}

		if (event.equals(Events.GetGroupwiseChatHistory)) {
			sendMessage(ResponseCodes.GetGroupwiseChatHistoryResp, data, true);
		}
		
		if (event.equals(Events.GetChatThread)) {
			sendMessage(ResponseCodes.GetChatThreadResp, data, true);
		}

		if (event.equals(Events.GetPlayingTableForUser)) {
			sendMessage(ResponseCodes.GetPlayingTableForUserResp, data, true);
		}

		if (event.equals(Events.RemoveBuddy)) {
			sendMessage(ResponseCodes.RemoveBuddyResp, data, true);
		}
		
		// Internal event that CallCQ raises with the new queue name as data. This instance becomes
		// the message handler before AsyncClass connects, and the task is started on the UI
		// thread.
		if (event.equals("cq")) {
			try{
				Logger.print("Create Queue Received");
				c.RMQueueName = data;
				mConsumer.setOnReceiveMessageHandler(this);
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						new AsyncClass().execute();
					}
				});				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (event.equals(Events.AddBuddyRequest)) {
			try {
				// Closes the loader and shows the accept/decline dialog; a payload that fails to
				// parse is only logged.
				GlobalLoader.FinishMe();
				showAddBuddyRequestDialog(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (event.equals(Events.CollectBonus)) {
			
			JSONObject obj = new JSONObject(data);
			
			// On a true Flag, chips come from data.UserChips, the running bonus count drops to 0
			// and the collected amount is kept in GetBonusChips; the screen gets UpdateChipsResp.
			if(obj.getBoolean(Parameters.Flag))
			{
				c.Chips = obj.getJSONObject(Parameters.data).getLong(Parameters.UserChips);
				c.BonusChips = 0;
				c.GetBonusChips = obj.getJSONObject(Parameters.data).getInt("bonus");
				sendMessage(ResponseCodes.UpdateChipsResp, data, true);
			}
		}
		
		if (event.equals(Events.OtherPlansService)) {			
			sendMessage(ResponseCodes.OtherPlanServiceResp, data, true);
		}
		
		if (event.equals(Events.DeleteChatMessage)) {			
			sendMessage(ResponseCodes.DeleteChatMessageResp, data, true);
		}
		if (event.equals(Events.LeaderBoardTournament)) {			
			sendMessage(ResponseCodes.LeaderBoardTournament, data, true);
		}
		if (event.equals(Events.CoinStore)) {			
			sendMessage(ResponseCodes.CoinStore, data, true);
		}
		if (event.equals(Events.UnlockTournament)) {			
			sendMessage(ResponseCodes.UnlockTournament, data, true);
		}		
		if (event.equals(Events.LeftTournament)) {
			// Goes only to the Tournament handler; nothing happens when none is registered.
			if(Tournament.handler!= null)
			{				
				Message msg = new Message();
				msg.what = ResponseCodes.LeftTournament;
				msg.obj = data;
				Tournament.handler.sendMessage(msg);
			}
		}
		
		if (event.equals(Events.TournamentTableInfo)) {
			sendMessage(ResponseCodes.TournamentTableInfo, data, true);
		}
		if (event.equals(Events.JoinTournament)) {
			
			// Sent to the Tournament handler when one is registered and to xhandler as well.
			if(Tournament.handler != null)
			{
				Message msg = new Message();
				msg.what = ResponseCodes.JoinTournament;				
				msg.obj = data;
				Tournament.handler.sendMessage(msg);
			}
			
			sendMessage(ResponseCodes.JoinTournament, data, true);
		}
		if (event.equals(Events.Winner)) {
			sendMessage(ResponseCodes.winner, data, true);
		}
		if (event.equals(Events.WonTournament)) {
			sendMessage(ResponseCodes.WonTournament, data, true);
		}
		
		if (event.equals(Events.RewardsImageAndSponsor)) {
			sendMessage(ResponseCodes.RewardsImageAndSponsor, data, true);
		}
		if (event.equals(Events.RecentFriends)) {
			sendMessage(ResponseCodes.RecentFriendsResp, data, true);
		}
		if (event.equals(Events.GetAllVipTables)) {
			sendMessage(ResponseCodes.GetAllVipTablesResp, data, true);
		}
		if (event.equals(Events.HeartBeat)) {
			// Each server heartbeat cancels the running timer and starts a new one, so the count
			// starts again from 0.
			count1 = 0;
			try{
				if(timer!=null)
				{
					timer.cancel();
					count1 = 0;
				}
				timer = new Timer();
				// Ticks every second after each heartbeat, so 33 s without one raise the alarm.
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						count1++;
						Logger.print("HHHHHHHHHHHHHH:"+count1);
						// At the 33rd tick ServerError is shown with code 1 and the timer cancels
						// itself, so the alert appears once per silence.
						if(count1 == 33)
						{
							final int no = 1;
							final String Message = "Your Internet Connection is Down please Reconnet";
							activity.runOnUiThread(new Runnable() {
								public void run() {
									new ServerError(context,no,Message);
								}
							});
							timer.cancel();
						
						}
					}
				}, 1000, 1000);
			}catch(Exception e)
			{
				e.printStackTrace();
			}		
			
		}

	}

	@Override
	public void onReceiveMessage(byte[] message) {
		// The key is the UTF-8 bytes of c.key and the IV is c.ivBytes. The body is Base64-decoded,
		// AES-decrypted and read as UTF-8 text. Any failure in decoding, decryption or JSON
		// parsing is logged, and the message is dropped.
		try {

			/*Start Decrypt Event Received from the server*/			
			
			keyBytes = c.key.getBytes("UTF-8");
			
			cipherData = AES.decrypt(c.ivBytes, keyBytes,
					Base64.decode(message, Base64.DEFAULT));
			
			plainText = new String(cipherData, "UTF-8");

			/*End Decrypt Event Received from the server*/
			
			
			GotEvent(plainText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startMaintainanceTimer ()
	{
		// Cancelling the old timer keeps a single countdown running.
		if(MaintainanceTimer != null)
		{
			MaintainanceTimer.cancel();
		}
		
		MaintainanceTimer = new Timer();
		
		MaintainanceTimer.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
			
				// At zero the task cancels itself, opens Maintenance with value 0 and finishes the
				// current screen. Clearing xhandler stops sendMessage from forwarding until a
				// screen registers again.
				if(Maintainance_Start <=0)
				{
					cancel();
					
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
								Intent intent = new Intent(activity.getApplicationContext(), Maintenance.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("value", 0);
								activity.startActivity(intent);
								activity.finish();
								xhandler = null;
						}
					});
				}
				else{
					// Example: with StartAfter 200, the first run at once leaves 199, the 20th run
					// reaches 180 and from then on each tick sends MaintainaceTimeRemaining, and
					// the 201st run sees 0 and opens Maintenance.
					Maintainance_Start --;
					showMaintainanceTimer = false;
					if(Maintainance_Start <= 180)
					{
						showMaintainanceTimer = true;
						sendMessage(ResponseCodes.MaintainaceTimeRemaining, null, false);
					}
					
				}
			}
		},0, 1000);
	}
	
	/**
	 * Splits seconds into parts and drops the hour field when it is 0. Example: 3725 gives 1 h, 2
	 * min, 5 s, so "01:02:05"; 125 gives "02:05".
	 */
	public String getDurationString(int seconds) {

		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		seconds = seconds % 60;

		if(hours == 0)
		return twoDigitString(minutes)+":"+twoDigitString(seconds);		
		else
		return twoDigitString(hours)+":"+twoDigitString(minutes)+":"+twoDigitString(seconds);		
	}

	/**
	 * Pads 0 to 9 to two digits, for example 7 to "07"; 10 and above are returned as they are.
	 */
	private String twoDigitString(int number) {
		if (number == 0) {
			return "00";
		}

		if (number / 10 == 0) {
			return "0" + number;
		}

		return String.valueOf(number);
	}

	/**
	 * Keeps the server's order and marks the first category selected; an empty array stores an
	 * empty list with nothing selected.
	 */
	public void initArray(JSONArray data) throws JSONException {
		ArrayList<Item_GiftCategories> AllGiftData = new ArrayList<Item_GiftCategories>();
		for (int i = 0; i < data.length(); i++) {
			Item_GiftCategories item = new Item_GiftCategories(data
					.getJSONObject(i));
			AllGiftData.add(item);
		}
		if(AllGiftData.size() > 0){
			AllGiftData.get(0).setSelected(true);
		}
		c.jsonData.setGift_array(AllGiftData);
	}

	public void startChecking(){
		// Replaces the shared static handler. startIdleChecking replaces it as well. The ping
		// runnable posts itself back onto whichever handler is stored at that moment, while
		// IdleRunnable stays on idleHandler.
		handler = new Handler();
		// The first ping runs after 10 s; the runnable then reposts itself every 5 s.
		handler.postDelayed(runnable, 10000);
	}
	
	/**
	 * Resets EventCounter and ManuallyClosed, so a drop after this point leads to a reconnect.
	 * Removing the pending IdleRunnable first keeps one idle check pending across repeated calls,
	 * and the first check runs after 10 minutes.
	 */
	public void startIdleChecking(){
		EventCounter = 0;
		setManuallyClosed(false);
		if(idleHandler != null)
			idleHandler.removeCallbacks(IdleRunnable);
		handler = new Handler();
		idleHandler = handler;
		handler.postDelayed(IdleRunnable, 10*60*1000);
	}
	public void setManuallyClosed(boolean flag){
		ManuallyClosed = flag;
	}
	public boolean isManuallyClosed(){
		return ManuallyClosed;
	}
	/**
	 * A stored queue name is retried through ReconnectAsync, started on the UI thread. An empty
	 * name needs a fresh Auth, which does blocking HTTP and so runs on a new thread, since Android
	 * throws NetworkOnMainThreadException for network calls on the main thread.
	 */
	public void reconnect(String CallledFrom) {
			Logger.print("Reconnect From : "+CallledFrom);
			if(c.RMQueueName.length() > 0)
			{
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						new ReconnectAsync().execute();
					}
				});
			}else{
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						Auth();						
					}
				}).start();
				
			}
	}
	
	/**
	 * Requests a bearer token for device type android, sending the stored queue name in
	 * XBearerQueue when there is one. The first XBearer response header goes to CallCQ; protocol
	 * and IO errors are only logged, with no retry.
	 */
	protected void Auth() {

		String URL = c.ConnectionURL + "/" + Parameters.Auth + "?"
				+ Parameters.Device_Type + "=" + "android";

		Logger.print("URL " + URL);

		HttpParams httpParameters = new BasicHttpParams();
		HttpClient httpclient = new MyHttpClient(httpParameters, context);
		httpclient.getParams().setParameter("http.protocol.version",
				HttpVersion.HTTP_1_1);
		HttpGet httpget = new HttpGet(URL);

		if (c.RMQueueName != "") {
			httpget.setHeader(Parameters.XBearerQueue, c.RMQueueName);
			Logger.print("Sending X-bearer Queue: " + c.RMQueueName);
		}

		String x_bearer;

		try {
			HttpResponse httpResponse = httpclient.execute(httpget);

			x_bearer = httpResponse.getHeaders(Parameters.XBearer)[0]
					.getValue().toString();

			Logger.print("X-Bearer received");

			// Send CQ
			CallCQ(x_bearer);

		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Tells the screen a consumer is being created, then sends the token in altered form to the
	 * create-queue URL. The response body supplies the config, and the decrypted XSessionId header
	 * supplies the queue name as "sid". The name is stored and the internal "cq" event fired. Any
	 * failure is only logged, and no connection follows.
	 */
	private void CallCQ(String token) {
		sendMessage(ResponseCodes.CreateConsumer, "", false);

		String xbearer_token = "";

		// Each token character is followed by a random character of the same token, doubling the
		// length. Example: token "abc" can give "acbbca", with a, b, c at positions 0, 2 and 4.
		// NO_WRAP keeps the Base64 header on one line.
		for (int i = 0; i < token.length(); i++) {
			xbearer_token = xbearer_token + token.charAt(i)
					+ token.charAt(new Random().nextInt(token.length()));
		}

		xbearer_token = Base64.encodeToString(xbearer_token.getBytes(),
				Base64.NO_WRAP);
		Logger.print("Encrypted X-bearer ready");
		HttpParams httpParameters = new BasicHttpParams();
		HttpClient httpclient = new MyHttpClient(httpParameters, context);
		httpclient.getParams().setParameter("http.protocol.version",
				HttpVersion.HTTP_1_1);

		String url = c.ConnectionURL + "/" + Parameters.CreateQueue;
		Logger.print("Create Queue URL : " + url);
		HttpGet httpget = new HttpGet(URI.create(url));

		httpget.setHeader(Parameters.XBearer, xbearer_token);

		Logger.print("Sending X-bearer");
		try {
			Logger.print("Executing HttpGet");
			HttpResponse httpResponse = httpclient.execute(httpget);
			JSONObject receiveObject1;
			receiveObject1 = c.parseResponse(httpResponse.getEntity()
					.getContent());
			
			setConfig(receiveObject1);
			
			String SessionId = httpResponse
					.getHeaders(Parameters.XSessionId)[0].getValue().toString();

			String QName = new JSONObject(c.decrypt(SessionId)).getString("sid");

			Logger.print("QName : " + QName);
			c.RMQueueName = QName;
			EventReceived("cq", QName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decrypts the response body's JSON text, takes its config object and stores it under
	 * Parameters.data, as the GetGameConfig event stores its data.
	 */
	private void setConfig(JSONObject receiveObject1) throws Exception{
		JSONObject config = new JSONObject(c.decrypt(receiveObject1.toString()));
		 JSONObject data = new JSONObject();
		 data = config.getJSONObject(Parameters.config);
		 JSONObject config1 = new JSONObject();
		 
		 config1.put(Parameters.data, data);
		 
			c.jsonData.setConfigData(config1);
	}

	/* Disconnects when no event was emitted during the idle period */
	public Runnable IdleRunnable = new Runnable() {
		
		// When connected with an event emitted since the last check, it resets the counter and
		// checks again in 10 minutes. When idle or already disconnected, it closes the loader and
		// disconnects. ManuallyClosed is set first so that shutdownCompleted shows the idle notice
		// instead of reconnecting.
		@Override
		public void run() {
			if(isConnected())
			{
				if(EventCounter == 1)
				{
					setManuallyClosed(false);
					EventCounter=0;
					idleHandler.postDelayed(this, 600000);
				}else{
					handler.removeCallbacks(this);
					GlobalLoader.FinishMe();
					setManuallyClosed(true);
					disconnect();		
				}
			}else{
				handler.removeCallbacks(this);
				GlobalLoader.FinishMe();
				setManuallyClosed(true);
				disconnect();
			}
		}
	};
	
	public Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			// Sends an empty heartbeat every 5 s while posted; a failed publish removes it from
			// handler.
			emit("ping", "", true);
			ping_counter++;

			handler.postDelayed(this, 5000);
		}
	};
	
	/**
	 * Screens register their handler here; sendMessage forwards to whichever was set last.
	 */
	public static void setHandler(Handler handler) {
		xhandler = handler;
	}

	public static Handler getHandler() {
		return xhandler;
	}

	/**
	 * Only args is published; the event name just picks the route. "ping" goes to the heartbeat
	 * key and leaves EventCounter alone, so pings alone do not keep the idle check from
	 * disconnecting. Every other event sets EventCounter and goes to the request key.
	 */
	public void emit(String event, String args, boolean isCreateQueue) {
		try {			
			if(event.equals("ping"))
			{
				new sendPing().execute(args);
			}else
			{
				EventCounter = 1;
			new send().execute(args);
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * With hasObject false, msg.obj stays null whatever object holds.
	 */
	public void sendMessage(int Response, String object, boolean hasObject) {
		if (xhandler != null) {
			Message msg = new Message();
			msg.what = Response;
			if (hasObject) {
				msg.obj = object;
			}
			xhandler.sendMessage(msg);
		}
	}

	/**
	 * Closing the connection fires shutdownCompleted. Callers that want no reconnect must set
	 * ManuallyClosed before calling this, as IdleRunnable does. Errors such as an already closed
	 * connection are logged.
	 */
	public void disconnect() {
		try {
			
			if(BonusHandler!=null && bonusrunnable != null)
			BonusHandler.removeCallbacks(bonusrunnable);
			// No heartbeat is awaited once the client closes the connection itself.
			if(timer!=null)
			timer.cancel();
			
			mConsumer.mConnection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins the arguments and publishes them on exchange c.RMQPlayEx with routing key
	 * Request.<queue>, as bytes in the platform default charset. On failure it reconnects unless
	 * the close was manual and stops the ping loop, which a successful AsyncClass or
	 * ReconnectAsync starts again.
	 */
	private class send extends AsyncTask<String, Void, Void> {
		protected Void doInBackground(String... Message) {
			try {
				Channel channel = c.conn.mConsumer.mModel;
				String tempstr = "";
				for (int i = 0; i < Message.length; i++) {
					tempstr += Message[i];
				}

				channel.basicPublish(c.RMQPlayEx, Events.Request + "."
						+ c.RMQueueName, null, tempstr.toString()
						.getBytes());

			} catch (Exception e) {
				e.printStackTrace();
				try {
					if(!isManuallyClosed())
					reconnect("Send General Event");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				handler.removeCallbacks(runnable);
			}
			return null;
		}
	}

	/**
	 * Same as send, but uses routing key HeartBeat.<queue> and does not touch EventCounter.
	 */
	public class sendPing extends AsyncTask<String, Void, Void> {
		protected Void doInBackground(String... Message) {
			try {
				Channel channel = c.conn.mConsumer.mModel;
				String tempstr = "";
				for (int i = 0; i < Message.length; i++) {
					tempstr += Message[i];
				}
				channel.basicPublish(c.RMQPlayEx, Events.HeartBeat + "."
						+ c.RMQueueName, null, tempstr.toString()
						.getBytes());
			} catch (Exception e) {
				
				e.printStackTrace();
				try {
					if(!isManuallyClosed())
						reconnect("Send Ping Event");
				} catch (Exception e1) {					
					e1.printStackTrace();
				}
				handler.removeCallbacks(runnable);
			}
			return null;
		}
	}

	/**
	 * The request JSON is parsed on the calling thread, so malformed data throws to EventReceived
	 * before any dialog is built.
	 */
	private void showAddBuddyRequestDialog(String data) throws JSONException {

		if (AddBuddyDialog != null && AddBuddyDialog.isShowing()) {
			AddBuddyDialog.dismiss();
		}

		final JSONObject jObject = new JSONObject(data);

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {

					String message = jObject.getJSONObject(Parameters.data)
							.getString(Parameters.User_Name)
							+ " wants to be friend of you. \nWould you like to be?";

					AddBuddyDialog = new AlertDialog.Builder(context).create();
					AddBuddyDialog.setTitle("Buddy Request");
					AddBuddyDialog.setMessage(message);
					AddBuddyDialog.setCancelable(false);
					// Accept and Decline both send HandleAllRequest with the request id, sender id
					// and user name; Accepted is 1 or 0. Errors while building the reply are
					// swallowed.
					AddBuddyDialog.setButton("Accept",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
									try {

										JSONObject jObj = new JSONObject();
										jObj.put(
												Parameters._id,
												jObject.getJSONObject(
														Parameters.data)
														.getString(
																Parameters._id));
										jObj
												.put(
														Parameters.SenderId,
														jObject
																.getJSONObject(
																		Parameters.data)
																.getString(
																		Parameters.SenderId));
										jObj
												.put(
														Parameters.User_Name,
														jObject
																.getJSONObject(
																		Parameters.data)
																.getString(
																		Parameters.User_Name));
										jObj.put(Parameters.Accepted, 1);
										EmitManager
												.Process(
														jObj,
														Events.HandleAllRequest);
									} catch (Exception e) {
									}

								}

							});
					AddBuddyDialog.setButton2("Decline",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
									try {

										JSONObject jObj = new JSONObject();
										jObj.put(
												Parameters._id,
												jObject.getJSONObject(
														Parameters.data)
														.getString(
																Parameters._id));
										jObj
												.put(
														Parameters.SenderId,
														jObject
																.getJSONObject(
																		Parameters.data)
																.getString(
																		Parameters.SenderId));
										jObj
												.put(
														Parameters.User_Name,
														jObject
																.getJSONObject(
																		Parameters.data)
																.getString(
																		Parameters.User_Name));
										jObj.put(Parameters.Accepted, 0);
										EmitManager
												.Process(
														jObj,
														Events.HandleAllRequest);
									} catch (Exception e) {
									}
								}
							});
					AddBuddyDialog.show();
				} catch (Exception e) {
				}
			}
		});

	}

	
	/**
	 * Ticks once a second. Below MaxBonusChips, every BonusIncSeconds ticks add one chip. Example:
	 * BonusIncSeconds 60 gives a maximum of 240, reached after 4 hours. The screen gets
	 * UpdateBonusChips on every tick, even when the count no longer grows.
	 */
	public Runnable bonusrunnable = new Runnable() {			
			@Override
			public void run() {					
				if(c.BonusChips < c.MaxBonusChips)
				{
					isAlertShown= false;
					
					ChipIncrement++;
					
					if(ChipIncrement == c.BonusIncSeconds)
					{
						ChipIncrement = 0;
						c.BonusChips++;
					}			
				}
				
				if (xhandler != null) {
					Message msg = new Message();
					msg.what = ResponseCodes.UpdateBonusChips;
					xhandler.sendMessage(msg);
				}
				
				BonusHandler.postDelayed(this, 1000);
			}
		};
		
		/**
		 * Removes any pending tick, so a single bonus loop runs. The first tick is posted with
		 * delay 0, but it runs only after this UI-thread task ends, by which time MaxBonusChips is
		 * set. BonusIncSeconds must be nonzero, or the division throws ArithmeticException.
		 */
		public void startBonusTimer(){						
			if(BonusHandler!=null && bonusrunnable != null)
			BonusHandler.removeCallbacks(bonusrunnable);				
			BonusHandler = new Handler();	
			ChipIncrement = 0;
			BonusHandler.postDelayed(bonusrunnable, 0);
			c.MaxBonusChips = (4*60*60)/c.BonusIncSeconds ;
		}

		/**
		 * An unexpected close marks isReconnected, so that if a new queue is needed, AsyncClass
		 * signs the user in again; reconnect is then called. A manual close leads away from the
		 * game instead.
		 */
		@Override
		public void shutdownCompleted(ShutdownSignalException cause) {
			Log.e("Connection", "Disconnected");
			
			if(!isManuallyClosed())
			{				
				EmitManager.isReconnected = true;
				reconnect("shutDown Listener");
			}
			else{
				
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Outside Dashboard, the app returns there with the ShowError extra and
						// the current screen finishes; on Dashboard, the idle message is shown at
						// once through ServerError.
						if(activity instanceof Dashboard != true)
						{
							Intent intent = new Intent(activity.getApplicationContext(),Dashboard.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("ShowError", true);
							activity.startActivity(intent);
							activity.finish();
						}else{
							String Message = "Your connection has expired as you were idle since long time. Try to connect it again";
							new ServerError(context,Message);
						}						
					}
				});			
					
						
												
			}
		}
}
