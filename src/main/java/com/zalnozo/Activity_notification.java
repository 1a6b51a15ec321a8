/*
 * Lists pending table-join requests and acts on the one the user picks. onResume registers this
 * screen and its handler with the shared connection and emits a request for the list, and the
 * reply arrives at the handler, which rebuilds the list and its adapter. A GoClickResp message
 * stores the picked row in position and runs the join. Outside a table it opens PlayScreen, at the
 * same table it answers over the socket, and at another table it first asks to quit. When the
 * leave reply finishes this screen, the stored position drives the join through Dashboard instead.
 */
package com.zalnozo;

import DataStore.Item_Notification;

import adapters.Adapter_Notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;

public class Activity_notification extends Activity implements View.OnClickListener {

    ImageButton close;
    TextView headertext;
    ListView listview;
    Adapter_Notification mAdapter_Notification;
    /**
     * Replaced by a fresh list on each non-empty reply, so row indexes sent by clicks always refer
     * to the latest reply.
     */
    ArrayList<Item_Notification> NotificationArray = new ArrayList<Item_Notification>();
    TextView Nodata;

    C c = C.getInstance();
    /**
     * Public and handed to both the adapter and the shared connection, so every server reply for
     * this screen is dispatched through it.
     */
    public Handler handler;

    /**
     * Chooses the join path in HandleJoinTable and whether each handled message is also forwarded
     * to PlayScreen.
     */
    boolean isFromTable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);

        // The extra is absent when launched from outside a table, so the default false applies.
        isFromTable = getIntent().getBooleanExtra("isFromTable", false);
        FindViewById();
        // Created here in onCreate so it already exists when onResume passes it to the connection.
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                // May call finish() when the leaving user is the local one, and the tournament
                // screen is told in either case, with arg1 set to 1.
                if (msg.what == ResponseCodes.LeaveTableResp) {
                    LeaveTableProcess(msg.obj.toString());
                    if (Tournament.handler != null) {
                        Message m = new Message();
                        m.what = ResponseCodes.LeaveTournament;
                        m.arg1 = 1;
                        Tournament.handler.sendMessage(m);
                    }
                }

                if (msg.what == ResponseCodes.GetNotificationRequestsDetailResp) {
                    // The loader opened by GetData is closed before parsing, so it closes even
                    // when the reply cannot be parsed.
                    GlobalLoader.FinishMe();
                    NotificationDetailsProcess(msg.obj.toString());
                }

                // Checked after LeaveTableProcess so the finish() it may have called shows up
                // here; another player's leave leaves isFinishing false and skips the join.
                if (msg.what == ResponseCodes.LeaveTableResp && isFinishing()) {
                    try {
                        // Runs when the check above found the local user leaving; it reuses the
                        // field position left by the last 1056 click, which is 0 if no click has
                        // happened yet.
                        ItemClickProcess2(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (msg.what == ResponseCodes.GoClickResp) {
                    try {
                        // Kept in the field because the quit dialog may interrupt this join, and
                        // the later leave reply needs the same row.
                        position = msg.arg1;
                        ItemClickProcess(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /************ to call PlayScreen handler *************/
                if (isFromTable) {
                    if (PlayScreen.handler != null) {
                        // A new Message is built because the one being handled is still owned by
                        // this dispatch and cannot be queued a second time.
                        Message msg1 = new Message();
                        msg1.copyFrom(msg);
                        PlayScreen.handler.sendMessage(msg1);
                    }
                }

                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // for this plain Handler.
                return false;
            }
        });

    }

    /**
     * Expects a data object holding a User_Id, and only the local user's id closes the screen. A
     * malformed reply is dropped without any log.
     */
    private void LeaveTableProcess(String string) {
        try {
            JSONObject d = new JSONObject(string);
            JSONObject jObj = d.getJSONObject(Parameters.data);

            if (jObj.has(Parameters.User_Id)) {
                if (jObj.getString(Parameters.User_Id).equals(PreferenceManager.get_id())) {
                    finish();
                }
            }
        } catch (Exception e) {

        }
    }

    protected void NotificationDetailsProcess(String string) {
        try {
            JSONObject jObject = new JSONObject(string);
            JSONArray jarray = jObject.getJSONArray(Parameters.data);
            // An empty array only shows the no-data text; the list and adapter from an earlier
            // reply stay in place.
            if (jarray.length() > 0) {
                NotificationArray = new ArrayList<Item_Notification>();
                for (int i = 0; i < jarray.length(); i++) {
                    Item_Notification object = new Item_Notification();
                    // Every row from this reply is typed "JT", and its profile picture is read
                    // from the literal key "sp".
                    object.setType("JT");
                    object.set_id(jarray.getJSONObject(i).getString(Parameters._id));
                    object.set_Bootvalue(jarray.getJSONObject(i).getInt(Parameters.BootValue));
                    object.set_ProfilePic(jarray.getJSONObject(i).getString("sp"));
                    object.set_TableID(jarray.getJSONObject(i).getString(Parameters.TableId));
                    object.set_Name(jarray.getJSONObject(i).getString(Parameters.SenderName));
                    NotificationArray.add(object);
                }

                // A new adapter is built each time and receives this screen's handler.
                mAdapter_Notification = new Adapter_Notification(Activity_notification.this, R.layout.adapter_notification, NotificationArray, handler);
                listview.setAdapter(mAdapter_Notification);
                Nodata.setVisibility(View.GONE);
            } else {
                Nodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int position;

    protected void ItemClickProcess(int position) throws JSONException {
        // The count ends two below the list size; with 5 rows, 5 - 1 = 4 and then 3.
        c.NotificationCount = NotificationArray.size() - 1;
        c.NotificationCount--;
        // An out-of-range position throws here, and the handler's catch only logs it.
        Item_Notification object = NotificationArray.get(position);
        HandleJoinTable(object);
    }

    protected void ItemClickProcess2(int position) throws JSONException {
        c.NotificationCount = NotificationArray.size() - 1;
        c.NotificationCount--;
        Item_Notification object = NotificationArray.get(position);
        HandleJoinTable2(object);
    }

    /**
     * Builds the answer from the row's notification id; the dialog path leaves it unused because
     * the join then waits for the leave reply.
     */
    private void HandleJoinTable(Item_Notification object) throws JSONException {

        JSONObject jobj = new JSONObject();

        try {
            if (!isFromTable) {
                jobj.put(Parameters._id, object.get_id()); //put notification id
                // Outside a table the id travels to PlayScreen as an intent extra together with
                // the event name, and that screen handles the request.
                Intent i = new Intent(Activity_notification.this, PlayScreen.class);
                i.putExtra(Parameters.data, jobj.toString());
                i.putExtra(Events.EventName, Events.HandleAllRequest);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, 0);
                finish();

            } else {
                // Compares the row's table with the table currently held in the shared C data.
                if (object.get_TableId().equals(c.jsonData.getTableInfo().getTableId())) {
                    try {
                        jobj.put(Parameters._id, object.get_id()); //put notification id set
                        // Sent with Accepted set to 0 straight over the socket, since the user
                        // already sits at that table.
                        jobj.put(Parameters.Accepted, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EmitManager.Process(jobj, Events.HandleAllRequest);
                    finish();
                } else {
                    // Type 1 gives the dialog a Cancel button and makes Ok emit LeaveTable.
                    AleartDialogBox("Ok", "Cancel", "Quit!", "Are you sure you want to quit this game?", 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after this user's leave reply. PlayScreen is told to stop playing before Dashboard
     * receives the notification id, and neither handler is checked for null.
     */
    private void HandleJoinTable2(Item_Notification object) throws JSONException {


        JSONObject jobj = new JSONObject();

        jobj.put(Parameters._id, object.get_id()); //put notification id
        Message msg = new Message();
        msg.what = ResponseCodes.Finishplaying;
        PlayScreen.handler.sendMessage(msg);
        Message msg1 = new Message();
        msg1.what = ResponseCodes.HallarResponce;
        msg1.obj = jobj;
        Dashboard.handler.sendMessage(msg1);
        finish();


    }

    private void FindViewById() {
        // Loaded once here and shared by the header and the no-data text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");

        headertext = (TextView) findViewById(R.id.Notication_headerText);
        headertext.setTypeface(typeface);

        listview = (ListView) findViewById(R.id.Notification_listView);
        close = (ImageButton) findViewById(R.id.Notification_close);

        close.setOnClickListener(this);

        Nodata = (TextView) findViewById(R.id.Notification_nodata);
        Nodata.setTypeface(typeface);
        // Hidden until a reply arrives, so it never shows during loading.
        Nodata.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == close) {
            finish();
        }
    }

    /**
     * Only type 1 adds a negative button and a leave action. Any other type shows a single button
     * that just closes the dialog.
     */
    public void AleartDialogBox(String btn1, String btn2, String title, String msessage,
                                final int type) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msessage);
        // add a button
        builder.setPositiveButton(btn1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (type == 1) {
                    JSONObject obj = new JSONObject();
                    // The empty object is enough for the leave event; its reply comes back to this
                    // screen's handler as LeaveTableResp.
                    EmitManager.Process(obj, Events.LeaveTable);
                }

                dialog.cancel();
            }
        });

        if (type == 1) {
            builder.setNegativeButton(btn2, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }

        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on each resume so replies are routed back to this screen after another activity
        // took the connection.
        c.conn.context = this;
        c.conn.activity = this;
        c.conn.setHandler(handler);
        GetData();

        // The list request has already been emitted, so the maintenance screen opens on top of a
        // pending loader.
        if (!PreferenceManager.isInternetConnected()) {
            Maintainance_Mode(1);
        }
    }

    private void GetData() {
        // The loader stays open until the handler gets GetNotificationRequestsDetailResp.
        new GlobalLoader("Loading...", Activity_notification.this, Activity_notification.this);
        JSONObject obj = new JSONObject();
        EmitManager.Process(obj, Events.GetNotificationRequestsDetail);
    }

    private void Maintainance_Mode(int value) {
        Intent i = new Intent(Activity_notification.this, Maintenance.class);
        i.putExtra("value", value);
        // NEW_TASK starts the maintenance screen in its own task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
