/*
 * Shows the bonus-chip screen: a circular progress bar, labels at quarter steps of
 * c.MaxBonusChips, a countdown until the bonus is full, and a Collect button that is enabled only
 * above 10 bonus chips. On every resume the handler is registered with ConnectionManager. On
 * UpdateBonusChips it counts RemainingTime down, refreshes the views and forwards the message to
 * Dashboard.handler. On UpdateChipsResp it sends CollectBonus to Dashboard.handler and closes the
 * screen. Collect emits the CollectBonus event and opens the winner screen.
 */
package com.zalnozo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import java.util.Timer;

import org.json.JSONObject;

import utils.C;
import utils.ConnectionManager;
import utils.EmitManager;
import utils.Events;
import utils.Logger;
import utils.NumberCircleProgressBar;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class Activity_MagicBox extends Activity implements View.OnClickListener

{
	ImageView close_btn;
	TextView title;
	Button Collect;
	TextView timer;
	C c = C.getInstance();
	TextView BonusValue1, BonusValue2, BonusValue3, BonusValue4;
	Handler handler;
	/**
	 * Read from c.MaxBonusChips when the instance is created and used as the bar's maximum.
	 */
	int totalChips = (int) c.MaxBonusChips;
	TextView textView2;
	int RemainingTime;
	private Timer timer_task;
	private boolean isFinish = false;
	NumberCircleProgressBar bnp;

	int decrement = 2;
	int p;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_bonus);
	
		FindViewByIds();
		
		initHandler();
		
		// At 10 bonus chips or fewer, Collect is dimmed to 0.4 alpha and disabled; the handler
		// applies the same rule on each update.
		if (c.BonusChips <= 10) {
			ViewHelper.setAlpha(Collect, 0.4f);
			Collect.setEnabled(false);
		} else {
			ViewHelper.setAlpha(Collect, 1.0f);
			Collect.setEnabled(true);
		}

		CalculateTimeAndChips();

		setTheNumberProgressBar();
	}

	private void initHandler() {

		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				if (msg.what == ResponseCodes.UpdateChipsResp) {

					Message msg1 = new Message();
					msg1.what = ResponseCodes.CollectBonus;
					Dashboard.handler.sendMessage(msg1);
					finish();
				}

				if (msg.what == ResponseCodes.UpdateBonusChips) {
					// Each UpdateBonusChips message takes one step off the countdown; once it is
					// below zero, the display holds at 0 and the bar is drawn full.
					RemainingTime--;
					if (RemainingTime >= 0) {
						timer.setText(c.getDurationString(RemainingTime, false));
						// The bar only advances while the bonus is below its maximum.
						if (c.BonusChips < bnp.getMax()) {
							textView2.setText("Get " + " " + c.BonusChips
									+ "  Now");
							bnp.setProgress((int) c.BonusChips);
						}

					} else {
						timer.setText(c.getDurationString(0, false));

						textView2.setText("Get " + " " + c.BonusChips
								+ "  Now");
						bnp.setProgress(bnp.getMax());
					}
					
					// Dashboard receives the same update so its own display follows along.
					Dashboard.handler.sendEmptyMessage(ResponseCodes.UpdateBonusChips);
					
					if (c.BonusChips <= 10) {
						ViewHelper.setAlpha(Collect, 0.4f);
						Collect.setEnabled(false);
					} else {
						ViewHelper.setAlpha(Collect, 1.0f);
						Collect.setEnabled(true);
					}
				}

				return false;
			}

		});

	}

	private void CalculateTimeAndChips() {
		// For example, a maximum of 1000, a current bonus of 400 and BonusIncSeconds of 3 give
		// 1800; a bonus above the maximum gives a negative value, which is shown as 0 with a full
		// bar.
		RemainingTime = (int) ((c.MaxBonusChips - c.BonusChips) * c.BonusIncSeconds);
		Logger.print("-------------->" + c.MaxBonusChips + "----:"
				+ c.BonusChips + "--:" + RemainingTime);
		if (RemainingTime >= 0) {
			timer.setText(c.getDurationString(RemainingTime, false));

			if (c.BonusChips < bnp.getMax()) {
				textView2.setText("Get " + c.BonusChips + "  Now");
				bnp.setProgress((int) c.BonusChips);
			}

		} else {
			timer.setText(c.getDurationString(0, false));

			textView2.setText("Get " + c.BonusChips + " \tNow");
			bnp.setProgress(bnp.getMax());
		}
	}

	public void setTheNumberProgressBar() {
	}

	private void FindViewByIds() {

		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"Font/Gloria.ttf");
		title = (TextView) findViewById(R.id.magic_title);
		title.setTypeface(typeface);
		textView2 = (TextView) findViewById(R.id.magic_get_text);
		textView2.setTypeface(typeface);
		Collect = (Button) findViewById(R.id.magic_collect);
		Collect.setTypeface(typeface);

		
		// Dims the button to 0.6 on press and restores it on release or an outside touch;
		// returning false lets the click still reach onClick.
		Collect.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ViewHelper.setAlpha(v, 0.6f);
				}
				
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
				{
					ViewHelper.setAlpha(v, 1.0f);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ViewHelper.setAlpha(v, 1.0f);
				}
				return false;
			}
		});
		
		timer = (TextView) findViewById(R.id.magic_timer);
		BonusValue1 = (TextView) findViewById(R.id.timer_value1);
		BonusValue2 = (TextView) findViewById(R.id.timer_value2);
		BonusValue3 = (TextView) findViewById(R.id.timer_value3);
		BonusValue4 = (TextView) findViewById(R.id.timer_value4);

		BonusValue4.setText("" + c.MaxBonusChips);
		BonusValue1.setText("" + c.MaxBonusChips / 4);
		BonusValue2.setText("" + c.MaxBonusChips / 2);
		int threeval = (int) (c.MaxBonusChips / 4);
		BonusValue3.setText("" + threeval * 3);

		// These calls overwrite the labels set just above with a quarter, half, three quarters and
		// the whole of the maximum.
		BonusValue1.setText(c.MaxBonusChips / 4 * 1 + "");
		BonusValue2.setText(c.MaxBonusChips / 4 * 2 + "");
		BonusValue3.setText(c.MaxBonusChips / 4 * 3 + "");
		BonusValue4.setText(c.MaxBonusChips / 4 * 4 + "");

		close_btn = (ImageView) findViewById(R.id.magic_close);

		close_btn.setOnClickListener(this);

		Collect.setOnClickListener(this);

		bnp = (NumberCircleProgressBar) findViewById(R.id.numbercircleprogress_bar);
		// Must follow the bar lookup; CalculateTimeAndChips reads bnp, so FindViewByIds has to run
		// before it.
		bnp.setMax(totalChips);
		bnp.setProgressTextVisibility(NumberCircleProgressBar.ProgressTextVisibility.Invisible);
	}

	@Override
	public void onClick(View v) {
		
		
		if (v == close_btn) {
			finish();
		}

		if (v == Collect) {

			// The click acts only above 10 bonus chips, matching the enabled state.
			if (c.BonusChips > 10) {

				EmitManager.Process(new JSONObject(), Events.CollectBonus);
				Intent winnerIntent = new Intent(getApplicationContext(),
						Activity_Winner.class);
				startActivity(winnerIntent);
			}
		}

	}

	/**
	 * Resets the bar and c.BonusChips to 0 and recomputes the countdown, which is now the full
	 * duration, then closes with a fade.
	 */
	private void AnimateProgressBackward() {
		p = 0;
		bnp.setProgress(p);
		c.BonusChips = 0;
		CalculateTimeAndChips();
		finish();
		overridePendingTransition(android.R.anim.fade_in, 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.conn.activity = this;
		c.conn.context = this;

		// Registers this screen's handler so connection responses arrive here, rebuilding it first
		// if it is null.
		if (handler != null)
			ConnectionManager.setHandler(handler);
		else {
			initHandler();
			ConnectionManager.setHandler(handler);
		}

        if(!PreferenceManager.isInternetConnected()){
           Maintainance_Mode(1);
        }
	}
	
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(Activity_MagicBox.this,Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

}
