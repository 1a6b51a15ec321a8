package com.draneno.gameplay;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.Player;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

/**
 * Draws the three table seats from the player_info JSON array: index 0 is the right seat, 1 the
 * self (bottom/middle) seat and 2 the left seat; every per-seat boolean array below is indexed the
 * same way.
 */
public class GameView implements ApplicationListener, InputProcessor {

    //UI#
    Long leftTournamentCoins;
    Long rightTournamentCoins;
    Long bottomTournamentCoins;

    /**
     * Per-seat flags, each expected to hold at least three entries so that indexes 0 to 2 used by
     * the seat drawers are valid.
     */
    public boolean BankerTag[];

    public boolean BetValueReceive[];
    /**
     * Bet amounts shown beside the money sprite; leftbet and middlebet are drawn only when greater
     * than zero, while the right seat's bet is drawn whenever its flag is set.
     */
    public int topbet, leftbet, middlebet;
    public boolean UserWinner[];
    public boolean Looser[];
    public boolean pointDisplay[];

    public boolean receive_deposite[];
    public boolean pushstick[];

    public boolean profil_box1[];
    public boolean profil_box3[];
    public boolean profil_box2[];

    /**
     * Point strings shown in the point_back2 box; each is drawn only when the matching result
     * string equals Parameters.points.
     */
    public  String strpo_middle, strpo_left, strpo_right;
    String talk_text[];
    String pushstack_text[];
    public int BetStore[];
    public String banker;

    //Manager or Handler or instances#
    public SpriteBatch mBatch;
    public Player player;
    public SpriteManager spriteManager;

    boolean blink;
    /**
     * Counts grow phases of the scale pulse; once it reaches 20, ScalFunction clears blink and the
     * pulse stops.
     */
    public int cntblink;
    String resultLeft, resultRight, resultSelf;
    C c;
    boolean isFromTournament;


    //Animation
    boolean animLeftTournamentChips, animRightTournamentChips, animBottomTournamentChips;

    boolean ShowSelfWinAnim, ShowLeftWinAnim, ShowRightWinAnim;

    //Scale
    boolean isScale;
    /**
     * Current talk-bubble scale, moved in steps of 0.005 between about 1.0 and 1.1 by
     * ScalFunction.
     */
    float scaleValue;

    //Draw TopBet
    private void DrawtopBet(){
        // Right-aligns the text against the top seat's money sprite, pulled in by getWidth(13);
        // the vertical offset uses the self seat's container height, so it assumes all containers
        // share one height.
        float betStringXPos =  player.card_TopUser.money.getX()  + player.card_TopUser.money.getWidth() - player.card_TopUser.getWidth(13);
        float betStringYPos = player.card_TopUser.money.getY() + player.card_SelfUser.profile_container.getHeight() /2 - player.card_TopUser.getHeight( 30);
        //bet amount
        drawBitmapFont(player.card_TopUser.betAmt,mBatch,topbet + "",betStringXPos,betStringYPos);
        //top player bet
    }


