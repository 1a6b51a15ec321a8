package utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Logger {

	private static final String TAG = "zalnozo";

	public static void print(String message) {
		// Written at debug level under the tag "zalnozo".
		Log.d(TAG, message);
	}
}
