/*
 * Runs a dice store screen that offers two dice packs and a grid of the player's own dice, and
 * lets the player pick a dice or buy a pack through in-app billing. Requests go out through
 * EmitManager.Process, and replies come back as messages to the Handler that onResume installs on
 * c.conn. The store reply fills the prices, the entry ids and the in-app product id that the
 * purchase flow needs later. c._ifgobd and c._ifgopd decide which purchase frames show and which
 * images MYdice puts in the owned grid. A finished billing purchase is reported to the server and
 * consumed, and the second pack unlocks only when the server's payment message reports completed.
 */
package com.zalnozo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Inventory;
import com.inapp.util.Purchase;
import com.nineoldandroids.view.ViewHelper;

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
import utils.ResponseCodes;

/**
 * Implements OnTouchListener so one listener can dim every text button while it is pressed.
 */
public class Activity_dicestore extends Activity implements OnTouchListener {
	TextView title, purchasedtxt, buynowtxt, select, txt1, txt2, price1, price2;
	Button close;
	FrameLayout frame1, frame2, frameaa1, frameaa2, frameaa11, frameaa22;
	GridView gridview1, gridView2, gridView3;
	UserDice userdice;
	purchased purchased;
	Buy_now buynow;
	ImageView rbutton1, rbutton2;
	Handler handler;
	String inappId;
	/**
	 * Index sent as the chosen dice when Select is tapped; it starts at currentdice, so tapping
	 * Select without picking a dice sends the current index back.
	 */
	int positionOfDice = 0;
	C c = C.getInstance();
	/**
	 * b1 and b2 hold one flag per image of image_1 and image_2; the code that fills them sets
	 * exactly one position to true.
	 */
	boolean[] b1, b2, b3;
	/**
	 * Seven images; MYdice relies on this length of 7 as the offset where image_2 begins in the
	 * combined list.
	 */
	int[] image_1 = { R.drawable.dice0, R.drawable.dice1, R.drawable.dice2,
			R.drawable.dice3, R.drawable.dice4, R.drawable.dice5,
			R.drawable.dice6, };
	int[] image_2 = { R.drawable.dice7, R.drawable.dice8, R.drawable.dice9,
			R.drawable.dice10, R.drawable.dice11, R.drawable.dice12,
			R.drawable.dice13, R.drawable.dice14, R.drawable.dice15,
			R.drawable.dice16, R.drawable.dice17, R.drawable.dice18,
			R.drawable.dice19, R.drawable.dice20, R.drawable.dice21,
			R.drawable.dice22, R.drawable.dice23, R.drawable.dice24,
			R.drawable.dice25, R.drawable.dice26, R.drawable.dice27,
			R.drawable.dice28, R.drawable.dice29, R.drawable.dice30,
			R.drawable.dice31, R.drawable.dice32, };
	/**
	 * Filled by MYdice with the images of whichever packs are owned, and shown in gridView3.
	 */
	int[] image_3;
	int currentdice;
	GlobalLoader loader;
	/**
	 * Parallel arrays filled by Getdata, so index i of each array describes the same store entry.
	 */
	String[] _id, dicekey, price, dpt;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dicestore);
		// Views must be looked up first because the tab buttons are styled on the next lines, and
		// the handler must exist before onResume passes it to c.conn.
		findviewbyId();
		IniHandler();
		// Opens on the store tab, which is drawn as active and made non-clickable while the
		// my-dice tab stays clickable.
		rbutton1.setBackgroundResource(R.drawable.dicestore2);
		rbutton2.setBackgroundResource(R.drawable.mydicestore);
		rbutton1.setClickable(false);
		rbutton2.setClickable(true);
		currentdice = c.CurrneDiceIndex;
		positionOfDice = currentdice;
		initInApp();
	}

	private void IniHandler() {
		// The callback runs on the thread that created the Handler, which here is the main thread,
		// so it can change views directly; returning false leaves the message unhandled for any
		// other handler.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Reply to the "DS" request sent in onResume: the loader is dismissed first, then
				// the store list is parsed.
				if (msg.what == ResponseCodes.DiceStoreresponce) {
					GlobalLoader.FinishMe();
					Getdata(msg.obj.toString());
				}
				if (msg.what == ResponseCodes.AlldicePurchage) {
					// payment confirmed by the server: unlock the paid pack
					try {
						JSONObject paymentOBJ = new JSONObject(msg.obj
								.toString());
						// A missing data object or PaymentStatus key throws, and the catch below
						// prints it, leaving the pack locked.
						if (paymentOBJ.getJSONObject(Parameters.data)
								.getString("PaymentStatus").equals("completed")) {
							// Marks the second pack as owned, so MYdice includes image_2 and the
							// purchase frames switch on the next refresh.
							c._ifgopd = 1;
							MYdice();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reply to the PurchageDice request; when its Flag is true the purchase frames are
				// redrawn from the current ownership values.
				if (msg.what == ResponseCodes.PurchasedDice) {
					GlobalLoader.FinishMe();
					try {
						final JSONObject changeOBJ = new JSONObject(msg.obj
								.toString());
						boolean flag1 = changeOBJ.getBoolean(Parameters.Flag);
						if (flag1) {
							if (c._ifgobd == 1) {
								frameaa2.setVisibility(View.VISIBLE);
								frameaa1.setVisibility(View.GONE);
							} else {
								frameaa1.setVisibility(View.VISIBLE);
								frameaa2.setVisibility(View.GONE);
							}
							if (c._ifgopd == 1) {
								frameaa22.setVisibility(View.VISIBLE);
								frameaa11.setVisibility(View.GONE);
							} else {
								frameaa11.setVisibility(View.VISIBLE);
								frameaa22.setVisibility(View.GONE);
							}
						}
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}
				// The server confirmed the dice change sent by Select, so the screen closes.
				if (msg.what == ResponseCodes.Updatedice) {
					finish();
				}
				return false;
			}
		});
	}
	/**
	 * Needs at least two entries, because entry 1 supplies the in-app id. A missing key throws
	 * inside the loop, which can leave the arrays partly filled.
	 */
	private void Getdata(String string) {
		// the response holds a Flag, a msg and a data array of store entries
		try {
			JSONObject JobjParent = new JSONObject(string);
			boolean dataget = JobjParent.getBoolean(Parameters.Flag);
			String msg = JobjParent.getString("msg");
			if (dataget) {
				// Rebuilds both store grids before the arrays are filled, so any earlier selection
				// is reset.
				Onload();
				JSONArray datainarry = JobjParent.getJSONArray(Parameters.data);
				inappId = datainarry.getJSONObject(1).getString("InAppId");
				_id = new String[datainarry.length()];
				dicekey = new String[datainarry.length()];
				price = new String[datainarry.length()];
				dpt = new String[datainarry.length()];
				for (int i = 0; i < datainarry.length(); i++) {
					_id[i] = datainarry.getJSONObject(i).getString(
							Parameters._id);
					dicekey[i] = datainarry.getJSONObject(i).getString(
							Parameters.DiceKey);
					price[i] = datainarry.getJSONObject(i).getString("price");
					dpt[i] = datainarry.getJSONObject(i).getString("dpt");
				}
				// Entry 0 is shown as received, while entry 1 gets a "$ " prefix; a price of
				// "1.99" in entry 1 shows as "$ 1.99".
				price1.setText("" + price[0]);
				price2.setText("$ " + price[1]);
			} else {
				Toast.makeText(getApplicationContext(), "" + msg,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// IabHelper gets the result first, and super runs only when the result was not a billing
		// result for RC_REQUEST.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-binds the shared connection on every resume so that server replies reach this
		// activity's handler and context.
		c.conn.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;
		super.onResume();
		// When there is no connection the maintenance screen is started with value 1, and the
		// store request below is still emitted.
		if (!PreferenceManager.isInternetConnected())
			Maintainance_Mode(1);
		try {
			JSONObject postdata = new JSONObject();
			// The empty "DS" request asks for the store list; the loader stays up until the
			// handler gets DiceStoreresponce.
			EmitManager.Process(postdata, "DS");
			loader = new GlobalLoader("Loading", this, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the store tab: position 0 is marked in both selection arrays, new adapters are set on
	 * both store grids, and frame1 replaces frame2.
	 */
	private void Onload() {

		b1 = new boolean[image_1.length];
		b2 = new boolean[image_2.length];
		for (int i = 0; i < b1.length; i++) {
			b1[i] = false;
		}
		b1[0] = true;
		for (int i = 0; i < b2.length; i++) {
			b2[i] = false;
		}
		b2[0] = true;
		buynow = new Buy_now(getApplicationContext(), image_1, b1);
		gridview1.setAdapter(buynow);
		purchased = new purchased(getApplicationContext(), image_2, b2);
		gridView2.setAdapter(purchased);
		frame1.setVisibility(View.VISIBLE);
		frame2.setVisibility(View.GONE);
	}

	/**
	 * Looks up every view, sets the font and wires the listeners. Ownership frames are set here
	 * from the current values and set again by the handler and by the store tab button.
	 */
	private void findviewbyId() {

		Typeface font = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");

		frameaa1 = (FrameLayout) findViewById(R.id.diceStore_frmA1);
		frameaa2 = (FrameLayout) findViewById(R.id.diceStore_frmA2);
		frameaa11 = (FrameLayout) findViewById(R.id.diceStore_frmA11);
		frameaa22 = (FrameLayout) findViewById(R.id.diceStore_frmA22);
		frameaa1.setVisibility(View.GONE);
		frameaa2.setVisibility(View.GONE);
		frameaa11.setVisibility(View.GONE);
		frameaa22.setVisibility(View.GONE);
		txt1 = (TextView) findViewById(R.id.dice_text1);
		txt2 = (TextView) findViewById(R.id.dice_text2);
		txt1.setTypeface(font);
		txt2.setTypeface(font);
		// Exactly one frame of each pair is visible: frameaa2 when c._ifgobd is 1, otherwise
		// frameaa1; the frameaa11 and frameaa22 pair does the same for c._ifgopd.
		if (c._ifgobd == 1) {
			frameaa2.setVisibility(View.VISIBLE);
			frameaa1.setVisibility(View.GONE);
		} else {
			frameaa1.setVisibility(View.VISIBLE);
			frameaa2.setVisibility(View.GONE);
		}
		if (c._ifgopd == 1) {
			frameaa22.setVisibility(View.VISIBLE);
			frameaa11.setVisibility(View.GONE);
		} else {
			frameaa11.setVisibility(View.VISIBLE);
			frameaa22.setVisibility(View.GONE);
		}
		price1 = (TextView) findViewById(R.id.dicestore_1);
		price2 = (TextView) findViewById(R.id.dicestore_price2);
		price1.setTypeface(font);
		price2.setTypeface(font);

		/** select **/
		select = (TextView) findViewById(R.id.dice_select);
		// onTouch returns false, so the click listener below still receives the tap after the
		// dimming.
		select.setOnTouchListener(this);
		select.setTypeface(font);
		select.setOnTouchListener(this);
		select.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				JSONObject postdata = new JSONObject();
				try {
					// Sends the last tapped dice position, or currentdice if none was tapped, then
					// closes without waiting for the Updatedice reply.
					postdata.put(Parameters.CurrentdiceIndex, positionOfDice);
					EmitManager.Process(postdata, Events.UpdateDice);
					finish();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		});
		buynowtxt = (TextView) findViewById(R.id.dicestore_buynow);
		buynowtxt.setTypeface(font);
		buynowtxt.setOnTouchListener(this);
		buynowtxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// inappId stays null until the store reply arrives, so a tap before then
					// starts the flow with no product id.
					if (mHelper != null)
						mHelper.launchPurchaseFlow(Activity_dicestore.this,
								inappId, RC_REQUEST, mPurchaseFinishedListener);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		});

		purchasedtxt = (TextView) findViewById(R.id.dicestore_purchased);
		purchasedtxt.setTypeface(font);
		purchasedtxt.setOnTouchListener(this);
		purchasedtxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					JSONObject data = new JSONObject();
					// Sends the id of store entry 0. Before the store reply _id is null, and the
					// resulting exception is caught and printed.
					data.put("storeId", _id[0]);
					EmitManager.Process(data, Events.PurchageDice);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		});

		title = (TextView) findViewById(R.id.activity_dicestore_title);
		title.setTypeface(font);

		close = (Button) findViewById(R.id.activity_dicestore_backbtn);
		gridview1 = (GridView) findViewById(R.id.activity_dicestore_gridview);
		gridview1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Builds a fresh flag array with only the tapped position set, then replaces the
				// adapter so the grid is redrawn.
				b1 = new boolean[image_1.length];
				for (int i = 0; i < b1.length; i++) {
					b1[i] = false;
				}
				b1[position] = true;
				buynow = new Buy_now(getApplicationContext(), image_1, b1);
				gridview1.setAdapter(buynow);

			}
		});
		gridView2 = (GridView) findViewById(R.id.activity_dicestore_gridview1);
		gridView2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
			}
		});
		gridView3 = (GridView) findViewById(R.id.activity_dicestore_gridview13);
		frame1 = (FrameLayout) findViewById(R.id.dicestore_frm1);
		frame1.setVisibility(View.GONE);
		frame2 = (FrameLayout) findViewById(R.id.dicestore_frm2);
		frame1.setVisibility(View.GONE);
		rbutton1 = (ImageView) findViewById(R.id.activity_dicestore_r1);
		rbutton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Onload rebuilds the store grids, then the tabs and ownership frames are restyled
				// to match the store view.
				Onload();
				rbutton1.setBackgroundResource(R.drawable.dicestore2);
				rbutton2.setBackgroundResource(R.drawable.mydicestore);
				rbutton1.setClickable(false);
				rbutton2.setClickable(true);
				if (c._ifgobd == 1) {
					frameaa2.setVisibility(View.VISIBLE);
					frameaa1.setVisibility(View.GONE);
				} else {
					frameaa1.setVisibility(View.VISIBLE);
					frameaa2.setVisibility(View.GONE);
				}
				if (c._ifgopd == 1) {
					frameaa22.setVisibility(View.VISIBLE);
					frameaa11.setVisibility(View.GONE);
				} else {
					frameaa11.setVisibility(View.VISIBLE);
					frameaa22.setVisibility(View.GONE);
				}
			}
		});
		rbutton2 = (ImageView) findViewById(R.id.activity_dicestore_r2);
		rbutton2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Switches to the owned-dice grid built from the current ownership values.
				MYdice();
			}
		});
		close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Builds image_3 from the owned packs, sets it on gridView3 and shows frame2. If neither value
	 * is 0 or 1, no branch runs and gridView3 keeps its previous adapter, though the tabs still
	 * switch.
	 */
	private void MYdice() {
		image_3 = new int[33];
		if (c._ifgobd == 1 && c._ifgopd == 1) {
			// Both packs owned: 7 + 26 = 33 slots, with image_1 at 0..6 and image_2 at 7..32.
			int lenth = image_1.length + image_2.length;
			image_3 = new int[lenth];
			for (int i = 0; i < image_1.length; i++) {
				image_3[i] = image_1[i];
			}
			for (int i = 0; i < image_2.length; i++) {
				// Offset 7 equals image_1.length, so i = 0 (dice7) lands in slot 7 and i = 25
				// (dice32) lands in slot 32.
				int inc = i + 7;
				image_3[inc] = image_2[i];
			}
			userdice = new UserDice(getApplicationContext(), image_3);
			gridView3.setAdapter(userdice);
			frame1.setVisibility(View.GONE);
			frame2.setVisibility(View.VISIBLE);

		} else if (c._ifgobd == 0 && c._ifgopd == 0) {
			// Nothing owned: only the first image of image_1 is offered.
			image_3 = new int[1];
			for (int i = 0; i < image_3.length; i++) {
				image_3[i] = image_1[i];
			}
			userdice = new UserDice(getApplicationContext(), image_3);
			gridView3.setAdapter(userdice);
			frame1.setVisibility(View.GONE);
			frame2.setVisibility(View.VISIBLE);

		} else if (c._ifgobd == 1) {
			image_3 = new int[image_1.length];
			for (int i = 0; i < image_1.length; i++) {
				image_3[i] = image_1[i];
			}
			userdice = new UserDice(getApplicationContext(), image_3);
			gridView3.setAdapter(userdice);
			frame1.setVisibility(View.GONE);
			frame2.setVisibility(View.VISIBLE);
		} else if (c._ifgopd == 1) {
			// Only the second pack owned: slot 0 holds dice7, so a position chosen here counts
			// from the start of image_2, not from the combined list.
			image_3 = new int[image_2.length];
			for (int i = 0; i < image_2.length; i++) {
				image_3[i] = image_2[i];
			}
			userdice = new UserDice(getApplicationContext(), image_3);
			gridView3.setAdapter(userdice);
			frame1.setVisibility(View.GONE);
			frame2.setVisibility(View.VISIBLE);
		}
		// The tab styling runs in every case, marking my-dice as the active, non-clickable tab.
		rbutton1.setBackgroundResource(R.drawable.dicestore);
		rbutton2.setBackgroundResource(R.drawable.mydicestore2);
		rbutton2.setClickable(false);
		rbutton1.setClickable(true);
	}

	/**
	 * Starts the Maintenance screen with the given code in the "value" extra;
	 * FLAG_ACTIVITY_NEW_TASK starts it in a new task.
	 */
	private void Maintainance_Mode(int i) {
		final Intent in = new Intent(this, Maintenance.class);
		in.putExtra("value", i);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
	}

	/**
	 * Adapter for the store grids; both arrays are cloned, so later changes to the caller's arrays
	 * do not reach the adapter.
	 */
	class Buy_now extends BaseAdapter {
		int[] iamgearray;
		Context c1;
		LayoutInflater inflater;
		boolean[] b1;

		Buy_now(Context c, int[] image, boolean[] array) {
			iamgearray = new int[image.length];
			iamgearray = image.clone();
			b1 = new boolean[array.length];
			b1 = array.clone();

			c1 = c;
			inflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {

			return iamgearray.length;
		}

		@Override
		public Object getItem(int arg0) {

			return iamgearray[arg0];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when the grid supplies one and finds the ImageView through the
			// Holder tag, so inflation happens only for new cells.
			View vi = convertView;
			final Holder holder;
			if (vi == null) {
				vi = inflater.inflate(R.layout.diceview, null);
				holder = new Holder();
				holder.image = (ImageView) vi.findViewById(R.id.diceview_iamge);

				vi.setTag(holder);
			} else {
				holder = (Holder) vi.getTag();
			}
			holder.image.setImageResource(iamgearray[position]);
			return vi;
		}

		class Holder {
			ImageView image;

		}

	}

	/**
	 * Adapter for gridView2, drawing one image per entry of the cloned array with the same holder
	 * reuse as Buy_now.
	 */
	class purchased extends BaseAdapter {
		int[] iamgearray;
		Context c1;
		LayoutInflater inflater;
		boolean[] b22;

		purchased(Context c, int[] image, boolean[] array1) {
			iamgearray = new int[image.length];
			iamgearray = image.clone();
			c1 = c;
			b22 = new boolean[array1.length];
			for (int i = 0; i < b22.length; i++) {
				b22[i] = false;
			}
			b22[0] = true;
			inflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {

			return iamgearray.length;
		}

		@Override
		public Object getItem(int arg0) {

			return iamgearray[arg0];
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			Holder holder;

			if (vi == null) {
				vi = inflater.inflate(R.layout.diceview, null);
				holder = new Holder();
				holder.image = (ImageView) vi.findViewById(R.id.diceview_iamge);

				vi.setTag(holder);
			} else {
				holder = (Holder) vi.getTag();
			}
			holder.image.setImageResource(iamgearray[position]);
			return vi;
		}

		class Holder {
			ImageView image;
		}
	}

	/**
	 * Adapter for the owned-dice grid; b33 keeps exactly one highlighted position, starting at
	 * currentdice.
	 */
	class UserDice extends BaseAdapter {
		int[] iamgearray;
		Context c1;
		LayoutInflater inflater;
		boolean[] b33;
		C c = C.getInstance();

		UserDice(Context c, int[] image) {
			iamgearray = new int[image.length];
			iamgearray = image.clone();
			b33 = new boolean[image.length];
			for (int i = 0; i < b33.length; i++) {
				b33[i] = false;
			}
			// currentdice must be a valid index into the image array passed in, or this line
			// throws.
			b33[currentdice] = true;
			Logger.print("============IIIIIIIIIIII=======>" + currentdice + ":oooo:" + b33.length);
			c1 = c;
			inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {

			return iamgearray.length;
		}

		@Override
		public Object getItem(int arg0) {

			return iamgearray[arg0];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			Holder holder;
			if (vi == null) {
				vi = inflater.inflate(R.layout.diceview, null);
				holder = new Holder();
				holder.image = (ImageView) vi.findViewById(R.id.diceview_iamge);
				vi.setTag(holder);
			} else {
				holder = (Holder) vi.getTag();
			}
			holder.image.setImageResource(iamgearray[position]);
			// The selected cell gets the dicering background and every other cell gets diceringab.
			if (b33[position]) {
				holder.image.setBackgroundResource(R.drawable.dicering);
			} else {
				holder.image.setBackgroundResource(R.drawable.diceringab);
			}
			// The listener is set again on each getView, so a recycled cell always captures the
			// position it currently shows.
			vi.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Records the tapped position in the activity and moves the single true flag
					// to it; notifyDataSetChanged then redraws the rings.
					positionOfDice = position;
					for (int i = 0; i < b33.length; i++) {
						if (i == position) {
							b33[position] = true;
						} else {
							b33[i] = false;
						}
					}
					notifyDataSetChanged();
				}
			});
			return vi;
		}

		class Holder {
			ImageView image;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewHelper.setAlpha(view, 0.6f);

		}
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			ViewHelper.setAlpha(view, 1.0f);

		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ViewHelper.setAlpha(view, 1.0f);

		}
		return false;
	}

	/**
	 * Request code passed to launchPurchaseFlow and matched by IabHelper in onActivityResult.
	 */
	static final int RC_REQUEST = 10001;
	IabHelper mHelper;

	/**
	 * Reports a billing purchase to the server as a dice_store payment with its raw JSON and
	 * signature. If a put throws, the exception is printed and the object is still sent with the
	 * keys added before the failure.
	 */
	private void SuccessInApp(String orderId, String string, Purchase purchase) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("OrderId", orderId);
			jObj.put("PlanId", string);
			jObj.put("StoreType", "dice_store");
			jObj.put("PurData", purchase.getOriginalJson());
			jObj.put("Signature", purchase.getSignature());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jObj, Events.InsertPaymentDetails);
	}

	/**
	 * Setup runs asynchronously; only after it succeeds is the inventory queried, and a failure
	 * shows an error dialog.
	 */
	private void initInApp() {
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				} else {
					try {
						mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (Exception e) {
						complain(getResources().getString(R.string.Problem_setting_up_inapp_billing));
					}
				}
			}
		});
	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// Any owned purchase for inappId is consumed, which lets the same product be bought
			// again.
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
			} else {
				if (inventory.hasPurchase(inappId)) {
					mHelper.consumeAsync(inventory.getPurchase(inappId), mConsumeFinishedListener);
				}
			}
		}
	};
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Holds the last code passed in through sendCode; onIabPurchaseFinished reads it to choose
		// which error text to show.
		int responce;

		@Override
		public void sendCode(int code) {
			responce = code;
		}

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {
				// A stored code of 7 shows the pack error, while any other failure shows the retry
				// message.
				if ( responce==7) {
					complain("There is some problem purchasing this pack");
				} else {
					Cancelled("Error purchasing: " + result);
				}
				return;
			} else {
				// The SKU is compared case-insensitively. The pack does not unlock here; it
				// unlocks when the server later sends AlldicePurchage with a completed status.
				if (purchase.getSku().toString()
						.equalsIgnoreCase(inappId)) {
					// Reports the order as a payment for store entry 1, whose InAppId is the
					// product being bought.
					SuccessInApp(purchase.getOrderId(), _id[1], purchase);
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					AlertDialog builder = new AlertDialog.Builder(
							Activity_dicestore.this).create();
					builder.setTitle("Purchase Successful!");
					builder.setMessage("Dice Purchase Successfu ");
					builder.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.show();
				}
			}

		}

	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// A successful consume needs no action; only a failure is shown to the player.
			if (result.isSuccess()) {
			} else {
				complain("Error while consuming: " + result);
			}
		}
	};

	/**
	 * Prefixes "Error: " and shows the message in a dialog.
	 */
	void complain(String message) {
		alert("Error: " + message);
	}

	/**
	 * Shows a fixed retry text whatever message is passed in.
	 */
	void Cancelled(String message) {
		alert("Your Dice could not be added. Please try again."
				);
	}

	/**
	 * Shows a dialog whose only button dismisses it.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		bld.create().show();
	}

}
