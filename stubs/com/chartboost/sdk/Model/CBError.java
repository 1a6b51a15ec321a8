// Stand-in for Chartboost's CBError: the reasons a Chartboost delegate is told of a failure.
// The stand-in never has an ad, so the only impression error it gives is NO_AD_FOUND; it never
// records a click, so it gives no click error.
package com.chartboost.sdk.Model;

public final class CBError {

	public enum CBImpressionError {
		NO_AD_FOUND
	}

	public enum CBClickError {
	}

	private CBError() {
	}
}
