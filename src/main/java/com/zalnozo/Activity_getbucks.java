package com.zalnozo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * Free bucks: the daily bonus is checked on every visit (CFDB → 1039) and its answer shown; a
 * video is asked of the Dashboard, which shows the rewarded video when it comes back to the front;
 * sharing goes through the Dashboard's Facebook invite (its Facebook login first when the user has
 * none); rating opens the app's store page.
 */
public class Activity_getbucks extends Activity implements OnClickListener {

	C c = C.getInstance();
	Handler handler;
	View close, watch, share, rate;
	TextView dailyBonus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getbucks);
		close = findViewById(R.id.getbucks_close);
		watch = findViewById(R.id.getbuck_watch_now);
		share = findViewById(R.id.getbuck_share);
		rate = findViewById(R.id.getbuck_ratting);
		dailyBonus = (TextView) findViewById(R.id.getbucks_txt1);
		close.setOnClickListener(this);
		watch.setOnClickListener(this);
		share.setOnClickListener(this);
		rate.setOnClickListener(this);
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == ResponseCodes.CheckForDailyBonusResp) {
					try {
						dailyBonus.setText(new JSONObject(msg.obj.toString()).getString(Parameters.msg));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The reply to the Facebook sign-in that share started: the Dashboard takes it, as
				// when it signs in from its own invite prompt.
				if (msg.what == ResponseCodes.SignupResp) {
					// Message.obtain copies the message, because the one being handled cannot be
					// sent again.
					Dashboard.handler.sendMessage(Message.obtain(msg));
					finish();
				}
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.conn.context = this;
		c.conn.activity = this;
		c.conn.setHandler(handler);
		// The bonus is checked on every resume, so the text is fresh after returning here.
		EmitManager.Process(new JSONObject(), Events.CheckForDailyBonus);
	}

	@Override
	public void onClick(View v) {
		if (v == close) {
			finish();
		}
		if (v == watch) {
			// No video plays here. The Dashboard reads this flag once it is back in front.
			c.Isaddopen = true;
			finish();
		}
		if (v == share) {
			// 11 opens the Dashboard's invite dialog, 30 its Facebook login.
			Dashboard.handler.sendEmptyMessage(PreferenceManager.get_FbId().length() > 0 ? 11 : 30);
		}
		if (v == rate) {
			// The market: scheme needs an app that handles it. Without one, startActivity throws
			// ActivityNotFoundException.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		}
	}
}
