package utils;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * HTTP client for the Auth and CreateQueue requests (plain HTTP).
 */
public class MyHttpClient extends DefaultHttpClient {

	/**
	 * Only the params are used; the client behaves as DefaultHttpClient.
	 */
	public MyHttpClient(HttpParams params, Context context) {
		super(params);
	}
}
