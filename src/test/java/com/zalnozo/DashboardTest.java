/*
 * Drives the Dashboard under Robolectric against the game server the tests run, and checks what
 * each lobby feature shows, stores or opens. Small helpers click views, read and press the latest
 * alert dialog, bring the Dashboard back to the front, start the program again through Login, and
 * seat the user at a table. Each click or press is followed by idling the main looper, so work the
 * click posts runs before the asserts. Server replies are not in place at once, so tests that
 * depend on them poll with waitFor rather than asserting straight away.
 */
package com.zalnozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import server.Lobby;
import server.Service;
import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.NotifyUser;
import utils.Parameters;
import utils.PreferenceManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.chartboost.sdk.Chartboost;
import com.facebook.AccessToken;

public class DashboardTest extends AppTest {

	/**
	 * Clicks the view, then idles the main looper so handlers and dialogs the click posts have run
	 * when the caller asserts.
	 */
	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Message of the most recently shown alert dialog, so a dialog must have been shown first; the
	 * previous-table test checks for null before calling this.
	 */
	static String dialogText() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Takes AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE, runs that button's listener on the
	 * latest dialog, then idles the looper so what the listener posts has run.
	 */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/* The Dashboard in front again, as after a screen over it closes. */
	static void back(Dashboard dashboard) {
		// Pause, then resume: the lifecycle of a return to the front. Resume-time work, such as
		// showing a pending kick notice or asking for a rewarded video, runs here, and idling lets
		// its posts finish.
		dashboard.onPause();
		dashboard.onResume();
		ShadowLooper.idleMainLooper();
	}

	/* The next start of the program: the user of the last one is signed in again. */
	Dashboard restart() throws Exception {
		// The connection is closed first, so the Login built next signs in over a new one, as a
		// new start would; the Dashboard that Login opens is returned.
		closeConnection();
		return opened(Robolectric.buildActivity(Login.class).setup().get(), Dashboard.class);
	}

	/*
	 * Play Now, then the request the table's first frame sends: the user sits at a table. Gives the
	 * table's screen as the FTAJ reply asks for it.
	 */
	static Intent seat(Dashboard dashboard) throws Exception {
		click(dashboard, R.id.da_play_now);
		// The first started intent is the table's, carrying its event name and data; passing them
		// to EmitManager.Process sends that request as the table's first frame would, without
		// building the table.
		Intent table = started(dashboard);
		EmitManager.Process(new JSONObject(table.getStringExtra(Parameters.data)), table.getStringExtra(Events.EventName));
		// The table info is stored only once the reply has been handled, and only then is the next
		// started intent, the table screen the reply asks for, read.
		waitFor("the table info", new Callable<Boolean>() {
			public Boolean call() {
				return C.getInstance().jsonData.getTableInfo() != null;
			}
		});
		return started(dashboard);
	}

	static void waitForCache() throws Exception {
		// Both events must be in the cache; one cached event alone does not end the wait.
		waitFor("the cached texts and gifts", new Callable<Boolean>() {
			public Boolean call() {
				C c = C.getInstance();
				return c.mEventsDataSource.hasEventData(Events.GetAllChatMessages)
						&& c.mEventsDataSource.hasEventData(Events.FetchAllGiftInfo);
			}
		});
	}

