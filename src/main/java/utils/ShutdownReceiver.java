/*
 * Closes the connection held by the C singleton on any broadcast this receiver gets.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShutdownReceiver extends BroadcastReceiver
{
	C c=C.getInstance();
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		c.conn.disconnect();
	}

}
