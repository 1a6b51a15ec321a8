/*
 * Grid adapter that shows avatar items, each as an image with a price label, and reuses row views
 * through a tag holder. With isFree set, every cell loads its image from the item link. Without
 * it, the first cell becomes a fixed gallery button and the other cells load their images from the
 * remote asset base.
 */
package adapters;

import DataStore.Item_Avtar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnozo.R;

import java.util.ArrayList;

import utils.C;

public class Adapter_AvtarGridView extends ArrayAdapter<Item_Avtar> {

	Activity context;
	int layoutResourceId;
	ArrayList<Item_Avtar> data = new ArrayList<Item_Avtar>();
	boolean isFree = true;

	public Adapter_AvtarGridView(Context context, int layoutResourceId,
			ArrayList<Item_Avtar> data, boolean isFree) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = (Activity) context;
		this.data = data;
		this.isFree = isFree;
	}
	C c = C.getInstance();
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.price = (TextView) row.findViewById(R.id.avtar_price);			
			holder.image = (ImageView) row.findViewById(R.id.avtar_image);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		Item_Avtar item = data.get(position);
		// The price is a string. Exactly "0" shows "Free" and clears the label's compound
		// drawables. Any other value must parse as an int, because it goes through
		// Integer.parseInt before c.formatter formats it.
		if(item.getPrice().equals("0")){
			holder.price.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			holder.price.setText("Free");
		}else holder.price.setText(c.formatter.format(Integer.parseInt(item.getPrice())));
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.showImageOnLoading(R.drawable.photo_profile)
		.showImageForEmptyUri(R.drawable.photo_profile)
		.showImageOnFail(R.drawable.photo_profile).build();
		if(isFree){			
			// Links containing "http" are used as they are; other links are treated as relative
			// and prefixed with REMOTE_ASSET_BASE_URL.
			if(item.getLink().contains("http"))ImageLoader.getInstance().displayImage(item.getLink(), holder.image, options);
			else ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+item.getLink(), holder.image, options);
			holder.price.setVisibility(View.VISIBLE);
			holder.image.setBackgroundResource(R.drawable.photo);
		}
		else {
			// When isFree is false, position 0 is reserved for the gallery button. The item stored
			// at index 0 only supplies price text, which is then hidden, and its background is
			// cleared.
			if(position == 0) {
				holder.image.setImageResource(R.drawable.btn_gallery);
				holder.image.setBackgroundResource(0);
				holder.price.setVisibility(View.INVISIBLE);
			}else {ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+item.getLink(), holder.image, options);
			holder.price.setVisibility(View.VISIBLE);
			holder.image.setBackgroundResource(R.drawable.photo);
			}
		}
		return row;
	}

	static class RecordHolder {
		ImageView image;
		TextView price;
	}
}
