/*
 * Shows the game's rules in one of two layouts. onCreate binds every text view and gives it the
 * Gloria font, then reads the isTournamentInfo extra. When it is true, it fills the three
 * tournament lines from round and chip counts held in the shared C singleton and shows only the
 * tournament block. Otherwise it shows only the normal block, whose texts come straight from the
 * layout. Tapping the close image finishes the activity.
 */
package com.zalnozo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.C;

public class Activity_tableInfo extends Activity {

    ImageView close;
    TextView title;
    /**
     * The twenty normal-mode views only get the font here; their text is never set in code and
     * comes from the layout.
     */
    TextView str1, str2, str3, str4, str5,
            str6, str7, str8, str9, str10,
            str11, str12, str13, str14, str15,
            str16, str17, str18, str19, str20;
    TextView tourStr1, tourStr2, tourStr3;

    LinearLayout TournamentTableInfo, normalTableInfo;

    /**
     * Stays false unless the launching intent carries isTournamentInfo as true.
     */
    boolean isTournamentPlaying = false;

    C c = C.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_info);

        // The font is loaded once and shared by all twenty-four text views and the title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Font/Gloria.ttf");

        normalTableInfo = (LinearLayout) findViewById(R.id.normalTableInfo);
        TournamentTableInfo = (LinearLayout) findViewById(R.id.TournamentTableInfo);

        str1 = (TextView) findViewById(R.id.infostr1);
        str1.setTypeface(typeface);

        str2 = (TextView) findViewById(R.id.infostr2);
        str2.setTypeface(typeface);

        str3 = (TextView) findViewById(R.id.infostr3);
        str3.setTypeface(typeface);

        str4 = (TextView) findViewById(R.id.infostr4);
        str4.setTypeface(typeface);

        str5 = (TextView) findViewById(R.id.infostr5);
        str5.setTypeface(typeface);

        str6 = (TextView) findViewById(R.id.infostr6);
        str6.setTypeface(typeface);

        str7 = (TextView) findViewById(R.id.infostr7);
        str7.setTypeface(typeface);

        str8 = (TextView) findViewById(R.id.infostr8);
        str8.setTypeface(typeface);

        str9 = (TextView) findViewById(R.id.infostr9);
        str9.setTypeface(typeface);

        str10 = (TextView) findViewById(R.id.infostr10);
        str10.setTypeface(typeface);

        str11 = (TextView) findViewById(R.id.infostr11);
        str11.setTypeface(typeface);

        str12 = (TextView) findViewById(R.id.infostr12);
        str12.setTypeface(typeface);

        str13 = (TextView) findViewById(R.id.infostr13);
        str13.setTypeface(typeface);

        str14 = (TextView) findViewById(R.id.infostr14);
        str14.setTypeface(typeface);

        str15 = (TextView) findViewById(R.id.infostr15);
        str15.setTypeface(typeface);

        str16 = (TextView) findViewById(R.id.infostr16);
        str16.setTypeface(typeface);

        str17 = (TextView) findViewById(R.id.infostr17);
        str17.setTypeface(typeface);

        str18 = (TextView) findViewById(R.id.infostr18);
        str18.setTypeface(typeface);

        str19 = (TextView) findViewById(R.id.infostr19);
        str19.setTypeface(typeface);

        str20 = (TextView) findViewById(R.id.infostr20);
        str20.setTypeface(typeface);

        tourStr1 = (TextView) findViewById(R.id.tourinfostr1);
        tourStr1.setTypeface(typeface);

        tourStr2 = (TextView) findViewById(R.id.tourinfostr2);
        tourStr2.setTypeface(typeface);

        tourStr3 = (TextView) findViewById(R.id.tourinfostr3);
        tourStr3.setTypeface(typeface);

        title = (TextView) findViewById(R.id.Tainfo_title);
        title.setTypeface(typeface);

        close = (ImageView) findViewById(R.id.Tainfo_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without any extras the flag keeps false, and a bundle missing the key also yields false,
        // so both cases show the normal rules.
        if (getIntent().getExtras() != null) {
            isTournamentPlaying = getIntent().getExtras().getBoolean("isTournamentInfo");
        }


        if (isTournamentPlaying) {
            // The level sentence is appended to the first tournament string resource. With
            // totalTournamentRound at 3 it ends in "Each level have 3 Rounds to play."
            tourStr1.setText(getResources().getString(R.string.tournamentInfo1) + " Each level have " + c.totalTournamentRound + " Rounds to play.");
            // The chip and round counts are read from C at creation time. With 1000 chips and 3
            // rounds it reads "All Players will get 1000 bucks on tournament startup. After 3
            // Rounds...".
            tourStr2.setText("(2) All Players will get " + c.InitialTournamentChips + " bucks on tournament startup. " + "After " + c.totalTournamentRound + " Rounds, User With highest Tournament Chips Will be declared as Winner.");
            tourStr3.setText(getResources().getString(R.string.tournamentInfo3));

            // Exactly one of the two blocks is visible in either mode, so the normal texts never
            // show during a tournament.
            TournamentTableInfo.setVisibility(View.VISIBLE);
            normalTableInfo.setVisibility(View.GONE);

        } else {
            TournamentTableInfo.setVisibility(View.GONE);
            normalTableInfo.setVisibility(View.VISIBLE);
        }
    }
}
