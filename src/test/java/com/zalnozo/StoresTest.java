/*
 * Drives the purchase screens end to end against the running server: it signs in as a guest, taps
 * through Store, Coins_Store, Activity_dicestore and UnlockTournament, and checks chips, coins,
 * dice flags and the messages shown. IabHelper.setTestPurchaseApproved(true) lets billing approve
 * a purchase, and the tests that leave it out expect a refusal. Replies arrive asynchronously, so
 * checks go through waitFor polls or settle's one-second pause rather than reading state at once.
 * The static helpers chain together: click returns its activity so opened can take the screen it
 * started.
 */
package com.zalnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import utils.C;
import utils.PreferenceManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Purchase;

public class StoresTest extends AppTest {

	@Test
	public void aChipPackPaidThroughBillingIsCreditedAndShown() throws Exception {
		IabHelper.setTestPurchaseApproved(true);
		Dashboard dashboard = signInAsGuest();
		Store store = buyFirstChipPack(dashboard);
		assertEquals(6, ((ListView) store.findViewById(R.id.store_listView)).getAdapter().getCount());
		assertEquals("Congratulation, You got  50,000  Bucks !", message());
		store.findViewById(R.id.store_close).performClick();
		// Pausing and resuming the Dashboard makes it show the chip count again: the guest's
		// 10,000 starting chips plus the 50,000 pack give 60,000.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(dashboard);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(dashboard);
		assertEquals("60,000", text(dashboard, R.id.da_chip_txt));
	}

