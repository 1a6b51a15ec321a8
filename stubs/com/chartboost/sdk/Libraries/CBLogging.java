// Stand-in for Chartboost's CBLogging: the log level the app asks for (the stand-in logs nothing).
package com.chartboost.sdk.Libraries;

public final class CBLogging {

	public enum Level {
		ALL
	}

	private CBLogging() {
	}
}
