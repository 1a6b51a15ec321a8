// Stand-in for the Chartboost SDK: no ad loads by default. Asking to show a rewarded video tells the
// delegate it failed to load (NO_AD_FOUND), later on the main thread as the real SDK does; only a
// test's own setTestReward lets the video play to its end with the given reward.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

public final class Chartboost {

	private static ChartboostDelegate delegate;
	// The reward of a video that completes; null: no ad loads.
	private static Integer testReward;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void setCustomId(String customId) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/** No ad is ever on screen to take the back press. */
	public static boolean onBackPressed() {
		return false;
	}

	/**
	 * This is always false here, unlike the SDK, which says whether a video is cached for the
	 * location.
	 */
	public static boolean hasRewardedVideo(String location) {
		return false;
	}

	/** For tests only: the reward of each rewarded video that completes from now on, or null for none. */
	public static void setTestReward(Integer reward) {
		testReward = reward;
	}

	public static void showRewardedVideo(final String location) {
		final ChartboostDelegate listener = delegate;
		final Integer reward = testReward;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (reward == null) {
					listener.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
				} else {
					listener.didCompleteRewardedVideo(location, reward);
				}
			}
		});
	}
}
