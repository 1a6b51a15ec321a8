/*
 * Binds parallel arrays of chip counts, user names, ids and profile picture paths to leaderboard
 * rows in a list view. The constructor copies the arrays and gets a layout inflater from the
 * passed Activity. getView then fills one row per id: it loads the picture through the universal
 * image loader, shows the name and a shortened chip count, and shows either a cup background or a
 * "# n" rank label. Rows are reused through a Holder stored as the view tag.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnozo.R;

import utils.C;

public class Adapter_leaderboard extends BaseAdapter implements View.OnTouchListener{

	Activity activity;	
	String []Chips;
	String []UserName;
	String []_id;
	String []ProfilePic;
	String []Level;
	String []OnLineFlag;
	boolean[] val ;
	LayoutInflater inflater = null;
	Holder holder;
	boolean isFacebookFriendList;
	boolean opentype;
	C c = C.getInstance();

	/**
	 * The Context must be an Activity because it is cast at the end, or a ClassCastException is
	 * thrown. Each passed array is cloned, so later changes the caller makes to its own arrays do
	 * not reach the rows.
	 */
	public Adapter_leaderboard(final String []Chips,String []UserName,final String []_id,final String[] ProfilePic,boolean isFacebookFriendList,Context c,boolean opentype){
		this.Chips = new String[Chips.length];
		this.UserName = new String[UserName.length];
		this._id = new String[_id.length];
		this.ProfilePic = new String[ProfilePic.length];
		val = new boolean[_id.length];
		this.isFacebookFriendList = isFacebookFriendList;
		this.opentype = opentype;
		this.Chips = Chips.clone();
		this.UserName = UserName.clone();
		this._id = _id.clone();
		this.ProfilePic = ProfilePic.clone();
		for(int i=0;i<val.length;i++){
			val[i] = false;
		}

		activity = (Activity) c;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// The row count comes from _id alone, so every other array must be at least as long or
		// getView fails with an out-of-range index.
		return _id.length;
	}

	@Override
	public Object getItem(int arg0) {
		return _id[arg0];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		Typeface mFace=Typeface.createFromAsset(activity.getAssets(), "Font/Gloria.ttf");

		holder = new Holder();
		View vi = convertView;

			if(convertView == null){
				vi = inflater.inflate(R.layout.adapter_leaderboard,null);

				holder.pic = (ImageView)vi.findViewById(R.id.leaderBo_adp_pic);
				holder.online = (ImageView)vi.findViewById(R.id.leaderBo_adp_online);
				holder.Rank = (TextView)vi.findViewById(R.id.leaderBo_adp_rank);
				holder.rank_image = (ImageView)vi.findViewById(R.id.leaderBo_adp_cup);
				holder.username_txt = (TextView)vi.findViewById(R.id.leaderBo_adp_name);
				holder.chips_txt = (TextView)vi.findViewById(R.id.leaderBo_adp_chips);

				holder.Rank.setTypeface(mFace);
				holder.username_txt.setTypeface(mFace);
				holder.chips_txt.setTypeface(mFace);

				vi.setTag(holder);
			}else
				holder = (Holder)vi.getTag();

			DisplayImageOptions options = new DisplayImageOptions.Builder()
											.showImageOnLoading(R.drawable.photo_profile)
											.showImageForEmptyUri(R.drawable.photo_profile)
											.showImageOnFail(R.drawable.photo_profile)
											.cacheInMemory(true)
											.cacheOnDisc(true)
											.build();
			// Paths containing "uploads" get c.REMOTE_ASSET_BASE_URL put in front. Any other value
			// goes to the loader unchanged.
			if(ProfilePic[position].contains("uploads"))
				ImageLoader.getInstance() .displayImage(c.REMOTE_ASSET_BASE_URL+ProfilePic[position], holder.pic,options);
			else
				ImageLoader.getInstance() .displayImage(ProfilePic[position], holder.pic,options);				
			
			holder.username_txt.setText(UserName[position].toString());
			
			// Keeps only the text before the first dot, so "1500.75" becomes "1500". It writes the
			// result back into the array so that parseLong below gets a whole number. A value that
			// is not numeric still throws NumberFormatException.
			Chips[position] = Chips[position].split("\\.", 2)[0];
			
			holder.chips_txt.setText("" + c.numDifferentiation(Long.parseLong(Chips[position].toString())));

			// A true flag shows the cup image. Otherwise the cup is hidden and the label shows the
			// rank counted from one, so position 0 reads "# 1".
			if(val[position] )
				holder.rank_image.setBackgroundResource(R.drawable.cup3);

			else {
				holder.rank_image.setVisibility(View.GONE);
				holder.Rank.setVisibility(View.VISIBLE);
				holder.Rank.setText("# "+(position+1));
			}

		return vi;
	}

	class Holder{
		ImageView pic,online,rank_image;
		TextView username_txt,Rank,chips_txt,level_txt;
	}

	/**
	 * Returning false leaves every touch event unconsumed, so it passes on to other handlers.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}


}
