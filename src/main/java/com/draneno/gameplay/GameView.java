package com.draneno.gameplay;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.PlayScreen;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.DrawingOfPlaying;
import utils.EmitManager;
import utils.Events;
import utils.JSONCreator;
import utils.Logger;
import utils.Parameters;
import utils.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor {
    Activity mActivity;
    public PlayScreen mPlayScreen;
    JSONObject mData;
    String mEvent;
    DrawingOfPlaying drawing;
    DecimalFormat formatter;
    String formattedString;

    public OrthographicCamera camera;

    public SpriteBatch mBatch;
    ShapeRenderer shapeRenderer;

    FPSLogger fps = new FPSLogger();

    public Handler handler;
    public float height;
    public float width;
    long time;

    public SpriteManager spriteManager;
    public Player player;
    public AnimationHandler bankerNonBakerAnimaton1, bankerNonBakerAnimaton2, bankerNonBakerAnimaton3, bankerNonBakerAnimaton4;
    public AnimationHandler twodiceAnimation, threeDiceAniamtion, SingDiceAnimation,
            animstick, animtie, animpush, BootValue, ChipsAnimation, IniAanimationtext;
    AnimationHandler giftanimation;

    /**
     * Screen positions used as array indexes. The timer and position arrays below use the same
     * order, with index 1 being the self user's seat.
     */
    public final int right = 0, middle = 1, left = 2, top = 3;
    int NormalTurnIndex;
    public int[] RotatedArray;
    public int Sumofbanker = 0;
    public long totalbetval;
    public long TotalBetValue;
    public long reward = 0L;
    public boolean isGameOn = false;

    int D_value1, D_value2, D_value3;
    int anicnt1, anicnt2, anicnt3;
    public int anim1bet, anim2bet, anim3bet, anim4bet;
    public int leftbet, middlebet, rightbet, topbet;
    public int newBankerber, newsetBanker;
    public int winnerSI;
    int looseSI;
    int self_user_temp1;
    int textanimcount;
    String resultLeft, resultRight, resultSelf, resultTop;
    HashMap<String, String> userChips;

    Long topTournamentCoins = 0L, leftTournamentCoins = 0L, rightTournamentCoins = 0L, bottomTournamentCoins = 0L;

    public boolean UserCardFinished = false;

    boolean firstTime;

    public boolean[] UserTurnStarted = new boolean[4],
            BankerTag = new boolean[4],
            BetValueReceive = new boolean[4],
            UserWinner = new boolean[4],
            Looser = new boolean[4],
            talk_popup = new boolean[4],
            pointDisplay = new boolean[4];

    public boolean CollectBootValue = false, var = true, receive_deposite[] = new boolean[4], IsBankerDoneSeat[] = new boolean[4],
            BakerAnimation[] = new boolean[4], pushstick[] = new boolean[4], poindis[] = new boolean[4],
            profil_box1[] = {true, true, true, true}, profil_box3[] = new boolean[4], profil_box2[] = new boolean[4], returnchipB[] = new boolean[4];

    boolean[] ChipsAniamation = new boolean[3];

    boolean leaveBankerChip = false;

    public String strpo_middle = "", strpo_left = "", strpo_right = "", strpo_top = "";
    public String bootamt = "";

    String[] talk_text = new String[4];

    String[] pushstack_text = new String[4];

    public int[] BetStore = new int[4];
    public String betval = "", banker = "Banker";
    public int cnt = 0, BankerBetvalu = 0, diceColor = 0, cntblink = 0;
    public int UserJoiningSeatIndex = -1;
    public int bootstepcount = 0;
    int giftanimCnt = 0;
    public String points = "";
    public String chipsstr = "";
    C c = C.getInstance();
    boolean isgiftAnimation = false, frturn = false, frturn2 = false, frturn3 = false, bankerTagDrawmiddle = false, resetAll = false, tripleAnimationcome = false,
            blink = true;
    AnimationHandler[] allGiftAnimation = new AnimationHandler[4];
    AnimationHandler[] allChipsAniamtion = new AnimationHandler[3];
    AnimationHandler[] allChipsAniamtion11 = new AnimationHandler[1];
    AnimationHandler[] ReturnChips = new AnimationHandler[4];
    int[] allGiftAnimCnt = new int[4], animcntText = new int[3];
    boolean[] isAllGiftAnimation = new boolean[4];

    Random rand = new Random();

    float timeDegree = 360f;

    int TurnAnimCount = 0,TurnFPSCounter=0, InChipORourChip = 5, totalChip = 0, Userturnseat = 0;
    public int seatBanker;
    JSONArray Seats = new JSONArray();
    String userTurnDataForTournament, UserTurntype = "";

    boolean bankerAutowin111 = false, sound = true;
    float betValueX = 0.0f, betValueY = 0.0f;
    int diceValue = 0;
    boolean reroll_txt = false, tie_txt = false, autowin = false, skip = false, autolose = false, push_txt = false, stick_txt = false, trips = false;

    boolean textAnimstop = false;

    boolean bankerAnmation = false, singleDice1 = false, threeDice = false, twoDice = false, SingleD = false;

    boolean diceAnimationComplite = false, deductbetamt = false, Animatioend = false, DecChips = false;

    boolean BetIsreceive = false, timeOut = false, isFromTournament = false;
    public boolean isWinnerDeclared = false;

    float[] timerX = new float[4], timerY = new float[4], X = new float[4], Y = new float[4], timerRadius = new float[4];

    boolean animLeftTournamentChips = false, animRightTournamentChips = false, animTopTournamentChips = false, animBottomTournamentChips = false;
    int[] animChips = new int[4];
    AnimationHandler[] allUsersTournamentAnim = new AnimationHandler[4];

    long UTSTime = 0L;
    /**
     * elapsedRealtime is measured from boot and does not jump when the wall clock is changed.
     */
    long startTime = SystemClock.elapsedRealtime();

    boolean ShowSelfWinAnim = false, ShowLeftWinAnim = false, ShowTopWinAnim = false, ShowRightWinAnim = false;

    int size = 0, cntaa = 0, Return4 = 0, Return3 = 0, Return2 = 0, Return1 = 0, ChisAniamtinoStep = 0;
    int cnt11 = 0, cnt22 = 0, cnt33 = 0;
    int spritecnt = 0, spritecnt11 = 0, spritecnt2 = 0, spritecnt2222 = 0, spritecnt3 = 0, spritecnt333 = 0;
    int cou = 0;
    boolean isScale = false;
    float scaleValue = 1.0f;
    int bkcnt = 0;
    boolean AnimateTouchArea = false;
    float touchAreaAlphaValue = 1.0f;
    float alphaValueDifference = -0.02f;
    int WinnerSpriteCounter = 0, WinnerFPSCounter = 0;
    boolean isUserTurn = false;
    int self_user_temp2 = 0;
    boolean minus = false;
    float translateValue = -1.0f;
    long PickCardTime = 0L;


    /**
     * Also stores the result in formattedString, so the last formatted value stays readable after
     * the call.
     */
    private String getFormattedString(Long value) {
        formattedString = formatter.format(value);
        return formattedString;
    }

    /**
     * Builds the view only; GL objects, sprites and the player are made later in create(), which
     * libGDX calls on its render thread once the GL context exists.
     */
    public GameView(Activity activity, JSONObject data, String EventName,
                    PlayScreen playScreen, boolean isTournament, DrawingOfPlaying objDrawing) {
        mActivity = activity;
        mPlayScreen = playScreen;
        initHandler();
        mData = data;
        mEvent = EventName;
        isFromTournament = isTournament;
        drawing = objDrawing;
        // Grouping every three digits, so 1234567 formats as "1,234,567" and 1234567890 as
        // "1,234,567,890". It has no decimal places, so fractions are rounded away.
        formatter = new DecimalFormat("#,###,###");
    }

    @Override
    public void create() {
        Logger.print("_USER_POSITION : calling rotateUserPosition()");
        firstTime = true;
        isGameOn = true;
        time = System.currentTimeMillis();
        Logger.print("_USER_POSITION : setting camera");
        // setToOrtho(false, ...) puts the origin at the bottom-left with y growing upward, so the
        // sprite coordinates read later are in that space.
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Logger.print("_USER_POSITION : setting input proccesor");
        // From here on, touch and key events come to this class on the render thread.
        Gdx.input.setInputProcessor(this);
        mBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        height = Gdx.graphics.getHeight();
        width = Gdx.graphics.getWidth();

        Logger.print("_USER_POSITION : setting time var");
        // Integer division by 1000, so anything under a second logs as 0.
        Logger.print("Time Taken : " + ((System.currentTimeMillis() - time) / 1000));
        time = System.currentTimeMillis();
        try {
            // The sprite manager is built only once. If create() runs again, the existing sprites
            // are reused.
            if (spriteManager == null) {
                spriteManager = new SpriteManager();
                spriteManager.createSprite();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.print("_USER_POSITION : spriteManager created");

        try {
            // initTimerPositions() reads the profile picture bounds from this player. It must
            // therefore run after this point.
            player = new Player(mActivity, spriteManager);
            // Only a tournament game fills in view data during create(). Other games rely on later
            // calls such as ResetRemainingThings().
            if (isFromTournament) {
                setViewData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.print("_USER_POSITION : player object created");
        Logger.print("Time Taken : " + ((System.currentTimeMillis() - time) / 1000));
        time = System.currentTimeMillis();

        Logger.print("_USER_POSITION : initTimerPostions() called");
        initTimerPositions();
        Logger.print("_USER_POSITION : finished");
    }

    /*
     * Disables all other turns and, while the round is started or betting,
     * restores the bet turn type.
     */
    public void GameResume() {
        try {
            disableAllOtherTurn();
            // Either of these two table statuses puts the user back into the bet turn. Any other
            // status leaves the turn type as it was. A missing table status, or an error reading
            // it, is only printed.
            if (c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.RoundStarted) ||
                    c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.betting)) {
                UserTurntype = "bet";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears per-round state. The loop index i is a seat, but BetValueReceive is indexed by the
     * screen position RotatedArray[i]. RotatedArray must therefore be set and hold at least four
     * entries before this runs.
     */
    public void ResetNewGame(boolean Delay) {
        System.gc();
        isUserTurn = false;
        isWinnerDeclared = false;
        var = true;
        CollectBootValue = false;
        BetIsreceive = false;
        for (int i = 0; i < UserTurnStarted.length; i++) {
            UserTurnStarted[i] = false;
            pointDisplay[i] = false;
            // On a normal reset the banker's seat is marked as having its bet already received, so
            // the next round does not wait for a bet from the banker. Every other seat has its bet
            // amount cleared.
            if (!resetAll) {
                if (i == seatBanker) {
                    BetValueReceive[RotatedArray[i]] = true;
                } else {
                    if (RotatedArray[i] == right)
                        rightbet = 0;
                    if (RotatedArray[i] == middle)
                        middlebet = 0;
                    if (RotatedArray[i] == left)
                        leftbet = 0;
                    if (RotatedArray[i] == top)
                        topbet = 0;
                    BetValueReceive[RotatedArray[i]] = false;
                }
            } else {
                BetValueReceive[RotatedArray[i]] = false;
            }
            pushstick[i] = false;
            poindis[i] = false;
            // Resets to the same pattern the fields start with: the first profile box is shown and
            // the other two are hidden.
            profil_box1[i] = true;
            profil_box2[i] = false;
            profil_box3[i] = false;
        }
        if (resetAll) {
            resetAll = false;
        }
        Logger.print("====>R:" + rightbet + " M:" + middlebet + " L:" + leftbet + " T:" + topbet);
        for (int i = 0; i < UserWinner.length; i++) {
            UserWinner[i] = false;
        }
        if (tripleAnimationcome) {
            tripleAnimationcome = false;
        }
        strpo_left = "";
        strpo_middle = "";
        strpo_right = "";
        strpo_top = "";
        // Brings the turn timer back to a full circle.
        timeDegree = 360.0f;
        Seats = new JSONArray();
        resetAll = false;
    }

    public void ResetRemainingThings() {
        // Replaces the player object with a new one built from the same sprite manager, then
        // reloads its view data. A JSON error is printed and the new player stays in place.
        player = new Player(mActivity, spriteManager);
        try {
            setViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes each seat's profile picture centre, which the timer is drawn around, along with its
     * bottom-left corner. Index order: 0 right, 1 self, 2 left, 3 top.
     */
    private void initTimerPositions() {
        Logger.print("_USER_POSITION : initTimerPosition() started");
        timerX[0] = player.card_RightUser.profile_pic.getX() + player.card_RightUser.profile_pic.getWidth() / 2f;
        timerX[1] = player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic.getWidth() / 2f;
        timerX[2] = player.card_LeftUser.profile_pic.getX() + player.card_LeftUser.profile_pic.getWidth() / 2f;
        timerX[3] = player.card_TopUser.profile_pic.getX() + player.card_TopUser.profile_pic.getWidth() / 2f;
        timerY[0] = player.card_RightUser.profile_pic.getY() + player.card_RightUser.profile_pic.getHeight() / 2f;
        timerY[1] = player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic.getHeight() / 2f;
        timerY[2] = player.card_LeftUser.profile_pic.getY() + player.card_LeftUser.profile_pic.getHeight() / 2f;
        timerY[3] = player.card_TopUser.profile_pic.getY() + player.card_TopUser.profile_pic.getHeight() / 2f;

        X[0] = player.card_RightUser.profile_pic.getX();
        X[1] = player.card_SelfUser.profile_pic.getX();
        X[2] = player.card_LeftUser.profile_pic.getX();
        X[3] = player.card_TopUser.profile_pic.getX();
        Y[0] = player.card_RightUser.profile_pic.getY();
        Y[1] = player.card_SelfUser.profile_pic.getY();
        Y[2] = player.card_LeftUser.profile_pic.getY();
        Y[3] = player.card_TopUser.profile_pic.getY();

        // The timer radius is 40% of the picture width, so a 100 px wide picture gets a 40 px
        // radius.
        timerRadius[0] = player.card_RightUser.profile_pic.getWidth() * 0.4f;
        timerRadius[1] = player.card_SelfUser.profile_pic.getWidth() * 0.4f;
        timerRadius[2] = player.card_LeftUser.profile_pic.getWidth() * 0.4f;
        timerRadius[3] = player.card_TopUser.profile_pic.getWidth() * 0.4f;
        Logger.print("_USER_POSITION : initTimerPosition() ended");
    }

    /**
     * Scales a text size in proportion to the width it should fill. For example, a target width of
     * 200, a size of 1.5 and a current width of 300 give 1.0. A currentWidth of zero yields an
     * infinite or NaN result, because this is float division.
     */
    public float resizeText(float width, float currentSize, float currentWidth) {

        float scaled = width * currentSize;
        float result = scaled / currentWidth;

        return result;
    }

    public void JoinTable(int seat) {
        // The loader is Android UI work, so it is posted to the UI thread instead of running on
        // the libGDX thread that handles input.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPreLoader("Loading..");
            }
        });
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(Parameters.SeatIndex, seat);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EmitManager.Process(jobj, Events.JoinTable);
    }



    /**
     * seatIndex is a position in the table's player_info array. A missing entry, or a missing user
     * id, throws a JSONException to the caller before anything is emitted.
     */
    private void GetProfileData(int seatIndex) throws JSONException {
        String UserId = c.jsonData.getTableInfo().getPlayer_info().getJSONObject(seatIndex).getJSONObject(Parameters.User_Info).getString(Parameters._id);
        showPreLoader("Loading..");
        EmitManager.Process(JSONCreator.GetUserId(UserId), Events.My_Profile);
    }

    private void showPreLoader(String string) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
