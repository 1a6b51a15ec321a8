package com.zalnozo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Feedback screen; for now only its layout.
 */
public class Activity_feedback extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}
}