    //Draw Left User
    private void DrawLeftUSer() {

        try {

            // An empty JSON object at index 2 means the left seat is vacant, and only the faded
            // placeholder photo is drawn.
            if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(2).length() > 0) {

                //Drawing winner animation
                if(UserWinner[2] || Looser[2]|| ShowLeftWinAnim){
                    // Drawn before the profile picture so the win/lose effect sits underneath the
                    // seat graphics.
                    drawWinnerAnimation(2);
                }
                drawUserTurnHighlight(2);

                //profile photo Below effect photo
                draw(player.card_LeftUser.profile_pic,mBatch);
                //Drawn user turn grey out effect
                drawUserTurnGreyOut(2);

                //Stuck back
                if (profil_box3[2]) {
                    // LeftWinnerAnimation runs here and again under profil_box1, so with both
                    // boxes on it advances twice in one frame.
                    if(ShowLeftWinAnim){
                        LeftWinnerAnimation();
                    }

                    // The stuck background is repositioned onto the container every frame before
                    // drawing, so it follows the container if that moves.
                    player.card_LeftUser.stuckback.setPosition(player.card_LeftUser.profile_container.getX(), player.card_LeftUser.profile_container.getY());
                    draw(player.card_LeftUser.stuckback, mBatch);
                }
                //Stick back
                if (profil_box2[2]) {
                    player.card_LeftUser.stickback.setPosition(player.card_LeftUser.profile_container.getX(), player.card_LeftUser.profile_container.getY());
                    draw(player.card_LeftUser.stickback, mBatch);
                }

                //Profile container
                if (profil_box1[2]) {
                    draw(player.card_LeftUser.profile_container, mBatch);
                    if(ShowLeftWinAnim){
                        LeftWinnerAnimation();
                    }
                }



                //Gift icon
                draw(player.card_LeftUser.gift_icon, mBatch);

                //PUSH STACK VALUE#
                if (pushstick[2] && !ShowLeftWinAnim) {
                    draw(player.card_LeftUser.point_back, mBatch);

                    float pushStringXPos = player.card_LeftUser.point_back.getX() + player.card_LeftUser.point_back.getWidth() / 2 - player.card_LeftUser.point.getBounds(pushstack_text[2]).width / 2;
                    float pushStringYPos = player.card_LeftUser.point_back.getY() + player.card_LeftUser.point_back.getHeight() / 2 + player.card_LeftUser.getHeight(13);
                    //left user point on arrow
                    drawBitmapFont(player.card_LeftUser.point, mBatch, pushstack_text[2], pushStringXPos, pushStringYPos);

                }
                //TALK TEXT#
                if (receive_deposite[2]) {
                    draw(player.card_LeftUser.talk_bubble, mBatch);

                    float talkTextXPos = player.card_LeftUser.talk_bubble.getX() + player.card_LeftUser.talk_bubble.getWidth() / 2 - spriteManager.deposite.getBounds(talk_text[2]).width / 2;
                    // Places the talk text near the top of the bubble; the left and right seats
                    // subtract getHeight(3), while the self seat adds it.
                    float talkTextYPos = player.card_LeftUser.talk_bubble.getY() + player.card_LeftUser.talk_bubble.getHeight() - spriteManager.deposite.getBounds(talk_text[2]).height / 2 - player.card_SelfUser.getHeight(3);
                    drawBitmapFont(spriteManager.deposite, mBatch, talk_text[2], talkTextXPos, talkTextYPos);

                    //Left player bet amount
                    drawBitmapFont(spriteManager.deposite, mBatch, BetStore[2] + "", player.card_LeftUser.talk_bubble.getX() + player.card_LeftUser.talk_bubble.getWidth() / 2 - spriteManager.deposite.getBounds(BetStore[2] + "").width / 2, talkTextYPos - player.card_LeftUser.getHeight(25));

                }

                //BET AMOUNT#
                if (BetValueReceive[2]) {
                    // A zero or negative bet hides both the money sprite and its amount.
                    if (leftbet > 0) {
                        draw(player.card_LeftUser.money, mBatch);
                        Drawleftuser();
                    }
                }

                //BANKER TAGS#
                if (BankerTag[2]) {
                    draw(player.card_LeftUser.banker_tag, mBatch);

                    float bankerStringXPos = player.card_LeftUser.banker_tag.getX() + player.card_LeftUser.banker_tag.getWidth();
                    float bankerStringYPos = player.card_LeftUser.banker_tag.getY() + player.card_LeftUser.IsBanker.getBounds(banker).height + player.card_LeftUser.getHeight(10);
                    drawBitmapFont(player.card_LeftUser.IsBanker, mBatch, banker, bankerStringXPos, bankerStringYPos);

                }

                //USER NAME#

                String Username = GetUserName(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(2).getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));
                float leftUserNameXPos = player.card_LeftUser.profile_container.getX() + player.card_LeftUser.profile_container.getWidth()/2 - player.card_SelfUser.getWidth(10);
                // Raises the name above the container centre by 1.4 times the text height.
                float leftUserNameYPos = player.card_LeftUser.profile_container.getY() + player.card_LeftUser.profile_container.getHeight()/2 + player.card_LeftUser.name.getBounds(Username).height * 1.4f;
                drawBitmapFont(player.card_LeftUser.name, mBatch, Username, leftUserNameXPos, leftUserNameYPos);

                // Winner/Looser Circle
                if (UserWinner[2] || Looser[2] || ShowLeftWinAnim) {
                    // Turns the circle 3 degrees clockwise each frame, so its spin speed depends
                    // on the frame rate.
                    player.card_LeftUser.WinnerCircle.rotate(-3);
                    draw(player.card_LeftUser.WinnerCircle, mBatch);
                }

                //  Tournament Chips
                if(isFromTournament && !animLeftTournamentChips) {
                    float tounamentChipxPost = player.card_LeftUser.money.getX() + player.card_LeftUser.getWidth(13);
                    float tounamentChipUpPost = player.card_LeftUser.money.getY() + player.card_LeftUser.profile_container.getHeight()/2 - player.card_LeftUser.getHeight(60);
                    drawBitmapFont(player.card_LeftUser.TournamentChips, mBatch, "TC : "+ getFormattedString(leftTournamentCoins), tounamentChipxPost, tounamentChipUpPost);
                }

                //LEFT USER POINT#
                if (pointDisplay[2] && resultLeft.equals(Parameters.points)) {
                    // The pulse scales the talk bubble, not the point box drawn here, and only
                    // while blink is still set.
                    if (blink) {
                        ScalFunction();
                        player.card_LeftUser.talk_bubble.setScale(scaleValue);
                    }
                    draw(player.card_LeftUser.point_back2, mBatch);
                    //1st box value
                    float Pointdisplay_leftUser1Xpos =  player.card_LeftUser.point_back2.getX() + player.card_LeftUser.point_back.getWidth() / 2 - player.card_LeftUser.point.getBounds(strpo_left).width / 2;
                    float Pointdisplay_leftUser1Ypos = player.card_LeftUser.point_back2.getY() + player.card_LeftUser.point_back2.getHeight() / 2 + player.card_LeftUser.getHeight(15+2);
                    drawBitmapFont(player.card_LeftUser.stick, mBatch, strpo_left, Pointdisplay_leftUser1Xpos, Pointdisplay_leftUser1Ypos);
                }


            }

