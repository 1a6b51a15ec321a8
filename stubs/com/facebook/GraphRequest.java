// Stand-in for the Facebook SDK's GraphRequest: a "me" request answers with the token's own
// account fields (those asked for in "fields"); with no token, with no object. The
// callback runs on the main thread, as in the real SDK.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/**
	 * The SDK sends this request over the network; here the answer is built from the token alone.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject object = null;
				// With no signed-in account there is no user to answer with: the object stays null.
				if (accessToken != null) {
					// Without "fields" the Graph API gives id and name.
					String fields = parameters.getString("fields");
					if (fields == null) {
						fields = "id,name";
					}
					object = new JSONObject();
					try {
						for (String field : fields.split(",")) {
							field = field.trim();
							if (field.equals("id")) {
								object.put("id", accessToken.userId);
							} else if (field.equals("name")) {
								object.put("name", accessToken.name);
							} else if (field.equals("email")) {
								// put leaves the key out when the account has no email.
								object.put("email", accessToken.email);
							}
						}
					} catch (JSONException e) {
						object = null;
					}
				}
				if (callback != null) {
					callback.onCompleted(object, new GraphResponse());
				}
			}
		});
	}
}
