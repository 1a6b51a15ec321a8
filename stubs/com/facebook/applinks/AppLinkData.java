// Stand-in for the Facebook SDK's AppLinkData: there is never a deferred app link, so the
// handler is told null (on a background thread, as in the real SDK).
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {

	public interface CompletionHandler {
		void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
	}

	private AppLinkData() {
	}

	public static void fetchDeferredAppLinkData(Context context, final CompletionHandler completionHandler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				completionHandler.onDeferredAppLinkDataFetched(null);
			}
		}).start();
	}
}
