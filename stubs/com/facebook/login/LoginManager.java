// Stand-in for the Facebook SDK's LoginManager: no account is signed in unless a test sets one
// with AccessToken.setCurrentAccessToken. A login then succeeds with that account; with no
// account the login is cancelled, as when the user backs out of the Facebook login screen.
// The outcome arrives later on the main thread, as a real login result does.
package com.facebook.login;

import java.util.Collection;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginManager {

	private static LoginManager instance;

	private FacebookCallback<LoginResult> callback;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	/**
	 * Unlike the SDK, no login screen opens, and the permissions are ignored.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		final FacebookCallback<LoginResult> loginCallback = callback;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (loginCallback == null) {
					return;
				}
				AccessToken account = AccessToken.getCurrentAccessToken();
				if (account == null) {
					loginCallback.onCancel();
				} else {
					loginCallback.onSuccess(new LoginResult());
				}
			}
		});
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
