/*
 * Collects an email and a note, named as the user's name in its error text, to claim a prize, then
 * emits them under Events.UserClaim with the player's id and closes. The email is prefilled from
 * preferences. onCreate measures the screen first, and DrawScreen then scales view sizes and text
 * sizes from a 1280×720 design to those pixel dimensions.
 */
package com.zalnozo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import utils.EmitManager;
import utils.Events;
import utils.Parameters;
import utils.PreferenceManager;

public class Claim_To_Get_Prize extends Activity implements View.OnClickListener{

	EditText email,note;
	Button Submit;
	ImageButton Cancel;
	TextView titleClaim;
	FrameLayout ParentLayout;
	int Height,Width;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.claim_to_get_prize);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Must be measured before DrawScreen, which sizes every view from Height and Width;
		// DefineIds must run first so the views exist.
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;
		DefineIds();
		DrawScreen();
	}
	
	private void DefineIds(){
		Typeface typeface = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");
		
		ParentLayout = (FrameLayout) findViewById(R.id.ParentLayout);
		
		Submit = (Button) findViewById(R.id.btnSubmit);
		Cancel = (ImageButton) findViewById(R.id.closeClaim);
		titleClaim = (TextView) findViewById(R.id.titleClaim);
		
		email = (EditText) findViewById(R.id.tfEmail);
		note = (EditText) findViewById(R.id.tfNote);
		
		Submit.setOnClickListener(this);
		Cancel.setOnClickListener(this);
		
		Submit.setTypeface(typeface);
		titleClaim.setTypeface(typeface);
		
		if(PreferenceManager.getUserEmail() != null){
			email.setText(PreferenceManager.getUserEmail());
		}
	}

	@Override
	public void onClick(View v) {
		if(v == Submit){
			String fEmail = email.getText().toString();
			String fNote = note.getText().toString();
			// Checks run in order and stop at the first failure: empty email, bad email pattern,
			// then empty note. Only one error shows at a time.
			if(email.getText().toString().trim().length() == 0){
				email.setError("Please enter your email.");
			}else if(!isValidEmail(email.getText().toString())){
				email.setError("Please enter valid email.");
			}else if(note.getText().toString().trim().length() == 0){
				note.setError("Please enter your name");
			}else{
				JSONObject json = new JSONObject();
				try{
					json.put(Parameters.User_Id, PreferenceManager.get_id());
					json.put(Parameters.User_Email, fEmail);
					json.put("note", fNote);
					// The success toast and finish follow the emit immediately; no server reply is
					// awaited.
					EmitManager.Process(json,Events.UserClaim);
					Toast.makeText(getApplicationContext(), "Claimed Successful.", Toast.LENGTH_SHORT).show();
					finish();
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		}
		if(v == Cancel){
			finish();
		}
		
	}
	
	// Scales a size given for a 1280 px wide screen to the current width
	public float getSize(float value){
		// A zero width falls back to 1280, making the scale factor 1.
		if (Width == 0)
			Width = 1280;

		// For a 720 px wide screen, getSize(30) gives 720×30/1280 = 16.875 px.
		float size = ((Width * value) / 1280);
		return size;
	}
	
	private void DrawScreen() {
		FrameLayout.LayoutParams Params;
		int h = 0, w = 0;

		// Integer arithmetic truncates: on a 1920×1080 screen the close button is 1920×85/1280 =
		// 127 px square, the panel 1233×975 and the note 375 px tall.
		w = (Width * 85) / 1280;
		h = w;
		Params = (FrameLayout.LayoutParams) Cancel.getLayoutParams();
		Params.width = w;
		Params.height = h;
		Params.topMargin = (Height * 20) / 720;
		Cancel.setLayoutParams(Params);

		w = (Width * 822) / 1280;
		h = (Height * 650) / 720;
		Params = (FrameLayout.LayoutParams) ParentLayout.getLayoutParams();
		Params.width = w;
		Params.height = h;
		ParentLayout.setLayoutParams(Params);
		
		h = (Height * 250) / 720;
		LinearLayout.LayoutParams LParam ;
		LParam = (LinearLayout.LayoutParams) note.getLayoutParams();
		LParam.height = h;
		note.setLayoutParams(LParam);

		email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		note.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		Submit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(30));
		titleClaim.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(40));

	}
	
	/**
	 * Null is rejected; otherwise the whole string must match the platform email pattern.
	 */
	public final static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
