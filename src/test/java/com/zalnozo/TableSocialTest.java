/*
 * Tests what happens at a table shared with another person: chat, gifts, themes, buddy invites and
 * table invitations. A second user, PlayersTest.Pal, keeps its own connection to the server, so a
 * test can both read what the app sent (pal.next returns the next event of the kind asked for) and
 * push events to the app (pal.send). Tables come from the TablesTest helpers, which put a GL proxy
 * in Gdx; the @After hook clears it and closes the pal's connection. Replies arrive
 * asynchronously, so checks wait on the chip count, the table info and PlayScreen.Chat_ArrayList
 * through waitFor.
 */
package com.zalnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import utils.C;
import utils.Events;
import utils.JSONCreator;
import utils.Parameters;
import utils.PreferenceManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.draneno.gameplay.GameView;

public class TableSocialTest extends AppTest {

	/**
	 * JUnit makes a new instance for each test, so this is null unless the test brought in a pal,
	 * and reset checks for that.
	 */
	PlayersTest.Pal pal;

	@After
	public void reset() throws Exception {
		// Clearing both GL fields removes the proxy that firstFrame put in, so a later test
		// doesn't find it in Gdx.
		Gdx.gl = Gdx.gl20 = null;
		if (pal != null) {
			pal.channel.getConnection().close();
		}
	}

	/* The user at a private table of their own with a pal seated beside them. */
	PlayScreen withPal() throws Exception {
		PlayScreen table = TablesTest.seated(TablesTest.privateTable(0));
		pal = new PlayersTest.Pal("Pal");
		// The pal asks for the user's table by its id, and waitForPal then holds until the user's
		// own table info shows the pal in a seat.
		pal.send(Events.GetTableInfo, new JSONObject().put(Parameters.TableId, C.getInstance().TableId).put(Parameters.fj, 1));
		waitForPal(true);
		return table;
	}

	/* A pal at a private table of their own invites the user; the table's id. */
	String palInvites() throws Exception {
		pal = new PlayersTest.Pal("Pal");
		// The pal creates a private table of its own at boot 100, reads the new table's id from
		// the server's reply, and only then invites the user to it.
		pal.send(Events.CreatePrivateTable, new JSONObject().put("TableData", new JSONObject().put(Parameters.BootValue, 100)));
		String tableId = pal.next(Events.CreatePrivateTable).getString(Parameters.TableId);
		invite();
		return tableId;
	}

	void invite() throws Exception {
		// ReceiverIds is a JSON array, here holding only the user's id as PreferenceManager gives
		// it.
		pal.send(Events.MakeJoinTableRequest, new JSONObject().put("ReceiverIds", new JSONArray().put(PreferenceManager.get_id())));
	}

