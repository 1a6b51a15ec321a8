package com.zalnozo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Free bucks screen; for now only its layout.
 */
public class Activity_getbucks extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getbucks);
	}
}
