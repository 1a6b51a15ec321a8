/*
 * Runs an on-device walkthrough of the dice table game: a libGDX game view (Gameview_tutorial) is
 * embedded in the Android layout, and this activity draws the hint overlays, arrows and buttons on
 * top of it. The two sides talk only through Handler messages. Messages sent to this activity's
 * handler change which hint text, arrow and button are shown, and each one is then copied on to
 * the game view's handler. Button taps post tutorial message codes back to the game view. Table
 * info arrives first; it triggers fake join events and a start countdown, and the countdown's end
 * reveals the first hint page that starts the guided rounds.
 */
package com.zalnozo;

import DataStore.Chat_Data;
import DataStore.Table_Info;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.draneno.gameplay.Gameview_tutorial;
import com.nineoldandroids.view.ViewHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.GlobalLoader;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * Taps are handled by onClick, which switches on the tapped view. Several real controls (inc, bet,
 * thrownDice, pushStick) get no click listener here. They are covered by a clickable copy whose
 * name ends in 2 or 22, and that copy is pinned over them by layout listeners.
 */
public class Activity_tutorial extends AndroidApplication implements View.OnClickListener,View.OnTouchListener{
	
     public static ArrayList<Chat_Data> Chat_ArrayList;
     public static boolean giftSend=false;
     public static boolean isMessageShown=false;
     Gameview_tutorial playingActivity;
     View view;
     C c=C.getInstance();
     RelativeLayout play_board_container;
     public Handler handler;
     GlobalLoader loadr;
     FrameLayout loader_bg,notification;
     TextView NotificationText,MessageBtn,txtbet,notificationcnt,HelpText,
     chip_txt,chatcnt,notti,stick2,stickcanel,simpleStick,cancel,
     text1,text2,nextbtn,text4,text5,nextbtn2,nextbtn3,nextbtn6,nextbtn7,nextbtn8,skipbtn,skipbtn2;            
     ImageView Leaderboard_Btn,desc,Help_Btn,Setting_Btn,info,friend,setting,
     inc,StandUp_Btn,theme,leaderboard,Intivte,Info_Btn,inc2,bet,bet2,lobby,
     howtoplay,ar1,ar2,ar3,arplus,arskip,arstick,arstick1,arbet,thrownDice,thrownDice2,
     arpoint; 
     int Width,Height;
     String New_TableId;
     TextView[] UserChatPopup=new TextView[4];
     JSONObject sendGiftData;
     Timer timer=new Timer();
     int cnt8=0;
     private int second;
     Animation openAnimation,closeAnmation,slide_open,slide_close;
     LinearLayout bet_linear,Frview,HelpContainer,Request_container;
     Typeface tf;
     TextView slideNotification;
     CheckBox pushStick,pushstick22;
     TranslateAnimation mAnimation ;
     CountDownTimer mCountDownTimer;
     Button KnockBtn,Chat_image,ginbtn,scorboard_open;
     /**
      * Milliseconds left on the countdown. startTimer lowers it in 100 ms steps and lowers second
      * each time it reaches a whole multiple of 1000.
      */
     int timercounter =30000;
     FrameLayout fr_arraw,Trans;
     /**
      * Bet ladder built by SetBetvalue. Each entry doubles the one before it, and count indexes
      * the value currently shown in txtbet.
      */
     int[] bettxt;
     public int Bootval=0;
     public int bankerBetvalue=0;
     /**
      * Chooses between the banker and non-banker branches of the inc2, bet2 and pushstick22
      * handlers. SetTutorialMessage and nextbtn3 set it to true; NonBankerTurn sets it to false.
      */
     public boolean _IB=false;
     public boolean IfIsstick=false;
     public boolean  Autowinaftercnt=false;
     /**
      * Decides what a tap on thrownDice2 sends to the game view. The values are Parameters.BST,
      * Parameters.FR, Parameters.BET and the local codes "LL", "PP" and "MM".
      */
     public String UserTurntype="";
     /**
      * Set to 1 by the pushstick22 listener when the push (banker) or stick (non-banker) box is
      * checked. ISPush goes back to 0 when the box is unchecked.
      */
     int ISStick=0,ISPush=0; int NonbakerRb=0;
     /**
      * Counts RoundTimerStartResp messages. Only the second and later ones reset the game view
      * first.
      */
     int gameCounter=0;
     /**
      * Current index into bettxt. SetBetvalue resets it to 0 and each inc2 tap raises it.
      */
     int count=0;
     /**
      * Turn counters that make SetuserTurnType show its banner only on the first turn of each
      * kind. They are reset at each new round.
      */
     int userTurncountBaneker = 0;
     int userTurncountBet = 0;
     JSONArray requestArray=new JSONArray();
     boolean startThread=false;
     boolean isDestroyCalled=false;
     boolean isUserLeft=false;
     /**
      * Chooses what nextbtn6 does: 0 after AfterStuck, 1 after RerollTurn5, 3 after RoundComplite.
      */
     int nextbtnrno=0;

