/*
 * Tests the screens about other players and rewards (leaderboards, the profile and avatars,
 * buddies and their chat, free bucks and the magic box) against the game server the tests run. A
 * second player, Pal, talks to that server straight over the RabbitMQ broker, so a test can send
 * its requests and read its replies while the app acts for the user. Helpers open screens from
 * buttons, poll for texts and list rows, and reach the server's own record of the user through
 * reflection. After each test the libGDX GL handles are cleared and any pal's connection is
 * closed.
 */
package com.zalnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import server.GameServer;
import utils.C;
import utils.Events;
import utils.JSONCreator;
import utils.Parameters;
import utils.PreferenceManager;
import DataStore.Item_Buddy;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.draneno.gameplay.GameView;
import com.facebook.AccessToken;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

public class PlayersTest extends AppTest {

	/**
	 * Set only by tests that need a second player; the after hook closes its connection.
	 */
	Pal pal;

	@After
	public void reset() throws Exception {
		// Clears GL handles a table screen may have set, so the next test starts without them.
		Gdx.gl = Gdx.gl20 = null;
		if (pal != null) {
			// Closing the connection closes its channel too; the queue is not deleted here, but
			// x-expires lets the broker drop it once unused.
			pal.channel.getConnection().close();
		}
	}

	/* Another player, signed in straight over the broker: its requests go out as the client's do, its answers are read from its queue. */
	static class Pal {
		final Channel channel;
		/**
		 * nanoTime keeps queue names apart across pals; the name is also the suffix of this pal's
		 * request and response routing keys.
		 */
		final String queue = "qpal" + System.nanoTime();
		final String id;

		Pal(String name) throws Exception {
			C c = C.getInstance();
			ConnectionFactory factory = new ConnectionFactory();
			factory.setHost(c.RMQHost);
			factory.setVirtualHost(C.Virtualname);
			factory.setUsername(c.RMQU);
			factory.setPassword(c.RMQP);
			channel = factory.newConnection().createChannel();
			// Non-durable, non-exclusive and not auto-deleted; the broker removes it after 60000
			// ms without use.
			channel.queueDeclare(queue, false, false, false, Collections.<String, Object>singletonMap("x-expires", 60000));
			// Responses for this pal are routed here by the key Response.<queue>, matching the
			// Request.<queue> key that send uses.
			channel.queueBind(queue, c.RMQUserEx, Events.Response + "." + queue);
			send(Events.Signup_Process, new JSONObject().put(Parameters.User_Name, name));
			// The constructor blocks until the sign-up reply gives the pal's id, and throws if
			// none comes within next's 15 s.
			id = next(Events.Signup_Process).getString(Parameters._id);
		}

		void send(String event, JSONObject data) throws Exception {
			String body = new JSONObject().put(Events.EventName, event).put(Parameters.data, data).toString();
			// The request is sent as plain UTF-8 JSON, while replies arrive encrypted and next
			// decrypts them.
			channel.basicPublish(C.getInstance().RMQPlayEx, Events.Request + "." + queue, null, body.getBytes("UTF-8"));
		}

		/* The data of the next message of this event the pal gets. */
		JSONObject next(String event) throws Exception {
			// Polls for up to 15 s. Messages are taken with auto-ack, so messages of other events
			// are dropped; wait for replies in the order they arrive.
			long end = System.currentTimeMillis() + 15000;
			while (System.currentTimeMillis() < end) {
				GetResponse got = channel.basicGet(queue, true);
				JSONObject m = got == null ? null : new JSONObject(C.getInstance().decrypt(new String(got.getBody(), "UTF-8")));
				if (m != null && m.getString(Events.EventName).equals(event)) {
					return m.getJSONObject(Parameters.data);
				}
				// Sleeps 20 ms only when the queue was empty; after any message it polls again at
				// once.
				Thread.sleep(got == null ? 20 : 0);
			}
			throw new AssertionError("no " + event + " for the pal");
		}
	}

	/**
	 * Clicks the button and returns the screen it started, as found by opened.
	 */
	static <T extends Activity> T open(Activity from, int button, Class<T> screen) throws Exception {
		from.findViewById(button).performClick();
		return opened(from, screen);
	}

