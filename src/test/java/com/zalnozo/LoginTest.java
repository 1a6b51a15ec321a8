package com.zalnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import utils.C;
import utils.PreferenceManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

public class LoginTest extends AppTest {

	@Test
	public void aGuestSignsInThroughTheBrokerAndLandsOnTheDashboard() throws Exception {
		Dashboard dashboard = signInAsGuest();
		String id = PreferenceManager.get_id();
		assertTrue(id.length() > 0);
		assertTrue(PreferenceManager.getUserName().startsWith("Guest"));
		assertEquals(PreferenceManager.getUserName(), ((TextView) dashboard.findViewById(R.id.da_userName)).getText().toString());
		// The guest's 10000 starting chips are shown with a grouping comma.
		assertEquals("10,000", ((TextView) dashboard.findViewById(R.id.da_chip_txt)).getText().toString());
		assertEquals(10000, C.getInstance().Chips);
	}

	@Test
	public void theSameGuestIsSignedInAgainOnTheNextStart() throws Exception {
		signInAsGuest();
		String id = PreferenceManager.get_id();
		String name = PreferenceManager.getUserName();
		// Resets C and closes its connection while the preferences stay, so the next Login acts
		// like a fresh app start.
		closeConnection();

		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// No button is clicked: the stored id alone is enough for Login to open the Dashboard.
		opened(login, Dashboard.class);
		assertEquals(id, PreferenceManager.get_id());
		assertEquals(name, PreferenceManager.getUserName());
	}

	@Test
	public void withNoNetworkTheMaintenanceNoticeOpens() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the connectivity shadow reports being offline.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login_guest_btn).performClick();
		Maintenance notice = opened(login, Maintenance.class);
		// The no-network notice carries the same value extra of 1 that ServiceTest's lost-network
		// case expects.
		assertEquals(1, notice.getIntent().getIntExtra("value", 0));
		// No sign-in took place, so the id getter still returns its empty default.
		assertEquals("", PreferenceManager.get_id());
	}

	@Test
	public void facebookWithNoAccountSaysSoAndStays() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login_fb_btn).performClick();
		// The access token is null here, because AppTest resets it after every test, so Login only
		// shows a toast.
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Facebook"));
		assertNull(Shadows.shadowOf(login).getNextStartedActivity());
		assertNotEquals(true, login.isFinishing());
	}
}
