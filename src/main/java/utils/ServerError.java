/*
 * Shows a blocking, non-cancelable alert after a lost connection that offers a way back to the
 * Login screen, in three variants that differ in title, message and button action. All three share
 * one guard: the isErrorPopup flag on the C singleton is checked before a dialog is built and set
 * to true only after show() returns, so while it is true, further instances show nothing.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.zalnozo.Login;

public class ServerError {

	/**
	 * Static, so the most recently shown dialog is kept across instances.
	 */
	static AlertDialog alertDialog;
	C c=C.getInstance();
	/**
	 * The context must be an Activity, because the button handler casts it to one.
	 */
	public ServerError(final Context context) {
		try{
			if(!c.isErrorPopup)
			{
				GlobalLoader.FinishMe();
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				alertDialog.setTitle("Connection Lost");
				alertDialog.setMessage("Try to connect it again or Try restarting Multiplayer Ceelo.");
				alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!c.conn.isConnected())
						{
							// The flag is cleared only when the connection is still down. Login is
							// then started with FLAG_ACTIVITY_CLEAR_TOP, and this activity is
							// finished.
							c.isErrorPopup=false;
						Intent i=new Intent(context,Login.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("value", 0);
						((Activity) context).startActivity(i);
						((Activity) context).finish();	
						}
					}
				});
				alertDialog.setCancelable(false);
				// If the activity's window is gone, show() throws BadTokenException. It is
				// swallowed before the flag is set, which leaves isErrorPopup false so a later
				// call can try again.
				alertDialog.show();
				c.isErrorPopup=true;
			}
		}catch(WindowManager.BadTokenException e){}
	}
	public ServerError(final Context conetext,int val,String message) {
		try{
			if(!c.isErrorPopup)
			{
				GlobalLoader.FinishMe();
				alertDialog = new AlertDialog.Builder(conetext).create();
				alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				alertDialog.setTitle("Connection!");
				alertDialog.setMessage(message);
				alertDialog.setButton("Reconnect", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) conetext).startActivity(new Intent(conetext,Login.class));
					}
				});
				alertDialog.setCancelable(false);
				alertDialog.show();
				c.isErrorPopup=true;
			}
		}catch(WindowManager.BadTokenException e){}
	}
	public ServerError(final Context context,String Message) {
		try{
			if(!c.isErrorPopup)
			{
				GlobalLoader.FinishMe();
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				alertDialog.setTitle("Connection Lost");
				alertDialog.setMessage(Message);
				alertDialog.setButton("Reconnect", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!c.conn.isConnected())
						{
							c.isErrorPopup=false;
							((Activity) context).startActivity(new Intent(context,Login.class));
						}
					}
				});
				alertDialog.setCancelable(false);
				alertDialog.show();
				c.isErrorPopup=true;
			}
		}catch(WindowManager.BadTokenException e){}

	}
	
}
