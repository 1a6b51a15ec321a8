/*
 * Reacts to connectivity broadcasts. When neither Wi-Fi nor mobile data is connected, it reports
 * InternetError through c.conn and, if this app's activity is on top, opens the Maintenance screen
 * with value 1. When a network is connected it does nothing.
 */
package utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalnozo.Maintenance;

import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

	C c=C.getInstance();
	
	  @Override
	  public void onReceive(final Context context, final Intent intent) {
		
		 ConnectivityManager connMgr = (ConnectivityManager) 
	                context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        // Either lookup returns null on a device without that network type.
	        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        
	        // If both network types are unknown on this device, it is treated as no network at
	        // all.
	        if(wifi!=null || mobile!=null)
	        {
		        // A type that is absent counts as disconnected, so one connected type is enough to
		        // skip the error.
		        if ( (wifi==null || !wifi.isConnected()) && (mobile==null || !mobile.isConnected())) {
		            // network not available
		        	c.conn.sendMessage(ResponseCodes.InternetError, null,false);
		        	boolean IsGameOn=GameisOn(context);
		        	if(IsGameOn)
		        	{
		        		Maintainance_Mode(context, 1);
		        	}
		        	else
		        		
		        	return;
		        } else {
		        	// Both outcomes of this check end with no action, so a restored connection
		        	// changes nothing here.
		        	boolean IsGameOn=GameisOn(context);
		        	
		        	if(IsGameOn)
		        	{
		        	}
		        	else
		        		
		        	return;
		        	
		    }
	        }
	        else
	        {
	        	c.conn.sendMessage(ResponseCodes.InternetError, null,false);
	        	boolean IsGameOn=GameisOn(context);
	        	
	        	if(IsGameOn)
	        	{
	        		Maintainance_Mode(context, 1);
	        	}
	        	else
	        		
	        	return;
	        	
	        }
	        
	      
	  }
	
	
	private void Maintainance_Mode(Context context,int value) {
		
		Intent i=new Intent(context, Maintenance.class);
		i.putExtra("value", value);
		// Needed to start an activity from a receiver's context, which has no task of its own.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
		
	}
	
	private boolean GameisOn(Context context)
	{
		
		boolean isorNot = false;
			
		ActivityManager am = (ActivityManager) context
		        .getSystemService(Context.ACTIVITY_SERVICE);
		    List<ActivityManager.RunningTaskInfo> taskInfo = am
		        .getRunningTasks(Integer.MAX_VALUE);

		    // Only the first task, the most recent, is compared; an empty list gives false.
		    if (!taskInfo.isEmpty() && taskInfo.get(0).topActivity.getPackageName().toString()
		        .equalsIgnoreCase(context.getPackageName().toString())) {
		        isorNot=true; 
		    } else {
		        isorNot=false; 
		    }
		    
		    return isorNot;
		
	}
	
	}
