/*
 * Shows invitable players as rows with a rounded picture, a short name and a checkbox. The
 * constructor clones the name, id, picture and checked arrays, so checkbox changes update only
 * this adapter's copy of the flags. Each checkbox change posts a message to the invite screen's
 * static handler, carrying the row, whether every row is now checked and the new state. The row
 * count comes from the name array, and the other arrays are indexed by the same position.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zalnozo.Invite_playscreen;
import com.zalnozo.R;

import utils.C;

public class Adapter_invite_playscreen extends BaseAdapter {

	Activity context;
	LayoutInflater inflater = null;
	C c = C.getInstance();
	String[] UserName;
	String[] _id;
	String[] Profile_Pic;
	boolean[] click;

	public Adapter_invite_playscreen(Context c, String[] UserName, String[] _id, boolean[] click, String[] pp)
	{
		context = (Activity) c;
		this.UserName = new String[UserName.length];
		this._id = new String[_id.length];
		this.Profile_Pic = new String[pp.length];
		this.click = new boolean [click.length];

		this.UserName = UserName.clone();
		this._id = _id.clone();
		this.Profile_Pic = pp.clone();
		this.click = click.clone();

		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.UserName.length;
	}

	@Override
	public Object getItem(int arg0) {
		return UserName[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Shared by all rows, and recomputed by scanning every flag after each checkbox change.
	 */
	boolean isAllChecked = false;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Typeface font = Typeface.createFromAsset(context.getAssets(), "Font/Gloria.ttf");

		View row = convertView;
		RecordHolder holder = null;
		if (row == null) 
		{
			row = inflater.inflate(R.layout.adapter_invite_playscreen, parent, false);

			holder = new RecordHolder();
			holder.Profile_pic_img = (ImageView) row.findViewById(R.id.photo);
			holder.UserName_tv = (TextView) row.findViewById(R.id.user_name_text);
			holder.check = (CheckBox) row.findViewById(R.id.select_check);

			row.setTag(holder);
		} 
		else 
		{
			holder = (RecordHolder) row.getTag();
		}

		// set Image

				DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo_profile)
				.showImageForEmptyUri(R.drawable.photo_profile)
				.showImageOnFail(R.drawable.photo_profile)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY) 
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(40))
				.build();
		// Paths containing "uploads" are prefixed with the remote asset base URL, and others are
		// used as given. Images are scaled exactly and drawn with rounded corners of radius 40.
		if(Profile_Pic[position].contains("uploads"))
		{
			ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+Profile_Pic[position], holder.Profile_pic_img, defaultOptions);
		}
		else
		{
			ImageLoader.getInstance().displayImage(Profile_Pic[position], holder.Profile_pic_img, defaultOptions);
		}

		// set Name

		holder.UserName_tv.setText(GetShortName(UserName[position].toString()));
		// The font is set on every bind, not only when the row is inflated.
		holder.UserName_tv.setTypeface(font);
		// The old listener is cleared first, or the listener from a recycled row would
		// fire for the previous position.
		holder.check.setOnCheckedChangeListener(null);
		// The box is set from the stored flag while no listener is attached, so binding a row does
		// not post a message.
		if(click[position]){

			holder.check.setChecked(true);
		}
		else{
			holder.check.setChecked(false);
		}

		holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				click[position] = isChecked;
				// The scan stops at the first unchecked row: flags true, false, true give false at
				// index 1. The result is true only when every flag is set.
				for (int i = 0; i < getCount(); i++) {

					if (click[i] == false) {
						isAllChecked = false;
						break;
					}
					else{
						isAllChecked = true;
					}

				}
				// what is 1, arg1 is the row, arg2 is 1 when all rows are checked and 0 otherwise,
				// and obj is the new checked state as a Boolean.
				Message msg=new Message();
				msg.what=1;
				msg.arg1=position;
				msg.arg2=isAllChecked?1:0;
				msg.obj=isChecked;
				Invite_playscreen.handler.sendMessage(msg);				
			}
		});

		return row;
	}

	/**
	 * Keeps the first word and adds the initial of the second, so "a bb ccc" becomes "a b.", and a
	 * single word is returned as is. Leading whitespace makes the first token empty, so " aa bb"
	 * becomes " a.".
	 */
	public static String GetShortName(String Name) {
		String rr[] = Name.split("\\s+");
		String r = rr[0];
		if (rr.length >= 2) {
			r = rr[0] + " " + rr[1].charAt(0) + ".";
		}
		return r;
	}

	public class RecordHolder {
		ImageView Profile_pic_img;
		TextView UserName_tv;
		CheckBox check;
	}
}
