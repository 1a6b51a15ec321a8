/*
 * Shows a congratulations screen with the reward and the player's chip count, with views scaled
 * from a 1280x720 design, and opens the chip Store when the chip count is tapped. Store data comes
 * from c.jsonData when present, otherwise from the cached ChipStore event, and only otherwise is
 * requested from the server through EmitManager. That server path opens Store later, when the
 * ChipStoreResp message reaches the handler that onResume registers with ConnectionManager.
 */
package com.zalnozo;

import DataStore.Item_Event;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

import org.json.JSONObject;

import utils.C;
import utils.ConnectionManager;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.ResponseCodes;

public class Congratulations extends Activity {

	TextView title, txtYouGot, txtCongo, chipsbtn;
	FrameLayout ParentLayout;
	ImageView bucksBunch;
	Handler handler;
	Button closeCongo;
	int Width = 0, Height = 0;
	GlobalLoader loader;
	C c = C.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.congratulation);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;
		// initHandler replaces this plain Handler before onResume registers handler, so
		// ConnectionManager gets the version with the callback.
		handler = new Handler();
		DefineIds();
		DrawScreen();
		initHandler();

		closeCongo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		chipsbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (c.jsonData.getChipStore().length() > 0) {
					Intent i = new Intent(Congratulations.this, Store.class);
					i.putExtra("DATA",
							c.jsonData.getChipStore().toString());
					i.putExtra("isTableScreen", false);
					startActivity(i);
					overridePendingTransition(android.R.anim.fade_in, 0);
				} else if (c.mEventsDataSource
						.hasEventData(Events.ChipStore)) {
					// Cached data is parsed into c.jsonData first, so later taps take the first
					// branch; bad cached JSON is only printed and no Store opens.
					try {
						Item_Event ie = c.mEventsDataSource
								.getEventData(Events.ChipStore);
						c.jsonData.setChipStore(new JSONObject(ie
								.getData()));
						Intent i = new Intent(Congratulations.this, Store.class);
						i.putExtra("DATA",
								c.jsonData.getChipStore().toString());
						i.putExtra("isTableScreen", false);
						startActivity(i);
						overridePendingTransition(android.R.anim.fade_in, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Only this branch sets loader, so initHandler ends the loader only for a
					// request this screen made.
					loader = new GlobalLoader("Loading", Congratulations.this,
							Congratulations.this);
					JSONObject jobj = new JSONObject();
					EmitManager.Process(jobj, Events.ChipStore);
				}

			}
		});
	}

	@Override
	protected void onResume() {
		// Registers this screen's handler each time it comes to the front, as Coins_Store does in
		// its own onResume.
		ConnectionManager.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;
		super.onResume();
	}

	private void DefineIds() {
		title = (TextView) findViewById(R.id.titleCongo);
		chipsbtn = (TextView) findViewById(R.id.txtchips);
		
		txtYouGot = (TextView) findViewById(R.id.txtyouGot);
		txtCongo = (TextView) findViewById(R.id.txtCongo);
		closeCongo = (Button) findViewById(R.id.congoClose);

		ParentLayout = (FrameLayout) findViewById(R.id.ParentLayout);

		bucksBunch = (ImageView) findViewById(R.id.money_bunch);
		chipsbtn.setText("" + c.formatter.format(c.Chips));
		txtYouGot.setText("You Got " + C.chartboostreward );
	}

	private void DrawScreen() {

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"Font/Gloria.ttf");
		// Same 1280x720 scaling as Coins_Store; on a 1280x720 display every value stays as
		// written, e.g. the panel is 822 by 650.
		int w = (822 * Width) / 1280;
		int h = (650 * Height) / 720;

		FrameLayout.LayoutParams fp = (android.widget.FrameLayout.LayoutParams) ParentLayout
				.getLayoutParams();
		fp.width = w;
		fp.height = h;
		ParentLayout.setLayoutParams(fp);

		w = (200 * Width) / 1280;
		h = (250 * Height) / 720;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bucksBunch
				.getLayoutParams();
		lp.width = w;
		lp.height = h;
		lp.topMargin = (15 * Height) / 720;
		bucksBunch.setLayoutParams(lp);

		w = (250 * Width) / 1280;
		h = (80 * Height) / 720;
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) chipsbtn
				.getLayoutParams();
		lp1.width = w;
		lp1.height = h;
		lp1.topMargin = (15 * Height) / 720;
		chipsbtn.setLayoutParams(lp1);

		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) txtCongo
				.getLayoutParams();
		lp2.topMargin = (40 * Height) / 720;
		txtCongo.setLayoutParams(lp2);

		// The close button is square, sized from the width alone.
		w = (85 * Width) / 1280;
		h = w;

		FrameLayout.LayoutParams fp1 = (android.widget.FrameLayout.LayoutParams) closeCongo
				.getLayoutParams();
		fp1.width = w;
		fp1.height = h;
		fp1.topMargin = (20 * Height) / 720;
		closeCongo.setLayoutParams(fp1);
		
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(45));
		chipsbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		txtYouGot.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(35));
		txtCongo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(50));
		title.setTypeface(typeFace);
		chipsbtn.setTypeface(typeFace);
		txtYouGot.setTypeface(typeFace);
		txtCongo.setTypeface(typeFace);
	}

	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Reads the store data from c.jsonData, not from msg.obj, so the data must already
				// be stored there when this message arrives.
				if (msg.what == ResponseCodes.ChipStoreResp) {
					Intent i = new Intent(Congratulations.this, Store.class);
					i.putExtra("DATA",
							c.jsonData.getChipStore().toString());
					i.putExtra("isTableScreen", false);
					startActivity(i);
					overridePendingTransition(android.R.anim.fade_in, 0);

					if (loader != null)
						GlobalLoader.FinishMe();

				}
				// Returning false leaves the message to Handler's own handleMessage, which does
				// nothing here.
				return false;
			}
		});

	}

	/**
	 * Scales a size from a 1280-wide design, e.g. getSize(50) on a 1600-wide display gives 62.5; a
	 * Width of 0 counts as 1280.
	 */
	public float getSize(float Size) {
		if (Width == 0)
			Width = 1280;
		float size = (Width * Size) / 1280;
		return size;
	}
}
