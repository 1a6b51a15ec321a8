/*
 * Shows a gift shop in which a category list drives a grid of gifts. Picking a gift fills a
 * preview image and two price labels: one for a single seat, and one multiplied by the number of
 * occupied seats at the table. The handler built in initHandler is handed to the category adapter
 * and reacts to message 100 by selecting that category and rebuilding the grid through LoadGrid.
 * The buy labels carry the chosen gift as their view tag. onClick reads the tag back, emits
 * SendGiftInTable when c.Chips covers the price or opens the chip store otherwise, and then closes
 * the screen.
 */
package com.zalnozo;

import DataStore.Item_Event;
import DataStore.Item_Gift;
import DataStore.Item_GiftCategories;

import adapters.Adapter_GiftCategory;
import adapters.Adapter_GiftGridView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;

public class Activity_GiftShop extends Activity implements AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener,View.OnClickListener{

	GridView Gift_GridView;
	Button backbtn;
	TextView title;
	ListView Gift_Categories;
	Adapter_GiftCategory giftCategory_Adapter;
	ArrayList<Item_GiftCategories> AllGiftData = new ArrayList<Item_GiftCategories>();
	ArrayList<Item_GiftCategories> GiftData = new ArrayList<Item_GiftCategories>();
	Adapter_GiftGridView gift_adapter;
	Handler handler;
	TextView BuyBtn2,BuyBtn1,buy1,buy2;
	ImageView SelectGiftImage;
	/**
	 * Seat received in the intent under Parameters.SeatIndex, or -1 when absent; while it is -1,
	 * onClick sends no gift.
	 */
	int seatIndex = -1;
	
