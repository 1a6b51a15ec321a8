// Stand-in for the Play billing helper's Purchase: an owned item, read from its purchase JSON.
// Stand-in purchases carry an empty signature, as Play's test purchases do.
package com.inapp.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

	private final String originalJson;
	private final String signature;
	private final String orderId;
	private final String sku;
	/**
	 * Package-private here; the library's Purchase exposes the token through getToken().
	 */
	final String token;

	Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		orderId = o.optString("orderId");
		sku = o.optString("productId");
		token = o.optString("token", o.optString("purchaseToken"));
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}
}
