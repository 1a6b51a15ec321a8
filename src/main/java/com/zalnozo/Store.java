/*
 * Shows a list of chip packs parsed from a JSON string passed in the launching Intent, and lets
 * the user buy one through in-app billing. onCreate parses the packs into parallel arrays indexed
 * by list position, builds the handler that the adapter and the shared connection post to, then
 * starts billing setup. Once setup finishes, the inventory is queried and an owned pack is
 * consumed. A message with what 147 carries a list position in arg1 and launches the purchase flow
 * for that pack's SKU. On success, the order is reported to the server, the purchase is consumed
 * and a dialog is shown.
 */
package com.zalnozo;

import adapters.Adapter_store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.google.analytics.tracking.android.EasyTracker;
import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Inventory;
import com.inapp.util.Purchase;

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

//IN THIS SCREEN USER CAN PURCHASE CHIPS FROM  USING InAPPBILLING....

public class Store extends Activity implements View.OnClickListener {

	Purchase p;

	// >>>>>>>>>>>>>>>>>>>>>>  USESRS >>>>>>>>>>>>>>>>>

	Adapter_store adapter;
	ListView listview;
	ImageView close_btn;
	/**
	 * Static so code outside this activity can post to the current Store; each initHandler call
	 * replaces the reference.
	 */
	public static Handler handler;
	TextView title;
	Bundle skuDetails = new Bundle();
	/**
	 * Read from the Intent extra. When true, messages are also copied to PlayScreen's handler and
	 * onResume keeps the handler built in onCreate.
	 */
	boolean isTableScreen = false;
	boolean flag = false;

	// >>>>>>>>>>>>>>>>>>>>>> CONSTANTS >>>>>>>>>>>>>>>>>

	C c = C.getInstance();

	// >>>>>>>>>>>>>>>>>>>>>>  IN APP BILLING >>>>>>>>>>>>>>>>>

	static final String TAG = "SERVICES";
	/**
	 * Passed to launchPurchaseFlow; onActivityResult gives results back to mHelper, which matches
	 * them against this code.
	 */
	static final int RC_REQUEST = 10001;
	String OrderId;
	IabHelper mHelper;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;

	// >>>>>>>>>>>>>>>>>>>>>>  JOSN PARAMTER  >>>>>>>>>>>>>>>>>

	String OBJ;
	/**
	 * Chips, Price, _id and InAppSku are parallel: index i in each describes the same pack, and i
	 * is also the list position sent in arg1 of message 147.
	 */
	int[] Chips;
	String[] Price;
	String[] _id;
	String[] InAppSku;
	String PlanId;

