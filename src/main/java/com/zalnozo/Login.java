/*
 * Starts the app. On the first launch in a process it loads the settings and builds the shared
 * event cache and connection. It then wires the guest and Facebook buttons, and signs a returning
 * user in at once. Every sign-in goes through SignIn, which parks the request in pendingSignUp and
 * then either sends it over a live connection or asks for a reconnect; in the second case the
 * handler sends it when the CreateQueue reply arrives. The sign-up reply is saved to preferences
 * and shared state, then the Dashboard opens and this screen finishes.
 */
package com.zalnozo;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ConnectionManager;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.JSONCreator;
import utils.MessageConsumer;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;
import DataStore.EventsDataSource;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The launcher. Sets up once what every screen needs (preferences, image loader, settings, the
 * event cache and the connection), then signs the user in as a guest or through Facebook and opens
 * the Dashboard with the sign-up reply.
 */
public class Login extends Activity {

	/**
	 * Shared instance; this screen writes the connection, settings, screen size and chip count
	 * into it.
	 */
	C c;
	Handler handler;
	/**
	 * Created on each Facebook button press and null until then, which is how onActivityResult
	 * knows whether to forward a result.
	 */
	CallbackManager callbackManager;
	// The sign-up to send once the connection is up (1080).
	JSONObject pendingSignUp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An intent with Exit set closes the launcher before any setup runs, so nothing below is
		// touched.
		if (getIntent().getBooleanExtra("Exit", false)) {
			finish();
			return;
		}
		setContentView(R.layout.login);
		// The Facebook SDK is initialized here, before LoginManager is used in loginToFacebook.
		FacebookSdk.sdkInitialize(getApplicationContext());
		c = C.getInstance();
		PreferenceManager.init(getApplicationContext());
		// The image loader is set up at most once per process; later launches reuse it.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		// A null connection means this process has not been set up yet; on later launches, such as
		// after a logout, the settings, cache and connection already built are kept.
		if (c.conn == null) {
			try {
				c.loadSettings(getAssets().open("settings.properties"));
			} catch (IOException e) {
				// An unreadable settings asset is only printed; setup carries on with the settings
				// fields as they were.
				e.printStackTrace();
			}
			c.mEventsDataSource = new EventsDataSource(this);
			c.conn = new ConnectionManager(c);
			c.conn.mConsumer = new MessageConsumer(c.RMQHost, c.RMQPlayEx, c.RMQUserEx, c.RMQExchangeType);
		}
		// Screen size in pixels is refreshed on every start.
		c.Width = getResources().getDisplayMetrics().widthPixels;
		c.Height = getResources().getDisplayMetrics().heightPixels;
		// The handler exists and is registered before the automatic sign-in below, so that
		// sign-in's reply has somewhere to go.
		initHandler();

