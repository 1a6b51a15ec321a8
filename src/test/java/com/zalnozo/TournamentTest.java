/*
 * Robolectric tests of the tournament flow that starts from the Dashboard: the countdown to a
 * scheduled start, paying coins or being sent to the coin store, play at the tournament table
 * until one player is left, the daily leaderboard and the prize claim form. The static helpers
 * build on one another. unlocked signs in a guest and unlocks the tournament through test billing.
 * won drives a rival through server events so that the user is left alone at the table. winner
 * wraps a win between two day ends so that it becomes yesterday's win, which leaderboard and
 * claimButton then read back.
 */
package com.zalnozo;

import static com.zalnozo.StoresTest.click;
import static com.zalnozo.StoresTest.message;
import static com.zalnozo.StoresTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import server.Lobby;
import server.Tournaments;
import utils.Events;
import utils.PreferenceManager;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.badlogic.gdx.Gdx;
import com.inapp.util.IabHelper;

public class TournamentTest extends AppTest {

	@After
	public void reset() {
		Tournament.handler = null;
		// Both fields are static and outlive a test, so they are cleared to keep one test's
		// handler and GL from reaching the next.
		Gdx.gl = Gdx.gl20 = null;
	}

	@Test
	public void theCountdownRunsToTheNextTournamentAndJoinsItThen() throws Exception {
		Dashboard dashboard = unlocked();
		// The start is three seconds ahead, so the start button is disabled at first; the wait
		// also checks the clock, so a button enabled too early does not pass.
		final long start = System.currentTimeMillis() + 3000;
		Tournaments.startAt(start);
		final TournamentCountDown countdown = opened(click(dashboard, R.id.da_tournament), TournamentCountDown.class);
		assertEquals("Cost : 10", text(countdown, R.id.txtCost));
		assertFalse(countdown.btnStartTournament.isEnabled());
		waitFor("the start", new Callable<Boolean>() {
			public Boolean call() {
				return countdown.btnStartTournament.isEnabled() && System.currentTimeMillis() > start;
			}
		});
		opened(click(countdown, R.id.btnStartTournament), Tournament.class);
	}

