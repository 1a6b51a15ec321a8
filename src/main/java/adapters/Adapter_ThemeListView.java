/*
 * Lists themes as radio buttons, and after any click exactly one theme is selected. The list
 * passed in is stored by reference, so selection changes are made on the caller's Item_Theme
 * objects. A click clears every item's flag and sets the clicked one. It then tells the owner
 * through the handler, with what 101 and the position in arg1, and redraws the list so each radio
 * button shows its item's flag.
 */
package adapters;

import DataStore.Item_Theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.zalnozo.R;

import java.util.ArrayList;

public class Adapter_ThemeListView extends ArrayAdapter<Item_Theme> {

	int layoutResourceId;
	Context context;
	ArrayList<Item_Theme> data = new ArrayList<Item_Theme>();
	Handler handler;

	public Adapter_ThemeListView(Context context, int layoutResourceId,
			ArrayList<Item_Theme> data, Handler handler) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.handler = handler;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Typeface tyface = Typeface.createFromAsset(context.getAssets(),
				"Font/Gloria.ttf");
		View row = convertView;
		RecordHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.category = (RadioButton) row
					.findViewById(R.id.giftshop_category);

			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		Item_Theme item = data.get(position);
		holder.category.setText(item.getThemeName());
		// Font and checked state are set on every bind, because a recycled radio button may still
		// hold another item's state.
		holder.category.setTypeface(tyface);
		holder.category.setChecked(item.isSelected());
		holder.category.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i=0;i<data.size();i++)
				{
					
					data.get(i).setSelected(false);
				}
				data.get(position).setSelected(true);
				Message msg = new Message();
				msg.what = 101;
				msg.arg1 = position;
				handler.sendMessage(msg);
				// The redraw unchecks the previously selected radio button, since getView sets
				// each checked state from its item.
				notifyDataSetChanged();
			}
		});
		return row;
	}

	static class RecordHolder {
		RadioButton category;
	}
}
