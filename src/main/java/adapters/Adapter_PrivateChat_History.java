/*
 * Shows a private chat history, held as a JSON array, with one row per message: a sender label and
 * the message text. A message whose sender id matches the signed-in user's stored id is labelled
 * "You: ". Other messages use the value under the Fun key. The array is used as given, so the row
 * count follows its current length.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnozo.R;

import org.json.JSONArray;
import org.json.JSONException;

import utils.Parameters;
import utils.PreferenceManager;

public class Adapter_PrivateChat_History extends BaseAdapter{
	int layoutResourceId;
	Activity context;	
	String UserID;
	JSONArray chatHistory;
	/**
	 * The context must be an Activity. It is cast here and later used for its layout inflater and
	 * assets.
	 */
	public Adapter_PrivateChat_History(Context context, int layoutResourceId, String UserId, JSONArray chatHistory) {
		this.layoutResourceId = layoutResourceId;
		this.context = (Activity) context;	
		UserID = UserId;
		this.chatHistory = chatHistory;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Typeface tyface = Typeface.createFromAsset(context.getAssets(),
				"Font/Gloria.ttf");
		View row = convertView;
		RecordHolder holder = null;
		
		if (row == null) 
		{
			// Inflating with the parent but without attaching lets the row layout's own size
			// settings take effect inside the list.
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new RecordHolder();
			holder.Username = (TextView) row.findViewById(R.id.username);
			holder.Text = (TextView) row.findViewById(R.id.text);

			holder.Username.setTypeface(tyface);
			holder.Text.setTypeface(tyface);

			row.setTag(holder);
		} 
		else 
		{
			holder = (RecordHolder) row.getTag();
		}

		try {
			// Each message object must hold the FromUser and Message keys, plus Fun for other
			// senders. A missing key throws JSONException, which is caught and ignored here.
			if(chatHistory.getJSONObject(position).getString(Parameters.FromUser).equals(PreferenceManager.get_id()))
			{
				holder.Username.setText("You: ");
			}
			else
			{
				holder.Username.setText(chatHistory.getJSONObject(position).getString(Parameters.Fun)+": ");				
			}
			holder.Text.setText(chatHistory.getJSONObject(position).getString(Parameters.Message));
		} catch (JSONException e) {}
		
		return row;
	}

	@Override
	public int getCount() {
		return chatHistory.length();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;

	}

	static class RecordHolder {
		TextView Username;
		TextView Text;
	}
}
