/*
 * Shows a list of table-join requests, each with the sender's picture, a "<name> request you to
 * join the table." line and a Go button. The adapter keeps its own list, filled from the one
 * passed in at construction, and it counts and reads rows only from that list. A Go click does
 * nothing itself: it posts a message with the row position to the handler supplied by the owner. A
 * helper converts a UTC timestamp string to epoch milliseconds.
 */
package adapters;

import DataStore.Item_Notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnozo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import utils.C;
import utils.Logger;
import utils.ResponseCodes;
import utils.TimeAgo;

public class Adapter_Notification extends ArrayAdapter<Item_Notification> implements View.OnTouchListener {

    private final static int TYPE_ITEM = 0;
    private final static int TYPE_SEPARATOR = 1;
    TimeAgo mTimeAgo;
    LayoutInflater inflater = null;
    Activity activity;
    C c = C.getInstance();
    ArrayList<Item_Notification> arrayList;
    /**
     * Receives the Go-click messages. onClick calls it directly, so the owner must pass a non-null
     * handler.
     */
    Handler mHandler;


    public Adapter_Notification(Context con, int layoutResourceId, ArrayList<Item_Notification> list, Handler handler) {
        super(con, layoutResourceId, list);

        Logger.print("Adapter Created");
        // A separate list is filled with the passed items. Items later added to or removed from
        // the caller's list are not seen by getCount or getView.
        arrayList = new ArrayList<Item_Notification>();
        arrayList.addAll(list);

        this.mHandler = handler;
        mTimeAgo = new TimeAgo(con);

        // The context must be an Activity, or this cast throws.
        activity = (Activity) con;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Item_Notification getItem(int arg0) {
        return arrayList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        Typeface tyface = Typeface.createFromAsset(activity.getAssets(), "Font/Gloria.ttf");


        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.adapter_notification, null);
            holder.pic = (ImageView) convertView.findViewById(R.id.picture);
            holder.Text_line = (TextView) convertView.findViewById(R.id.text);
            holder.Text_line.setTypeface(tyface);
            holder.go = (Button) convertView.findViewById(R.id.go_btn);
            holder.go.setTypeface(tyface);
            // Text color, single-line mode and font are set only when a row is first inflated, and
            // recycled rows keep them.
            holder.Text_line.setTextColor(Color.WHITE);

            holder.Text_line.setSingleLine(true);
            holder.Text_line.setLines(1);


            // set view tag

            convertView.setTag(holder);
        } else {
            // Get view tag
            holder = (Holder) convertView.getTag();

        }
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.photo_profile)
                .showImageForEmptyUri(R.drawable.photo_profile)
                .showImageOnFail(R.drawable.photo_profile)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        String url = arrayList.get(position).get_ProfilePic();
        // URLs containing "facebook" are used as given. Any other value is treated as a path under
        // the remote asset base URL.
        if (url.contains("facebook")) {
            ImageLoader.getInstance().displayImage(url, holder.pic, defaultOptions);
        } else {
            ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL + url, holder.pic, defaultOptions);
        }

        holder.Text_line.setText(arrayList.get(position).get_Name() + " request you to join the table.");
        holder.go.setText("Go");
        // A new listener is made on each bind and captures this row's position. It replaces the
        // listener left from the row's previous use.
        holder.go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // what holds GoClickResp and arg1 holds the clicked row's index in this adapter's
                // list.
                Message msg = new Message();
                msg.what = ResponseCodes.GoClickResp;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        });

        return convertView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Parses the text with the fixed date-time pattern in GMT and returns milliseconds since the
     * epoch. If parsing fails, the stack trace is printed and the current time is returned,
     * because fromDate starts as now.
     */
    public long getTimeinMillis(String text) {

        Date fromDate = new Date();
        try {

            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The trailing Z is matched only as a literal, so the time zone is set here to read
            // the value as UTC rather than local time.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            fromDate = formatter.parse(text);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fromDate.getTime();

    }

    class Holder {
        ImageView pic;
        TextView Text_line, sectionHead;
        Button declinebtn, go;
    }

}