	@Test
	public void startingNowTakesCoinsOrOpensTheCoinStore() throws Exception {
		Dashboard dashboard = unlocked();
		// The start is an hour away, so only Start Now can join within the test.
		Tournaments.startAt(System.currentTimeMillis() + 3600 * 1000);
		TournamentCountDown countdown = opened(click(dashboard, R.id.da_tournament), TournamentCountDown.class);
		click(countdown, R.id.btnStartNow);
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return "Buy Coins?".equals(message());
			}
		});
		// The positive button of the "Buy Coins?" dialog leads to the coin store.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final Coins_Store store = opened(countdown, Coins_Store.class);
		waitFor("the coin packs", new Callable<Boolean>() {
			public Boolean call() {
				// The packs' texts are filled in later, so the buy buttons are only clicked once
				// the third pack reads "300 Coins".
				return text(store, R.id.buy3).equals("300 Coins");
			}
		});
		click(store, R.id.btnBuy2);
		waitFor("the coins", new Callable<Boolean>() {
			public Boolean call() {
				// Coins are kept as a string; buying the second pack leaves 120.
				return PreferenceManager.getCoins().equals("120");
			}
		});
		// Pausing and resuming the Dashboard has it act as when it comes back to the front.
		front(dashboard);
		countdown = opened(click(dashboard, R.id.da_tournament), TournamentCountDown.class);
		opened(click(countdown, R.id.btnStartNow), Tournament.class);
		// The 120 bought, less the cost of 10 shown on the countdown, leaves 110.
		assertEquals("110", PreferenceManager.getCoins());
	}

	@Test
	public void theTournamentIsPlayedAtItsTableAndItsLastPlayerWins() throws Exception {
		// unlocked() started a tournament now, so the button opens the Tournament itself and not
		// the countdown.
		Tournament tournament = opened(click(unlocked(), R.id.da_tournament), Tournament.class);
		PlayScreen table = TablesTest.firstFrame(tournament);
		assertTrue(table.isTournament);
		// A delta of 0 makes the chip count exact: the user sits down with 1000.
		assertEquals(1000, PlayScreen.myTournamentChips, 0);
		won(tournament);
		assertEquals(PreferenceManager.getUserName(), tournament.WinnerName.getText().toString());
		assertEquals(View.GONE, tournament.txtBetterLuck.getVisibility());
		opened(table, Tournament.class);
		opened(click(tournament, R.id.btnStartNewTournament), Dashboard.class);
		assertTrue(tournament.isFinishing());
	}

	@Test
	public void theLeaderboardShowsTheRewardsTodayAndYesterdaysWinnerWithTheClaim() throws Exception {
		// One prize of the day gives one row in the rewards list.
		Lobby.prizeOfTheDay("prizes/watch.png", "Sponsor");
		Leaderboard_Tournament board = leaderboard(winner());
		assertEquals(1, board.RewardsListScrollLinear.getChildCount());
		click(board, R.id.btnToday);
		assertEquals("#1", board.Rank.getText().toString());
		// winner() ends the day before the win and again after it, so the win counts for yesterday
		// and today shows 0.
		assertEquals("0 won", board.TotalTournamentsWon.getText().toString());
		assertTrue(board.tournamentLeftTime.getText().toString().startsWith("Time Left "));
		Button claim = claimButton(board);
		assertEquals("Claim", claim.getText().toString());
		claim.performClick();
		opened(board, Claim_To_Get_Prize.class);
	}

	@Test
	public void aWinnerClaimsThePrizeOnce() throws Exception {
		Dashboard dashboard = winner();
		Leaderboard_Tournament board = leaderboard(dashboard);
		claimButton(board).performClick();
		Claim_To_Get_Prize form = opened(board, Claim_To_Get_Prize.class);
		form.email.setText("winner@example.com");
		form.note.setText("Guest Winner");
		click(form, R.id.btnSubmit);
		assertEquals("Claimed Successful.", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// A fresh leaderboard shows the row as Claimed, so the prize can't be claimed a second
		// time.
		assertEquals("Claimed", claimButton(leaderboard(dashboard)).getText().toString());
	}

	@Test
	public void aClaimWithAnEmptyFieldIsNotSent() throws Exception {
		signInAsGuest();
		Claim_To_Get_Prize form = Robolectric.buildActivity(Claim_To_Get_Prize.class).setup().get();
		form.email.setText("winner@example.com");
		click(form, R.id.btnSubmit);
		// Only the email is filled in, so the empty name field gets the error and the form stays
		// open.
		assertEquals("Please enter your name", String.valueOf(form.note.getError()));
		assertFalse(form.isFinishing());
	}

	/* A guest who unlocked the tournament through billing, back on the Dashboard, while a tournament takes players. */
	static Dashboard unlocked() throws Exception {
		// Test purchases are approved so that the billing unlock succeeds.
		IabHelper.setTestPurchaseApproved(true);
		Tournaments.startAt(System.currentTimeMillis());
		Dashboard dashboard = signInAsGuest();
		StoresTest.unlock(dashboard);
		front(dashboard);
		return dashboard;
	}

	/* A rival joins the tournament table and leaves it: the player left at it wins. */
	static void won(final Tournament tournament) throws Exception {
		// The arguments come in pairs of event and JSON body: the rival signs up, pays for the
		// unlock, joins the tournament and leaves the table.
		TablesTest.otherPlayer(Events.Signup_Process, "{\"User_Name\":\"Rival\"}", Events.InsertPaymentDetails,
				"{\"StoreType\":\"tournament_unlock\",\"PlanId\":\"tournamentunlock\"}", Events.TournamentFindAndJoin, "{}",
				Events.LeaveTable, "{}");
		waitFor("the win", new Callable<Boolean>() {
			public Boolean call() {
				return tournament.txtYouWonThisTournament.getVisibility() == View.VISIBLE;
			}
		});
	}

	/* A guest who won a tournament yesterday (the only win of that day), on the Dashboard. */
	static Dashboard winner() throws Exception {
		Dashboard dashboard = unlocked();
		Tournaments.dayEnds();
		Tournament tournament = opened(click(dashboard, R.id.da_tournament), Tournament.class);
		TablesTest.firstFrame(tournament);
		won(tournament);
		Tournaments.dayEnds();
		return dashboard;
	}

	static Leaderboard_Tournament leaderboard(Dashboard dashboard) throws Exception {
		// The rankings arrive later; once both adapters are set, both lists can be read.
		final Leaderboard_Tournament board = opened(click(dashboard, R.id.daily_reward), Leaderboard_Tournament.class);
		waitFor("the rankings", new Callable<Boolean>() {
			public Boolean call() {
				return board.todayAdapter != null && board.yesterdayAdapter != null;
			}
		});
		return board;
	}

	/* The Claim button on the user's row of yesterday's winners. */
	static Button claimButton(Leaderboard_Tournament board) {
		click(board, R.id.btnYesterday);
		ListView list = (ListView) board.findViewById(R.id.listView1);
		// Row 0 is built straight from the adapter; in winner() the user is yesterday's only
		// winner, so that row is theirs.
		Button claim = (Button) list.getAdapter().getView(0, null, list).findViewById(R.id.btnClaim);
		assertEquals(View.VISIBLE, claim.getVisibility());
		return claim;
	}

	static void front(Dashboard dashboard) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(dashboard);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(dashboard);
	}
}
