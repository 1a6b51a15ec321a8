package com.zalnozo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Player profile screen; for now only its layout.
 */
public class Activity_Profile extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
	}
}
