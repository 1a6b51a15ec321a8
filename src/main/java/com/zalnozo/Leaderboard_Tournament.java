/*
 * Runs a tournament leaderboard screen with three tabs: a rewards gallery, today's ranking with
 * the user's own row and a countdown, and yesterday's ranking with a claim label. onCreate scales
 * every view from the display's pixel size against a 1280x720 design. It then gives the shared
 * connection a handler and sends three requests, with the filters "rewards", "today" and
 * "yesterday", through EmitManager. Replies with the leaderboard response code reach setData,
 * which branches on the reply's Filter value, builds views or an adapter, and records empty lists.
 * The radio group listener reads the same filter field, the two adapters and the empty flags to
 * decide which views are visible.
 */
package com.zalnozo;

import adapters.Adapter_Leaderboard_Tournament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * Activity whose fields are filled by DefineIds and sized by DrawScreen; setData and the tab
 * listener both read and write them on the main thread.
 */
public class Leaderboard_Tournament extends Activity
{
	LinearLayout ParentLayout,MyPositionLinear,RewardsListScrollLinear;
	RadioGroup filterRadio;
	RadioButton btnReward,btnToday,btnYesterday;
	ListView listView;
	FrameLayout CenterFrame;
	TextView title,Rank,name,TotalTournamentsWon,txtOfTournament,txtMyPosition,txtNoDatafound,tournamentLeftTime,YesterdayTitle;
	ImageView ProfilePic,online;
	/**
	 * Display size in pixels, read once in onCreate; every size and margin in DrawScreen, getSize
	 * and AddRewards is a fraction of these.
	 */
	int Height,Width;
	ImageButton close;

	C c = C.getInstance();

	Typeface typeface;
	Handler handler;

	/**
	 * The empty flags are set by setData when a list comes back with zero rows. HideMyPos is set
	 * when the user's own id appears in today's list, and then the tab switch stops showing the
	 * separate "my position" row.
	 */
	boolean isTodayEmpty=false,isYesterdayEmpty=false,HideMyPos=false;
	
	/**
	 * Name of the visible tab; setData attaches a freshly built adapter to the list only when its
	 * filter matches this value.
	 */
	String filter;

	Timer timer;
	
	Adapter_Leaderboard_Tournament todayAdapter,yesterdayAdapter;
	
	/**
	 * Remaining tournament time, counted in seconds by TournamentTimer despite the name; hours,
	 * minutes and seconds are recomputed from it on every tick.
	 */
	Long millis = (long) 0;
	Long hours = (long) 0;
	Long  minutes = (long) 0;
	Long seconds = (long) 0;
	
