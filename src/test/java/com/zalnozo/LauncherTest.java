/*
 * Checks that the manifest's launcher entry resolves to Login and that this screen inflates with
 * both the guest and the Facebook sign-in buttons.
 */
package com.zalnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void theManifestsLauncherOpensWithItsLayout() throws Exception {
		// setPackage limits resolution to this app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(Login.class.getName(), info.activityInfo.name);

		// The activity is built from the resolved class name rather than from Login.class, so the
		// screen checked is the one the manifest actually launches.
		Activity launcher = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
		assertNotNull(launcher.findViewById(R.id.login_guest_btn));
		assertNotNull(launcher.findViewById(R.id.login_fb_btn));
	}
}
