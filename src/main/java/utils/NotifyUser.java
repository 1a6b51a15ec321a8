/*
 * Posts a status bar notification when a broadcast arrives, but only if no running task has this
 * app's activity on top. The intent's requests extra picks the message text. Tapping the
 * notification opens Login with that text.
 */
package utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnozo.Login;
import com.zalnozo.R;

import java.util.List;

public class NotifyUser extends BroadcastReceiver {

    NotificationManager nm; 
    
	private String[] myString={"Join the fun, you've been called out by someone on the table","Magic box is full!!! collect now!"};
	
	
	@Override
	public void onReceive(Context context, Intent data) {
	
		
		// Must be 0 or 1, the indexes of myString; any other value throws when the array is read.
		// It defaults to 0 when absent.
		int value=data.getIntExtra(Parameters.requests, 0);	
		// Used as the notification id, so a later broadcast with the same no replaces the earlier
		// notification.
		int no=data.getIntExtra("no", 0);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification = new Notification(R.drawable.ic_stat_notify, myString[value], System.currentTimeMillis());
		// Removes the notification once the user taps it.
		notification.flags|=Notification.FLAG_AUTO_CANCEL;
			
		
		if( !GameisOn(context))
		{
			
		Intent intent = new  Intent(context,Login.class);
		intent.putExtra("msg",myString[value]);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, no, intent, no);
		String title = context.getResources().getString(R.string.app_name);
		notification.setLatestEventInfo(context, title, myString[value], pendingIntent);
		
		notification.defaults|=Notification.DEFAULT_SOUND;
		notification.defaults|=Notification.DEFAULT_VIBRATE;
		
		manager.notify(no, notification);
		}
		
		
	}
private boolean GameisOn(Context context)
{
	
	boolean isorNot = false;
		
	ActivityManager am = (ActivityManager) context
	        .getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> taskInfo = am
	        .getRunningTasks(Integer.MAX_VALUE);

	    // Unlike the check in NetworkChangeReceiver, every running task is scanned, and a match in
	    // any of them counts.
	    for(int i=0;i<taskInfo.size();i++)
	    {
	      if (taskInfo.get(i).topActivity.getPackageName().toString()
	    	        .equalsIgnoreCase(context.getPackageName().toString())) {
	        	    	    	 
	    	        
	    	        isorNot=true; 
	    	        break;
	    	    } else {
	    	        
	    	        isorNot=false; 
	    	    }
	    	}
	    
	    return isorNot;
	
}	
	}
