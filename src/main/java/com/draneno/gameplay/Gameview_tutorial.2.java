package com.draneno.gameplay;

import android.os.Handler;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

public class Gameview_tutorial implements ApplicationListener,InputProcessor {
    public int seatBanker;
    public AnimationHandler twodiceAnimation;
    public AnimationHandler threeDiceAniamtion;
    public AnimationHandler SingDiceAnimation;
    int NormalTurnIndex;
    int diceValue;
    AnimationHandler[] ReturnChips;
    int D_value2;
    public Player player;
    int D_value3;
    public boolean[] BetValueReceive;
    public SpriteManager spriteManager;
    public String betval;
    String UserTurntype="";
    public boolean[] pointDisplay;
    public boolean var;
    public boolean[] receive_deposite;
    public boolean[] pushstick;
    public boolean[] poindis;
    public boolean[] profil_box1;
    public boolean[] profil_box3;
    public boolean[] profil_box2;
    public int leftbet;
    public int middlebet;
    public int topbet;
    public int rightbet;
    public String strpo_right;
    public String strpo_middle;
    public String strpo_left;
    public String strpo_top;
    public int diceColor;
    public String points;
    C c;
    public boolean[] returnchipB;
    int cou;
    int anicnt1;
    int anicnt2;
    int anicnt3;
    boolean resetAll;
    public int[] BetStore;
    public int[] RotatedArray;
    boolean sound;
    float timeDegree;
    public boolean[] UserTurnStarted;
    boolean skip;
    String[] pushstack_text;
    boolean singleDice1;
    boolean threeDice;
    boolean twoDice;
    boolean SingleD;
    boolean BetIsreceive;
    float[] timerX;
    float[] timerY;
    long UTSTime;
    int textanimcount;
    int spritecnt;
    int spritecnt2;
    int spritecnt3;
    boolean tripleAnimationcome;


