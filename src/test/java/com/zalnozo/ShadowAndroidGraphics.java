package com.zalnozo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/* Stand-in for the device's GL check: the host has no OpenGL, so libGDX's view is made without asking it. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
