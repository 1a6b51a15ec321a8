package com.zalnozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.draneno.gameplay.Gameview_tutorial;

import utils.C;
import utils.Parameters;
import utils.PreferenceManager;
import android.view.View;

public class TutorialTest extends AppTest {

	/* The tutorial from the Dashboard's button. Its layout listeners place the touch copies after each
	   layout pass, which asks for another, so frames run only as the clock moves. The view's first
	   frame (GL, which doesn't run here) reads tutorial.json: that step of the view is run here. */
	static Activity_tutorial openTutorial() throws Exception {
		// libGDX native libraries are not loaded on the test JVM.
		GdxNativesLoader.disableNativesLoading = true;
		Dashboard dashboard = signInAsGuest();
		ShadowChoreographer.setPaused(true);
		dashboard.findViewById(R.id.da_tuto_new).performClick();
		Activity_tutorial t = opened(dashboard, Activity_tutorial.class);
		Method firstFrame = Gameview_tutorial.class.getDeclaredMethod("CallTableInfo");
		// The method is looked up with getDeclaredMethod and may not be public, so access is
		// opened before invoking it.
		firstFrame.setAccessible(true);
		firstFrame.invoke(t.playingActivity);
		later(100);
		return t;
	}

	/* Moves the clock on in small steps, so that each frame and each message runs at its time. */
	static void later(long ms) {
		// Steps of 10 ms round a remainder up: later(15) runs two steps, 20 ms in all.
		for (long i = 0; i < ms; i += 10)
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
	}

	static void waitShown(final View view) throws Exception {
		waitFor("a view shown", new Callable<Boolean>() {
			public Boolean call() {
				// Each check moves the clock on 100 ms, so the view gets frames to become visible
				// in.
				later(100);
				return view.getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void theTutorialSeatsItsPlayersAndLeadsTheUsersBankAndRoll() throws Exception {
		Activity_tutorial t = openTutorial();
		Gameview_tutorial view = t.playingActivity;
		waitShown(t.Frview);
		assertEquals(50, C.getInstance().jsonData.getTableInfo().getBootValue());
		JSONArray seats = C.getInstance().jsonData.getTableInfo().getUnChangedplayer_info();
		// Seat 0 is empty, and the user sits at seat 1.
		assertEquals(0, seats.getJSONObject(0).length());
		assertEquals(PreferenceManager.getUserName(), seats.getJSONObject(1).getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));
		assertEquals("Anna", seats.getJSONObject(2).getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));
		assertEquals("Ben", seats.getJSONObject(3).getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));

		t.nextbtn.performClick();
		assertEquals(View.VISIBLE, t.thrownDice2.getVisibility());
		assertTrue(view.UserTurnStarted[1]);
		t.thrownDice2.performClick();
		// The banker tag flies to the user (drawn, so not here); at its end the view sends 8024.
		t.handler.sendEmptyMessage(8024);
		later(500);
		assertEquals(t.getString(R.string.info3), t.text2.getText().toString());
		t.inc2.performClick();
		t.inc2.performClick();
		assertEquals("800", t.txtbet.getText().toString());
		t.bet2.performClick();
		later(14500);
		// One bet per seat: seat 0 has no player and bets 0, the user bets 800, and Anna and Ben
		// bet 200 each.
		assertArrayEquals(new int[] { 0, 800, 200, 200 }, view.BetStore);
		assertEquals(t.getString(R.string.info6), t.text2.getText().toString());

		t.thrownDice2.performClick();
		waitShown(t.nextbtn2);
		assertEquals("5", view.strpo_middle);
		t.nextbtn2.performClick();
		later(100);
		// The turn passes from the user at seat 1 to Anna at seat 2.
		assertTrue(view.UserTurnStarted[2]);
	}

	@Test
	public void theHomeButtonLeavesTheTutorialForTheDashboard() throws Exception {
		Activity_tutorial t = openTutorial();
		t.findViewById(R.id.tutorial_leave).performClick();
		assertTrue(t.isFinishing());
	}
}
