package com.zalnozo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Magic box winner screen; for now only its layout.
 */
public class Activity_Winner extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winner);
	}
}
