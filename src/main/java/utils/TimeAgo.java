package utils;

import android.content.Context;

/**
 * Helper of the notification list, made with the list's context.
 */
public class TimeAgo {

	/**
	 * The context is not kept, and no state is set up here.
	 */
	public TimeAgo(Context context) {
	}
}
