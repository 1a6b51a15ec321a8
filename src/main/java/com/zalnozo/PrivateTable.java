/*
 * Lets the player choose a boot value and request a private table, then hands the request to the
 * play screen. Slider positions index the fixed boot table; each move stores the chosen value in
 * boot and shows it in the value label. The create button checks the player's chips against boot
 * and sends the table request, with the CreatePrivateTable event name, to PlayScreen. A handler,
 * passed to the shared connection on every resume, reacts to create, table-info and chip-store
 * responses. Shared state such as chips, cached JSON and the connection comes from the C
 * singleton.
 */
package com.zalnozo;

import DataStore.Item_Event;
import DataStore.Table_Info;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.nineoldandroids.view.ViewHelper;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class PrivateTable extends Activity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,View.OnTouchListener{

	TextView chips,Chips_Value_tv,title,txt1,Create_btn;
	ImageView close_btn;
	
	/**
	 * Only boot and GameType feed the create request; boot's initial 2 is replaced with the first
	 * table entry during view setup.
	 */
	int NumberOfPlayer=5,boot=2,isBlind=0,isNoLimit=0;
	String GameType="normal";
	String TableSpeed="slow";
	
	GlobalLoader loader;
	C c = C.getInstance();
	Handler handler;
	
	/**
	 * Slider positions map one-to-one onto these 35 ascending amounts, so progress 0 gives 100 and
	 * progress 6 gives 1000.
	 */
	public int[] PrivateTableBootValue = new int[] {100,200,300,500,600,800,1000,1500,1600,1800,2000,2500,3000,4000,4500,5000,7000,8000,9000,10000,15000,20000,22000,25000,30000,40000,45000,50000,70000,80000,90000,100000,200000,400000,500000};
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privatetable);
		// Groups digits with commas, so 1234567 becomes "1,234,567"; the labels elsewhere use
		// c.formatter instead.
		formatter = new DecimalFormat("#,###,###");
		FindViewByIds();
		initHandler();
		c.Isaddopen=true;
		c.Isaddopen111=true;
		// Relies on Dashboard's static handler already being set when this screen opens.
		Dashboard.handler.sendEmptyMessage(ResponseCodes.ShowAds);
	}
	String formattedString;
	DecimalFormat formatter;
	/**
	 * Caches the last result in formattedString as well as returning it.
	 */
	private String getFormattedString(Long value)
	{
		formattedString = formatter.format(value);
		return formattedString;
	}
	@Override
	public void onStart()
	{
		super.onStart();           
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop()
	{
		super.onStop();          
		EasyTracker.getInstance(this).activityStop(this);
	}
	private void initHandler() {
		// Returning false from the callback lets the Handler's own handleMessage run afterwards
		// too.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				// table info received: open the play screen
				case ResponseCodes.GetTableInfoResp:{
					// The loader is closed before parsing, so a malformed response leaves this
					// screen open with the loader gone.
					GlobalLoader.FinishMe();
					try {
						// msg.obj is expected to be a JSON string whose data object holds the
						// table details.
						JSONObject jObject=new JSONObject(msg.obj.toString());
						Table_Info tableinfo=new Table_Info(jObject.getJSONObject(Parameters.data));
						c.jsonData.setTableInfo(tableinfo);
						startActivity(new Intent(PrivateTable.this,PlayScreen.class));
						overridePendingTransition(android.R.anim.fade_in,0);
						// Finishing keeps Back from PlayScreen from returning to this chooser.
						finish();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				break;}
				
				
				
				// private table created: request its info
				case ResponseCodes.CreatePrivateTableResp:{
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						// Any failure reading data.TableId is caught and logged, and no table-info
						// request is made.
						String TableID=jObject.getJSONObject(Parameters.data).getString(Parameters.TableId);
						getTableInfo(TableID);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;}
				// chip store received: open the store
				case ResponseCodes.ChipStoreResp:{
					Intent i10 = new Intent(PrivateTable.this,Store.class);
					i10.putExtra("DATA",c.jsonData.getChipStore().toString());
					i10.putExtra("isTableScreen",true);
					startActivity(i10);
					overridePendingTransition(android.R.anim.fade_in,0);
					// GlobalLoader.FinishMe is static; the check only skips it when this screen
					// never created a loader.
					if(loader != null)
					{
						GlobalLoader.FinishMe();
					}
					break;}
				}
				return false;
			}
		});
	}
	/**
	 * Builds a table-info request and passes it, with the GetTableInfo event name, to PlayScreen
	 * as extras instead of sending it here; unlike CreateTable, this screen is not finished.
	 */
	private void getTableInfo(String tableId)
	{
		JSONObject jobj=new JSONObject();
		try {
			jobj.put(Parameters.User_Name,PreferenceManager.getUserName());
			jobj.put(Parameters.User_Id,PreferenceManager.get_id());
			jobj.put(Parameters.TableId,tableId);
			jobj.put(Parameters.fj,1);
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Intent i=new Intent(PrivateTable.this,PlayScreen.class);
		i.putExtra(Parameters.data,jobj.toString() );
		i.putExtra(Events.EventName, Events.GetTableInfo);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in,0);
	}
	@Override protected void onResume() 
	{
		// Rebinding the connection on every resume routes server responses back to this handler
		// after another screen has been shown.
		c.conn.setHandler(handler);
		c.conn.context=this;
		c.conn.activity=this;
		super.onResume();

		if(!PreferenceManager.isInternetConnected())
		{
			// With no connection, a Maintenance screen opens in a new task with value 1.
			Maintainance_Mode(1);
		}
	}
	
	private void Maintainance_Mode(int value)
	{
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
	
	private void FindViewByIds() {

		Typeface typeface= Typeface.createFromAsset(getAssets(),"Font/Gloria.ttf");
		chips=(TextView)findViewById(R.id.private_chips);
		chips.setTypeface(typeface);
		chips.setText(""+c.formatter.format(c.Chips));
		chips.setOnClickListener(this);
		chips.setOnTouchListener(this);
		
		title = (TextView)findViewById(R.id.p_table_title);
		title.setTypeface(typeface);
		txt1 = (TextView)findViewById(R.id.p_table_txt1);
		txt1.setTypeface(typeface);
		
		close_btn = (ImageView)findViewById(R.id.p_table_close_btn);
		close_btn.setOnClickListener(this);
		
		
		
		Chips_Value_tv = (TextView)findViewById(R.id.p_table_value);
		Chips_Value_tv.setTypeface(typeface);
		
		Create_btn = (TextView)findViewById(R.id.create_btn);
		Create_btn.setTypeface(typeface);
		
		initialBotSlider = (SeekBar) findViewById(R.id.private_slider);
		// Capping progress at length-1 keeps every slider position a valid index into the boot
		// table.
		initialBotSlider.setMax(PrivateTableBootValue.length-1);
		initialBotSlider.setOnSeekBarChangeListener(this);
		initialBotSlider.setProgress(0);

		// setProgress(0) may not trigger onProgressChanged when progress is already 0, so the
		// first value (100) is applied directly here.
		CalculatePotAndBootValue(getSliderValue(initialBotSlider.getProgress()));
		getWindow().getDecorView().invalidate();
		
		Create_btn.setOnClickListener(this);
		Create_btn.setOnTouchListener(this);
		
	}
	/**
	 * No bounds check; callers must pass an index from 0 to 34.
	 */
	public int getSliderValue(int value) {
		return PrivateTableBootValue[value] ;
	};
	private void setButtonEnable(View Btn, boolean status) {
		Btn.setEnabled(status);
		if (status) {
			ViewHelper.setAlpha(Btn, 1);
		} else {
			ViewHelper.setAlpha(Btn, 0.6f);
		}
	};
	SeekBar initialBotSlider;
	/**
	 * Despite its name, the argument is the boot amount from the table, not the slider position.
	 */
	public void CalculatePotAndBootValue(int progress) {
		Chips_Value_tv.setText(""+c.formatter.format(progress));
        boot = progress;
	};
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// Store data is looked up in order: in-memory JSON, then the cached ChipStore event
		// (parsed and stored back into jsonData), and otherwise a request is emitted and
		// ChipStoreResp opens the store later.
		case R.id.private_chips:{
			if(c.jsonData.getChipStore().length()>0)
			{
				Intent i10 = new Intent(this,Store.class);
				i10.putExtra("DATA",c.jsonData.getChipStore().toString());
				i10.putExtra("isTableScreen",false);
				startActivity(i10);
				overridePendingTransition(android.R.anim.fade_in,0);
			}else{
				
				if(c.mEventsDataSource.hasEventData(Events.ChipStore)){
					try {
					Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
					c.jsonData.setChipStore(new JSONObject(ie.getData()));
					Intent i10 = new Intent(this,Store.class);
					i10.putExtra("DATA",c.jsonData.getChipStore().toString());
					i10.putExtra("isTableScreen",false);
					startActivity(i10);
					overridePendingTransition(android.R.anim.fade_in,0);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					loader = new GlobalLoader("Loading", this,this);
					JSONObject jobj = new JSONObject();
					EmitManager.Process(jobj, Events.ChipStore);
				}
			}
			break;}
		case R.id.create_btn:
			try {
				// This 2000-chip gate runs before CreateTable's own checks; with 1500 chips the
				// buy dialog appears whatever boot is.
				if(c.Chips >= 2000)
				{
			 CreateTable();
				}
				else
				{
					ShowAlertDialog("You don't have enough bucks to play. Let's Buy!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}			
			break;
		case R.id.p_table_close_btn:
			finish();
			break;
		}

	}
	private void ShowAlertDialog(String message){
	    // The Buy button repeats the chip label's three-step store lookup; Cancel just closes the
	    // dialog.
	    AlertDialog builder = new AlertDialog.Builder(this).create();
	    builder.setTitle("Aleart!");
	    builder.setIcon(android.R.drawable.ic_dialog_alert);
	    builder.setMessage(message);
	    builder.setButton("Buy", new DialogInterface.OnClickListener() {

	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	if(c.jsonData.getChipStore().length()>0)
				{
					Intent i10 = new Intent(PrivateTable.this,Store.class);
					i10.putExtra("DATA",c.jsonData.getChipStore().toString());
					i10.putExtra("isTableScreen",false);
					startActivity(i10);
					overridePendingTransition(android.R.anim.fade_in,0);
				}else{
					
					if(c.mEventsDataSource.hasEventData(Events.ChipStore)){
						try {
						Item_Event ie = c.mEventsDataSource.getEventData(Events.ChipStore);
						c.jsonData.setChipStore(new JSONObject(ie.getData()));
						Intent i10 = new Intent(PrivateTable.this,Store.class);
						i10.putExtra("DATA",c.jsonData.getChipStore().toString());
						i10.putExtra("isTableScreen",false);
						startActivity(i10);
						overridePendingTransition(android.R.anim.fade_in,0);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						loader = new GlobalLoader("Loading", PrivateTable.this,PrivateTable.this);
						JSONObject jobj = new JSONObject();
						EmitManager.Process(jobj, Events.ChipStore);
					}
				}
	            dialog.dismiss();
	        }
	    });
	    
	    builder.setButton2("Cancel", new DialogInterface.OnClickListener() {

	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	        }
	    });
	    builder.show();
	}
	public void CreateTable() throws JSONException
	{
		// Checks run in order; with 5000 chips, boot 3000 passes the second check but fails the
		// third (6000 > 5000), while boot 2500 passes all three.
		if(boot<=0)
		{
			ShowAlertDialog("Initial boot value is 0, please select any Initial boot value");
		}
		else if(boot>c.Chips)
		{
			ShowAlertDialog("Initial boot value must be less then your chips");
		}
		else if(boot*2>c.Chips)
		{
			ShowAlertDialog("Twice of initial boot value must be less then your chips"); 
		}
		else
		{
				// The request body has the shape {"TableData":{boot, game type, "newbie",
				// "PrivateTable"}}, keyed by the Parameters constants.
				JSONObject jObject =new JSONObject();
				JSONObject TableObject=new JSONObject();
				TableObject.put(Parameters.BootValue,boot);
				TableObject.put(Parameters.Game_Type,GameType);
				TableObject.put(Parameters.GameUserType,"newbie");
				TableObject.put(Parameters.TableName,"PrivateTable");
				jObject.put("TableData", TableObject);
				
				// PlayScreen receives the JSON and event name as extras, and this screen closes.
				Intent i=new Intent(PrivateTable.this,PlayScreen.class);
				i.putExtra(Parameters.data,jObject.toString() );
				i.putExtra(Events.EventName, Events.CreatePrivateTable);
				startActivity(i);
				overridePendingTransition(android.R.anim.fade_in,0);
				finish();
			
		}
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Reads the slider's own progress rather than the parameter; both are the same because
		// only this slider uses this listener.
		CalculatePotAndBootValue(getSliderValue(initialBotSlider.getProgress()));
		getWindow().getDecorView().invalidate();
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touched view is dimmed while pressed and restored on release or outside touch;
		// returning false lets the click listener still fire.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			ViewHelper.setAlpha(v, 0.6f);
		}
		 if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
		{
			 ViewHelper.setAlpha(v, 1);
		}
		 if(event.getAction() == MotionEvent.ACTION_UP)
		{
			 ViewHelper.setAlpha(v, 1);
		}
		 return false;
	}
}
