/*
 * Shows three coin packs and sells them through Google Play in-app billing with IabHelper, with
 * every view scaled from a 1280x720 design. On create it asks the server for the pack list through
 * EmitManager. The ResponseCodes.CoinStore reply then fills the labels, prices and plan ids.
 * Meanwhile IabHelper setup queries the inventory and consumes the first pack it finds still
 * owned. A buy button launches the purchase of the SKU at its own index. The result goes through
 * onActivityResult to mPurchaseFinishedListener, which reports order and signature to the server,
 * consumes the pack and confirms in a dialog. One index k ties together the button, the SKU and
 * the server plan id.
 */
package com.zalnozo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Inventory;
import com.inapp.util.Purchase;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ConnectionManager;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.ResponseCodes;

public class Coins_Store extends Activity implements View.OnClickListener {
	C c = C.getInstance();
	int Width = 0, Height = 0;
	TextView title, header;
	String formattedString;
	Handler handler;
	/**
	 * Groups digits, e.g. 1234567 becomes 1,234,567 where the default locale uses commas.
	 */
	DecimalFormat formatter;
	ImageButton CoinStoreClose;
	/**
	 * Three slots each, filled in DefineIds; index i is the same pack in buy, btnBuy and coinsImg.
	 */
	TextView buy[];
	Button btnBuy[];
	ImageView coinsImg[];
	/**
	 * Server plan ids in reply order; PlanIds[k] is sent with a purchase of mInAppProducts[k], so
	 * the server list must follow the same order as this array.
	 */
	String[] PlanIds;
	FrameLayout ParentLayout;
	int[] coins;
	GlobalLoader loader;
	String[] price;
	/**
	 * SKUs by button index: button j buys mInAppProducts[j], e.g. the second button buys
	 * socialceelocoinpack2.
	 */
	private final String[] mInAppProducts = { "socialceelocoinpack1",
			"socialceelocoinpack2", "socialceelocoinpack3"};
	IabHelper mHelper;
	static final int RC_REQUEST = 10001;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_store);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;
		// The loader built here is ended by GlobalLoader.FinishMe when the CoinStore reply arrives
		// or a consume finishes.
		loader = new GlobalLoader("Loading", this, this);
		handler = new Handler();
		formatter = new DecimalFormat("#,###,###");
		// DefineIds must run before DrawScreen and before any reply, because both use the views it
		// looks up.
		DefineIds();
		InitHandler();
		// The coin packs can come back before onResume; this screen takes the replies from the start.
		ConnectionManager.setHandler(handler);
		DrawScreen();
		initInApp();
		// Asks the server for the coin packs; the reply reaches the handler built by InitHandler.
		EmitManager.Process(new JSONObject(), Events.CoinStore);
	}

	private String getFormattedString(Long l1) {
		formattedString = formatter.format(l1);
		return formattedString;
	}

	private void DefineIds() {
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"Font/Gloria.ttf");
		buy = new TextView[3];
		btnBuy = new Button[3];
		coinsImg = new ImageView[3];
		// Ids are looked up by composed name, so the layout must define buy1 to buy3, btnBuy1 to
		// btnBuy3 and coin1 to coin3; a missing id gives null and fails at setTypeface.
		for (int i = 0; i < 3; i++) {
			buy[i] = new TextView(Coins_Store.this);
			buy[i] = (TextView) findViewById(getResources().getIdentifier(
					"buy" + (i + 1), "id", getPackageName()));

			btnBuy[i] = new Button(Coins_Store.this);
			btnBuy[i] = (Button) findViewById(getResources().getIdentifier(
					"btnBuy" + (i + 1), "id", getPackageName()));

			coinsImg[i] = new ImageView(Coins_Store.this);
			coinsImg[i] = (ImageView) findViewById(getResources()
					.getIdentifier("coin" + (i + 1), "id", getPackageName()));

			buy[i].setTypeface(typeFace);

			btnBuy[i].setTypeface(typeFace);
			btnBuy[i].setOnClickListener(this);
		}
		ParentLayout = (FrameLayout) findViewById(R.id.ParentLayout);
		title = (TextView) findViewById(R.id.titleCoinStore);
		header = (TextView) findViewById(R.id.txtOfTournament);

		CoinStoreClose = (ImageButton) findViewById(R.id.CoinStoreClose);
		CoinStoreClose.setOnClickListener(this);
		title.setTypeface(typeFace);
		header.setTypeface(typeFace);

	}

	/**
	 * Scales a size laid out for a 1280-pixel-wide screen to the real width, e.g. getSize(30) on a
	 * 1920-wide display gives 45; a Width of 0 is treated as 1280, so the size comes back
	 * unchanged.
	 */
	public float getSize(float Size) {
		if (Width == 0)
			Width = 1280;
		float size = (Width * Size) / 1280;
		return size;
	}

	private void DrawScreen() {
		// Integer scaling against 1280x720: on 1920x1080 the panel becomes 822*1920/1280 = 1233 by
		// 650*1080/720 = 975 pixels.
		int w = (822 * Width) / 1280;
		int h = (650 * Height) / 720;

		FrameLayout.LayoutParams fp = (android.widget.FrameLayout.LayoutParams) ParentLayout
				.getLayoutParams();
		fp.width = w;
		fp.height = h;
		ParentLayout.setLayoutParams(fp);

		w = (200 * Width) / 1280;
		h = (250 * Height) / 720;

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) coinsImg[0]
				.getLayoutParams();
		lp.width = w;
		lp.height = h;

		// All three coin images share the one LayoutParams object taken from the first, so they
		// always have the same size.
		coinsImg[0].setLayoutParams(lp);
		coinsImg[1].setLayoutParams(lp);
		coinsImg[2].setLayoutParams(lp);

		w = (150 * Width) / 1280;
		h = (70 * Height) / 720;
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) btnBuy[0]
				.getLayoutParams();
		lp1.width = w;
		lp1.height = h;
		btnBuy[0].setLayoutParams(lp1);
		btnBuy[1].setLayoutParams(lp1);
		btnBuy[2].setLayoutParams(lp1);

		// The close button is square, with its height taken from the width; on a 1920-wide screen
		// 85*1920/1280 rounds down to 127.
		w = (85 * Width) / 1280;
		h = w;

		FrameLayout.LayoutParams fp1 = (android.widget.FrameLayout.LayoutParams) CoinStoreClose
				.getLayoutParams();
		fp1.width = w;
		fp1.height = h;
		fp1.topMargin = (20 * Height) / 720;
		CoinStoreClose.setLayoutParams(fp1);

		FrameLayout.LayoutParams fp2 = (android.widget.FrameLayout.LayoutParams) header
				.getLayoutParams();
		fp2.topMargin = (120 * Height) / 720;
		header.setLayoutParams(fp2);

		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(45));
		header.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(45));
		buy[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		buy[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		buy[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		btnBuy[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		btnBuy[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		btnBuy[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Purchase results come back under RC_REQUEST and must go to mHelper to reach
		// mPurchaseFinishedListener; only results it does not handle fall through to the
		// superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	private void InitHandler() {
		handler = new Handler(new Handler.Callback() {

			@SuppressLint("NewApi")
			@Override
			public boolean handleMessage(Message msg) {
				// Each entry of the reply's data array gives Coins, Price and _id, e.g. Coins 5000
				// and Price "0.99" show "5000 Coins" and "Buy in $0.99". Entry i fills label and
				// button i, so the array may hold at most three entries, and only JSONException is
				// caught.
				if (msg.what == ResponseCodes.CoinStore) {
					GlobalLoader.FinishMe();
					System.out.println("MMMMMMMMMMMM:::::" + msg.obj.toString());
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						JSONArray jArray = jObj.getJSONArray("data");
						coins = new int[jArray.length()];
						price = new String[jArray.length()];
						PlanIds = new String[jArray.length()];
						for (int i = 0; i < jArray.length(); i++) {
							coins[i] = jArray.getJSONObject(i).getInt("Coins");
							price[i] = jArray.getJSONObject(i)
									.getString("Price");
							PlanIds[i] = jArray.getJSONObject(i)
									.getString("_id");
							buy[i].setText(coins[i] + " Coins");
							btnBuy[i].setText("Buy in $" + price[i]);

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.mEventsDataSource.open();
		// Registers this handler again on each resume, since other screens such as Congratulations
		// register their own in onResume.
		ConnectionManager.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;

	}
	
	@Override
	public void onClick(View v) {
		// Close does not return, so the loop below still runs but matches no buy button.
		if (v == CoinStoreClose) {
			finish();
		}
		for (int j = 0; j < btnBuy.length; j++) {
			if (v == btnBuy[j]) {
				getInaap(j);

			}
		}

	}

	private void initInApp() {
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		mHelper = new IabHelper(Coins_Store.this, base64EncodedPublicKey);

		// enable debug logging
		mHelper.enableDebugLogging(true);
		// initialize helper class.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			// Setup runs asynchronously; on success the inventory is queried so that an owned pack
			// from an earlier purchase gets consumed.
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {

					complain(getResources().getString(
							R.string.Problem_setting_up_inapp_billing)
							+ ": " + result);

				} else if (result.isSuccess()) {

					try {
						mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (Exception e) {
						complain(getResources().getString(
								R.string.Problem_setting_up_inapp_billing));

					}

				}

			}

		});

	} // end of Init.

	/** Consumes the first owned coin pack found in the inventory. */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (result.isFailure()) {
				complain(getResources().getString(R.string.Failed_to_query_inventory) + ": "
						+ result);
				return;
			}

			// The break consumes at most one pack per query; any other owned pack waits for the
			// next setup.
			for (int k = 0; k < mInAppProducts.length; k++) {
				final Purchase gasPurchase = inventory
						.getPurchase(mInAppProducts[k]);
				if (gasPurchase != null
						&& inventory.hasPurchase(mInAppProducts[k])) {
					mHelper.consumeAsync(
							inventory.getPurchase(mInAppProducts[k]),
							mConsumeFinishedListener);
					break;
				}
			}
		}
	};
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// Ends the loader on every consume result, success or failure; a failed consume only
			// shows an error.
			GlobalLoader.FinishMe();

			if (!result.isSuccess()) {
				complain("Error While Consuming" + result);
			}

		}
	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		int responce;

		public void sendCode(int i) {
			responce = i;
		}

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d("PPPPPPPPPP", "Purchase finished: " + result + ", purchase: "
					+ purchase);
			

			// A failed purchase reports nothing to the server and consumes nothing.
			if (result.isFailure()) {

				if (responce == 7) {
					complain(getResources().getString(
							R.string.There_is_some_problem_purchasing_this_pack));
				} else {
					Cancelled(getResources().getString(
							R.string.ErrorPurchasing)
							+ ": " + result);
				}
				return;

			} else {
				// The SKU is matched case-insensitively to find index k, e.g. socialceelocoinpack3
				// gives k = 2 and PlanIds[2]; PlanIds must already be filled by the CoinStore
				// reply.
				for (int k = 0; k < mInAppProducts.length; k++) {

					if (purchase.getSku().toString()
							.equalsIgnoreCase(mInAppProducts[k])) {

						// Sends the order to the server before the pack is consumed, which lets
						// the same pack be bought again.
						Success_InApp(purchase.getOrderId(), PlanIds[k],
								purchase);
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
						AlertDialog alertDialog;
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Coins_Store.this);
						alertDialog = builder.create();
						alertDialog.setTitle("Purchase Successful");

						alertDialog.setButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						alertDialog.show();

					}

				}
			}

		}
	};


	void complain(String message) {
		alert("Error: " + message);
	}

	/**
	 * Shows the same fixed retry message whatever it is given.
	 */
	void Cancelled(String message) {
		alert("Your Coins could not be added. Please try again.");
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		bld.create().show();
		
	}

	/**
	 * Launch errors are only printed, so a failed launch shows the player nothing; if mHelper is
	 * null, no purchase starts.
	 */
	private void getInaap(int i) {
		try {
			if (mHelper != null)
				mHelper.launchPurchaseFlow(Coins_Store.this, mInAppProducts[i],
						RC_REQUEST, mPurchaseFinishedListener);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the payment record sent as the InsertPaymentDetails event: PurData and Signature
	 * carry the Play purchase JSON and its signature. A JSONException is printed and the partly
	 * built record is still sent.
	 */
	public void Success_InApp(String Orderid, String id, Purchase purchase) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("OrderId", Orderid);
			jObj.put("PlanId", id);
			jObj.put("StoreType", "coin_store");
			jObj.put("PurData", purchase.getOriginalJson());
			jObj.put("Signature", purchase.getSignature());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jObj, Events.InsertPaymentDetails);
	}

}