	static void waitForText(final TextView view, final String text) throws Exception {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				// The view must be visible as well as show the text, so a hidden view that already
				// holds the text does not pass.
				return view.getVisibility() == View.VISIBLE && view.getText().toString().equals(text);
			}
		});
	}

	@Test
	public void chatTextsAndGiftsComeFromTheStandInThenFromTheCache() throws Exception {
		signInAsGuest();
		waitForCache();
		C c = C.getInstance();
		// The server sends seven quick chat texts; index 1 is the second of them.
		assertEquals("Good luck!", c.Texts[1]);
		assertEquals("Drinks", c.jsonData.getGift_array().get(0).getCategoryName());
		// Overwrites the cached chat texts with a one-item array, so the next start shows whether
		// the texts come from the cache instead of the server.
		c.mEventsDataSource.createEvent(Events.GetAllChatMessages, "[\"Cached hello\"]");

		restart();
		// A fixed pause and then idling give the cache load time to finish; no condition is polled
		// here.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new String[] { "Cached hello" }, C.getInstance().Texts);
		// The server's gift catalogue has two categories, and the cached list keeps that size.
		assertEquals(2, C.getInstance().jsonData.getGift_array().size());
	}

	@Test
	public void aCacheOfAnotherVersionIsWipedAndFilledAgain() throws Exception {
		signInAsGuest();
		waitForCache();
		C.getInstance().mEventsDataSource.createEvent(Events.GetAllChatMessages, "[\"Cached hello\"]");
		// Storing a version one above the app's own marks the cache as another version's, so the
		// restart must wipe it.
		PreferenceManager.setDBVersion(C.getInstance().DBVersion + 1);

		restart();
		assertEquals(C.getInstance().DBVersion, PreferenceManager.getDBVersion());
		// Seven texts means the list was fetched from the server again, not read from the one-item
		// cached array.
		waitFor("the stand-in's texts", new Callable<Boolean>() {
			public Boolean call() {
				return C.getInstance().Texts != null && C.getInstance().Texts.length == 7;
			}
		});
	}

	@Test
	public void theRemindersAreSet() throws Exception {
		signInAsGuest();
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		List<ScheduledAlarm> alarms = Shadows.shadowOf(am).getScheduledAlarms();
		// Two alarms: the daily reminder, whose requests extra is 0, and the magic-box one.
		assertEquals(2, alarms.size());
		for (ScheduledAlarm alarm : alarms) {
			Intent reminder = Shadows.shadowOf(alarm.operation).getSavedIntent();
			assertEquals(NotifyUser.class.getName(), reminder.getComponent().getClassName());
			if (reminder.getIntExtra(Parameters.requests, -1) == 0) {
				assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
				Calendar at = Calendar.getInstance();
				at.setTimeInMillis(alarm.triggerAtTime);
				// The daily reminder fires at hour 21 local time and repeats every INTERVAL_DAY.
				assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
			} else {
				// The magic box is full after MaxBonusChips chips, one per BonusIncSeconds.
				C c = C.getInstance();
				// Time until the box is full. For example, with MaxBonusChips 100, BonusChips 40
				// and BonusIncSeconds 60 this is (100 - 40) * 60 * 1000 = 3,600,000 ms; the 30 s
				// tolerance below covers the time between setting the alarm and this check.
				long full = (c.MaxBonusChips - c.BonusChips) * c.BonusIncSeconds * 1000;
				assertEquals(System.currentTimeMillis() + full, alarm.triggerAtTime, 30000);
			}
		}
	}

	@Test
	public void theScreenIsKeptOnOnlyWhileTheDashboardIsInFront() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// The latest wake lock is the one the Dashboard took; pausing must release it and resuming
		// must take it again.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(dashboard);
		assertFalse(lock.isHeld());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(dashboard);
		assertTrue(lock.isHeld());
	}

	@Test
	public void playNowFetchesTheTableListThenOpensTheTableToFindAndJoin() throws Exception {
		Dashboard dashboard = signInAsGuest();
		click(dashboard, R.id.da_play_now);
		Intent table = started(dashboard);
		assertEquals(PlayScreen.class.getName(), table.getComponent().getClassName());
		assertEquals(Events.FindTableAndJoin, table.getStringExtra(Events.EventName));
		// Play Now names no category, so the request's CategoryId is the empty string.
		assertEquals("", new JSONObject(table.getStringExtra(Parameters.data)).getString(Parameters.CategoryId));
		// The table list must have been fetched before the table screen is started.
		assertTrue(C.getInstance().jsonData.TableList.length() > 0);
	}

	@Test
	public void thePreviousTablePromptRejoinsOrLeavesIt() throws Exception {
		// Seating the user leaves a held seat on the server, so the next sign-in gets the
		// previous-table reply and shows the prompt.
		seat(signInAsGuest());
		String tableId = C.getInstance().TableId;
		Dashboard dashboard = restart();
		assertEquals("Do you want to join your previous table??", dialogText());
		press(AlertDialog.BUTTON_POSITIVE);
		Intent rejoin = started(dashboard);
		assertEquals(Events.GetTableInfo, rejoin.getStringExtra(Events.EventName));
		JSONObject data = new JSONObject(rejoin.getStringExtra(Parameters.data));
		assertEquals(tableId, data.getString(Parameters.TableId));
		assertEquals(0, data.getInt(Parameters.fj));

		restart();
		assertEquals("Do you want to join your previous table??", dialogText());
		// Declining must leave the table, so a third start must not ask again.
		press(AlertDialog.BUTTON_NEGATIVE);
		// A fixed wait and idling give the leave request time to reach the server before the next
		// restart.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		// Clearing the shadow's dialogs makes getLatestAlertDialog return null unless the restart
		// shows a new one.
		ShadowAlertDialog.reset();
		restart();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Some other dialog may appear on restart; only the previous-table question must not.
		assertTrue(shown == null || !dialogText().startsWith("Do you want to join"));
	}

	@Test
	public void anIdleKickFromTheTableIsToldOnTheDashboard() throws Exception {
		// PlayScreen builds a libGDX view, and native loading is turned off so it can be created
		// on the JVM.
		GdxNativesLoader.disableNativesLoading = true;
		final Dashboard dashboard = signInAsGuest();
		PlayScreen table = Robolectric.buildActivity(PlayScreen.class, seat(dashboard)).setup().get();
		// The server runs no rounds, so the timeout kick is triggered by hand.
		Lobby.idleKick(PreferenceManager.get_id());
		waitFor("the kick", new Callable<Boolean>() {
			public Boolean call() {
				// leavetable is set on the Dashboard once the kick reply is handled, even while
				// the table screen is on top.
				return dashboard.leavetable;
			}
		});
		// The table goes back to the Dashboard a second later.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(Dashboard.class.getName(), started(table).getComponent().getClassName());
		// The kick notice is only shown once the Dashboard is in front again.
		back(dashboard);
		assertEquals("You didn't take action ,so system automatically lead to the Dashboard.", dialogText());
	}

	@Test
	public void playNowWithTooFewChipsLeadsToTheChipStore() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// 1500 chips are too few for Play Now, so it offers the chip store instead of opening a
		// table.
		C.getInstance().Chips = 1500;
		click(dashboard, R.id.da_play_now);
		assertEquals("You don't have enough bucks to play. Let's Buy!", dialogText());
		press(AlertDialog.BUTTON_POSITIVE);
		Store store = opened(dashboard, Store.class);
		// The default of true makes a missing extra fail; false means the store was opened from
		// the Dashboard.
		assertFalse(store.getIntent().getBooleanExtra("isTableScreen", true));
		// The DATA extra must be present and mention InAppId.
		assertTrue(store.getIntent().getStringExtra("DATA").contains("InAppId"));
	}

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// buttons and screens are parallel arrays: buttons[i] must open screens[i], so a new
		// button needs its screen at the same index.
		int[] buttons = { R.id.da_chip_txt, R.id.da_play_on_table, R.id.da_private_table, R.id.da_tournament,
				R.id.daily_reward, R.id.da_leaderboard, R.id.da_coin_txt, R.id.da_magictext, R.id.da_free,
				R.id.da_buddies, R.id.da_profile_frm, R.id.da_notification, R.id.da_tut, R.id.da_setting };
		Class<?>[] screens = { Store.class, Activity_Tables.class, PrivateTable.class, UnlockTournament.class,
				Leaderboard_Tournament.class, Leaderboard.class, Coins_Store.class, Activity_MagicBox.class,
				Activity_getbucks.class, Activity_Buddies.class, Activity_Profile.class, Activity_notification.class,
				Activity_tableInfo.class, Setting.class };
		for (int i = 0; i < buttons.length; i++) {
			click(dashboard, buttons[i]);
			// asSubclass lets the Class<?> entries be passed where an Activity class is needed.
			Activity screen = opened(dashboard, screens[i].asSubclass(Activity.class));
			assertTrue(screens[i].getSimpleName(),
					((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
			Intent extras = screen.getIntent();
			if (screen instanceof Activity_Buddies) {
				// Each default is the opposite of the expected value, so a missing extra fails the
				// test.
				assertFalse(extras.getBooleanExtra("IsFrom", true));
			}
			if (screen instanceof Activity_Profile) {
				assertEquals(PreferenceManager.get_id(), extras.getStringExtra(Parameters.User_Id));
				assertTrue(extras.getBooleanExtra("FromDashboard", false));
				assertFalse(extras.getBooleanExtra("open", true));
			}
			// Each screen is left by bringing the Dashboard back, so the next click starts from
			// the same state.
			back(dashboard);
		}
	}

	@Test
	public void facebookInviteWithNoAccountAsksToLogInFirst() throws Exception {
		Dashboard dashboard = signInAsGuest();
		click(dashboard, R.id.da_invite);
		assertEquals("You must logged in with Facebook to invite your friends.", dialogText());
		press(AlertDialog.BUTTON_POSITIVE);
		// A guest has no Facebook token, so pressing OK leaves the Facebook id empty and starts no
		// screen.
		assertEquals("", PreferenceManager.get_FbId());
		assertNull(Shadows.shadowOf(dashboard).getNextStartedActivity());
	}

	@Test
	public void facebookLoginFromTheLobbySignsInAgainAndRestartsTheDashboard() throws Exception {
		Dashboard dashboard = signInAsGuest();
		String id = PreferenceManager.get_id();
		// The token is set before the tap, so the login behind the dialog succeeds at once, signs
		// in again and reopens the Dashboard.
		AccessToken.setCurrentAccessToken(new AccessToken("token1", "fb100", "Ann Lee", "ann@example.com"));
		click(dashboard, R.id.da_invite);
		press(AlertDialog.BUTTON_POSITIVE);
		Dashboard again = opened(dashboard, Dashboard.class);
		assertEquals("fb100", PreferenceManager.get_FbId());
		// The user id stays the guest's: the Facebook account is joined to the same user, not made
		// a new one.
		assertEquals(id, PreferenceManager.get_id());
		assertEquals("Ann Lee", ((TextView) again.findViewById(R.id.da_userName)).getText().toString());
		assertEquals("fb100", C.getInstance().jsonData.getSignUpData().getJSONObject(Parameters.data)
				.getString(Parameters.FB_Id));
	}

	@Test
	public void aWatchedRewardedVideoShowsItsChipsWhoseShortcutOpensTheStore() throws Exception {
		// Sets what a watched rewarded video pays, here 250 chips.
		Chartboost.setTestReward(250);
		Dashboard dashboard = signInAsGuest();
		Activity_getbucks bucks = PlayersTest.open(dashboard, R.id.da_free, Activity_getbucks.class);
		// Watching finishes the bucks screen and asks for a video; the Dashboard plays it when
		// back in front and reports the reward on the Congratulations screen.
		bucks.watch.performClick();
		back(dashboard);
		Congratulations congratulations = opened(dashboard, Congratulations.class);
		assertEquals("You Got 250", StoresTest.text(congratulations, R.id.txtyouGot));
		click(congratulations, R.id.txtchips);
		opened(congratulations, Store.class);
	}

	@Test
	public void adsNeverLoadAndTheNoAdPathsRun() throws Exception {
		Dashboard dashboard = signInAsGuest();
		C c = C.getInstance();
		// As leaving a table sets it: a rewarded video is asked for when the Dashboard is back.
		c.Isaddopen = true;
		back(dashboard);
		// No ad is ever available in the tests, so the failure toast shows and the request flag is
		// cleared.
		assertEquals("DID FAIL TO LOAD REWARDED VIDEO 'Achievements' because NO_AD_FOUND",
				ShadowToast.getTextOfLatestToast());
		assertFalse(c.Isaddopen);

		click(dashboard, R.id.da_private_table);
		opened(dashboard, PrivateTable.class);
		ShadowLooper.idleMainLooper();
		// A screen opened and left without setting Isaddopen must not ask for a video, so the
		// toast count must not change.
		int toasts = ShadowToast.shownToastCount();
		back(dashboard);
		assertFalse(c.Isaddopen);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void theBadgeShowsTheCountsTheStandInSent() throws Exception {
		Dashboard dashboard = signInAsGuest();
		String id = PreferenceManager.get_id();
		TextView badge = (TextView) dashboard.findViewById(R.id.da_notidion_text);
		// The server's counts go to unread 3; requests 1, 2, then 0 after the -2. The badge is
		// expected to read 3, 1, 2 and 3 in turn.
		Lobby.unread(id, 3);
		waitForText(badge, "3");
		Lobby.request(id, 1);
		waitForText(badge, "1");
		Lobby.request(id, 1);
		waitForText(badge, "2");
		Lobby.request(id, -2);
		waitForText(badge, "3");

		// After a restart the sign-in replies carry requests 0 and unread 3, and the badge reads
		// 3.
		Dashboard again = restart();
		assertEquals("3", ((TextView) again.findViewById(R.id.da_notidion_text)).getText().toString());
	}

	@Test
	public void theOnlinePlayersCountShows() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// onlinePlayers pushes the count to every signed-in session and returns it, so the
		// expected text uses the same number.
		int online = Lobby.onlinePlayers();
		waitForText((TextView) dashboard.findViewById(R.id.online_text), online + " Players Online!");
	}

	@Test
	public void theSponsoredPrizeOfTheDayShows() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// The prize layout stays hidden until a prize is set.
		assertEquals(View.GONE, dashboard.winRealLayout.getVisibility());
		Lobby.prizeOfTheDay("prizes/watch.png", "Acme Watches");
		waitForText(dashboard.sponserName, "~ Acme Watches ~");
		assertEquals(View.VISIBLE, dashboard.winRealLayout.getVisibility());
		// The image path is stored in rewardImage just as the server sent it.
		assertEquals("prizes/watch.png", C.rewardImage);
	}

	@Test
	public void aMaintenanceCountdownShowsTheBannerThenTheNotice() throws Exception {
		Dashboard dashboard = signInAsGuest();
		Service.announceMaintenance("Back in ten minutes", 3, 600);
		final TextView banner = dashboard.MaintainanceNotificationTxtView;
		waitFor("the banner", new Callable<Boolean>() {
			public Boolean call() {
				return banner.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("Back in ten minutes", dialogText());
		// Only the prefix is checked, because the countdown text changes while it runs.
		assertTrue(banner.getText().toString().startsWith("Server is going Under Maintainance after 00:0"));
		// The -1 default makes a missing value extra fail; the Maintenance screen must get 0.
		assertEquals(0, opened(dashboard, Maintenance.class).getIntent().getIntExtra("value", -1));
	}

	@Test
	public void backAsksThenQuits() throws Exception {
		Dashboard dashboard = signInAsGuest();
		// Back only asks; the Dashboard finishes only after the positive button is pressed.
		dashboard.onBackPressed();
		assertEquals("Are you sure you want to quit?", dialogText());
		assertFalse(dashboard.isFinishing());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(dashboard.isFinishing());
	}
}
