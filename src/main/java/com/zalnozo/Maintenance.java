/*
 * Shows a blocking notice that either the servers are in maintenance (intent value 0, also the
 * default) or the device is offline (any other value), and leads the user back to Login from it.
 * It closes any loading overlay, clears the handler on c.conn when resumed, and ignores the back
 * key, so the button is the only way out.
 */
package com.zalnozo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import utils.C;
import utils.GlobalLoader;
import utils.PreferenceManager;

public class Maintenance extends Activity {
	
	Typeface tf;
	Button ok_btn;
	ImageView image;
	TextView FirstLine;
	TextView SecondLine;
	TextView NoInternet;
	int value;
	C c = C.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintanance);
		// Closed here and again in onResume, so a loader left open by the previous screen never
		// covers this notice.
		GlobalLoader.FinishMe(); 
		value = getIntent().getIntExtra("value", 0);
		findViewByIds(value);
	}
	private void findViewByIds(int value) {
		 
		image = (ImageView)findViewById(R.id.image); 
		FirstLine = (TextView) findViewById(R.id.firstline);
		SecondLine = (TextView) findViewById(R.id.secondline);
		NoInternet = (TextView) findViewById(R.id.no_internet);
		ok_btn = (Button) findViewById(R.id.button_ok);
		if(value == 0){
			image.setImageResource(R.drawable.maintenance_mode); 
			
			image.setVisibility(View.VISIBLE);
			NoInternet.setVisibility(View.GONE);
			
			FirstLine.setText("Sorry, the servers are under maintanance.");
			SecondLine.setText("Please try again later.");
		}else{
			image.setVisibility(View.GONE);
			NoInternet.setVisibility(View.VISIBLE);
			
			if(c.conn.isConnected())
				c.conn.disconnect(); 
			
			FirstLine.setText("Please connect to a Wi-Fi or cellular data");
			SecondLine.setText("network to play Social ceelo.");
			ok_btn.setText("Try again");
		}
		ok_btn.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// Reads the field, which holds the same intent value that was passed to
				// findViewByIds.
				if(Maintenance.this.value == 0){
					Intent i = new Intent(Maintenance.this, Login.class);
					// The maintenance path sends Exit as true, while the retry path sends
					// AddSocket as false, for Login to read.
					i.putExtra("Exit", true);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					finish();
				}else{
					// Retry goes on only when a connection is found; otherwise a toast appears and
					// the notice stays open.
					if(PreferenceManager.isInternetConnected()){
						Intent i = new Intent(Maintenance.this, Login.class);
						i.putExtra("AddSocket", false);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						finish();
					}else{
						Toast.makeText(Maintenance.this, "Unable to connect with Internet", Toast.LENGTH_SHORT).show();
					}
				} 
			}
		});
	};
	@Override
	protected void onResume() {
		super.onResume();
		c.conn.activity = this;
		c.conn.context = this;
		// Removes the handler set by the previous screen; Leaderboard registers its own again in
		// its onResume.
		c.conn.setHandler(null);
		GlobalLoader.FinishMe();
	};
	@Override
	public void onBackPressed() {
	}
}
