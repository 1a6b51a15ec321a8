package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

/**
 * The one modal "Loading" dialog of the app. A new loader replaces the one showing; FinishMe
 * closes it from any thread and does nothing when none is showing.
 */
public class GlobalLoader {

	private static ProgressDialog dialog;

	public GlobalLoader(final String message, final Context context, Activity activity) {
		runOnMain(new Runnable() {

			@Override
			public void run() {
				// Whatever dialog is showing is closed first, so at most one is ever open.
				dismiss();
				dialog = new ProgressDialog(context);
				dialog.setMessage(message);
				dialog.setIndeterminate(true);
				dialog.setCancelable(false);
				try {
					dialog.show();
				} catch (WindowManager.BadTokenException e) {
					// The activity is already gone.
					dialog = null;
				}
			}
		});
	}

	public static void FinishMe() {
		runOnMain(new Runnable() {

			@Override
			public void run() {
				dismiss();
			}
		});
	}

	private static void dismiss() {
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// The window of the dialog is already gone.
			}
			// The reference is cleared even when dismissing failed.
			dialog = null;
		}
	}

	private static void runOnMain(Runnable r) {
		// Off the main thread the work is posted, so it runs later rather than before the call
		// returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}
}