     @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.activity__tutorial);
 		// The real display size is stored both here and in the shared C instance, so the game view
 		// can read it from c.
 		DisplayMetrics displaymetrics = new DisplayMetrics();
 		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
 	    Height= displaymetrics.heightPixels  ;
        Width = displaymetrics.widthPixels;
 		c.Height = displaymetrics.heightPixels ;
        c.Width = displaymetrics.widthPixels;
        // Opens the event data source held by the shared C instance before any views or handlers
        // exist.
        c.mEventsDataSource.open();
        isDestroyCalled=false;
 		// findViewById must run before initHandler, because the handler's cases touch the views
 		// found there. initScreen must run before any message arrives, because every message is
 		// forwarded to playingActivity.handler.
 		findViewById();
 		initScreen();
 		initHandler();
 		// One shared bounce animation: it moves 40 px down over 500 ms, plays back in reverse and
 		// repeats forever. It is used for every hint arrow.
 		mAnimation = new TranslateAnimation(0,0,0,40);
  		mAnimation.setDuration(500);
  		mAnimation.setRepeatCount(-1);
  		mAnimation.setRepeatMode(Animation.REVERSE);
  		mAnimation.setFillAfter(false);
     }
     
     @Override
 	protected void onResume() {
 		super.onResume();
 		}

     @Override
 	protected void onPause() {
           super.onPause();
 	}
     
 	/**
 	 * Builds the libGDX game view and adds it as the top child of the board container, so later
 	 * overlays live outside it in the activity layout.
 	 */
 	private void initScreen() {
 		  playingActivity =new Gameview_tutorial(this,this);
 		  AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
          view = initializeForView(playingActivity, cfg);
          play_board_container = (RelativeLayout)findViewById(R.id.gameview__tuto);
          play_board_container.addView(view, play_board_container.getChildCount());
     }
 	
 	 private void initHandler() {
 		 handler=new Handler(new Handler.Callback() {
 			@Override
 			public boolean handleMessage(Message msg) {
 				// Each case updates only the overlay views. After the switch, the same what/obj
 				// pair is always forwarded to the game view.
 				switch (msg.what) {
 				case 502 :
                {
                	JSONObject jObject= (JSONObject) msg.obj;
                	break;
                }

 				case ResponseCodes.GetTableInfoResp:
 					GetTableInfoProcess(msg.obj.toString());
 					break;

				// Any exception from playing the sound is swallowed, so the message is still
				// forwarded to the game view.
				case ResponseCodes.CollectBootValueResp : 
				            try
				            {
					           Music_Manager.play_Chaal();
				            }catch(Exception e)
				            {
					          
				            }
					break; 
					
				case ResponseCodes.UserTurnStartedResp:Setting_Btn.setEnabled(true);
					break;
					
				case ResponseCodes.RoundTimerStartResp: 
					// On the first round gameCounter is 0, so no reset happens. From the second
					// round on, the game view is reset and both banner counters are cleared, so
					// the "Bet Round Started" and banker-selection banners appear again.
					if(gameCounter>0)
					{	
				        playingActivity.ResetNewGame(false);
						userTurncountBaneker = 0;
						userTurncountBet = 0;
					}
					gameCounter++ ;
					RoundTimerStartProcess(c.ROUND_START_TIMER);
					HelpContainer.setVisibility(View.GONE);
					break;

 				case ResponseCodes.MainRoundStarted :
 					DisplayNotification("Main Round Started..");
 					break;

 				case ResponseCodes.ErroMessage :
 					Toast.makeText(getApplicationContext(), "Error while handling request, please try again.", Toast.LENGTH_LONG).show();
 					break;
 					
 				case ResponseCodes.SlideMessage:
 				{
 					String str = msg.obj.toString();
 					DisplayNotification(str);
 					break;
 				}

	//	Bet Round Animation		
			case ResponseCodes.SetTutorialMessage:
				    // After a 400 ms delay the local player is set up as banker in the bet round:
				    // the bet panel, the inc2 copy with its arrow, and hint text info3 are shown.
				    new Handler().postDelayed(new Runnable() { 
					@Override 	
					public void run() { 
		            	   UserTurntype=Parameters.BET;
		            	   SetuserTurnType(Parameters.BET);
		            	   cancel.setVisibility(View.GONE);
		            	   stickcanel.setVisibility(View.GONE);
		            	   pushStick.setChecked(false);
		            	   pushStick.setBackgroundResource(R.drawable.selectore_push);
		            	   // Ladder starts at four times the boot value. With a boot value of 100
		            	   // it starts at 400; its length comes from c.BCIL as it stands at this
		            	   // call, before the line below sets it to 2.
		            	   SetBetvalue(c.jsonData.getTableInfo().getBootValue()*4,2);
		            	   bet_linear.setVisibility(View.VISIBLE);
		            	   inc2.setVisibility(View.VISIBLE);
		            	   setStart(arplus);
		            	   _IB=true;
		            	    c.BCIL=2;
		            	   Trans.setVisibility(View.VISIBLE);
		            	   text2.setText(getResources().getString(R.string.info3));
		            	   text2.setVisibility(View.VISIBLE);
		            	   playingActivity.UserTurnStartedProcess(Parameters.BET,1);
		           } 
				 }, 400); 
			break;
				
				// The final round reuses the dice button. A later thrownDice2 tap sees turn type
				// FR and sends TakeNormalTrurn.
				case ResponseCodes.FinalRound:
		            UserTurntype=Parameters.FR;
					Trans.setVisibility(View.VISIBLE);
  				 	text2.setText(getResources().getString(R.string.info6));
  				 	text2.setVisibility(View.VISIBLE);
			 		ThrownDiceBanlerVisible();
			 		break;

				// Autowinaftercnt picks between two hint texts and arrows. The nextbtn3 handler
				// reads the same flag to decide its next step.
				case ResponseCodes.Autowinafter:
					Trans.setVisibility(View.VISIBLE);
					if(!Autowinaftercnt)
						{
						text5.setText(getResources().getString(R.string.info8));
						text5.setVisibility(View.VISIBLE);
						nextbtn3.setVisibility(View.VISIBLE);
						setStart(ar2);
						}
					else
						{	text5.setText(getResources().getString(R.string.info9));
							text5.setVisibility(View.VISIBLE);
							nextbtn3.setVisibility(View.VISIBLE);
							setStart(ar3);
						}
					break;

				// nextbtnrno 0 makes the next nextbtn6 tap show the dice again with turn type
				// "LL".
				case ResponseCodes.AfterStuck:
						nextbtnrno=0;
						Trans.setVisibility(View.VISIBLE);
						text5.setText(getResources().getString(R.string.info17));
						text5.setVisibility(View.VISIBLE);
						nextbtn3.setVisibility(View.GONE);
						nextbtn6.setVisibility(View.VISIBLE);
					break;
				
				// nextbtnrno 3 makes the next nextbtn6 tap send bankeChange.
				case ResponseCodes.RoundComplite:				
					   Trans.setVisibility(View.VISIBLE);
					   text5.setText(getResources().getString(R.string.info20));
					   text5.setVisibility(View.VISIBLE);
					   nextbtn3.setVisibility(View.GONE);
					   nextbtn6.setVisibility(View.VISIBLE);
					   nextbtnrno=3;
					   setStart(ar3);
				break;

			// Non-banker turn: _IB is false, the stick checkbox copy is shown with its arrow, and
			// increase/decrease are disabled. Checking the box then reveals bet2 through the
			// pushstick22 listener.
			case ResponseCodes.NonBankerTurn:
				_IB=false;
				Trans.setVisibility(View.VISIBLE);
				text4.setText(getResources().getString(R.string.info21));
				text4.setVisibility(View.VISIBLE);
				UserTurntype=Parameters.BET;
				 cancel.setVisibility(View.GONE);
				 stickcanel.setVisibility(View.GONE);
				 pushStick.setBackgroundResource(R.drawable.stick1);
				 pushstick22.setBackgroundResource(R.drawable.stick1);
				 pushstick22.setVisibility(View.VISIBLE);
				  arstick.startAnimation(mAnimation);
				  arstick.setVisibility(View.VISIBLE);
				 pushstick22.setChecked(false);
				 skipbtn.setVisibility(View.GONE);
				inc.setClickable(false);
				 desc.setClickable(false);
				 // The shown bet is fixed text here rather than a value from bettxt.
				 txtbet.setText("800");
				bet_linear.setVisibility(View.VISIBLE);
				inc2.setVisibility(View.GONE);
				Trans.setVisibility(View.VISIBLE);
			break;

				// Dice are shown with turn type "PP", so the next dice tap sends RerollTurn3.
				case ResponseCodes.RerollTurn1:
					Trans.setVisibility(View.VISIBLE);
					text2.setVisibility(View.VISIBLE);
					ThrownDiceBanlerVisible();
					UserTurntype="PP";
					break;

				// cnt8 counts RerollTurn4 and RerollTurn6 messages, and nextbtn8 reads it. Turn
				// type "MM" makes the dice tap send Final1.
				case ResponseCodes.RerollTurn4:	
					cnt8++;
					Trans.setVisibility(View.VISIBLE);
					nextbtn7.setVisibility(View.GONE);
					nextbtn6.setVisibility(View.GONE);
					nextbtn8.setVisibility(View.GONE);
					text5.setText(getResources().getString(R.string.info24));
					text5.setVisibility(View.VISIBLE);
				    ThrownDiceBanlerVisible();
				    UserTurntype="MM";
				break;

				// nextbtnrno 1 makes the next nextbtn6 tap send TopUserRound.
				case ResponseCodes.RerollTurn5:
						Trans.setVisibility(View.VISIBLE);
						text5.setText(getResources().getString(R.string.info19));
						text5.setVisibility(View.VISIBLE);
						nextbtn3.setVisibility(View.GONE);
						nextbtn6.setVisibility(View.VISIBLE);
						nextbtnrno=1;
						setStart(ar2);
						break;

				case ResponseCodes.RerollTurn6:
						Trans.setVisibility(View.VISIBLE);
						cnt8++;
						nextbtn6.setVisibility(View.GONE);
						nextbtn7.setVisibility(View.GONE);
						Trans.setVisibility(View.VISIBLE);
						nextbtn8.setVisibility(View.VISIBLE);
						text5.setText(getResources().getString(R.string.info25));
						text5.setVisibility(View.VISIBLE);
						break;

			default:
					break;
			}
				// every message is passed on to the game view as well
				Message message = new Message();
            	// A new Message is needed because the incoming one is still being dispatched by
            	// the looper and cannot be queued again.
            	message.what = msg.what;
            	message.obj = msg.obj;
            	playingActivity.handler.sendMessage(message);
               // Returning false lets the Handler's own handleMessage run after this callback.
               return false;
			}
		});
     }
         
 	/**
 	 * Looks up and configures every overlay view. Hint views start hidden and the loader starts
 	 * visible; animations are loaded and the layout listeners that pin the clickable copies are
 	 * registered.
 	 */
 	private void findViewById(){
 		tf = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");
 		
        arpoint=(ImageView) findViewById(R.id.ar_point);
 		arpoint.setVisibility(View.GONE);  
	    
	    fr_arraw=(FrameLayout) findViewById(R.id.fr_arraw); 
	    fr_arraw.setVisibility(View.VISIBLE);
		
		ar3=(ImageView)findViewById(R.id.ar_3);
		ar3.setVisibility(View.GONE);
		
		arskip=(ImageView) findViewById(R.id.ar_skip);
		arskip.setVisibility(View.GONE);  
		
		arplus=(ImageView) findViewById(R.id.ar_plus);
		arplus.setVisibility(View.GONE);  
		
		ar1=(ImageView) findViewById(R.id.ar_1);
		ar1.setVisibility(View.GONE);  
        
		ar2=(ImageView) findViewById(R.id.ar_2);
		ar2.setVisibility(View.GONE);  
		
		arstick=(ImageView) findViewById(R.id.ar_stick);	
		arstick.setVisibility(View.GONE);
		
		arstick1=(ImageView) findViewById(R.id.ar_stick1);	
		arstick1.setVisibility(View.GONE);
		
		arbet=(ImageView) findViewById(R.id.ar_bet);	
		arbet.setVisibility(View.GONE);
		
		// First hint page. It stays hidden until the start countdown in startTimer ends, and its
		// nextbtn begins the banker-selection step.
		Frview=(LinearLayout)findViewById(R.id.T_FristView);
		nextbtn=(TextView)findViewById(R.id.T_nextbtn);
		nextbtn.setOnClickListener(this);
		nextbtn.setOnClickListener(this);
		nextbtn.setTypeface(tf);
		Frview.setVisibility(View.GONE);  
		
		nextbtn7=(TextView)findViewById(R.id.T_next7);
		nextbtn7.setTypeface(tf);
		nextbtn7.setOnClickListener(this);
		nextbtn7.setOnTouchListener(this);
		nextbtn7.setVisibility(View.GONE);
		
		nextbtn8=(TextView)findViewById(R.id.T_next8);
		nextbtn8.setTypeface(tf);
		nextbtn8.setOnClickListener(this);
		nextbtn8.setOnTouchListener(this);
		nextbtn8.setVisibility(View.GONE);

		nextbtn6=(TextView)findViewById(R.id.T_next6);
		nextbtn6.setTypeface(tf);
		nextbtn6.setOnClickListener(this);
		nextbtn6.setOnTouchListener(this);
		nextbtn6.setVisibility(View.GONE);
		
		nextbtn2=(TextView)findViewById(R.id.T_next2);
		nextbtn2.setTypeface(tf);
		nextbtn2.setOnClickListener(this);
		nextbtn2.setOnTouchListener(this);
		nextbtn2.setVisibility(View.GONE);
		
	nextbtn3=(TextView)findViewById(R.id.T_next3);
	nextbtn3.setTypeface(tf);
	nextbtn3.setOnClickListener(this);
	nextbtn3.setOnTouchListener(this);
	nextbtn3.setVisibility(View.GONE);
 	
	text4=(TextView)findViewById(R.id.T_text4);
	text4.setTypeface(tf);
	text4.setVisibility(View.GONE);
	
	text5=(TextView)findViewById(R.id.T_text5);
	text5.setTypeface(tf);
	text5.setVisibility(View.GONE);
	
	text1=(TextView)findViewById(R.id.T_text1);
	text1.setTypeface(tf);
	text2=(TextView)findViewById(R.id.T_text2);
	text2.setTypeface(tf);
	text2.setVisibility(View.GONE);
	
	Trans=(FrameLayout)findViewById(R.id.T_trans);
	Trans.setVisibility(View.GONE);
	
 		cancel=(TextView)findViewById(R.id.play_bet_Cancle);
		cancel.setTypeface(tf);
		cancel.setOnClickListener(this);
		cancel.setOnTouchListener(this);
		cancel.setVisibility(View.GONE);
		
 		lobby= (ImageView)findViewById(R.id.tutorial_leave);
 		lobby.setOnClickListener(this);
 		lobby.setOnClickListener(this);
 		
 		skipbtn=(TextView)findViewById(R.id.play_bet_skip);
 		skipbtn.setTypeface(tf);
 		skipbtn.setVisibility(View.GONE);
 		
 		skipbtn2=(TextView)findViewById(R.id.play_bet_skip22);
 		skipbtn2.setTypeface(tf);
 		
 		skipbtn2.setOnClickListener(this);
 		skipbtn2.setOnTouchListener(this);
 		skipbtn2.setVisibility(View.GONE);
 		
 		stickcanel=(TextView)findViewById(R.id.play_bet_stick2);
 		stickcanel.setTypeface(tf);
 		stickcanel.setOnClickListener(this);
 		stickcanel.setVisibility(View.GONE);
 		
 		stick2=(TextView)findViewById(R.id.play_bet_stick2);
 		stick2.setTypeface(tf);
 		stick2.setOnClickListener(this);
 		stick2.setVisibility(View.GONE);
 		
 		txtbet=(TextView)findViewById(R.id.play_bettxt);
 		txtbet.setTypeface(null);
 		
 		slideNotification=(TextView)findViewById(R.id.play_notification);
 		slideNotification.setTypeface(tf);
 		slideNotification.setVisibility(View.GONE);
 		
 		NotificationText = (TextView)findViewById(R.id.notificationText);
 		NotificationText.setTypeface(tf);
 		  // Countdown text size follows the screen size class: 32 sp on xlarge screens, 24 sp on
 		  // large screens, 16 sp otherwise.
 		  if(isBigScreenSize())
                 NotificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32); 
            else if(isLargeScreenSize())
                 NotificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); 
            else
                NotificationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); 
 		thrownDice=(ImageView)findViewById(R.id.play_throwndice);
 		thrownDice2=(ImageView)findViewById(R.id.play_throwndice22);
 		thrownDice2.setOnClickListener(this);
 		openAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.setting_anim);
        closeAnmation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.setting_anim1);
 		slide_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
        slide_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft);
 		Logger.print("MSG Hide Message FindView");
 		NotificationText.setVisibility(View.GONE);
 		HelpText = (TextView) findViewById(R.id.help_text);
 		HelpText.setTypeface(tf);
 		HelpText.setText("");
 		HelpContainer = (LinearLayout) findViewById(R.id.helpContainer);
 		HelpContainer.setVisibility(View.GONE);
 		    
        loader_bg = (FrameLayout)findViewById(R.id.loader_bg);
 		loader_bg.setVisibility(View.VISIBLE);
		// The loader background stays visible until GetTableInfoProcess receives a successful
		// table info reply.
		loadr = new GlobalLoader("Loading..", this, this);

 		inc=(ImageView)findViewById(R.id.play_inc);
 		inc2=(ImageView)findViewById(R.id.play_inc22);
 		inc2.setOnClickListener(this);
 		inc2.setOnTouchListener(this);
 		desc=(ImageView)findViewById(R.id.play_desc);
 		desc.setOnClickListener(this);
 		desc.setOnTouchListener(this);
 		bet=(ImageView)findViewById(R.id.play_bet);
 		bet2=(ImageView)findViewById(R.id.play_bet22);
 		bet2.setOnClickListener(this);
 		bet2.setOnTouchListener(this);
 		pushStick=(CheckBox)findViewById(R.id.play_push);
 		pushstick22=(CheckBox)findViewById(R.id.play_push22);
 		pushstick22.setOnTouchListener(this);
 		// Behaviour depends on _IB. As banker, checking selects push and offers the skip copy;
 		// unchecking clears ISPush. As non-banker, checking selects stick, reveals bet2 with its
 		// arrow and makes the checkbox unclickable, so it cannot be unchecked again.
 		pushstick22.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
 		    @Override
 		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    	if(_IB)
                    	{
                    	if (isChecked )
            			{
            				ISPush=1;
                    		 pushstick22.setVisibility(View.GONE);
                    		 arstick.setVisibility(View.GONE);
                    		 pushStick.setBackgroundResource(R.drawable.push2);
            			     skipbtn2.setVisibility(View.VISIBLE);
            			     text4.setText(getResources().getString(R.string.info16));
            			     SetClear(arstick1);
            			     SetClear(arstick);
            				 setStart(arstick);
            	          }
            	          else
            			  {
            				  	ISPush=0;
            				  	pushStick.setBackgroundResource(R.drawable.push1);
            			  }
                    }
                    	// This is a separate if rather than an else, so only the current _IB value
                    	// at the time of the change counts.
                    	if(!_IB)
                    	{
                    		
                    		if(isChecked)
                    		{
                    			ISStick=1;
    	            		   pushstick22.setVisibility(View.GONE);
    	            		   arstick.setVisibility(View.GONE);
    	           		       text4.setText(getResources().getString(R.string.info22));
    	           		       pushStick.setBackgroundResource(R.drawable.stick2);
    	           		       bet2.setVisibility(View.VISIBLE);
    	           		       arbet.startAnimation(mAnimation);
    	           		       arbet.setVisibility(View.VISIBLE);
    	           		       SetClear(arstick);
    	           		       bet2.setClickable(true);
    	           		       pushstick22.setClickable(false);
                    		}
                    	}
                      }
 		});
 		
 		bet_linear=(LinearLayout)findViewById(R.id.play_bet_linear);
 		bet_linear.setVisibility(View.GONE);
 		
 		SetViewonbutton(thrownDice,thrownDice2);
 		SetViewonbutton(bet,bet2);
 		
 		// Each layout pass moves skipbtn2 onto skipbtn's current screen spot at its natural size.
 		// The copy then takes the taps in place of the real skip button.
 		skipbtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
 			
 			@Override
 			public void onGlobalLayout() {
 				int[] coords = new int[2];
 				skipbtn.getLocationOnScreen(coords);
 				// measure(0, 0) passes unspecified size specs, so the measured size is the view's
 				// natural size, not its laid-out size.
 				skipbtn.measure(0, 0);
 				FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
 						skipbtn.getMeasuredWidth(), skipbtn.getMeasuredHeight());
 				// The margins are screen coordinates, so the copy lines up only while its parent
 				// FrameLayout sits at the screen's top-left.
 				p.leftMargin = coords[0];
 				p.topMargin = coords[1];
 		
 				skipbtn2.setLayoutParams(p);
 			}
 		});
 		
 		// Same pinning as above: pushstick22 sits over pushStick, so checking the copy drives the
 		// listener above.
 		pushStick.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
 			
 			@Override
 			public void onGlobalLayout() {
 				int[] coords = new int[2];
 				pushStick.getLocationOnScreen(coords);
 				pushStick.measure(0, 0);
 				FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
 						pushStick.getMeasuredWidth(), pushStick.getMeasuredHeight());
 				p.leftMargin = coords[0];
 				p.topMargin = coords[1];
 		
 				pushstick22.setLayoutParams(p);
 			}
 		});
 		
 		// Same pinning: inc2 sits over inc, and inc itself has no click listener.
 		inc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
 			
 			@Override
 			public void onGlobalLayout() {
 				int[] coords = new int[2];
 				inc.getLocationOnScreen(coords);
 				inc.measure(0, 0);
 				FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
 						inc.getMeasuredWidth(), inc.getMeasuredHeight());
 				p.leftMargin = coords[0];
 				p.topMargin = coords[1];
 		
 				inc2.setLayoutParams(p);
 			}
 		});
     }
 	
 	// keeps OnImage placed over Fimage's on-screen position after each layout pass
 	private void SetViewonbutton(final ImageView Fimage,final ImageView OnImage)
 	{
 		Fimage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
 			
 			@Override
 			public void onGlobalLayout() {
 				int[] coords = new int[2];
 				Fimage.getLocationOnScreen(coords);
 				// Listeners are never removed, so the copy is moved again after every layout pass,
 				// including when the real view shifts.
 				Fimage.measure(0, 0);
 				FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
 						Fimage.getMeasuredWidth(), Fimage.getMeasuredHeight());
 				p.leftMargin = coords[0];
 				p.topMargin = coords[1];
 		
 				OnImage.setLayoutParams(p);
 			}
 		});
 		
 	}
         
 	/**
 	 * Slides the notification in, then slides it out after 2.5 s. Each call schedules its own
 	 * hide, so a second call within 2.5 s is hidden by the first call's timer.
 	 */
 	protected void DisplayNotification(String str) {
   		
 		slideNotification.setText(str);
 		slideNotification.setAnimation(slide_open);
 		slide_open.start();
 		slideNotification.setVisibility(View.VISIBLE);
		
		// The Handler is created on the UI thread, so the hide runs on the main looper.
		new Handler().postDelayed(new Runnable() { 
			@Override 	
			public void run() { 
		    	 slideNotification.setAnimation(slide_close);
		 		 slide_close.start();
		    	 slideNotification.setVisibility(View.GONE);
		           } 
				 }, 2500);
		
	}
	
 	/**
 	 * Masks the size bits out of the screen layout configuration and compares them with the large
 	 * size class.
 	 */
 	public boolean isLargeScreenSize() {
		return ( ( getResources().getConfiguration().screenLayout
		& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) ;	
}
	
	/**
	 * On a successful reply it saves the table info and boot value into c, hides the loader, and
	 * after 1 s feeds the game view three join events and starts a 5 s countdown. A false flag
	 * changes nothing; a malformed reply closes the activity.
	 */
	protected void GetTableInfoProcess(String data) {
 		
 		try {
 			JSONObject jObject=new JSONObject(data);
 			// Parameters.Flag must be present: getBoolean throws JSONException if it is missing,
 			// and that takes the finish() path below.
 			if( jObject.getBoolean(Parameters.Flag))
 			{
 				c.Bootval=jObject.getJSONObject(Parameters.data).getInt("bv");
 				Table_Info tableinfo = new Table_Info(jObject.getJSONObject(Parameters.data));
 				c.jsonData.setTableInfo(tableinfo);
		        loader_bg.setVisibility(View.GONE);
		        GlobalLoader.FinishMe();
		        NotificationText.setVisibility(View.GONE);
		        NotificationText.setText("");
		        // The 1 s delay separates the joins from the table info the game view has just
		        // received.
		        new Handler().postDelayed(new Runnable() { 
					@Override 	
					public void run() { 
						try {
							 JSONObject objdata=new JSONObject();
							 // Builds a join event for the local player at seat 1, using the saved
							 // user name and profile picture and the table key JOIN_TABLE.
							 objdata.put(Parameters._id, "5594d54e97877f740318cfb8");
								objdata.put(Parameters.User_Name, PreferenceManager.getUserName());
								objdata.put(Parameters.ProfilePicture,c.ProfilePicture);
								objdata.put("_ir", 0);
								objdata.put(Parameters.SeatIndex,1);
								objdata.put("msg", "");
								objdata.put("key", "JOIN_TABLE");
							 JSONObject data=new JSONObject();
							 data.put(Parameters.data, objdata);
							 data.put("flag",true);
							 String str=data.toString();
						    	SendJoinEvent(str);
						  	
						  	// Both asset joins are posted with the same 500 ms delay from this
						  	// point. They run on the UI looper after the local join, so the 5 s
						  	// countdown starts only after all three joins have been sent.
						  	new Handler().postDelayed(new Runnable() { 
								@Override 	
								public void run() { 
									String str=loadJSONFromAsset(1);
									SendJoinEvent(str);
									
								}
							}, 500);
						  	
						  	new Handler().postDelayed(new Runnable() { 
								@Override 	
								public void run() { 
									String str=loadJSONFromAsset(2);
									SendJoinEvent(str);
									RoundTimerStartProcess(5);
									
								}
							}, 500);
						  	
					  } catch (Exception e) {
							e.printStackTrace();
						}
						
					}
						
							}, 1000);
				
			}		
 		} catch (JSONException e) {
 			e.printStackTrace();
 			// Any JSON error in the reply ends the activity, since the tutorial cannot start
 			// without table info.
 			finish();
 		}
 	}
 	
 	/**
 	 * Wraps the join JSON as a JoinTableResp message for the game view's handler. It goes straight
 	 * there, not through this activity's handler.
 	 */
 	private void SendJoinEvent(String str){
 		
		Message mgg=new Message();
		mgg.what=ResponseCodes.JoinTableResp;
		mgg.obj=str;
		playingActivity.handler.sendMessage(mgg);
	}

    /**
     * Returns the text of join2.json for 1 and of join3.json for any other number. It returns null
     * on an I/O error, and that null is then sent as the join payload.
     */
    public String loadJSONFromAsset(int no) {
        String json = null;
        try {
        	
        	InputStream is ;
        	if(no==1)
            is = getApplicationContext().getAssets().open("join2.json");
        	else
        	is = getApplicationContext().getAssets().open("join3.json");	
            // The buffer is sized from available() and filled with a single read, and the bytes
            // are decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Starts the start countdown when the timer value is positive, and always clears the game
     * view's winner and loser flags.
     */
    protected void RoundTimerStartProcess(int timer){
 		
		  final int TotalSecond = timer;
		  second = TotalSecond;
          if (second > 0)
          {
        	  Logger.print("MSG Show Message Timer");
        	  NotificationText.setVisibility(View.VISIBLE);
        	  startTimer("Next Round will be starting in ", second,second,-1,false);
          }
        
          // The loop uses UserWinner's length for both arrays, so Looser must be at least as long.
          for (int i = 0; i < playingActivity.UserWinner.length; i++)
  		{
  			playingActivity.UserWinner[i] = false;
  			playingActivity.Looser[i] = false;
  		}
		}
         
        /**
         * Only TurnSeatIndex and remainingSeconds change the behaviour; totalSeconds and
         * isArrivedInBetween are ignored. Any running timer is cancelled and replaced. When the
         * count drops below zero, or when any seat index other than -1 is passed, the countdown
         * text is hidden, the timer stops and the first hint page appears.
         */
        public void startTimer(final String text, int remainingSeconds, int totalSeconds, final int TurnSeatIndex, boolean isArrivedInBetween) {
			
              second = remainingSeconds;
			  // Example with 5 seconds: timercounter starts at 5000. Ticks come every 100 ms, and
			  // every tenth tick brings it to a multiple of 1000 and lowers second. second reaches
			  // -1 after about 5.9 s, and the next tick ends the countdown.
			  timercounter=second*1000;
              if (timer != null) {
                  timer.cancel();
              }
              timer = new Timer();
              // The tick runs on the Timer's background thread. View changes are posted to the UI
              // thread, while second and timercounter are changed on the timer thread.
              timer.scheduleAtFixedRate(new TimerTask() {
                  @Override
                  public void run() {
                      Activity_tutorial.this.runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              // With seat index -1 the text counts down through 5, 4, … 0 seconds.
                              // Once second goes negative the else branch ends the countdown.
                              if (TurnSeatIndex==-1  && second >= 0 ) {
                            	  NotificationText.setText(text + (second) + " seconds");  
                              } else {
                            	  Logger.print("MSG Hide Message Timer");
                            	  NotificationText.setVisibility(View.GONE);
                            	  NotificationText.setText("");
                                  // Cancelling from inside the UI runnable stops further ticks,
                                  // and revealing Frview and Trans here is what starts the guided
                                  // steps.
                                  if (timer != null) {
                                      timer.cancel();
                                      Frview.setVisibility(View.VISIBLE);
                                      Trans.setVisibility(View.VISIBLE);
                                      
                                 }
                              }
                          }
                      });
      			  timercounter=timercounter-100;
      			// A decrement happens only on exact multiples of 1000, so the starting value must
      			// itself be a whole number of seconds for the steps to line up.
      			if(timercounter%1000==0)
      			    second = second - 1;  
                  }
              }, 0, 100);
              
        }
 		
 		/**
 		 * Both branches build the same ladder. The array holds c.BCIL + 1 values, and each value
 		 * doubles the one before.
 		 */
 		private void SetBetvalue(int ival,int isBanker)
 		{
 			// count goes back to 0 so the first inc2 tap moves to bettxt[1].
 			count=0;
 			txtbet.setText(""+ival);
 			if(isBanker==2)
 			{
 				// Example: ival 400 with c.BCIL 2 gives {400, 800, 1600}.
 				bettxt = new int[c.BCIL + 1];	
 	 			bettxt[0] = ival;
 				for (int i = 1; i < bettxt.length; i++) {
 					bettxt[i]=ival=ival*2;
 				}
 			}
 			else
 			{
 				bettxt = new int[c.BCIL + 1];	
 	 			bettxt[0] = ival;
 				for (int i = 1; i < bettxt.length; i++) {
 					bettxt[i]=ival=ival*2;
 				}
 			}
 		 }
 		
 		@Override
 		public boolean onTouch(View v, MotionEvent event) {
			// Returns false so the touch is not consumed and the click listeners still fire.
			return false;
		}
 		
     /**
      * Like isLargeScreenSize but tests the xlarge size class; it is checked first when choosing
      * the countdown text size.
      */
     public boolean isBigScreenSize() {
 		return ( ( getResources().getConfiguration().screenLayout
 		& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) ;
 	    }
		  
 			/**
 			 * Dispatches by identity on the tapped view. Several if blocks can match the same
 			 * view, as with nextbtn2, and then all of them run in order.
 			 */
 			@Override
 			public void onClick(View v) {
          if(v==nextbtn8)
          {
           // First tap after RerollTurn4 (cnt8 1) sends Final1. After RerollTurn6 has raised cnt8
           // to 2, the tap resets the game view for a new game instead.
           if(cnt8==1)
           {
        	   SendMessage(ResponseCodes.Final1);
    		   Trans.setVisibility(View.GONE);
    		   nextbtn8.setVisibility(View.GONE);
    		   text5.setVisibility(View.GONE);
    		   
           }
           if(cnt8==2)
           {		
        	   Trans.setVisibility(View.GONE);
      		   text5.setVisibility(View.GONE);
      		   nextbtn8.setVisibility(View.GONE);
      		   playingActivity.ResetNewGame(true);
      		   
           }
          }
          if(v==nextbtn7)
          {
    		 Trans.setVisibility(View.GONE);
		     nextbtn7.setVisibility(View.GONE);
		     text5.setVisibility(View.GONE);
          }
  			// Hides the hint and both arrows, then continues according to nextbtnrno as set by the
  			// last AfterStuck, RerollTurn5 or RoundComplite message.
  			if(v==nextbtn6)
  			{
  				
  				text5.setVisibility(View.GONE);
  				nextbtn6.setVisibility(View.GONE);
  				SetClear(ar3);
  				SetClear(ar2);
  				if(nextbtnrno==0)
  				{
  				  text2.setVisibility(View.VISIBLE);
    	  		  UserTurntype="LL";
			 	  ThrownDiceBanlerVisible();
  				}
  				if(nextbtnrno==1)
  				{
	  	    		 Trans.setVisibility(View.GONE);
  					SendMessage(ResponseCodes.TopUserRound);
  				}
  				if(nextbtnrno==3)
  				{
	  	    		     text5.setVisibility(View.GONE);
	  	    		     nextbtn6.setVisibility(View.GONE);
	  	    			 Trans.setVisibility(View.GONE);
	  	    			SendMessage(ResponseCodes.bankeChange);
  			    }
  			}
  			
  			// Banker pressed skip after choosing push: the bet panel closes, UserPush goes to the
  			// game view, and the game view's other turn controls are disabled.
  			if(v==skipbtn2)
  			{
  				text4.setVisibility(View.GONE);
  				bet_linear.setAnimation(closeAnmation);
          	    closeAnmation.start();
          	    bet_linear.setVisibility(View.GONE);
          	    SendMessage(ResponseCodes.UserPush);
          	    playingActivity.disableAllOtherTurn();
          	        Trans.setVisibility(View.GONE);
           	        skipbtn2.setVisibility(View.GONE);
           	        SetClear(arskip);
           	        SetClear(arstick);
  		    }
  			
  			//INARBET
  			
  			if(v==bet2)
  			{
  				// The shown bet is parsed back from txtbet. Non-numeric text throws and is caught
  				// below, leaving the panel open.
  				try {
  					int bet = Integer.valueOf(txtbet.getText().toString());
  					// The bet is accepted only if it does not exceed c.Chips; otherwise the tap
  					// changes nothing except clearing the arrow below.
  					if (bet <= c.Chips) {
  						Integer.valueOf(txtbet.getText().toString());
  						if(_IB)
  						{
  						// As banker the game view is told T_betResponce. As non-banker it is told
  						// Betdisplay, after the stick copy and its hint are hidden.
  						Message msg = new Message();	
				   		msg.what = ResponseCodes.T_betResponce;
				   		playingActivity.handler.sendMessage(msg);	
  						}
  						else
  						{
  							pushstick22.setVisibility(View.GONE);
  							text4.setVisibility(View.GONE);
  							SendMessage(ResponseCodes.Betdisplay);
  						}
  								
  						Trans.setVisibility(View.GONE);
  						bet_linear.setAnimation(closeAnmation);
  		        	    closeAnmation.start();
  		        	    bet_linear.setVisibility(View.GONE);
  		        	    playingActivity.disableAllOtherTurn();
  		        	    bet2.setVisibility(View.GONE);
  		        	    arbet.setVisibility(View.GONE);
  		        	   bet2.setClickable(false);
  		        	    inc2.setVisibility(View.GONE);
  		        	    text2.setVisibility(View.GONE);
  		        	    SetClear(arbet);
  				     } 
  				}catch(Exception e)
  				{
  					e.printStackTrace();
  				}
  				// Runs whether or not the bet was accepted, so the bet arrow always stops.
  				SetClear(arbet);
  		    }
  			
  			//INARPLUS
  			
  			if (v == inc2) {
  				// Non-banker raise: it steps up the ladder but caps at NonbakerRb. Reaching the
  				// cap or the ladder's last index disables inc.
  				if(!_IB)
  				{
  				if (count <=c.BCIL) {
  					int text=Integer.valueOf(txtbet.getText().toString());
  					count++;
  					desc.setClickable(true);
  					ViewHelper.setAlpha(desc, 1f);
  					// Example with ladder {400, 800, 1600} and cap 800: the first tap shows 800
  					// and disables inc. A further tap reads 800 as the current text, matches the
  					// cap, and steps count back.
  					if(bettxt[count]<=NonbakerRb)
  					{
  					  txtbet.setText("" + bettxt[count]);
  					  int text11=Integer.valueOf(txtbet.getText().toString());
						if(text11==NonbakerRb)
						{
							inc.setClickable(false);
		  					ViewHelper.setAlpha(inc, 0.4f);
						}
  					}
  					else
  					{
  						inc.setClickable(false);
	  					ViewHelper.setAlpha(inc, 0.4f);
  					}
  					if(text==NonbakerRb)
  					{
  						inc.setClickable(false);
	  					ViewHelper.setAlpha(inc, 0.4f);
	  					count--;
  					}
	  		    	if(count==c.BCIL)
	  		    	{
	  		    		inc.setClickable(false);
	  					ViewHelper.setAlpha(inc, 0.4f);
	  		    	}
	  		    	
	  		    	// When the ladder reaches the banker's bet, the stick/push checkbox is checked
	  		    	// automatically.
	  		    	if(bettxt[count]==bankerBetvalue)
	  		    	{
	  		    		pushStick.setChecked(true);
	  		    	}
  				}
			 }
                  else
                  {
                	 // Banker raise with the same ladder: the first tap shows 800 with hint info4,
                	 // and the second shows 1600 with hint info5. It then disables inc2 and
                	 // reveals bet2 with its arrow.
                	 if (count <=c.BCIL) {
                		 count++;
                		  txtbet.setText("" + bettxt[count]);
		    						    
                		desc.setClickable(true);
		    					ViewHelper.setAlpha(desc, 1f);
		    					if(_IB)
		    					{
		    					if (count==c.BCIL) {
		    						
		    						inc2.setClickable(false);
		    						inc2.setVisibility(View.GONE);
		    					}
		    					}
		    					
  					}
                	 // count 1 and 2 fit the ladder built in SetTutorialMessage, which has three
                	 // entries.
                	 if(count==1)
   					  {
                		 text2.setText(getResources().getString(R.string.info4));
    				  }
  					if(count==2)
  					  {
  						SetClear(arplus);
  						text2.setText(getResources().getString(R.string.info5));
  						    inc2.setClickable(false);
         				    ViewHelper.setAlpha(inc2, 0.4f);
         				setStart(arbet);
  						bet2.setVisibility(View.VISIBLE);
  						bet2.setClickable(true);
    					
    				 }
                   }
  				}
  			
  			if(v==lobby)
  			{
  				finish();
  			}
  			
  			  if(v == nextbtn)
  				{
  					Frview.setVisibility(View.GONE);
  				 	// Starts banker selection. The turn for seat 1 is marked as started in the
  				 	// game view before it is asked to show that turn.
  				 	BankerSelectionRoundStart();
  						playingActivity.UserTurnStarted[1]=true;
  						playingActivity.UserTurnStartedProcess(Parameters.BST,1);
  						UserTurntype=Parameters.BST;
  					text2.setVisibility(View.VISIBLE);
  				}
  			  
  			  if(v == nextbtn2)
  				{
  				nextbtn2.setVisibility(View.GONE);
  				text4.setVisibility(View.GONE);
  				}
  			
  			  // The dice button's action depends on UserTurntype. Both dice views are hidden
  			  // afterwards, so each dice step takes exactly one tap.
  			  if(v == thrownDice2)
  			{
  				mAnimation.cancel();
  				ar1.clearAnimation();
  				ar1.setVisibility(View.GONE);
  				playingActivity.disableAllOtherTurn();
  				Trans.setVisibility(View.GONE);
  				
  				text2.setVisibility(View.GONE);
  				// Banker selection: the game view is told that seat 1 rolled "6".
  				if(UserTurntype.equals(Parameters.BST)){
  					playingActivity.TurForselectionBanker("6", 1);
  				}
  			
  				if(UserTurntype.equals(Parameters.FR)){
  					SendMessage(ResponseCodes.TakeNormalTrurn);
  					// After 1 s nextbtn2 appears. Its tap sends ThrownDice to the game view.
  					new Handler().postDelayed(new Runnable() { 
   					@Override 	
   					public void run() { 
   				    	Trans.setVisibility(View.VISIBLE);
              			nextbtn2.setVisibility(View.VISIBLE);
              			text4.setVisibility(View.VISIBLE);
  				   	
  				    }}, 1000);
  				}
  				
  				if(UserTurntype.equals("LL"))
  				{
  					nextbtn6.setVisibility(View.GONE);
  					SendMessage(ResponseCodes.StuckRound);	
  				}
  				
  				if(UserTurntype.equals("PP"))
  				{
  					SendMessage(ResponseCodes.RerollTurn3);
  					text2.setVisibility(View.GONE);
  					
  				}
  				
  				if(UserTurntype.equals("MM"))
  				{
  					SendMessage(ResponseCodes.Final1);
  			   		Trans.setVisibility(View.GONE);
  				    nextbtn8.setVisibility(View.GONE);
  				    text5.setVisibility(View.GONE);
  				   
  				}
  				
  				thrownDice.setAnimation(closeAnmation);
  				thrownDice2.setAnimation(closeAnmation);
  		        closeAnmation.start();
  		        thrownDice2.setVisibility(View.GONE);
  		        thrownDice2.setClickable(false);
  		        thrownDice.setVisibility(View.GONE);
  		        thrownDice.setClickable(false);
  			}
  			  
  			  // This runs after the earlier nextbtn2 block for the same tap, so one tap hides the
  			  // button, hint and overlay and sends ThrownDice.
  			  if(v==nextbtn2)
  			{
  					Trans.setVisibility(View.GONE);
  					nextbtn2.setVisibility(View.GONE);
  					text4.setVisibility(View.GONE);
  					SendMessage(ResponseCodes.ThrownDice);
  			}
  					
  			  if(v==nextbtn3)
  			{
  					 Trans.setVisibility(View.GONE);
  					 nextbtn3.setVisibility(View.GONE);
  					 text5.setVisibility(View.GONE);
  					 // Without Autowinaftercnt the auto-lose turn is requested. With it, the flag
  					 // is cleared and the banker push-or-skip bet turn is set up instead.
  					 if(!Autowinaftercnt)
  					 {
  	                    SetClear(ar2);
  	                    SendMessage(ResponseCodes.turnForAutoloose);
  					 }
  					 else
  					 {
  						 SetClear(ar3);
  						 Trans.setVisibility(View.VISIBLE);
  						 text4.setText(getResources().getString(R.string.info15));
		  			     text4.setVisibility(View.VISIBLE);
	                     Autowinaftercnt=false;
       		    		  UserTurntype=Parameters.BET;
  			            cancel.setVisibility(View.GONE);
  			            stickcanel.setVisibility(View.GONE);
  		        	    pushstick22.setVisibility(View.VISIBLE);
  		        	    arstick1.startAnimation(mAnimation);
  		        	    arstick1.setVisibility(View.VISIBLE);
  		        	    pushstick22.setChecked(false);
  		        	    nextbtn6.setVisibility(View.INVISIBLE);
  		        	    pushstick22.setBackgroundResource(R.drawable.selectore_push);
  		        	    bet_linear.setVisibility(View.VISIBLE);
  		        	    _IB=true;
  		        	   // The banker is now in the bet turn, so the push checkbox copy and the bet
  		        	   // panel drive the next step.
  		        	   playingActivity.UserTurnStartedProcess22(Parameters.BET,1);
  		        	   skipbtn.setVisibility(View.INVISIBLE);
  					 }
  			}		
  		}

 		/**
 		 * Starts the shared bounce on the arrow and shows it.
 		 */
 		private void setStart(ImageView arrow) {
 		    arrow.startAnimation(mAnimation);
 		    arrow.setVisibility(View.VISIBLE);
 		    
 		}
 			
 			private void SetClear(ImageView image)
 			{
 				// Cancelling the shared mAnimation can stop the bounce on every arrow still using
 				// it, not only on image.
 				mAnimation.cancel();
 				image.clearAnimation();
 				image.setVisibility(View.GONE);
 			}
   
   /**
    * Sends a message that carries only a what code, with no payload, to the game view.
    */
   private void SendMessage(int settutorialmessage)
   {
	   Message msg = new Message();		
		msg.what =settutorialmessage;
		playingActivity.handler.sendMessage(msg);	
   }
	
	public void BankerSelectionRoundStart() {
		
		UserTurntype=Parameters.BST;
		SetuserTurnType(Parameters.BST);

		// Since UserTurntype was just set to BST, the dice are shown here every time.
		if (UserTurntype.equals(Parameters.BST)|| UserTurntype.equals(Parameters.FR)) {
			ThrownDiceBanlerVisible();
		}
	}

	/**
	 * Shows the dice with the bouncing ar1 arrow and makes the clickable copy active. The copy's
	 * tap then acts on the current UserTurntype.
	 */
	private void ThrownDiceBanlerVisible()
	{
		fr_arraw.setVisibility(View.VISIBLE);
		ar1.setVisibility(View.VISIBLE);
		ar1.startAnimation(mAnimation);
		thrownDice.setAnimation(openAnimation);
	    openAnimation.start();
	    thrownDice.setVisibility(View.VISIBLE);
	    thrownDice2.setVisibility(View.VISIBLE);
	    thrownDice2.setClickable(true);
	}

   /**
    * Reads the UserTurntype field, not turnType, so callers set the field first. A banner appears
    * only while that type's counter is still 0.
    */
   public void SetuserTurnType(String  turnType)
	{
	   if (UserTurntype.equals(Parameters.BST)) {
			if (userTurncountBaneker == 0)
			{
				DisplayNotification("Trun for Banker Selection");
			}
			userTurncountBaneker++;
	   }
	   if (UserTurntype.equals(Parameters.BET)){
			if (userTurncountBet == 0)
			{
				DisplayNotification("Bet Round Started");
			}
			userTurncountBet++;
	   }
   }
}
