/*
 * Binds each Chat_Data in the list to a row of the given layout, showing the sender followed by ":
 * " in one view and the message in another, both in the Gloria font. Views are looked up once per
 * inflated row and kept in a RecordHolder stored as the row's tag. A recycled row reuses that
 * holder, so it skips the font load and the lookups.
 */
package adapters;

import DataStore.Chat_Data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnozo.R;

import java.util.ArrayList;

/**
 * Table chat history: each row shows "name: " and the message, on the same row layout as
 * Adapter_PrivateChat_History.
 */
public class Adapter_Chat_History extends ArrayAdapter<Chat_Data> {

	Context context;
	int layoutResourceId;
	ArrayList<Chat_Data> data = new ArrayList<Chat_Data>();

	public Adapter_Chat_History(Context context, int layoutResourceId,
			ArrayList<Chat_Data> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		if (row == null) {
			Typeface tyface = Typeface.createFromAsset(context.getAssets(),
					"Font/Gloria.ttf");
			// The cast requires the adapter to be built with an Activity as its context; any other
			// Context throws ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.Username = (TextView) row.findViewById(R.id.username);
			holder.Text = (TextView) row.findViewById(R.id.text);
			holder.Username.setTypeface(tyface);
			holder.Text.setTypeface(tyface);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		// data is the same list handed to super, so a position from the adapter indexes it
		// directly.
		Chat_Data chat = data.get(position);
		holder.Username.setText(chat.getUserName() + ": ");
		holder.Text.setText(chat.getText());
		return row;
	}

	static class RecordHolder {
		TextView Username;
		TextView Text;
	}
}