	/**
	 * Views must be found before data() so listview exists when the adapter is set. An exception
	 * in any step is printed and the remaining steps are skipped.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		try {

			// ---------------------------------------------------------------------------------

			isTableScreen = getIntent().getBooleanExtra("isTableScreen", false);
			// Expected to be a JSON object with a data array. If the extra is absent, data()
			// throws NullPointerException, which its JSONException catch does not stop, so
			// onCreate skips the handler and billing setup.
			OBJ = getIntent().getStringExtra("DATA");

			// ---------------------------------------------------------------------------------

			FindViewByIds();
			// ---------------------------------------------------------------------------------

			data(OBJ);
			// ---------------------------------------------------------------------------------

			c.mEventsDataSource.open();

			// ---------------------------------------------------------------------------------

			initHandler();
			// Registers this screen's handler with the shared connection so messages it delivers
			// reach this activity.
			c.conn.setHandler(handler);

			// ---------------------------------------------------------------------------------

			initInApp();

			// ---------------------------------------------------------------------------------

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ---------------------------------------------------------------------------------

	private void initInApp() {

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);

		// Setup is asynchronous; the inventory is queried only from this callback, after setup
		// succeeds. A failed setup shows an error dialog and stops there.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					complain(getResources()
							.getString(R.string.Problem_setting_up_inapp_billing)
							+ ": "
							+ result);
					return;
				}

				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (Exception e) {
					complain(getResources()
							.getString(R.string.Problem_setting_up_inapp_billing));
				}

			}
		});
	}

	// ---------------------------------------------------------------------------------

	/**
	 * register tracker using key
	 */
	@Override
	public void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);
	}

	// ---------------------------------------------------------------------------------

	/**
	 * unregister tracker using key
	 */
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	// ***************************************************************************************
	// METHOD :  data WHICH IS WILL RESPONSIBLE FOR SETTING JOSIN DATA TO ADAPTER
	// ***************************************************************************************

	public void data(String jobj) {

		JSONObject jObj;
		JSONArray data;

		try {
			jObj = new JSONObject(jobj.toString());
			data = new JSONArray(jObj.getString(Parameters.data));

			// >>>>>>>>>>>>>>>>>>>>>>  CHIPS , ID , PRICE >>>>>>>>>>>>>>>>>>>>>>>>
			Chips = new int[data.length()];
			_id = new String[data.length()];
			Price = new String[data.length()];
			InAppSku = new String[data.length()];
			// Example: data [{Chips:5000,_id:"a",Price:"0.99",InAppId:"Pack_One"}] gives
			// Chips[0]=5000, _id[0]="a", Price[0]="0.99", InAppSku[0]="pack_one". A missing key
			// throws JSONException, which leaves the arrays partly filled and the adapter unset.
			for (int i = 0; i < data.length(); i++) {

				Chips[i] = data.getJSONObject(i).getInt(Parameters.Chips);
				_id[i] = data.getJSONObject(i).getString(Parameters._id);
				Price[i] = data.getJSONObject(i).getString("Price");
				// The lowercased SKU is used both to launch purchases and for inventory lookups.
				InAppSku[i] = data.getJSONObject(i).getString("InAppId")
						.toLowerCase();

				// ----------------------------------------------------------------------------

			}
			// ----------------------------------------------------------------------------
			// >>>>>>>>>>>>>>>>>>>>>>  ADAPTER CALLING >>>>>>>>>>>>>>>>>>>>>>>>
			adapter = new Adapter_store(Store.this, Chips, Price, handler);
			// The adapter receives the chip counts, the prices and whatever the static handler
			// holds at this moment.
			listview.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// ***************************************************************************************
	// METHOD : initHandler WHICH HANDLES LEAVE TABLE AND PURCHASE MESSAGES AND FORWARDS THEM TO THE PLAY SCREEN
	// ***************************************************************************************
	private void initHandler() {

		// Returning false lets Handler's own handleMessage run as well, and a plain Handler leaves
		// that empty.
		handler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {

				// ---------------------------------------------------------------------------------

				if (msg.what == ResponseCodes.LeaveTableResp) {
					// obj is a JSON string; LeaveTableProcess closes this screen only if the
					// leaving user is the current user.
					LeaveTableProcess(msg.obj.toString());

				}
				if (msg.what == 147) {
					// arg1 is the tapped list position and indexes InAppSku.
					getInaap(msg.arg1);

				}
				if (msg.what == msg.what) {

					if (isTableScreen) {

						// A copy is sent because the received Message is still in dispatch and
						// cannot be queued again. Forwarding needs both the table-screen flag and
						// a non-null PlayScreen handler.
						if (PlayScreen.handler != null) {
							Message message = new Message();
							message.copyFrom(msg);
							PlayScreen.handler.sendMessage(message);
						}
					}

				}

				// ---------------------------------------------------------------------------------

				return false;
			}
		});

	}

	// ***************************************************************************************
	// METHOD : getInaap WHICH IS RESPOCIBLE FOR INAPP CALLER
	// ***************************************************************************************

	private void getInaap(int pos) {

		try {
			// mHelper is null after onDestroy, and then no purchase is launched. An out-of-range
			// position throws ArrayIndexOutOfBoundsException, which is caught and printed.
			if (mHelper != null) {
				// code to send data to in app
				// ========================================================

				mHelper.launchPurchaseFlow(Store.this, InAppSku[pos],
						RC_REQUEST, mPurchaseFinishedListener);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ***************************************************************************************
	// METHOD : mGotInventoryListener ..
	// ***************************************************************************************

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			// The return inside the loop means each query consumes at most one owned pack.
			// Example: if the packs at indexes 1 and 3 are both owned, only index 1 is consumed,
			// and index 3 waits for the next query.
			if (!result.isFailure()) {

				for (int i = 0; i < InAppSku.length; i++) {

					Purchase gasPurchase = inventory.getPurchase(InAppSku[i]);

					if (gasPurchase != null
							&& inventory.hasPurchase(InAppSku[i])) {
						mHelper.consumeAsync(inventory.getPurchase(InAppSku[i]),
								mConsumeFinishedListener);
						return;
					}

				}

			}

			else {

				complain(getResources()
						.getString(R.string.Failed_to_query_inventory) + ": "
						+ result);
			}
		}
	};

	// ***************************************************************************************
	// METHOD : mConsumeFinishedListener Consume item needs this type of method to let on other purchased
	// ***************************************************************************************
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// Called whether or not consumption succeeded. It runs both after the startup consume
			// and after a purchase, which is when this screen opens a GlobalLoader.
			GlobalLoader.FinishMe();
			if (!result.isSuccess()) {
				complain("Error While Consuming" + result);

			}
		}
	};

	// ***************************************************************************************
	// METHOD : mPurchaseFinishedListener which is responsible for finding the In App Purchase Event
	// ***************************************************************************************
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Set through sendCode. It is 0 until sendCode is first called, then keeps its last value
		// across purchases.
		int responce;

		@Override
		public void sendCode(int r) {
			responce = r;

		}

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {
				// Response 7 gets the purchasing-problem message; any other failure gets the fixed
				// "could not be added" message through Cancelled.
				if (responce == 7) {
					complain(getResources()
							.getString(
									R.string.There_is_some_problem_purchasing_this_pack));

				} else {
					Cancelled(getResources().getString(R.string.ErrorPurchasing)
							+ ": " + result);

				}
				return;
			} else {

				// The purchased SKU is matched case-insensitively to find the pack index, which
				// supplies the plan id and the chip count. The steps run in this order: the server
				// is notified, the loader is shown, an asynchronous consume starts, and the dialog
				// appears. With Chips[i]=5000, the dialog shows 5000 as rendered by c.formatter.
				for (int i = 0; i < InAppSku.length; i++) {

					if (purchase.getSku().toString()
							.equalsIgnoreCase(InAppSku[i])) {

						Success_InApp(purchase.getOrderId(), _id[i], purchase);
						new GlobalLoader(getResources().getString(
								R.string.Processing), Store.this, Store.this);
						mHelper.consumeAsync(purchase,
								mConsumeFinishedListener);
						AlertDialog builder = new AlertDialog.Builder(
								Store.this).create();
						builder.setTitle("Purchase Successful");
						builder.setMessage("Congratulation, You got  "
								+ c.formatter.format(Chips[i])
								+ "  Bucks !");

						c.formatter.format(Chips[i]);

						builder.setButton("OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {

										arg0.dismiss();

									}
								});
						builder.show();

					}
				}
			}
		}

	};

	// ***************************************************************************************
	// METHO :Success_InApp which is responoscilbe for setting data to the json and let the server know
	// ***************************************************************************************
	public void Success_InApp(String Orderid, String id, Purchase purchase) {
		// If a put throws, the error is printed and the partly filled object is still emitted.
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("OrderId", Orderid);
			jObj.put("PlanId", id);
			jObj.put("StoreType", "chip_store");
			jObj.put("PurData", purchase.getOriginalJson());
			jObj.put("Signature", purchase.getSignature());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Sends the order id, plan id, store type, raw purchase JSON and signature under the
		// InsertPaymentDetails event.
		EmitManager.Process(jObj, Events.InsertPaymentDetails);
	}

	// ***************************************************************************************
	// METHO : FindViewByIds which is initilizing all the views used in  store screen
	// ***************************************************************************************
	private void FindViewByIds() {
		// A missing font asset throws here, and onCreate's catch then skips every later setup
		// step.
		Typeface tf = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");
		listview = (ListView) findViewById(R.id.store_listView);
		title = (TextView) findViewById(R.id.Store_title);
		title.setTypeface(tf);
		close_btn = (ImageView) findViewById(R.id.store_close);
		close_btn.setOnClickListener(this);
	}

	// ***************************************************************************************
	// METHO : onClick  MOST COMMON DEFAULT CLICK LISTNER
	// **************************************************************************************

	public void onClick(View v) {
		// Only close_btn is registered with this listener.
		if (v == close_btn) {
			finish();
		}
	}

	// ***************************************************************************************
	// METHOD : LeaveTableProcess TO LEAVE THE TABLE
	// ***************************************************************************************

	private void LeaveTableProcess(String string) {

		try {
			// Expects {data:{User_Id:...}}. Parse errors and a missing User_Id are ignored
			// silently, leaving the screen open.
			JSONObject d = new JSONObject(string);
			JSONObject jObj = d.getJSONObject(Parameters.data);

			if (jObj.has(Parameters.User_Id)) {
				if (jObj.getString(Parameters.User_Id).equals(
						PreferenceManager.get_id())) {
					finish();

				}

			}

		} catch (Exception e) {
		}

	}

	// ###---------------------------------------------------------------------------------------###
	// ### NORMAL INAPP METHODS
	// ###---------------------------------------------------------------------------------------###

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for RC_REQUEST are handled by the helper; anything it does not handle goes to
		// the default Activity handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// ---------------------------------------------------------------------------------

	public void onDestroy() {

		super.onDestroy();
		if (mHelper != null) {

			// Released here and then nulled, so a later message 147 finds mHelper null and
			// launches nothing.
			mHelper.dispose();
		}
		mHelper = null;
		System.gc();
	}

	// ---------------------------------------------------------------------------------

	void complain(String message) {
		// Prefixes "Error: " and shows the text in a dismissable dialog.
		alert("Error: " + message);
	}

	// ---------------------------------------------------------------------------------

	void Cancelled(String message) {
		alert("Your Bucks could not be added. Please try again.");
	}

	// ---------------------------------------------------------------------------------

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		bld.create().show();
	}

	// ---------------------------------------------------------------------------------

	protected void onResume() {
		super.onResume();

		// Reopened because onPause closes it; on first start it is opened in both onCreate and
		// onResume.
		c.mEventsDataSource.open();
		c.conn.context = this;
		c.conn.activity = this;
		// Off the table screen, the handler is rebuilt and re-registered on every resume, so the
		// shared connection points back here after another screen has set its own handler.
		if (!isTableScreen) {

			initHandler();
			c.conn.setHandler(handler);

		}

		// With no connection, the maintenance screen is opened with value 1 while this activity
		// stays in place.
		if(!PreferenceManager.isInternetConnected()){
			
			Maintainance_Mode(1);
		}
	}

	// ---------------------------------------------------------------------------------

	protected void onPause() {
		super.onPause();
		c.mEventsDataSource.close();
	}

	// ---------------------------------------------------------------------------------
	
	private void Maintainance_Mode(int value){

		Intent i=new Intent(this,Maintenance.class);
		i.putExtra("value", value);
		// FLAG_ACTIVITY_NEW_TASK starts the maintenance activity in a new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(i);
		
   }

}