	@Test
	public void anUnpaidChipPurchaseAddsNoChips() throws Exception {
		Store store = opened(click(signInAsGuest(), R.id.da_chip_txt), Store.class);
		buy(store, 0);
		// This test never sets approval and expects billing's refusal dialog, so it waits for that
		// text rather than for chips.
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return "Your Bucks could not be added. Please try again.".equals(message());
			}
		});
		// settle gives a late credit a second to arrive, so the 10000 check can't pass just
		// because a reply hasn't come yet.
		settle();
		assertEquals(10000, C.getInstance().Chips);
	}

	@Test
	public void aLeftOverPurchaseIsConsumedWhenTheStoreOpens() throws Exception {
		IabHelper.setTestPurchaseApproved(true);
		Dashboard dashboard = signInAsGuest();
		// An approved purchase made straight through IabHelper, with listeners that do nothing,
		// leaves chippack1 bought but not consumed; buyFirstChipPack then has to see 50,000 more
		// chips in spite of it.
		new IabHelper(dashboard, "").launchPurchaseFlow(dashboard, "chippack1", 1, new IabHelper.OnIabPurchaseFinishedListener() {
			public void sendCode(int code) {
			}

			public void onIabPurchaseFinished(IabResult result, Purchase info) {
			}
		});
		buyFirstChipPack(dashboard);
	}

	@Test
	public void aCoinPackPaidThroughBillingIsCredited() throws Exception {
		IabHelper.setTestPurchaseApproved(true);
		final Coins_Store store = opened(click(signInAsGuest(), R.id.da_coin_txt), Coins_Store.class);
		waitFor("the coin packs", new Callable<Boolean>() {
			public Boolean call() {
				return text(store, R.id.buy3).equals("300 Coins");
			}
		});
		// The second buy button's pack has to bring the count that PreferenceManager reports, as a
		// string, to "120".
		click(store, R.id.btnBuy2);
		waitFor("the coins", new Callable<Boolean>() {
			public Boolean call() {
				return PreferenceManager.getCoins().equals("120");
			}
		});
	}

	@Test
	public void theChipPricedDicePackIsBoughtWithChips() throws Exception {
		IabHelper.setTestPurchaseApproved(true);
		Dashboard dashboard = signInAsGuest();
		buyFirstChipPack(dashboard);
		final Activity_dicestore dice = diceStore();
		// The chip-priced pack costs 25000, so after the 50,000 pack the user's 60,000 chips fall
		// to 35,000.
		assertEquals("25000", text(dice, R.id.dicestore_1));
		click(dice, R.id.dicestore_purchased);
		waitFor("the dice", new Callable<Boolean>() {
			public Boolean call() {
				return dice.findViewById(R.id.diceStore_frmA2).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, dice.findViewById(R.id.diceStore_frmA1).getVisibility());
		assertEquals(1, C.getInstance()._ifgobd);
		assertEquals(35000, C.getInstance().Chips);
	}

	@Test
	public void theChipPricedDicePackIsRefusedForWantOfChips() throws Exception {
		signInAsGuest();
		Activity_dicestore dice = diceStore();
		click(dice, R.id.dicestore_purchased);
		// With only the guest's 10,000 chips the 25000 pack can't be paid; settle waits out any
		// reply before the checks that nothing changed.
		settle();
		assertEquals(0, C.getInstance()._ifgobd);
		assertEquals(10000, C.getInstance().Chips);
		assertEquals(View.VISIBLE, dice.findViewById(R.id.diceStore_frmA1).getVisibility());
	}

	@Test
	public void thePremiumDicePackIsPaidThroughBillingAndOneOfItsDiceIsChosen() throws Exception {
		IabHelper.setTestPurchaseApproved(true);
		signInAsGuest();
		Activity_dicestore dice = diceStore();
		assertEquals("$ 1.99", text(dice, R.id.dicestore_price2));
		click(dice, R.id.dicestore_buynow);
		final GridView mine = (GridView) dice.findViewById(R.id.activity_dicestore_gridview13);
		waitFor("my dice", new Callable<Boolean>() {
			public Boolean call() {
				return mine.getAdapter() != null && mine.getAdapter().getCount() == 26;
			}
		});
		assertEquals(1, C.getInstance()._ifgopd);
		// getView builds the cell for position 3 directly, and clicking it and then Select must
		// store index 3 as the chosen die and close the store.
		mine.getAdapter().getView(3, null, mine).performClick();
		click(dice, R.id.dice_select);
		assertTrue(dice.isFinishing());

		restartAfter(dice);
		assertEquals(3, C.getInstance().CurrneDiceIndex);
		assertEquals(1, C.getInstance()._ifgopd);

		// Select with no die tapped keeps the chosen one.
		dice = diceStore();
		click(dice, R.id.dice_select);
		restartAfter(dice);
		assertEquals(3, C.getInstance().CurrneDiceIndex);
	}

	/* The next start after the dice store closed: the connection under it goes, then Login signs the user in again. */
	void restartAfter(Activity_dicestore dice) throws Exception {
		settle();
		closeConnection();
		// Closing the connection under the dice store sends it to the Dashboard with a notice.
		settle();
		// Clearing the dice store's queued starts drops the Dashboard it opened on the disconnect,
		// so only the fresh Login is left to open one.
		Shadows.shadowOf(dice).clearNextStartedActivities();
		opened(Robolectric.buildActivity(Login.class).setup().get(), Dashboard.class);
	}

	@Test
	public void theTournamentUnlockIsPaidThroughBillingAndOpensTheTournament() throws Exception {
		IabHelper.setTestPurchaseApproved(true);
		Dashboard dashboard = signInAsGuest();
		assertEquals(0, C._tournamentLocked);
		unlock(dashboard);
		assertEquals(1, C._tournamentLocked);
		assertEquals("Tournament Unlocked", ShadowToast.getTextOfLatestToast());
	}

	/* Dashboard's locked tournament button, then Buy at the stand-in's price: waits until the unlock closes the screen. */
	static void unlock(Dashboard dashboard) throws Exception {
		final UnlockTournament unlock = opened(click(dashboard, R.id.da_tournament), UnlockTournament.class);
		waitFor("the price", new Callable<Boolean>() {
			public Boolean call() {
				return text(unlock, R.id.btnBuy).equals("Buy in $1.99");
			}
		});
		click(unlock, R.id.btnBuy);
		waitFor("the unlock", new Callable<Boolean>() {
			public Boolean call() {
				return unlock.isFinishing();
			}
		});
	}

	/* Dashboard's chips button, then the first pack: waits for the chips billing paid for. */
	static Store buyFirstChipPack(Dashboard dashboard) throws Exception {
		// The count is read before the Store opens, so the wait looks for exactly 50,000 more;
		// read later, it could already include the credit.
		final long chips = C.getInstance().Chips;
		Store store = opened(click(dashboard, R.id.da_chip_txt), Store.class);
		buy(store, 0);
		waitFor("the chips", new Callable<Boolean>() {
			public Boolean call() {
				return C.getInstance().Chips == chips + 50000;
			}
		});
		return store;
	}

	/* The dice store as the profile screen opens it (it reads no extras), once its packs are listed. */
	static Activity_dicestore diceStore() throws Exception {
		final Activity_dicestore dice = Robolectric.buildActivity(Activity_dicestore.class).setup().get();
		waitFor("the dice packs", new Callable<Boolean>() {
			public Boolean call() {
				return text(dice, R.id.dicestore_price2).startsWith("$");
			}
		});
		return dice;
	}

	static void buy(Store store, int pack) throws Exception {
		// settle first lets the Store's pack list arrive; getView then builds the row itself, so
		// the click doesn't depend on the ListView having laid out children.
		settle();
		ListView list = (ListView) store.findViewById(R.id.store_listView);
		list.getAdapter().getView(pack, null, list).findViewById(R.id.store_ad_buy).performClick();
	}

	static Activity click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return activity;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown yet, so waits that compare it with a string
		// simply keep polling.
		return dialog == null ? null : String.valueOf(Shadows.shadowOf(dialog).getMessage());
	}

	/* Lets the replies already on their way arrive. */
	static void settle() throws Exception {
		// The condition turns true once a second has passed, so settle pauses for about that long
		// through the same polling the other waits use.
		final long end = System.currentTimeMillis() + 1000;
		waitFor("a second", new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > end;
			}
		});
	}
}
