// Stand-in for Chartboost's ChartboostDelegate: the callbacks the app gets about Chartboost ads.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBClickError;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

/**
 * Every callback is abstract in this stub, so a subclass must override all of them; in the
 * Chartboost SDK they have default bodies, where the should methods return true and the others do
 * nothing.
 */
public abstract class ChartboostDelegate {

	public abstract boolean shouldRequestInterstitial(String location);

	public abstract boolean shouldDisplayInterstitial(String location);

	public abstract void didCacheInterstitial(String location);

	public abstract void didFailToLoadInterstitial(String location, CBImpressionError error);

	public abstract void didDismissInterstitial(String location);

	public abstract void didCloseInterstitial(String location);

	public abstract void didClickInterstitial(String location);

	public abstract void didDisplayInterstitial(String location);

	public abstract boolean shouldRequestMoreApps(String location);

	public abstract boolean shouldDisplayMoreApps(String location);

	public abstract void didFailToLoadMoreApps(String location, CBImpressionError error);

	public abstract void didCacheMoreApps(String location);

	public abstract void didDismissMoreApps(String location);

	public abstract void didCloseMoreApps(String location);

	public abstract void didClickMoreApps(String location);

	public abstract void didDisplayMoreApps(String location);

	public abstract void didFailToRecordClick(String uri, CBClickError error);

	public abstract boolean shouldDisplayRewardedVideo(String location);

	public abstract void didCacheRewardedVideo(String location);

	public abstract void didFailToLoadRewardedVideo(String location, CBImpressionError error);

	public abstract void didDismissRewardedVideo(String location);

	public abstract void didCloseRewardedVideo(String location);

	public abstract void didClickRewardedVideo(String location);

	public abstract void didCompleteRewardedVideo(String location, int reward);

	public abstract void didDisplayRewardedVideo(String location);

	public abstract void willDisplayVideo(String location);
}
