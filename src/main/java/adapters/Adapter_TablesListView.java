/*
 * Binds each Item_Table in the list to a row showing the category's name, boot value, max boot
 * value and active player count. The first two numbers go through the shared formatter held by C.
 * The font load and view lookups run only when a row is inflated. The resulting holder travels in
 * the row's tag, so recycled rows reuse it.
 */
package adapters;

import DataStore.Item_Table;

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

import utils.C;

/**
 * Table-category list: one row per category with its name, boot value, max bet and players.
 * Taps are handled by the owning screen.
 */
public class Adapter_TablesListView extends ArrayAdapter<Item_Table> {

	Context context;
	int layoutResourceId;
	ArrayList<Item_Table> data = new ArrayList<Item_Table>();
	/**
	 * Singleton shared across the app; only its formatter is used here.
	 */
	C c = C.getInstance();

	public Adapter_TablesListView(Context context, int layoutResourceId,
			ArrayList<Item_Table> data) {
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
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "Font/Gloria.ttf");
			// The context passed in must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.name = (TextView) row.findViewById(R.id.adapter_table_name);
			holder.bootvalue = (TextView) row.findViewById(R.id.adapter_table_bootvalue);
			holder.betvalue = (TextView) row.findViewById(R.id.adapter_table_betvalue);
			holder.players = (TextView) row.findViewById(R.id.adapter_table_players);
			holder.name.setTypeface(tf);
			holder.bootvalue.setTypeface(tf);
			holder.betvalue.setTypeface(tf);
			holder.players.setTypeface(tf);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		// data is the list given to super, so positions from the list view index it directly.
		Item_Table item = data.get(position);
		holder.name.setText(item.getTableName());
		// The int boot value and the long max boot value are formatted by the same shared
		// formatter.
		holder.bootvalue.setText(c.formatter.format(item.getBootValue()));
		holder.betvalue.setText(c.formatter.format(item.getMaxBootValue()));
		// Concatenating with "" turns the count into text; passing the int alone would pick the
		// setText overload that treats it as a string resource id.
		holder.players.setText("" + item.getActivePlayers());
		return row;
	}

	static class RecordHolder {
		TextView name;
		TextView bootvalue;
		TextView betvalue;
		TextView players;
	}
}
