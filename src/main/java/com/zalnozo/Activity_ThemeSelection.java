/*
 * Lets the player preview themes from the shared theme list and buy the selected one. The list
 * adapter reports taps through a Handler as message 101, which moves the single selection and
 * reloads the preview. The Buy button stays dimmed until the preview image has loaded. Buying
 * either sends message 507 with the theme id to PlayScreen's handler, or, when chips are short,
 * opens or requests the chip store. Every message this handler gets is forwarded to PlayScreen.
 */
package com.zalnozo;

import DataStore.Item_Event;
import DataStore.Item_Theme;

import adapters.Adapter_ThemeListView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class Activity_ThemeSelection extends Activity implements android.widget.AdapterView.OnItemClickListener, android.widget.RadioGroup.OnCheckedChangeListener, android.view.View.OnClickListener
{
	Button backbtn;
	TextView title;
	Button BuyBtn;
	ImageView SelectedThemeImage;
	TextView ThemePrice;
	ListView Themes_list;
	GlobalLoader loader;
	
	Adapter_ThemeListView themesAdapter;
	
	Handler handler;
	
	C c = C.getInstance();
	/**
	 * Holds the same list object as c.jsonData.Theme_array, so the selection flags set here change
	 * the shared data.
	 */
	ArrayList<Item_Theme> AllThemesData = c.jsonData.Theme_array;
	
	boolean open=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_themeselection);
		
		open = getIntent().getBooleanExtra("Isfrom",false);
		findViewById();
		bindListeners();
		initHandler();
		
		// Each opening resets the selection to the first theme. An empty list leaves nothing
		// selected, so no price or preview is shown and Buy stays dimmed.
		if(AllThemesData.size()>0)
		{
			for(int i = 0; i < AllThemesData.size(); i++)
			{
				AllThemesData.get(i).setSelected(false);
			}
			
			AllThemesData.get(0).setSelected(true);
		}
		
		LoadThemeList();
		
		// Also opened in onResume, because onPause closes it.
		c.mEventsDataSource.open();
	}
	private void Buyvisble(){
		// Full alpha and clickable together mark Buy as usable. BuyINvisble uses 0.4 alpha for the
		// disabled look.
		ViewHelper.setAlpha(BuyBtn, 1.0f);
		BuyBtn.setClickable(true);
	}
	private void BuyINvisble(){
		ViewHelper.setAlpha(BuyBtn, 0.4f);
		BuyBtn.setClickable(false);
	}
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	private void LoadThemeList() 
	{
		LoadView();
		LoadCategories();
	}
	private void initHandler() {
		handler = new Handler(new Handler.Callback() 
		{
			@Override
			public boolean handleMessage(Message msg)
			{
				switch (msg.what) 
				{
				// arg1 is the tapped row index. Buy is disabled first, so a purchase can't go
				// ahead until the newly selected preview has loaded.
				case 101:
					BuyINvisble();
					int position = msg.arg1;
					
					for(int i=0; i<AllThemesData.size(); i++)
					{
						AllThemesData.get(i).setSelected(false);
					}
					
					AllThemesData.get(position).setSelected(true);
					LoadView();
					break;
					
				case ResponseCodes.LeaveTableResp:
					LeaveTableProcess(msg.obj.toString());
					break;
					
				}
				
				// every message is also passed on to the play screen
				if(PlayScreen.handler!=null)
				{
					// The message being dispatched is still in use, so a fresh Message gets its
					// what, arg1, arg2 and obj through copyFrom before it is sent on.
					Message msg1=new Message();
					msg1.copyFrom(msg);
					PlayScreen.handler.sendMessage(msg1);
				}
				
				return false;
			}
		});
	}
	
	/**
	 * For the selected theme this sets the price text and loads its preview from
	 * REMOTE_ASSET_BASE_URL plus the preview path, cached on disc and in memory. The old bitmap is
	 * cleared first so a stale preview isn't shown.
	 */
	protected void LoadView() 
	{
		for(int i=0; i<AllThemesData.size(); i++)
		{
			if(AllThemesData.get(i).isSelected())
			{
				ThemePrice.setText("Theme price:"+c.formatter.format(AllThemesData.get(i).getThemePrice()));
				
				SelectedThemeImage.setImageBitmap(null);
				DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true)
				.cacheInMemory(true)
				.build();
				
				ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+ AllThemesData.get(i).getPreviewImage(), SelectedThemeImage, defaultOptions, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// Buy is enabled only after a successful load. A failed or cancelled load
						// leaves it dimmed.
						Buyvisble();
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) 
					{
					}
				});
			}
		}
	}
	@Override
	protected void onResume() {
		c.conn.context = this;
		c.conn.activity = this;
		super.onResume();
		
		c.mEventsDataSource.open();
		
		if(!PreferenceManager.isInternetConnected())
		{
			Maintainance_Mode(1);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		c.mEventsDataSource.close();
	}
	private void Maintainance_Mode(int value) 
	{
		Intent i = new Intent(Activity_ThemeSelection.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
	
	private void findViewById()
	{
		Typeface typeface = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");
		
		title = (TextView)findViewById(R.id.themetitle);
		title.setTypeface(typeface);
		
		backbtn = (Button)findViewById(R.id.activity_themeselect_backbtn);
		BuyBtn = (Button)findViewById(R.id.activity_themebuy_btn);
		ThemePrice = (TextView)findViewById(R.id.theme_price);
		Themes_list = (ListView)findViewById(R.id.activity_themeselect_list);
		SelectedThemeImage = (ImageView)findViewById(R.id.theme_image);
		
		BuyBtn.setTypeface(typeface);
		ThemePrice.setTypeface(typeface);
		
		BuyINvisble();
	}

	private void bindListeners() 
	{
		backbtn.setOnClickListener(this);
		BuyBtn.setOnClickListener(this);
		Themes_list.setOnItemClickListener(this);
	}

	/**
	 * Row selection reaches this screen as handler message 101 from the adapter, not through this
	 * callback.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
	
	}
	
	private void LoadCategories() 
	{
		// The adapter gets the handler so it can post the 101 selection messages.
		themesAdapter = new Adapter_ThemeListView(Activity_ThemeSelection.this, R.layout.adapter_giftcategory, AllThemesData,handler);
		Themes_list.setAdapter(themesAdapter);
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v ==backbtn)
		{
			finish();		
		}
		if(v==BuyBtn){
			for(int i=0; i<AllThemesData.size(); i++)
			{
				if(AllThemesData.get(i).isSelected())
				{
					// Example: with 3000 chips and a price of 2500, message 507 with the theme id
					// goes to PlayScreen.handler, which must be set at this point, and the screen
					// closes. With 2000 chips the store path below runs.
					if(c.Chips >=AllThemesData.get(i).getThemePrice())
					{
					String ThemeId = AllThemesData.get(i).getThemeId();
					
					Intent in = new Intent();
					in.putExtra("ThemeId", ThemeId);
					Message msg = new Message();
					msg.what = 507;
					msg.obj = ThemeId;
					PlayScreen.handler.sendMessage(msg);
					finish();
					}
					else
					{
						// Uses the same order as the table list: the in-memory store, then stored
						// event data, then a server request. Here isTableScreen is true. The
						// screen finishes in every branch.
						c.mEventsDataSource.open();
						
						if (c.jsonData.getChipStore().length() > 0) 
						{
							Intent storeIntent = new Intent(Activity_ThemeSelection.this, Store.class);
							storeIntent.putExtra("DATA", c.jsonData.getChipStore().toString());
							storeIntent.putExtra("isTableScreen", true);
							startActivity(storeIntent);
							overridePendingTransition(android.R.anim.fade_in, 0);
						}
						else if(c.mEventsDataSource.hasEventData(Events.ChipStore))
						{
							try {
								Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
								
								c.jsonData.setChipStore(new JSONObject(ie.getData()));
								
								Intent storeIntent = new Intent(Activity_ThemeSelection.this, Store.class);
								storeIntent.putExtra("DATA", c.jsonData.getChipStore().toString());
								storeIntent.putExtra("isTableScreen", true);
								startActivity(storeIntent);
								overridePendingTransition(android.R.anim.fade_in, 0);
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						else
						{
							loader = new GlobalLoader("Loading", Activity_ThemeSelection.this, Activity_ThemeSelection.this);
							JSONObject jobj = new JSONObject();
							EmitManager.Process(jobj, Events.ChipStore);
						}
						finish();
					}
				}
			}
			
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}
	
	/**
	 * Closes this screen only when the leaving user's id equals the saved own id; other players
	 * leaving are ignored. Any parse error is swallowed without action.
	 */
	private void LeaveTableProcess(String json)
	{
		try
		{
			JSONObject root = new JSONObject(json);
			JSONObject jObj = root.getJSONObject(Parameters.data);
			if (jObj.has(Parameters.User_Id))
			{
				String user_id = jObj.getString(Parameters.User_Id);
				
				if (user_id.equals(PreferenceManager.get_id()))
				{
					finish();
				}
			}
		}
		catch (Exception e) { }
	}
}
