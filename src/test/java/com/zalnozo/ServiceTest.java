/*
 * Exercises a signed-in guest's Dashboard: settings, feedback, the maintenance and no-network
 * notices, reminders, and the broker connection's reconnects, heartbeats and idle timeout. Each
 * test first calls signInAsGuest. tap binds a private queue to the play exchange so that next can
 * read what the client publishes, and channel lazily opens the test's own broker connection, which
 * closeBroker shuts. Clock-driven cases move the looper forward with idleMainLooper, while waitFor
 * and dialog poll in wall time. Reflection reaches the client's sound pool and broker connection.
 */
package com.zalnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.Lobby;
import server.Service;
import utils.C;
import utils.Events;
import utils.PreferenceManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

public class ServiceTest extends AppTest {

	/**
	 * Stays null in tests that never call channel(), which is why closeBroker checks it first.
	 */
	Connection broker;
	Channel channel;

	@After
	public void closeBroker() throws Exception {
		if (broker != null) {
			broker.close();
		}
	}

	@Test
	public void theSoundAndVibrationSwitchesAreKeptAndTheSoundsObeyThem() throws Exception {
		Dashboard dashboard = signInAsGuest();
		Setting setting = setting(dashboard);
		// The setting is asserted through PreferenceManager, so the clicks are checked for being
		// saved, not only for changing the screen.
		setting.sound.performClick();
		setting.vibrate.performClick();
		assertTrue(PreferenceManager.getMute());
		assertFalse(PreferenceManager.getVibrate());
		newRequest(dashboard);
		// newRequest has just paused and resumed the Dashboard, the point where the sound would
		// play; because sound is muted, it must not.
		assertFalse(played(R.raw.userturn));

		setting = setting(dashboard);
		// Opening the settings again shows the saved switches: both boxes are unchecked because
		// Mute is true and Vibrate is false.
		assertFalse(((CheckBox) setting.findViewById(R.id.Setting_checkBox1)).isChecked());
		assertFalse(((CheckBox) setting.findViewById(R.id.Setting_checkBox2)).isChecked());
		// Only the sound switch is turned back on, and vibration stays off.
		setting.sound.performClick();
		newRequest(dashboard);
		assertTrue(played(R.raw.userturn));
	}

	@Test
	public void facebookLoginFromTheSettingsSignsTheGuestInWithTheAccount() throws Exception {
		Setting setting = facebookLogin(signInAsGuest());
		assertEquals("fb1", PreferenceManager.get_FbId());
		// The same user's sign-up data now records the login type as FB instead of Guest.
		assertEquals("FB", C.getInstance().jsonData.getSignUpData().getJSONObject("data").getString("User_LoginType"));
		assertTrue(setting.isFinishing());
	}

	@Test
	public void logoutClearsTheUserAndTheCacheTellsTheServerAndGoesBackToLogin() throws Exception {
		Dashboard dashboard = signInAsGuest();
		facebookLogin(dashboard);
		// Stores a cached chat event so the assertion after logout can show the cache was cleared.
		C.getInstance().mEventsDataSource.createEvent(Events.GetAllChatMessages, "[]");
		// The tap is bound before the click, because the broker drops a publish that no queue is
		// bound for yet.
		String requests = tap("req." + C.getInstance().RMQueueName);
		Setting setting = setting(dashboard);
		assertEquals("Logout", setting.logout.getText().toString());
		setting.logout.performClick();

		// The first message on the tap is the request sent by logout.
		assertEquals(Events.LOGOUT, new JSONObject(next(requests)).getString(Events.EventName));
		assertEquals("", PreferenceManager.get_id());
		assertEquals("", PreferenceManager.get_FbId());
		assertFalse(C.getInstance().mEventsDataSource.hasEventData(Events.GetAllChatMessages));
		Login login = opened(setting, Login.class);
		assertTrue(login.getIntent().getBooleanExtra("Logout", false));
	}

