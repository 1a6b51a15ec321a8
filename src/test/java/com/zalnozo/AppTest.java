package com.zalnozo;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.GameServer;
import com.chartboost.sdk.Chartboost;
import com.facebook.AccessToken;
import com.inapp.util.IabHelper;
import utils.C;
import utils.ConnectionManager;
import utils.EmitManager;
import utils.GlobalLoader;
import android.app.Activity;
import android.content.Intent;

/* Runs the program from its start against the game server stand-in and the local broker. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		GameServer.start();
	}

	@AfterClass
	public static void stopServer() {
		GameServer.stop();
	}

	/* The host plays no media: every sound is taken as a plain one-second clip. */
	@Before
	public void playSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
	}

	/* What else outlives a test in the sandbox: the stand-ins' test settings and C's statics. */
	@After
	public void resetStatics() {
		AccessToken.setCurrentAccessToken(null);
		IabHelper.setTestPurchaseApproved(false);
		Chartboost.setTestReward(null);
		C.rewardImage = null;
		C.PrvJoinvalue = false;
		EmitManager.isReconnected = false;
	}

	/* C outlives a test in Robolectric's sandbox: close its connection and let the next start make a new one. */
	@After
	public void closeConnection() throws Exception {
		C c = C.getInstance();
		GlobalLoader.FinishMe();
		if (ConnectionManager.handler != null) {
			// Messages still queued on the handler would otherwise run on the next test's looper.
			ConnectionManager.handler.removeCallbacksAndMessages(null);
		}
		if (c.conn != null) {
			c.conn.setManuallyClosed(true);
			c.conn.mConsumer.dispose();
			c.conn.disconnect();
		}
		// What the closed connection still hands on lands here, not on the next start's screen.
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		ConnectionManager.setHandler(null);
		// instance is private, so it is cleared by reflection.
		Field instance = C.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// This allows 30 seconds in all. The main looper is idled between polls because, under
		// Robolectric, work posted to the main thread runs only when the looper is idled.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	/* Waits until the activity starts a screen: the intent it was started with. */
	static Intent started(final Activity from) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor("a started screen", new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so a later call sees only
				// screens started after this one.
				started[0] = Shadows.shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/* Waits until the activity starts the given screen, and opens it with the intent it was given. */
	static <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
		Intent intent = started(from);
		// This fails if another screen was started first, because started takes whichever intent
		// comes next.
		org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/* The launcher, then Guest: the Dashboard the sign-in opens. */
	static Dashboard signInAsGuest() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login_guest_btn).performClick();
		return opened(login, Dashboard.class);
	}
}
