/*
 * Shows the list of table categories held in the shared C singleton's jsonData.TableList, and asks
 * the server for it through EmitManager when that list is empty. Server replies arrive as Messages
 * on a Handler registered with ConnectionManager, and the reply codes decide whether to rebuild
 * the list, open PlayScreen or open the Store. Tapping a row compares the player's chips with the
 * row's max boot value, then either hands a join request to PlayScreen or offers the chip store.
 * Screens share state through C: the events data source (opened in onCreate, closed in onPause),
 * the chip count and the cached chip store JSON.
 */
package com.zalnozo;

import DataStore.EventsDataSource;
import DataStore.Item_Event;
import DataStore.Item_Table;
import DataStore.Table_Info;

import adapters.Adapter_TablesListView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ConnectionManager;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class Activity_Tables extends Activity implements android.view.View.OnClickListener, AdapterView.OnItemClickListener
{
	TextView title,nullData;
	TextView txtname;
	TextView txtbet;
	TextView txtmin;
	TextView txtplayer;
	Button BackButton;
	ListView TableList;
	
	/**
	 * Rows behind the ListView, rebuilt by LoadTableList. onItemClick indexes this list by the
	 * tapped position, so it must hold the same rows the adapter was given.
	 */
	ArrayList<Item_Table> TableData = new ArrayList<Item_Table>();
	Adapter_TablesListView tableAdapter;
	GlobalLoader loader;
	C c = C.getInstance();
	Handler handler;
	String TableId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tables);
		
		// If opening the shared source throws, a new EventsDataSource bound to this activity
		// replaces it and is opened. A second failure is only printed, so the source may stay
		// unopened.
		try{
			c.mEventsDataSource.open();
		}catch(Exception e){
			try{
				c.mEventsDataSource= new EventsDataSource(Activity_Tables.this);
				c.mEventsDataSource.open();
			}catch(Exception e1){
				e1.printStackTrace();
			}
		}
		
		// The handler has to exist before it is handed to ConnectionManager on the next line.
		initHandler();
		// The list request below may be answered before onResume runs.
		ConnectionManager.setHandler(handler);
		
		findViewByIds();
		
		// A non-empty cached list is shown at once. Otherwise the GetAllTablesResp reply calls
		// LoadTableList after the fetch.
		if(c.jsonData.TableList.length() <=0){
			getAllTables();
		}else{
			LoadTableList();
		}
	}
	
	
	@Override
	protected void onPause() 
	{
		// Closes the source opened in onCreate; onResume does not reopen it.
		c.mEventsDataSource.close();
		super.onPause();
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
	
	private void findViewByIds() 
	{
		Typeface typeface = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");
		
		txtname = (TextView)findViewById(R.id.activity_table_nametitle);
		txtbet = (TextView)findViewById(R.id.activity_table_bootpricetitle);
		txtmin = (TextView)findViewById(R.id.activity_table_maxbettitle);
		txtplayer = (TextView)findViewById(R.id.activity_table_players);
	
		txtname.setTypeface(typeface);
		txtbet.setTypeface(typeface);
		txtmin.setTypeface(typeface);
		txtplayer.setTypeface(typeface);
		
		title = (TextView)findViewById(R.id.activity_table_title);
		title.setTypeface(typeface);
		
		BackButton = (Button)findViewById(R.id.activity_table_backbtn);
		BackButton.setOnClickListener(this);
		
		nullData = (TextView)findViewById(R.id.nullData);
		
		TableList = (ListView)findViewById(R.id.activity_table_list);
		TableList.setOnItemClickListener(this);
	}
	@Override
	protected void onResume() 
	{
		// Registering again and pointing the connection's context and activity here makes replies
		// reach this screen again after another screen has taken them over.
		ConnectionManager.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;
		
		// The flag is cleared before the alert is shown, so the notice appears once for each
		// removal.
		if(c.isThrownOutByServer)
		{
			c.isThrownOutByServer = false;
			AlertForAutoLeaveTable();
		}
		super.onResume();
		// With no connection the Maintenance screen opens with value 1.
		if(!PreferenceManager.isInternetConnected())
		{
			Maintainance_Mode(1);
		}
	}
	
	private void AlertForAutoLeaveTable()
	{
		AlertDialog builder = new AlertDialog.Builder(Activity_Tables.this).create();
		builder.setTitle("Alert");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		
		builder.setMessage("You didn't take action 2 times, so system automatically lead you to Table list screen.");
		
		builder.setButton("Ok", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		builder.show();
	}

	
	private void Maintainance_Mode(int value) 
	{
		Intent i = new Intent(Activity_Tables.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
	
	private void getAllTables() 
	{
		// The loader is dismissed by GlobalLoader.FinishMe in the GetAllTablesResp case. The
		// request carries an empty JSON object.
		loader = new GlobalLoader("Loading Tables...", this, Activity_Tables.this);
		JSONObject jobj = new JSONObject();
		EmitManager.Process(jobj, Events.GetPlayingTableCategoryList);
	}
	
	/**
	 * Sends the table id with fj set to 1 to PlayScreen as the GetTableInfo event payload. It then
	 * finishes this screen, so Back from PlayScreen does not return here.
	 */
	private void getTableInfo(String tableId)
	{
		loader = new GlobalLoader("Loading...", this, Activity_Tables.this);
		
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(Parameters.TableId, tableId);
			jobj.put(Parameters.fj, 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Intent i = new Intent(this, PlayScreen.class);
		i.putExtra(Parameters.data, jobj.toString());
		i.putExtra(Events.EventName, Events.GetTableInfo);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in, 0);
		finish();
	}
	
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				
				// The message's obj is not read here; the rows are rebuilt from
				// c.jsonData.TableList.
				case ResponseCodes.GetAllTablesResp:
					GlobalLoader.FinishMe();
					try {
						LoadTableList();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					
				// Reads data.TableId from the reply and continues through getTableInfo. Any parse
				// error ends the case with no action. The local TableId hides the field of the
				// same name.
				case ResponseCodes.FindTableAndJoinResp:
					try {
						String abc = msg.obj.toString();
						JSONObject jObject = new JSONObject(abc);
						JSONObject data = jObject.getJSONObject(Parameters.data);
						String TableId = data.getString(Parameters.TableId);
						getTableInfo(TableId);
						
					} catch (Exception e) {
						break;
					}
					break;
					
				case ResponseCodes.GetTableInfoResp:
					GlobalLoader.FinishMe();
					
					Logger.print("Dismissing Global Loader");
					
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						Logger.print("GTI -- " + jObject);
						// The parsed info is stored in shared jsonData before PlayScreen starts,
						// because the Intent carries no extras. This screen stays open underneath.
						Table_Info tableinfo = new Table_Info(
								jObject.getJSONObject(Parameters.data));
						
						c.jsonData.setTableInfo(tableinfo);
						
						startActivity(new Intent(Activity_Tables.this,PlayScreen.class));
						overridePendingTransition(android.R.anim.fade_in, 0);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
					
				case ResponseCodes.ChipStoreResp:
					GlobalLoader.FinishMe();
					
					try 
					{
						// The reply is cached in jsonData so later chip shortages can open the
						// store without a new request. isTableScreen is false because the store is
						// opened from the table list.
						JSONObject jObj = new JSONObject(msg.obj.toString());
						c.jsonData.setChipStore(jObj);
						
						Intent storeIntent = new Intent(Activity_Tables.this, Store.class);
						storeIntent.putExtra("DATA", jObj.toString());
						storeIntent.putExtra("isTableScreen", false);
						startActivity(storeIntent);
						overridePendingTransition(android.R.anim.fade_in, 0);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
					
				}
				
				// Returning false lets the Handler's own handleMessage run too.
				return false;
			}
		});
	}
	
	protected void LoadTableList() 
	{
		// A new list is built on each call instead of clearing the old one. If a JSONException
		// occurs it is printed and the adapter is not replaced.
		TableData = new ArrayList<Item_Table>();
		
		try {
			JSONArray jArray = c.jsonData.TableList;
			for(int i=0; i<jArray.length()-1; i++)
			{
				Item_Table item = new Item_Table(jArray.getJSONObject(i));
				TableData.add(item);
			}
			
			// An empty result shows the nullData view over the list.
			if(TableData.size() <= 0)
			{
				nullData.setVisibility(View.VISIBLE);
			}
			else
			{
				nullData.setVisibility(View.GONE);
			}
			
			tableAdapter = new Adapter_TablesListView(Activity_Tables.this, R.layout.adapter_table_listrow, TableData);
			TableList.setAdapter(tableAdapter);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) 
	{
		if(v==BackButton)
		{
			// Sets c.Isaddopen111 before closing, then plays a slide-out-right exit animation.
			c.Isaddopen111=true;
			finish();
			overridePendingTransition(0 , android.R.anim.slide_out_right);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Example: with 5000 chips and a max boot value of 2000, a row whose featured flag is 0 is
		// joined, while a featured row does nothing. With 1000 chips the buy-chips dialog opens
		// instead.
		if(c.Chips >=TableData.get(position).getMaxBootValue())
		{
		if(TableData.get(position).getIsFeatured()==0)
		{
			FindTableAndJoin(TableData.get(position).getTableId(),0);
		}
		}
		else
		{
			AleartDialogBox("Buy Chips", "Cancel", "Alert!", "You don't have enough bucks please buy.",1);
		}
	}
	
	/**
	 * The row's table id goes under the CategoryId key. PlayScreen receives the payload and the
	 * FindTableAndJoin event name, and this screen finishes.
	 */
	private void FindTableAndJoin(String _id, int isPrivate)
	{
		
		JSONObject jObject = new JSONObject();
		try
		{
			jObject.put(Parameters.CategoryId,_id);
			jObject.put(Parameters.FlagIsPrivate, isPrivate);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		Intent i = new Intent(Activity_Tables.this, PlayScreen.class);
		i.putExtra(Parameters.data, jObject.toString());
		i.putExtra(Events.EventName, Events.FindTableAndJoin);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in, 0);
		finish();
	}
	
	/**
	 * Only type 1 adds a title, message and positive button. Any other type shows a dialog with
	 * just the negative button.
	 */
	private void AleartDialogBox(String btn1 , String btn2 , String title, String msessage, final int type) {
		android.app.AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				Activity_Tables.this);
		if(type==1){
			alertDialog.setTitle(title);
			alertDialog.setMessage(msessage);

			alertDialog.setPositiveButton(btn1,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if(type==1){
								// Looks for the chip store in memory first, then in the stored
								// ChipStore event data, and only then asks the server. In that
								// last case the ChipStoreResp reply opens the Store.
								if (c.jsonData.getChipStore().length() > 0) 
								{
									Intent storeIntent = new Intent(Activity_Tables.this, Store.class);
									storeIntent.putExtra("DATA", c.jsonData.getChipStore().toString());
									storeIntent.putExtra("isTableScreen", false);
									startActivity(storeIntent);
									overridePendingTransition(android.R.anim.fade_in, 0);
								}
								else if(c.mEventsDataSource.hasEventData(Events.ChipStore)){
									try {
										Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
										
										c.jsonData.setChipStore(new JSONObject(ie.getData()));
										
										Intent storeIntent = new Intent(Activity_Tables.this, Store.class);
										storeIntent.putExtra("DATA", c.jsonData.getChipStore().toString());
										storeIntent.putExtra("isTableScreen", false);
										startActivity(storeIntent);
										overridePendingTransition(android.R.anim.fade_in, 0);
										
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								else
								{
									// The loader is not kept. The static GlobalLoader.FinishMe in
									// the ChipStoreResp case dismisses it.
									new GlobalLoader("Loading", Activity_Tables.this, Activity_Tables.this);
									JSONObject jobj = new JSONObject();
									EmitManager.Process(jobj, Events.ChipStore);
								}
							}
							// The dialog is cancelled after whichever branch ran, even if loading
							// the stored data failed.
							dialog.cancel();
						}
					});}

		alertDialog.setNegativeButton(btn2,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.cancel();
					}
				});

		alertDialog.show();
	}
}