	GlobalLoader loader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard_tournament);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;

		handler = new Handler();
		
		
		loader=new GlobalLoader("Loading",this, this);

		// DefineIds must run before DrawScreen, because DrawScreen reads and casts the layout
		// params of the views it finds.
		DefineIds();

		DrawScreen();

		// initHandler replaces the handler created above, so it must run before the handler is
		// given to the connection.
		initHandler();
		// The lists can come back before onResume; this screen takes the replies from the start.
		c.conn.setHandler(handler);

		// Rewards is the starting tab; the listener is not yet registered here, so nothing else
		// runs for this assignment.
		filter = "rewards";
		
		// Three requests are sent back to back; setData tells their replies apart by the Filter
		// value inside each reply, not by call order.
		callForData(filter);
		
		
		callForData("today");

		callForData("yesterday");

		filterRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId){
				switch(checkedId){
				case R.id.btnRewards:
					filter="rewards";
					YesterdayTitle.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					MyPositionLinear.setVisibility(View.GONE);
					tournamentLeftTime.setVisibility(View.GONE);
					// The rewards gallery shows only when C.rewardImage is neither null nor the
					// literal text "null"; otherwise the "no data" text takes its place. setData
					// applies the same test.
					if(C.rewardImage==null||C.rewardImage.equals("null"))
					{
					RewardsListScrollLinear.setVisibility(View.GONE);
					txtNoDatafound.setVisibility(View.VISIBLE);
					}
					else
					{
					RewardsListScrollLinear.setVisibility(View.VISIBLE);
					txtNoDatafound.setVisibility(View.GONE);
					}
					break;
				case R.id.btnToday:
					filter="today";
					YesterdayTitle.setVisibility(View.GONE);
					tournamentLeftTime.setVisibility(View.VISIBLE);
					// For an empty list, the no-data text replaces both the list and the user's
					// row; otherwise the list shows, and the user's row shows unless the user is
					// already one of the listed rows.
					if(isTodayEmpty)
					{
						listView.setVisibility(View.GONE);
						MyPositionLinear.setVisibility(View.GONE);
						txtNoDatafound.setVisibility(View.VISIBLE);
					}
					else
					{
					txtNoDatafound.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					if(!HideMyPos)
					{
					MyPositionLinear.setVisibility(View.VISIBLE);
					}
					}
					RewardsListScrollLinear.setVisibility(View.GONE);
					// isShowClaim is a static field on the adapter class, so it applies to
					// whichever adapter is attached: false for today, true for yesterday.
					Adapter_Leaderboard_Tournament.isShowClaim=false;
					// The adapter stays null until the "today" reply arrives, so picking this tab
					// before then attaches no adapter and skips notifyDataSetChanged; the same
					// holds for the "yesterday" tab.
					listView.setAdapter(todayAdapter);
					if(todayAdapter!=null)
						todayAdapter.notifyDataSetChanged();
					break;
				case R.id.btnYesterday:
					filter="yesterday";
					// Title and list are made visible first and hidden again just below when the
					// yesterday list came back empty.
					YesterdayTitle.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
					MyPositionLinear.setVisibility(View.GONE);
					txtNoDatafound.setVisibility(View.GONE);
					tournamentLeftTime.setVisibility(View.GONE);
					if(isYesterdayEmpty)
					{
					listView.setVisibility(View.GONE);
					YesterdayTitle.setVisibility(View.GONE);
					txtNoDatafound.setVisibility(View.VISIBLE);
					}
					Adapter_Leaderboard_Tournament.isShowClaim=true;
					RewardsListScrollLinear.setVisibility(View.GONE);
					listView.setAdapter(yesterdayAdapter);
					if(yesterdayAdapter!=null)
						yesterdayAdapter.notifyDataSetChanged();
					break;
					
					
					}
				}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
			
			
			// Sets two flags on the shared C instance, then messages Dashboard's static handler;
			// that handler must already exist, or this line throws a NullPointerException.
			c.Isaddopen=true;
			
			c.Isaddopen111=true;
			
			Dashboard.handler.sendEmptyMessage(ResponseCodes.ShowAds);
	}

	/**
	 * define IDs of all the views of this screen
	 */
	public void DefineIds()
	{
		// Loaded once and reused for every text view here and for the reward cards built in
		// AddRewards.
		typeface = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");
		ParentLayout=(LinearLayout) findViewById(R.id.ParentLayout);
		RewardsListScrollLinear=(LinearLayout) findViewById(R.id.RewardsListScrollLinear);
		MyPositionLinear=(LinearLayout) findViewById(R.id.MyPositionLinear);
		CenterFrame=(FrameLayout) findViewById(R.id.CenterFrame);
		title=(TextView) findViewById(R.id.leaderBo_tournament_header_txt);
		Rank=(TextView) findViewById(R.id.leaderBo_adp_rank);
		name=(TextView) findViewById(R.id.leaderBo_adp_name);
		YesterdayTitle=(TextView) findViewById(R.id.yesterdayTitle);
		TotalTournamentsWon=(TextView) findViewById(R.id.leaderBo_adp_ttw);
		txtOfTournament=(TextView) findViewById(R.id.txtOfTournament);
		txtMyPosition=(TextView) findViewById(R.id.headerMyPose);
		txtNoDatafound=(TextView) findViewById(R.id.nodatafound);
		tournamentLeftTime=(TextView) findViewById(R.id.tournamentLeftTime);
		// The countdown stays hidden until the today tab is chosen.
		tournamentLeftTime.setVisibility(View.GONE);
		ProfilePic=(ImageView) findViewById(R.id.leaderBo_adp_pic);
		online=(ImageView) findViewById(R.id.leaderBo_online);
		listView=(ListView) findViewById(R.id.listView1);
		close=(ImageButton) findViewById(R.id.leaderBo_close);
		btnReward=(RadioButton) findViewById(R.id.btnRewards);
		btnToday=(RadioButton) findViewById(R.id.btnToday);
		btnYesterday=(RadioButton) findViewById(R.id.btnYesterday);

		filterRadio=(RadioGroup) findViewById(R.id.filterRadio);
		YesterdayTitle.setVisibility(View.GONE);
		txtOfTournament.setTypeface(typeface);
		txtMyPosition.setTypeface(typeface);
		YesterdayTitle.setTypeface(typeface);
		title.setTypeface(typeface);
		Rank.setTypeface(typeface);
		name.setTypeface(typeface);
		TotalTournamentsWon.setTypeface(typeface);
		txtNoDatafound.setTypeface(typeface);
		tournamentLeftTime.setTypeface(typeface);


	}

	/**
	 * Size and position the views of this screen relative to a 1280x720 layout
	 */
	private void DrawScreen()
	{

		// Integer division truncates: on a 1920x1080 display the panel becomes 1920*822/1280 =
		// 1233 by 1080*650/720 = 975 pixels.
		int w = Width*822/1280;
		int h = Height*650/720;
		FrameLayout.LayoutParams 	fp=(FrameLayout.LayoutParams) ParentLayout.getLayoutParams();
		fp.width=w;
		fp.height=h;
		ParentLayout.setLayoutParams(fp);
		
		 fp=(FrameLayout.LayoutParams) title.getLayoutParams();
		 fp.topMargin=Height*42/720;
		title.setLayoutParams(fp);


		 fp=(FrameLayout.LayoutParams) filterRadio.getLayoutParams();
		 fp.topMargin=Height*170/720;
		filterRadio.setLayoutParams(fp);


		 // Each tab button is 225x72 design pixels; on 1920x1080 that is 337 (337.5 truncated) by
		 // 108.
		 w = Width*225/1280;
		 h = Height*72/720;
		RadioGroup.LayoutParams rl = (android.widget.RadioGroup.LayoutParams) btnReward.getLayoutParams();
		rl.width = w;
		rl.height = h;
		btnReward.setLayoutParams(rl);
		
		
		 w = Width*225/1280;
		 h = Height*72/720;
		 rl = (android.widget.RadioGroup.LayoutParams) btnToday.getLayoutParams();
		rl.width = w;
		rl.height = h;
		rl.leftMargin = Width*20/1280;
		btnToday.setLayoutParams(rl);

		
		 w = Width*225/1280;
		 h = Height*72/720;
		 rl = (android.widget.RadioGroup.LayoutParams) btnYesterday.getLayoutParams();
		rl.width = w;
		rl.height = h;
		rl.leftMargin = Width*20/1280;
		btnYesterday.setLayoutParams(rl);
		
		// The cast requires CenterFrame's parent in the layout to be a LinearLayout; a different
		// parent type makes this line throw ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) CenterFrame.getLayoutParams();
		lp.topMargin=Height*230/720;	
		CenterFrame.setLayoutParams(lp);



		 w = Width*730/1280;
		 h = Height*250/720;
		 lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
		 lp.topMargin=0;	
		 lp.bottomMargin=0;	
		 lp.height = h;
		listView.setLayoutParams(lp);
		
		 w = Width*760/1280;
		 fp = (FrameLayout.LayoutParams) MyPositionLinear.getLayoutParams();
		 fp.width=w;
		MyPositionLinear.setLayoutParams(fp);
		
		LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) TotalTournamentsWon.getLayoutParams();
		
		 // Width is reused as height, so the picture is square at 90/1280 of the screen width.
		 w = Width*90/1280;
		 h = w;
		 lp = (LinearLayout.LayoutParams) ProfilePic.getLayoutParams();
		lp.width = w;
		lp.height = h;
		ProfilePic.setLayoutParams(lp);

		
		 w = Width*25/1280;
		 h = w;
		 lp = (LinearLayout.LayoutParams) online.getLayoutParams();
		lp.width = w;
		lp.height = h;
		online.setLayoutParams(lp);
		
		 w = Width*35/1280;
		 lp = (LinearLayout.LayoutParams) Rank.getLayoutParams();
		lp.width = w;
		Rank.setLayoutParams(lp);
		
		 lp = (LinearLayout.LayoutParams) TotalTournamentsWon.getLayoutParams();
		lp.rightMargin = Width*28/1280;
		TotalTournamentsWon.setLayoutParams(lp);



		 // The close button is square as well, and its top margin is scaled from the height like
		 // the other vertical offsets.
		 w = Width*85/1280;
		 h = w;
		 fp = (FrameLayout.LayoutParams) close.getLayoutParams();
		fp.width=w;
		fp.height=h;
		fp.topMargin=Height*60/720;
		close.setLayoutParams(fp);



		 fp = (FrameLayout.LayoutParams) txtOfTournament.getLayoutParams();
		fp.topMargin=Height*110/720;
		txtOfTournament.setLayoutParams(fp);

		 lp = (LinearLayout.LayoutParams) txtNoDatafound.getLayoutParams();
		lp.topMargin=Height*100/720;
		txtNoDatafound.setLayoutParams(lp);

		 lp = (LinearLayout.LayoutParams) tournamentLeftTime.getLayoutParams();
		lp.rightMargin=Width*60/1280;
		lp.topMargin=Height*9/720;
		tournamentLeftTime.setLayoutParams(lp);
		
		
		// Sizes are set in raw pixels, not sp, so text scales with screen width only and ignores
		// the user's font-size setting.
		Rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		TotalTournamentsWon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(40));
		txtMyPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		YesterdayTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(45));
		txtOfTournament.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));;
		txtNoDatafound.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		tournamentLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));


	}
	/**
	 * Scales a size given in 1280-wide design pixels to this display: getSize(30) on a 1920-wide
	 * screen is 30*1920/1280 = 45.0. A zero Width is overwritten with 1280, which makes the result
	 * equal the input.
	 */
	public float getSize(float a){
		if(Width==0){Width=1280;}
		float f=(((a*Width)/1280));
		return f; 
	}

	/**
	 * define and does work with handler
	 */
	private void initHandler() {
		// Replaces the plain Handler made in onCreate; onCreate and onResume hand this instance to the
		// connection, so socket replies with code 2513 reach setData. Returning false lets other
		// callbacks see the message too.
		handler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case ResponseCodes.LeaderBoardTournament:
					setData(msg.obj.toString());
					break;
				}
				return false;
			}
		});
	}



	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, not only on creation, so the connection's handler, context and
		// activity point at this screen whenever it is in the foreground.
		c.mEventsDataSource.open();
		c.conn.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer thread; otherwise the TimerTask would keep posting countdown
		// updates to the views of the finished activity.
		if(timer!=null)
			timer.cancel();
		super.onDestroy();
	}



	/**
	 * Any missing key or wrong type throws JSONException, which skips the rest of that reply and
	 * leaves the views as they were.
	 */
	private void setData(String data) {
		try {
			JSONObject jObj = new JSONObject(data);
			if (jObj.getString("errorCode").equals("0000")) {
			}

				System.out.println("<<<<<<Data::::"+data);
				if(jObj.getJSONObject("data").getString("Filter").equals("rewards"))
				{
					
					RewardsListScrollLinear.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					 MyPositionLinear.setVisibility(View.GONE);

					// The four arrays are parallel: index i in each holds image, title, rank and
					// sponsor of the same reward.
					JSONArray jArray = jObj.getJSONObject("data").getJSONArray("data");

					final String[] imageUrl = new String[jArray.length()];
					final String[] title = new String[jArray.length()];
					final int[] ranks = new int[jArray.length()];
					final String[] sponsorNames = new String[jArray.length()];

					for (int i = 0; i < jArray.length(); i++) {

						imageUrl[i] = c.REMOTE_ASSET_BASE_URL + jArray.getJSONObject(i).getString("Image");
						title[i] = jArray.getJSONObject(i).getString("Title");
						ranks[i] = jArray.getJSONObject(i).getInt("Rank");
						sponsorNames[i] = jArray.getJSONObject(i).getString("Sponsor");

					}
					

					
					// Checking the rewards button runs the group listener's rewards case whenever
					// the button was not already checked, so a rewards reply moves the screen back
					// to the rewards tab.
					btnReward.setChecked(true);
					if(C.rewardImage!=null&&!C.rewardImage.equals("null"))
					{
					txtNoDatafound.setVisibility(View.GONE);
					RewardsListScrollLinear.setVisibility(View.VISIBLE);
					}
					else
					{
					txtNoDatafound.setVisibility(View.VISIBLE);
					RewardsListScrollLinear.setVisibility(View.GONE);
					}
					// Ranks are collected but AddRewards does not use them when building the
					// cards.
					AddRewards(imageUrl,title,sponsorNames,ranks);
				}
				else if(jObj.getJSONObject("data").getString("Filter").equals("today"))
				{
					 // tour_time is taken as the remaining seconds; every today reply restarts the
					 // countdown from this value.
					 millis=(jObj.getJSONObject(Parameters.data).getLong("tour_time"));
					
					TournamentTimer();			
					
					// Fills the separate "my position" row: rank with a leading '#', name, and the
					// counter "ttw" followed by " won".
					Rank.setText("#"+jObj.getJSONObject("data").getString("my_pos"));
					name.setText(jObj.getJSONObject("data").getJSONObject("my_data").getString("un"));
					TotalTournamentsWon.setText(jObj.getJSONObject("data").getJSONObject("my_data").getJSONObject("counters").getString("ttw")+" won");
					String url=jObj.getJSONObject("data").getJSONObject("my_data").getString("pp");
					DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.photo_profile)
					.showImageForEmptyUri(R.drawable.photo_profile)
					.showImageOnFail(R.drawable.photo_profile)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.build();
					// A picture path without "http" is treated as relative and prefixed with the
					// asset base URL; the profile placeholder shows while loading, for an empty
					// URI and on failure.
					if(!url.contains("http"))
						ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+url, ProfilePic,options);
					else
						ImageLoader.getInstance().displayImage(url, ProfilePic,options);
					
					JSONArray jArray = jObj.getJSONObject("data").getJSONArray("today_list");

					int []tournamentsWon = new int[jArray.length()];
					String[] ProfilePics = new String[jArray.length()];
					String[] Names = new String[jArray.length()];
					String[] _ids= new String[jArray.length()];

					for (int i = 0; i < jArray.length(); i++) {
						_ids[i] = jArray.getJSONObject(i).getString("_id");
						Names[i] = jArray.getJSONObject(i).getString("un");
						ProfilePics[i] = jArray.getJSONObject(i).getString("pp");
						tournamentsWon[i] = jArray.getJSONObject(i).getJSONObject("counters").getInt("ttw");


						// Compares each row's id with the stored user id; one match is enough to
						// set HideMyPos.
						if(_ids[i].equals(PreferenceManager.get_id()))
						{
							HideMyPos=true;	
						}

					}

					// A null claim label is passed for today's list; only the yesterday adapter
					// gets a label.
					todayAdapter = new Adapter_Leaderboard_Tournament(Names, tournamentsWon,_ids,ProfilePics,null,Leaderboard_Tournament.this);
					// When another tab is visible, the adapter is only stored, and the tab
					// listener attaches it when today is picked.
					if(filter.equals("today"))
					{
					listView.setAdapter(todayAdapter);
					todayAdapter.notifyDataSetChanged(); 
					}
					// The adapter is attached, when this tab is showing, even for an empty list; the
					// empty flag only controls what the tab switch shows later, and nothing sets it
					// back to false.
					if(jArray.length()==0)
					{
						if(filter.equals("today"))
							listView.setVisibility(View.GONE);
						MyPositionLinear.setVisibility(View.GONE);;
						isTodayEmpty=true;
					}
				}
				else if(jObj.getJSONObject("data").getString("Filter").equals("yesterday"))
				{
					// Only the yesterday branch closes the loader, so the loader stays up until
					// that reply has arrived.
					GlobalLoader.FinishMe();
					// The label stays "Claim" unless the user's own row carries a non-empty
					// "claim" value. The single label is passed to the whole adapter.
					String txtClaimButton="Claim";
					
					JSONArray jArray = jObj.getJSONObject("data").getJSONArray("data");

					int []tournamentsWon = new int[jArray.length()];
					String[] ProfilePics = new String[jArray.length()];
					String[] Names = new String[jArray.length()];
					String[] _ids= new String[jArray.length()];

					for (int i = 0; i < jArray.length(); i++) {
						_ids[i] = jArray.getJSONObject(i).getString("_id");
						Names[i] = jArray.getJSONObject(i).getString("un");
						ProfilePics[i] = jArray.getJSONObject(i).getString("pp");
						tournamentsWon[i] = jArray.getJSONObject(i).getJSONObject("counters").getInt("ttw");


						// The id match here ignores case, so the user's row is found even when the
						// two ids differ only in letter case.
						if(_ids[i].equalsIgnoreCase(PreferenceManager.get_id()))
						{
							if(jArray.getJSONObject(i).getString("claim").equals(""))
								txtClaimButton="Claim";
							else
								txtClaimButton =jArray.getJSONObject(i).getString("claim");
								
							
						}
						
						
						

					}

					yesterdayAdapter = new Adapter_Leaderboard_Tournament(Names, tournamentsWon,_ids,ProfilePics,txtClaimButton,Leaderboard_Tournament.this);
					if(filter.equals("yesterday"))
					{
					listView.setAdapter(yesterdayAdapter);
					yesterdayAdapter.notifyDataSetChanged(); 
					}

					
					if(jArray.length()==0)
					{
						if(filter.equals("yesterday"))
							listView.setVisibility(View.GONE);
						isYesterdayEmpty=true;
					}
				}

		} catch (JSONException e) {
			// Parse failures are only printed; the user sees no error and the loader is not
			// closed.
			e.printStackTrace();
		}
	}

	/**
	 * Counts the remaining tournament time (in seconds) down once per second
	 */
	private void TournamentTimer() {

		// Every "today" reply starts a new Timer after cancelling the previous one, so the
		// shared count is decremented once per second.
		if(timer!=null)
			timer.cancel();
		timer = new Timer();

		// Starts at once, then ticks every 1000 ms on the timer's background thread. Only the
		// decrement runs there; the text update is posted to the UI thread, because views may only
		// be changed on the main thread.
		timer.scheduleAtFixedRate(new TimerTask()

		{

		@Override

		public void run()

		{
			// The count stops at zero, so it never ticks below zero once it gets there.
			if(millis >0)
				millis--;
			

		runOnUiThread(new Runnable() {

		@SuppressLint("NewApi")
		@Override

		public void run() {

			
			// Example: millis 3725 gives hours 3725/3600 = 1, minutes (3725%3600)/60 = 2, and
			// seconds 3725%60 = 5. The text shown is "Time Left 01 : 02 : 05".
			seconds = millis % 60;

			minutes = ((millis % 3600)/60);

			hours = millis / 3600;

			

			tournamentLeftTime.setText("Time Left "+String.format("%02d", hours)+" : "+String.format("%02d",minutes)+" : "+String.format("%02d",seconds));
			
			// At zero, the formatted time is overwritten within the same tick by the ended
			// message.
			if (millis<=0) {

			tournamentLeftTime.setText("Tournament Ended.");

			}

		}

		});
		}

		}, 0, 1000);

	}
	/**
	 * Builds one card per reward inside RewardsListScrollLinear. Each card is a vertical layout
	 * with a framed image above a text of title and sponsor. The four array arguments must be the
	 * same length as imageUrl.
	 */
	private void AddRewards(String[] imageUrl,String[] title,String[] sponsorNames,int[] ranks)
	{
			  
			  LinearLayout[] rewardsLinear = new LinearLayout[imageUrl.length];
			  ImageView[] rewardsImage=new ImageView[imageUrl.length];
			  TextView[] rewardsText=new TextView[imageUrl.length];
			  FrameLayout[] rewardsImageFrame=new FrameLayout[imageUrl.length];
			  
			  // Each card is 375x382 design pixels with 10-pixel side margins; one params object
			  // is shared by every card.
			  int w = Width*375/1280;
				int h = Height*382/720;
			  LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(w,h,17);
			  lp.rightMargin=Width*10/1280;
			  lp.leftMargin=Width*10/1280;
			
			  // The image frame fills the card's width at 235/720 of the screen height, leaving
			  // the rest of the card to the text.
			  h = Height*235/720;
			  LinearLayout.LayoutParams lpInner=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
			  lpInner.topMargin = Height*10/720;

				android.widget.FrameLayout.LayoutParams lpInnerImage=new android.widget.FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
			  
			  
			   w = Width*220/1280;
			  LinearLayout.LayoutParams lpTv = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT, 17);
			  lpTv.setMargins(0, Height*4/720, 0, Height*4/720);
			
			  for(int i=0;i<imageUrl.length;i++)
			  {
				  
				  rewardsLinear[i]=new LinearLayout(Leaderboard_Tournament.this);
				  rewardsImage[i]=new ImageView(Leaderboard_Tournament.this);
				  rewardsText[i]=new TextView(Leaderboard_Tournament.this);
				  
				  
				  rewardsImageFrame[i] = new FrameLayout(Leaderboard_Tournament.this);
				  // Children are added in this order, frame first and then text, which puts the
				  // image above the caption in the vertical card.
				  RewardsListScrollLinear.addView(rewardsLinear[i]);
				  
			
				  rewardsLinear[i].addView(rewardsImageFrame[i]);
	
				  rewardsLinear[i].addView(rewardsText[i]);
				  rewardsImageFrame[i].addView(rewardsImage[i]);
				  
				  
				 
				    rewardsLinear[i].setLayoutParams(lp);
				    rewardsLinear[i].setOrientation(LinearLayout.VERTICAL);
				    rewardsLinear[i].setGravity(17);
				    rewardsLinear[i].setBackgroundResource(R.drawable.gift_back);
				  
				    rewardsImageFrame[i].setLayoutParams(lpInner);
				    
				    rewardsImage[i].setLayoutParams(lpInnerImage);
				  

				   rewardsText[i].setLayoutParams(lpTv);
				  
					rewardsText[i].setGravity(17);
					
					// Loaded by the shared ImageLoader with its default options, so no placeholder
					// shows while the image loads or if it fails.
					ImageLoader.getInstance().displayImage(imageUrl[i], rewardsImage[i]);
					
					rewardsText[i].setText(title[i]+"\n Sponsored By,\n"+sponsorNames[i]);
					rewardsText[i].setTypeface(typeface, Typeface.BOLD);
				  
				  
				  
			  }
	  }
	
	/**
	 * Picks the suffix from the last digit of rank: 1 gives "1st", 23 gives "23rd", 5 gives "5th".
	 */
	private String getFormattedString(int rank) {
		String returnVal = "";
		switch(rank%10){
		case 1:
			returnVal = rank+"st Price Winner will get ";
			break;
		case 2:
			returnVal = rank+"nd Price Winner will get ";
			break;
		case 3:
			returnVal = rank+"rd Price Winner will get ";
			break;
		default:
			returnVal = rank+"th Price Winner will get ";
		}
		return returnVal;
	}
	
	
	/**
	 * Sends the user id and one filter name under the leaderboard event; setData expects replies
	 * to carry the same filter names. If building the JSON fails, the error is printed and nothing
	 * is sent.
	 */
	private void callForData(String filter) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(Parameters.User_Id, PreferenceManager.get_id());
			jObj.put(Parameters.Filter, filter);

			EmitManager.Process(jObj, Events.LeaderBoardTournament);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