	static void waitForText(final Activity screen, final int id, final String text) throws Exception {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				// Unlike the Dashboard's waitForText, visibility is not checked, only the text.
				return ((TextView) screen.findViewById(id)).getText().toString().equals(text);
			}
		});
	}

	static void waitForRows(final View list, final int rows) throws Exception {
		waitFor(rows + " rows", new Callable<Boolean>() {
			public Boolean call() {
				android.widget.Adapter adapter = ((android.widget.AdapterView<?>) list).getAdapter();
				// A negative rows waits for the list to have no adapter at all; otherwise for an
				// adapter with exactly that many items. For example, -1 waits for no adapter,
				// while 0 waits for a set adapter with no rows.
				return rows < 0 ? adapter == null : adapter != null && adapter.getCount() == rows;
			}
		});
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/* The pal asks the user to be buddies, and the user accepts in the connection's dialog. */
	Activity_Buddies buddies(Dashboard dashboard) throws Exception {
		// Kept in the field so the after hook closes its connection.
		pal = new Pal("Pal");
		// The request reaches the user's open connection, which asks in a dialog that names the
		// pal.
		pal.send(Events.AddBuddies, JSONCreator.GetUserId(PreferenceManager.get_id()));
		waitFor("the buddy request", new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog request = ShadowAlertDialog.getLatestAlertDialog();
				return request != null && Shadows.shadowOf(request).getMessage().toString()
						.equals("Pal wants to be friend of you. \nWould you like to be?");
			}
		});
		press(AlertDialog.BUTTON_POSITIVE);
		Activity_Buddies buddies = open(dashboard, R.id.da_buddies, Activity_Buddies.class);
		// The buddy list fills from a server reply, so its single row is waited for.
		waitForRows(buddies.grid, 1);
		return buddies;
	}

	/* The stand-in's own record of the signed-in user (its state is its own, so it is reached by reflection). */
	static Object serverUser() throws Exception {
		// running is a static field of GameServer holding the live server; its users map is keyed
		// by user id.
		Field running = GameServer.class.getDeclaredField("running");
		running.setAccessible(true);
		Object server = running.get(null);
		Field users = server.getClass().getDeclaredField("users");
		users.setAccessible(true);
		// Returns null when the signed-in id has no record on the server.
		return ((Map<?, ?>) users.get(server)).get(PreferenceManager.get_id());
	}

	@Test
	public void aFacebookUserSeesTheFriendsRankingAndTheGlobalOne() throws Exception {
		// The token is set before the tap, so the Facebook login succeeds at once.
		AccessToken.setCurrentAccessToken(new AccessToken("token1", "fb100", "Fiona", "fiona@example.com"));
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login_fb_btn).performClick();
		Dashboard dashboard = opened(login, Dashboard.class);
		// Signing up the pal gives the global ranking more than the user's own row.
		pal = new Pal("Pal");
		Leaderboard board = open(dashboard, R.id.da_leaderboard, Leaderboard.class);
		final ListView list = (ListView) board.findViewById(R.id.listView1);
		waitForRows(list, 1);
		// The friends' ranking holds one row, and its item is the user's own id.
		assertEquals(PreferenceManager.get_id(), list.getAdapter().getItem(0));

		board.findViewById(R.id.leaderBo_global).performClick();
		waitFor("the global ranking", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 1;
			}
		});
		// Back in front, the board is on the friends' ranking and the global tab takes taps again.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(board);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(board);
		assertTrue(board.findViewById(R.id.leaderBo_global).isClickable());
	}

	@Test
	public void aGuestAskingForTheFriendsRankingGetsNone() throws Exception {
		// A guest's leaderboard opens on the global ranking.
		Leaderboard board = open(signInAsGuest(), R.id.da_leaderboard, Leaderboard.class);
		final ListView list = (ListView) board.findViewById(R.id.listView1);
		waitFor("the global ranking", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		board.findViewById(R.id.leaderBo_friend).performClick();
		// A guest asking for the friends' ranking gets nothing: the list is left with no adapter
		// at all.
		waitForRows(list, -1);
		// Back in front, the guest is on the global ranking and the friends' tab takes taps again.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(board);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(board);
		assertTrue(board.findViewById(R.id.leaderBo_friend).isClickable());
	}

	@Test
	public void theOwnProfileShowsTheUserBuysAnAvatarAndOpensTheDiceStore() throws Exception {
		Activity_Profile profile = open(signInAsGuest(), R.id.da_profile_frm, Activity_Profile.class);
		waitForText(profile, R.id.profil_name_txt, PreferenceManager.getUserName());
		// A new guest starts with 10,000 chips and no hands played, and the add-buddy button is
		// hidden on the own profile.
		assertEquals("10,000", profile.chips.getText().toString());
		assertEquals("Hands played: 0", profile.played.getText().toString());
		assertEquals(View.GONE, profile.addBuddy.getVisibility());

		profile.changeAvatar.performClick();
		waitFor("the avatars", new Callable<Boolean>() {
			public Boolean call() {
				Dialog shown = ShadowDialog.getLatestDialog();
				return shown != null && shown.findViewById(R.id.activity_avatar_gridview) != null;
			}
		});
		Dialog avatars = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) avatars.findViewById(R.id.activity_avatar_gridview);
		// The avatar at position 3 costs 5000, so buying it takes the chips from 10,000 to 5,000.
		assertEquals("5000", C.getInstance().jsonData.Avtar_array.get(3).getPrice());
		// Position and id are both 3; no row view is passed.
		grid.performItemClick(null, 3, 3);
		waitForText(profile, R.id.profil_chip_txt, "5,000");
		assertFalse(avatars.isShowing());
		// The server's record of the user must now hold the bought avatar's link, read through
		// reflection.
		Field picture = serverUser().getClass().getDeclaredField("profilePicture");
		picture.setAccessible(true);
		assertEquals(C.getInstance().jsonData.Avtar_array.get(3).getLink(), picture.get(serverUser()));

		profile.diceStore.performClick();
		assertEquals(Activity_dicestore.class.getName(),
				Shadows.shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPlayerTappedAtTheTableIsShownAskedToBeABuddyAndTheTableHearsOn() throws Exception {
		// Seats the user at a table and returns its screen.
		final PlayScreen table = TablesTest.atTheBeginnerTable();
		pal = new Pal("Pal");
		pal.send(Events.GetTableInfo, new JSONObject().put(Parameters.TableId, C.getInstance().TableId).put(Parameters.fj, 0));
		// The pal loads the same table's info, then takes seat index 2.
		pal.send(Events.JoinTable, new JSONObject().put(Parameters.SeatIndex, 2));
		// A one-item array lets the anonymous Callable write back the seat it finds; it stays -1
		// until the pal's id appears in a seat.
		final int[] seat = { -1 };
		waitFor("the pal at the table", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				JSONArray seats = C.getInstance().jsonData.getTableInfo().getPlayer_info();
				for (int i = 0; i < seats.length(); i++) {
					// A seat whose JSON contains the pal's id is taken as the pal's; when several
					// match, the last one wins.
					if (seats.getJSONObject(i).toString().contains(pal.id)) {
						seat[0] = i;
					}
				}
				return seat[0] >= 0;
			}
		});
		// Runs the method behind tapping a seat through reflection, with the seat index found
		// above.
		Method tap = GameView.class.getDeclaredMethod("GetProfileData", int.class);
		tap.setAccessible(true);
		tap.invoke(table.playingActivity, seat[0]);
		Activity_Profile profile = opened(table, Activity_Profile.class);
		// hasjoin marks a profile opened from the table.
		assertTrue(profile.getIntent().getBooleanExtra("hasjoin", false));
		assertEquals("Pal", profile.name.getText().toString());
		// On another player's profile the avatar change is hidden.
		assertEquals(View.GONE, profile.changeAvatar.getVisibility());

		profile.addBuddy.performClick();
		// The add-buddy request must reach the pal with the user as sender.
		assertEquals(PreferenceManager.get_id(), pal.next(Events.AddBuddyRequest).getString(Parameters.SenderId));
		pal.send(Events.LeaveTable, new JSONObject());
		waitFor("the table to hear the pal leave", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The unchanged seat list keeps positions, so the pal's seat 2 empties to {} once
				// the table hears it leave.
				return C.getInstance().jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(2).length() == 0;
			}
		});
	}

	@Test
	public void anAcceptedBuddyIsListedOnlineAndFoundBySearch() throws Exception {
		Activity_Buddies buddies = buddies(signInAsGuest());
		Item_Buddy buddy = (Item_Buddy) buddies.grid.getAdapter().getItem(0);
		assertEquals(pal.id, buddy.get_id());
		assertTrue(buddy.isFlagIsOnline());
		EditText search = (EditText) buddies.findViewById(R.id.search);
		// Search filters at once as the text changes: "nobody" matches none, and "PA" matches
		// "Pal", so case is ignored.
		search.setText("nobody");
		assertEquals(0, buddies.grid.getAdapter().getCount());
		search.setText("PA");
		assertEquals(1, buddies.grid.getAdapter().getCount());
	}

	@Test
	public void aRemovedBuddyLeavesTheList() throws Exception {
		Activity_Buddies buddies = buddies(signInAsGuest());
		// The row view is built through the adapter to reach its trash button; removal asks for
		// confirmation first.
		buddies.grid.getAdapter().getView(0, null, buddies.grid).findViewById(R.id.trash_btn).performClick();
		ShadowLooper.idleMainLooper();
		press(AlertDialog.BUTTON_POSITIVE);
		// 0, not -1: the adapter stays but is empty.
		waitForRows(buddies.grid, 0);
	}

	@Test
	public void theBuddyChatReachesTheBuddyAndItsReplyShowsInTheChat() throws Exception {
		Activity_Buddies buddies = buddies(signInAsGuest());
		buddies.grid.performItemClick(null, 0, 0);
		// Tapping a buddy asks what to do: the positive button opens the chat, and the negative
		// one goes to the buddy's table.
		press(AlertDialog.BUTTON_POSITIVE);
		Chat_screen chat = opened(buddies, Chat_screen.class);
		((EditText) chat.findViewById(R.id.text)).setText("Hi Pal");
		chat.findViewById(R.id.send_btn).performClick();
		JSONObject message = pal.next(Events.PrivateChat);
		assertEquals("Hi Pal", message.getString(Parameters.Message));
		// The message must reach the pal with the user's id as Fuid.
		assertEquals(PreferenceManager.get_id(), message.getString(Parameters.Fuid));

		pal.send(Events.PrivateChat, new JSONObject().put(Parameters.ToUser, PreferenceManager.get_id()).put(Parameters.Message, "Sure"));
		ListView history = (ListView) chat.findViewById(R.id.history);
		// Two rows, the user's message and then the pal's reply, which is labelled with the pal's
		// name.
		waitForRows(history, 2);
		assertEquals("Pal: ", ((TextView) history.getAdapter().getView(1, null, history).findViewById(R.id.username)).getText().toString());
	}

	@Test
	public void goingToABuddysTableOpensItFromTheDashboard() throws Exception {
		final Dashboard dashboard = signInAsGuest();
		Activity_Buddies buddies = buddies(dashboard);
		pal.send(Events.FindTableAndJoin, new JSONObject().put(Parameters.CategoryId, ""));
		// The pal takes a table first so there is one to go to, and its id is kept to check the
		// request.
		String tableId = pal.next(Events.FindTableAndJoin).getString(Parameters.TableId);
		buddies.grid.performItemClick(null, 0, 0);
		press(AlertDialog.BUTTON_NEGATIVE);
		final Intent[] table = new Intent[1];
		waitFor("the table", new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so the intent is saved in
				// the array as soon as it is found.
				return (table[0] = Shadows.shadowOf(dashboard).getNextStartedActivity()) != null;
			}
		});
		assertEquals(PlayScreen.class.getName(), table[0].getComponent().getClassName());
		assertEquals(Events.GetTableInfo, table[0].getStringExtra(Events.EventName));
		assertEquals(tableId, new JSONObject(table[0].getStringExtra(Parameters.data)).getString(Parameters.TableId));
		// The buddies screen finishes, and the table is started from the Dashboard.
		assertTrue(buddies.isFinishing());
	}

	@Test
	public void freeBucksGiveTheDailyBonusOnceRateAndAskTheDashboardForAVideo() throws Exception {
		Dashboard dashboard = signInAsGuest();
		Activity_getbucks bucks = open(dashboard, R.id.da_free, Activity_getbucks.class);
		waitForText(bucks, R.id.getbucks_txt1, "You got 1000 bucks as your daily bonus!");
		// The daily bonus of 1000 takes a new guest's 10,000 to 11,000.
		assertEquals(11000, C.getInstance().Chips);
		// Resuming again must not pay twice; it shows the wait until the next bonus instead.
		bucks.onResume();
		waitForText(bucks, R.id.getbucks_txt1, "Your next daily bonus comes in 24 hours");

		bucks.rate.performClick();
		assertEquals("market://details?id=com.zalnozo",
				Shadows.shadowOf(bucks).getNextStartedActivity().getData().toString());
		// Watch only finishes the screen and sets Isaddopen; the Dashboard asks for the video when
		// back in front.
		bucks.watch.performClick();
		assertTrue(bucks.isFinishing());
		assertTrue(C.getInstance().Isaddopen);
	}

	@Test
	public void freeBucksShareSignsInWithFacebookAndRestartsTheDashboard() throws Exception {
		Dashboard dashboard = signInAsGuest();
		Activity_getbucks bucks = open(dashboard, R.id.da_free, Activity_getbucks.class);
		AccessToken.setCurrentAccessToken(new AccessToken("token1", "fb100", "Ann Lee", "ann@example.com"));
		// With a token set, sharing signs in with Facebook and restarts the Dashboard, which then
		// shows the account's name.
		bucks.share.performClick();
		Dashboard again = opened(dashboard, Dashboard.class);
		assertTrue(bucks.isFinishing());
		waitForText(again, R.id.da_userName, "Ann Lee");
	}

	@Test
	public void theMagicBoxPaysWhatGatheredSinceTheLastCollectAndTheWinnerShares() throws Exception {
		signInAsGuest();
		Field since = serverUser().getClass().getDeclaredField("bonusSince");
		since.setAccessible(true);
		// Moves the server's bonusSince back 30 minutes (30 * 60 * 1000 = 1,800,000 ms), which the
		// box must count as 30 bucks.
		since.setLong(serverUser(), since.getLong(serverUser()) - 30 * 60 * 1000);
		// Signing in again makes the client take the new amount from the server.
		closeConnection();
		Dashboard dashboard = opened(Robolectric.buildActivity(Login.class).setup().get(), Dashboard.class);
		final Activity_MagicBox box = open(dashboard, R.id.da_magictext, Activity_MagicBox.class);
		// The spaces around 30 keep a number such as 300 from matching.
		assertTrue(((TextView) box.findViewById(R.id.magic_get_text)).getText().toString().contains(" 30 "));
		box.findViewById(R.id.magic_collect).performClick();
		Activity_Winner winner = opened(box, Activity_Winner.class);
		waitForText(winner, R.id.winner_title, "You collected 30 bucks!");
		// 10,000 + 30 = 10030.
		assertEquals(10030, C.getInstance().Chips);
		waitFor("the magic box to close", new Callable<Boolean>() {
			public Boolean call() {
				return box.isFinishing();
			}
		});

		// A second token is set, so sharing the win signs in with Facebook and the stored id
		// becomes that account's.
		AccessToken.setCurrentAccessToken(new AccessToken("token2", "fb200", "Gail", "gail@example.com"));
		winner.share.performClick();
		waitFor("the Facebook login", new Callable<Boolean>() {
			public Boolean call() {
				return PreferenceManager.get_FbId().equals("fb200");
			}
		});
	}

	@Test
	public void aMagicBoxOfTenBucksOrFewerIsNotCollected() throws Exception {
		Activity_MagicBox box = open(signInAsGuest(), R.id.da_magictext, Activity_MagicBox.class);
		View collect = box.findViewById(R.id.magic_collect);
		// A fresh box holds ten bucks or fewer, so collect is disabled and a click starts nothing.
		assertFalse(collect.isEnabled());
		collect.performClick();
		assertNull(Shadows.shadowOf(box).getNextStartedActivity());

		// The client's count ran ahead of the stand-in's: the stand-in refuses.
		C.getInstance().BonusChips = 20;
		collect.performClick();
		// A fixed wait and idling let the refusal arrive; the chips stay at 10,000 and the box
		// stays open.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(10000, C.getInstance().Chips);
		assertFalse(box.isFinishing());
	}
}