	C c = C.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giftshop);
		Logger.print("GIFT On Create");
		seatIndex = getIntent().getIntExtra(Parameters.SeatIndex, -1);
		// Views must be found and the handler built before initArray, because LoadCategories
		// passes the handler to its adapter and LoadGrid writes into the views.
		findViewById();
		initHandler();

		// The events data source is opened here and again in each onResume, and closed in onPause.
		c.mEventsDataSource.open();
		initArray();
	}

	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	public void Google_Analytics(String category,String action,String label)
	{
		EasyTracker easyTracker =  EasyTracker.getInstance(this);
		// Sets the screen-name field "&cd" to this class name before the event is built and sent.
		easyTracker.set("&cd",Activity_GiftShop.class.getName());
		easyTracker.send(MapBuilder.createEvent(category, action, label, null).build());
	}
	
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				switch (msg.what) {

				case 100:
					
					// arg1 is the category row; every flag is cleared first so LoadGrid, which
					// stops at the first selected category, finds this one.
					int position = msg.arg1;
					for(int i = 0;i<GiftData.size();i++)
					{
						GiftData.get(i).setSelected(false);
					}
					GiftData.get(position).setSelected(true);
					LoadGrid();
					break;
				}
				// Returning false lets the Handler's own handleMessage run after this callback, as
				// Handler.Callback defines.
				return false;
			}
		});

	}
	
	
	@Override
	protected void onResume() {
		// Points the shared connection's context and activity at this screen before the rest of
		// resume runs.
		c.conn.context = this;
		c.conn.activity = this;
		super.onResume();
		
		// With no connection, the Maintenance screen is started with value 1 in a new task; this
		// screen is not finished.
		if (!PreferenceManager.isInternetConnected()) {
			 Maintainance_Mode(1);
		}
		
		c.mEventsDataSource.open();

	}

	@Override
	protected void onPause() {
		super.onPause();
		c.mEventsDataSource.close();
	}

	
	private void Maintainance_Mode(int value) {
			Intent i = new Intent(Activity_GiftShop.this,Maintenance.class);
			i.putExtra("value", value);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
	}
	
	private void findViewById() {
		Typeface typeface = Typeface.createFromAsset(
				getApplicationContext().getAssets(), "Font/Gloria.ttf");
		
		backbtn = (Button) findViewById(R.id.activity_giftshop_backbtn);
		title = (TextView) findViewById(R.id.activity_giftshop_title);
		title.setTypeface(typeface);
		Gift_GridView = (GridView) findViewById(R.id.activity_giftshop_gridview);
		Gift_Categories = (ListView) findViewById(R.id.activity_giftshop_category);
		SelectGiftImage = (ImageView) findViewById(R.id.activity_giftshop_selecteditem);
		BuyBtn1 = (TextView) findViewById(R.id.activity_giftshop_buy1line1);
		BuyBtn2 = (TextView) findViewById(R.id.activity_giftshop_buy2line1);
		buy1 = (TextView) findViewById(R.id.giftshop_buyyou);
		buy2 = (TextView) findViewById(R.id.giftshop_buytable);
		
		Gift_GridView.setOnItemClickListener(this);
		backbtn.setOnClickListener(this);
		buy1.setOnClickListener(this);
		buy2.setOnClickListener(this);
		Gift_Categories.setOnItemClickListener(this);

	}

	private void initArray() {

		// Clears every category's flag and marks the first one, so the grid opens on it; an empty
		// list leaves none selected and LoadGrid falls to its empty-list branch.
		AllGiftData = c.jsonData.getGift_array();
		for(int i = 0;i<AllGiftData.size();i++)
		{
			AllGiftData.get(i).setSelected(false);
		}
		if (AllGiftData.size() > 0) {
			AllGiftData.get(0).setSelected(true);
		}
		
		LoadCategories();
		
		LoadGrid();
	}
	
	/**
	 * Both the gift grid and the category list use this listener; in either case position is
	 * applied as a gift index inside the currently selected category.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// select the clicked gift within the selected category
		for (int i = 0; i < GiftData.size(); i++) {
			if (GiftData.get(i).isSelected()) {
				for (int j = 0; j < GiftData.get(i).getGiftArray().size(); j++) {
					GiftData.get(i).getGiftArray().get(j).setSelected(false);
				}
				GiftData.get(i).getGiftArray().get(position).setSelected(true);
				
				SetViewData(i, position);
			}
		}
		// The flags changed above only reach the grid after this redraw.
		gift_adapter.notifyDataSetChanged();
	}

	/**
	 * Only the first selected category is shown: its first gift becomes selected and previewed,
	 * and the grid gets a new adapter over that category's gift list before the loop breaks.
	 */
	private void LoadGrid() {
		
		for (int i = 0; i < GiftData.size(); i++) {
			
			if (GiftData.get(i).isSelected())
			{
				if (GiftData.get(i).getGiftArray().size() > 0) 
				{
					for (int j = 0; j < GiftData.get(i).getGiftArray().size(); j++) 
					{
						GiftData.get(i).getGiftArray().get(j).setSelected(false);
					}
					
					GiftData.get(i).getGiftArray().get(0).setSelected(true);
					setViewVisiblility(View.VISIBLE);
					SetViewData(i, 0);
				}
				else {
					// An empty category hides the preview image and clears the gift tags of the buy
					// buttons.
					setViewVisiblility(View.GONE);
					BuyBtn1.setTag(null);
					buy2.setTag(null);
				}
				gift_adapter = new Adapter_GiftGridView(
						Activity_GiftShop.this, R.layout.adapter_giftgrid,
						GiftData.get(i).getGiftArray());
				Gift_GridView.setAdapter(gift_adapter);
				break;
			}
		}
		
		
		// With no categories the loop sets no adapter, so an empty adapter is installed and the
		// preview hidden.
		if(GiftData.size()<=0)
		{
			setViewVisiblility(View.GONE);
			gift_adapter = new Adapter_GiftGridView(
					Activity_GiftShop.this, R.layout.adapter_giftgrid,
					new ArrayList<Item_Gift>());
			Gift_GridView.setAdapter(gift_adapter);
		}
		
	}

	
	private void setViewVisiblility(int Visibilty)
	{
		SelectGiftImage.setVisibility(Visibilty);
	}
	
	
	
	/**
	 * Fills the preview and both prices for gift GiftNo of category Category; the image URL is
	 * c.REMOTE_ASSET_BASE_URL followed by the gift's image path.
	 */
	private void SetViewData(int Category, int GiftNo) {


		Item_Gift it = GiftData.get(Category).getGiftArray()
		.get(GiftNo);
		
	    ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+it.getGiftImage(), SelectGiftImage);
	    
		BuyBtn1.setText(" "+c.formatter.format(it.getGiftPrice()));
		BuyBtn1.setTag(it);
		// count the occupied seats at the table
		int UnChangedPlrCount = 0;
		try 
		{
			for (int i = 0; i < c.jsonData.getTableInfo()
					.getUnChangedplayer_info().length(); i++)
			{
				// A seat counts only when its JSON object has at least one key; empty objects are
				// skipped. For example, four entries with two empty give a count of 2, so a gift
				// priced 500 shows 1000 for the table.
				if (c.jsonData.getTableInfo().getUnChangedplayer_info()
						.getJSONObject(i).length() > 0)
				{
					UnChangedPlrCount++;
				}
			}
		} catch (JSONException e)
		{
			// On a JSON error the count keeps the seats tallied before the failure.
			e.printStackTrace();
		}
		
		BuyBtn2.setText(" "+c.formatter.format(it.getGiftPrice() * UnChangedPlrCount));
		// The table-wide tag goes on buy2 while the single-seat tag goes on BuyBtn1; onClick reads
		// them from those same views.
		buy2.setTag(it);
}

	private void LoadCategories() {
		// A fresh list holding the same category objects as AllGiftData, so selection flags set
		// through either list are shared.
		GiftData = new ArrayList<Item_GiftCategories>();
		GiftData.addAll(AllGiftData);
		giftCategory_Adapter = new Adapter_GiftCategory(this,
				R.layout.adapter_giftcategory, GiftData, handler);
		Gift_Categories.setAdapter(giftCategory_Adapter);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	public void onClick(View v) {
		
		// buy1 sends to the single seat in seatIndex; it needs a seat and a gift tag, which
		// LoadGrid clears for an empty category.
		if (v == buy1 && seatIndex != -1 && BuyBtn1.getTag() != null) 
		{
			Item_Gift it = (Item_Gift) BuyBtn1.getTag();
			// Compares the chip balance with the price of one gift.
			if (c.Chips >= it.getGiftPrice())
			{
				String giftId = it.getGiftId();
				JSONArray toArray = new JSONArray();
				toArray.put(seatIndex);
				JSONObject jObject = new JSONObject();
				try {
					jObject.put("GiftId", giftId);
					jObject.put("To", toArray);
				} catch (Exception e) {
				}
				EmitManager.Process(jObject, Events.SendGiftInTable);
			}else {
				OpenStoreScreen();
			}
		}
		
		
		if (v == buy2 && seatIndex != -1 && buy2.getTag() != null) 
		{
			Item_Gift it1 = (Item_Gift) buy2.getTag();
			if (c.Chips >= it1.getGiftPrice())
			{
				String giftId = it1.getGiftId();
				JSONArray toArray = new JSONArray();
				// The recipient list holds the string "all" instead of a seat number.
				toArray.put("all");
				JSONObject jObject = new JSONObject();
				try {
					jObject.put("GiftId", giftId);
					jObject.put("To", toArray);
				} catch (Exception e) {
				}
				EmitManager.Process(jObject, Events.SendGiftInTable);
			}else {
				OpenStoreScreen();
			}
		}
			// The screen closes after every click, including the back button and clicks that sent
			// nothing.
			this.finish();
	}
		
		
		/**
		 * Tries three chip-store sources in order: data already held in c.jsonData, then a cached
		 * ChipStore event that is parsed and stored back into c.jsonData, and otherwise a loader
		 * plus a ChipStore request with an empty payload. Whenever the store opens, it gets the
		 * data as the string extra "DATA" and isTableScreen set to true.
		 */
		public void OpenStoreScreen()
		{
			if (c.jsonData.getChipStore().length() > 0) {
				Intent storeIntent = new Intent(Activity_GiftShop.this, Store.class);
				storeIntent.putExtra("DATA",c.jsonData.getChipStore().toString());
				storeIntent.putExtra("isTableScreen", true);
				startActivity(storeIntent);
				overridePendingTransition(android.R.anim.fade_in, 0);
				
			} else if (c.mEventsDataSource.hasEventData(Events.ChipStore)) {
				JSONObject jobj;
				try {
					Item_Event eventItem = c.mEventsDataSource.getEventData(Events.ChipStore);

					jobj = new JSONObject(eventItem.getData());
					c.jsonData.setChipStore(jobj);

					Intent storeIntent = new Intent(Activity_GiftShop.this, Store.class);
					storeIntent.putExtra("DATA",c.jsonData.getChipStore().toString());
					storeIntent.putExtra("isTableScreen", true);
					startActivity(storeIntent);
					overridePendingTransition(android.R.anim.fade_in, 0);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				new GlobalLoader("Loading",this,this);

				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, Events.ChipStore);
			}
			
		}
	
}
