/*
 * Adapter for a single-choice list of gift categories, each drawn as a radio button whose checked
 * state comes from the item's selected flag. A click clears every flag, selects the clicked item,
 * sends message 100 with the position in arg1 to the supplied handler, and redraws the list.
 */
package adapters;

import DataStore.Item_GiftCategories;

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

public class Adapter_GiftCategory extends ArrayAdapter<Item_GiftCategories>{
	Context context;
	int layoutResourceId;
	ArrayList<Item_GiftCategories> data = new ArrayList<Item_GiftCategories>();
	Handler handler;
	public Adapter_GiftCategory(Context context, int layoutResourceId,ArrayList<Item_GiftCategories> data,Handler handler) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.handler = handler;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		// The typeface is applied only when a new row is inflated; recycled rows keep the typeface
		// set when they were created.
		Typeface tf =  Typeface.createFromAsset(context.getAssets(),"Font/Gloria.ttf");
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new RecordHolder();			
			holder.category = (RadioButton) row.findViewById(R.id.giftshop_category);
			holder.category.setTypeface(tf);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
				
		Item_GiftCategories category = data.get(position);
		holder.category.setText(category.getCategoryName());
		// The checked state always comes from the data, not the view, so recycled radio buttons
		// show the right selection.
		holder.category.setChecked(category.isSelected());
		
		holder.category.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing all flags before setting one keeps exactly one category selected, which
				// the checked state in getView depends on.
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setSelected(false);
				}
				data.get(position).setSelected(true);
				Message msg = new Message();
				msg.what = 100;
				msg.arg1 = position;
				handler.sendMessage(msg);
				notifyDataSetChanged();
			}
		});
		return row;
	}
	
	static class RecordHolder {
		RadioButton category;
	}
}
