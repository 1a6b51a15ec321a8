package com.zalnozo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import utils.C;
import utils.ConnectionManager;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * "You collected N" after the magic box. The magic box opens it as soon as it asks to collect,
 * so the amount (C.GetBonusChips) is shown again when the collect answer (1063) comes; every
 * message is handed on to the screen beneath, which closes on that answer. Sharing goes through
 * the Dashboard's Facebook invite, or its Facebook login first.
 */
public class Activity_Winner extends Activity implements OnClickListener {

	C c = C.getInstance();
	Handler handler, beneath;
	TextView title;
	View ok, close, share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winner);
		title = (TextView) findViewById(R.id.winner_title);
		ok = findViewById(R.id.winner_okbtn);
		close = findViewById(R.id.winner_close_btn);
		share = findViewById(R.id.winner_share_on_fb);
		ok.setOnClickListener(this);
		close.setOnClickListener(this);
		share.setOnClickListener(this);
		// This is read before onResume registers this screen's handler, so it is still the handler
		// of the screen beneath.
		beneath = ConnectionManager.getHandler();
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == ResponseCodes.UpdateChipsResp) {
					ShowBonus();
				}
				// Every message goes on to the screen beneath, including 1063, which it needs in
				// order to close. A copy is sent because the message in hand is still being
				// dispatched.
				if (beneath != null) {
					Message msg1 = new Message();
					msg1.copyFrom(msg);
					beneath.sendMessage(msg1);
				}
				return false;
			}
		});
	}

	private void ShowBonus() {
		title.setText("You collected " + c.formatter.format(c.GetBonusChips) + " bucks!");
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.conn.context = this;
		c.conn.activity = this;
		// This makes the connection deliver to this screen. The earlier handler is kept in
		// beneath.
		ConnectionManager.setHandler(handler);
		// The amount is shown at once and again on 1063, in case GetBonusChips changed with the
		// collect answer.
		ShowBonus();
	}

	@Override
	public void onClick(View v) {
		if (v == ok || v == close) {
			finish();
		}
		if (v == share) {
			// 11 opens the Dashboard's invite dialog, 30 its Facebook login.
			Dashboard.handler.sendEmptyMessage(PreferenceManager.get_FbId().length() > 0 ? 11 : 30);
		}
	}
}
