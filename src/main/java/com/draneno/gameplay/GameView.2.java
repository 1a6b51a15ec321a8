package com.draneno.gameplay;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.Music_Manager;
import com.zalnozo.PlayScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.GlobalLoader;
import utils.Logger;
import utils.Parameters;
import utils.SpriteManager;

/**
 * Game screen for a four-seat table: server events arrive as Handler messages and update per-seat
 * state that rendering reads. Per-seat arrays are indexed by screen position from RotatedArray: 0
 * right, 1 self/bottom, 2 left, 3 top.
 */
public class GameView implements ApplicationListener, InputProcessor {
    public SpriteManager spriteManager;
    public SpriteBatch mBatch;
    public int[] RotatedArray;
    public Handler handler;
    public Player player;
    C c;
    boolean Animatioend;
    public AnimationHandler bankerNonBakerAnimaton1;
    int[] animChips;
    public int rightbet;
    public int leftbet;
    public int middlebet;
    public int topbet;
    int InChipORourChip;
    /**
     * Indexed by screen position (RotatedArray value), not by server seat index.
     */
    public  boolean[] Looser;
    public  boolean[] pointDisplay;
    public  boolean[] UserWinner;
    public boolean[] BankerTag,BetValueReceive;
    public int Sumofbanker;
    public int seatBanker;
    public int winnerSI;
    String userTurnDataForTournament;
    boolean isFromTournament;
    boolean bankerTagDrawmiddle;
    boolean animBottomTournamentChips, animLeftTournamentChips, animRightTournamentChips, animTopTournamentChips;
    /**
     * Boxed Long, so these stay null until a 2521 message sets them, and the chip label then draws
     * "null".
     */
    Long bottomTournamentCoins, leftTournamentCoins, rightTournamentCoins, topTournamentCoins;
    AnimationHandler[] allUsersTournamentAnim;
    boolean ShowSelfWinAnim = false;
    boolean ShowRightWinAnim = false;
    boolean ShowLeftWinAnim = false;
    boolean ShowTopWinAnim = false;

