package utils;

import android.os.Build;

public class AndroidVersion {

	/* API level 13 or later */
	public static boolean isHoneycombMr2OrHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
	}
}
