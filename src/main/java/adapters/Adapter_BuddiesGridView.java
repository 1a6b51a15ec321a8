/*
 * Grid adapter for a buddies list with name filtering. data holds the full list and searchdata the
 * visible subset. getCount, getItem and getView all read searchdata, while filter rebuilds it from
 * data and refreshes the grid. Each cell shows a shortened name with an online or offline marker,
 * a profile image, an abbreviated chip count, and a trash button that posts the buddy's id and
 * name to Activity_Buddies.handler.
 */
package adapters;

import DataStore.Item_Buddy;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnozo.Activity_Buddies;
import com.zalnozo.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;

public class Adapter_BuddiesGridView extends BaseAdapter {
	Context context;
	int layoutResourceId;
	ArrayList<Item_Buddy> data = new ArrayList<Item_Buddy>();
	ArrayList<Item_Buddy> searchdata = new ArrayList<Item_Buddy>();
	public Adapter_BuddiesGridView(Context context, int layoutResourceId,ArrayList<Item_Buddy> data) {
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// The visible list starts as a copy of all buddies, so the grid shows everyone until
		// filter is called.
		searchdata.addAll(this.data);
	}
	C c = C.getInstance();
	
	@Override
	public int getCount() {
		return searchdata.size();
	}

	@Override
	public Item_Buddy getItem(int arg0) {
		return searchdata.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new RecordHolder();
			holder.Profile_pic_img = (ImageView) row.findViewById(R.id.buddies_userimage);		
			holder.UserName_tv = (TextView) row.findViewById(R.id.buddies_username);		
			holder.Buddies_chips = (TextView) row.findViewById(R.id.buddies_chips);			
			holder.trash_btn = (Button) row.findViewById(R.id.trash_btn);
			
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		String Username = searchdata.get(position).getUserName();
		String UserName = "";
		// Names longer than 10 characters are cut to their first 10 plus "..", so "abcdefghijkl"
		// (12 characters) becomes "abcdefghij..".
		if (Username.length() > 10)
			UserName = Username.substring(0, 10) + "..";
		else UserName = Username;
		holder.UserName_tv.setText("" + UserName);
		if(searchdata.get(position).isFlagIsOnline())holder.UserName_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_btn, 0, 0, 0);
		else holder.UserName_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_btn1, 0, 0, 0);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_profile)
				.showImageForEmptyUri(R.drawable.photo_profile).showImageOnFail(R.drawable.photo_profile).cacheInMemory(true)
				.cacheOnDisc(true).build();
		
		// Picture paths containing "uploads" are server-relative and get the remote asset base
		// prefixed; any other value goes to the image loader as a full URL.
		if (searchdata.get(position).getProfilePicture().contains("uploads")) {
					ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+searchdata.get(position).getProfilePicture(),
							holder.Profile_pic_img, options);
				} else ImageLoader.getInstance().displayImage(searchdata.get(position).getProfilePicture(),holder.Profile_pic_img, options);
		
		String UserName1 = searchdata.get(position).getUserName();
		if (UserName1.length() > 10)String.valueOf(UserName1.substring(0, 9) + "...");
		// Chips are turned into a string and split at the first dot, and only the whole part is
		// parsed as a long for numDifferentiation. For example, "1500.75" becomes 1500 and "1500"
		// stays 1500.
		String chips = String.valueOf(searchdata.get(position).getChips());
		String[] str = chips.split("\\.",2);
		holder.Buddies_chips.setText("" + c.numDifferentiation(Long.parseLong(str[0])));
		
		// A new listener is attached on every bind, so a recycled row's button uses the position
		// it was last bound to. A click sends message code 505 carrying ToUserId and the user
		// name.
		holder.trash_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				JSONObject jObj = new JSONObject();
				try {
					jObj.put("ToUserId", searchdata.get(position).get_id());
					jObj.put(Parameters.User_Name, searchdata.get(position)
							.getUserName());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 505;
				msg.obj = jObj;
				Activity_Buddies.handler.sendMessage(msg);
			}
		});
		return row;
	}

	public class RecordHolder {
		ImageView Profile_pic_img;
		TextView UserName_tv;
		TextView Buddies_chips;	
		Button trash_btn;
	}
	
	/**
	 * Matching is a case-insensitive substring test on user names, and an empty query restores the
	 * full list. charText must be non-null because toLowerCase is called on it first.
	 */
	public void filter(String charText) throws Exception {
			charText = charText.toLowerCase();
			searchdata.clear();
			if (charText.length() == 0) {
				searchdata.addAll(data);
			} else {
				for (Item_Buddy wp : data) {
					if (wp.getUserName().toLowerCase().contains(charText)) {
						searchdata.add(wp);
					}
				}
			}
		// This makes the grid query getCount and getView again against the rebuilt searchdata.
		notifyDataSetChanged();
		}
	}