    /**
     * Every message carries a JSON string in msg.obj. Most cases call toString() on it outside any
     * try, so a null obj throws out of handleMessage.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Table info is applied only when the flag is true. A parse error or a false
                    // flag is dropped silently.
                    case 1006:
                        try {
                            JSONObject obj2 = new JSONObject(msg.obj.toString());
                            Boolean boolvalue = obj2.getBoolean(Parameters.Flag);
                            if (boolvalue) {
                                Gettableinfo(msg.obj.toString());
                            }
                        } catch (Exception e) {

                        }
                        break;
                    case 1007:

                        try {
                            // The loader is closed before the join is parsed, so it is gone even
                            // if JoinTable fails.
                            GlobalLoader.FinishMe();
                            JoinTable(msg.obj.toString());


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1009:
                        LeaveTable(msg.obj.toString());
                        break;

                    case 1010:
                        // Not guarded: if player is still null, this throws out of the handler.
                        player.resume();

                        break;

                    case 1012:
                        System.out.println("UUUUUUUUUUUUUUUUUUUUUUUU");
                        // In a tournament, a turn that arrives before the Player exists is kept
                        // (first one only) so it can be replayed later. Any further early turn, or
                        // any turn once player is set, is processed at once.
                        if (isFromTournament && userTurnDataForTournament == null && player == null) {
                            System.out.println("UUUUUUUUUUUUUUUUUUUUUUUU1111111111");
                            userTurnDataForTournament = msg.obj.toString();

                        } else {
                            System.out.println("UUUUUUUUUUUUUUUUUUUUUUUU2222222222");
                            UserTurnStartedProcess(msg.obj.toString());
                        }
                        break;

                    case 1013:
                        // Clears the flag that makes the banker tag draw in the middle of the
                        // table.
                        bankerTagDrawmiddle = false;
                        break;

                    case 1014:
                        TurnTimeOutProcess(msg.obj.toString(), false);
                        break;

                    case 1020:
                        String str = msg.obj.toString();
                        WinnerDeclaredProcess(str);
                        break;

                    case 2005:
                        ResetRemainingThings();
                        break;

                    // Stores a seat's tournament chip count under its screen position. Only the
                    // self seat (1) is also copied into PlayScreen.myTournamentChips. A seat index
                    // outside RotatedArray throws ArrayIndexOutOfBoundsException, which the
                    // JSONException catch does not handle.
                    case 2521:
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            if (RotatedArray[json.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex)] == 1) {
                                bottomTournamentCoins = json.getJSONObject(Parameters.data).getLong(Parameters.Chips);
                                PlayScreen.myTournamentChips = bottomTournamentCoins;
                            } else if (RotatedArray[json.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex)] == 2) {
                                leftTournamentCoins = json.getJSONObject(Parameters.data).getLong(Parameters.Chips);
                            } else if (RotatedArray[json.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex)] == 0) {
                                rightTournamentCoins = json.getJSONObject(Parameters.data).getLong(Parameters.Chips);
                            } else if (RotatedArray[json.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex)] == 3) {
                                topTournamentCoins = json.getJSONObject(Parameters.data).getLong(Parameters.Chips);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;


                    // Turn-type messages first turn off every other seat's turn so that only the
                    // new one shows as active.
                    case 8001:
                        disableAllOtherTurn();
                        TurForselectionBanker(msg.obj.toString());
                        break;
                    case 8002:
                        Banker_Selction(msg.obj.toString());
                        break;

                    case 8003:
                        disableAllOtherTurn();
                        BetResponce(msg.obj.toString());
                        break;
                    case 8005:
                        disableAllOtherTurn();
                        NormalTurn(msg.obj.toString());
                        break;

                    // Only raises a per-position win-animation flag. Nothing here clears it.
                    case 8006:
                        try {
                            JSONObject agendaCards = new JSONObject(msg.obj.toString());
                            int si = agendaCards.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex);
                            if (RotatedArray[si] == 1) {
                                ShowSelfWinAnim = true;
                                System.out.println("Winner ::::self");
                            } else if (RotatedArray[si] == 2) {
                                ShowLeftWinAnim = true;
                                System.out.println("Winner ::::left");
                            } else if (RotatedArray[si] == 3) {
                                ShowTopWinAnim = true;
                                System.out.println("Winner ::::Top");
                            } else if (RotatedArray[si] == 0) {
                                ShowRightWinAnim = true;
                                System.out.println("Winner ::::right");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 8009:
                        LooserDeclaire(msg.obj.toString());
                        break;
                }
                // Returns false so the Handler also runs its own handleMessage after this
                // callback.
                return false;
            }
        });
    }



    /**
     * A seat leaves the table. If the banker leaves, each other position that placed a bet gets
     * its chips back, with a mode-3 animation coming from the banker. If another player leaves,
     * that player's own bet is collected toward the banker with mode 1. No animation runs when the
     * leaving seat is the local player (screen position 1).
     */
    private void LeaveTable(String strdata) {


        try {
            boolean Isanimstrt = false;
            JSONObject object = new JSONObject(strdata);
            JSONObject data = object.getJSONObject(Parameters.data);
            int seatIndex = data.getInt(Parameters.SeatIndex);
            boolean[] user = new boolean[4];
            int[] chips = new int[4];
            // A "timeout" leave first plays animation 9 on the leaver's position.
            if (data.has("type")) {
                if (data.getString("type").equals("timeout")) {
                    AnimationStart(RotatedArray[seatIndex], 9);

                }
            }
            if (seatIndex == seatBanker) {
                // InChipORourChip selects the chip-flow variant for the drawing code: 10 when the
                // banker leaves, 0 otherwise.
                InChipORourChip = 10;
                if (RotatedArray[seatIndex] != 1)
                    Isanimstrt = true;
                bankerTagDrawmiddle = true;
                disableAllOtherTurn();
                // The braces belong to the inner if, so chips[0] is set only when the right seat
                // bet and the banker is not on the right. A banker's own bet is never refunded.
                if(rightbet>0)
                    if(RotatedArray[seatBanker]!= 0) {
                        user[0]=true;
                    chips[0]=rightbet;
                }
                if(middlebet>0)
                    if(RotatedArray[seatBanker]!= 1) {
                        user[1]=true;
                        chips[1]=middlebet;
                    }
                if(leftbet>0)
                    if(RotatedArray[seatBanker]!= 2) {
                        user[2]=true;
                        chips[2]=leftbet;
                    }
                if(topbet>0)
                    if(RotatedArray[seatBanker]!= 3) {
                        user[3]=true;
                        chips[3]=topbet;
                    }
                // The banker tag is cleared from every seat, because the table no longer has a
                // banker.
                for (int i = 0; i < BankerTag.length; i++) {
                    BankerTag[i] = false;
                }
            } else {
                InChipORourChip = 0;
                if (RotatedArray[seatIndex] == 0) {
                    user[0] = true;
                    chips[0]=rightbet;
                }
                if (RotatedArray[seatIndex] == 1) {
                    user[1] = true;
                    chips[1]=middlebet;
                }
                if (RotatedArray[seatIndex] == 2) {
                    user[2] = true;
                    chips[2]=leftbet;
                }
                if (RotatedArray[seatIndex] == 3) {
                    user[3] = true;
                    chips[3]=topbet;
                }
                if (RotatedArray[seatIndex] != 1)
                    Isanimstrt = true;
            }

            if (Isanimstrt) {
                if(seatIndex==seatBanker)
                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[seatIndex], 3, user, chips);
                else
                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[seatBanker], 1, user, chips);
            }
            // When "cap" is 1, the whole game is reset after the leave is handled.
            if (data.has("cap")) {
                if (data.getInt("cap") == 1) {
                    resetAll = true;
                    ResetNewGame(false);

                }
            }
            // Reset again at the end, so the middle banker tag is only drawn by code that runs
            // during this method.
            bankerTagDrawmiddle = false;


        } catch (Exception e) {

            e.printStackTrace();
        }


    }




    boolean resetAll;
    /**
     * Round lost. In the final tournament round, winners are not marked as losers. Otherwise, only
     * seats with a positive "winc" are marked. Chips then move from the loser's position to each
     * winner.
     */
    private void LooserDeclaire(String strdata) {

        Music_Manager.play_Winner();
        try {
            JSONObject obj = new JSONObject(strdata);
            JSONObject data = obj.getJSONObject(Parameters.data);
            JSONArray winArray = data.getJSONArray(Parameters.WinnerArray);
            Animatioend = true;
            boolean[] USer = new boolean[Looser.length];
            for (int i = 0; i < winArray.length(); i++) {
                if (isFromTournament && c.currentTournamentRound == c.totalTournamentRound) {
                    Looser[RotatedArray[winArray.getJSONObject(i).getInt(Parameters.SeatIndex)]] = false;
                } else {
                    if (winArray.getJSONObject(i).getInt("winc") > 0)
                        Looser[RotatedArray[winArray.getJSONObject(i).getInt(Parameters.SeatIndex)]] = true;
                }
            }
            // Animation 4 plays on the loser at once. The chip transfer waits 1500 ms so it
            // follows that animation.
            AnimationStart(RotatedArray[data.getInt(Parameters.LooserSeatIndex)], 4);

            // Copied into a final local, because the delayed Runnable cannot read a non-final
            // variable.
            final int looserindex = data.getInt(Parameters.LooserSeatIndex);
            if (looserindex == seatBanker)
                InChipORourChip = 3;
            else
                InChipORourChip=5;
            final boolean[] seatFlags = new boolean[4];
            final int[] chips = new int[4];
            // Every entry in winArray is flagged here, including those with "winc" of 0.
            for (int i = 0; i < winArray.length(); i++) {
                {
                    seatFlags[RotatedArray[winArray.getJSONObject(i).getInt(Parameters.SeatIndex)]] = true;
                    chips[RotatedArray[winArray.getJSONObject(i).getInt(Parameters.SeatIndex)]]=winArray.getJSONObject(i).getInt("winc");
                }
            }
            // A new Handler() is bound to the calling thread's Looper, so this must run on a
            // thread that has a Looper. The handler message callback does.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                 BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[looserindex], 4, seatFlags, chips);

                }
            }, 1500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Round won. The winner is flagged in UserWinner, except in the final tournament round. Then
     * one or more of three optional blocks run: auto-declare, an explicit loser, and a tie. Their
     * order matters, because later blocks overwrite InChipORourChip and can add more flags to the
     * same seatFlags/chips arrays.
     */
    private void WinnerDeclaredProcess(String str) {

        try {
            Music_Manager.play_Winner();
            JSONObject obj = new JSONObject(str);
            final JSONObject data = obj.getJSONObject(Parameters.data);

            final int seatIndex = data.getInt(Parameters.SeatIndex);
            winnerSI = seatIndex;
            System.out.println("WWWWWWWWWWWWW:::" + c.currentTournamentRound + "===" + c.totalTournamentRound);
            System.out.println("wwwwwwwwww::::::::::" + RotatedArray[seatIndex] + ":::1");
            if (isFromTournament && c.currentTournamentRound == c.totalTournamentRound)
                UserWinner[RotatedArray[seatIndex]] = false;
            else
                UserWinner[RotatedArray[seatIndex]] = true;

            try {
                final boolean[] seatFlags = new boolean[4];
                final int[] chips = new int[4];
                // Auto-declared win, when autowinnerDeclaire is 1. If the banker wins, every loser
                // pays the banker and the total is added to Sumofbanker. Sumofbanker is never
                // reset here, so it keeps growing across rounds. If a non-banker wins, only that
                // seat's "winc" moves.
                if (data.has(Parameters.autowinnerDeclaire)) {
                    if (data.getInt(Parameters.autowinnerDeclaire) == 1) {
                        if (seatIndex == seatBanker)
                            InChipORourChip = 0;
                        else
                            InChipORourChip = 1;
                        AnimationStart(RotatedArray[seatIndex], 3);
                        Animatioend = true;
                        if (seatIndex == seatBanker) {
                            JSONArray looserArray = data.getJSONArray(Parameters.loserArray);
                            for (int i = 0; i < looserArray.length(); i++) {
                                seatFlags[RotatedArray[looserArray.getJSONObject(i).getInt(Parameters.SeatIndex)]] = true;
                                chips[RotatedArray[looserArray.getJSONObject(i).getInt(Parameters.SeatIndex)]] = looserArray.getJSONObject(i).getInt("winc");
                                Sumofbanker += looserArray.getJSONObject(i).getInt("winc");
                            }

                        } else {
                            seatFlags[RotatedArray[seatIndex]] = true;
                            chips[RotatedArray[seatIndex]] = data.getInt("winc");
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Mode 1 is banker collecting and mode 2 is banker paying. In
                                // both, the animation starts at the banker's position.
                                if(seatBanker==seatIndex)
                                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[seatBanker], 1, seatFlags, chips);
                                else
                                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[seatBanker], 2, seatFlags, chips);
                            }
                        }, 1500);

                    }
                }
                // With an explicit loser, the winner's "winc" flows out from the loser's position.
                // Both this block and the auto-declare block can schedule a delayed animation in
                // the same message.
                if (data.has(Parameters.LooserSeatIndex)) {
                    seatFlags[RotatedArray[seatIndex]] = true;
                    chips[RotatedArray[seatIndex]] = data.getInt("winc");
                    if(data.getInt(Parameters.LooserSeatIndex)==seatBanker)
                        InChipORourChip = 7;
                    else
                        InChipORourChip=5;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[data.getInt(Parameters.LooserSeatIndex)], 4, seatFlags, chips);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);

                }
                if (data.has("type")) {
                    // Tie: the banker is flagged as winner, and the loser's bet and point displays
                    // are hidden. This expects LooserSeatIndex to be present. If it is missing,
                    // getInt throws and the rest of this block is skipped.
                    if (data.getString("type").equals("tie")) {
                        AnimationStart(RotatedArray[seatIndex], 2);
                        if (isFromTournament && c.currentTournamentRound == c.totalTournamentRound)
                            UserWinner[RotatedArray[seatBanker]] = false;
                        else
                            UserWinner[RotatedArray[seatBanker]] = true;
                        BetValueReceive[RotatedArray[data.getInt(Parameters.LooserSeatIndex)]] = false;
                        pointDisplay[RotatedArray[data.getInt(Parameters.LooserSeatIndex)]] = false;
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Each call draws one frame: the chip moves one step along its path and its count is drawn on
     * it. When the last step is reached, the step counter resets and the flag turns off. It must
     * be called between mBatch begin and end.
     */
    private void StartBottomTournamentChipsAnim() {
        if (animChips[0] >= allUsersTournamentAnim[0].steps) {
            animChips[0] = 0;
            animBottomTournamentChips = false;
        } else {
            player.card_SelfUser.chip1.setPosition(allUsersTournamentAnim[0].x[animChips[0]], allUsersTournamentAnim[0].y[animChips[0]]);
            player.card_SelfUser.chip1.draw(mBatch);
            drawBitmapFont(spriteManager.TournamentChips1, mBatch, "" + bottomTournamentCoins,
                    player.card_SelfUser.chip1.getX() + player.card_SelfUser.chip1.getWidth() / 3,
                    player.card_SelfUser.chip1.getY() + (player.card_SelfUser.chip1.getHeight() / 2) +
                            spriteManager.getHeight(20));
            animChips[0]++;
        }
    }

    /**
     * The left position uses animChips[1] but allUsersTournamentAnim[2]. The counter indexes and
     * the path indexes are numbered differently.
     */
    private void StartLeftTournamentChipsAnim() {
        if (animChips[1] >= allUsersTournamentAnim[2].steps) {
            animChips[1] = 0;
            animLeftTournamentChips = false;
        } else {
            player.card_SelfUser.chip2.setPosition(allUsersTournamentAnim[2].x[animChips[1]], allUsersTournamentAnim[2].y[animChips[1]]);
            player.card_SelfUser.chip2.draw(mBatch);
            drawBitmapFont(spriteManager.TournamentChips2, mBatch, "" + leftTournamentCoins,
                    player.card_SelfUser.chip2.getX() + player.card_SelfUser.chip2.getWidth() / 3,
                    player.card_SelfUser.chip2.getY() + (player.card_SelfUser.chip2.getHeight() / 2) +
                            spriteManager.getHeight(20));
            animChips[1]++;
        }
    }

    /**
     * The right position uses animChips[2] and allUsersTournamentAnim[1].
     */
    private void StartRightTournamentChipsAnim() {
        if (animChips[2] >= allUsersTournamentAnim[1].steps) {
            animChips[2] = 0;
            animRightTournamentChips = false;
        } else {
            player.card_SelfUser.chip3.setPosition(allUsersTournamentAnim[1].x[animChips[2]], allUsersTournamentAnim[1].y[animChips[2]]);
            player.card_SelfUser.chip3.draw(mBatch);
            drawBitmapFont(spriteManager.TournamentChips3, mBatch, "" + rightTournamentCoins,
                    player.card_SelfUser.chip3.getX() + player.card_SelfUser.chip3.getWidth() / 3,
                    player.card_SelfUser.chip3.getY() + (player.card_SelfUser.chip3.getHeight() / 2) +
                            spriteManager.getHeight(20));
            animChips[2]++;
        }
    }

    private void StartTopTournamentChipsAnim() {
        if (animChips[3] >= allUsersTournamentAnim[3].steps) {
            animChips[3] = 0;
            animTopTournamentChips = false;
        } else {
            player.card_SelfUser.chip4.setPosition(allUsersTournamentAnim[3].x[animChips[3]], allUsersTournamentAnim[3].y[animChips[3]]);
            player.card_SelfUser.chip4.draw(mBatch);
            drawBitmapFont(spriteManager.TournamentChips4, mBatch, "" + topTournamentCoins,
                    player.card_SelfUser.chip4.getX() + player.card_SelfUser.chip4.getWidth() / 3,
                    player.card_SelfUser.chip4.getY() + (player.card_SelfUser.chip4.getHeight() / 2) +
                            spriteManager.getHeight(20));
            animChips[3]++;
        }
    }


    /**
     * Builds chip paths from the table centre to each flagged player's avatar centre, each
     * c.chipAnimstep steps long. Here user is indexed by screen position (0 right, 1 self, 2 left,
     * 3 top), and the paths are stored as 0 self, 1 right, 2 left, 3 top. The chip positions are
     * read from these paths per frame by the Start*TournamentChipsAnim methods.
     */
    private void TournamentChipsAnimation(boolean[] user) {

        float Rx, Ry, Sx, Sy, Lx, Ly, Tx, Ty, midx, midy;
        Rx = player.card_RightUser.profile_pic.getX() + (player.card_RightUser.profile_pic.getWidth() / 2.0f);
        Ry = player.card_RightUser.profile_pic.getY() + (player.card_RightUser.profile_pic.getHeight() / 2.0f);
        Sx = player.card_SelfUser.profile_pic.getX() + (player.card_SelfUser.profile_pic.getWidth() / 2.0f);
        Sy = player.card_SelfUser.profile_pic.getY() + (player.card_SelfUser.profile_pic.getHeight() / 2.0f);
        Lx = player.card_LeftUser.profile_pic.getX() + (player.card_LeftUser.profile_pic.getWidth() / 2.0f);
        Ly = player.card_LeftUser.profile_pic.getY() + (player.card_LeftUser.profile_pic.getHeight() / 2.0f);
        Tx = player.card_TopUser.profile_pic.getX() + (player.card_TopUser.profile_pic.getWidth() / 2.0f);
        Ty = player.card_TopUser.profile_pic.getY() + (player.card_TopUser.profile_pic.getHeight() / 2.0f);
        // Example: with c.Width 1280 and c.Height 720, the chips start at (640, 360).
        midx = c.Width / 2.0f;
        midy = c.Height / 2.0f;
        for (int i = 0; i < user.length; i++) {
            Logger.print("AAAAFFFFF" + user[i]);
        }
        try {
            if (user[1]) {
                allUsersTournamentAnim[0] = new AnimationHandler(midx, midy, Sx, Sy, c.chipAnimstep);
                animBottomTournamentChips = true;
            }
            if (user[0]) {
                allUsersTournamentAnim[1] = new AnimationHandler(midx, midy, Rx, Ry, c.chipAnimstep);
                animRightTournamentChips = true;
            }
            if (user[2]) {
                allUsersTournamentAnim[2] = new AnimationHandler(midx, midy, Lx, Ly, c.chipAnimstep);
                animLeftTournamentChips = true;
            }
            if (user[3]) {
                allUsersTournamentAnim[3] = new AnimationHandler(midx, midy, Tx, Ty, c.chipAnimstep);
                animTopTournamentChips = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
