package adapters;

import DataStore.Item_Gift;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnozo.R;

import java.util.ArrayList;

import utils.C;

/**
 * Gift grid of one category; the selected gift gets the highlighted background. Selection is
 * kept on the items by the owning screen, which calls notifyDataSetChanged after a change.
 */
public class Adapter_GiftGridView extends ArrayAdapter<Item_Gift> {

	Context context;
	int layoutResourceId;
	/**
	 * This is replaced by the owner's list, the same one ArrayAdapter holds. Selection flags
	 * changed on its items show on the next bind.
	 */
	ArrayList<Item_Gift> data = new ArrayList<Item_Gift>();
	C c = C.getInstance();

	public Adapter_GiftGridView(Context context, int layoutResourceId,
			ArrayList<Item_Gift> data) {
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
			// context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.image = (ImageView) row.findViewById(R.id.gift_image);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		Item_Gift item = data.get(position);
		// The options are rebuilt on every bind. The memory and disc caches keep a rebound cell
		// from downloading its image again.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true).build();
		// Gift images are always relative to the remote asset base.
		ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+item.getGiftImage(), holder.image, options);
		// Set on every bind, so a recycled cell does not keep another gift's highlight.
		if (item.isSelected())
			holder.image.setBackgroundResource(R.drawable.gift_space_select);
		else
			holder.image.setBackgroundResource(R.drawable.gift_selecter);
		return row;
	}

	static class RecordHolder {
		ImageView image;
	}
}