    /**
     * Applies one seat's dice result. index is a screen seat from 0 to 3 (0 right, 1 middle/self,
     * 2 left, 3 top, matching the bet fields in BetReCeinve). The dice values are stored first
     * because the animation setup and the triple check read them from fields. Any exception is
     * logged and the rest of the call is dropped.
     */
    public void NormalTurn(int index,int d1,int d2,int d3,String result,String strpoint,int rnno) {
        try{

            NormalTurnIndex=index;

            diceValue=d1;
            D_value2=d2;
            D_value3=d3;

            if(index==0){

                if(result.equals(Parameters.points)){

                    strpo_right=strpoint;

                    poindis[0]=true;
                }
                if(result.equals(Parameters.Reroll)){

                    AnimationStart(0,1);
                    poindis[0]=false;
                }
                if(result.equals(Parameters.Winner)){
                    // A triple (all three dice equal) from a non-banker seat gets the animation 8.
                    if(diceValue==D_value2&&D_value2==D_value3&&D_value3==diceValue){
                        if(index!=seatBanker){
                            AnimationStart(0,8);

                        }
                    }
                }

                ThreeDiceInilization(0);

            }
            if(index==1){
                if(result.equals(Parameters.points)){
                    strpo_middle=strpoint;
                    poindis[1]=true;
                }
                if(result.equals(Parameters.Reroll)){
                    AnimationStart(1,1);
                    poindis[1]=false;
                }
                if(result.equals(Parameters.Winner)){
                    if(diceValue==D_value2&&D_value2==D_value3&&D_value3==diceValue){
                        if(index!=seatBanker){
                            AnimationStart(1,8);

                        }
                    }
                }

                // Scripted tutorial steps, keyed by round number
                if(rnno==2)
                {
                    strpo_middle="2";
                    pointDisplay[1]=true;

                }
                ThreeDiceInilization(1);
                if(rnno==7){

                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {


                            strpo_middle="5";
                            pointDisplay[1]=true;


                        }
                    },1000);

                }
                if(rnno==5) {


                    pointDisplay[1]=false;
                    strpo_middle=" ";
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {
                            AnimationStart(1,1);
                        }
                    }, 2000);
                    Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SendMessage(8041);
                        }
                    },5000);

                }

            }
            if(index==2){
                if(result.equals(Parameters.points)){
                    strpo_left=strpoint;
                    poindis[2]=true;
                }
                if(result.equals(Parameters.Reroll)){
                    AnimationStart(2,1);
                    poindis[2]=false;
                }
                if(result.equals(Parameters.Winner)){
                    if(diceValue==D_value2&&D_value2==D_value3&&D_value3==diceValue){
                        if(index!=seatBanker){
                            AnimationStart(2,8);

                        }
                    }
                }

                // UserTurntype is compared with equals here but with == against Parameters.FR
                // below, so the FR branches only run when the same String instance was assigned.
                if(UserTurntype.equals("MM"))
                {
                    if(rnno==3){
                        pointDisplay[2]=true;
                        strpo_left="3";

                        Handler handle = new Handler();
                        handle.postDelayed(new Runnable() {
                            public void run() {


                                SendMessage(8039);

                                disableAllOtherTurn();
                                // Restarts the user's turn timer with a full circle and the
                                // current time, for seat 1.
                                timeDegree=360;
                                UTSTime=System.currentTimeMillis();
                                UserTurnStarted[1]=true;

                            }
                        }, 4500);


                    }

                }


                if(UserTurntype==Parameters.FR){
                    if(rnno==1){


                        Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            public void run() {

                                WinnerDeclaredProcess("200",2,1,0,1);
                                pointDisplay[2]=false;
                                strpo_left="";
                            }
                        }, 2500);

                    }
                }

                if(UserTurntype.equals("LL"))
                {
                    if(rnno==2){

                        Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            public void run() {
                                pointDisplay[2]=true;
                                strpo_left="2";
                                WinnerDeclaredProcess("800",2,1,0,2);
                            }
                        }, 2500);

                    }
                }
                ThreeDiceInilization(2);

            }

            if(index==3){
                if(result.equals(Parameters.points)){
                    strpo_top=strpoint;
                    poindis[3]=true;
                }
                if(result.equals(Parameters.Reroll)){
                    AnimationStart(3,1);
                    poindis[3]=false;
                }
                if(result.equals(Parameters.Winner)){
                    if(diceValue==D_value2&&D_value2==D_value3&&D_value3==diceValue){
                        if(index!=seatBanker){
                            tripleAnimationcome=true;
                            AnimationStart(3,8);

                        }
                    }
                }


                if(rnno==2)
                {
                    strpo_top="5";
                    pointDisplay[3]=true;

                }

                if(UserTurntype==Parameters.FR){
                    if(rnno==1){
                        pointDisplay[3]=false;
                        strpo_top="";
                        pointDisplay[1]=false;
                        strpo_middle="";
                        Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            public void run() {

                                LooserDeclaire("",3,1,200);

                            }
                        }, 2500);

                    }
                }

                if(rnno==2){


                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {
                            WinnerDeclaredProcess("800",3,2,1,4);
                        }
                    }, 2500);
                }


                ThreeDiceInilization(3);
            }


            // A 4-5-6 win by the banker sets resetAll; it is checked after the per-seat branches
            // so those still run.
            if(result.equals(Parameters.Winner)){
                if(diceValue==4&&D_value2==5&&D_value3==6){
                    if(index==seatBanker){
                        resetAll=true;
                    }
                }
            }

        }catch(Exception e){

            e.printStackTrace();
        }

    }
    /**
     * Every seat uses the same step count of 70; the branches differ only in where the three dice
     * land. Each animation starts at the seat's timer position. Landing spots are offsets from the
     * screen centre, scaled through spriteManager.
     */
    private void ThreeDiceInilization(int index) {

        int step1,step2,step3;

        if(index==1)
        {
            step1=70;
            step2=70;
            step3=70;
        }
        else if(index==0)
        {
            step1=70;
            step2=70;
            step3=70;
        }
        else if(index==3)
        {
            step1=70;
            step2=70;
            step3=70;
        }
        else
        {
            step1=70;
            step2=70;
            step3=70;
        }



        // The step count comes from the current frame's delta time, so the animation's length
        // depends on the frame rate when the dice are thrown.
        if(index==1) {
            SingDiceAnimation=new AnimationHandler(timerX[index], timerY[index], c.Width/2.0F-spriteManager.dice[diceColor][0].getWidth()/2.0F, c.Height/2.0F+spriteManager.getHeight(10), c.GetSteps(step1,Gdx.graphics.getDeltaTime()));
            twodiceAnimation=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F-spriteManager.getWidth(130)), c.Height/2.0F-spriteManager.getHeight(80), c.GetSteps(step2,Gdx.graphics.getDeltaTime()));
            threeDiceAniamtion=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F+spriteManager.getWidth(60)), c.Height/2.0F-spriteManager.getHeight(80), c.GetSteps(step3,Gdx.graphics.getDeltaTime()));
        }
        if(index==0) {

            SingDiceAnimation=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F-spriteManager.dice[diceColor][0].getWidth()/2.0F), c.Height/2.0F, c.GetSteps(step1,Gdx.graphics.getDeltaTime()));
            twodiceAnimation=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F-spriteManager.getWidth(150)), c.Height/2.0F-spriteManager.dice[diceColor][0].getHeight()/2.0F, c.GetSteps(step2,Gdx.graphics.getDeltaTime()));
            threeDiceAniamtion=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F-spriteManager.getWidth(20)), c.Height/2.0F-spriteManager.dice[diceColor][0].getHeight()/2.0F-spriteManager.getHeight(60), c.GetSteps(step3,Gdx.graphics.getDeltaTime()));
        }

        if(index==3) {
            SingDiceAnimation=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F-spriteManager.dice[diceColor][0].getWidth()/2.0F), c.Height/2.0F-spriteManager.getHeight(100), c.GetSteps(step1,Gdx.graphics.getDeltaTime()));
            twodiceAnimation=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F-spriteManager.getWidth(110)), c.Height/2.0F+spriteManager.getHeight(2), c.GetSteps(step2,Gdx.graphics.getDeltaTime()));
            threeDiceAniamtion=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F+spriteManager.getWidth(50)), c.Height/2.0F+spriteManager.getHeight(2), c.GetSteps(step3,Gdx.graphics.getDeltaTime()));
        }


        if(index==2) {
            SingDiceAnimation=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F+spriteManager.getWidth(20)), c.Height/2.0F-spriteManager.dice[diceColor][0].getHeight()/2.0F, c.GetSteps(step1,Gdx.graphics.getDeltaTime()));
            twodiceAnimation=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F-spriteManager.getWidth(100)), c.Height/2.0F+spriteManager.getHeight(60)/2.0F, c.GetSteps(step2,Gdx.graphics.getDeltaTime()));
            threeDiceAniamtion=new AnimationHandler(timerX[index], timerY[index], (c.Width/2.0F-spriteManager.getWidth(100)), c.Height/2.0F-spriteManager.dice[diceColor][0].getHeight()/2.0F-spriteManager.getHeight(60), c.GetSteps(step3,Gdx.graphics.getDeltaTime()));
        }


        // Resetting counters and flags restarts all three dice animations from their first frame;
        // SingleD is cleared so the single-die view does not overlap them.
        twoDice=true;
        anicnt2=0;
        spritecnt2=0;


        singleDice1=true;
        textanimcount=0;
        spritecnt=0;

        threeDice =true;
        anicnt3=0;
        spritecnt3=0;

        SingleD=false;

        cou=0;
        anicnt1=0;


        if(!sound)
        {


            sound=true;
        }

    }
    private void BetResponce(String strdata) {

        try{
            JSONObject obj=new JSONObject(strdata);

            if(obj.has(Parameters.Flag)) {
                var = obj.getBoolean(Parameters.Flag);
            }

            // var keeps its previous value when the response has no Flag key, so a missing flag
            // repeats the last outcome rather than counting as false.
            if (var == true)
            {
                JSONObject data = obj.getJSONObject(Parameters.data);
                int seatindex = data.getInt(Parameters.SeatIndex);
                int betval = data.getInt(Parameters.Betvalue);
                c.BankerBet = data.getInt(Parameters.Betvalue);
                // BetStore is indexed by rotated (screen) seat while the server's seat index is
                // used for the banker check below; BetReCeinve then overwrites BetStore at the
                // unrotated index, so both slots can end up holding a bet.
                BetStore[RotatedArray[seatindex]] = betval;


                if (data.has(Parameters.StuckArray)) {
                    JSONArray data1 = data.getJSONArray(Parameters.StuckArray);
                    data1.length();
                }


                if(data.has(Parameters.IsStick)){
                    if(data.getInt(Parameters.IsStick)==1){

                        // A stick resets every seat's profile box to the first state before
                        // marking only the sticking seat with the second.
                        AnimationStart(RotatedArray[seatindex],6);

                        ResetStuckArray();
                        SetStickBackground(RotatedArray[seatindex]);

                        // The banker's push or stick marker is cleared by rotated seat, and every
                        // pending chip-return animation is cancelled.
                        pushstick[RotatedArray[seatBanker]]=false;
                        pushstack_text[RotatedArray[seatBanker]]="";

                        for(int i=0;i<returnchipB.length;i++)
                        {
                            returnchipB[i]=false;
                        }
                    }
                }

                // This local skip shadows the field of the same name, so nothing decided here
                // outlives the call.
                boolean skip=false;
                if(data.has(Parameters.IsSkip)){
                    if(data.getInt(Parameters.IsSkip)==1){

                        if(data.has(Parameters.IsPush)){
                            if(data.getInt(Parameters.IsPush)==1){
                                AnimationStart(getSeatindex(seatindex),5);
                                pushstick[RotatedArray[seatindex]]=true;
                                pushstack_text[RotatedArray[seatindex]]="P";
                                skip=true;
                            }
                        }
                    }


                }
                // A push with skip is handled above and sets skip, so this block only runs when
                // the skip-and-push case did not fire; a push here also blocks the plain skip
                // below.
                if(!skip){
                    if(data.has(Parameters.IsPush)){
                        if(data.getInt(Parameters.IsPush)==1){
                            AnimationStart(getSeatindex(seatindex),5);
                            pushstick[RotatedArray[seatindex]]=true;
                            pushstack_text[RotatedArray[seatindex]]="P";
                            skip=true;
                        }
                    }
                    if(data.has(Parameters.IsSkip)){
                        if(data.getInt(Parameters.IsSkip)==1){

                            AnimationStart(RotatedArray[seatindex],7);
                            skip=true;
                        }
                    }


                }
                // Reached when neither branch above set skip, e.g. a skip flag with no push; then
                // the seat gets animation 7 only.
                if(!skip){
                    if(data.has(Parameters.IsSkip)){
                        if(data.getInt(Parameters.IsSkip)==1){

                            AnimationStart(RotatedArray[seatindex],7);
                        }
                    }
                }

                // Only the banker's bet may include the pb amount; e.g. Betvalue 300 with pb 200
                // shows 500. A banker response with no pb key shows no bet at all.
                if(seatindex==seatBanker){


                    if(data.has(Parameters.pb)){
                        if(data.getInt(Parameters.pb)>0){
                            int val=data.getInt(Parameters.Betvalue)+data.getInt(Parameters.pb);
                            BetReCeinve(seatindex,String.valueOf(betval),val);

                        }else{
                            BetReCeinve(seatindex,String.valueOf(betval),betval);
                        }
                    }
                }else{
                    BetReCeinve(seatindex,String.valueOf(betval),betval);


                }
            }
            else
            {

                if(obj.has(Parameters.msg))
                {
                    obj.getString(Parameters.msg);


                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }
    private int getSeatindex(int seatindex1) {

        return RotatedArray[seatindex1];
    }

    /**
     * Builds a chip animation that rises 100 scaled units from the right edge of the seat's money
     * label. It runs for 50 steps, and its returnchipB flag is set so drawing starts.
     */
    private void IniAnimGivechipReturn(int index) {

        if(index==0){

            float x=player.card_RightUser.money.getX()+player.card_RightUser.money.getWidth()-player.card_RightUser.getWidth(10);
            float y=player.card_RightUser.money.getY()+player.card_RightUser.profile_container.getHeight()/2.0F;

            ReturnChips[0]=new AnimationHandler(x,y,x,y+player.card_RightUser.getHeight(100),50);
            returnchipB[0]=true;

        }
        if(index==1){

            float x=player.card_SelfUser.money.getX()+player.card_SelfUser.money.getWidth()-player.card_SelfUser.getWidth(10);
            float y=player.card_SelfUser.money.getY()+player.card_SelfUser.profile_container.getHeight()/2.0F;

            ReturnChips[1]=new AnimationHandler(x,y,x,y+player.card_SelfUser.getHeight(100),50);
            returnchipB[1]=true;

        }
        if(index==2){

            float x=player.card_LeftUser.money.getX()+player.card_LeftUser.money.getWidth()-player.card_LeftUser.getWidth(10);
            float y=player.card_LeftUser.money.getY()+player.card_LeftUser.profile_container.getHeight()/2.0F;

            ReturnChips[2]=new AnimationHandler(x,y,x,y+player.card_LeftUser.getHeight(100),50);
            returnchipB[2]=true;

        }
        if(index==3){

            float x=player.card_TopUser.money.getX()+player.card_TopUser.money.getWidth()-player.card_TopUser.getWidth(10);
            // The top seat takes its height offset from the self user's profile container rather
            // than its own.
            float y=player.card_TopUser.money.getY()+player.card_SelfUser.profile_container.getHeight()/2.0F;

            ReturnChips[3]=new AnimationHandler(x,y,x,y+player.card_TopUser.getHeight(100),50);
            returnchipB[3]=true;

        }

    }

    /**
     * Seats 2 and 3 are put into the third profile state before message 8031 is sent half a second
     * later.
     */
    private void SetStuckArray() {

        profil_box3[2]=true;
        profil_box2[2]=false;
        profil_box1[2]=false;
        profil_box3[3]=true;
        profil_box1[3]=false;
        profil_box2[3]=false;
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            public void run() {

                SendMessage(8031);

            }
        }, 500);


    }
    /**
     * Puts every seat back into the first profile state; the three arrays are treated as one
     * exclusive choice per seat.
     */
    private void ResetStuckArray() {

        for(int i=0;i<profil_box1.length;i++)
        {
            profil_box1[i]=true;
            profil_box2[i]=false;
            profil_box3[i]=false;
        }

    }


    /**
     * Marks seat i as stuck: second profile state, with the "S" label shown.
     */
    private void SetStickBackground(int i) {

        profil_box1[i]=false;
        profil_box2[i]=true;
        profil_box3[i]=false;
        pushstick[i]=true;
        pushstack_text[i]="S";

    }

    /**
     * seatindex must be 0 to 3 as a screen seat. Other values still write BetStore but set no
     * display flag.
     */
    public void BetReCeinve(int seatindex, String betval2, int bet2) {

        BetIsreceive=true;
        BetStore[seatindex]=bet2;
        if(seatindex==0){
            rightbet=bet2;
            BetValueReceive[0]=true;
            receive_deposite[0]=true;

        }

        if(seatindex==1){
            middlebet=bet2;
            BetValueReceive[1]=true;
            receive_deposite[1]=true;

        }
        if(seatindex==2){
            leftbet=bet2;
            BetValueReceive[2]=true;
            receive_deposite[2]=true;
        }
        if(seatindex==3){
            topbet=bet2;
            BetValueReceive[3]=true;
            receive_deposite[3]=true;
        }

    }

}
