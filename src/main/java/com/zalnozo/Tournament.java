package com.zalnozo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Tournament screen; for now only its layout. handler stays null until the screen sets it up.
 */
public class Tournament extends Activity {

	public static Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tournament);
	}
}
