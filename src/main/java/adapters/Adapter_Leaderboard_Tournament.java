/*
 * Fills a tournament leaderboard list with one row per id, showing picture, name, tournaments won
 * and rank. The constructor copies the parallel arrays of names, wins, ids and picture paths, and
 * it reads the screen size once. getView indexes every array by the same position, so each array
 * must be at least as long as the id array. Row sizing runs only when a new row view is inflated,
 * through DrawScreen, which scales sizes set for a 1280-pixel-wide screen to the real width. A
 * claim button appears only on the signed-in user's own row, and only while the shared isShowClaim
 * flag is set.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnozo.Claim_To_Get_Prize;
import com.zalnozo.R;

import utils.C;
import utils.PreferenceManager;

public class Adapter_Leaderboard_Tournament extends BaseAdapter implements View.OnTouchListener {

	LayoutInflater inflater = null;
	/**
	 * Holder of the row being bound. getView sets it before calling DrawScreen, which reads it, so
	 * DrawScreen must run only after the new row's views are stored here.
	 */
	Holder holder;
	Activity activity;
	C c = C.getInstance();
	String UserName[];
	String _id[];
	String ProfilePic[];
	String btnClaimtxt;
    String Level[], OnLineFlag[];
    boolean val[];
    /**
     * Static, so every instance shares it and reads it on each getView. It must be set before rows
     * are bound for the claim button to show.
     */
    public static boolean isShowClaim;
	/**
	 * Screen size in pixels, taken in the constructor. Width is the base for all scaling in
	 * getSize and DrawScreen.
	 */
	int  Height, Width,tournamentsWon[];

	// constructor
	public Adapter_Leaderboard_Tournament(String[] UserName, int[] tournamentsWon,
			String[] _id, String[] ProfilePic,String txtClaimButton, Activity c) {
		this.UserName = new String[UserName.length];
		this._id = new String[_id.length];
		this.ProfilePic = new String[ProfilePic.length];
		// One flag per id. Each starts false, and a false flag makes the row show a "# n" rank
		// text instead of the cup image.
		this.val = new boolean[_id.length];
        this.btnClaimtxt =txtClaimButton;
		this.tournamentsWon = tournamentsWon.clone();
		this.UserName = UserName.clone();
		this._id = _id.clone();
		this.ProfilePic = ProfilePic.clone();
		for(int i = 0; i< val.length; i++)
		{
		    this.val[i] = false;
		}
		this.activity = c;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Read once here, so later rows built by this adapter are all scaled from the same width.
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		this.Height = displaymetrics.heightPixels;
		this.Width = displaymetrics.widthPixels;
	}

	public int getCount() {
		// The row count comes from the id array alone, and the other arrays are indexed by the
		// same position.
		return _id.length;
	}

	public Object getItem(int arg0) {
		return _id[arg0];
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(final int position, View arg1, ViewGroup arg2) {

        Typeface tyface = Typeface.createFromAsset(activity.getAssets(), "Font/Gloria.ttf");

		// A fresh holder is made on each call. On a recycled view it is replaced by the one stored
		// in the view's tag.
		holder = new Holder();

		View vi = arg1;

		if (vi == null)

		{

			vi = inflater.inflate(R.layout.adapter_leaderboard_tournament, null);
			// IMAGES
			holder.pic = (ImageView) vi.findViewById(R.id.leaderBo_adp_pic);
			holder.online = (ImageView) vi.findViewById(R.id.leaderBo_adp_online);

			// TEXT
			holder.Rank = (TextView) vi.findViewById(R.id.leaderBo_adp_rank);
            holder.rank_image = (ImageView) vi.findViewById(R.id.leaderBo_adp_cup);
			holder.username_txt = (TextView) vi.findViewById(R.id.leaderBo_adp_name);
			holder.tournamentsWon = (TextView) vi.findViewById(R.id.leaderBo_adp_chips);
            holder.btnClaim= (Button) vi.findViewById(R.id.btnClaim);


            holder.Rank.setTypeface(tyface);

            holder.username_txt.setTypeface(tyface);

			holder.tournamentsWon.setTypeface(tyface);

            holder.btnClaim.setTypeface(tyface);



			// Sizes are set only for newly inflated rows, and recycled rows keep them. The holder
			// field must already point at this row's views.
			DrawScreen();
			vi.setTag(holder);

		}

		else
			holder = (Holder) vi.getTag();

		// Set profile Picture
		
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.photo_profile)
		.showImageForEmptyUri(R.drawable.photo_profile)
		.showImageOnFail(R.drawable.photo_profile)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		
		// Paths without "http" are treated as relative to the remote asset base URL, and full URLs
		// are loaded as given. Loading, empty and failed images all show the default profile
		// picture.
		if(!ProfilePic[position].contains("http"))
		{
			ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+ProfilePic[position], holder.pic, defaultOptions);
		}
		else
		{
			ImageLoader.getInstance().displayImage(ProfilePic[position], holder.pic, defaultOptions);
		}
		

		holder.username_txt.setText(UserName[position].toString());
        holder.tournamentsWon.setText(tournamentsWon[position]+" won");
        // The row id is compared case-insensitively with the stored id of the signed-in user.
        // Every other row hides the button with INVISIBLE, which keeps its space in the layout.
        if(_id[position].equalsIgnoreCase(PreferenceManager.get_id())) {

            if(isShowClaim) {
                holder.btnClaim.setVisibility(View.VISIBLE);
                holder.btnClaim.setText(btnClaimtxt);
                // Only the label "Claim", in any case, gets a click handler here. Other labels
                // show their text with no handler set.
                if(btnClaimtxt.equalsIgnoreCase("Claim")) {
                    holder.btnClaim.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens the prize claim screen with a slide-in animation, then
                            // finishes this activity.
                            Intent i = new Intent(activity.getApplicationContext(), Claim_To_Get_Prize.class);
                            activity.startActivity(i);
                            activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
                            activity.finish();
                        }
                    });
                }
            }
            else
            {
                holder.btnClaim.setVisibility(View.INVISIBLE);
            }
        }
        else {
            holder.btnClaim.setVisibility(View.INVISIBLE);
        }

        // When the flag is set, the cup background is applied. Otherwise the cup is hidden and the
        // rank is shown one-based, so position 0 displays "# 1".
        if (val[position])
		{
            holder.rank_image.setBackgroundResource(R.drawable.cup3);
		}
		else
        {
            holder.rank_image.setVisibility(View.GONE);

			holder.Rank.setVisibility(View.VISIBLE);
			holder.Rank.setText("# " + (position+1));
        }

        return vi;
	}

    /**
     * Scales a size given for a 1280-pixel-wide screen to the current width. For example, with
     * Width 720, getSize(30) returns 720 * 30 / 1280 = 16.875. A zero width is replaced with 1280,
     * so the input comes back unchanged.
     */
    public float getSize(float percent) {
        if (Width == 0) {
            Width = 1280;
        }
        float value = percent;

        value = (Width * value) / 1280;

        return value;
    }

    private void DrawScreen() {

        // Design sizes are scaled with integer math. At Width 720 the picture is 90 * 720 / 1280 =
        // 50 pixels square (truncated from 50.625), the online dot is 14 pixels and the rank text
        // is 19 pixels wide.
        int w = (90 * Width) / 1280;
        int h = w;

        // These casts need the picture and online views to sit in a LinearLayout and the rank text
        // in a FrameLayout. Any other parent type throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.pic
                .getLayoutParams();
        lp.width = w;
        lp.height = h;
        holder.pic.setLayoutParams(lp);

        w = (25 * Width) / 1280;
        h = w;

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.online
                .getLayoutParams();
        lp1.width = w;
        lp1.height = h;
        holder.online.setLayoutParams(lp1);

        w = (35 * Width) / 1280;

        FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) holder.Rank.getLayoutParams();
        fp.width = w;
        holder.Rank.setLayoutParams(fp);

        //RESIZE TEXTVIEW
        int textSize = 30;
        // Sizes are given in raw pixels, so the scaled value is not multiplied by the display
        // density again.
        holder.Rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(textSize));
        holder.username_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(textSize));
        holder.tournamentsWon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(textSize));
        holder.btnClaim.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(textSize));


    }

    // holder for text views and images
    class Holder {
		ImageView pic, online, rank_image;
		TextView username_txt, Rank, level_txt,tournamentsWon;
        Button btnClaim;
	}

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false, so touches are never consumed and go on to normal handling.
        return false;
    }
}
