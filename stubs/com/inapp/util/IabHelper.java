// Stand-in for the Play billing helper (IabHelper): setup succeeds and nothing is owned, and a
// purchase is cancelled (not paid) unless a test's own call to setTestPurchaseApproved(true)
// lets it go through. An approved purchase is owned, and listed by inventory queries, until it
// is consumed; buying an owned item again fails with response 7 (item already owned). Results
// arrive later on the main thread, and not at all once the helper is disposed.
package com.inapp.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/** sendCode gets the billing response code of a failed purchase before onIabPurchaseFinished. */
	public interface OnIabPurchaseFinishedListener {
		void sendCode(int code);

		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	private static boolean testPurchaseApproved;
	// Owned items by SKU. Play keeps them for the account, so they outlive any one helper.
	private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();
	private static int purchaseCount;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean disposed;

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	/** Test hook: true lets later purchases go through, false makes them cancelled again. */
	public static void setTestPurchaseApproved(boolean approved) {
		testPurchaseApproved = approved;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory(owned);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
			}
		});
	}

	/**
	 * A second flow may start while another is still pending; the library's helper throws
	 * IllegalStateException on overlapping async operations.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener) {
		final int response;
		final String message;
		Purchase purchase = null;
		if (!testPurchaseApproved) {
			response = BILLING_RESPONSE_RESULT_USER_CANCELED;
			message = "User canceled.";
		} else if (owned.containsKey(sku)) {
			response = BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED;
			message = "Unable to buy item";
		} else {
			purchaseCount++;
			JSONObject json = new JSONObject();
			try {
				json.put("orderId", "test.order." + purchaseCount);
				json.put("packageName", act.getPackageName());
				json.put("productId", sku);
				json.put("purchaseTime", System.currentTimeMillis());
				json.put("purchaseState", 0);
				json.put("developerPayload", "");
				json.put("purchaseToken", "test.token." + purchaseCount);
				purchase = new Purchase(json.toString(), "");
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			owned.put(sku, purchase);
			response = BILLING_RESPONSE_RESULT_OK;
			message = "Success";
		}
		final Purchase bought = purchase;
		post(new Runnable() {
			@Override
			public void run() {
				if (response != BILLING_RESPONSE_RESULT_OK) {
					listener.sendCode(response);
				}
				listener.onIabPurchaseFinished(new IabResult(response, message), bought);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		Purchase held = owned.get(purchase.getSku());
		final IabResult result;
		if (held != null && held.token.equals(purchase.token)) {
			owned.remove(purchase.getSku());
			result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
		} else {
			result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku());
		}
		post(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	/** The stand-in opens no purchase screen, so no activity result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
	}

	/**
	 * Calls after dispose() are still accepted and only their results are dropped; the library's
	 * helper throws IllegalStateException once disposed or before setup has finished.
	 */
	private void post(final Runnable delivery) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!disposed) {
					delivery.run();
				}
			}
		});
	}
}