            else {

                // Blending has to be on for the half-transparent placeholder; it is turned off
                // again afterward.
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

                draw(player.card_LeftUser.user_photo,mBatch);

                if(isFromTournament) {
                    // The alpha is set after the draw, so it takes effect from the next frame
                    // onward.
                    player.card_LeftUser.user_photo.setAlpha(0.5f);
                }

                Gdx.gl.glDisable(GL20.GL_BLEND);
            }

        }
        catch (Exception e){

        }

    }

    //Draw left User Bet Value
    private void Drawleftuser(){
        // Uses the same right-aligned layout as the top and self bet amounts.
        float betstringXPos =  player.card_LeftUser.money.getX() + player.card_LeftUser.money.getWidth() - player.card_LeftUser.getWidth(13);
        float betstringYPos = player.card_LeftUser.money.getY() + player.card_LeftUser.profile_container.getHeight()/2 - player.card_LeftUser.getHeight(30);
        drawBitmapFont(player.card_LeftUser.betAmt,mBatch,leftbet+"",betstringXPos,betstringYPos);
    }

    //Draw Middle User
    private void DrawSeltUser() {

        try {
            // Index 1 in player_info is the local player's seat.
            if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1).length() > 0) {

                if (UserWinner[1] || Looser[1] || ShowSelfWinAnim) {
                    drawWinnerAnimation(1);
                }
                drawUserTurnHighlight(1);


                draw(player.card_SelfUser.profile_pic, mBatch);


                //Drawn User Turn Grey Out Effect
                drawUserTurnGreyOut(1);

                // The self seat's stuck and stick backgrounds are not repositioned here, unlike
                // the left seat; they keep whatever position was last set.
                if (profil_box3[1]) {
                    draw(player.card_SelfUser.stuckback, mBatch);

                    // The self win animation can advance up to three times per frame, once for
                    // each active profile box.
                    if(ShowSelfWinAnim){
                        SelfWinnerAnimation();
                    }
                }


                if (profil_box2[1]) {
                    draw(player.card_SelfUser.stickback, mBatch);

                    if(ShowSelfWinAnim){
                        SelfWinnerAnimation();
                    }
                }

                if (profil_box1[1]) {
                    draw(player.card_SelfUser.profile_container, mBatch);
                    if(ShowSelfWinAnim){
                        SelfWinnerAnimation();
                    }
                }

                //gift icon
                draw(player.card_SelfUser.gift_icon, mBatch);

                //PUSH STACK#
                if (pushstick[1] && !ShowSelfWinAnim) {
                    draw(player.card_SelfUser.point_back, mBatch);

                    //self User Point value in point box
                    float pushStackXPos = player.card_SelfUser.point_back.getX() + player.card_SelfUser.point_back.getWidth() / 2 - player.card_SelfUser.point.getBounds(pushstack_text[1]).width / 2;
                    float pushStackYPos = player.card_SelfUser.point_back.getY() + player.card_SelfUser.point_back.getHeight() / 2 + player.card_SelfUser.getHeight(13);
                    drawBitmapFont(player.card_SelfUser.point, mBatch, pushstack_text[1], pushStackXPos, pushStackYPos);
                }

                if (receive_deposite[1]) {

                    // Each call moves the shared scaleValue; the left and right seats call
                    // ScalFunction too, so the pulse runs faster when several seats pulse in the
                    // same frame.
                    if (blink) {
                        ScalFunction();
                        player.card_SelfUser.talk_bubble.setScale(scaleValue);
                    }
                    draw(player.card_SelfUser.talk_bubble, mBatch);

                    float talkTextXPos = player.card_SelfUser.talk_bubble.getX() + player.card_SelfUser.talk_bubble.getWidth() / 2 - spriteManager.deposite.getBounds(talk_text[1]).width / 2;
                    float talkTextYPos = player.card_SelfUser.talk_bubble.getY() + player.card_SelfUser.talk_bubble.getHeight() - spriteManager.deposite.getBounds(talk_text[1]).height / 2 + player.card_SelfUser.getHeight(3);
                    drawBitmapFont(spriteManager.deposite, mBatch, talk_text[1], talkTextXPos, talkTextYPos);
                    //self user bet amount
                    drawBitmapFont(spriteManager.deposite, mBatch, BetStore[1] + "", player.card_SelfUser.talk_bubble.getX() + player.card_SelfUser.talk_bubble.getWidth() / 2 - spriteManager.deposite.getBounds(BetStore[1] + "").width / 2, talkTextYPos - player.card_SelfUser.getHeight(25));
                }


                if (BetValueReceive[1]) {
                    if (middlebet > 0) {
                        draw(player.card_SelfUser.money, mBatch);
                        DrawSelfBet();
                    }
                }

                //BANKER TAG#
                if (BankerTag[1]) {
                    draw(player.card_SelfUser.banker_tag, mBatch);
                    float bankerStringXPos = player.card_SelfUser.banker_tag.getX() + player.card_SelfUser.banker_tag.getWidth();
                    float bankerStringYPos = player.card_SelfUser.banker_tag.getY() + player.card_SelfUser.IsBanker.getBounds(banker).height + player.card_SelfUser.getHeight(10);
                    drawBitmapFont(player.card_SelfUser.IsBanker, mBatch, banker, bankerStringXPos, bankerStringYPos);
                }


                //USERNAME#
                String Username = GetUserName(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1).getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));
                float middleUserNameXPos = player.card_SelfUser.profile_container.getX() + player.card_SelfUser.profile_container.getWidth()/2 - player.card_SelfUser.getWidth(10);
                float middleUserNameYPos = player.card_SelfUser.profile_container.getY() + player.card_SelfUser.profile_container.getHeight()/2 + player.card_SelfUser.name.getBounds(Username).height * 1.4f;
                drawBitmapFont(player.card_SelfUser.name, mBatch, Username, middleUserNameXPos, middleUserNameYPos);


                // Winner/Looser Circle
                if (UserWinner[1] || Looser[1] || ShowSelfWinAnim) {

                    player.card_SelfUser.WinnerCircle.rotate(-3);
                    draw(player.card_SelfUser.WinnerCircle, mBatch);
                }

                // Hidden while the bottom chip animation is running, the same as the other seats.
                if(isFromTournament && !animBottomTournamentChips) {
                    float tounamentChipxPost = player.card_SelfUser.money.getX() + player.card_SelfUser.getWidth(13);
                    float tounamentChipUpPost = player.card_SelfUser.money.getY() + player.card_SelfUser.profile_container.getHeight()/2 - player.card_SelfUser.getHeight(60);
                    drawBitmapFont(player.card_SelfUser.TournamentChips, mBatch, "TC : "+ getFormattedString(bottomTournamentCoins), tounamentChipxPost, tounamentChipUpPost);
                }

                //MIDDLE USER POINT#
                if (pointDisplay[1] && resultSelf.equals(Parameters.points)) {
                    draw(player.card_SelfUser.point_back2, mBatch);
                    //1st box value (middle user)
                    float Pointdisplay_middleUserXpos =  player.card_SelfUser.point_back2.getX() + player.card_SelfUser.point_back.getWidth() / 2 - player.card_SelfUser.point.getBounds(strpo_middle).width / 2;
                    float Pointdisplay_middleUserYpos = player.card_SelfUser.point_back2.getY() + player.card_SelfUser.point_back2.getHeight() / 2 + player.card_SelfUser.getHeight(15);
                    drawBitmapFont(player.card_SelfUser.stick, mBatch, strpo_middle, Pointdisplay_middleUserXpos, Pointdisplay_middleUserYpos);
                }

            } else {
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                draw(player.card_SelfUser.user_photo, mBatch);

                if(isFromTournament) {
                    player.card_SelfUser.user_photo.setAlpha(0.5f);
                }

                Gdx.gl.glDisable(GL20.GL_BLEND);
            }
        }
        catch (Exception e){

        }
    }

    /**
     * Returns the first space-separated word, cut to 10 characters and lowercased. Example:
     * "Alexander Smith" becomes "alexander", and "Bartholomew" becomes "bartholome". An input that
     * is empty or only spaces leaves str[0] empty or makes the split array empty, which throws an
     * index error here.
     */
    private String GetUserName(String Username){
        String Name;
        String[] str = Username.split(" ");
        // After split(" "), str[0] never contains a space, so this branch never runs; its
        // substring result is also discarded.
        if (str[0].contains(" ")) {
            str[0].substring(0, str[0].indexOf(" "));
        }

        if (str[0].length()>10){
            Name=str[0].substring(0,10);
        }
        else {
            Name = str[0];
        }
        return Name.toLowerCase();
    }

    /**
     * Ping-pongs scaleValue: it grows by 0.005 until it reaches 1.1, then shrinks until it reaches
     * 1. Only the growing phase counts toward cntblink, so blink ends after 20 grow steps, which
     * is one full rise from 1.0.
     */
    private void ScalFunction() {
        if (isScale) {

            // Float steps of 0.005 can overshoot slightly, so the bounds are checked with >= and
            // <= rather than equality.
            scaleValue = (float) (scaleValue + 0.005);
            if (scaleValue >= 1.1) {
                isScale = false;
            }
            cntblink++;
        } else {

            scaleValue = (float) (scaleValue - 0.005);
            if (scaleValue <= 1) {
                isScale = true;
            }
        }


        if (cntblink >= 20) {
            blink = false;
        }

    }


    //Draw Bet Value
    private void DrawSelfBet(){
        float betstringXPos =  player.card_SelfUser.money.getX() + player.card_SelfUser.money.getWidth() - player.card_SelfUser.getWidth(13);
        float betstringYPos = player.card_SelfUser.money.getY() + player.card_SelfUser.profile_container.getHeight()/2 - player.card_SelfUser.getHeight(30);
        drawBitmapFont(player.card_SelfUser.betAmt,mBatch,middlebet+"",betstringXPos,betstringYPos);
    }

    //DRAW RIGHT USER
    private void DrawRightUser() {

        try {

            // Index 0 is the right seat; an empty object marks it as vacant.
            if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(0).length() > 0) {

                if(UserWinner[0] || Looser[0] || ShowRightWinAnim) {
                    drawWinnerAnimation(0);
                }


                //drawn user turn effect#
                drawUserTurnHighlight(0);

                //Profile Photo#
                draw(player.card_RightUser.profile_pic,mBatch);


                //Drawn User Turn Grey Out Effect
                drawUserTurnGreyOut(0);

                if (profil_box3[0]) {
                    draw(player.card_RightUser.stuckback, mBatch);
                    if(ShowRightWinAnim) {
                        RightWinnerAnimation();
                    }
                }

                if (profil_box2[0]) {
                    draw(player.card_RightUser.stickback, mBatch);
                    if(ShowRightWinAnim){
                        RightWinnerAnimation();
                    }
                }

                if (profil_box1[0]) {
                    draw(player.card_RightUser.profile_container, mBatch);
                    if(ShowRightWinAnim){
                        RightWinnerAnimation();
                    }
                }

                //gift icon
                player.card_RightUser.gift_icon.setPosition(player.card_RightUser.profile_container.getX() - player.card_RightUser.gift_icon.getWidth() / 2, player.card_RightUser.profile_container.getY() + player.card_RightUser.profile_container.getHeight() / 2 - player.card_RightUser.gift_icon.getHeight() / 2);
                draw(player.card_RightUser.gift_icon, mBatch);

                //PUSH STACK#
                if (pushstick[0] && !ShowRightWinAnim) {
                    draw(player.card_RightUser.point_back, mBatch);

                    float pushStackXPos = player.card_RightUser.point_back.getX() + player.card_RightUser.point_back.getWidth() / 2 - player.card_RightUser.point.getBounds(pushstack_text[0]).width / 2;
                    float pushStackYPos = player.card_RightUser.point_back.getY() + player.card_RightUser.point_back.getHeight() / 2 + player.card_RightUser.getHeight(13);

                    drawBitmapFont(player.card_RightUser.point, mBatch, pushstack_text[0], pushStackXPos, pushStackYPos);
                }

                //TALK TEXT#
                if (receive_deposite[0]) {
                    draw(player.card_RightUser.talk_bubble, mBatch);

                    float talkTextXPos = player.card_RightUser.talk_bubble.getX() + player.card_RightUser.talk_bubble.getWidth() / 2 - spriteManager.deposite.getBounds(talk_text[0]).width / 2;
                    float talkTextYPos = player.card_RightUser.talk_bubble.getY() + player.card_RightUser.talk_bubble.getHeight() - spriteManager.deposite.getBounds(talk_text[0]).height / 2 - player.card_RightUser.getHeight(3);
                    drawBitmapFont(spriteManager.deposite, mBatch, talk_text[0], talkTextXPos, talkTextYPos);

                    //right Bet Value#
                    drawBitmapFont(spriteManager.deposite, mBatch, BetStore[0] + "", player.card_RightUser.talk_bubble.getX() + player.card_RightUser.talk_bubble.getWidth() / 2 - spriteManager.deposite.getBounds(BetStore[0] + "").width / 2, talkTextYPos - player.card_RightUser.getHeight(25));
                }

                //BET VALUE#
                if (BetValueReceive[0]) {
                    draw(player.card_RightUser.money, mBatch);

                    DrawrightBet();
                }

                //BANKER TAGS
                if (BankerTag[0]) {
                    draw(player.card_RightUser.banker_tag, mBatch);

                    float bankerStringXPos = player.card_RightUser.banker_tag.getX() + player.card_RightUser.banker_tag.getWidth();
                    float bankerStringYPos = player.card_RightUser.banker_tag.getY() + player.card_RightUser.IsBanker.getBounds(banker).height + player.card_RightUser.getHeight(10);
                    drawBitmapFont(player.card_RightUser.IsBanker, mBatch, banker, bankerStringXPos, bankerStringYPos);
                }

                //USERNAME#
                String Username = GetUserName(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(0).getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));
                float rightUserNameXPos = player.card_RightUser.profile_container.getX() + player.card_RightUser.profile_container.getWidth()/2 - player.card_RightUser.getWidth(10);
                // The vertical offset uses the self seat's container height.
                float rightUserNameYPos = player.card_RightUser.profile_container.getY()+ player.card_SelfUser.profile_container.getHeight()/2 + player.card_RightUser.name.getBounds(Username).height * 1.4f;
                drawBitmapFont(player.card_RightUser.name,mBatch,Username,rightUserNameXPos,rightUserNameYPos);


                // Winner/Looser Circle
                if(UserWinner[0] || Looser[0] || ShowRightWinAnim){

                    player.card_RightUser.WinnerCircle.rotate(-3);
                    draw(player.card_RightUser.WinnerCircle, mBatch);
                }

                //Tournament Chips#
                if(isFromTournament && !animRightTournamentChips) {
                    float tournamentChipxPost = player.card_RightUser.money.getX() + player.card_RightUser.getWidth(13);
                    float tournamentChipyPost = player.card_RightUser.money.getY() + player.card_RightUser.profile_container.getHeight()/2 - player.card_RightUser.getHeight(60);
                    drawBitmapFont(player.card_RightUser.TournamentChips, mBatch, "TC : "+ getFormattedString(rightTournamentCoins), tournamentChipxPost, tournamentChipyPost);
                }

                //RIGHT USER POINT#
                if (pointDisplay[0] && resultRight.equals(Parameters.points)) {
                    if (blink) {
                        ScalFunction();
                        player.card_RightUser.talk_bubble.setScale(scaleValue);
                    }
                    draw(player.card_RightUser.point_back2, mBatch);
                    //1st box value (right user)
                    float Pointdisplay_middleUserXpos =  player.card_RightUser.point_back2.getX() + player.card_RightUser.point_back.getWidth() / 2 - player.card_RightUser.point.getBounds(strpo_right).width / 2;
                    float Pointdisplay_middleUserYpos = player.card_RightUser.point_back2.getY() + player.card_RightUser.point_back2.getHeight() / 2 + player.card_RightUser.getHeight(15+2);
                    drawBitmapFont(player.card_RightUser.stick, mBatch, strpo_right, Pointdisplay_middleUserXpos, Pointdisplay_middleUserYpos);
                }

            }else {
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                draw(player.card_RightUser.user_photo,mBatch);


                if(isFromTournament) {
                    player.card_RightUser.user_photo.setAlpha(0.5f);
                }

                Gdx.gl.glDisable(GL20.GL_BLEND);
            }

        }catch (Exception e){

        }

    }
}