	/* Waits until the user's table shows the pal seated, or gone. */
	void waitForPal(final boolean seated) throws Exception {
		waitFor("the pal " + (seated ? "seated" : "gone"), new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// A seat index of 0 or more counts as seated; comparing that with the flag lets
				// one wait serve both the pal's arrival and its departure.
				return C.getInstance().jsonData.getTableInfo().UserSeatIndex(pal.id) >= 0 == seated;
			}
		});
	}

	/* What a tap on the table does (its drawing doesn't run here, so the view's own handling is called). */
	static void tap(PlayScreen table, String method, Object... seat) throws Exception {
		// With no seat argument the method is looked up with no parameters, otherwise with one
		// int, so the same helper reaches both OpenPlayScreenInviteScreen() and SendGiftTo(int);
		// setAccessible allows the call whatever the method's access.
		Method m = GameView.class.getDeclaredMethod(method, seat.length == 0 ? new Class<?>[0] : new Class<?>[] { int.class });
		m.setAccessible(true);
		m.invoke(table.playingActivity, seat);
	}

	static void waitForChat(final int lines) throws Exception {
		waitFor(lines + " chat lines", new Callable<Boolean>() {
			public Boolean call() {
				// The size must match exactly, so a test also fails to go on if more lines arrive
				// than it expects.
				return PlayScreen.Chat_ArrayList.size() == lines;
			}
		});
	}

	static void waitForChips(final long chips) throws Exception {
		waitFor(chips + " chips", new Callable<Boolean>() {
			public Boolean call() {
				return C.getInstance().Chips == chips;
			}
		});
	}

	@Test
	public void aQuickMessageReachesEveryoneAtTheTableAndItsHistory() throws Exception {
		PlayScreen table = withPal();
		Chat_screen chat = PlayersTest.open(table, R.id.chat_image, Chat_screen.class);
		// The item at position 1 of the quick-message list is the one sent; idling runs the send
		// the click posted before the pal reads it.
		chat.listView.performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();
		assertEquals("Good luck!", pal.next(Events.ChatOnTable).getString(Parameters.Text));
		waitForChat(1);
		assertEquals("Good luck!", table.UserChatPopup[1].getText().toString());

		chat = PlayersTest.open(table, R.id.chat_image, Chat_screen.class);
		// The chat screen opened again lists the table's history, each row starting with the
		// sender's name followed by ": ".
		View row = chat.list.getAdapter().getView(0, null, chat.list);
		assertEquals(PreferenceManager.getUserName() + ": ", ((TextView) row.findViewById(R.id.username)).getText().toString());
		assertEquals("Good luck!", ((TextView) row.findViewById(R.id.text)).getText().toString());

		// A buddy's private message leaves the table's history in place.
		pal.send(Events.PrivateChat, new JSONObject().put(Parameters.ToUser, PreferenceManager.get_id()).put(Parameters.Message, "Sure"));
		// The pal's own table message takes the history to two lines while row 0 still holds the
		// first, so newer lines come after older ones and the private message adds none.
		pal.send(Events.ChatOnTable, new JSONObject().put(Parameters.Text, "Thanks!"));
		waitForChat(2);
		row = chat.list.getAdapter().getView(0, null, chat.list);
		assertEquals("Good luck!", ((TextView) row.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void aTypedBlockedWordGoesMaskedToThePlayerChosen() throws Exception {
		PlayScreen table = withPal();
		// These extras open the chat as a private one from the table, aimed at the pal's id.
		Intent toPal = new Intent(table, Chat_screen.class).putExtra("isFromTable", true).putExtra("private", true)
				.putExtra(Parameters._id, pal.id);
		Chat_screen chat = Robolectric.buildActivity(Chat_screen.class, toPal).setup().get();
		chat.Typed_txt.setText("Kill");
		chat.send_btn.performClick();
		ShadowLooper.idleMainLooper();
		JSONObject line = pal.next(Events.ChatOnTable);
		// The typed word reaches the pal as six dots, addressed by the pal's seat index at the
		// table rather than by id.
		assertEquals("......", line.getString(Parameters.Text));
		assertEquals(C.getInstance().jsonData.getTableInfo().UserSeatIndex(pal.id), line.getInt(Parameters.ToSeatIndex));
		waitForChat(1);
	}

	@Test
	public void anEmptyMessageIsNotSent() throws Exception {
		PlayScreen table = TablesTest.atTheBeginnerTable();
		Chat_screen chat = PlayersTest.open(table, R.id.chat_image, Chat_screen.class);
		chat.send_btn.performClick();
		// Half a second and an idle pass give a send time to happen; the chat must stay open with
		// an empty history.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertFalse(chat.isFinishing());
		assertEquals(0, PlayScreen.Chat_ArrayList.size());
	}

	/* A tap on the gift box of a seat. */
	static Activity_GiftShop giftShop(PlayScreen table, int seat) throws Exception {
		tap(table, "SendGiftTo", seat);
		return opened(table, Activity_GiftShop.class);
	}

	@Test
	public void aGiftToOnePlayerIsPaidForAndReachesTheTable() throws Exception {
		PlayScreen table = withPal();
		C c = C.getInstance();
		// The gift shop is opened for the pal's seat, which the assertion on SentTo below expects
		// to find alone.
		int seat = c.jsonData.getTableInfo().UserSeatIndex(pal.id);
		final Activity_GiftShop shop = giftShop(table, seat);
		// The shop's grid fills its pictures asynchronously, so the test waits until the third
		// cell's image is set before choosing it.
		waitFor("the champagne's picture", new Callable<Boolean>() {
			public Boolean call() {
				View cell = shop.Gift_GridView.getChildAt(2);
				return cell != null && ((ImageView) cell.findViewById(R.id.gift_image)).getDrawable() != null;
			}
		});
		shop.Gift_GridView.performItemClick(shop.Gift_GridView.getChildAt(2), 2, 2);
		// One gift at 1,000 takes the guest's 10,000 chips to 9,000, and the table's label must
		// show the same figure.
		assertEquals(" 1,000", shop.BuyBtn1.getText().toString());
		shop.buy1.performClick();
		JSONObject gift = pal.next(Events.SendGiftInTable);
		assertEquals("[" + seat + "]", gift.getJSONArray("SentTo").toString());
		waitForChips(9000);
		assertEquals("9,000", table.chip_txt.getText().toString());
		// The pal's entry in the unchanged player info has to record the gift id sent.
		assertEquals("g3", c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(seat)
				.getJSONObject(Parameters.User_Info).getString("GiftId"));
	}

	@Test
	public void aGiftToTheTableIsPaidForEachPlayer() throws Exception {
		PlayScreen table = withPal();
		Activity_GiftShop shop = giftShop(table, C.getInstance().jsonData.getTableInfo().UserSeatIndex(pal.id));
		// buy2 sends to the whole table, so SentTo lists two seats, one for each person seated.
		assertEquals(" 200", shop.BuyBtn2.getText().toString());
		shop.buy2.performClick();
		assertEquals(2, pal.next(Events.SendGiftInTable).getJSONArray("SentTo").length());
		waitForChips(9800);
	}

	@Test
	public void aGiftTheChipsDontCoverOpensTheStore() throws Exception {
		PlayScreen table = TablesTest.atTheBeginnerTable();
		// With only 50 chips the buy tap opens the Store instead of sending, and the count stays
		// at 50.
		C.getInstance().Chips = 50;
		Activity_GiftShop shop = giftShop(table, C.getInstance().jsonData.getTableInfo().UserSeatIndex(PreferenceManager.get_id()));
		shop.buy1.performClick();
		opened(shop, Store.class);
		assertEquals(50, C.getInstance().Chips);
	}

	/* The themes, with the one in the row given chosen (its preview and price shown). */
	static Activity_ThemeSelection theme(PlayScreen table, int row) throws Exception {
		Activity_ThemeSelection themes = PlayersTest.open(table, R.id.play_theme, Activity_ThemeSelection.class);
		// Each row's category button chooses that theme; idling runs what the click posted, so the
		// preview and price are set.
		themes.Themes_list.getAdapter().getView(row, null, themes.Themes_list).findViewById(R.id.giftshop_category).performClick();
		ShadowLooper.idleMainLooper();
		return themes;
	}

	/* A tap on Buy, which takes taps (clickable, full alpha) once the chosen theme's preview has loaded. */
	static void buy(final Activity_ThemeSelection themes) throws Exception {
		waitFor("Buy enabled", new Callable<Boolean>() {
			public Boolean call() {
				return themes.BuyBtn.isClickable();
			}
		});
		// Clickable alone ends the wait; enabled is checked too, since a tap on a view that is
		// clickable but disabled would do nothing.
		assertTrue(themes.BuyBtn.isEnabled() && themes.BuyBtn.isClickable());
		themes.BuyBtn.performClick();
	}

	@Test
	public void aThemeBoughtChangesTheBackgroundForEveryoneAtTheTable() throws Exception {
		// Only a real picture decodes, as on a device; the host would make a blank one up from anything.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		PlayScreen table = withPal();
		Activity_ThemeSelection themes = theme(table, 1);
		assertEquals(3, themes.Themes_list.getAdapter().getCount());
		// The theme in row 1 costs 2,000, taking the guest from 10,000 to 8,000 chips once the pal
		// has seen the change.
		assertEquals("Theme price:2,000", themes.ThemePrice.getText().toString());
		buy(themes);
		ShadowLooper.idleMainLooper();
		assertEquals("th2", pal.next(Events.ChangeTableTheme).getString("ThemeId"));
		waitForChips(8000);
		assertEquals("th2", C.getInstance().jsonData.getTableInfo().getCurrentTheme());
	}

	@Test
	public void aThemeTheChipsDontCoverOpensTheStore() throws Exception {
		// The theme in row 2 can't be paid from the guest's 10,000 chips, so Buy opens the Store,
		// closes the theme screen and leaves the chips as they were.
		Activity_ThemeSelection themes = theme(TablesTest.atTheBeginnerTable(), 2);
		buy(themes);
		opened(themes, Store.class);
		assertTrue(themes.isFinishing());
		assertEquals(10000, C.getInstance().Chips);
	}

	@Test
	public void anOnlineBuddyFoundBySearchIsInvitedAndGetsTheNotice() throws Exception {
		PlayScreen table = TablesTest.atTheBeginnerTable();
		pal = new PlayersTest.Pal("Pal");
		// The pal sends a buddy request; the dialog naming Pal is accepted, which makes the pal a
		// buddy the invite screen can list.
		pal.send(Events.AddBuddies, JSONCreator.GetUserId(PreferenceManager.get_id()));
		waitFor("the buddy request", new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
				return shown != null && Shadows.shadowOf(shown).getMessage().toString().startsWith("Pal wants");
			}
		});
		PlayersTest.press(AlertDialog.BUTTON_POSITIVE);
		tap(table, "OpenPlayScreenInviteScreen");
		Invite_playscreen invite = opened(table, Invite_playscreen.class);
		PlayersTest.waitForRows(invite.GridView_frds, 1);
		// A tick made before the search stays through it.
		invite.GridView_frds.performItemClick(null, 0, 0);
		invite.Search.setText("x");
		// "x" matches nobody, so the grid is left with no adapter at all; "pa" matches Pal again
		// before Invite is pressed.
		assertEquals(null, invite.GridView_frds.getAdapter());
		invite.Search.setText("pa");
		invite.Invite_frds.performClick();
		// The invitation reaches the pal as a NewNotification event.
		assertEquals(1, pal.next(Events.NewNotification).getInt(Parameters.ct));
		waitFor("the success", new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
				return Shadows.shadowOf(shown).getMessage().toString().equals("Invitation Sent Successfully.");
			}
		});
	}

	static View goButton(Activity_notification inbox) throws Exception {
		PlayersTest.waitForRows(inbox.listview, 1);
		// Waits until the inbox lists a row, then builds the first row with getView and returns
		// its Go button.
		return inbox.listview.getAdapter().getView(0, null, inbox.listview).findViewById(R.id.go_btn);
	}

	static void waitForTable(final String tableId) throws Exception {
		waitFor("a seat at " + tableId, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				C c = C.getInstance();
				// The TableId, the table info's own id and hasJoinedTable must all agree, so a
				// seat at an earlier table, or an id set before the join, doesn't count.
				return tableId.equals(c.TableId) && tableId.equals(c.jsonData.getTableInfo().getTableId())
						&& c.jsonData.getTableInfo().hasJoinedTable();
			}
		});
	}

	@Test
	public void anInvitationAcceptedFromTheLobbySeatsTheUserAtItsTable() throws Exception {
		Dashboard dashboard = signInAsGuest();
		String tableId = palInvites();
		// The Dashboard's notification badge must read "1" before the inbox is opened.
		PlayersTest.waitForText(dashboard, R.id.da_notidion_text, "1");
		Activity_notification inbox = PlayersTest.open(dashboard, R.id.da_notification, Activity_notification.class);
		goButton(inbox).performClick();
		View row = inbox.listview.getAdapter().getView(0, null, inbox.listview);
		assertEquals("Pal request you to join the table.", ((TextView) row.findViewById(R.id.text)).getText().toString());
		// Go started PlayScreen from the inbox; firstFrame opens it with blank art and sends its
		// first table request, and the wait then looks for a seat at the pal's table.
		TablesTest.firstFrame(inbox);
		waitForTable(tableId);
	}

	@Test
	public void acceptingAtAnotherTableLeavesItFirstThenJoins() throws Exception {
		PlayScreen table = TablesTest.atTheBeginnerTable();
		String tableId = palInvites();
		Activity_notification inbox = PlayersTest.open(table, R.id.play_notification2, Activity_notification.class);
		goButton(inbox).performClick();
		ShadowLooper.idleMainLooper();
		// Accepting while seated elsewhere asks for confirmation; the positive button sends the
		// current table back to the Dashboard before the new one opens.
		PlayersTest.press(AlertDialog.BUTTON_POSITIVE);
		opened(table, Dashboard.class);
		assertTrue(table.isFinishing());
		TablesTest.firstFrame(inbox);
		waitForTable(tableId);
	}

	@Test
	public void anInvitationToTheTableTheUserIsAtIsDeclined() throws Exception {
		PlayScreen table = withPal();
		invite();
		Activity_notification inbox = PlayersTest.open(table, R.id.play_notification2, Activity_notification.class);
		goButton(inbox).performClick();
		ShadowLooper.idleMainLooper();
		// The invitation is to the table the user already sits at, so Go only closes the inbox and
		// clears the notification while the table stays open.
		assertTrue(inbox.isFinishing());
		waitFor("the inbox emptied", new Callable<Boolean>() {
			public Boolean call() {
				return C.getInstance().NotificationCount == 0;
			}
		});
		assertFalse(table.isFinishing());
	}

	@Test
	public void anotherPlayerLeavingWhileTheInboxIsOpenMovesNobody() throws Exception {
		PlayScreen table = withPal();
		invite();
		Activity_notification inbox = PlayersTest.open(table, R.id.play_notification2, Activity_notification.class);
		// goButton only waits for the row here; Go is never clicked.
		goButton(inbox);
		// The pal leaving the table must neither move the user nor close the open inbox.
		pal.send(Events.LeaveTable, new JSONObject());
		waitForPal(false);
		ShadowLooper.idleMainLooper();
		assertFalse(table.isFinishing());
		assertFalse(inbox.isFinishing());
	}
}