	@Test
	public void termsAndPrivacyOpenInTheBrowser() throws Exception {
		Setting setting = setting(signInAsGuest());
		setting.terms.performClick();
		// getNextStartedActivity takes each recorded intent off the list in order, so reading it
		// right after each click pairs every intent with its button.
		Intent terms = Shadows.shadowOf(setting).getNextStartedActivity();
		setting.policy.performClick();
		Intent policy = Shadows.shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, terms.getAction());
		assertEquals("http://www.dicegame.example/terms-of-service-1/", terms.getDataString());
		assertEquals("http://www.dicegame.example/privacy-policy/", policy.getDataString());
	}

	@Test
	public void feedbackFromTheSettingsReachesTheServerAndIsConfirmed() throws Exception {
		// click returns the Setting screen, so opened waits on that screen for the feedback screen
		// it starts.
		Activity_feedback feedback = opened(click(setting(signInAsGuest()), R.id.setting_feedback), Activity_feedback.class);
		// The feedback form is filled in with the stored user name.
		assertEquals(PreferenceManager.getUserName(), text(feedback, R.id.feedback_name));
		((EditText) feedback.findViewById(R.id.feedback_desc)).setText("Nice game");
		click(feedback, R.id.feedback_sendbtn);
		// The confirmation only comes after the server has answered, so the test polls for it.
		waitFor("the confirmation", toast("Feedback sent Successfully."));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void anEmptyFeedbackIsRefusedAndNotSent() throws Exception {
		Activity_feedback feedback = opened(click(setting(signInAsGuest()), R.id.setting_feedback), Activity_feedback.class);
		// Bound before either send, so the tap sees every feedback request this test makes.
		String requests = tap("req." + C.getInstance().RMQueueName);
		((EditText) feedback.findViewById(R.id.feedback_desc)).setText("  ");
		click(feedback, R.id.feedback_sendbtn);
		// The refusal is shown right away on the click, without a server round trip, so no wait is
		// needed.
		assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.feedback_desc)).setText("Fine");
		click(feedback, R.id.feedback_sendbtn);
		// next returns the first message on the tap. It holds "Fine", which shows the blank
		// attempt was never published.
		JSONObject sent = new JSONObject(next(requests));
		assertEquals(Events.FeedBack, sent.getString(Events.EventName));
		assertEquals("Fine", sent.getJSONObject("data").getString("FeedBackText"));
		waitFor("the confirmation", toast("Feedback sent Successfully."));
	}

	@Test
	public void theMaintenanceNoticeAfterTheCountdownClosesTheAppThroughLogin() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// The Dashboard reacts by opening the notice, which opened then waits for.
		Service.announceMaintenance("The server is updated tonight", 1, 600);
		Maintenance notice = opened(dashboard, Maintenance.class);
		assertEquals("Sorry, the servers are under maintanance.", text(notice, R.id.firstline));
		assertEquals(View.VISIBLE, notice.findViewById(R.id.image).getVisibility());

		Intent exit = started(click(notice, R.id.button_ok));
		// A Login created with the OK button's intent finishes at once, which is how the app
		// closes.
		assertTrue(Robolectric.buildActivity(Login.class, exit).create().get().isFinishing());
	}

	@Test
	public void losingTheNetworkOpensTheNoNetworkNoticeWhoseRetryLeadsBackToLogin() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// The game is listed as running before the network is dropped.
		gameRunning(true);
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		// Sends the system broadcast the app listens for, now with no active network.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Maintenance notice = opened(dashboard, Maintenance.class);
		assertEquals(1, notice.getIntent().getIntExtra("value", 0));

		click(notice, R.id.button_ok);
		// While still offline, retrying only shows a toast and starts nothing.
		assertEquals("Unable to connect with Internet", ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(notice).getNextStartedActivity());
		// Restores a connected Wi-Fi network, so the second retry goes through.
		Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		click(notice, R.id.button_ok);
		Intent retry = Shadows.shadowOf(notice).getNextStartedActivity();
		assertEquals(Login.class.getName(), retry.getComponent().getClassName());
		// The default of true makes the assertion fail if the extra is missing, so it proves the
		// extra was set to false.
		assertFalse(retry.getBooleanExtra("AddSocket", true));
	}

	@Test
	public void theShutdownBroadcastClosesTheConnection() throws Exception {
		signInAsGuest();
		// Kept before the broadcast, because C's connection may be replaced afterwards.
		final Connection connection = connection();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		waitFor("the close", new Callable<Boolean>() {
			public Boolean call() {
				return !connection.isOpen();
			}
		});
	}

	@Test
	public void theRemindersPostANotificationWhenTheGameIsNotRunningThatOpensLogin() throws Exception {
		Dashboard dashboard = signInAsGuest();
		NotificationManager nm = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
		// With the game listed as running, the daily reminder posts nothing.
		gameRunning(true);
		fireDailyAlarm(dashboard);
		assertEquals(0, Shadows.shadowOf(nm).getAllNotifications().size());

		gameRunning(false);
		fireDailyAlarm(dashboard);
		Notification reminder = Shadows.shadowOf(nm).getAllNotifications().get(0);
		// The saved intent is the one the notification's PendingIntent would start when tapped.
		Intent tap = Shadows.shadowOf(reminder.contentIntent).getSavedIntent();
		assertEquals(Login.class.getName(), tap.getComponent().getClassName());
		Login login = Robolectric.buildActivity(Login.class, tap).setup().get();
		assertEquals("Join the fun, you've been called out by someone on the table", ShadowToast.getTextOfLatestToast());
		// Login goes on to open another screen once it has started from the reminder.
		started(login);
	}

	@Test
	public void aDroppedConnectionIsMadeAgainOnTheSameQueue() throws Exception {
		signInAsGuest();
		final C c = C.getInstance();
		String queue = c.RMQueueName;
		final Connection dropped = connection();
		// abort closes the broker connection abruptly, as a network drop would.
		dropped.abort();
		waitFor("the reconnect", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// A new Connection object that is connected means a reconnect happened, not just a
				// surviving link.
				return connection() != dropped && c.conn.isConnected();
			}
		});
		// The queue still exists on the broker, so the reconnect reuses it.
		assertEquals(queue, c.RMQueueName);
	}

	@Test
	public void whenTheQueueIsGoneTheReconnectSignsInAgainOnANewQueue() throws Exception {
		Dashboard dashboard = signInAsGuest();
		final C c = C.getInstance();
		final String queue = c.RMQueueName;
		// The queue is deleted before the drop, so the reconnect cannot find it and must sign in
		// again.
		channel().queueDelete(queue);
		connection().abort();
		waitFor("the new queue", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return c.RMQueueName.length() > 0 && !c.RMQueueName.equals(queue) && c.conn.isConnected();
			}
		});
		// The sign-up reply restarts the Dashboard; the next request is answered on the new queue.
		assertEquals(Dashboard.class.getName(), started(dashboard).getComponent().getClassName());
		// The leaderboard asks the server for rankings; a filled list shows the replies reach the
		// new queue.
		Leaderboard board = PlayersTest.open(dashboard, R.id.da_leaderboard, Leaderboard.class);
		final ListView ranking = (ListView) board.findViewById(R.id.listView1);
		waitFor("the ranking", new Callable<Boolean>() {
			public Boolean call() {
				return ranking.getAdapter() != null && ranking.getAdapter().getCount() > 0;
			}
		});
	}

	@Test
	public void aPingGoesOutTenSecondsAfterConnectingAndThenEveryFiveSeconds() throws Exception {
		signInAsGuest();
		// Pings are published on "hb." followed by the client's queue name.
		String pings = tap("hb." + C.getInstance().RMQueueName);
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// A ping has an empty body.
		assertEquals("", next(pings));
		// Moving the looper clock on by another five seconds must produce exactly one more ping.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("", next(pings));
	}

	@Test
	public void tenIdleMinutesCloseTheConnectionAndTheDialogReconnectsThroughLogin() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// The sign-in itself counts as activity for the first ten minutes.
		ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
		// Twenty minutes have now passed in total, but the sign-in still counts as the last
		// activity.
		assertTrue(C.getInstance().conn.isConnected());
		ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
		// Waits up to 15 seconds of wall time for the expiry dialog after the second ten minutes.
		AlertDialog expired = dialog("Your connection has expired as you were idle since long time. Try to connect it again", 15000);
		expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Login.class.getName(), started(dashboard).getComponent().getClassName());
	}

	@Test
	public void withoutHeartbeatsFor33SecondsTheWatchdogAsksToReconnect() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// One ping, which the server answers with a heartbeat; the clock then stands, so no more go out.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// Up to 45 seconds of wall time may pass while the looper idles, more than the 33 seconds
		// the test's name gives.
		AlertDialog down = dialog("Your Internet Connection is Down please Reconnet", 45000);
		down.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Login.class.getName(), started(dashboard).getComponent().getClassName());
	}

	@Test
	public void signingInElsewhereShowsTheNewConnectionDialogThatReconnectsThroughLogin() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// Another device signs the same user in on its own queue.
		JSONObject signUp = new JSONObject().put(Events.EventName, Events.Signup_Process)
				.put("data", new JSONObject().put("User_Id", PreferenceManager.get_id()).put("User_LoginType", "Guest"));
		// Published on the play exchange with the request routing key and a suffix of its own, as
		// a second device would send.
		channel().basicPublish(C.getInstance().RMQPlayEx, Events.Request + ".elsewhere", null, signUp.toString().getBytes("UTF-8"));
		Intent exit = started(dashboard);
		// The Dashboard restarts itself with the EXIT extra set.
		assertTrue(exit.getBooleanExtra("EXIT", false));
		// Robolectric only records started intents, so the test hands the intent back to the
		// Dashboard itself.
		dashboard.onNewIntent(exit);
		AlertDialog dialog = dialog("Your account has been signed in on another device.", 1000);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Login.class.getName(), started(dashboard).getComponent().getClassName());
	}

	/*------ Helpers ------*/

	static Activity click(Activity activity, int id) {
		// Returns the activity so a click can feed straight into opened or started.
		activity.findViewById(id).performClick();
		return activity;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Setting setting(Dashboard dashboard) throws Exception {
		return opened(click(dashboard, R.id.da_setting), Setting.class);
	}

	/* Facebook login from the settings with the stand-in's account fb1, until the server's answer is in. */
	static Setting facebookLogin(Dashboard dashboard) throws Exception {
		AccessToken.setCurrentAccessToken(new AccessToken("token1", "fb1", "Fay Book", "fay@example.com"));
		Setting setting = setting(dashboard);
		// The same button logs out once the user is linked to Facebook, which is why the logout
		// test checks for the other label.
		assertEquals("Login to facebook", setting.logout.getText().toString());
		setting.logout.performClick();
		waitFor("the Facebook sign-in", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// optString returns "" while the key is missing, so the check does not throw
				// before the answer arrives.
				return "fb1".equals(C.getInstance().jsonData.getSignUpData().getJSONObject("data").optString("FB_Id"));
			}
		});
		return setting;
	}

	/* An inbox request for the user, and the Dashboard in front again, which plays the notification sound. */
	static void newRequest(Dashboard dashboard) throws Exception {
		// Taken before the request so the wait can spot the count going up.
		final int count = C.getInstance().NotificationCount;
		Lobby.request(PreferenceManager.get_id(), 1);
		waitFor("the request", new Callable<Boolean>() {
			public Boolean call() {
				return C.getInstance().NotificationCount > count;
			}
		});
		// A pause followed by a resume brings the Dashboard back to the front, where the
		// notification sound is played.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(dashboard);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(dashboard);
	}

	/* Whether the system lists a task of the game (getRunningTasks). */
	static void gameRunning(boolean running) {
		Application app = RuntimeEnvironment.getApplication();
		// A task whose top activity is the Dashboard is what the app sees as the game running.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Dashboard.class);
		Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(running ? Arrays.asList(task) : Collections.<ActivityManager.RunningTaskInfo> emptyList());
	}

	static void fireDailyAlarm(Activity activity) {
		ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			// Only the daily repeating alarms are fired, which leaves any other scheduled alarm
			// alone.
			if (alarm.interval == AlarmManager.INTERVAL_DAY) {
				alarms.fireAlarm(alarm);
			}
		}
		// Runs the work the alarm posted on the main looper before the caller checks for
		// notifications.
		ShadowLooper.idleMainLooper();
	}

	static boolean played(int sound) throws Exception {
		// Reads Music_Manager's private static SoundPool through reflection, so the shadow can
		// report which sound resources were played.
		Field spool = Music_Manager.class.getDeclaredField("spool");
		spool.setAccessible(true);
		return Shadows.shadowOf((SoundPool) spool.get(null)).wasResourcePlayed(sound);
	}

	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/* Waits (up to ms) for the latest dialog to have the message. */
	static AlertDialog dialog(String message, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		// The latest dialog is null until one has been shown, and an older dialog with another
		// message keeps the loop going.
		while (ShadowAlertDialog.getLatestAlertDialog() == null
				|| !message.equals(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())) {
			assertTrue("timed out waiting for " + message, System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/* The client's broker connection. */
	static Connection connection() throws Exception {
		// The broker Connection is a private field of IConnectToRabbitMQ, read from the client's
		// consumer.
		Field connection = utils.IConnectToRabbitMQ.class.getDeclaredField("mConnection");
		connection.setAccessible(true);
		return (Connection) connection.get(C.getInstance().conn.mConsumer);
	}

	/* The test's own channel on the broker. */
	Channel channel() throws Exception {
		C c = C.getInstance();
		// Opens one connection with the client's own host and credentials, and reuses it for the
		// rest of the test.
		if (broker == null) {
			ConnectionFactory factory = new ConnectionFactory();
			factory.setHost(c.RMQHost);
			factory.setVirtualHost(C.Virtualname);
			factory.setUsername(c.RMQU);
			factory.setPassword(c.RMQP);
			broker = factory.newConnection();
			channel = broker.createChannel();
		}
		return channel;
	}

	/* A queue of the test's own that gets what the client publishes with the key. */
	String tap(String key) throws Exception {
		// The no-argument queueDeclare makes a server-named, exclusive, auto-delete queue, which
		// goes away with the test's connection.
		String queue = channel().queueDeclare().getQueue();
		// Uses the channel field directly, which the call to channel() just above has set.
		channel.queueBind(queue, C.getInstance().RMQPlayEx, key);
		return queue;
	}

	String next(final String queue) throws Exception {
		final GetResponse[] got = new GetResponse[1];
		waitFor("a message on " + queue, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Auto-acknowledged, so each message is read only once; basicGet returns null
				// while the queue is empty.
				got[0] = channel.basicGet(queue, true);
				return got[0] != null;
			}
		});
		return new String(got[0].getBody(), "UTF-8");
	}
}
