/*
 * Shows a tournament countdown screen built from a JSON payload in the launching intent: the entry
 * cost, the player's coin balance and a minutes/seconds countdown, with every view scaled from a
 * 1280x720 reference to the real display. onCreate looks up and sizes the views, builds the
 * response handler, then starts the countdown from the payload's time value. A java.util.Timer
 * lowers the shared millis field on a background thread and posts display updates to the UI
 * thread. The two action buttons emit server events through EmitManager, and replies reach the
 * handler that onResume registers on the shared connection, which opens the Tournament screen or
 * offers the coin store.
 */
package com.zalnozo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircleProgress;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class TournamentCountDown extends Activity{
	
	Handler handler;
	FrameLayout ParentLayout;
	LinearLayout ParentLinear;
	ImageView imgCircleBorder,imgLine;
	TextView title,txtInfo1,txtInfo2,
	txtCost,txtYouHave,txtColumn,txtMinutes,
	txtSeconds;
	Button close,btnStartNow,btnStartTournament;
	CircleProgress circleProgress;
	/**
	 * Display size in pixels, read once in onCreate; every size in DrawScreen and getSize is
	 * scaled from these against 1280x720.
	 */
	int Width = 0, Height = 0;
	C c = C.getInstance();
	Timer timer;
	GlobalLoader loader;
	DecimalFormat formatter;
	String formattedString;
	/**
	 * Written by the timer thread and read by the UI runnable; minutes and seconds are recomputed
	 * from millis on every tick.
	 */
	int minutes = 0,seconds = 0,millis = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tournament_countdown);		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;
		// Groups thousands with the locale's separator, e.g. 1234567 becomes "1,234,567" in an
		// English locale.
		formatter = new DecimalFormat("#,###,###");
		// DefineIds must run first, because DrawScreen and SetData use the view fields it fills.
		DefineIds();
		DrawScreen();	
		initHandler();
		Bundle extras = getIntent().getExtras();
		// Needs the intent to carry extras holding the payload under Parameters.data; getExtras
		// returns null when there are none.
		SetData(extras.getString(Parameters.data));
		
		btnStartNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Block repeated taps for two seconds
				btnStartNow.setEnabled(false);
				// Only onFinish matters: the button is re-enabled once two seconds have passed,
				// and the 100 ms ticks do nothing.
				CountDownTimer countDown = new CountDownTimer(2000, 100) {
					@Override
					public void onTick(long millisUntilFinished) {
					}
					
					@Override
					public void onFinish() {
						btnStartNow.setEnabled(true);
					}
				};
				countDown.start();
				// The handler closes this loader through GlobalLoader.FinishMe once it has parsed
				// a reply.
				loader = new GlobalLoader("Loading",TournamentCountDown.this,
						TournamentCountDown.this);
				JSONObject json = new JSONObject();
				// Sends an empty body; the handler's InstantStartTournament branch reacts only to
				// a reply whose flag is false.
				EmitManager.Process(json, Events.InstantStartTournament);
				
			}
		});
		
		
		btnStartTournament.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same two-second guard against repeated taps as the start-now button.
				btnStartTournament.setEnabled(false);
				CountDownTimer countDown = new CountDownTimer(2000, 100) {
					@Override
					public void onTick(long millisUntilFinished) {
					}
					
					@Override
					public void onFinish() {
						btnStartTournament.setEnabled(true);
					}
				};
				
				countDown.start();
				loader = new GlobalLoader("Loading",TournamentCountDown.this,
							TournamentCountDown.this);
				JSONObject json = new JSONObject();
				// The handler opens the Tournament screen only when a TournamentTableInfo reply
				// carries flag true.
				EmitManager.Process(json,Events.TournamentFindAndJoin);
			}
		});
		
		
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TournamentCountDown.this.finish();
			}
		});
		
	}
	
	/**
	 * Also stores the result in the formattedString field before returning it.
	 */
	private String getFormattedString(Long number){
	  	formattedString = formatter.format(number);
	  	return formattedString;
    }
	
	private void DefineIds(){
		ParentLayout = (FrameLayout)findViewById(R.id.ParentLayout);
		ParentLinear = (LinearLayout)findViewById(R.id.ParentLinear);
		imgCircleBorder = (ImageView)findViewById(R.id.imgRedBorder);
		imgLine = (ImageView)findViewById(R.id.imgLine);
		title = (TextView)findViewById(R.id.titleCountDown);
		txtInfo1 = (TextView)findViewById(R.id.txtInfo1);
		txtInfo2 = (TextView)findViewById(R.id.txtInfo2);
		txtCost = (TextView)findViewById(R.id.txtCost);
		txtMinutes = (TextView)findViewById(R.id.txtMinutes);
		txtSeconds = (TextView)findViewById(R.id.txtSeconds);
		txtYouHave = (TextView)findViewById(R.id.txtYouHave);
		txtColumn = (TextView)findViewById(R.id.txtColumn);
		circleProgress = (CircleProgress)findViewById(R.id.circle_progress);
		close = (Button)findViewById(R.id.CountDownClose);
		btnStartNow = (Button)findViewById(R.id.btnStartNow);
		btnStartTournament = (Button)findViewById(R.id.btnStartTournament);
		
		// The stored coin count is a string parsed as a long, so a non-numeric value throws
		// NumberFormatException here.
		txtYouHave.setText("You Have : " +	
				   getFormattedString(Long.parseLong(PreferenceManager.getCoins())));
		
	}
	
	private void initHandler() {
		// Created on the main thread in onCreate, so this callback runs on the main looper and may
		// touch views directly.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == ResponseCodes.TournamentTableInfo) {
					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						// getBoolean throws when "flag" is missing, and the jump to the catch
						// skips FinishMe, so the loader stays up.
						boolean flag = json.getBoolean("flag");
						GlobalLoader.FinishMe();
						if(flag){
							
							System.out.println("TTTTTTTTTTTTTTTTTTTTTTTTTTTTUUUUUUUUUUUUU");
							// The whole reply is passed on unchanged for the Tournament screen to
							// parse.
							Intent intent = new Intent(getApplicationContext(),Tournament.class);
							intent.putExtra(Parameters.data, msg.obj.toString());
							startActivity(intent);
							finish();
							// Called after finish so the next screen slides in from the left with
							// no exit animation.
							overridePendingTransition(android.R.anim.slide_in_left, 0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what == ResponseCodes.InstantStartTournament){
					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						boolean flag = json.getBoolean("flag");
						GlobalLoader.FinishMe();
						// A false flag is treated as not enough coins; a true flag does nothing
						// here.
						if(!flag){
							
							AlertDialog alertDialog = new AlertDialog.Builder
									(TournamentCountDown.this).create();
							// Not cancelable, so only Buy or Cancel closes the dialog.
							alertDialog.setCancelable(false);
							alertDialog.setTitle("Not Enough Coins");
							alertDialog.setIcon(android.R.drawable.ic_dialog_info);
							alertDialog.setMessage("Buy Coins?");
							alertDialog.setButton("Buy",new DialogInterface.
									OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
										Intent intent = new Intent(getApplicationContext(),
														Coins_Store.class);
										startActivity(intent);
										overridePendingTransition(android.R.anim.slide_in_left, 0);
										// Leaves this screen after opening the store.
										finish();
									}
							});
							alertDialog.setButton2("Cancel",new DialogInterface.
									OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
							alertDialog.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
	}
	
	/**
	 * Scales a size from the 1280-wide reference to the real width, e.g. 45 becomes 67.5 at 1920
	 * pixels wide; a zero width falls back to 1280, which also rewrites the Width field and
	 * returns the input unchanged.
	 */
	public float getSize(float pixel) {
		if(Width == 0){
			Width = 1280;
		}
		return (float)Width * pixel / 1280;
	}
	
	private void DrawScreen(){
		Typeface Font = Typeface.createFromAsset(getAssets(),"Font/Gloria.ttf");
		
		int w = 0, h = 0;
		int m = 0;
		// Integer maths truncates, e.g. 1920 wide by 1080 high gives a 1233 by 975 frame.
		w = Width * 822 / 1280;
 		h = Height * 650 / 720;
 		
 		// The casts require each view's parent in the layout XML to match, or they throw
 		// ClassCastException.
 		FrameLayout.LayoutParams paramsX = (FrameLayout.LayoutParams) ParentLayout.getLayoutParams();
 		paramsX.width = w;
 		paramsX.height = h;
 		ParentLayout.setLayoutParams(paramsX);
 		
 		paramsX = (FrameLayout.LayoutParams) ParentLinear.getLayoutParams();
 		m = Height * 15 / 720;
 		paramsX.setMargins(m, 0, m, Height * 30 / 720);
 		ParentLinear.setLayoutParams(paramsX); 		
 		w = Width * 85 / 1280;
 		// Width and height are equal, so the close button stays square.
 		h = w ;
 		paramsX = (FrameLayout.LayoutParams) close.getLayoutParams();
 		paramsX.width = w;
 		paramsX.height = h;
 		paramsX.topMargin = Height * 20 / 720;
 		close.setLayoutParams(paramsX);
 		
 		w = Width * 150 / 1280;
 		h = w;
 		paramsX = (FrameLayout.LayoutParams) imgCircleBorder.getLayoutParams();
 		paramsX.width = w;
 		paramsX.height = h;
 		imgCircleBorder.setLayoutParams(paramsX);
 		
 		// Takes the same square size as the border image, nudged right by 5 reference pixels.
 		paramsX = (FrameLayout.LayoutParams) circleProgress.getLayoutParams();
 		paramsX.width = w;
 		paramsX.height = h;
 		m = Width * 5 / 1280;
 		paramsX.leftMargin = m;
 		circleProgress.setLayoutParams(paramsX);
 		
 		
 		LinearLayout.LayoutParams paramsY = (LinearLayout.LayoutParams) txtColumn.getLayoutParams();
 		m = Width * 5 / 1280;
 		paramsY.leftMargin = m;
 		txtColumn.setLayoutParams(paramsY);
 		
 		w = Width * 190 / 1280;
 		h = Height * 80 / 720;
 		paramsY = (LinearLayout.LayoutParams) btnStartNow.getLayoutParams();
 		paramsY.width = w;
 		paramsY.height = h;
 		paramsY.topMargin = Height * 20 / 720;
 		btnStartNow.setLayoutParams(paramsY);
 		
 		w = Width * 280 / 1280;
 		h = Height * 80 / 720;
 		paramsY = (LinearLayout.LayoutParams) btnStartTournament.getLayoutParams();
 		paramsY.width = w;
 		paramsY.height = h;
 		paramsY.topMargin = Height * 25 / 720;
 		btnStartTournament.setLayoutParams(paramsY);
 		
 		paramsY = (LinearLayout.LayoutParams) txtCost.getLayoutParams();
 		paramsY.topMargin = Height * 20 / 720;
 		txtCost.setLayoutParams(paramsY);
 		
 		paramsY = (LinearLayout.LayoutParams) txtYouHave.getLayoutParams();
 		paramsY.topMargin = Height * 20 / 720;
 		txtYouHave.setLayoutParams(paramsY);
 		
 		paramsY = (LinearLayout.LayoutParams) imgLine.getLayoutParams();
 		m = Width * 5 / 1280;
 		// Only the width is set, which makes the divider 5 reference pixels wide.
 		paramsY.width = m;
 		imgLine.setLayoutParams(paramsY);
 		
 		txtCost.setCompoundDrawablePadding((int)getSize(15));
 		txtYouHave.setCompoundDrawablePadding((int)getSize(15));
 		
 		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(45));
 		txtInfo1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(40));
 		txtInfo2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(40));
 		txtCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(35));
 		txtYouHave.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(35));
 		txtColumn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(50));
 		txtMinutes.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(40));
 		txtSeconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(40));
 		btnStartNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(40));
 		btnStartTournament.setTextSize(TypedValue.COMPLEX_UNIT_PX,getSize(40));
 		circleProgress.setTextSize(0);
 		
 		title.setTypeface(Font);
 		txtInfo1.setTypeface(Font);
 		txtInfo2.setTypeface(Font);
 		txtCost.setTypeface(Font);
 		txtYouHave.setTypeface(Font);
 		txtColumn.setTypeface(Font);
 		txtMinutes.setTypeface(Font);
 		txtSeconds.setTypeface(Font);
 		btnStartNow.setTypeface(Font);
 		btnStartTournament.setTypeface(Font);
 		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume so server replies go to this screen whenever it is in front.
		c.conn.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;
	}

	@Override
	protected void onDestroy() {
		// Stops the repeating task so it no longer posts updates to views after destruction.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
    @SuppressLint("NewApi")
    private void SetData(String data){
    	try {
    		JSONObject json = new JSONObject(data);
			// Time and cost are read from a nested object stored under Parameters.data inside the
			// payload.
			millis = json.getJSONObject(Parameters.data).getInt("time");
			txtCost.setText("Cost : " + 
					        json.getJSONObject(Parameters.data).
					        getString("cost"));
			// While time remains, find-and-join is dimmed and disabled; the timer turns it back on
			// at zero.
			if(millis > 0){
				btnStartTournament.setAlpha(0.5f);
				btnStartTournament.setEnabled(false);
			}
			TournamentTimer();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    
    // Counts the remaining time down once per second; "millis" holds seconds
    private void TournamentTimer(){
		timer = new Timer();
		// The zero delay makes the first run immediate and it decrements at once, so a time of 90
		// first shows 1 minute 29 seconds.
		timer.scheduleAtFixedRate(new TimerTask() {	
			@Override
			public void run() {
				// Stops at zero instead of going negative, while later runs keep refreshing the
				// display.
				if(millis > 0){
					millis--;
				}
				runOnUiThread(new Runnable() {
					@SuppressLint("NewApi")
					@Override
					public void run() {
						// E.g. 125 remaining seconds gives 2 minutes and 5 seconds.
						minutes = millis/60;
						seconds = millis%60;
						txtMinutes.setText(minutes+"");
						txtSeconds.setText(seconds+"");
						// Progress follows only the seconds within the current minute, so the ring
						// fills and resets each minute.
						circleProgress.setProgress(getProgress(seconds));
						// Runs on every tick once zero is reached, swapping which button is
						// active: find-and-join on, start-now off.
						if( millis <= 0){
							btnStartTournament.setAlpha(1f);
							btnStartTournament.setEnabled(true);
							btnStartNow.setAlpha(0.5f);
							btnStartNow.setEnabled(false);
						}
					}
				});
			}
		},0,1000);
	}
  
   private int getProgress(int seconds){
	 // Integer division maps 0 to 59 seconds onto 0 to 98, e.g. 45 gives 75.
	 return  seconds * 100 / 60;
   }
}