		((Button) findViewById(R.id.login_guest_btn)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SignIn(Parameters.Guest, null, null);
			}
		});
		((Button) findViewById(R.id.login_fb_btn)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loginToFacebook();
			}
		});

		if (getIntent().hasExtra("msg")) {
			Toast.makeText(this, getIntent().getStringExtra("msg"), Toast.LENGTH_LONG).show();
		}
		// A user who signed in before is signed in again, unless they just logged out.
		if (!getIntent().getBooleanExtra("Logout", false) && PreferenceManager.get_id().length() > 0) {
			// Signs in with the stored login type and Facebook id but no token.
			SignIn(PreferenceManager.get_UserLoginType(), PreferenceManager.get_FbId(), null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another screen may have taken over the connection, so on each return it is pointed back
		// at this activity and its handler.
		c.conn.activity = this;
		c.conn.context = this;
		ConnectionManager.setHandler(handler);
	}

	private void SignIn(String loginType, String fbId, String fbToken) {
		// Kept in a field rather than sent at once, because when the connection is down it can
		// only go out after the reconnect finishes.
		pendingSignUp = JSONCreator.SignUp(loginType, fbId, fbToken);
		// No network: the maintenance screen's "no internet" notice, whose retry comes back here.
		if (!PreferenceManager.isInternetConnected()) {
			Maintenance(1);
			return;
		}
		// The loader stays up until SignedUp or Maintenance closes it.
		new GlobalLoader("Connecting", this, Login.this);
		if (c.conn.isConnected()) {
			SendSignUp();
		} else {
			// The handler sends the parked request when the CreateQueue reply arrives.
			c.conn.reconnect("Login");
		}
	}

	private void SendSignUp() {
		// Clearing the field after sending makes the request go out at most once, even if a later
		// CreateQueue reply comes in.
		if (pendingSignUp != null) {
			EmitManager.Process(pendingSignUp, Events.Signup_Process);
			pendingSignUp = null;
		}
	}

	private void Maintenance(int value) {
		GlobalLoader.FinishMe();
		Intent i = new Intent(Login.this, Maintenance.class);
		i.putExtra("value", value);
		startActivity(i);
	}

	private void initHandler() {
		// Created in onCreate on the main thread, so each reply is handled on the UI thread, where
		// the loader and the next screens are started.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only this start's own connection, once up, takes the sign-up.
				if (msg.what == ResponseCodes.CreateQueueResp && c.conn.isConnected()) {
					SendSignUp();
				}
				if (msg.what == ResponseCodes.SignupResp) {
					SignedUp(msg.obj.toString());
				}
				if (msg.what == ResponseCodes.ExiststanceInPrevTableResp) {
					// Keeps the reply text and raises a flag in static fields of C for a later
					// screen to read.
					C.PrvJoin = msg.obj.toString();
					C.PrvJoinvalue = true;
				}
				// The prize of the day can come with the sign-in, before the Dashboard that shows it exists.
				if (msg.what == ResponseCodes.RewardsImageAndSponsor) {
					try {
						// Keys are read in order, so a reply without re_sponsor still updates
						// rewardImage before the exception is printed.
						JSONObject reward = new JSONObject(msg.obj.toString()).getJSONObject(Parameters.data);
						C.rewardImage = reward.getString("re_image");
						C.rewardSponsor = reward.getString("re_sponsor");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (msg.what == ResponseCodes.InternetError) {
					Maintenance(1);
				}
			}
		};
		// Registering here as well as in onResume lets replies that arrive before the first
		// onResume reach this handler.
		ConnectionManager.setHandler(handler);
	}

	/* Keeps the user of the sign-up reply and opens the Dashboard with it. */
	private void SignedUp(String reply) {
		// The loader is closed before parsing, so it does not stay up when the reply cannot be
		// read.
		GlobalLoader.FinishMe();
		try {
			JSONObject data = new JSONObject(reply).getJSONObject(Parameters.data);
			PreferenceManager.set_id(data.getString(Parameters._id));
			PreferenceManager.setUserName(data.getString(Parameters.User_Name));
			c.Chips = data.getJSONObject(Parameters.counters).getLong(Parameters.Chips);
		} catch (JSONException e) {
			// A reply missing a key leaves the user on this screen, and any value stored before
			// the missing key stays stored.
			e.printStackTrace();
			return;
		}
		Intent i = new Intent(Login.this, Dashboard.class);
		i.putExtra("hasData", true);
		// The Dashboard gets the whole reply text, flagged by hasData, and this screen finishes so
		// Back does not return to it.
		i.putExtra(Parameters.data, reply);
		startActivity(i);
		finish();
	}

	private void loginToFacebook() {
		// A fresh callback manager per press is registered with the shared LoginManager;
		// onActivityResult feeds it the login result.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				// After login, the profile is fetched with a Graph me request asking for id, name
				// and email.
				GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
						new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						try {
							PreferenceManager.set_FbId(object.getString("id"));
							PreferenceManager.setUserName(object.getString("name"));
							// Email uses optString, so a profile without one stores an empty
							// string instead of failing.
							PreferenceManager.setUserEmail(object.optString("email"));
							SignIn("FB", object.getString("id"), AccessToken.getCurrentAccessToken().getToken());
						} catch (Exception e) {
							// A missing id or name, or any other exception while handling the
							// profile, ends in the same failure toast.
							FacebookFailed();
						}
					}
				});
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id,name,email");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onCancel() {
				FacebookFailed();
			}

			@Override
			public void onError(FacebookException error) {
				FacebookFailed();
			}
		});
		// Starts the Facebook login flow with these read permissions; its result comes back
		// through onActivityResult.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
	}

	private void FacebookFailed() {
		Toast.makeText(this, "Facebook login failed: no account is signed in", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only once a Facebook login has created the callback manager.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
}
