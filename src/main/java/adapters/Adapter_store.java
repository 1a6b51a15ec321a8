/*
 * Shows store packages as list rows, each with a chip image chosen by position, the chip amount
 * grouped with commas and a dollar price. The constructor clones the chip and price arrays and
 * prepares one DecimalFormat that all rows share. getView reuses rows through a RecordHolder tag.
 * Tapping a row's buy button sends a message with what 147 and that row's position.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnozo.R;
import com.zalnozo.Store;

import java.text.DecimalFormat;

public class Adapter_store extends BaseAdapter{
	Activity context;
	int chips1[];
	String []price1;
	LayoutInflater inflater=null;
	String formattedString;
	DecimalFormat formatter;
	Store activity;
	Handler hand;

	public Adapter_store(Activity c,int[] chips,String[] price,Handler hand) {
		context = c;
		chips1 = new int[chips.length];
		price1 = new String[price.length];

		chips1 = chips.clone();
		price1 = price.clone();
		this.hand = hand;

		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The pattern groups digits in threes, so 1500000 formats as "1,500,000".
		formatter = new DecimalFormat("#,###,###");
	}

	public int getCount() {
		return chips1.length;
	}

	public Object getItem(int position) {
		return chips1[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder;
		
		Typeface mType=Typeface.createFromAsset(context.getAssets(), "Font/Gloria.ttf");

		if(row == null){
			row = inflater.inflate(R.layout.store_view, parent, false);

			holder = new RecordHolder();
			holder.buyNow = (ImageView)row.findViewById(R.id.store_ad_buy);
			holder.chipImage = (ImageView)row.findViewById(R.id.store_ad_image);
			holder.chips = (TextView)row.findViewById(R.id.store_ad_chips);
			holder.price = (TextView)row.findViewById(R.id.store_ad_price);
			holder.chips.setTypeface(mType);
			holder.price.setTypeface(mType);
			row.setTag(holder);
		}
		else
			holder = (RecordHolder)row.getTag();
		
			// Positions 0 to 4 get money1 to money5, and every later position shares money6.
			if(position==0)
				holder.chipImage.setBackgroundResource(R.drawable.money1);
			else if(position==1)
				holder.chipImage.setBackgroundResource(R.drawable.money2);
			else if(position==2)
				holder.chipImage.setBackgroundResource(R.drawable.money3);
			else if(position==3)
				holder.chipImage.setBackgroundResource(R.drawable.money4);
			else if(position==4)
				holder.chipImage.setBackgroundResource(R.drawable.money5);
			else
				holder.chipImage.setBackgroundResource(R.drawable.money6);

		formattedString = formatter.format(chips1[position]);

		holder.chips.setText("" + formattedString);
		holder.price.setText("$ " + price1[position]);
		// A new listener is attached on each bind, so a recycled row reports the position it now
		// shows, not the one it was first built for.
		holder.buyNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message msg = new Message();
				msg.what = 147;
				msg.arg1 = position;
				// The message goes to the static Store.handler. Its arg1 is the row index, the
				// same index used for chips1 and price1.
				Store.handler.sendMessage(msg);
			}
		});


		return row;
	}

	public class RecordHolder
	{
		ImageView chipImage,buyNow;
		TextView chips,price;
	}

}
