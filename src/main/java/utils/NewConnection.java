/*
 * Builds and shows a non-cancelable alert straight from its constructor. The context must be an
 * Activity, because both buttons cast it in order to finish the screen, and Reconnect also starts
 * Login first.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.zalnozo.Login;

/**
 * Shown when the server reports that the same account connected from somewhere else. Reconnect
 * starts Login again; Exit closes the screen.
 */
public class NewConnection {

	public NewConnection(final Context context) {
		try {
			// The loading dialog is closed first so it is not left over the alert.
			GlobalLoader.FinishMe();
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
			alertDialog.setTitle("Signed in elsewhere");
			alertDialog.setMessage("Your account has been signed in on another device.");
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Reconnect", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent(context, Login.class);
					// If Login is already in the task, CLEAR_TOP closes the screens above it
					// instead of stacking a second copy.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					((Activity) context).startActivity(i);
					((Activity) context).finish();
				}
			});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					((Activity) context).finish();
				}
			});
			// Back cannot dismiss the alert; the user must pick one of the two buttons.
			alertDialog.setCancelable(false);
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
		}
	}
}
