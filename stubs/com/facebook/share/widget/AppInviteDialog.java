// Stand-in for the Facebook SDK's AppInviteDialog: app invites need the Facebook app, which is
// not installed here, so canShow() is false and a dialog shown anyway reports an error.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

	public static final class Result {
		private Result() {
		}
	}

	private FacebookCallback<Result> callback;

	public AppInviteDialog(Activity activity) {
	}

	public static boolean canShow() {
		return false;
	}

	/** Nothing can be shown and no callback is registered, so nothing happens. */
	public static void show(Activity activity, AppInviteContent content) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		this.callback = callback;
	}

	public void show(AppInviteContent content) {
		final FacebookCallback<Result> inviteCallback = callback;
		if (inviteCallback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				inviteCallback.onError(new FacebookException("Unable to show the app invite dialog: the Facebook app is not installed"));
			}
		});
	}
}
