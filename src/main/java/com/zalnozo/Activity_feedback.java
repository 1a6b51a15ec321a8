/*
 * Pre-fills name and email from PreferenceManager, and on send builds a FeedBack request from the
 * user id and the edited fields. The handler registered in onResume waits for that request's
 * reply. The loader shown on send is cleared only when that reply arrives.
 */
package com.zalnozo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

/**
 * Feedback form: name, email and the text go to the server as FeedBack, whose reply (1069) is
 * confirmed. An empty text is refused. Opened over the play screen (extra "open"), it hands the
 * connection's messages on to that screen, as Setting does.
 */
public class Activity_feedback extends Activity implements OnClickListener {

	C c = C.getInstance();
	EditText name, email, desc;
	View send, close;
	Handler handler;
	/**
	 * Set from the intent's "open" extra; when true, every message received is also passed to
	 * PlayScreen.
	 */
	boolean open = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		open = getIntent().getBooleanExtra("open", false);
		name = (EditText) findViewById(R.id.feedback_name);
		email = (EditText) findViewById(R.id.feedback_email);
		desc = (EditText) findViewById(R.id.feedback_desc);
		send = findViewById(R.id.feedback_sendbtn);
		close = findViewById(R.id.feedback_close);
		send.setOnClickListener(this);
		close.setOnClickListener(this);
		// These are only starting values; whatever the user edits is what gets sent.
		name.setText(PreferenceManager.getUserName());
		email.setText(PreferenceManager.getUserEmail());
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// The reply closes the screen, but the message is still forwarded below when open
				// is set.
				if (msg.what == ResponseCodes.FeedBackResp) {
					GlobalLoader.FinishMe();
					Toast.makeText(Activity_feedback.this, "Feedback sent Successfully.", Toast.LENGTH_LONG).show();
					finish();
				}
				if (open && PlayScreen.handler != null) {
					// A new Message is used because the one being dispatched cannot be sent again;
					// copyFrom copies its fields.
					Message msg1 = new Message();
					msg1.copyFrom(msg);
					PlayScreen.handler.sendMessage(msg1);
				}
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.conn.context = this;
		c.conn.activity = this;
		// The connection's replies come here only after this runs, so the FeedBack reply reaches
		// this screen while it is in front.
		c.conn.setHandler(handler);
	}

	@Override
	public void onClick(View v) {
		if (v == close) {
			finish();
		}
		if (v == send) {
			// The text is trimmed first, so whitespace alone counts as empty and is refused.
			String text = desc.getText().toString().trim();
			if (text.length() == 0) {
				Toast.makeText(this, "Please enter feedback", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject jobject = new JSONObject();
			try {
				// The user id comes from preferences, while name and email are taken from the
				// fields as edited.
				jobject.put(Parameters.User_Id, PreferenceManager.get_id());
				jobject.put(Parameters.User_Name, name.getText().toString());
				jobject.put(Parameters.User_Email, email.getText().toString());
				jobject.put("FeedBackText", text);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The loader stays up until the FeedBack reply reaches the handler.
			new GlobalLoader("Sending", this, this);
			EmitManager.Process(jobject, Events.FeedBack);
		}
	}
}
