package utils;

import android.content.Context;

/**
 * Helper of the notification list, made with the list's context.
 */
public class TimeAgo {

	Context context;

	public TimeAgo(Context context) {
		this.context = context;
	}
}
