/*
 * Sells the tournament unlock as an in-app billing product and reports each purchase to the game
 * server. On creation it sizes the views to the screen, starts billing setup, installs a message
 * handler and asks the server for the unlock plan. The server's reply fills the plan id, price and
 * store type used by the buy button and the payment report. Pressing buy launches the billing
 * flow, whose result returns through onActivityResult to the purchase listener, which reports the
 * payment, consumes the purchase and shows a confirmation. A check message whose flags hold "_tl"
 * stores that value and closes the screen.
 */
package com.zalnozo;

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
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Inventory;
import com.inapp.util.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ConnectionManager;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class UnlockTournament extends Activity implements View.OnClickListener
{
	/**
	 * Display size in pixels, used to scale a 1280x720 design to the actual screen.
	 */
	int Height, Width;
	LinearLayout ParentLayout;
	TextView header, title;

	Handler handler;
	Button btnBuy;
	ImageButton closeUnlockTournament;
	ImageView imgLock;
	C c = C.getInstance();

	static final int RC_REQUEST = 10001; // request code for the purchase flow

	/**
	 * Filled only by the server's unlock-plan reply and null until it arrives, so a purchase made
	 * earlier sends a null PlanId and StoreType.
	 */
	String Price, inAppId, StoreType;

	/**
	 * Product id used to launch the purchase, to find an owned copy in the inventory and to match
	 * the finished purchase.
	 */
	String inAppSku = "socialceelotournamentunlock";


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlock_tournament);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;

		// This plain handler is replaced in InitHandler before ConnectionManager receives it, so
		// InitHandler must stay ahead of setHandler.
		handler = new Handler();

		DefineIds();
		DrawScreen();
		initInApp();
		InitHandler();
		// The price can come back before onResume; this screen takes the replies from the start.
		ConnectionManager.setHandler(handler);
		CallToUnlockTournament();
	}

	private void DefineIds()
	{
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"Font/Gloria.ttf");
		ParentLayout = (LinearLayout) findViewById(R.id.ParentLayout);
		header = (TextView) findViewById(R.id.txtUnlockTournament);
		title = (TextView) findViewById(R.id.titleUnlockTournament);
		btnBuy = (Button) findViewById(R.id.btnBuy);
		closeUnlockTournament = (ImageButton) findViewById(R.id.unlockTournamentClose);
		imgLock = (ImageView) findViewById(R.id.imgLock);

		btnBuy.setOnClickListener(this);
		closeUnlockTournament.setOnClickListener(this);

		header.setTypeface(typeface);
		title.setTypeface(typeface);
		btnBuy.setTypeface(typeface);
	}

	/**
	 * Scales a size given for a 1280-wide design to the real width, e.g. 45 on a 1920-wide screen
	 * gives 1920*45/1280 = 67.5 px.
	 */
	public float getSize(float size)
	{
		// A zero width falls back to the design width, so the size comes back unchanged.
		if (Width == 0)
		{
			Width = 1280;
		}
		float calculatedSize = ((this.Width * size) / 1280);
		return calculatedSize;
	}

	private void DrawScreen()
	{
		int w = 0, h = 0;
		// Integer math against the 1280x720 design; on 1920x1080 the panel is 822*1920/1280 = 1233
		// by 650*1080/720 = 975 px.
		w = (822 * Width) / 1280;
		h = (650 * Height) / 720;
		FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) ParentLayout
				.getLayoutParams();
		fp.width = w;
		fp.height = h;
		ParentLayout.setLayoutParams(fp);

		w = (250 * Width) / 1280;
		h = w;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgLock
				.getLayoutParams();
		lp.width = w;
		lp.height = h;
		imgLock.setLayoutParams(lp);

		FrameLayout.LayoutParams fp1 = (FrameLayout.LayoutParams) title
				.getLayoutParams();
		fp1.topMargin = (20 * Height / 720);
		title.setLayoutParams(fp1);

		// Division truncates: 85*1920/1280 = 127.5 becomes a 127 px square close button.
		w = 85 * Width / 1280;
		h = w;
		FrameLayout.LayoutParams fp2 = (FrameLayout.LayoutParams) closeUnlockTournament
				.getLayoutParams();
		fp2.width = w;
		fp2.height = h;
		fp2.topMargin = (20 * Height / 720);
		closeUnlockTournament.setLayoutParams(fp2);

		header.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(45));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(40));
		btnBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
	}

	private void InitHandler()
	{
		// Handles the two server replies this screen expects; messages with other codes pass
		// through untouched.
		handler = new Handler(new Handler.Callback()
		{
			public boolean handleMessage(Message msg)
			{
				// billing details of the unlock plan
				if (msg.what == ResponseCodes.UnlockTournament)
				{
					// The loader is dismissed before parsing, so a malformed reply still clears
					// it.
					GlobalLoader.FinishMe();

					JSONObject json;
					try
					{
						// Expects {"data":{"StoreType":...,"data":{"_id":...,"Price":...}}}; a
						// missing key throws, leaving the button text and the fields as they were.
						json = new JSONObject(msg.obj.toString());

						inAppId = json.getJSONObject("data").getJSONObject(
								"data").getString("_id");
						Price = json.getJSONObject("data").getJSONObject("data")
								.getString("Price");
						StoreType = json.getJSONObject("data").getString(
								"StoreType");
						// Price is shown as the string the server sent, prefixed with a dollar
						// sign.
						btnBuy.setText("Buy in $" + Price);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				// tournament unlock result
				else if (msg.what == ResponseCodes.UnlockTournamentCheck)
				{
					try
					{
						JSONObject result = new JSONObject(msg.obj.toString());
						// If the flags lack "_tl", nothing changes and the screen stays open.
						if (result.getJSONObject(Parameters.data)
								.getJSONObject("flags").has("_tl"))
						{
							C._tournamentLocked = result.getJSONObject(Parameters.data)
									.getJSONObject("flags").getInt("_tl");
							Toast.makeText(getApplicationContext(),
									"Tournament Unlocked", 0).show();
							finish();
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});

	}

	private void initInApp()
	{
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				if (!result.isSuccess())
				{
					// Oh noes, there was a problem.
					complain(getResources().getString(R.string.Problem_setting_up_inapp_billing)
							+ ": " + result);
				}
				else
				{
					try
					{
						// The inventory is queried only after setup succeeds, because the helper
						// cannot query before then.
						mHelper.queryInventoryAsync(mGotInventoryListener);
					}
					catch (Exception e)
					{
						complain(getResources().getString(R.string.Problem_setting_up_inapp_billing));
					}
				}
			}
		});
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we
	// own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory)
		{
			if (result.isFailure())
			{
				// handle error here
				complain(getResources().getString(R.string.Failed_to_query_inventory) + ": " + result);
			}
			else
			{
				Purchase gasPurchase = inventory.getPurchase(inAppSku);

				// An unlock purchase still owned from an earlier session is consumed here so the
				// product can be bought again.
				if (gasPurchase != null
						&& inventory.hasPurchase(inAppSku))
				{
					mHelper.consumeAsync(inventory.getPurchase(inAppSku),
							mConsumeFinishedListener);
				}
			}
		}
	};
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		int responce;

		public void sendCode(int code)
		{
			responce = code;
		}

		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			if (result.isFailure())
			{
				// The code stored through sendCode chooses between the two failure messages.
				if (responce == 7)
				{
					complain(getResources().getString(R.string.There_is_some_problem_purchasing_this_pack));
				}
				else
				{
					Cancelled(getResources().getString(R.string.ErrorPurchasing) + ": " + result);
				}
				return;
			}
			else if (purchase.getSku().toString().equalsIgnoreCase(inAppSku))
			{
				// report the payment, then consume the purchase
				Success_InApp(purchase.getOrderId(), inAppId, purchase);
				// The loader shown here is dismissed by onConsumeFinished when consumption ends.
				new GlobalLoader(getResources().getString(R.string.Processing), UnlockTournament.this,
						UnlockTournament.this);
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				AlertDialog builder = new AlertDialog.Builder(
						UnlockTournament.this).create();
				builder.setTitle("Purchase Successful");
				builder.setButton("OK",
						new android.content.DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which)
							{

								dialog.dismiss();
							}
						});

				builder.show();
			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			// Runs after both consume paths, including the inventory one that showed no loader.
			GlobalLoader.FinishMe();
			if (!result.isSuccess())
			{
				complain("Error While Consuming" + result);
			}
		}
	};

	void complain(String message)
	{
		alert("Error: " + message);
	}

	void Cancelled(String message)
	{
		// Shows a fixed retry text whatever message is passed.
		alert("Transaction Failed. Please try again.");
	}

	void alert(String message)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK",
				new android.content.DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{

						dialog.dismiss();
					}
				});

		bld.create().show();
	}

	private void getInaap()
	{
		try
		{
			// mHelper is set in onCreate, so this check only guards calls made before initInApp.
			if (mHelper != null)
				mHelper.launchPurchaseFlow(this, inAppSku, RC_REQUEST,
						mPurchaseFinishedListener);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void Success_InApp(String Orderid, String id, Purchase purchase)
	{
		JSONObject jObj = new JSONObject();

		try
		{
			jObj.put("OrderId", Orderid);
			jObj.put("PlanId", id);
			jObj.put("StoreType", StoreType);
			// The raw purchase JSON and its signature go to the server with the order and plan
			// ids.
			jObj.put("PurData", purchase.getOriginalJson());
			jObj.put("Signature", purchase.getSignature());

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The report is sent even if a put failed, carrying whatever keys were added before the
		// exception.
		EmitManager.Process(jObj, Events.InsertPaymentDetails);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The helper takes results carrying its own request code and feeds them to the purchase
		// listener; other results go to the default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	IabHelper mHelper;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	GlobalLoader loader;

	private void CallToUnlockTournament()
	{
		// Kept up until the unlock-plan reply arrives and the handler calls GlobalLoader.FinishMe.
		loader = new GlobalLoader("Loading", this, this);
		JSONObject json = new JSONObject();
		try
		{
			// Sends the user id and the unlock price; the reply comes back with the
			// ResponseCodes.UnlockTournament code.
			json.put(Parameters.User_Id, PreferenceManager.get_id());
			json.put(Parameters.Price1, C.TournamentUnlockPrice);
			EmitManager.Process(json, Events.UnlockTournament);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each return to the front registers the handler again and sets this activity as context
		// and activity on c.conn.
		c.mEventsDataSource.open();
		ConnectionManager.setHandler(handler);
		c.conn.context = UnlockTournament.this;
		c.conn.activity = UnlockTournament.this;
	}

	public void onClick(View view)
	{
		// Views are matched by identity, so only the close and buy buttons react.
		if (view == closeUnlockTournament)
		{
			finish();

		}
		else if (view == btnBuy)
		{
			getInaap();
		}
	}
}
