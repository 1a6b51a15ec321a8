/*
 * Renders a four-seat dice table with libGDX and keeps each seat's on-screen state in step with
 * server responses. Responses reach handler as Message objects. Each parser reads the JSON, maps
 * the server seat through RotatedArray to a fixed display slot, and sets flags, amounts and
 * AnimationHandler paths on this object. render() reads that shared state every frame: it draws
 * seats, banners, dice and chip flights in a fixed order and moves each running animation on by
 * one step. The response parsers read player, spriteManager and RotatedArray, which create() and
 * setViewData() build, so those must run first.
 */
package com.draneno.gameplay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.Music_Manager;
import com.zalnozo.PlayScreen;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.DrawingOfPlaying;
import utils.EmitManager;
import utils.Events;
import utils.GlobalLoader;
import utils.JSONCreator;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;
import utils.SpriteManager;

/**
 * Serves as both the libGDX ApplicationListener and the InputProcessor. create() registers this
 * same object for input, so frame callbacks and touch callbacks share every field below.
 */
public class GameView implements ApplicationListener, InputProcessor {
    Activity mActivity;
    public PlayScreen mPlayScreen;
    /**
     * Request body and event name from the constructor. On the first rendered frame of a
     * non-tournament table, CallTableInfo emits them through EmitManager.
     */
    JSONObject mData;
    String mEvent;
    /**
     * Object whose isDrawn() is called on the UI thread after the first tournament frame, before
     * the global loader is closed.
     */
    DrawingOfPlaying drawing;
    /**
     * Grouping formatter used by getFormattedString for the TC coin labels.
     */
    DecimalFormat formatter;
    String formattedString;

    /**
     * Camera sized to the screen, with y growing upward. Touch handlers unproject through it and
     * the turn timer uses its combined matrix.
     */
    public OrthographicCamera camera;

    /**
     * Sprite batch shared by every draw helper. render() opens it once per frame and closes it
     * before the shape renderer runs.
     */
    public SpriteBatch mBatch;
    /**
     * Draws only the turn timer arc and rings, after the batch has ended each frame.
     */
    ShapeRenderer shapeRenderer;

    FPSLogger fps = new FPSLogger();

    /**
     * Receives server responses as Message objects. It is built in initHandler and dispatches on
     * msg.what.
     */
    public Handler handler;
    public float height;
    public float width;
    /**
     * Start time for the load-timing log lines written in create() and on the first frame.
     */
    long time;

    public SpriteManager spriteManager;
    public Player player;
    public AnimationHandler bankerNonBakerAnimaton1, bankerNonBakerAnimaton2, bankerNonBakerAnimaton3, bankerNonBakerAnimaton4;
    public AnimationHandler twodiceAnimation, threeDiceAniamtion, SingDiceAnimation,
            animstick, animtie, animpush, BootValue, ChipsAnimation, IniAanimationtext;
    AnimationHandler giftanimation;

    /**
     * Display slot numbers. RotatedArray turns a server seat into one of these, and arrays such as
     * UserTurnStarted, BetValueReceive and pointDisplay are indexed by them.
     */
    public final int right = 0, middle = 1, left = 2, top = 3;
    /**
     * Display slot of the seat whose dice are rolling; the dice drawing methods pick resting
     * positions from it.
     */
    int NormalTurnIndex;
    /**
     * Maps a server seat index to a display slot. setViewData resets it to the identity, and
     * ChangePosition rotates it so the local user lands in slot 1.
     */
    public int[] RotatedArray;
    /**
     * Adds up the winc value of every loser when the banker auto-wins.
     */
    public int Sumofbanker = 0;
    public long totalbetval;
    public long TotalBetValue;
    public long reward = 0L;
    public boolean isGameOn = false;

    /**
     * Second and third dice of the last normal turn; diceValue holds the first. A face is drawn
     * with sprite index value + 2.
     */
    int D_value1, D_value2, D_value3;
    /**
     * Step counters into the paths of the first, second and third die.
     */
    int anicnt1, anicnt2, anicnt3;
    /**
     * Amount printed on each chip in flight. anim1bet to anim3bet belong to slots 0 to 2 of
     * allChipsAniamtion; anim4bet belongs to the self chip in allChipsAniamtion11.
     */
    public int anim1bet, anim2bet, anim3bet, anim4bet;
    /**
     * Chip amount shown next to each display seat's money icon. It is drawn only while that seat's
     * BetValueReceive flag is set and, for left, self and top, only when above zero.
     */
    public int leftbet, middlebet, rightbet, topbet;
    public int newBankerber, newsetBanker;
    /**
     * Server seat of the last declared winner, set in WinnerDeclaredProcess and read by TotalBet.
     */
    public int winnerSI;
    int looseSI;
    int self_user_temp1;
    int textanimcount;
    /**
     * Result type of each seat's last roll. A seat's point box is drawn only while its result
     * equals Parameters.points; TurForselectionBanker sets all four to that value.
     */
    String resultLeft, resultRight, resultSelf, resultTop;
    HashMap<String, String> userChips;

    /**
     * Tournament coin count per display seat. It is shown as the TC label and printed on the
     * tournament coin chip flights.
     */
    Long topTournamentCoins = 0L, leftTournamentCoins = 0L, rightTournamentCoins = 0L, bottomTournamentCoins = 0L;

    public boolean UserCardFinished = false;

    /**
     * True until the first frame is rendered. That frame then either closes the loader or requests
     * table info.
     */
    boolean firstTime;

    /**
     * Per-display-slot flags: turn highlight and timer, banker tag, visible bet chip, winner ring,
     * Looser ring (drawn the same as the winner ring) and point box.
     */
    public boolean[] UserTurnStarted = new boolean[4],
            BankerTag = new boolean[4],
            BetValueReceive = new boolean[4],
            UserWinner = new boolean[4],
            Looser = new boolean[4],
            talk_popup = new boolean[4],
            pointDisplay = new boolean[4];

    /**
     * profil_box1, profil_box2 and profil_box3 choose a seat's background: profile container,
     * stick background or stuck background. SetStickBackground and SetStuckArray set one flag and
     * clear the other two, and profil_box1 starts true for every slot. receive_deposite shows the
     * talk bubble, pushstick shows the P or S marker, and returnchipB runs a returning chip.
     */
    public boolean CollectBootValue = false, var = true, receive_deposite[] = new boolean[4], IsBankerDoneSeat[] = new boolean[4],
            BakerAnimation[] = new boolean[4], pushstick[] = new boolean[4], poindis[] = new boolean[4],
            profil_box1[] = {true, true, true, true}, profil_box3[] = new boolean[4], profil_box2[] = new boolean[4], returnchipB[] = new boolean[4];

    /**
     * One flag per shared chip flight slot in allChipsAniamtion; render runs StartTextAnim1 to
     * StartTextAnim3 while the flag is set.
     */
    boolean[] ChipsAniamation = new boolean[3];

    /**
     * Set by a type 3 chip animation for the self seat; it runs StartTextAnim0 on the separate
     * allChipsAniamtion11 path.
     */
    boolean leaveBankerChip = false;

    /**
     * Point value text shown in each seat's point box.
     */
    public String strpo_middle = "", strpo_left = "", strpo_right = "", strpo_top = "";
    /**
     * Text drawn along the BootValue path by startBootAnimation.
     */
    public String bootamt = "";

    /**
     * Bubble caption per display slot: I Deposited for the banker and I Bet for the others, set
     * whenever banker tags are assigned.
     */
    String[] talk_text = new String[4];

    /**
     * Marker text per display slot: P after a push, S after a stick, empty otherwise.
     */
    String[] pushstack_text = new String[4];

    /**
     * Last bet received per display slot, printed under the talk bubble caption. It is replaced by
     * a zeroed array when a chip flight lands or a banker is selected.
     */
    public int[] BetStore = new int[4];
    public String betval = "", banker = "Banker";
    /**
     * cnt counts TextAnimationStop timer ticks. diceColor selects the row of spriteManager.dice
     * and TooltipArray. cntblink counts the rising pulse steps in ScalFunction.
     */
    public int cnt = 0, BankerBetvalu = 0, diceColor = 0, cntblink = 0;
    /**
     * Server seat of the local user, found in setViewData; -1 until found.
     */
    public int UserJoiningSeatIndex = -1;
    /**
     * Step into the BootValue path; startBootAnimation stops after 50 steps.
     */
    public int bootstepcount = 0;
    int giftanimCnt = 0;
    public String points = "";
    public String chipsstr = "";
    C c = C.getInstance();
    /**
     * If resetAll is set before ResetNewGame, that call hides every bet instead of keeping the
     * banker's, then clears the flag. bankerTagDrawmiddle draws the banker tag at the table
     * centre. blink lets the point box and bubble pulse until ScalFunction turns it off.
     */
    boolean isgiftAnimation = false, frturn = false, frturn2 = false, frturn3 = false, bankerTagDrawmiddle = false, resetAll = false, tripleAnimationcome = false,
            blink = true;
    /**
     * Gift flight path per display slot of the recipient.
     */
    AnimationHandler[] allGiftAnimation = new AnimationHandler[4];
    /**
     * Three shared chip flight slots; each animation type fills them in its own order of source
     * seats.
     */
    AnimationHandler[] allChipsAniamtion = new AnimationHandler[3];
    AnimationHandler[] allChipsAniamtion11 = new AnimationHandler[1];
    /**
     * Path per display slot that lifts a returned chip up from the money icon.
     */
    AnimationHandler[] ReturnChips = new AnimationHandler[4];
    /**
     * allGiftAnimCnt steps each gift path; animcntText steps chip slots 0 to 2.
     */
    int[] allGiftAnimCnt = new int[4], animcntText = new int[3];
    boolean[] isAllGiftAnimation = new boolean[4];

    Random rand = new Random();

    /**
     * Remaining sweep of the turn timer arc in degrees. 360 is a full timer; reaching 0 ends the
     * turn highlight.
     */
    float timeDegree = 360f;

    /**
     * TurnAnimCount and TurnFPSCounter drive the turn highlight frames. InChipORourChip chooses
     * how landed chip flights change the banker's shown bet: the result handlers set it to 0, 1,
     * 3, 5, 7 or 10 before starting flights, and BankerNonChipAnimation and TotalBet branch on it.
     * Userturnseat is the server seat of the current turn.
     */
    int TurnAnimCount = 0,TurnFPSCounter=0, InChipORourChip = 5, totalChip = 0, Userturnseat = 0;
    /**
     * Server seat of the current banker; mapped through RotatedArray wherever a display slot is
     * needed.
     */
    public int seatBanker;
    JSONArray Seats = new JSONArray();
    /**
     * Holds a turn-start response that arrived in tournament mode before player existed;
     * setViewData replays it and then clears it. UserTurntype sets how fast the timer shrinks.
     */
    String userTurnDataForTournament, UserTurntype = "";

    /**
     * bankerAutowin111 lets mode 0 of TotalBet add totalChip to the banker exactly once. When
     * sound is true, the next roll starts the dice sound.
     */
    boolean bankerAutowin111 = false, sound = true;
    float betValueX = 0.0f, betValueY = 0.0f;
    int diceValue = 0;
    /**
     * One flag per centre banner. AnimationStart sets each one and TextAnimationStop clears them
     * all together.
     */
    boolean reroll_txt = false, tie_txt = false, autowin = false, skip = false, autolose = false, push_txt = false, stick_txt = false, trips = false;

    /**
     * Set by AnimationStart and cleared by the first full-size banner frame, so each banner start
     * schedules TextAnimationStop only once.
     */
    boolean textAnimstop = false;

    /**
     * singleDice1, twoDice and threeDice keep each die's animation running. SingleD marks a banker
     * selection roll, which rests centred for 200 frames instead of 100.
     */
    boolean bankerAnmation = false, singleDice1 = false, threeDice = false, twoDice = false, SingleD = false;

    /**
     * Animatioend gates the reroll, auto-win, auto-lose and trips banners, which are drawn only
     * while it is true. DecChips runs DecChipsAnimation and deductbetamt runs startBootAnimation.
     */
    boolean diceAnimationComplite = false, deductbetamt = false, Animatioend = false, DecChips = false;

    boolean BetIsreceive = false, timeOut = false, isFromTournament = false;
    public boolean isWinnerDeclared = false;

    /**
     * Per display slot: timerX and timerY hold the profile picture centre, where dice and banners
     * start and the timer is drawn. X and Y hold the picture's corner, and timerRadius is 40% of
     * its width.
     */
    float[] timerX = new float[4], timerY = new float[4], X = new float[4], Y = new float[4], timerRadius = new float[4];

    boolean animLeftTournamentChips = false, animRightTournamentChips = false, animTopTournamentChips = false, animBottomTournamentChips = false;
    /**
     * Step counters for the tournament coin flights: index 0 self, 1 left, 2 right, 3 top. Their
     * paths are stored in allUsersTournamentAnim as 0 self, 1 right, 2 left, 3 top.
     */
    int[] animChips = new int[4];
    AnimationHandler[] allUsersTournamentAnim = new AnimationHandler[4];

    /**
     * Wall-clock time the last turn started, in milliseconds; ResumeTimer rebuilds the arc from
     * it.
     */
    long UTSTime = 0L;
    /**
     * Last time the turn timer shrank; it shrinks again once more than 100 ms have passed.
     */
    long startTime = SystemClock.elapsedRealtime();

    /**
     * Per-seat flag that slides the seat's card toward the centre and shows the pulsing Winner
     * text.
     */
    boolean ShowSelfWinAnim = false, ShowLeftWinAnim = false, ShowTopWinAnim = false, ShowRightWinAnim = false;

    /**
     * size is the pulse counter shared by the four winner texts. Return1 to Return4 step the
     * returned chip paths, cntaa steps the self chip path, and ChisAniamtinoStep steps
     * DecChipsAnimation.
     */
    int size = 0, cntaa = 0, Return4 = 0, Return3 = 0, Return2 = 0, Return1 = 0, ChisAniamtinoStep = 0;
    /**
     * Frames each resting die has been held: cnt22 for the second die, cnt33 for the third.
     */
    int cnt11 = 0, cnt22 = 0, cnt33 = 0;
    /**
     * spritecnt, spritecnt2 and spritecnt3 pick the rolling frame 0 to 3; the paired counters
     * decide when that frame advances.
     */
    int spritecnt = 0, spritecnt11 = 0, spritecnt2 = 0, spritecnt2222 = 0, spritecnt3 = 0, spritecnt333 = 0;
    /**
     * Frames the resting first die has been held.
     */
    int cou = 0;
    boolean isScale = false;
    /**
     * Pulse scale shared by the point box, talk bubble and die tooltip. It moves between 1.0 and
     * 1.1 in steps of 0.005, and isScale tells whether it is rising.
     */
    float scaleValue = 1.0f;
    /**
     * Frames elapsed in the banker tag flight; the first five shrink the tag.
     */
    int bkcnt = 0;
    boolean AnimateTouchArea = false;
    float touchAreaAlphaValue = 1.0f;
    float alphaValueDifference = -0.02f;
    /**
     * Winner sprite frame and the call counter that paces it.
     */
    int WinnerSpriteCounter = 0, WinnerFPSCounter = 0;
    /**
     * True while it is the local user's turn. It is set from isUserTurn and cleared when the timer
     * runs out on the self slot.
     */
    boolean isUserTurn = false;
    int self_user_temp2 = 0;
    boolean minus = false;
    float translateValue = -1.0f;
    long PickCardTime = 0L;


    /**
     * Formats with the grouping pattern and also keeps the text in formattedString. For example,
     * 2500000 gives 2,500,000 under a locale that groups with commas.
     */
    private String getFormattedString(Long value) {
        formattedString = formatter.format(value);
        return formattedString;
    }

    /**
     * Only stores references and builds the response handler; sprites, camera and batch wait for
     * create(). initHandler uses the Handler(Callback) constructor, which binds to the Looper of
     * the constructing thread.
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
        formatter = new DecimalFormat("#,###,###");
    }

    @Override
    public void create() {
        Logger.print("_USER_POSITION : calling rotateUserPosition()");
        // The first render checks this flag to finish loading once.
        firstTime = true;
        isGameOn = true;
        time = System.currentTimeMillis();
        Logger.print("_USER_POSITION : setting camera");
        // setToOrtho(false, ...) puts the origin at the bottom left with y up, so world units
        // equal pixels.
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Logger.print("_USER_POSITION : setting input proccesor");
        // From here on, touches go to touchDown, touchDragged and touchUp on this object.
        Gdx.input.setInputProcessor(this);
        mBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        height = Gdx.graphics.getHeight();
        width = Gdx.graphics.getWidth();

        Logger.print("_USER_POSITION : setting time var");
        Logger.print("Time Taken : " + ((System.currentTimeMillis() - time) / 1000));
        time = System.currentTimeMillis();
        try {
            // Sprites are loaded only once; a later create() keeps the existing spriteManager.
            if (spriteManager == null) {
                spriteManager = new SpriteManager();
                spriteManager.createSprite();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.print("_USER_POSITION : spriteManager created");

        try {
            // Player lays out the four seat cards from the loaded sprites, so it needs
            // spriteManager first.
            player = new Player(mActivity, spriteManager);
            // A tournament table builds RotatedArray and the seat order right away from the stored
            // table data. A normal table waits for the table info it requests on the first frame.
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
        // Must come after Player is built, because it reads each card's profile picture position.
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
            // The status is read from the stored table JSON. A missing key lands in the catch and
            // leaves UserTurntype as it was.
            if (c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.RoundStarted) ||
                    c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.betting)) {
                UserTurntype = "bet";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears per-round display state before a new round. Normally the banker's chip stays visible
     * with its amount, while every other seat's amount is zeroed and hidden. With resetAll set,
     * every chip is hidden and the amounts are left untouched. The loop index is treated as a
     * server seat and mapped through RotatedArray, so RotatedArray must already exist.
     */
    public void ResetNewGame(boolean Delay) {
        System.gc();
        isUserTurn = false;
        isWinnerDeclared = false;
        var = true;
        CollectBootValue = false;
        BetIsreceive = false;
        // Each pass clears one slot's highlight and point box, then handles the chip of server
        // seat i.
        for (int i = 0; i < UserTurnStarted.length; i++) {
            UserTurnStarted[i] = false;
            pointDisplay[i] = false;
            if (!resetAll) {
                // The banker's seat keeps its chip drawn.
                if (i == seatBanker) {
                    BetValueReceive[RotatedArray[i]] = true;
                } else {
                    // For a non-banker seat, only the amount of the slot it maps to is zeroed.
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
                // resetAll path: the chip is hidden without touching its amount.
                BetValueReceive[RotatedArray[i]] = false;
            }
            pushstick[i] = false;
            poindis[i] = false;
            // Puts the seat back on the normal profile container background and drops any stuck or
            // stick background.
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
        // Full timer ready for the next turn.
        timeDegree = 360.0f;
        Seats = new JSONArray();
        // resetAll is cleared whichever branch ran, so each request affects only one reset.
        resetAll = false;
    }

    /**
     * Rebuilds the seat cards from spriteManager and reapplies the seat rotation. A JSONException
     * from the rotation is printed and the new player stays in place.
     */
    public void ResetRemainingThings() {
        player = new Player(mActivity, spriteManager);
        try {
            setViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches, per display slot, the profile picture centre (timerX/timerY), its corner (X/Y) and a
     * radius of 40% of its width. For example, a picture at (100, 200) sized 80 by 80 gives centre
     * (140, 240) and radius 32.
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

        timerRadius[0] = player.card_RightUser.profile_pic.getWidth() * 0.4f;
        timerRadius[1] = player.card_SelfUser.profile_pic.getWidth() * 0.4f;
        timerRadius[2] = player.card_LeftUser.profile_pic.getWidth() * 0.4f;
        timerRadius[3] = player.card_TopUser.profile_pic.getWidth() * 0.4f;
        Logger.print("_USER_POSITION : initTimerPosition() ended");
    }

    /**
     * Returns width * currentSize / currentWidth: the size that makes text measured currentWidth
     * wide at currentSize fill the given width. For example, width 200, size 1.5 and measured
     * width 300 give 1.0. A zero currentWidth yields infinity or NaN under float rules.
     */
    public float resizeText(float width, float currentSize, float currentWidth) {

        float scaled = width * currentSize;
        float result = scaled / currentWidth;

        return result;
    }

    /**
     * Sends a join request whose body holds only the seat index. Touch handling passes a display
     * slot here; when the user has not joined, setViewData leaves RotatedArray as the identity, so
     * the slot equals the server seat.
     */
    public void JoinTable(int seat) {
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

        // If put failed, the request is still sent, with an empty body.
        EmitManager.Process(jobj, Events.JoinTable);
    }



    /**
     * Looks up the user id at this display slot in Player_info, which ChangePosition reorders into
     * display order, and requests that user's profile. A slot without User_Info throws
     * JSONException to the caller.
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

    /**
     * Builds the response dispatcher. Each case hands the raw msg.obj text to a parser. Several
     * cases first call disableAllOtherTurn, so no old turn highlight survives a new phase.
     * Returning false also lets the Handler's own handleMessage see the message.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case ResponseCodes.GetTableInfoResp:
                        try {
                            // Table info is applied only when its Flag is true.
                            JSONObject obj2 = new JSONObject(msg.obj.toString());
                            Boolean boolvalue = obj2.getBoolean(Parameters.Flag);
                            if (boolvalue) {
                                Gettableinfo(msg.obj.toString());
                            }
                        } catch (Exception e) {

                        }
                        break;
                    case ResponseCodes.JoinTableResp:

                        try {
                            // The global loader is closed before the join result is applied.
                            GlobalLoader.FinishMe();
                            JoinTable(msg.obj.toString());


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ResponseCodes.LeaveTableResp:
                        LeaveTable(msg.obj.toString());
                        break;

                    case ResponseCodes.CollectBootValueResp:
                        // After boot collection, the seat cards are refreshed through
                        // player.resume().
                        player.resume();

                        break;

                    case ResponseCodes.UserTurnStartedResp:
                        System.out.println("UUUUUUUUUUUUUUUUUUUUUUUU");
                        // In tournament mode a turn can arrive before create() has built player;
                        // the text is then kept and setViewData replays it. All other turns go
                        // straight to UserTurnStartedProcess.
                        if (isFromTournament && userTurnDataForTournament == null && player == null) {
                            System.out.println("UUUUUUUUUUUUUUUUUUUUUUUU1111111111");
                            userTurnDataForTournament = msg.obj.toString();

                        } else {
                            System.out.println("UUUUUUUUUUUUUUUUUUUUUUUU2222222222");
                            UserTurnStartedProcess(msg.obj.toString());
                        }
                        break;

                    case ResponseCodes.RoundTimerStartResp:
                        // A round timer start removes the banker tag drawn at the table centre.
                        bankerTagDrawmiddle = false;
                        break;

                    case ResponseCodes.TurnTimeoutResp:
                        TurnTimeOutProcess(msg.obj.toString(), false);
                        break;

                    case ResponseCodes.WinnerDeclaredResp:
                        String str = msg.obj.toString();
                        WinnerDeclaredProcess(str);
                        break;

                    case ResponseCodes.ResetRemaining:
                        ResetRemainingThings();
                        break;

                    case ResponseCodes.TournamentChips:
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            // The seat in the data is a server seat; its display slot picks which
                            // coin total to replace. The self slot also updates
                            // PlayScreen.myTournamentChips.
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


                    case ResponseCodes.TurnforselectionBancker:
                        // Turn highlights are cleared before each of these phase responses is
                        // applied.
                        disableAllOtherTurn();
                        TurForselectionBanker(msg.obj.toString());
                        break;
                    case ResponseCodes.BanckerSelectionoDdone:
                        Banker_Selction(msg.obj.toString());
                        break;

                    case ResponseCodes.BetResponce:
                        disableAllOtherTurn();
                        BetResponce(msg.obj.toString());
                        break;
                    case ResponseCodes.TakeNormalTrurn:
                        disableAllOtherTurn();
                        NormalTurn(msg.obj.toString());
                        break;

                    case ResponseCodes.winner:
                        try {
                            JSONObject agendaCards = new JSONObject(msg.obj.toString());
                            int si = agendaCards.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex);
                            // Only flags the winner animation of the mapped slot; the card slide
                            // and Winner text are drawn during render.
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
                    case ResponseCodes.LooserDeclaire:
                        LooserDeclaire(msg.obj.toString());
                        break;
                }
                return false;
            }
        });
    }



    /**
     * Handles a player leaving. A timeout leave first shows the timeout banner. If the banker
     * left, every other seat with a positive bet gets its chips flown back from the centre (type
     * 3); otherwise the leaver's chips fly to the banker (type 1). No flight starts when the
     * leaver sits in the self slot. A cap of 1 then resets the round with all chips hidden.
     */
    private void LeaveTable(String strdata) {


        try {
            boolean Isanimstrt = false;
            JSONObject object = new JSONObject(strdata);
            JSONObject data = object.getJSONObject(Parameters.data);
            int seatIndex = data.getInt(Parameters.SeatIndex);
            boolean[] user = new boolean[4];
            int[] chips = new int[4];
            if (data.has("type")) {
                if (data.getString("type").equals("timeout")) {
                    AnimationStart(RotatedArray[seatIndex], 9);

                }
            }
            if (seatIndex == seatBanker) {
                // Mode 10 matches none of TotalBet's branches, so these flights change no amounts
                // when they land.
                InChipORourChip = 10;
                if (RotatedArray[seatIndex] != 1)
                    Isanimstrt = true;
                bankerTagDrawmiddle = true;
                disableAllOtherTurn();
                // Every slot other than the banker's with a positive bet is marked for a chip
                // return carrying that bet.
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
                for (int i = 0; i < BankerTag.length; i++) {
                    BankerTag[i] = false;
                }
            } else {
                // Mode 0, together with the bankerAutowin111 flag that the type 1 animation sets,
                // makes the first landed flight add the total to the banker's chip.
                InChipORourChip = 0;
                // Only the leaver's slot is marked, carrying its current bet.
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
                // When the banker left, chips go out from the centre; when another player left,
                // chips travel from that seat to the banker's slot.
                if(seatIndex==seatBanker)
                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[seatIndex], 3, user, chips);
                else
                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[seatBanker], 1, user, chips);
            }
            // cap 1 forces a full reset that hides every chip.
            if (data.has("cap")) {
                if (data.getInt("cap") == 1) {
                    resetAll = true;
                    ResetNewGame(false);

                }
            }
            bankerTagDrawmiddle = false;


        } catch (Exception e) {

            e.printStackTrace();
        }


    }
    /**
     * Handles an auto-lose result. Winners with a positive winc are marked in Looser, which draws
     * the same rotating ring as a winner; in the last tournament round those flags are cleared
     * instead. The auto-lose banner starts at the loser's slot. After 1.5 s, each winner's winc
     * flies from the loser's slot to that winner (type 4).
     */
    private void LooserDeclaire(String strdata) {

        Music_Manager.play_Winner();
        try {
            JSONObject obj = new JSONObject(strdata);
            JSONObject data = obj.getJSONObject(Parameters.data);
            JSONArray winArray = data.getJSONArray(Parameters.WinnerArray);
            // Allows the auto-lose banner to be drawn.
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
            AnimationStart(RotatedArray[data.getInt(Parameters.LooserSeatIndex)], 4);

            final int looserindex = data.getInt(Parameters.LooserSeatIndex);
            // Mode 3 when the banker lost: the total of the flights is subtracted from the
            // banker's chip at once. Mode 5 otherwise: the total is added to the banker's chip
            // when the first flight lands.
            if (looserindex == seatBanker)
                InChipORourChip = 3;
            else
                InChipORourChip=5;
            final boolean[] seatFlags = new boolean[4];
            final int[] chips = new int[4];
            // Every winner slot is flagged, with its winc as the chip amount; type 4 launches
            // flights only for positive amounts.
            for (int i = 0; i < winArray.length(); i++) {
                {
                    seatFlags[RotatedArray[winArray.getJSONObject(i).getInt(Parameters.SeatIndex)]] = true;
                    chips[RotatedArray[winArray.getJSONObject(i).getInt(Parameters.SeatIndex)]]=winArray.getJSONObject(i).getInt("winc");
                }
            }
            // new Handler() binds to the Looper of the thread handling this response, so the
            // delayed flight starts on that thread.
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
     * Handles a winner result in up to three independent parts: an auto-win, a plain win that
     * names a loser seat, and a tie. The auto-win and plain-win parts set InChipORourChip and
     * schedule their chip flights 1.5 s later; the tie part shows its banner at once.
     */
    private void WinnerDeclaredProcess(String str) {

        try {
            Music_Manager.play_Winner();
            JSONObject obj = new JSONObject(str);
            final JSONObject data = obj.getJSONObject(Parameters.data);

            final int seatIndex = data.getInt(Parameters.SeatIndex);
            // Kept for TotalBet.
            winnerSI = seatIndex;
            System.out.println("WWWWWWWWWWWWW:::" + c.currentTournamentRound + "===" + c.totalTournamentRound);
            System.out.println("wwwwwwwwww::::::::::" + RotatedArray[seatIndex] + ":::1");
            // In the last tournament round the winner ring is suppressed; otherwise the winner's
            // slot gets it.
            if (isFromTournament && c.currentTournamentRound == c.totalTournamentRound)
                UserWinner[RotatedArray[seatIndex]] = false;
            else
                UserWinner[RotatedArray[seatIndex]] = true;

            try {
                final boolean[] seatFlags = new boolean[4];
                final int[] chips = new int[4];
                if (data.has(Parameters.autowinnerDeclaire)) {
                    if (data.getInt(Parameters.autowinnerDeclaire) == 1) {
                        // Mode 0 when the banker auto-wins: the losers pay the banker, added once
                        // on the first landing. Mode 1 otherwise: the banker pays, subtracted on
                        // each landing.
                        if (seatIndex == seatBanker)
                            InChipORourChip = 0;
                        else
                            InChipORourChip = 1;
                        AnimationStart(RotatedArray[seatIndex], 3);
                        Animatioend = true;
                        // When the banker won, every loser is flagged with its winc, which is also
                        // added to Sumofbanker. For example, losers with 200 and 100 send flights
                        // of 200 and 100 toward the banker, and in mode 0 the banker's chip grows
                        // by 300.
                        if (seatIndex == seatBanker) {
                            JSONArray looserArray = data.getJSONArray(Parameters.loserArray);
                            for (int i = 0; i < looserArray.length(); i++) {
                                seatFlags[RotatedArray[looserArray.getJSONObject(i).getInt(Parameters.SeatIndex)]] = true;
                                chips[RotatedArray[looserArray.getJSONObject(i).getInt(Parameters.SeatIndex)]] = looserArray.getJSONObject(i).getInt("winc");
                                Sumofbanker += looserArray.getJSONObject(i).getInt("winc");
                            }

                        } else {
                            // When another seat won, only that seat is flagged, with the top-level
                            // winc.
                            seatFlags[RotatedArray[seatIndex]] = true;
                            chips[RotatedArray[seatIndex]] = data.getInt("winc");
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Type 1 flies loser chips into the banker; type 2 flies the
                                // banker's chips out to the winner.
                                if(seatBanker==seatIndex)
                                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[seatBanker], 1, seatFlags, chips);
                                else
                                BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[seatBanker], 2, seatFlags, chips);
                            }
                        }, 1500);

                    }
                }
                // Plain win: the winner's winc flies from the loser's slot to the winner. Mode 7
                // (the banker lost) subtracts the total from the banker's chip; mode 5 adds it to
                // the banker's chip on landing.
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
                    // Tie: the tie banner starts at the winner's slot, and the banker's slot gets
                    // the winner ring except in the final tournament round. The loser's chip and
                    // point box are hidden.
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
     * Moves the self tournament coin chip one step per frame and prints the coin count on it; at
     * the end of the path the counter and flag reset.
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
     * Left slot version: path slot 2, counter 1.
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
     * Right slot version: path slot 1, counter 2.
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

    /**
     * Top slot version: path and counter both use index 3.
     */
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
     * Starts a coin flight from half of c.Width and c.Height to the profile centre of each flagged
     * display slot, over c.chipAnimstep steps. The flags are per display slot, so user[1] is the
     * self seat.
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

	// Seat indexes: 0 = right, 1 = self (middle), 2 = left, 3 = top
	private void BankerNonChipAnimation(AnimationHandler bankerAnimation, int displayIndex, int type, boolean[] betExistance, int[] betsArray) 
	{
		// Starts chip flights between seats. type sets the direction: 3 goes from the table centre
		// to every flagged seat; 1 goes from each flagged seat with a positive amount into
		// displayIndex; 2 and 4 go from displayIndex out to each such seat. betExistance and
		// betsArray are per display slot. Type 1 and type 2 then hide and zero the flagged seats'
		// chips, and type 4 changes amounts according to InChipORourChip. Landing is handled in
		// StartTextAnim0 to StartTextAnim3, which call TotalBet.
		Logger.print("AAAAAAAAAAAAA in function type:"+type+"ST INDEX:"+displayIndex);
		for (int i = 0; i < betsArray.length; i++) 
		{
			Logger.print("AAAAFFFFF"+betExistance[i]+"-"+betsArray[i]);
		}
		float leftCenterX,leftCenterY,rightCenterX,rightCenterY,middleCenterX,middleCenterY,topCenterX,topCenterY;
		
		// Centres are taken from the cards' current positions, so flights follow cards even after
		// a winner slide has moved them.
		rightCenterX = player.card_RightUser.profile_pic.getX()+(player.card_RightUser.profile_pic.getWidth()/2.0F);
		rightCenterY = player.card_RightUser.profile_pic.getY()+(player.card_RightUser.profile_pic.getHeight()/2.0F);
		
		middleCenterX = player.card_SelfUser.profile_pic.getX()+(player.card_SelfUser.profile_pic.getWidth()/2.0F);
		middleCenterY = player.card_SelfUser.profile_pic.getY()+(player.card_SelfUser.profile_pic.getHeight()/2.0F);
		
		leftCenterX = player.card_LeftUser.profile_pic.getX()+(player.card_LeftUser.profile_pic.getWidth()/2.0F);
		leftCenterY = player.card_LeftUser.profile_pic.getY()+(player.card_LeftUser.profile_pic.getHeight()/2.0F);
		
		topCenterX = player.card_TopUser.profile_pic.getX()+(player.card_TopUser.profile_pic.getWidth()/2.0F);
		topCenterY = player.card_TopUser.profile_pic.getY()+(player.card_TopUser.profile_pic.getHeight()/2.0F);
		
		float physic_panelX,physic_panelY;
		// Table centre, half of c.Width and c.Height, where type 3 flights start.
		physic_panelX = c.Width /2.0F;
		physic_panelY = c.Height /2.0F;
		
		// Type 3 ignores displayIndex and the amounts' sign: each flagged seat gets a flight
		// carrying its amount.
		if(type==3)
		{
			try 
			{
					if(betExistance[1])// self user
					{					   
					   // The self seat has its own slot and flag, so its flight can run alongside
					   // the three shared slots.
					   allChipsAniamtion11[0] = new AnimationHandler(physic_panelX, physic_panelY,middleCenterX,middleCenterY,c.chipAnimstep);
					   leaveBankerChip = true;
					   anim4bet = betsArray[1];
					}
							
					if(betExistance[0])// right user
					{
					   allChipsAniamtion[0] = new AnimationHandler(physic_panelX, physic_panelY,rightCenterX,rightCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[0];
					}			
					
					if(betExistance[2])// left user
					{
					   allChipsAniamtion[1] = new AnimationHandler(physic_panelX, physic_panelY,leftCenterX,leftCenterY,c.chipAnimstep);
					   ChipsAniamation[1] = true;
					   anim2bet = betsArray[2];
					}			
						
					if(betExistance[3])// top user
					{
						allChipsAniamtion[2] = new AnimationHandler(physic_panelX, physic_panelY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					}				
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		// Type 1 collects chips into the seat at displayIndex.
		if(type == 1)
		{
			try 
		    { 
				
		  //player seat 0		
		   if(displayIndex ==0)
		   {
			   // With the banker on the right, self, left and top chips fly into it and fill slots
			   // 0, 1 and 2 in that order. The other displayIndex blocks do the same with their
			   // own three source seats.
			   if(betExistance[1] && betsArray[1]>0)
			   {
				   allChipsAniamtion[0] = new AnimationHandler(middleCenterX, middleCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
				   ChipsAniamation[0] = true;
				   anim1bet = betsArray[1];
			   }
				
				if(betExistance[2] && betsArray[2]>0)
				{   
					allChipsAniamtion[1] = new AnimationHandler(leftCenterX, leftCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = betsArray[2];
				}			
					
				if(betExistance[3] && betsArray[3]>0)
				{
					allChipsAniamtion[2] = new AnimationHandler(topCenterX, topCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = betsArray[3];		   
				} 
			}
			
			//player seat 1
			if(displayIndex == 1)
			{
			   if(betExistance[2] && betsArray[2]>0)
			   {
				   allChipsAniamtion[0] = new AnimationHandler(leftCenterX, leftCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
				   ChipsAniamation[0] = true;
				   anim1bet = betsArray[2];
			   }		
			   
				if(betExistance[3] && betsArray[3]>0)
				{   
					allChipsAniamtion[1] = new AnimationHandler(topCenterX, topCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = betsArray[3];
				}			
				
				if(betExistance[0] && betsArray[0]>0)
				{   
					allChipsAniamtion[2] = new AnimationHandler(rightCenterX, rightCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = betsArray[0];
				} 
			}
			
			//player seat 2
			if(displayIndex == 2)
			{
			   if(betExistance[1] && betsArray[1]>0)
			   {
				   allChipsAniamtion[0] = new AnimationHandler(middleCenterX, middleCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
				   ChipsAniamation[0] = true;
				   anim1bet = betsArray[1];
			   }		
			   
				if(betExistance[3] && betsArray[3]>0)
				{   
					allChipsAniamtion[1] = new AnimationHandler(topCenterX, topCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = betsArray[3];
				}			
				
				if(betExistance[0] && betsArray[0]>0)
				{   
					allChipsAniamtion[2] = new AnimationHandler(rightCenterX, rightCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = betsArray[0];
				} 
			}
			
			//player seat 3
			if(displayIndex == 3)
			{
			   if(betExistance[0] && betsArray[0]>0)
			   {
				   allChipsAniamtion[0] = new AnimationHandler(rightCenterX, rightCenterY,topCenterX,topCenterY,c.chipAnimstep);
				   ChipsAniamation[0] = true;
				   anim1bet = betsArray[0];
			   }		
			   
				if(betExistance[1] && betsArray[1]>0)
				{   
					allChipsAniamtion[1] = new AnimationHandler(middleCenterX, middleCenterY,topCenterX,topCenterY,c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = betsArray[1];
				}			
				
				if(betExistance[2] && betsArray[2]>0)
				{   
					allChipsAniamtion[2] = new AnimationHandler(leftCenterX, leftCenterY,topCenterX,topCenterY,c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = betsArray[2];
				} 
			}
			 
			
			//reset the values
			bankerAutowin111 = true;
    	    // totalChip is the sum of every entry, zeros included; TotalBet adds it to the
    	    // banker's chip in mode 0. For example, amounts {0, 200, 100, 0} give 300.
    	    totalChip =0;
			for (int i = 0; i < betsArray.length; i++) 
			{
				totalChip +=betsArray[i];
				
			}
			Logger.print("SSSSSSSSSSSSSSSSSSSSSS:"+totalChip);
			// The flagged seats' chips are hidden and zeroed now; the banker gains the total only
			// when a flight lands.
			if(betExistance[2])
			{
				BetValueReceive[2] = false;
				pointDisplay[2] = false;
				leftbet = 0;
				
			}
			if(betExistance[0])
			{
				BetValueReceive[0] = false;
				pointDisplay[0] = false;
				rightbet = 0;
				
			}				
				
			if(betExistance[3])
			{
				
				BetValueReceive[3] = false;
				pointDisplay[3] = false;
				topbet = 0;
			}				
				
			if(betExistance[1])
			{
				BetValueReceive[1] = false;
				pointDisplay[1] = false;
				middlebet = 0;
				
	      	}
			
			
			
		    } 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		// Type 2: flights leave displayIndex toward each flagged seat with a positive amount.
		if(type == 2)
		{
			try 
		    { 
				//player seat 0
			   if(displayIndex ==0)
			   {
				   // With the paying seat on the right, flights leave the right seat toward self,
				   // left and top.
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(rightCenterX, rightCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(rightCenterX, rightCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[2];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(rightCenterX, rightCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
				}
				
				//player seat1
				if(displayIndex ==1)
				{   
				   if(betExistance[0] && betsArray[0]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(middleCenterX, middleCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[0];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					   {
						   allChipsAniamtion[1] = new AnimationHandler(middleCenterX, middleCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						   ChipsAniamation[1] = true;
						   anim2bet = betsArray[2];
					   }				
						
					if(betExistance[3] && betsArray[3]>0)
					{   
						allChipsAniamtion[2] = new AnimationHandler(middleCenterX, middleCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
				}
				
				//player seat 2
				if(displayIndex ==2)			
				{	
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(leftCenterX, leftCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[0] && betsArray[0]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(leftCenterX, leftCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[0];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(leftCenterX, leftCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
				}
				
				//player seat 3
				if(displayIndex ==3)
				{   
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(topCenterX, topCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					   {
						   allChipsAniamtion[1] = new AnimationHandler(topCenterX, topCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						   ChipsAniamation[1] = true;
						   anim2bet = betsArray[2];
					   }				
						
					if(betExistance[0] && betsArray[0]>0)
					{   
						allChipsAniamtion[2] = new AnimationHandler(topCenterX, topCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[0];
					} 
				}
				
				// Same hiding as type 1: the paid seats' old chips disappear before the incoming
				// flights land.
				if(betExistance[2])
				{
					BetValueReceive[2] = false;
					pointDisplay[2] = false;
					leftbet = 0;
					
				}
				if(betExistance[0])
				{
					BetValueReceive[0] = false;
					pointDisplay[0] = false;
					rightbet = 0;
				}				
					
				if(betExistance[3])
				{
					
					BetValueReceive[3] = false;
					pointDisplay[3] = false;
					topbet = 0;
				}				
					
				if(betExistance[1])
				{
					BetValueReceive[1] = false;
					pointDisplay[1] = false;
					middlebet = 0;
					
		      	}
			
		    } 
			 catch (Exception e) 
			 {
				 e.printStackTrace();
			 }
		}
		
		// Type 4: flights leave displayIndex in the same slot order as type 2; the amounts then
		// change according to the current mode.
		if(type == 4)
		{
			try 
		    { 
			  //player seat no 0	
			  if(displayIndex ==0)
			  {
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(rightCenterX, rightCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(rightCenterX, rightCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[2];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(rightCenterX, rightCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
			  }
			  
			  //player seat no 1
			  if(displayIndex ==1)
			  {	
				   if(betExistance[0] && betsArray[0]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(middleCenterX, middleCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[0];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(middleCenterX, middleCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[2];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(middleCenterX, middleCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
			  }
			  
			  //player seat no 2
			  if(displayIndex ==2)
			  {	
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(leftCenterX, leftCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[0] && betsArray[0]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(leftCenterX, leftCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[0];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(leftCenterX, leftCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
			  }
			  
			  //player seat no 3
			  if(displayIndex ==3)
			  {							  
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(topCenterX, topCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(topCenterX, topCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[2];
					}			
						
					if(betExistance[0] && betsArray[0]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(topCenterX, topCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[0];
					} 
			  }				  				  		
					 
				  // Mode 6 only records the sum for TotalBet.
				  if(InChipORourChip == 6)
				  {
					    totalChip =0;
						for (int i = 0; i < betsArray.length; i++) 
						{
							totalChip +=betsArray[i];
						}
				  }
				  
				  // Mode 7 (the banker lost a plain win): the banker's chip drops by the total now
				  // and is hidden if it reaches zero. The flagged seats lose their chip flag and
				  // point box. For example, a banker at 500 paying 200 shows 300.
				  if(InChipORourChip == 7)
				  {
					    int total=0;
						for (int i = 0; i < betsArray.length; i++) 
						{
							total +=betsArray[i];
						}
						if(RotatedArray[seatBanker] == 0)
						{
						   rightbet =  rightbet-total;	
						   if(rightbet == 0)
						   BetValueReceive[0] = false;	
						}
						if(RotatedArray[seatBanker] == 1)
						{
							middlebet =  middlebet-total;
							if(middlebet == 0)
							BetValueReceive[1] = false;		
							
							
						}
						if(RotatedArray[seatBanker] == 2)
						{			
							
							leftbet = leftbet-total;
							if(leftbet == 0)
						    BetValueReceive[2] = false;	
							
							
						}
						if(RotatedArray[seatBanker] == 3)
						{								
							topbet =  topbet-total;	
							if(topbet == 0)
							BetValueReceive[3] = false;	
						}
						if(betExistance[2])
						{
							BetValueReceive[2] = false;
							pointDisplay[2] = false;
							
						}
						if(betExistance[0])
						{
							BetValueReceive[0] = false;
							pointDisplay[0] = false;
						}				
							
						if(betExistance[3])
						{
							
							BetValueReceive[3] = false;
							pointDisplay[3] = false;
						}				
							
						if(betExistance[1])
						{
							BetValueReceive[1] = false;
							pointDisplay[1] = false;
			      		}
				}
				  
				 // Mode 3 (the banker auto-lost): same subtraction, but a zero result also clears
				 // the banker's tag and pending point and sets resetAll, so the next ResetNewGame
				 // hides every chip.
				 if(InChipORourChip == 3)
				 {
					    int total=0;
						for (int i = 0; i < betsArray.length; i++) 
						{
							total +=betsArray[i];
						}
						
						if(RotatedArray[seatBanker] == 0)
						{
						   rightbet =  rightbet-total;	
						   
						   // Sets resetAll when the banker is left with nothing; the check below
						   // does the rest of the clean-up.
						   ReseatStuckCase(rightbet);
						   
						   
							if(rightbet == 0)
							{
							BetValueReceive[0] = false;	
							poindis[0] = false;
							
							resetAll = true;
							BankerTag[0] = false;
							}
						}	
						
						
						if(RotatedArray[seatBanker] == 1)
						{
							middlebet =  middlebet-total;
							
							ReseatStuckCase(middlebet);
							
							if(middlebet == 0)
							{
							BetValueReceive[1] = false;	
							
							poindis[1] = false;
							resetAll = true;
							BankerTag[1] = false;
							}
						}
						
						if(RotatedArray[seatBanker] == 2)
						{
							
							
							leftbet = leftbet-total;
							
							ReseatStuckCase(leftbet);
							
							if(leftbet == 0)
							{
							BetValueReceive[2] = false;	
							
							
							poindis[2] = false;
							resetAll = true;
							BankerTag[2] = false;
							}
						}
							
						 if(RotatedArray[seatBanker] == 3)
					{			
					   topbet =  topbet-total;	
					    ReseatStuckCase(topbet);
					   
							if(topbet == 0)
							{
							BetValueReceive[3] = false;	
							poindis[3] = false;
							
							resetAll = true;
							BankerTag[3] = false;
							}
					}
				 }
				 
				 
				  // Mode 5 (a non-banker paid): records the total for TotalBet, then hides and
				  // zeroes the payer's own chip. TotalBet adds totalChip to the banker when the
				  // first flight lands, then zeroes it.
				  if(InChipORourChip == 5)
				  {
					    totalChip =0;
						for (int i = 0; i < betsArray.length; i++) 
						{
							totalChip +=betsArray[i];
						}
						
						if(displayIndex ==0)
						{
							BetValueReceive[0] = false;
							pointDisplay[0] = false;
							rightbet = 0;
							
						}
						if(displayIndex ==1)
						{
							BetValueReceive[1] = false;
							pointDisplay[1] = false;
							middlebet = 0;
				      	}
						if(displayIndex ==2)
						{
							BetValueReceive[2] = false;
							pointDisplay[2] = false;
							leftbet = 0;
					      }
						if(displayIndex ==3)			
						{
							BetValueReceive[3] = false;
							pointDisplay[3] = false;
							topbet = 0;
				      	}
						return;
				  }	 
				 
			
				 						 		
		    }
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Sets resetAll when the given bet is zero; a non-zero bet leaves the flag as it was.
	 */
	private void ReseatStuckCase(int bet1) {
		if(bet1 == 0)					   
		   resetAll = true;
	}

	/**
	 * Applies a normal three-dice roll. The seat in the data maps to a display slot, which gets
	 * the roll's result type. A points result also gets the point text and the poindis flag, which
	 * SingleDiceAnimationStart turns into a visible point box. A reroll shows the reroll banner,
	 * and a winning triple by a non-banker shows the trips banner. All three dice then fly out
	 * from that seat.
	 */
	private void NormalTurn(String strdata) {
		try {
			JSONObject obj = new JSONObject(strdata);
			JSONObject data = obj.getJSONObject(Parameters.data);
			int seatindex = data.getInt(Parameters.SeatIndex);
	        String   result=data.getString(Parameters.result);
			// Remembered so the resting dice are drawn in the right place.
			NormalTurnIndex = RotatedArray[data.getInt(Parameters.SeatIndex)];
			// The array must hold at least three values; index 0 goes to diceValue for the first
			// die.
			JSONArray arrayDv = data.getJSONArray(Parameters.DiceValue);
			diceValue = arrayDv.getInt(0);
			D_value2 = arrayDv.getInt(1);
			D_value3 = arrayDv.getInt(2);

			if (RotatedArray[seatindex] == 0) {
				resultRight=result;
				if (result.equals(Parameters.points)) {
					strpo_right = String.valueOf(data
							.getInt(Parameters.points));
					// Only marks the point as pending; SingleDiceAnimationStart shows it once the
					// first die rests.
					poindis[0] = true;
				}
				//Reroll
				if (result.equals(Parameters.Reroll)) {
					// The banner waits for Animatioend, which TwoDiceAnimationStart sets after the
					// second die rests while reroll_txt is on.
					AnimationStart(0, 1);
		
					poindis[0] = false;
				}
				//Winner
				if (result.equals(Parameters.Winner)) {
					// All three dice show the same value.
					if (diceValue == D_value2 && D_value2 == D_value3
							&& D_value3 == diceValue) {
						if(seatindex!=seatBanker){
						AnimationStart(0, 8);}
					}
		  // A win hides this seat's point box.
		  pointDisplay[0] = false;
				}
				
				// Starts the three dice flights from this slot.
				ThreeDiceInilization(0);			
				
			}
			if (RotatedArray[seatindex] == 1) {
				resultSelf=result;
				if (result.equals(Parameters.points)) {
					strpo_middle = String.valueOf(data
							.getInt(Parameters.points));
					poindis[1] = true;
				}
			
				if (result.equals(Parameters.Reroll)) {
					AnimationStart(1, 1);
				
					poindis[1] = false;
				}
				if (result.equals(Parameters.Winner)) {
					if (diceValue == D_value2 && D_value2 == D_value3
							&& D_value3 == diceValue) {
					
						if(seatindex!=seatBanker)
						AnimationStart(1, 8);
					}
					System.out.println("PPPPPPPPPPPPPPPPP:::"+result);
					pointDisplay[1] = false;
				}
				
				ThreeDiceInilization(1);
				// For the self slot, PlayScreen is told to disable the lobby while the dice roll.
				// SingleDiceAnimationStart re-enables it after the first die has rested for 100
				// frames, if it is the local user's turn.
				Message msg=new Message();
				msg.what=ResponseCodes.Lobbydisable;
				PlayScreen.handler.sendMessage(msg);
			}
			if (RotatedArray[seatindex] == 2) {
				resultLeft=result;
				if (result.equals(Parameters.points)) {
					strpo_left = String
							.valueOf(data.getInt(Parameters.points));
					poindis[2] = true;
				}
				if (result.equals(Parameters.Reroll)) {
					AnimationStart(2, 1);
				
					poindis[2] = false;
				}
				if (result.equals(Parameters.Winner)) {
					if (diceValue == D_value2 && D_value2 == D_value3
							&& D_value3 == diceValue) {
						if(seatindex!=seatBanker){
						AnimationStart(2, 8);}
					}
			pointDisplay[2] = false;
				}
				
				ThreeDiceInilization(2);
			}
			if (RotatedArray[seatindex] == 3) {
				resultTop=result;
				if (result.equals(Parameters.points)) {
					strpo_top = String.valueOf(data
							.getInt(Parameters.points));
					poindis[3] = true;
				}
				if (result.equals(Parameters.Reroll)) {
					AnimationStart(3, 1);	
					poindis[3] = false;
				}
				if (result.equals(Parameters.Winner)) {
					
					if (diceValue == D_value2 && D_value2 == D_value3
							&& D_value3 == diceValue) {
						if(seatindex!=seatBanker){
						// Only the top slot records tripleAnimationcome here; ResetNewGame clears
						// it.
						tripleAnimationcome=true;	
						AnimationStart(3, 8);}
					}
			pointDisplay[3] = false;
				}
				
				ThreeDiceInilization(3);
			}
			if (result.equals(Parameters.Winner)) {
				
				// A 4-5-6 win hides the point box; if the banker rolled it, resetAll is set so the
				// next reset hides every chip.
				if (diceValue == 4 && D_value2 == 5 && D_value3 == 6) {
					if(seatindex==seatBanker){
						 resetAll=true; 
					}
					pointDisplay[RotatedArray[seatindex]] = false;
				}
			} else if (result.equals(Parameters.Loser)) {
				// A loss also hides the roller's point box.
				pointDisplay[RotatedArray[seatindex]] = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prepares the three dice flights for one roll. Each die starts at the seat's profile centre
	 * and ends at a fixed offset from half of c.Width and c.Height that depends on the rolling
	 * seat, so each seat's dice land in their own pattern. All counters reset, and the three flags
	 * start the animations on the next frame.
	 */
	private void ThreeDiceInilization(int index) {

		float stp_X1 = 0;
		float stp_Y1 = 0;
		float fin_X1 = 0;
		float fin_Y1 = 0;
		float end_X = 0;
		float end_Y = 0;

		float end_X2 = 0;
		float end_Y2 = 0;

		float end_X3 = 0;
		float end_Y3 = 0;

		// Area between the player cards in which the dice may move
		 stp_X1 =player.card_LeftUser.profile_container.getX() +player.card_LeftUser.profile_container.getWidth();
		fin_X1 =player.card_RightUser.profile_container.getX() -player.card_RightUser.profile_container.getWidth();
		stp_Y1 = player.card_SelfUser.profile_container.getY() +player.card_SelfUser.profile_container.getHeight();
		fin_Y1 = player.card_TopUser.profile_container.getY() - player.card_TopUser.profile_container.getHeight();


		if (index == 1) {
			//Self
			end_X = c.Width / 2.0F - spriteManager.dice[diceColor][0].getWidth()/2;
			end_Y = c.Height / 2.0F + spriteManager.getHeight(10);

			end_X2 = c.Width / 2.0F - spriteManager.getWidth(130);
			end_Y2 = c.Height / 2.0F - spriteManager.getHeight(80);

			end_X3 = c.Width / 2.0F +spriteManager.getWidth(60);
			end_Y3 = c.Height / 2.0F - spriteManager.getHeight(80);

		} else if (index == 0) {
			//Right
			end_X = c.Width / 2.0F - spriteManager.dice[diceColor][0].getWidth()/2;
			end_Y = c.Height / 2.0F;

			end_X2 = c.Width / 2.0F - spriteManager.getWidth(150);
			end_Y2 = c.Height / 2.0F - spriteManager.dice[diceColor][0].getHeight()/2;

			end_X3 = c.Width / 2.0F +spriteManager.getWidth(20);
			end_Y3 = c.Height / 2.0F - spriteManager.dice[diceColor][0].getHeight()/2;

		}
		else if (index == 3) {
			//Top
			end_X = c.Width / 2.0F - spriteManager.dice[diceColor][0].getWidth()/2;
			end_Y = c.Height / 2.0F - spriteManager.getHeight(100);

			end_X2 = c.Width / 2.0F - spriteManager.getWidth(110);
			end_Y2 = c.Height / 2.0F + spriteManager.getHeight(2);

			end_X3 = c.Width / 2.0F +spriteManager.getWidth(50);
			end_Y3 = c.Height / 2.0F + spriteManager.getHeight(2);

		}
		else if (index == 2) {
			//Left
			end_X = c.Width / 2.0F + spriteManager.getWidth(20);
			end_Y = c.Height / 2.0F - spriteManager.dice[diceColor][0].getHeight()/2;

			end_X2 = c.Width / 2.0F - spriteManager.getWidth(100);
			end_Y2 = c.Height / 2.0F + spriteManager.getHeight(60)/2;

			end_X3 = c.Width / 2.0F -spriteManager.getWidth(100);
			end_Y3 = c.Height / 2.0F - spriteManager.dice[diceColor][0].getHeight()/2-  spriteManager.getHeight(60);

		}

		// Each path uses the step count c.GetSteps returns for 120 and the current frame delta.
		SingDiceAnimation = new AnimationHandler(timerX[index], timerY[index],
				end_X, end_Y, stp_X1, stp_Y1, fin_X1, fin_Y1,
				c.GetSteps(120, Gdx.graphics.getDeltaTime()));

		twodiceAnimation = new AnimationHandler(timerX[index], timerY[index],
				end_X2, end_Y2, stp_X1, stp_Y1, fin_X1, fin_Y1,
				c.GetSteps(120, Gdx.graphics.getDeltaTime()));

		threeDiceAniamtion = new AnimationHandler(timerX[index],
				timerY[index], end_X3, end_Y3, stp_X1, stp_Y1, fin_X1,
				fin_Y1, c.GetSteps(120, Gdx.graphics.getDeltaTime()));
		twoDice = true;
		anicnt2=0;
		spritecnt2=0;
		singleDice1 = true;
		textanimcount = 0;
		spritecnt = 0;
		threeDice = true;
		anicnt3=0;
		spritecnt3=0;
		// A normal roll: the first die rests beside the others and is held for 100 frames.
		SingleD=false;
		cou=0;
		anicnt1=0;
		// Re-arms the rolling sound for this roll.
		if (!sound) {
			sound = true;
		}
	}

	/**
	 * Starts a centre banner that grows from the seat's profile centre to the point half of
	 * c.Width and c.Height, less half the banner sprite. Every type replaces the single shared
	 * path IniAanimationtext and resets textanimcount, so a new banner restarts the path of one
	 * that is still growing.
	 */
	public void AnimationStart(int index, int type) {

		textanimcount = 0;
		//Reroll
		if (type == 1) {
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F - spriteManager.reroll.getWidth()
							/ 2, c.Height / 2.0F
							- spriteManager.reroll.getHeight() / 2,
					c.GetSteps(70, Gdx.graphics.getDeltaTime()));
			reroll_txt = true;
		}
		//Tie
		if (type == 2) {
			// Tie uses the step count for 60; the other banners use 70.
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F
							- spriteManager.tie.getWidth() / 2, c.Height / 2.0F
							- spriteManager.tie.getHeight() / 2,
					c.GetSteps(60, Gdx.graphics.getDeltaTime()));
			tie_txt = true;
		}
		//Auto win
		if (type == 3) {
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F
							- spriteManager.autowin.getWidth() / 2, c.Height
							/ 2.0F - spriteManager.autowin.getHeight() / 2,
					c.GetSteps(70, Gdx.graphics.getDeltaTime()));
			// No auto-win flag is raised while a triple banner is up.
			if (!trips) {
				autowin = true;
			}
		}
		//Auto lose
		if (type == 4) {
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F
							- spriteManager.autolose.getWidth() / 2, c.Height
							/ 2.0F - spriteManager.autolose.getHeight() / 2,
					c.GetSteps(70, Gdx.graphics.getDeltaTime()));
			autolose = true;
		}
		//Push
		if (type == 5) {
	
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F - spriteManager.push.getWidth()
							/ 2, c.Height / 2.0F
							- spriteManager.push.getHeight() / 2,
					c.GetSteps(70, Gdx.graphics.getDeltaTime()));
			push_txt = true;
		}
		//Stick
		if (type == 6) {
		
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F
							- spriteManager.stick.getWidth() / 2, c.Height / 2.0F
							- spriteManager.stick.getHeight() / 2,
					c.GetSteps(70, Gdx.graphics.getDeltaTime()));
			stick_txt = true;
		}
		//Skip
		if (type == 7) {
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F
							- spriteManager.skip.getWidth() / 2, c.Height / 2.0F
							- spriteManager.skip.getHeight() / 2,
					c.GetSteps(70, Gdx.graphics.getDeltaTime()));
			skip = true;
		}
		//Triple
		if (type == 8) {
			
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F
							- spriteManager.triple.getWidth() / 2, c.Height / 2.0F
							- spriteManager.triple.getHeight() / 2,
					c.GetSteps(70, Gdx.graphics.getDeltaTime()));
			// A triple replaces any auto-win or reroll banner.
			trips = true;
			autowin = false;
			reroll_txt = false;
		}
		//TimeOut
		if (type == 9) {
			IniAanimationtext = new AnimationHandler(timerX[index],
					timerY[index], c.Width / 2.0F
							- spriteManager.timeout.getWidth() / 2, c.Height
							/ 2.0F - spriteManager.timeout.getHeight() / 2,
					c.GetSteps(70, Gdx.graphics.getDeltaTime()));
			timeOut = true;
		}
		// Arms the one-time stop for this banner.
		textAnimstop = true;

	}

	/**
	 * Applies a bet response. The Flag, when present, updates var; when var is false, only an
	 * error message is raised. A valid bet records the amount for the talk bubble, applies the
	 * stuck, stick, push and skip markers and banners, and finally shows the chip for the betting
	 * seat.
	 */
	private void BetResponce(String strdata) {
		try {
			String betval2;
			JSONObject obj = new JSONObject(strdata);
			// Without a Flag, the previous var decides; ResetNewGame sets var back to true.
			if (obj.has(Parameters.Flag))
				var = obj.getBoolean(Parameters.Flag);
			if (var) {
				JSONObject data = obj.getJSONObject(Parameters.data);
				int seatindex2 = data.getInt(Parameters.SeatIndex);
				int bet = data.getInt(Parameters.Betvalue);
				// Also stored in c.BankerBet.
				c.BankerBet=(data.getInt(Parameters.Betvalue));
				// BetStore is per display slot and feeds the second line of the talk bubble.
				BetStore[RotatedArray[seatindex2]] = bet;
				// A stuck array counts only when it lists two or more seats.
				if (data.has(Parameters.StuckArray)) {
					JSONArray Sarray = data
							.getJSONArray(Parameters.StuckArray);
					if (Sarray.length() >= 2) {
						SetStuckArray(Sarray);
					}
				}
				// Stick: shows the stick banner at the seat, resets every background, gives this
				// seat the stick background and S marker, and drops the banker's marker. It then
				// stops running chip returns and starts new ones for the other betting seats.
				if (data.has(Parameters.IsStick)) {
					if (data.getInt(Parameters.IsStick) == 1) {
						AnimationStart(RotatedArray[seatindex2], 6);
						ResetStuckArray();
						SetStickBackground(RotatedArray[seatindex2]);
				
						pushstick[RotatedArray[seatBanker]] = false;
						pushstack_text[RotatedArray[seatBanker]] = "";
						for (int i = 0; i < returnchipB.length; i++) {
							returnchipB[i] = false;
						}
						AddUserInWatchinmod(seatindex2);
					}
				}

				// s records whether a push or skip banner has started. The net effect: with IsPush
				// 1 the push banner and P marker are used and no skip is shown; the skip banner
				// appears only when IsPush is not 1.
				boolean s = false;
				if (data.has(Parameters.IsSkip)) {
					if (data.getInt(Parameters.IsSkip) == 1) {
						if (data.has(Parameters.IsPush)) {
							if (data.getInt(Parameters.IsPush) == 1) {	
								// getSeatindex performs the same RotatedArray lookup.
								AnimationStart(getSeatindex(seatindex2), 5);
								pushstick[RotatedArray[seatindex2]] = true;
								pushstack_text[RotatedArray[seatindex2]] = "P";
								s = true;
							}
						}
					}
				}
				if (!s) {
					if (data.has(Parameters.IsPush)) {
						if (data.getInt(Parameters.IsPush) == 1) {
							AnimationStart(getSeatindex(seatindex2), 5);	
							pushstick[RotatedArray[seatindex2]] = true;
							pushstack_text[RotatedArray[seatindex2]] = "P";
							s = true;
						}
					}

					if (data.has(Parameters.IsSkip)) {
						if (data.getInt(Parameters.IsSkip) == 1) {
							AnimationStart(RotatedArray[seatindex2], 7);

							s = true;
						}
					}
				}
				if (!s) {
					if (data.has(Parameters.IsSkip)) {
						if (data.getInt(Parameters.IsSkip) == 1) {
							AnimationStart(RotatedArray[seatindex2], 7);
						}
					}

				}

				//MAIN BET ANIMATION
				if (seatindex2 == seatBanker) {
					// The banker's chip is updated only when pb is present. A positive pb is
					// added: for example, Betvalue 500 and pb 200 show 700.
					if (data.has(Parameters.pb)) {
						if (data.getInt(Parameters.pb) > 0) {
							betval2 = String
									.valueOf(data.getInt(Parameters.Betvalue));
							int val = data.getInt(Parameters.Betvalue)
									+ data.getInt(Parameters.pb);
							BetReCeinve(seatindex2, betval2, val);
						} else {
							betval2 = String
									.valueOf(data.getInt(Parameters.Betvalue));
							BetReCeinve(seatindex2, betval2,
									data.getInt(Parameters.Betvalue));
						}
					}
				} else {
					// Other seats show Betvalue unchanged.
					betval2 = String.valueOf(data.getInt(Parameters.Betvalue));
					BetReCeinve(seatindex2, betval2,
							data.getInt(Parameters.Betvalue));
				}

			} else {
				if (obj.has(Parameters.msg)) {
					String smsg = obj.getString(Parameters.msg);
					ErrorMessage(smsg);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a chip return for every display slot that has a positive bet and an occupied player
	 * entry and is neither the sticking seat nor the banker. Any exception stops the remaining
	 * checks.
	 */
	private void AddUserInWatchinmod(int seatindex2) {
		try {
			// Player_info is in display order, so index 0 is the right slot's entry.
			if (rightbet > 0
					&& c.jsonData.getTableInfo().getPlayer_info()
							.getJSONObject(0).length() > 0) {
				if (RotatedArray[seatindex2] != 0) {
					if (RotatedArray[seatBanker] != 0) {
						IniAnimGivechipReturn(0);
					}
				}
			}
			if (middlebet > 0
					&& c.jsonData.getTableInfo().getPlayer_info()
							.getJSONObject(1).length() > 0) {
				if (RotatedArray[seatindex2] != 1) {
					if (RotatedArray[seatBanker] != 1) {
						IniAnimGivechipReturn(1);
					}
				}
			}
			if (leftbet > 0
					&& c.jsonData.getTableInfo().getPlayer_info()
							.getJSONObject(2).length() > 0) {
				if (RotatedArray[seatindex2] != 2) {
					if (RotatedArray[seatBanker] != 2) {
						IniAnimGivechipReturn(2);
					}
				}
			}

			if (topbet > 0
					&& c.jsonData.getTableInfo().getPlayer_info()
							.getJSONObject(3).length() > 0) {

				if (RotatedArray[seatindex2] != 3) {
					if (RotatedArray[seatBanker] != 3) {
						IniAnimGivechipReturn(3);
					}
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Builds the upward return path for one slot. It starts near the right end of the money icon,
	 * level with half the container height, and rises by getHeight(100) over 50 steps.
	 */
	private void IniAnimGivechipReturn(int i) {
		if (i == 0) {
			float start_x = player.card_RightUser.money.getX()
					+ player.card_RightUser.money.getWidth()
					- player.card_RightUser.getWidth(10);
			float start_y = player.card_RightUser.money.getY()
					+ player.card_RightUser.profile_container.getHeight() / 2;
			ReturnChips[0] = new AnimationHandler(start_x, start_y, start_x,
					start_y + player.card_RightUser.getHeight(100), 50);
			returnchipB[0] = true;
		}
		if (i == 1) {
			float start_x = player.card_SelfUser.money.getX()
					+ player.card_SelfUser.money.getWidth()
					- player.card_SelfUser.getWidth(10);
			float start_y = player.card_SelfUser.money.getY()
					+ player.card_SelfUser.profile_container.getHeight() / 2;
			ReturnChips[1] = new AnimationHandler(start_x, start_y, start_x,
					start_y + player.card_SelfUser.getHeight(100), 50);
			returnchipB[1] = true;
		}
		if (i == 2) {
			float start_x = player.card_LeftUser.money.getX()
					+ player.card_LeftUser.money.getWidth()
					- player.card_LeftUser.getWidth(10);
			float start_y = player.card_LeftUser.money.getY()
					+ player.card_LeftUser.profile_container.getHeight() / 2;
			ReturnChips[2] = new AnimationHandler(start_x, start_y, start_x,
					start_y + player.card_LeftUser.getHeight(100), 50);
			returnchipB[2] = true;
		}
		if (i == 3) {
			float start_x = player.card_TopUser.money.getX()
					+ player.card_TopUser.money.getWidth()
					- player.card_TopUser.getWidth(10);
			float start_y = player.card_TopUser.money.getY()
					+ player.card_SelfUser.profile_container.getHeight() / 2;
			ReturnChips[3] = new AnimationHandler(start_x, start_y, start_x,
					start_y + player.card_TopUser.getHeight(100), 50);
			returnchipB[3] = true;
		}

	}

	/**
	 * Puts every slot back on the normal profile container background.
	 */
	private void ResetStuckArray() {
		for (int i = 0; i < profil_box1.length; i++) {
			profil_box1[i] = true;
			profil_box2[i] = false;
			profil_box3[i] = false;
		}
	}

	/**
	 * Gives one display slot the stick background and an S marker.
	 */
	private void SetStickBackground(int anInt) {
		profil_box1[anInt] = false;
		profil_box2[anInt] = true;
		profil_box3[anInt] = false;
		pushstick[anInt] = true;
		pushstack_text[anInt] = "S";
	}

	/**
	 * Maps a server seat to its display slot.
	 */
	private int getSeatindex(int seatindex2) {

		return RotatedArray[seatindex2];
	}

	/**
	 * Each listed server seat switches to the stuck background; other slots keep theirs.
	 */
	private void SetStuckArray(JSONArray array) {
		try {
			for (int j = 0; j < array.length(); j++) {
				if (RotatedArray[array.getInt(j)] == 0) {
					profil_box2[0] = false;
					profil_box1[0] = false;
					profil_box3[0] = true;
			
				}
				if (RotatedArray[array.getInt(j)] == 1) {
					profil_box2[1] = false;
					profil_box1[1] = false;
					profil_box3[1] = true;
				
				}
				if (RotatedArray[array.getInt(j)] == 2) {
					profil_box2[2] = false;
					profil_box1[2] = false;
					profil_box3[2] = true;
				
				}
				if (RotatedArray[array.getInt(j)] == 3) {
					profil_box2[3] = false;
					profil_box1[3] = false;
					profil_box3[3] = true;
				
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a received bet on the mapped slot: stores the amount, shows the chip and opens the
	 * talk bubble.
	 */
	private void BetReCeinve(int seatindex, String betval2, int bet2) {
		BetIsreceive=true;
		if(RotatedArray[seatindex]==0){
			rightbet = bet2;
			BetValueReceive[0]=true;
			receive_deposite[0]=true;
		}
		if(RotatedArray[seatindex]==1){
			middlebet = bet2;
			BetValueReceive[1]=true;
			receive_deposite[1]=true;
		}
		if(RotatedArray[seatindex]==2){
			leftbet = bet2;
			BetValueReceive[2]=true;
			receive_deposite[2]=true;
		}
		if(RotatedArray[seatindex]==3){
			topbet = bet2;
			BetValueReceive[3]=true;
			receive_deposite[3]=true;
		}
	}
	/***
	 * This method is to display Error message 
	 */
	private void ErrorMessage(String msg) {
		Message msg1 = new Message();
		msg1.what=ResponseCodes.ErroMessage;
		PlayScreen.handler.sendMessage(msg1);
	}

	
	/**
	 * Resets every seat decoration and bet for the banker selection result, then stores the new
	 * banker seat and dice colour. IsSame 0 means a new banker: c.IsBanker is set, and the banker
	 * tag flies to that seat, which then gets BankerTag through BakerAnimation. Otherwise
	 * c.IsBanker is cleared and every banker tag is removed.
	 */
	private void Banker_Selction(String strdata) {
		singleDice1=false;
		// Provisional value; it is replaced by the seat in the data, or stays 0 if parsing fails.
		seatBanker=0;
		for(int  i=0;i<BankerTag.length;i++){
			BankerTag[i]=false;
			talk_text[i]="";
			pointDisplay[i]=false;
			BakerAnimation[i]=false;
			BetValueReceive[i]=false;
			profil_box1[i]=true;
			profil_box2[i]=false;
			profil_box3[i]=false;
			pushstick[i]=false;
			pushstack_text[i]="";
		}
		// Fresh zeroed array, so no old bubble amounts remain.
		BetStore =new int[4];
		rightbet = 0;
		middlebet=0;
		leftbet=0;
		topbet=0;
		int seatindex=0;
		try {
			JSONObject obj = new JSONObject(strdata);

			JSONObject data = obj.getJSONObject(Parameters.data);
			if(data.has(Parameters.CurrentBabkerDice))
				diceColor = data.getInt(Parameters.CurrentBabkerDice);
			seatindex=data.getInt(Parameters.SeatIndex);
			seatBanker = data.getInt(Parameters.SeatIndex);
			int isSame=data.getInt(Parameters.IsSame);
			if(isSame==0){
				c.IsBanker=true;
				InibankerAniamtion(RotatedArray[seatindex]);
			}else{
				c.IsBanker=false;
				for(int i=0;i<BankerTag.length;i++){
					BankerTag[i]=false;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}



	/**
	 *  To Display banker Animation.
	 *  @param index user position to display Banker
	 *  
	 */

	private void InibankerAniamtion(int index) {
		// Starts the banker tag flight from the table centre to where the Banker label sits beside
		// the seat's banker_tag. It marks the slot in BakerAnimation, so BankerAnimationGoself
		// gives it the tag when the flight ends.
		float StartX =0;
		float StartY=0;
		if(index==0){						//For Right User

			// The target x is the right edge of the tag sprite. The target y is its bottom plus
			// the label height and getHeight(10), the same point where the label is later drawn.
			StartX = (player.card_RightUser.banker_tag.getX()+player.card_RightUser.banker_tag.getWidth());
			StartY = (player.card_RightUser.banker_tag.getY()+player.card_RightUser.IsBanker.getBounds(banker).height+player.card_RightUser.getHeight(10.0F));
			BakerAnimation[0]=true;
			IniAanimationtext = new AnimationHandler(c.Width/2.0F, c.Height/2.0F,StartX,StartY,c.GetSteps(50, Gdx.graphics.getDeltaTime()));
		}
		if(index==1){						//For self User

			StartX = player.card_SelfUser.banker_tag.getX()+player.card_SelfUser.banker_tag.getWidth();
			StartY = player.card_SelfUser.banker_tag.getY()+player.card_SelfUser.IsBanker.getBounds(banker).height+player.card_SelfUser.getHeight(10.0F);				
			BakerAnimation[1]=true;
			// For the self slot, the flight starts half a tag height above the centre.
			IniAanimationtext = new AnimationHandler(c.Width/2.0F, (c.Height/2.0F)+spriteManager.bankar_tag.getHeight()/2.0F, StartX, StartY, c.GetSteps(50, Gdx.graphics.getDeltaTime()));
		}
		if(index==2){						//For Left user	

			StartX = player.card_LeftUser.banker_tag.getX()+player.card_LeftUser.banker_tag.getWidth();
			StartY = player.card_LeftUser.banker_tag.getY()+player.card_LeftUser.IsBanker.getBounds(banker).height+player.card_LeftUser.getHeight(10.0F);				
			BakerAnimation[2]=true;
			IniAanimationtext = new AnimationHandler(c.Width/2.0F, c.Height/2.0F, StartX, StartY, c.GetSteps(50, Gdx.graphics.getDeltaTime()));
		}
		if(index==3){						//For Top user	

			StartX = player.card_TopUser.banker_tag.getX()+player.card_TopUser.banker_tag.getWidth();
			StartY = player.card_TopUser.banker_tag.getY()+player.card_TopUser.IsBanker.getBounds(banker).height +player.card_TopUser.getHeight(10.0F) ;				
			BakerAnimation[3]=true;
			IniAanimationtext = new AnimationHandler(c.Width/2.0F, c.Height/2.0F, StartX, StartY, c.GetSteps(50, Gdx.graphics.getDeltaTime()));
		}
		// Shares textanimcount with the banners, so the flight restarts from step 0.
		textanimcount=0;bankerAnmation=true;
	}
	/****
	 * This method is to Dice for who should be Banker
	 */
	private void TurForselectionBanker(String strdata) {
		// Handles one roll of the banker selection: a single die whose value is shown in the
		// roller's point box. All four result types are set to points, so any seat's point box may
		// appear.
		diceValue=0;
		resultLeft=Parameters.points;
		resultRight=Parameters.points;
		resultTop=Parameters.points;
		resultSelf=Parameters.points;

		try{
			JSONObject obj = new JSONObject(strdata);
			JSONObject data = obj.getJSONObject(Parameters.data);
			int seatIndex=data.getInt(Parameters.SeatIndex);
			int dicevalue=data.getInt(Parameters.DiceValue);

			diceValue=data.getInt(Parameters.DiceValue);

			// The mapped slot gets the value as point text, then the single die flies out from it.
			if(RotatedArray[seatIndex]==0){
				strpo_right=String.valueOf(dicevalue);
				poindis[0]=true;
				IniAnimatioinSingleDice(0,5);
			}           
			if(RotatedArray[seatIndex]==1){
				strpo_middle=String.valueOf(dicevalue);
				poindis[1]=true;
				IniAnimatioinSingleDice(1, 17);
			}              

			if(RotatedArray[seatIndex]==2){
				strpo_left=String.valueOf(dicevalue);
				poindis[2]=true;
				IniAnimatioinSingleDice(2,3);
			}			
			if(RotatedArray[seatIndex]==3){
				strpo_top=String.valueOf(dicevalue);
				poindis[3]=true;
				IniAnimatioinSingleDice(3,48);
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}







	/**
	 *  Starts the single dice animation from the seat's timer position to the table centre,
	 *  bounded by the four profile containers.
	 */
	private void IniAnimatioinSingleDice(int index,int user) {
		float startx = 0f;
		float StartY = 0f;
		float EndX =0f;
		float EndY = 0f;

		startx = player.card_LeftUser.profile_container.getX()+player.card_LeftUser.profile_container.getWidth();
		EndX = player.card_RightUser.profile_container.getX()-player.card_RightUser.profile_container.getWidth();
		StartY = player.card_SelfUser.profile_container.getY()+player.card_SelfUser.profile_container.getHeight();
		EndY = player.card_TopUser.profile_container.getY()-player.card_TopUser.profile_container.getHeight();

		// The die ends exactly centred, using the size of face sprite 1.
		SingDiceAnimation = new AnimationHandler(timerX[index], timerY[index],
				c.Width/2.0F-spriteManager.dice[diceColor][1].getWidth()/2.0F,c.Height/2.0F-spriteManager.dice[diceColor][1].getHeight()/2.0F, startx,StartY,EndX,EndY, c.GetSteps(120, Gdx.graphics.getDeltaTime()));

		singleDice1=true;
		spritecnt=0;
		// Recorded so the resting die and point box belong to this slot.
		NormalTurnIndex=index;
		// Banker selection mode: the die stays centred and is held for 200 frames.
		SingleD=true;
		anicnt1=0;
		cou=0;
		if(!sound){
			sound=true;
		}

	}

	/**
	 * This Method is to Get the table information.
	 */
	public void Gettableinfo(String data) {
		// Rebuilds table state from a table info response. With a non-empty status it resets the
		// round and restores the banker and its tags, the turn and timer, the stuck, stick and
		// push markers, and each playing seat's bet and banker points. In tournament mode it then
		// records each seat's coins and, when status is 1, flies coin chips to the occupied seats.
		// The turn is taken from c.jsonData's stored JSON, not from this response.
		try {
			JSONObject jObject = new JSONObject(data);
			JSONObject data1=jObject.getJSONObject(Parameters.data);
			if(data1.has(Parameters.CurrentBabkerDice))
				diceColor = data1.getInt(Parameters.CurrentBabkerDice);
			if(data1.has(Parameters.TableStatus)&&!data1.getString(Parameters.TableStatus).equals("")){
				// A current banker of 0 or more means one is seated: every chip is hidden and
				// zeroed before the banker data is applied.
				if(data1.has(Parameters.CurrentBaker)&&data1.getInt(Parameters.CurrentBaker)>=0){
					resetAll=true;
					ResetNewGame(false);
					rightbet = 0;
					leftbet = 0;
					topbet = 0;
					middlebet = 0;
					seatBanker = data1.getInt(Parameters.CurrentBaker);
					// Here BakerAnimation is indexed by server seat, and the loop maps each entry
					// to a display slot for BankerTag and talk_text.
					BakerAnimation[seatBanker]=true;
					for(int i=0;i<BakerAnimation.length;i++){
						if(BakerAnimation[i]){
							BankerTag[RotatedArray[i]]=true;
							talk_text[RotatedArray[i]]="I Deposited";
						}else{
							BankerTag[RotatedArray[i]]=false;
							talk_text[RotatedArray[i]]="I Bet";
						}
					}
				}
				// bAmt is the banker's amount; it is placed on the banker's slot and that chip is
				// shown.
				if(data1.getInt(Parameters.bAmt)>0){
					if(RotatedArray[seatBanker]==0){
						rightbet = data1.getInt(Parameters.bAmt);
					}
					if(RotatedArray[seatBanker]==1){
						middlebet = data1.getInt(Parameters.bAmt);
					}
					if(RotatedArray[seatBanker]==2){
						leftbet = data1.getInt(Parameters.bAmt);
					}
					if(RotatedArray[seatBanker]==3){
						topbet = data1.getInt(Parameters.bAmt);
					}
					BetValueReceive[RotatedArray[seatBanker]]=true;
				}
	
				// A turn is live only during round start, banker selection or betting. Its slot is
				// highlighted, isUserTurn is set for the local seat, and the timer gets 12 degrees
				// per Timer unit, so Timer 20 gives 240 of 360.
				if(c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.RoundStarted)
						||c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.SelectingBanker)||c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.betting)){
					UserTurnStarted[RotatedArray[c.jsonData.getTableInfo().getOriginalJSON().getInt(Parameters.TurnOfSeat)]]=true;
					if(isUserTurn(c.jsonData.getTableInfo().getOriginalJSON().getInt(Parameters.TurnOfSeat))){
						isUserTurn=true;

					}

					timeDegree = 12*c.jsonData.getTableInfo().getOriginalJSON().getInt(Parameters.Timer);
				}

				// Stuck backgrounds apply only when two or more seats are listed.
				JSONArray stuckArray=data1.getJSONArray(Parameters.StuckArray);
				if(stuckArray.length()>=2){
					SetStuckArray(stuckArray);
				}

				for(int i=0;i<data1.getJSONArray(Parameters.PlayersInfo).length();i++){
					// Only players whose status is p are restored.
					if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.Status)&&data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getString(Parameters.Status).equals("p")){
						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==0){
							// The banker's points are shown only if the player has at least three
							// dice values and points above zero.
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.points)&&data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getJSONArray(Parameters.DiceValue).length()>=3){
								if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points)>0){
									if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)==seatBanker){
										strpo_right=String.valueOf(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points));
										pointDisplay[0]=true;
									}
								}
							}
							// Non-banker bets above zero are restored and their chips shown.
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET)>0){
								if(RotatedArray[seatBanker]!=0){
									rightbet = data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET);
									if(rightbet>0){
										BetValueReceive[0]=true;
									}
								}
							}
						}
						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==1){
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.points)&&data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getJSONArray(Parameters.DiceValue).length()>=3){
								if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points)>0){
									if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)==seatBanker){
										strpo_middle=String.valueOf(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points));
										pointDisplay[1]=true;
									}
								}
							}
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET)>0){
								if(RotatedArray[seatBanker]!=1){
									middlebet = data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET);
									if(middlebet>0){
										BetValueReceive[1]=true;
									}
								}
							}
						}
						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==2){
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.points)&&data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getJSONArray(Parameters.DiceValue).length()>=3){
								if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points)>0){
									if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)==seatBanker){
										strpo_left=String.valueOf(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points));
										pointDisplay[2]=true;
									}
								}
							}
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET)>0){
								if(RotatedArray[seatBanker]!=2){
									leftbet = data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET);
									if(leftbet>0){
										BetValueReceive[2]=true;
									}
								}
							}
						}
						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==3){
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.points)&&data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getJSONArray(Parameters.DiceValue).length()>=3){
								if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points)>0){
									if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)==seatBanker){
										strpo_top=String.valueOf(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points));
										pointDisplay[3]=true;
									}
								}
							}
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET)>0){
								if(RotatedArray[seatBanker]!=3){
									topbet = data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET);
									if(topbet>0){
										BetValueReceive[3]=true;
									}
								}
							}
						}
					} 
				}

				// IsStick and IsPush hold a server seat; a negative value means none.
				if(data1.getInt(Parameters.IsStick)>=0){
					SetStickBackground(RotatedArray[data1.getInt(Parameters.IsStick)]);

				}
				if(data1.getInt(Parameters.IsPush)>=0){
					pushstick[RotatedArray[data1.getInt(Parameters.IsPush)]]=true;
					pushstack_text[RotatedArray[data1.getInt(Parameters.IsPush)]]="P";
				}
				if(data1.has(Parameters.CurrentBabkerDice))
					diceColor = data1.getInt(Parameters.CurrentBabkerDice);
			}


			//Store each seat's tournament chips; animate them when the status is 1
			if(isFromTournament)
			{
				// si marks the occupied display slots for the coin flights.
				boolean si[]={false,false,false,false};

				for(int i=0;i<data1.getJSONArray(Parameters.PlayersInfo).length();i++)
				{



					// Entries without a SeatIndex are skipped.
					if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.SeatIndex))
					{

						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==3){
							si[3]=true;
							// The coin total comes from the Chips field of the player's User_Info.
							topTournamentCoins=(Long)data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i)
									.getJSONObject(Parameters.User_Info)
									.getLong(Parameters.Chips);
						}

						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==1){

							si[1]=true;
							bottomTournamentCoins=(Long)data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i)
									.getJSONObject(Parameters.User_Info)
									.getLong(Parameters.Chips);
						}


						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==0){

							si[0]=true;
							rightTournamentCoins=(Long)data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i)
									.getJSONObject(Parameters.User_Info)
									.getLong(Parameters.Chips);
						}



						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==2){

							si[2]=true;
							leftTournamentCoins=(Long)data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i)
									.getJSONObject(Parameters.User_Info)
									.getLong(Parameters.Chips);
						}

						
					}

				}

				// Status 1 starts the coin flights.
				if(data1.has("status")&&data1.getInt("status")==1){
					TournamentChipsAnimation(si);
				}


			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a new turn. It clears winner and loser rings, reads the next seat and turn type,
	 * closes talk bubbles and re-arms blinking. All turn highlights are cleared and the timer
	 * refilled before the new seat is highlighted. A banker selection turn (type BST) also resets
	 * the dice colour and removes every banker tag.
	 */
	protected void UserTurnStartedProcess(String dataFromTournemant) {
		System.out.println("UUUUUUTTTTTTTTTTTTPPPPPPP");
		JSONObject UserTurnStartedObject = new JSONObject();
		try {
			int i;

			UserTurnStartedObject = new JSONObject(dataFromTournemant);
			for (i = 0; i < Looser.length; i++) {
				Looser[i] = false;
				UserWinner[i] = false;

			}

			Userturnseat = UserTurnStartedObject
					.getJSONObject(Parameters.data).getInt(Parameters.NextTurn);
			UserTurntype = UserTurnStartedObject.getJSONObject(Parameters.data)
					.getString("type");

			if (UserTurntype.equals(Parameters.BST)) {
				diceColor = 0;
				for (i = 0; i < BankerTag.length; i++) {
					BankerTag[i] = false;
				}
			}

			// Talk bubbles close at each turn start; blink is set again so the next point box can
			// pulse.
			for (i = 0; i < receive_deposite.length; i++) {
				receive_deposite[i] = false;
				blink = true;
			}

			disableAllOtherTurn();
			// Full sweep, which drawUserTurnTimer then shrinks.
			timeDegree = 360;

			// A positive bAmt refreshes the banker's chip amount.
			if (UserTurnStartedObject.getJSONObject(Parameters.data).has(
					Parameters.bAmt)
					&& UserTurnStartedObject.getJSONObject(Parameters.data)
							.getInt(Parameters.bAmt) > 0) {
				int bAmt = UserTurnStartedObject.getJSONObject(Parameters.data)
						.getInt(Parameters.bAmt);

				SetBankerBet(bAmt);
			}
			// Wall-clock start of the turn, used by ResumeTimer.
			UTSTime = System.currentTimeMillis();
			UserTurnStarted[RotatedArray[Userturnseat]] = true;

			// Set when the next seat belongs to the local user.
			if (isUserTurn(Userturnseat)) {
				isUserTurn = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes the amount into the chip of the banker's display slot and leaves the visibility flags
	 * alone.
	 */
	private void SetBankerBet(int bAmt) {

		if (RotatedArray[seatBanker] == 0) {
			rightbet = bAmt;

		}
		if (RotatedArray[seatBanker] == 1) {
			middlebet = bAmt;

		}
		if (RotatedArray[seatBanker] == 2) {
			leftbet = bAmt;

		}
		if (RotatedArray[seatBanker] == 3) {
			topbet = bAmt;

		}

	}

	protected void TurnTimeOutProcess(String dataFromTournament,
			boolean Origin_Server) {
		String card = "";
		try {
			JSONObject jObject = new JSONObject(dataFromTournament);
			int seatIndex = jObject.getJSONObject(Parameters.data).getInt(
					Parameters.SeatIndex);

			if (card.length() > 0) {

				if (RotatedArray[seatIndex] == 0) {

					mPlayScreen.GameisOn();

				} else {
					if (RotatedArray[seatIndex] == 2) {

					} else {
						if (RotatedArray[seatIndex] == 1) {

						}
					}

					mPlayScreen.GameisOn();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears every turn highlight; the timer then draws nothing, because it only draws highlighted
	 * slots.
	 */
	public void disableAllOtherTurn() {

		for (int i = 0; i < UserTurnStarted.length; i++) {

			UserTurnStarted[i] = false;
		}
	}

	/**
	 * Scans Player_info for the entry with this server seat and compares its user id with the
	 * stored id. Empty entries are skipped, and the first entry with that seat decides. Returns
	 * false when nothing matches.
	 */
	public boolean isUserTurn(int SeatIndex) throws JSONException {
		boolean output = false;

		for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info()
				.length(); i++) {
			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i)
					.length() > 0) {

				JSONObject j = c.jsonData.getTableInfo().getPlayer_info()
						.getJSONObject(i);
				if (j.getInt(Parameters.SeatIndex) == SeatIndex) {
					if (j.getJSONObject(Parameters.User_Info)
							.get(Parameters._id)
							.equals(PreferenceManager.get_id())) {
						return true;
					}
				}
			}
		}
		return output;
	}

	/**
	 * Applies a join response. On success it writes a player entry into the unchanged player list
	 * at that server seat, holding the seat, join time, an empty status and the response data as
	 * User_Info. A slide message then announces the name, and setViewData rebuilds the display
	 * order.
	 */
	protected void JoinTable(String dataFromTournament) {
		try {

			JSONObject jObject = new JSONObject(dataFromTournament);

			if (jObject.getBoolean(Parameters.Flag))

			{
				int seatIndex = jObject.getJSONObject(Parameters.data).getInt(
						Parameters.SeatIndex);

				JSONObject jOb = new JSONObject();
				JSONObject userinfo = jObject.getJSONObject(Parameters.data);
				jOb.put(Parameters.SeatIndex, seatIndex);
				jOb.put(Parameters.JoinTime,
						c.getTimeStamp(System.currentTimeMillis()));
				jOb.put(Parameters.Status, "");
				jOb.put(Parameters.User_Info, userinfo);

				// Written to the unchanged list, because setViewData copies that list into
				// Player_info before rotating.
				c.jsonData.getTableInfo().getUnChangedplayer_info()
						.put(seatIndex, jOb);

				String userName = jObject.getJSONObject(Parameters.data)
						.getString(Parameters.User_Name);

				String suffix = " " + "Join the table";

				String message = userName + suffix;
				MessageSend(message);

				setViewData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the text as a PlayScreen slide message.
	 */
	private void MessageSend(String message) {
		Message msgDis = new Message();
		msgDis.what = ResponseCodes.SlideMessage;
		msgDis.obj = message;
		PlayScreen.handler.sendMessage(msgDis);
	}

	/**
	 * Rebuilds the seat order. RotatedArray starts as the identity and Player_info as the
	 * server-ordered list. The local user's seat is found and, if the user has joined, both are
	 * rotated so that seat shows in slot 1. The seat cards are then refreshed, and any turn start
	 * held back in tournament mode is replayed, which needs the fresh RotatedArray.
	 */
	private void setViewData() throws JSONException {
		try {
			int i;
			Logger.print("_ARAAY init");
			
			RotatedArray = new int[4];
			
			Logger.print("_ARAAY : " + RotatedArray.length);
			for (i = 0; i < RotatedArray.length; i++) {
				RotatedArray[i] = i;
			}
			

			// Player_info starts out in server order, which stays in place when the user has not
			// joined.
			c.jsonData
					.getTableInfo()
					.setPlayer_info(
							c.jsonData.getTableInfo()
									.getUnChangedplayer_info());
			for (i = 0; i < c.jsonData.getTableInfo()
					.getUnChangedplayer_info().length(); i++) {
				if (c.jsonData
						.getTableInfo()
						.getUnChangedplayer_info()
						.getJSONObject(i)
						.length() != 0) {
					if (c.jsonData
							.getTableInfo()
							.getUnChangedplayer_info()
							.getJSONObject(i)
							.has(Parameters.User_Info))

					{
						if (c.jsonData
								.getTableInfo()
								.getUnChangedplayer_info()
								.getJSONObject(i)
								.getJSONObject(Parameters.User_Info)
								.get(Parameters._id)
								.equals(PreferenceManager.get_id())) {
							// Remembers the local user's server seat.
							UserJoiningSeatIndex = c.jsonData
									.getTableInfo()
									.getUnChangedplayer_info()
									.getJSONObject(i)
									.getInt(Parameters.SeatIndex);
						}
					}
				}
			}

			if (c.jsonData.getTableInfo().hasJoinedTable()) {

				ChangePosition(c.jsonData.getTableInfo().getMaxSeat(), c.jsonData
						.getTableInfo().getUnChangedplayer_info());
				
			} 

			player.resume();
			
			if (userTurnDataForTournament != null)
			{
				System.out.println("UUUUUUTTTTTTTTTTTTVVVVVVVVVV");
				UserTurnStartedProcess(userTurnDataForTournament);
				// Cleared so the same turn is not replayed again.
				userTurnDataForTournament = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rotates the seats so the local user sits in display slot floor(MaxSeat / 3). For each
	 * display slot i, server seat ii = i + (ownSeat - slot), wrapped into 0..MaxSeat-1, goes to
	 * slot i, and RotatedArray[ii] = i. For example, with MaxSeat 4 and own seat 3: slot is 1 and
	 * diff is 2, so seats 2, 3, 0, 1 fill slots 0 to 3 and RotatedArray becomes {2, 3, 0, 1}. If
	 * the user is not found, Player_info keeps server order.
	 */
	private void ChangePosition(int MaxSeat, JSONArray PlayerInfo)
			throws JSONException {
		int i;
		// Integer division already floors: 4 / 3 gives 1, the self slot.
		int current_user_position = (int) Math.floor(MaxSeat / 3);

		JSONArray jArray = new JSONArray();
		int SeatIndex = 0;
		boolean rotate = false;
		for (i = 0; i < PlayerInfo.length(); i++) {

			// Empty entries mark free seats and are skipped.
			if (PlayerInfo.getJSONObject(i).length() > 0) {

				if (PlayerInfo.getJSONObject(i)
						.getJSONObject(Parameters.User_Info)
						.get(Parameters._id)
						.equals(PreferenceManager.get_id())) {
					SeatIndex = PlayerInfo.getJSONObject(i).getInt(
							Parameters.SeatIndex);

					rotate = true;
					break;

				}
			}

		}
		if (rotate) {
			// rotate the seats so that the current user lands on the fixed own position
			int diff;
			diff = SeatIndex - current_user_position;

			for (i = 0; i < MaxSeat; i++) {
				int ii = i + diff;

				// With seat indexes in 0..MaxSeat-1, diff lies between -(MaxSeat - 1) and MaxSeat
				// - 1, so one wrap is enough.
				if (ii < 0) {
					ii += MaxSeat;
				} else if (ii >= MaxSeat) {
					ii = ii - MaxSeat;
					ii = ii + 0;
				}

				RotatedArray[ii] = i;

				// jArray is built in display order.
				jArray.put(PlayerInfo.get(ii));
			}
			c.jsonData.getTableInfo().setPlayer_info(jArray);

		} else {
			c.jsonData.getTableInfo().setPlayer_info(PlayerInfo);
		}
	}

	/**
	 * Draws one frame: clear the screen, draw every sprite through the batch and end it, then draw
	 * the timer with the shape renderer, which libGDX keeps out of an open sprite batch. The first
	 * frame also finishes loading: a tournament table notifies its drawing object and closes the
	 * loader on the UI thread, and any other table requests its table info.
	 */
	@Override
	public void render() {
		try {
			Gdx.gl.glClearColor(0, 0, 0, 0);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// A batch left open by an exception in the previous frame is closed, so begin() does
			// not throw.
			if (mBatch.isDrawing())
				mBatch.end();
			mBatch.begin();
			renderDuplicate(mBatch);
			// Makes sure end() is balanced even if a helper ended the batch.
			if (!mBatch.isDrawing())
				mBatch.begin();
			mBatch.end();
			renderWithoutBatch();
			if (firstTime) {
				Logger.print("Time Taken : "
						+ (System.currentTimeMillis() - time) / 1000);
				firstTime = false;
				if (isFromTournament) {
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							drawing.isDrawn();
							GlobalLoader.FinishMe();
						}
					});
				} else
					CallTableInfo();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void renderWithoutBatch() {

		drawUserTurnTimer();
	}

	/**
	 * Draws the frame's sprites in layer order: background, the four seats, banners, dice, boot
	 * and chip text, chip flights, returned chips, gifts and tournament coin chips, with each
	 * later group drawn over the earlier ones. Each running animation moves one step per call, so
	 * its speed depends on the frame rate.
	 */
	private void renderDuplicate(SpriteBatch batch) {
		drawBackGround(batch);

		DrawRightUser();
		DrawSeltUser();
		DrawLeftUSer();
		DrawTopUSer();

		if (bankerAnmation) {
			BankerAnimationGoself();
		}

		// Reroll, auto-win, auto-lose and trips banners also need Animatioend.
		if (reroll_txt && Animatioend) {
			AnimStartReroll();
		}

		if (tie_txt) {
			AnimationTie();
		}

		if (autowin && Animatioend) {
			Autowin();
		}

		if (autolose && Animatioend) {
			Autolose();
		}

		if (push_txt) {
			PushAnim();

		}

		if (skip) {
			SkipAnim();
		}

		if (timeOut) {
			TimeOut();

		}

		if (stick_txt) {
			stickAnimation();

		}

		// Dice are drawn after the banners and so cover them.
		if (singleDice1) {
			SingleDiceAnimationStart();

		}

		if (twoDice) {
			TwoDiceAnimationStart();
		}

		if (trips && Animatioend) {
			TripsAnimationStart();
		}

		if (threeDice) {
			ThreeDiceAnimationStart();
		}


		if (deductbetamt) {
			startBootAnimation();
		}

		if (DecChips) {
			DecChipsAnimation();
		}

		if (leaveBankerChip) {
			StartTextAnim0();
		}

		if (ChipsAniamation[0]) {
			StartTextAnim1();
		}
		if (ChipsAniamation[1]) {
			StartTextAnim2();
		}
		if (ChipsAniamation[2]) {
			StartTextAnim3();
		}

		if (returnchipB[0]) {
			Returhchip1();
		}
		if (returnchipB[1]) {
			Returhchip2();
		}
		if (returnchipB[2]) {
			Returhchip3();
		}

		if (returnchipB[3]) {
			Returhchip4();
		}
		
		/**
		 * GIFT ANIMAION
		 */

		if (isAllGiftAnimation[0]) {
			startRightGiftAnimaion();
		}

		if (isAllGiftAnimation[1]) {
			startSelfGiftAnimaion();
		}

		if (isAllGiftAnimation[2]) {
			startLeftGiftAnimaion();
		}

		if (isAllGiftAnimation[3]) {
			startTopGiftAnimaion();
		}

		/**
		 * TOURNAMENT MODE ANIMATION
		 */

		if (animBottomTournamentChips) {
			StartBottomTournamentChipsAnim();
		}

		if (animLeftTournamentChips) {
			StartLeftTournamentChipsAnim();
		}

		if (animRightTournamentChips) {
			StartRightTournamentChipsAnim();
		}

		if (animTopTournamentChips) {
			StartTopTournamentChipsAnim();
		}

	}

	/**
	 * Slides the self card up by 2 pixels per call until its container is level with the left
	 * card's container. Its backgrounds move too, and the picture, gift icon, money icon, winner
	 * rings, winner frames and banker tag are re-placed on it. While ShowSelfWinAnim is on, it
	 * also draws the pulsing Winner text and hides the seat's marker.
	 */
	private void SelfWinnerAnimation() {

		if (player.card_SelfUser.profile_container.getY() < player.card_LeftUser.profile_container
				.getY()) {
			player.card_SelfUser.profile_container.setPosition(
					player.card_SelfUser.profile_container.getX(),
					player.card_SelfUser.profile_container.getY() + 2);
			player.card_SelfUser.stickback.setPosition(
					player.card_SelfUser.stickback.getX(),
					player.card_SelfUser.stickback.getY() + 2);

			player.card_SelfUser.stuckback.setPosition(
					player.card_SelfUser.stuckback.getX(),
					player.card_SelfUser.stuckback.getY() + 2);

			player.card_SelfUser.profile_pic
					.setPosition(
							player.card_SelfUser.getCenterX(
									player.card_SelfUser.profile_container,
									player.card_SelfUser.profile_pic),
							player.card_SelfUser.getCenterY(
									player.card_SelfUser.profile_container,
									player.card_SelfUser.profile_pic)
									+ player.card_SelfUser.getHeight(8));

			player.card_SelfUser.gift_icon.setPosition(
					player.card_SelfUser.profile_container.getX()
							- (player.card_SelfUser.gift_icon.getWidth() / 2),
					(player.card_SelfUser.profile_container.getY() + player.card_SelfUser.profile_container
							.getHeight() / 2)
							- (player.card_SelfUser.gift_icon.getHeight() / 2));

			player.card_SelfUser.money
					.setPosition(
							(player.card_SelfUser.profile_container.getX() + player.card_SelfUser.profile_container
									.getWidth() / 2)
									- (player.card_SelfUser.getWidth(33)),
							(player.card_SelfUser.profile_container.getY() + player.card_SelfUser.profile_container
									.getHeight() / 2)
									- (player.card_SelfUser
											.getHeight(25)));

			player.card_SelfUser.WinnerCircle
					.setPosition(
							(player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic
									.getWidth() / 2)
									- (player.card_SelfUser.WinnerCircle
											.getWidth() / 2),
							(player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic
									.getHeight() / 2)
									- (player.card_SelfUser.WinnerCircle
											.getWidth() / 2));

			player.card_SelfUser.WinnerShadeCircle
					.setPosition(
							(player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic
									.getWidth() / 2)
									- (player.card_SelfUser.WinnerShadeCircle
											.getWidth() / 2),
							(player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic
									.getHeight() / 2)
									- (player.card_SelfUser.WinnerShadeCircle
											.getHeight() / 2));
			for (int i = 0; i < player.card_SelfUser.winnerImage.length; i++) {
				player.card_SelfUser.winnerImage[i]
						.setPosition(
								(player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic
										.getWidth() / 2)
										- (player.card_SelfUser.winnerImage[i]
												.getWidth() / 2),
								(player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic
										.getHeight() / 2)
										- (player.card_SelfUser.winnerImage[i]
												.getHeight() / 2));
			}

			player.card_SelfUser.banker_tag
					.setPosition(
							(player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic
									.getWidth())
									- (player.card_SelfUser.getWidth(5)),
							(player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic
									.getHeight())
									- (player.card_SelfUser.getHeight(18)));

		}

		if (ShowSelfWinAnim) {

			drawBitmapFont(player.card_SelfUser.WinnerText,
							mBatch,
							"Winner",
							player.card_SelfUser.profile_container.getX()
									+ player.card_SelfUser.getWidth(140),
							player.card_SelfUser.profile_container.getY()
									+ player.card_SelfUser.profile_container
											.getHeight()
									+ player.card_SelfUser.getHeight(50));
			pushstick[1] = false;

			// size counts calls across all four winner texts: 0 to 200 uses the larger scale, 201
			// to 400 the smaller, and then it wraps.
			if (size > 400) {
				size = 0;
			}

			// The scale is taken each call from the TournamentChips font's scale plus a small
			// offset, so it does not build up on WinnerText.
			if (size <= 200) {
				player.card_SelfUser.WinnerText
						.setScale(
								(player.card_SelfUser.TournamentChips.getScaleX() + 0.08f),
								(player.card_SelfUser.TournamentChips
										.getScaleY() + 0.08f));
			} else if (size > 200) {
				player.card_SelfUser.WinnerText
						.setScale(
								(player.card_SelfUser.TournamentChips.getScaleX() - 0.02f),
								(player.card_SelfUser.TournamentChips
										.getScaleY() - 0.08f));
			}
			size++;

		}

	}

    /**
     * Left card version: slides right 2 pixels per call until its x reaches half of c.Width minus
     * half its width.
     */
    private void LeftWinnerAnimation() {
        if (player.card_LeftUser.profile_container.getX() < c.Width / 2.0f - player.card_LeftUser.profile_container.getWidth() / 2) {
            player.card_LeftUser.profile_container.setPosition(player.card_LeftUser.profile_container.getX() + 2,
                    player.card_LeftUser.profile_container.getY());

            player.card_LeftUser.stickback.setPosition(player.card_LeftUser.stickback.getX() + 2,
                    player.card_LeftUser.stickback.getY());
            player.card_LeftUser.stuckback.setPosition(player.card_LeftUser.stuckback.getX() + 2,
                    player.card_LeftUser.stuckback.getY());
            player.card_LeftUser.profile_pic.setPosition(
                    player.card_LeftUser.getCenterX(
                            player.card_LeftUser.profile_container,
                            player.card_LeftUser.profile_pic),
                    player.card_LeftUser.getCenterY(
                            player.card_LeftUser.profile_container,
                            player.card_LeftUser.profile_pic
                    ) + (player.card_LeftUser.getHeight(8)));
            player.card_LeftUser.gift_icon.setPosition(
                    player.card_LeftUser.profile_container.getX() - player.card_LeftUser.gift_icon.getWidth() / 2,
                    player.card_LeftUser.profile_container.getY()
                            + player.card_LeftUser.profile_container.getHeight() / 2
                            - player.card_LeftUser.gift_icon.getHeight() / 2
            );
            player.card_LeftUser.money.setPosition(
                    player.card_LeftUser.profile_container.getX() + player.card_LeftUser.profile_container.getWidth() / 2
                            - player.card_LeftUser.getWidth(33),
                    player.card_LeftUser.profile_container.getY()
                            + player.card_LeftUser.profile_container.getHeight() / 2
                            - player.card_LeftUser.getHeight(25)
            );

            player.card_LeftUser.WinnerCircle.setPosition(
                    player.card_LeftUser.profile_pic.getX() + player.card_LeftUser.profile_pic.getWidth() / 2
                            - player.card_LeftUser.WinnerCircle.getWidth() / 2,
                    player.card_LeftUser.profile_pic.getY()
                            + player.card_LeftUser.profile_pic.getHeight() / 2
                            - player.card_LeftUser.WinnerCircle.getWidth() / 2);

            player.card_LeftUser.WinnerShadeCircle.setPosition(
                    player.card_LeftUser.profile_pic.getX() + player.card_LeftUser.profile_pic.getWidth() / 2
                            - player.card_LeftUser.WinnerShadeCircle.getWidth() / 2,
                    player.card_LeftUser.profile_pic.getY()
                            + player.card_LeftUser.profile_pic.getHeight() / 2
                            - player.card_LeftUser.WinnerShadeCircle.getHeight() / 2);

            for (int i = 0; i < player.card_LeftUser.winnerImage.length; i++) {
                player.card_LeftUser.winnerImage[i].setPosition(
                        player.card_LeftUser.profile_pic.getX() + player.card_LeftUser.profile_pic.getWidth() / 2
                                - player.card_LeftUser.winnerImage[i].getWidth() / 2,
                        player.card_LeftUser.profile_pic.getY()
                                + player.card_LeftUser.profile_pic.getHeight() / 2
                                - player.card_LeftUser.winnerImage[i].getHeight() / 2);
            }

            player.card_LeftUser.banker_tag.setPosition(
                    player.card_LeftUser.profile_pic.getX()
                            + player.card_LeftUser.profile_pic.getWidth() - player.card_LeftUser.getWidth(5),
                    player.card_LeftUser.profile_pic.getY()
                            + player.card_LeftUser.profile_pic.getHeight() - player.card_LeftUser.getHeight(18)
            );

        }

       if (ShowLeftWinAnim) {
            drawBitmapFont(
                    player.card_LeftUser.WinnerText,
                    mBatch,
                    "Winner",
                    player.card_LeftUser.profile_container.getX() + player.card_LeftUser.getWidth(140),
                    player.card_LeftUser.profile_container.getY() +
                            player.card_LeftUser.profile_container.getHeight() +
                            player.card_LeftUser.getHeight(50));
            pushstick[2] = false;

            if (size > 400) {
                size = 0;
            }
            if (size <= 200) {
                player.card_LeftUser.WinnerText.setScale(
                        player.card_LeftUser.TournamentChips.getScaleX() + 0.08f,
                        player.card_LeftUser.TournamentChips.getScaleY() + 0.08f);
            } else if (size > 200) {
                player.card_LeftUser.WinnerText.setScale(
                        player.card_LeftUser.TournamentChips.getScaleX() - 0.08f,
                        player.card_LeftUser.TournamentChips.getScaleY() - 0.08f);
            }
            size++;

        }
    }

    /**
     * Right card version: slides left 2 pixels per call until its x reaches half of c.Width minus
     * half its width.
     */
    private void RightWinnerAnimation() {
        if (player.card_RightUser.profile_container.getX() > c.Width / 2.0f - player.card_RightUser.profile_container.getWidth() / 2) {
            player.card_RightUser.profile_container.setPosition(player.card_RightUser.profile_container.getX() - 2,
                    player.card_RightUser.profile_container.getY());
            player.card_RightUser.stickback.setPosition(player.card_RightUser.stickback.getX() - 2,
                    player.card_RightUser.stickback.getY());
            player.card_RightUser.stuckback.setPosition(player.card_RightUser.stuckback.getX() - 2,
                    player.card_RightUser.stuckback.getY());
            player.card_RightUser.profile_pic.setPosition(
                    player.card_RightUser.getCenterX(
                            player.card_RightUser.profile_container,
                            player.card_RightUser.profile_pic),
                    player.card_RightUser.getCenterY(
                            player.card_RightUser.profile_container,
                            player.card_RightUser.profile_pic
                    ) + (player.card_RightUser.getHeight(8)));

            player.card_RightUser.gift_icon.setPosition(
                    player.card_RightUser.profile_container.getX() - player.card_RightUser.gift_icon.getWidth() / 2,
                    player.card_RightUser.profile_container.getY()
                            + player.card_RightUser.profile_container.getHeight() / 2
                            - player.card_RightUser.gift_icon.getHeight() / 2
            );

            player.card_RightUser.money.setPosition(
                    player.card_RightUser.profile_container.getX() + player.card_RightUser.profile_container.getWidth() / 2
                            - player.card_RightUser.getWidth(33),
                    player.card_RightUser.profile_container.getY()
                            + player.card_RightUser.profile_container.getHeight() / 2
                            - player.card_RightUser.getHeight(25)
            );
            player.card_RightUser.WinnerCircle.setPosition(
                    player.card_RightUser.profile_pic.getX() + player.card_RightUser.profile_pic.getWidth() / 2
                            - player.card_RightUser.WinnerCircle.getWidth() / 2,
                    player.card_RightUser.profile_pic.getY()
                            + player.card_RightUser.profile_pic.getHeight() / 2
                            - player.card_RightUser.WinnerCircle.getWidth() / 2);

            player.card_RightUser.WinnerShadeCircle.setPosition(
                    player.card_RightUser.profile_pic.getX()
                            + player.card_RightUser.profile_pic.getWidth() / 2
                            - player.card_RightUser.WinnerShadeCircle.getWidth() / 2,
                    player.card_RightUser.profile_pic.getY()
                            + player.card_RightUser.profile_pic.getHeight() / 2
                            - player.card_RightUser.WinnerShadeCircle.getHeight() / 2);
            for (int i = 0; i < player.card_RightUser.winnerImage.length; i++) {
                player.card_RightUser.winnerImage[i].setPosition(
                        player.card_RightUser.profile_pic.getX()
                                + player.card_RightUser.profile_pic.getWidth() / 2
                                - player.card_RightUser.winnerImage[i].getWidth() / 2,
                        player.card_RightUser.profile_pic.getY()
                                + player.card_RightUser.profile_pic.getHeight() / 2
                                - player.card_RightUser.winnerImage[i].getHeight() / 2);
            }

            player.card_RightUser.banker_tag.setPosition(
                    player.card_RightUser.profile_pic.getX()
                            + player.card_RightUser.profile_pic.getWidth() - player.card_RightUser.getWidth(5),
                    player.card_RightUser.profile_pic.getY()
                            + player.card_RightUser.profile_pic.getHeight() - player.card_RightUser.getHeight(18)
            );

        }

        if (ShowRightWinAnim) {
            drawBitmapFont(
                    player.card_RightUser.WinnerText,
                    mBatch,
                    "Winner",
                    player.card_RightUser.profile_container.getX() + player.card_RightUser.getWidth(140),
                    player.card_RightUser.profile_container.getY()
                            + player.card_RightUser.profile_container.getHeight()
                            + player.card_RightUser.getHeight(50));
            pushstick[0] = false;

            if (size > 400) size = 0;
            if (size <= 200) {
                player.card_RightUser.WinnerText.setScale(player.card_RightUser.TournamentChips.getScaleX()
                        + 0.08f, player.card_RightUser.TournamentChips.getScaleY() + 0.08f);
            } else if (size > 200) {
                player.card_RightUser.WinnerText.setScale(player.card_RightUser.TournamentChips.getScaleX()
                        - 0.08f, player.card_RightUser.TournamentChips.getScaleY() - 0.08f);
            }
            size++;
        }
    }

    /**
     * Top card version: slides down 2 pixels per call while its container's y is above half of
     * c.Height.
     */
    private void TopWinnerAnimation() {
        if (player.card_TopUser.profile_container.getY() > c.Height / 2.0f) {
            player.card_TopUser.profile_container.setPosition(player.card_TopUser.profile_container.getX(),
                    player.card_TopUser.profile_container.getY() - 2);
            player.card_TopUser.stickback.setPosition(player.card_TopUser.stickback.getX(),
                    player.card_TopUser.stickback.getY() + 2);
            player.card_TopUser.stuckback.setPosition(player.card_TopUser.stuckback.getX(),
                    player.card_TopUser.stuckback.getY() + 2);
            player.card_TopUser.profile_pic.setPosition(
                    player.card_TopUser.getCenterX(
                            player.card_TopUser.profile_container,
                            player.card_TopUser.profile_pic),
                    player.card_TopUser.getCenterY(
                            player.card_TopUser.profile_container,
                            player.card_TopUser.profile_pic
                    ) + (player.card_TopUser.getHeight(8)));

            player.card_TopUser.gift_icon.setPosition(
                    player.card_TopUser.profile_container.getX() - player.card_TopUser.gift_icon.getWidth() / 2,
                    player.card_TopUser.profile_container.getY()
                            + player.card_TopUser.profile_container.getHeight() / 2
                            - player.card_TopUser.gift_icon.getHeight() / 2
            );
            player.card_TopUser.money.setPosition(
                    player.card_TopUser.profile_container.getX() + player.card_TopUser.profile_container.getWidth() / 2
                            - player.card_TopUser.getWidth(33),
                    player.card_TopUser.profile_container.getY()
                            + player.card_TopUser.profile_container.getHeight() / 2
                            - player.card_TopUser.getHeight(25)
            );

            player.card_TopUser.WinnerCircle.setPosition(
                    player.card_TopUser.profile_pic.getX() + player.card_TopUser.profile_pic.getWidth() / 2
                            - player.card_TopUser.WinnerCircle.getWidth() / 2,
                    player.card_TopUser.profile_pic.getY()
                            + player.card_TopUser.profile_pic.getHeight() / 2
                            - player.card_TopUser.WinnerCircle.getWidth() / 2);

            player.card_TopUser.WinnerShadeCircle.setPosition(
                    player.card_TopUser.profile_pic.getX()
                            + player.card_TopUser.profile_pic.getWidth() / 2
                            - player.card_TopUser.WinnerShadeCircle.getWidth() / 2,
                    player.card_TopUser.profile_pic.getY()
                            + player.card_TopUser.profile_pic.getHeight() / 2
                            - player.card_TopUser.WinnerShadeCircle.getHeight() / 2);
            for (int i = 0; i < player.card_TopUser.winnerImage.length; i++) {
                player.card_TopUser.winnerImage[i].setPosition(
                        player.card_TopUser.profile_pic.getX()
                                + player.card_TopUser.profile_pic.getWidth() / 2
                                - player.card_TopUser.winnerImage[i].getWidth() / 2,
                        player.card_TopUser.profile_pic.getY()
                                + player.card_TopUser.profile_pic.getHeight() / 2
                                - player.card_TopUser.winnerImage[i].getHeight() / 2);
            }

            player.card_TopUser.banker_tag.setPosition(player.card_TopUser.profile_pic.getX()
                            + player.card_TopUser.profile_pic.getWidth() - player.card_TopUser.getWidth(5),
                    player.card_TopUser.profile_pic.getY()
                            + player.card_TopUser.profile_pic.getHeight() - player.card_TopUser.getHeight(18)
            );

        }

        if (ShowTopWinAnim) {
            drawBitmapFont(player.card_TopUser.WinnerText,
                    mBatch, "Winner",
                    player.card_TopUser.profile_container.getX() + player.card_TopUser.getWidth(140),
                    player.card_TopUser.profile_container.getY()
                            + player.card_TopUser.profile_container.getHeight() + player.card_TopUser.getHeight(50));
            if (size > 400) {
                size = 0;
            }
            if (size <= 200) {
                player.card_TopUser.WinnerText.setScale(player.card_TopUser.TournamentChips.getScaleX() + 0.08f,
                        player.card_TopUser.TournamentChips.getScaleY() + 0.08f);
            } else if (size > 200) {
                player.card_TopUser.WinnerText.setScale(player.card_TopUser.TournamentChips.getScaleX() - 0.08f,
                        player.card_TopUser.TournamentChips.getScaleY() - 0.08f);
            }
            size++;
        }
    }


    /**
     * Timeout banner. While growing, each call moves it to the next path point and sizes it to
     * step / steps of 60% by 30% of c.Width and c.Height; step 35 of 70 gives 30% by 15%. Once
     * complete it stays at full size at its last position, and the first full-size frame schedules
     * TextAnimationStop. The other banner methods below follow the same scheme with their own
     * sizes.
     */
    private void TimeOut() {
        if (textanimcount >= IniAanimationtext.steps) {
            if (textAnimstop) {
                textAnimstop = false;
                TextAnimationStop();
            }
            spriteManager.timeout.setSize(c.Width * 0.6f, c.Height * 0.3f);
            draw(spriteManager.timeout, mBatch);
        } else {
            spriteManager.timeout.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
            spriteManager.timeout.setSize(c.Width * 0.6f / IniAanimationtext.steps * textanimcount,
                    c.Height * 0.3f / IniAanimationtext.steps * textanimcount);
            draw(spriteManager.timeout, mBatch);
            textanimcount++;
        }
    }


    /**
     * Self chip flight from a type 3 animation. When it finishes, its counter and flag reset and
     * no amounts change.
     */
    private void StartTextAnim0() {
        if (cntaa >= allChipsAniamtion11[0].steps) {
            cntaa = 0;
            leaveBankerChip = false;
        } else {
            player.card_SelfUser.chip4.setPosition(allChipsAniamtion11[0].x[cntaa], allChipsAniamtion11[0].y[cntaa]);
            player.card_SelfUser.chip4.draw(mBatch);
            drawBitmapFont(spriteManager.chips4, mBatch, "" + anim4bet,
                    player.card_SelfUser.chip4.getX() + player.card_SelfUser.chip4.getWidth() / 3,
                    player.card_SelfUser.chip4.getY()
                            + player.card_SelfUser.chip4.getHeight() / 2
                            + spriteManager.getHeight(20));

            cntaa++;
        }
    }

    /**
     * Triple banner, growing to 70% by 50%.
     */
    private void TripsAnimationStart() {
        if (textanimcount >= IniAanimationtext.steps) {
            if (textAnimstop) {
                textAnimstop = false;
                TextAnimationStop();
            }
            spriteManager.triple.setSize(c.Width * 0.7f, c.Height * 0.5f);
            draw(spriteManager.triple, mBatch);
        } else {
            spriteManager.triple.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
            spriteManager.triple.setSize(c.Width * 0.7f / IniAanimationtext.steps * textanimcount,
                    c.Height * 0.5f / IniAanimationtext.steps * textanimcount);
            draw(spriteManager.triple, mBatch);
            textanimcount++;
        }
    }


    /**
     * Top chip return: follows ReturnChips[3] upward one step per frame, then zeroes and hides the
     * top chip. Returhchip3, Returhchip2 and Returhchip1 do the same for left, self and right.
     */
    private void Returhchip4() {
        if (Return4 >= ReturnChips[3].steps) {
            Return4 = 0;
            returnchipB[3] = false;
            topbet = 0;
            BetValueReceive[3] = false;
        } else {
            player.card_SelfUser.chip4.setPosition(ReturnChips[3].x[Return4], ReturnChips[3].y[Return4]);
            player.card_SelfUser.chip4.draw(mBatch);
            drawBitmapFont(spriteManager.chips4, mBatch, "" + topbet,
                    player.card_SelfUser.chip4.getX() + player.card_SelfUser.chip3.getWidth() / 3,
                    player.card_SelfUser.chip4.getY()
                            + player.card_SelfUser.chip4.getHeight() / 2
                            + spriteManager.getHeight(20));

            Return4++;
        }
    }

    private void Returhchip3() {
        if (Return3 >= ReturnChips[2].steps) {
            Return3 = 0;
            returnchipB[2] = false;
            leftbet = 0;
            BetValueReceive[2] = false;
        } else {
            player.card_SelfUser.chip3.setPosition(ReturnChips[2].x[Return3], ReturnChips[2].y[Return3]);
            player.card_SelfUser.chip3.draw(mBatch);
            drawBitmapFont(spriteManager.chips3, mBatch, "" + leftbet,
                    player.card_SelfUser.chip3.getX() + player.card_SelfUser.chip3.getWidth() / 3,
                    player.card_SelfUser.chip3.getY()
                            + player.card_SelfUser.chip3.getHeight() / 2
                            + spriteManager.getHeight(20));
            Return3++;
        }
    }

    private void Returhchip2() {
        if (Return2 >= ReturnChips[1].steps) {
            Return2 = 0;
            returnchipB[1] = false;
            middlebet = 0;
            BetValueReceive[1] = false;
        } else {
            player.card_SelfUser.chip2.setPosition(ReturnChips[1].x[Return2], ReturnChips[1].y[Return2]);
            player.card_SelfUser.chip2.draw(mBatch);

            drawBitmapFont(spriteManager.chips2, mBatch, "" + middlebet,
                    player.card_SelfUser.chip2.getX() + player.card_SelfUser.chip2.getWidth() / 3,
                    player.card_SelfUser.chip2.getY()
                            + player.card_SelfUser.chip2.getHeight() / 2
                            + spriteManager.getHeight(20));
            Return2++;
        }
    }

    private void Returhchip1() {
        if (Return1 >= ReturnChips[0].steps) {
            Return1 = 0;
            returnchipB[0] = false;
            rightbet = 0;
            BetValueReceive[0] = false;
        } else {
            player.card_SelfUser.chip1.setPosition(ReturnChips[0].x[Return1], ReturnChips[0].y[Return1]);
            player.card_SelfUser.chip1.draw(mBatch);
            drawBitmapFont(spriteManager.chips1, mBatch, "" + rightbet,
                    player.card_SelfUser.chip1.getX() + player.card_SelfUser.chip1.getWidth() / 3,
                    player.card_SelfUser.chip1.getY()
                            + player.card_SelfUser.chip1.getHeight() / 2
                            + spriteManager.getHeight(20));
            Return1++;
        }
    }


    /**
     * Skip banner, growing to 30% by 35%.
     */
    private void SkipAnim() {
        if (textanimcount >= IniAanimationtext.steps) {
            if (textAnimstop) {
                textAnimstop = false;
                TextAnimationStop();
            }
            spriteManager.skip.setSize(c.Width * 0.3f, c.Height * 0.35f);
            draw(spriteManager.skip, mBatch);
        } else {
            spriteManager.skip.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
            spriteManager.skip.setSize(c.Width * 0.3f / IniAanimationtext.steps * textanimcount,
                    c.Height * 0.35f / IniAanimationtext.steps * textanimcount);
            draw(spriteManager.skip, mBatch);
            textanimcount++;
        }
    }

    /**
     * Chip flight slot 2, drawn one step per frame. On landing, TotalBet applies this flight's
     * amount and BetStore is cleared. Slots 1 and 0 below work the same way; slot 0 also removes
     * the centre banker tag.
     */
    private void StartTextAnim3() {
        if (animcntText[2] >= allChipsAniamtion[2].steps) {
            TotalBet(anim3bet);
            animcntText[2] = 0;
            ChipsAniamation[2] = false;
            BetStore = new int[4];
        } else {
            player.card_SelfUser.chip3.setPosition(allChipsAniamtion[2].x[animcntText[2]], allChipsAniamtion[2].y[animcntText[2]]);
            player.card_SelfUser.chip3.draw(mBatch);
            drawBitmapFont(spriteManager.chips3, mBatch, "" + anim3bet, player.card_SelfUser.chip3.getX() + player.card_SelfUser.chip3.getWidth() / 3, player.card_SelfUser.chip3.getY() + player.card_SelfUser.chip3.getHeight() / 2 + spriteManager.getHeight(20.0f));
            animcntText[2]++;
        }
    }

    private void StartTextAnim2() {
        if (animcntText[1] >= allChipsAniamtion[1].steps) {
            TotalBet(anim2bet);
            animcntText[1] = 0;
            ChipsAniamation[1] = false;
            BetStore = new int[4];
        } else {
            player.card_SelfUser.chip2.setPosition(allChipsAniamtion[1].x[animcntText[1]], allChipsAniamtion[1].y[animcntText[1]]);
            player.card_SelfUser.chip2.draw(mBatch);
            drawBitmapFont(spriteManager.chips2, mBatch, "" + anim2bet, player.card_SelfUser.chip2.getX() + player.card_SelfUser.chip2.getWidth() / 3, player.card_SelfUser.chip2.getY() + player.card_SelfUser.chip2.getHeight() / 2 + spriteManager.getHeight(20.0f));
            animcntText[1]++;
        }
    }

    private void StartTextAnim1() {
        if (animcntText[0] >= allChipsAniamtion[0].steps) {
            TotalBet(anim1bet);
            animcntText[0] = 0;
            ChipsAniamation[0] = false;
            BetStore = new int[4];
            bankerTagDrawmiddle = false;
        } else {
            player.card_SelfUser.chip1.setPosition(allChipsAniamtion[0].x[animcntText[0]], allChipsAniamtion[0].y[animcntText[0]]);
            player.card_SelfUser.chip1.draw(mBatch);
            drawBitmapFont(spriteManager.chips1, mBatch, "" + anim1bet, player.card_SelfUser.chip1.getX() + player.card_SelfUser.chip1.getWidth() / 3, player.card_SelfUser.chip1.getY() + player.card_SelfUser.chip1.getHeight() / 2 + spriteManager.getHeight(20.0f));
            animcntText[0]++;
        }
    }

    /**
     * Applies a landed chip flight to the banker's chip according to InChipORourChip. Modes 6 and
     * 5 add totalChip; mode 5 then zeroes it, so only the first landing adds anything. Mode 0 adds
     * totalChip once while bankerAutowin111 is set. Mode 1 subtracts this flight's amount: a
     * banker at 1000 paying 200 and then 100 shows 800, then 700. Modes 3, 7 and 10 change nothing
     * here.
     */
    private void TotalBet(int chipvalue) {
        if (InChipORourChip == 6) {
            if (RotatedArray[seatBanker] == 0) {
                rightbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 1) {
                middlebet += totalChip;
            }
            if (RotatedArray[seatBanker] == 2) {
                leftbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 3) {
                topbet += totalChip;
            }

            // Mode 6 also hides the chip and point box at index winnerSI.
            BetValueReceive[winnerSI] = false;
            pointDisplay[winnerSI] = false;
        }
        if (InChipORourChip == 5) {
            if (RotatedArray[seatBanker] == 0) {
                rightbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 1) {
                middlebet += totalChip;
            }
            if (RotatedArray[seatBanker] == 2) {
                leftbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 3) {
                topbet += totalChip;
            }
            totalChip = 0;

        }
        if (InChipORourChip == 0 && bankerAutowin111) {
            if (RotatedArray[seatBanker] == 0) {
                rightbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 1) {
                middlebet += totalChip;
            }
            if (RotatedArray[seatBanker] == 2) {
                leftbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 3) {
                topbet += totalChip;
            }
            bankerAutowin111 = false;
        }
        if (InChipORourChip == 1) {
            if (RotatedArray[seatBanker] == 0) {
                rightbet -= chipvalue;
            }
            if (RotatedArray[seatBanker] == 1) {
                middlebet -= chipvalue;
            }
            if (RotatedArray[seatBanker] == 2) {
                leftbet -= chipvalue;
            }
            if (RotatedArray[seatBanker] == 3) {
                topbet -= chipvalue;
            }
        }

    }

    // moves the chips text along the chips animation path, one step per call
    private void DecChipsAnimation() {
        if (ChisAniamtinoStep >= ChipsAnimation.steps) {
            DecChips = false;
            ChisAniamtinoStep = 0;
        } else {
            drawBitmapFont(spriteManager.bootamount, mBatch, chipsstr, ChipsAnimation.x[ChisAniamtinoStep], ChipsAnimation.y[ChisAniamtinoStep]);
            ChisAniamtinoStep++;
        }
    }

    /**
     * Second die. While flying it cycles the rolling frames along its path. Once landed it draws
     * the rolled face at a fixed spot for the rolling slot, with a tooltip showing the value.
     * After 101 held frames the die stops, and if a reroll banner is waiting, Animatioend lets it
     * appear.
     */
    private void TwoDiceAnimationStart() {
        float xt = 0.0f, yt = 0.0f;
        String strdiceval = String.valueOf(D_value2);

        if (anicnt2 >= twodiceAnimation.steps) {
            // animation done: draw the rolled face with its value tooltip
            if (NormalTurnIndex == 1) {
                // The face sprite index is the die value plus 2 (a 5 uses index 7), drawn at the
                // size of frame 0.
                mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2], c.Width / 2.0f - spriteManager.getWidth(130.0f), c.Height / 2.0f - spriteManager.getHeight(80.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((c.Width / 2.0f - spriteManager.getWidth(130.0f)) - (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f - spriteManager.getHeight(80.0f) + spriteManager.dice[diceColor][0].getHeight());
            }
            if (NormalTurnIndex == 0) {
                mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2], c.Width / 2.0f - spriteManager.getWidth(20.0f), c.Height / 2.0f + spriteManager.getHeight(60.0f) / 2, spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((c.Width / 2.0f - spriteManager.getWidth(20.0f)) - (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f + spriteManager.getHeight(60.0f) / 2) + spriteManager.dice[diceColor][0].getHeight();
            }
            if (NormalTurnIndex == 2) {
                mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2], c.Width / 2.0f - spriteManager.getWidth(100.0f), c.Height / 2.0f + spriteManager.getHeight(60.0f) / 2, spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((c.Width / 2.0f - spriteManager.getWidth(100.0f)) - (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f + spriteManager.getHeight(60.0f) / 2) + spriteManager.dice[diceColor][0].getHeight();
            }
            if (NormalTurnIndex == 3) {
                mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2], c.Width / 2.0f - spriteManager.getWidth(110.0f), c.Height / 2.0f + spriteManager.getHeight(2.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((c.Width / 2.0f - spriteManager.getWidth(110.0f)) - (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f + spriteManager.getHeight(2.0f)) + spriteManager.dice[diceColor][0].getHeight();
            }

            // The tooltip sits above the die, nudged by getWidth(30) and getHeight(5).
            spriteManager.TooltipArray[diceColor].setPosition(spriteManager.getWidth(30.0f) + xt, spriteManager.getHeight(5.0f) + yt);
            draw(spriteManager.TooltipArray[diceColor], mBatch);

            // The value text is centred on the tooltip using the font's measured bounds.
            float tx1 = (spriteManager.TooltipArray[diceColor].getX() + spriteManager.TooltipArray[diceColor].getWidth() / 2 - spriteManager.tltp.getBounds(strdiceval).width / 2);
            float ty1 = spriteManager.TooltipArray[diceColor].getY() + spriteManager.TooltipArray[diceColor].getHeight() / 2 + spriteManager.tltp.getBounds(strdiceval).height / 2;
            drawBitmapFont(spriteManager.tltp, mBatch, strdiceval, tx1, ty1);
            cnt22++;
            if (cnt22 > 100) {
                twoDice = false;
                cnt22 = 0;
                D_value2 = 0;
                spritecnt2 = 0;
                anicnt2 = 0;
                if (reroll_txt) {
                    Animatioend = true;
                }
            }
        } else {
            // rolling: cycle the dice frames along the animation path
            if (spritecnt2 > 3) {
                spritecnt2 = 0;
            }

            // Frame spritecnt2 is drawn at the current path point.
            spriteManager.dice[diceColor][spritecnt2].setPosition(twodiceAnimation.x[anicnt2], twodiceAnimation.y[anicnt2]);
            spriteManager.dice[diceColor][spritecnt2].setSize(spriteManager.dice[diceColor][spritecnt2].getWidth(), spriteManager.dice[diceColor][spritecnt2].getHeight());
            draw(spriteManager.dice[diceColor][spritecnt2], mBatch);
            // The frame advances on the fifth call at first and every fourth call after that, as
            // spritecnt2222 counts 0 to 4 and then restarts from 1.
            if (spritecnt2222 > 3) {
                spritecnt2++;
                spritecnt2222 = 0;
            }
            anicnt2++;
            spritecnt2222++;
        }
    }

    /**
     * Third die: same scheme as the second, with its own positions and counters and no effect on
     * Animatioend.
     */
    private void ThreeDiceAnimationStart() {
        float xt = 0.0f, yt = 0.0f;
        String strdiceval = String.valueOf(D_value3);

        if (anicnt3 >= threeDiceAniamtion.steps) {
            // animation done: draw the rolled face with its value tooltip
            if (NormalTurnIndex == 1) {
                mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2], c.Width / 2.0f + spriteManager.getWidth(60.0f), c.Height / 2.0f - spriteManager.getHeight(80.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((c.Width / 2.0f + spriteManager.getWidth(60.0f)) - (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f - spriteManager.getHeight(80.0f) + spriteManager.dice[diceColor][0].getHeight());
            }
            if (NormalTurnIndex == 0) {
                mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2], c.Width / 2.0f - spriteManager.getWidth(20.0f), c.Height / 2.0f - spriteManager.dice[diceColor][0].getHeight() / 2 - spriteManager.getHeight(60.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((c.Width / 2.0f - spriteManager.getWidth(20.0f)) - (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f - spriteManager.dice[diceColor][0].getHeight() / 2 - spriteManager.getHeight(60.0f)) + spriteManager.dice[diceColor][0].getHeight();
            }
            if (NormalTurnIndex == 2) {
                mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2], c.Width / 2.0f - spriteManager.getWidth(100.0f), c.Height / 2.0f - spriteManager.dice[diceColor][0].getHeight() / 2 - spriteManager.getHeight(60.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((c.Width / 2.0f - spriteManager.getWidth(100.0f)) - (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f - spriteManager.dice[diceColor][0].getHeight() / 2 - spriteManager.getHeight(60.0f)) + spriteManager.dice[diceColor][0].getHeight();
            }
            if (NormalTurnIndex == 3) {
                mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2], c.Width / 2.0f + spriteManager.getWidth(50.0f), c.Height / 2.0f + spriteManager.getHeight(2.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((c.Width / 2.0f + spriteManager.getWidth(50.0f)) - (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f + spriteManager.getHeight(2.0f)) + spriteManager.dice[diceColor][0].getHeight();
            }
            spriteManager.TooltipArray[diceColor].setPosition(spriteManager.getWidth(30.0f) + xt, spriteManager.getHeight(5.0f) + yt);
            draw(spriteManager.TooltipArray[diceColor], mBatch);

            float tx1 = (spriteManager.TooltipArray[diceColor].getX() + spriteManager.TooltipArray[diceColor].getWidth() / 2 - spriteManager.tltp.getBounds(strdiceval).width / 2);
            float ty1 = spriteManager.TooltipArray[diceColor].getY() + spriteManager.TooltipArray[diceColor].getHeight() / 2 + spriteManager.tltp.getBounds(strdiceval).height / 2;
            drawBitmapFont(spriteManager.tltp, mBatch, strdiceval, tx1, ty1);
            cnt33++;
            if (cnt33 > 100) {
                threeDice = false;
                cnt33 = 0;
                spritecnt3 = 0;
                anicnt3 = 0;
            }
        } else {
            // rolling: cycle the dice frames along the animation path
            if (spritecnt3 > 3) {
                spritecnt3 = 0;
            }
            spriteManager.dice[diceColor][spritecnt3].setPosition(threeDiceAniamtion.x[anicnt3], threeDiceAniamtion.y[anicnt3]);
            spriteManager.dice[diceColor][spritecnt3].setSize(spriteManager.dice[diceColor][spritecnt3].getWidth(), spriteManager.dice[diceColor][spritecnt3].getHeight());
            draw(spriteManager.dice[diceColor][spritecnt3], mBatch);
            if (spritecnt333 > 3) {
                spritecnt3++;
                spritecnt333 = 0;
            }
            spritecnt333++;
            anicnt3++;
        }
    }

	/**
	 * First die. While flying it cycles the rolling frames and starts the dice sound once. After
	 * landing it turns a pending point into a visible point box and draws the face with a pulsing
	 * value tooltip. A normal roll (SingleD false) rests beside the other dice for 100 frames,
	 * then re-shows the lobby if it was the local user's turn. A banker selection roll rests at
	 * the centre for 200 frames.
	 */
	private void SingleDiceAnimationStart() {
		float tooltipX = 0.0f;
		float tooltipY = 0.0f;

		String strdiceval = String.valueOf(diceValue);

		if (anicnt1 >= SingDiceAnimation.steps) {
			// Called on every resting frame.
			Music_Manager.stopBg_Player();

			if (!SingleD) {
				if (NormalTurnIndex == 1) {
					if (poindis[1]) {
						pointDisplay[1] = true;
					}
					mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
							c.Width / 2f - spriteManager.dice[diceColor][diceValue].getWidth() / 2f,
							c.Height / 2f + spriteManager.getHeight(10),
							spriteManager.dice[diceColor][1].getWidth(), spriteManager.dice[diceColor][1].getHeight());
					tooltipX = (c.Width / 2f - spriteManager.dice[diceColor][diceValue].getWidth() / 2f) - spriteManager.TooltipArray[diceColor].getWidth() / 2f;
					tooltipY = c.Height / 2f + spriteManager.getHeight(10) + spriteManager.dice[diceColor][1].getHeight();
				}
				if (NormalTurnIndex == 0) {
					if (poindis[0]) {
						pointDisplay[0] = true;
					}
					mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
							c.Width / 2f - spriteManager.getWidth(150),
							c.Height / 2f - spriteManager.dice[diceColor][1].getHeight() / 2f,
							spriteManager.dice[diceColor][1].getWidth(), spriteManager.dice[diceColor][1].getHeight());
					tooltipX = (c.Width / 2f - spriteManager.getWidth(150)) - spriteManager.TooltipArray[diceColor].getWidth() / 2f;
					tooltipY = c.Height / 2f - spriteManager.dice[diceColor][0].getHeight() / 2f
							+ spriteManager.dice[diceColor][1].getHeight();
				}
				if (NormalTurnIndex == 2) {
					if (poindis[2]) {
						pointDisplay[2] = true;
					}
					mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
							c.Width / 2f + spriteManager.getWidth(20),
							c.Height / 2f - spriteManager.dice[diceColor][1].getHeight() / 2f,
							spriteManager.dice[diceColor][1].getWidth(), spriteManager.dice[diceColor][1].getHeight());
					tooltipX = (c.Width / 2f + spriteManager.getWidth(20)) - spriteManager.TooltipArray[diceColor].getWidth() / 2f;
					tooltipY = c.Height / 2f - spriteManager.dice[diceColor][1].getHeight() / 2f
							+ spriteManager.dice[diceColor][1].getHeight();
				}
				if (NormalTurnIndex == 3) {
					if (poindis[3]) {
						pointDisplay[3] = true;
					}
					mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
							c.Width / 2f - spriteManager.dice[diceColor][1].getWidth() / 2f,
							c.Height / 2f - spriteManager.getHeight(100),
							spriteManager.dice[diceColor][1].getWidth(), spriteManager.dice[diceColor][1].getHeight());
					tooltipX = (c.Width / 2f - spriteManager.dice[diceColor][0].getWidth() / 2f) - spriteManager.TooltipArray[diceColor].getWidth() / 2f;
					tooltipY = c.Height / 2f - spriteManager.getHeight(100)
							+ spriteManager.dice[diceColor][1].getHeight();
				}

				cou++;
				// cou reaches 100 after 100 resting frames, and the counters reset for the next
				// roll.
				if (cou >= 100) {
					singleDice1 = false;
					cou = 0;
					diceValue = 0;
					SingleD = false;
					spritecnt = 0;
					anicnt1 = 0;
					try {
						// The lobby comes back only when the turn seat belongs to the local user.
						if (isUserTurn(Userturnseat)) {
							Message msg = new Message();
							msg.what = ResponseCodes.Lobbyvisable;
							PlayScreen.handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (NormalTurnIndex == 0 && poindis[0]) {
					pointDisplay[0] = true;
				}
				if (NormalTurnIndex == 1 && poindis[1]) {
					pointDisplay[1] = true;
				}
				if (NormalTurnIndex == 2 && poindis[2]) {
					pointDisplay[2] = true;
				}
				if (NormalTurnIndex == 3 && poindis[3]) {
					pointDisplay[3] = true;
				}
				// Banker selection roll: the die rests exactly centred.
				mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
						c.Width / 2f - spriteManager.dice[diceColor][1].getWidth() / 2f,
						c.Height / 2f - spriteManager.dice[diceColor][1].getHeight() / 2f,
						spriteManager.dice[diceColor][1].getWidth(), spriteManager.dice[diceColor][1].getHeight());
				tooltipX = (c.Width / 2f - spriteManager.dice[diceColor][1].getWidth() / 2f) - spriteManager.TooltipArray[diceColor].getWidth() / 2f;
				tooltipY = c.Height / 2f - spriteManager.dice[diceColor][1].getHeight() / 2f
						+ spriteManager.dice[diceColor][1].getHeight();

				cou++;
				if (cou >= 200) {
					singleDice1 = false;
					cou = 0;
					diceValue = 0;
					SingleD = false;
					spritecnt = 0;
					anicnt1 = 0;
				}
			}

			spriteManager.TooltipArray[diceColor].setPosition(spriteManager.getWidth(30) + tooltipX, spriteManager.getHeight(5) + tooltipY);
			// Same 1.0 to 1.1 pulse as ScalFunction, sharing scaleValue and isScale but without
			// the blink limit.
			if (isScale) {
				scaleValue += 0.005;
				if (scaleValue >= 1.1) {
					isScale = false;
				}
			} else {
				scaleValue -= 0.005;
				if (scaleValue <= 1) {
					isScale = true;
				}
			}
			spriteManager.TooltipArray[diceColor].setScale(scaleValue);
			draw(spriteManager.TooltipArray[diceColor], mBatch);

			// The value text scales with the tooltip.
			spriteManager.tltp.setScale(scaleValue);
			float textX = (spriteManager.TooltipArray[diceColor].getX() + spriteManager.TooltipArray[diceColor].getWidth() / 2f) - 
					spriteManager.tltp.getBounds(strdiceval).width / 2f;
			float textY = (spriteManager.TooltipArray[diceColor].getY() + spriteManager.TooltipArray[diceColor].getHeight() / 2f)
					+ spriteManager.tltp.getBounds(strdiceval).height / 2f;
			
			drawBitmapFont(spriteManager.tltp,mBatch,strdiceval,textX,textY);
		} else {
			if (spritecnt > 3) {
				spritecnt = 0;
			}
			// Each new roll sets sound back to true, so the dice sound starts once per roll.
			if (sound == true) {
				sound = false;
				Music_Manager.startDice(); // dice rolling start
			}
			spriteManager.dice[diceColor][spritecnt].setPosition(SingDiceAnimation.x[anicnt1],
					SingDiceAnimation.y[anicnt1]);
			spriteManager.dice[diceColor][spritecnt].setSize(spriteManager.dice[diceColor][spritecnt].getWidth(),
					spriteManager.dice[diceColor][spritecnt].getHeight());
			draw(spriteManager.dice[diceColor][spritecnt], mBatch);
			anicnt1++;
			if (spritecnt11 > 3) {
				spritecnt++;
				spritecnt11 = 0;
			}
			spritecnt11++;
		}
	}
	
	private void LobbyVissable() {
	}

	/**
	 * Stick banner, growing to 40% by 20%.
	 */
	private void stickAnimation() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.stick.setSize(c.Width * 0.4f, c.Height * 0.2f);
			draw(spriteManager.stick, mBatch);
		} else {
			spriteManager.stick.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.stick.setSize(((c.Width * 0.4f) / IniAanimationtext.steps) * textanimcount,
					((c.Height * 0.2f) / IniAanimationtext.steps) * textanimcount);
			draw(spriteManager.stick, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Push banner, growing to 40% by 40%.
	 */
	private void PushAnim() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.push.setSize(c.Width * 0.4f, c.Height * 0.4f);
			draw(spriteManager.push, mBatch);
		} else {
			spriteManager.push.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.push.setSize(((c.Width * 0.4f) / IniAanimationtext.steps) * textanimcount,
					((c.Height * 0.4f) / IniAanimationtext.steps) * textanimcount);
			draw(spriteManager.push, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Auto-lose banner, growing to 70% by 40%.
	 */
	private void Autolose() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.autolose.setSize(c.Width * 0.7f, c.Height * 0.4f);
			draw(spriteManager.autolose, mBatch);
		} else {
			spriteManager.autolose.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.autolose.setSize(((c.Width * 0.7f) / IniAanimationtext.steps) * textanimcount,
					((c.Height * 0.4f) / IniAanimationtext.steps) * textanimcount);
			draw(spriteManager.autolose, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Auto-win banner, growing to 60% by 40%.
	 */
	private void Autowin() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.autowin.setSize(c.Width * 0.6f, c.Height * 0.4f);
			draw(spriteManager.autowin, mBatch);
		} else {
			spriteManager.autowin.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.autowin.setSize(((c.Width * 0.6f) / IniAanimationtext.steps) * textanimcount,
					((c.Height * 0.4f) / IniAanimationtext.steps) * textanimcount);
			draw(spriteManager.autowin, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Flies the banker tag along IniAanimationtext. When the path ends, each slot marked in
	 * BakerAnimation gets the banker tag and the I Deposited caption, and every other slot loses
	 * its tag and gets I Bet.
	 */
	private void BankerAnimationGoself() {
		if (textanimcount >= IniAanimationtext.steps) {
			bankerAnmation = false;
			textanimcount = 0;
			bkcnt = 0;
			for (int i = 0; i < BakerAnimation.length; i++) {
				if (BakerAnimation[i] == true) {
					BankerTag[i] = true;
					talk_text[i] = "I Deposited";
				} else {
					BankerTag[i] = false;
					talk_text[i] = "I Bet";
				}

			}
		} else {
			bkcnt++;
			// For the first five frames the tag shrinks by amounts that grow with the step; after
			// that it holds getWidth(150) by getHeight(140).
			if (bkcnt > 5) {
				spriteManager.bankar_tag.setSize(spriteManager.getWidth(150), spriteManager.getHeight(140));
			} else {
				spriteManager.bankar_tag.setSize(
						spriteManager.bankar_tag.getWidth() - spriteManager.getWidth(40) * textanimcount,
						player.card_SelfUser.banker_tag.getHeight() - spriteManager.getHeight(40) * textanimcount);
			}
			// Centred on the path point.
			spriteManager.bankar_tag.setPosition(
					IniAanimationtext.x[textanimcount] - spriteManager.bankar_tag.getWidth() / 2,
					IniAanimationtext.y[textanimcount] - spriteManager.bankar_tag.getHeight() / 2);
			draw(spriteManager.bankar_tag, mBatch);
			textanimcount++;

		}

	}

	/**
	 * Tie banner, growing to 20% by 30%.
	 */
	private void AnimationTie() {

		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}

			spriteManager.tie.setSize(c.Width * 0.2f, c.Height * 0.3f);
			draw(spriteManager.tie, mBatch);
		} else {
			spriteManager.tie.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.tie.setSize(((c.Width * 0.2f) / IniAanimationtext.steps) * textanimcount,
					((c.Height * 0.3f) / IniAanimationtext.steps) * textanimcount);
			draw(spriteManager.tie, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Reroll banner, growing to 50% by 24%.
	 */
	private void AnimStartReroll() {

		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.reroll.setSize(c.Width * 0.5f, c.Height * 0.24f);
			draw(spriteManager.reroll, mBatch);
		} else {
			spriteManager.reroll.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.reroll.setSize(((c.Width * 0.5f) / IniAanimationtext.steps) * textanimcount,
					((c.Height * 0.24f) / IniAanimationtext.steps) * textanimcount);
			draw(spriteManager.reroll, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Clears every banner flag and Animatioend 1.5 s later, on a java.util.Timer thread. cnt is
	 * reset here and counted in the task, which cancels its timer on its first run.
	 */
	private void TextAnimationStop() {
		cnt = 0;
		Timer time = new Timer();
		time.schedule(new TimerTask() {
			@Override
			public void run() {

				cnt++;
				if (cnt == 1) {

					reroll_txt = false;
					tie_txt = false;
					autowin = false;
					autolose = false;
					push_txt = false;
					stick_txt = false;
					autowin = false;
					tie_txt = false;
					skip = false;
					Animatioend = false;
					trips = false;
					timeOut = false;
					time.cancel();
				}
			}
		}, 1500);
	}

	/**
	 * Draws the top seat. An occupied seat gets, in order: winner effect, turn highlight, picture
	 * and turn shade, the background chosen by the profile box flags (each also moving the winner
	 * slide on), gift icon, P or S marker, talk bubble with caption and bet, chip and amount,
	 * banker tag, short name, winner ring, TC coin label and point box. An empty seat shows its
	 * placeholder photo, at half alpha in tournament mode. An exception ends this seat's drawing
	 * for the frame.
	 */
	private void DrawTopUSer() {
		try {
			// Player_info is in display order, so entry 3 is the top seat; an empty object means
			// the seat is free.
			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(3).length() > 0) {

				if (UserWinner[3] || Looser[3] || ShowTopWinAnim) {
					drawWinnerAnimation(3);
				}
				drawUserTurnHighlight(3);
				draw(player.card_TopUser.profile_pic, mBatch);
				drawUserTurnGreyOut(3);
				if (profil_box3[3]) {
					draw(player.card_TopUser.stuckback, mBatch);
					if (ShowTopWinAnim) {
						TopWinnerAnimation();
					}
				}

				if (profil_box2[3]) {
					draw(player.card_TopUser.stickback, mBatch);
					if (ShowTopWinAnim) {
						TopWinnerAnimation();
					}
				}

				if (profil_box1[3]) {
					draw(player.card_TopUser.profile_container, mBatch);
					if (ShowTopWinAnim) {
						TopWinnerAnimation();
					}
				}

				draw(player.card_TopUser.gift_icon, mBatch);
				// The marker is hidden while the winner text shows.
				if (pushstick[3] && ShowTopWinAnim == false) {
					draw(player.card_TopUser.point_back, mBatch);
					float x = (player.card_TopUser.point_back.getX() + player.card_TopUser.point_back.getWidth() / 2f)
							- player.card_TopUser.point.getBounds(pushstack_text[3]).width / 2f;
					float y = (player.card_TopUser.point_back.getY() + player.card_TopUser.point_back.getHeight() / 2f)
							+ player.card_TopUser.getHeight(13);

					drawBitmapFont(player.card_TopUser.point, mBatch, pushstack_text[3], x, y);
				}

				if (receive_deposite[3]) {
					draw(player.card_TopUser.talk_bubble, mBatch);
					float x = (player.card_TopUser.talk_bubble.getX()
							+ player.card_TopUser.talk_bubble.getWidth() / 2f)
							- spriteManager.deposite.getBounds(talk_text[3]).width / 2f;
					float y = (player.card_TopUser.talk_bubble.getY()
							+ player.card_TopUser.talk_bubble.getHeight())
							- spriteManager.deposite.getBounds(talk_text[3]).height / 2f
							- player.card_TopUser.getHeight(3);
					
					drawBitmapFont(spriteManager.deposite, mBatch, talk_text[3], x, y);
					// Second line of the bubble: the amount stored in BetStore for this slot, 25
					// scaled units below the caption.
					drawBitmapFont(spriteManager.deposite, mBatch, "" + BetStore[3],
							(player.card_TopUser.talk_bubble.getX()
									+ player.card_TopUser.talk_bubble.getWidth() / 2f)
									- spriteManager.deposite.getBounds("" + BetStore[3]).width / 2f,
							y - player.card_TopUser.getHeight(25));
				}

				// The chip is shown only when flagged and its amount is positive.
				if (BetValueReceive[3] && topbet > 0) {
					draw(player.card_TopUser.money, mBatch);
					DrawtopBet();
				}
				if (BankerTag[3]) {
					draw(player.card_TopUser.banker_tag, mBatch);
					float x = (player.card_TopUser.banker_tag.getX()
							+ player.card_TopUser.banker_tag.getWidth());
					float y = (player.card_TopUser.banker_tag.getY()
							+ player.card_TopUser.IsBanker.getBounds(banker).height)
							+ player.card_TopUser.getHeight(10);
					drawBitmapFont(player.card_TopUser.IsBanker, mBatch, banker, x , y);
					
				}

				// GetUserName cuts the name to its first word, at most 10 characters.
				String Username = GetUserName(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(3)
						.getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));
				float x = (player.card_TopUser.profile_container.getX()
						+ player.card_TopUser.profile_container.getWidth() / 2f)
						- player.card_SelfUser.getWidth(10);
				float y = (player.card_TopUser.profile_container.getY()
						+ player.card_TopUser.profile_container.getHeight() / 2f)
						+ player.card_TopUser.name.getBounds(Username).height*1.4f;
				drawBitmapFont(player.card_TopUser.name, mBatch, Username, x, y);

				// Rotating ring drawn over the card for winners and for slots marked in Looser.
				if (UserWinner[3] || Looser[3] || ShowTopWinAnim) {
					player.card_TopUser.WinnerCircle.rotate(-3f);
					draw(player.card_TopUser.WinnerCircle, mBatch);
				}

				// The TC label is hidden while this seat's coin chip is flying.
				if (isFromTournament && !animTopTournamentChips) {
					float fontX = player.card_TopUser.money.getX() + player.card_TopUser.getWidth(13);
					float fontY = (player.card_TopUser.money.getY()
							+ player.card_SelfUser.profile_container.getHeight() / 2f)
							- player.card_TopUser.getHeight(60);

					drawBitmapFont(player.card_TopUser.TournamentChips, mBatch,
							"TC : " + getFormattedString(topTournamentCoins), fontX, fontY);
				}
				// The point box appears only for a points result; while blink is on, the bubble
				// pulses.
				if (pointDisplay[3] && resultTop.equals(Parameters.points)) {
					if (blink) {
						ScalFunction();
						player.card_TopUser.talk_bubble.setScale(scaleValue);
					}

					draw(player.card_TopUser.point_back2, mBatch);
					float pointBackX = player.card_TopUser.point_back2.getX() + player.card_TopUser.point_back.getWidth() / 2 
							- player.card_TopUser.point.getBounds(strpo_top).width / 2f;
					float pointBackY = player.card_TopUser.point_back2.getY() + player.card_TopUser.point_back2.getHeight() / 2 + 
							player.card_TopUser.getHeight(17);
					drawBitmapFont(player.card_TopUser.stick, mBatch, strpo_top, pointBackX, pointBackY);
				}

			} else {
				// Blending is switched on for the placeholder so its alpha takes effect.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				draw(player.card_TopUser.user_photo, mBatch);
				if (isFromTournament) {
					player.card_TopUser.user_photo.setAlpha(0.5f);
				}
				Gdx.gl.glDisable(GL20.GL_BLEND);
			}
		} catch (Exception e) {

		}
	}

    //Draw TopBet
    private void DrawtopBet(){
        // Prints the top bet near the right end of the money icon.
        float betStringXPos =  player.card_TopUser.money.getX()  + player.card_TopUser.money.getWidth() - player.card_TopUser.getWidth(13);
        float betStringYPos = player.card_TopUser.money.getY() + player.card_SelfUser.profile_container.getHeight() /2 - player.card_TopUser.getHeight( 30);
        //bet amount
        drawBitmapFont(player.card_TopUser.betAmt,mBatch,topbet + "",betStringXPos,betStringYPos);
        //top player bet
    }


    //Draw Left User
    private void DrawLeftUSer() {

        // Left seat, with the same layout as the top seat; both backgrounds are first moved to the
        // container's position before they are drawn.
        try {

            if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(2).length() > 0) {

                //Drawing winner animation
                if(UserWinner[2] || Looser[2]|| ShowLeftWinAnim){
                    drawWinnerAnimation(2);
                }
                drawUserTurnHighlight(2);

                //profile photo Below effect photo
                draw(player.card_LeftUser.profile_pic,mBatch);
                //Drawn user turn grey out effect
                drawUserTurnGreyOut(2);

                //Stuck back
                if (profil_box3[2]) {
                    if(ShowLeftWinAnim){
                        LeftWinnerAnimation();
                    }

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
                    float talkTextYPos = player.card_LeftUser.talk_bubble.getY() + player.card_LeftUser.talk_bubble.getHeight() - spriteManager.deposite.getBounds(talk_text[2]).height / 2 - player.card_SelfUser.getHeight(3);
                    drawBitmapFont(spriteManager.deposite, mBatch, talk_text[2], talkTextXPos, talkTextYPos);

                    //Left player bet amount
                    drawBitmapFont(spriteManager.deposite, mBatch, BetStore[2] + "", player.card_LeftUser.talk_bubble.getX() + player.card_LeftUser.talk_bubble.getWidth() / 2 - spriteManager.deposite.getBounds(BetStore[2] + "").width / 2, talkTextYPos - player.card_LeftUser.getHeight(25));

                }

                //BET AMOUNT#
                if (BetValueReceive[2]) {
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
                float leftUserNameYPos = player.card_LeftUser.profile_container.getY() + player.card_LeftUser.profile_container.getHeight()/2 + player.card_LeftUser.name.getBounds(Username).height * 1.4f;
                drawBitmapFont(player.card_LeftUser.name, mBatch, Username, leftUserNameXPos, leftUserNameYPos);

                // Winner/Looser Circle
                if (UserWinner[2] || Looser[2] || ShowLeftWinAnim) {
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

                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

                draw(player.card_LeftUser.user_photo,mBatch);

                if(isFromTournament) {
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
        float betstringXPos =  player.card_LeftUser.money.getX() + player.card_LeftUser.money.getWidth() - player.card_LeftUser.getWidth(13);
        float betstringYPos = player.card_LeftUser.money.getY() + player.card_LeftUser.profile_container.getHeight()/2 - player.card_LeftUser.getHeight(30);
        drawBitmapFont(player.card_LeftUser.betAmt,mBatch,leftbet+"",betstringXPos,betstringYPos);
    }

    //Draw Middle User
    private void DrawSeltUser() {

        // Self seat, with the same layout; here the talk bubble pulses while blink is on, and the
        // point box does not pulse.
        try {
            if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1).length() > 0) {

                if (UserWinner[1] || Looser[1] || ShowSelfWinAnim) {
                    drawWinnerAnimation(1);
                }
                drawUserTurnHighlight(1);


                draw(player.card_SelfUser.profile_pic, mBatch);


                //Drawn User Turn Grey Out Effect
                drawUserTurnGreyOut(1);

                if (profil_box3[1]) {
                    draw(player.card_SelfUser.stuckback, mBatch);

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
     * Returns the first space-separated word, cut to 10 characters and lower-cased: abcdefghijkl
     * xyz gives abcdefghij. An empty name gives an empty string.
     */
    private String GetUserName(String Username){
        String Name;
        String[] str = Username.split(" ");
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
     * Moves scaleValue one 0.005 step between 1.0 and 1.1, reversing at each end. Only rising
     * steps count toward cntblink; after 20 of them blink turns off, so the pulse ends after about
     * one rise.
     */
    private void ScalFunction() {
        if (isScale) {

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

        // Right seat, with the same layout. The gift icon is re-anchored to the container's left
        // edge every frame before drawing, and the chip is drawn whenever flagged, whatever its
        // amount.
        try {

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

	/**
	 * Moves the boot amount text along the BootValue path for 50 steps, then stops, so BootValue
	 * needs at least 50 points.
	 */
	public void startBootAnimation()
	{
		if (bootstepcount >= 50)
		{
			bootstepcount = 0;
			deductbetamt = false;
		}
		else
		{
			drawBitmapFont(spriteManager.bootamount, mBatch, bootamt, BootValue.x[bootstepcount], BootValue.y[bootstepcount]);
			bootstepcount++;
		}
	}

	/**
	 * Draws one sprite. An exception is printed and skipped, so the rest of the frame still draws.
	 */
	void draw(Sprite s, SpriteBatch sBatch)
	{
		try
		{
			s.draw(sBatch);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Same guard for text drawing.
	 */
	public void drawBitmapFont(BitmapFont bmpFont, SpriteBatch sBatch, String text, float PositionX, float PositionY)
	{
		try
		{
			bmpFont.draw(sBatch, text, PositionX, PositionY);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	// Sends the stored event with its data to the server.
	private void CallTableInfo()
	{
		EmitManager.Process(mData, mEvent);
	}

	/**
	 * Draws the background and round sprites, the tournament logo in tournament mode, and, while
	 * bankerTagDrawmiddle is set, the banker tag centred on half of c.Width and c.Height.
	 */
	void drawBackGround(SpriteBatch batch)
	{

		draw(spriteManager.background1, batch);
		draw(spriteManager.round, mBatch);
		if (isFromTournament)
		{
			draw(spriteManager.tournamentlogo, mBatch);
		}

		if (bankerTagDrawmiddle)
		{
			spriteManager.bankar_tag.setPosition((c.Width / 2f) - (spriteManager.bankar_tag.getWidth() / 2),
					(c.Height / 2f) - (spriteManager.bankar_tag.getHeight() / 2));
			draw(spriteManager.bankar_tag, mBatch);
		}
	}

	/**
	 * Draws one seat's winner effect: the shade circle turns 2 degrees per call and the winner
	 * frames cycle. The frame counters are shared by all seats, so each extra winner drawn in a
	 * frame speeds up the cycle.
	 */
	private void drawWinnerAnimation(int seat)
	{
		// Wraps after frame 12, so winnerImage needs 13 entries.
		if (WinnerSpriteCounter + 1 > 13)
		{
			WinnerSpriteCounter = 0;
		}
		if (seat == 0)
		{
			player.card_RightUser.WinnerShadeCircle.rotate(2f);
			draw(player.card_RightUser.WinnerShadeCircle, mBatch);
			draw(player.card_RightUser.winnerImage[WinnerSpriteCounter], mBatch);
		}
		if (seat == 1)
		{
			player.card_SelfUser.WinnerShadeCircle.rotate(2f);
			draw(player.card_SelfUser.WinnerShadeCircle, mBatch);
			draw(player.card_SelfUser.winnerImage[WinnerSpriteCounter], mBatch);
		}
		if (seat == 2)
		{
			player.card_LeftUser.WinnerShadeCircle.rotate(2f);
			draw(player.card_LeftUser.WinnerShadeCircle, mBatch);
			draw(player.card_LeftUser.winnerImage[WinnerSpriteCounter], mBatch);
		}
		if (seat == 3)
		{
			player.card_TopUser.WinnerShadeCircle.rotate(2f);
			draw(player.card_TopUser.WinnerShadeCircle, mBatch);
			draw(player.card_TopUser.winnerImage[WinnerSpriteCounter], mBatch);
		}

		// The frame advances on the third call and then on every second call.
		if (WinnerFPSCounter >= 2)
		{
			WinnerSpriteCounter++;
			WinnerFPSCounter = 0;
		}
		WinnerFPSCounter++;
	}

	/**
	 * Only the sprite batch is released here.
	 */
	@Override
	public void dispose()
	{
		mBatch.dispose();
	}

	/**
	 * Marks the game as not running; timer state is left as it was.
	 */
	@Override
	public void pause()
	{
		Logger.print("TIME DEGREE BEFORE:" + timeDegree);
		isGameOn = false;
	}

	@Override
	public void resize(int width, int height)
	{
	}

	/** Resume Animation Calculation Starts**/

	public void ResumeTimer()
	{
		// Rebuilds the timer after a pause from the turn start time, at 1.3 degrees per whole 100
		// ms. For example, 2550 ms gives 25 tenths, so 32.5 degrees are used and 327.5 remain.
		// After 30 s, or before any turn has started, the timer is left unchanged.
		if (UTSTime > 0)
		{
			long TimeDiff = (System.currentTimeMillis() - UTSTime);
			if (TimeDiff < 30000)
			{
				// TimeDiff / 100 is long division, so partial tenths are dropped.
				float ElapsedDegree = 1.3f * (TimeDiff / 100);
				timeDegree = 360f - ElapsedDegree;
			}
		}
	}

	/**
	 * After a resume the seat order is rebuilt and betval reformatted. Amounts above 100000 go
	 * through c.numDifferentiation and others through c.formatter, padded with a space on each
	 * side; zero gives three spaces. Nothing happens before create() has built player.
	 */
	@Override
	public void resume()
	{
		if (player != null)
		{
			isGameOn = true;
			try
			{
				setViewData();
				if (TotalBetValue > 100000)
				{
					betval = " " + (TotalBetValue > 0 ? c.numDifferentiation(TotalBetValue) : " ") + " ";
				}
				else
				{
					betval = " " + (TotalBetValue > 0 ? c.formatter.format(TotalBetValue) : " ") + " ";
				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	/** Resume Animation Calculation Ends **/

	private void DrawrightBet()
	{
		// Prints the right seat's bet near the right end of its money icon.
		float x = player.card_RightUser.money.getX() + player.card_RightUser.money.getWidth() - player.card_RightUser.getWidth(13);
		float y = player.card_RightUser.money.getY() + (player.card_RightUser.profile_container.getHeight() / 2) - player.card_RightUser.getHeight(30);
		drawBitmapFont(player.card_RightUser.betAmt, mBatch, "" + rightbet, x, y);
	}

	/** Timer Animation Calculation Starts **/
	private void drawUserTurnHighlight(int seat)
	{
		// Draws the pulsing highlight behind the picture of the seat whose turn it is. Every
		// fourth call moves TurnAnimCount one frame, bouncing between 0 and 8, so TurnHighlight
		// needs 9 frames. Each frame is sized to 1.6 times the picture and centred on it, with the
		// x offset scaled by 0.97.
		try
		{
			if (UserTurnStarted[seat])
			{
				TurnFPSCounter += 1;
				if (TurnFPSCounter >= 4)
				{
					TurnFPSCounter = 0;
					// Turns down at 8 and up at 0: 0, 1, ... 8, 7, ... 0, 1.
					if (TurnAnimCount + 1 > 8)
					{
						minus = true;
					}
					if (TurnAnimCount - 1 < 0)
					{
						minus = false;
					}
					if (!minus)
					{
						TurnAnimCount++;
					}
					else
					{
						TurnAnimCount--;
					}
				}
				if (seat == 0)
				{
					spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_RightUser.profile_pic.getWidth() * 1.6f,
							player.card_RightUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_RightUser.profile_pic.getX() + (player.card_RightUser.profile_pic.getWidth() / 2)
							- ((spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f);
					float y = player.card_RightUser.profile_pic.getY() + (player.card_RightUser.profile_pic.getHeight() / 2)
							- (spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2);
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);

				}
				if (seat == 1)
				{
					spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_SelfUser.profile_pic.getWidth() * 1.6f,
							player.card_SelfUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_SelfUser.profile_pic.getX() + (player.card_SelfUser.profile_pic.getWidth() / 2)
							- ((spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f);
					float y = player.card_SelfUser.profile_pic.getY() + (player.card_SelfUser.profile_pic.getHeight() / 2)
							- (spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2);
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);

				}
				if (seat == 2)
				{
					spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_LeftUser.profile_pic.getWidth() * 1.6f,
							player.card_LeftUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_LeftUser.profile_pic.getX() + (player.card_LeftUser.profile_pic.getWidth() / 2)
							- ((spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f);
					float y = player.card_LeftUser.profile_pic.getY() + (player.card_LeftUser.profile_pic.getHeight() / 2)
							- (spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2);
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);

				}
				if (seat == 3)
				{
					spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_TopUser.profile_pic.getWidth() * 1.6f,
							player.card_TopUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_TopUser.profile_pic.getX() + (player.card_TopUser.profile_pic.getWidth() / 2)
							- ((spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f);
					float y = player.card_TopUser.profile_pic.getY() + (player.card_TopUser.profile_pic.getHeight() / 2)
							- (spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2);
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Grey Out Animation Calculation Starts **/

	private void drawUserTurnGreyOut(int seat)
	{
		// Shades the turn seat's picture with a black copy at 60% alpha, built anew each frame.
		if (UserTurnStarted[seat])
		{
			if (seat == 0)
			{
				Sprite s = new Sprite(player.card_RightUser.profile_pic);
				s.setColor(0, 0, 0, 0.6f);
				s.setSize(player.card_RightUser.profile_pic.getWidth(), player.card_RightUser.profile_pic.getHeight());
				s.setPosition(player.card_RightUser.profile_pic.getX(), player.card_RightUser.profile_pic.getY());
				draw(s, mBatch);
			}
			if (seat == 1)
			{
				Sprite s = new Sprite(player.card_SelfUser.profile_pic);
				s.setColor(0, 0, 0, 0.6f);
				s.setSize(player.card_SelfUser.profile_pic.getWidth(), player.card_SelfUser.profile_pic.getHeight());
				s.setPosition(player.card_SelfUser.profile_pic.getX(), player.card_SelfUser.profile_pic.getY());
				draw(s, mBatch);
			}
			if (seat == 2)
			{
				Sprite s = new Sprite(player.card_LeftUser.profile_pic);
				s.setColor(0, 0, 0, 0.6f);
				s.setSize(player.card_LeftUser.profile_pic.getWidth(), player.card_LeftUser.profile_pic.getHeight());
				s.setPosition(player.card_LeftUser.profile_pic.getX(), player.card_LeftUser.profile_pic.getY());
				draw(s, mBatch);
			}
			if (seat == 3)
			{
				Sprite s = new Sprite(player.card_TopUser.profile_pic);
				s.setColor(0, 0, 0, 0.6f);
				s.setSize(player.card_TopUser.profile_pic.getWidth(), player.card_TopUser.profile_pic.getHeight());
				s.setPosition(player.card_TopUser.profile_pic.getX(), player.card_TopUser.profile_pic.getY());
				draw(s, mBatch);
			}
		}
	}

	/** Grey Out Animation Calculation Ends **/

	private void drawUserTurnTimer()
	{

		// Draws the timer on each highlighted slot: a translucent yellow arc starting at 90
		// degrees and spanning timeDegree, plus three outline circles one pixel apart. Once more
		// than 100 ms have passed since the last update, the sweep shrinks by 2.6 degrees for BST
		// turns or 1.3 for BET and FR turns, so a full timer lasts at least about 14 s or 28 s. At
		// zero the slot's highlight ends, the timer refills and the method returns at once.
		for (int i = 0; i < UserTurnStarted.length; i++)
		{
			if (UserTurnStarted[i])
			{
				if ((SystemClock.elapsedRealtime() - startTime) > 100)
				{

					if (UserTurntype.equals(Parameters.BST))
					{
						timeDegree = timeDegree - 2.6f;
					}
					if (UserTurntype.equals(Parameters.BET) || UserTurntype.equals(Parameters.FR))
					{
						timeDegree = timeDegree - 1.3f;
					}

					// Turn over: the timer refills and the slot is unhighlighted; on the self slot
					// the local turn flag clears too. The early return skips any later slot this
					// frame.
					if (timeDegree <= 0)
					{
						timeDegree = 360f;
						UserTurnStarted[i] = false;
						if (i == 1)
						{
							UserTurnStarted[i] = false;
							isUserTurn = false;
						}
						return;
					}
					// One shared clock serves all slots.
					startTime = SystemClock.elapsedRealtime();
				}

				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				try
				{
					// The shape renderer uses the camera matrix, so its coordinates match the
					// sprites.
					shapeRenderer.setProjectionMatrix(camera.combined);
					if (shapeRenderer.isDrawing()) shapeRenderer.end();
					shapeRenderer.begin(ShapeType.Filled);
					shapeRenderer.setColor(new Color(1f, 240f / 255f, 0f, 0.4f));
					// Radius is 1.2 times timerRadius: a picture 100 wide gives timerRadius 40 and
					// an arc of radius 48.
					shapeRenderer.arc(timerX[i], timerY[i], timerRadius[i] * 1.2f, 90f, timeDegree);

					// Begins again only if not drawing, so the following end() is always balanced.
					if (!shapeRenderer.isDrawing()) shapeRenderer.begin();
					shapeRenderer.end();

					if (shapeRenderer.isDrawing()) shapeRenderer.end();
					shapeRenderer.begin(ShapeType.Line);
					shapeRenderer.setColor(new Color(1f, 240f / 255f, 0f, 1f));
					// Ring radii of 1.2r - 1, 1.2r and 1.2r + 1 give a three-pixel outline.
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + (timerRadius[i] * 0.2f)) - 1);
					shapeRenderer.circle(timerX[i], timerY[i], timerRadius[i] + (timerRadius[i] * 0.2f));
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + (timerRadius[i] * 0.2f)) + 1);
					
					if (!shapeRenderer.isDrawing()) shapeRenderer.begin();
					shapeRenderer.end();

					Gdx.gl.glDisable(GL20.GL_BLEND);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/** Timer Animation Calculation Ends **/

	@Override
	public boolean keyDown(int keycode)
	{
		// Keys are not handled; returning false reports them as unhandled.
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// Touch down only unprojects the point; touchDragged does the same, and any action waits
		// for touch up.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		// Screen coordinates are unprojected to world coordinates with y up before the hit tests.
		// A touch on a profile photo takes priority over a gift icon.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);

		if (!CheckTouchedOnProfile(touchPos))
		{
			CheckTouchedOnGiftBox(touchPos);
		}

		return false;
	}

	private void CheckTouchedOnGiftBox(Vector3 touchPos2)
	{

		// Checks the gift icons of the right, self and left slots. A hit on an occupied seat, once
		// the user has joined, asks PlayScreen to send a gift to the seat index the table info
		// gives for that slot.
		try
		{
			// CHECK RIGHT GIFT BOX
			if (player.card_RightUser.gift_icon.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (!c.jsonData.getTableInfo().isSeatEmpty(0) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Gift Icon 1");
					SendGiftTo(c.jsonData.getTableInfo().GetSeatIndex(0));
				}
			}

			// CHECK SELF GIFT BOX
			if (player.card_SelfUser.gift_icon.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (!c.jsonData.getTableInfo().isSeatEmpty(1) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Gift Icon 2");
					SendGiftTo(c.jsonData.getTableInfo().GetSeatIndex(1));
				}
			}

			// CHECK LEFT GIFT BOX
			if (player.card_LeftUser.gift_icon.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (!c.jsonData.getTableInfo().isSeatEmpty(2) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Gift Icon 3");
					SendGiftTo(c.jsonData.getTableInfo().GetSeatIndex(2));
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	private void SendGiftTo(int seatIndex)
	{
		// Code 506, with the target seat in arg1, goes to PlayScreen's handler.
		Message msg = new Message();
		msg.what = 506;
		msg.arg1 = seatIndex;
		PlayScreen.handler.sendMessage(msg);
	}

	private boolean CheckTouchedOnProfile(Vector3 touchPos2)
	{
		// Hit-tests each slot's placeholder photo in turn and returns true on the first hit. For
		// an empty seat it opens the invite screen if the user has joined (outside tournaments),
		// or sends a join request for that slot if not; for an occupied seat it requests the
		// profile. Returns false when no photo was hit.
		try
		{
			// CHECK RIGHT USER PROFILE
			if (player.card_RightUser.user_photo.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (c.jsonData.getTableInfo().isSeatEmpty(0) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Invite Friend seat 1");
					if (!isFromTournament) OpenPlayScreenInviteScreen();

				}
				else if (c.jsonData.getTableInfo().isSeatEmpty(0) && !c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Join Table seat 1");
					JoinTable(0);
				}
				else
				{
					Logger.print("Get Profile Info seat 1");
					GetProfileData(0);
				}
				return true;
			}

			// CHECK SELF USER PROFILE
			else if (player.card_SelfUser.user_photo.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (c.jsonData.getTableInfo().isSeatEmpty(1) && !c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Join Table seat 2");
					JoinTable(1);
				}
				else if (c.jsonData.getTableInfo().isSeatEmpty(1) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Invite Friend seat 2");
					if (!isFromTournament) OpenPlayScreenInviteScreen();
				}
				else
				{
					Logger.print("Get Profile Info seat 2");
					GetProfileData(1);
				}
				return true;
			}

			// CHECK LEFT USER PROFILE
			else if (player.card_LeftUser.user_photo.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (c.jsonData.getTableInfo().isSeatEmpty(2) && !c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Join Table seat 3");
					JoinTable(2);
				}
				else if (c.jsonData.getTableInfo().isSeatEmpty(2) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Invite Friend seat 3");
					if (!isFromTournament) OpenPlayScreenInviteScreen();
				}
				else
				{
					Logger.print("Get Profile Info seat 3");
					GetProfileData(2);
				}
				return true;
			}

			// CHECK TOP USER PROFILE PIC
			else if (player.card_TopUser.user_photo.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{

				if (c.jsonData.getTableInfo().isSeatEmpty(3) && !c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Join Table seat 3");
					JoinTable(3);
				}
				else if (c.jsonData.getTableInfo().isSeatEmpty(3) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Invite Friend seat 3");
					if (!isFromTournament) OpenPlayScreenInviteScreen();
				}
				else
				{
					Logger.print("Get Profile Info seat 3");
					GetProfileData(3);
				}
				return true;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	private void OpenPlayScreenInviteScreen()
	{
		// Asks PlayScreen to open its invite screen.
		Message msg = new Message();
		msg.what = ResponseCodes.OpenInvite;
		PlayScreen.handler.sendMessage(msg);
	}

	

	/**
	 * Animation method
	 */
	void assignGiftFromTo(float srcX, float srcY, float destX, float destY)
	{
		// Single gift path of 60 steps; also sets isgiftAnimation.
		giftanimation = new AnimationHandler(srcX, srcY, destX, destY, 60);
		isgiftAnimation = true;
	}

	@Override
	public boolean scrolled(int amount)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

	// for gift sending
	public void SendGift(Sprite giftSprite, JSONArray sentTo, int FromSeatIndex) {
		// For a single recipient other than the sender, when the sender sits in the right slot,
		// copies the gift sprite at the left icon's size and sets up a gift path from the right
		// icon toward the left icon.
		try {
			if (sentTo.length() == 1) {
				if (sentTo.getInt(0) != FromSeatIndex) {
					if (RotatedArray[FromSeatIndex] == 0) {
						float src[] = { player.card_RightUser.gift_icon.getX(), player.card_RightUser.gift_icon.getY() };
						float dest[] = new float[2];
						if (sentTo.getInt(0) == 2) {
							dest[0] = player.card_LeftUser.gift_icon.getX();
							dest[1] = player.card_LeftUser.gift_icon.getY();
						} else {
							dest[0] = player.card_LeftUser.gift_icon.getX();
							dest[1] = player.card_LeftUser.gift_icon.getY();
						}

						spriteManager.gift_icon = new Sprite(giftSprite);
						spriteManager.gift_icon.setSize(player.card_LeftUser.gift_icon.getWidth(), player.card_LeftUser.gift_icon
								.getHeight());

						assignGiftFromTo(src[0], src[1], dest[0], dest[1]);
					}

					int fromRotated = RotatedArray[FromSeatIndex];
					int fromRotatedAgain = RotatedArray[FromSeatIndex];
				}
			}
		} catch (Exception e) {
		}

	}
	
	
	public void GiftAnimation(int from, JSONArray sentTo, Sprite giftSprite) throws JSONException {

	    // Starts gift flights from the sender's icon to each recipient's icon. Values holds each
	    // slot's icon x, y, width and height before anything changes. For each recipient, that
	    // card's gift icon is replaced by a copy of the gift sprite, sized like the icon and
	    // placed at the sender's icon; the start gift methods then move it along its path. A gift
	    // to oneself gets a path whose start and end coincide.
	    System.out.println("GGGGGGGG::From::" + from + "::To" + sentTo);

	    // {x, y, w, h}
	    float[][] Values = {
	            // right
	            {player.card_RightUser.gift_icon.getX(), player.card_RightUser.gift_icon.getY(), player.card_RightUser.gift_icon.getWidth(),player.card_RightUser.gift_icon.getHeight() },
	            // self
	            {player.card_SelfUser.gift_icon.getX(), player.card_SelfUser.gift_icon.getY(), player.card_SelfUser.gift_icon.getWidth(),player.card_SelfUser.gift_icon.getHeight() },
	            // left
	            { player.card_LeftUser.gift_icon.getX(), player.card_LeftUser.gift_icon.getY(), player.card_LeftUser.gift_icon.getWidth(),player.card_LeftUser.gift_icon.getHeight()},
	            // top
	            {player.card_TopUser.gift_icon.getX(), player.card_TopUser.gift_icon.getY(), player.card_TopUser.gift_icon.getWidth(),player.card_TopUser.gift_icon.getHeight() },
	    };

	    // Sender and recipients are server seats, mapped to display slots.
	    for (int i = 0; i < sentTo.length(); i++) {
	        if (RotatedArray[from] == 0) {
	            if (RotatedArray[sentTo.getInt(i)] == 0) {
	                allGiftAnimation[0] = new AnimationHandler(Values[0][0], Values[0][1], Values[0][0], Values[0][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[0] = true;
	                player.card_RightUser.gift_icon = new Sprite(giftSprite);
	                player.card_RightUser.gift_icon.setSize(Values[0][2], Values[0][3]);
	                player.card_RightUser.gift_icon.setPosition(Values[0][0],Values[0][1]);

	            }
	            if (RotatedArray[sentTo.getInt(i)] == 1) {
	                allGiftAnimation[1] = new AnimationHandler(Values[0][0], Values[0][1], Values[1][0], Values[1][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[1] = true;
	                player.card_SelfUser.gift_icon = new Sprite(giftSprite);
	                player.card_SelfUser.gift_icon.setSize(Values[1][2], Values[1][3]);
	                player.card_SelfUser.gift_icon.setPosition(Values[0][0],Values[0][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 2) {
	                allGiftAnimation[2] = new AnimationHandler(Values[0][0], Values[0][1], Values[2][0], Values[2][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[2] = true;
	                player.card_LeftUser.gift_icon = new Sprite(giftSprite);
	                player.card_LeftUser.gift_icon.setSize(Values[2][2], Values[2][3]);
	                player.card_LeftUser.gift_icon.setPosition(Values[0][0],Values[0][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 3) {
	                allGiftAnimation[3] = new AnimationHandler(Values[0][0], Values[0][1], Values[3][0], Values[3][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[3] = true;
	                player.card_TopUser.gift_icon = new Sprite(giftSprite);
	                player.card_TopUser.gift_icon.setSize(Values[3][2], Values[3][3]);
	                player.card_TopUser.gift_icon.setPosition(Values[0][0],Values[0][1]);
	            }
	        }
	        else if (RotatedArray[from] == 1) {
	            if (RotatedArray[sentTo.getInt(i)] == 0) {
	                allGiftAnimation[0] = new AnimationHandler(Values[1][0], Values[1][1], Values[0][0], Values[0][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[0] = true;
	                player.card_RightUser.gift_icon = new Sprite(giftSprite);
	                player.card_RightUser.gift_icon.setSize(Values[0][2], Values[0][3]);
	                player.card_RightUser.gift_icon.setPosition(Values[1][0],Values[1][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 1) {
	                allGiftAnimation[1] = new AnimationHandler(Values[1][0], Values[1][1], Values[1][0], Values[1][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[1] = true;
	                player.card_SelfUser.gift_icon = new Sprite(giftSprite);
	                player.card_SelfUser.gift_icon.setSize(Values[1][2], Values[1][3]);
	                player.card_SelfUser.gift_icon.setPosition(Values[1][0],Values[1][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 2) {
	                allGiftAnimation[2] = new AnimationHandler(Values[1][0], Values[1][1], Values[2][0], Values[2][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[2] = true;
	                player.card_LeftUser.gift_icon = new Sprite(giftSprite);
	                player.card_LeftUser.gift_icon.setSize(Values[2][2], Values[2][3]);
	                player.card_LeftUser.gift_icon.setPosition(Values[1][0],Values[1][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 3) {
	                allGiftAnimation[3] = new AnimationHandler(Values[1][0], Values[1][1], Values[3][0], Values[3][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[3] = true;
	                player.card_TopUser.gift_icon = new Sprite(giftSprite);
	                player.card_TopUser.gift_icon.setSize(Values[3][2], Values[3][3]);
	                player.card_TopUser.gift_icon.setPosition(Values[1][0],Values[1][1]);
	            }
	        }
	        else if (RotatedArray[from] == 2) {
	            if (RotatedArray[sentTo.getInt(i)] == 0) {
	                allGiftAnimation[0] = new AnimationHandler(Values[2][0], Values[2][1], Values[0][0], Values[0][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[0] = true;
	                player.card_RightUser.gift_icon = new Sprite(giftSprite);
	                player.card_RightUser.gift_icon.setSize(Values[0][2], Values[0][3]);
	                player.card_RightUser.gift_icon.setPosition(Values[2][0],Values[2][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 1) {
	                allGiftAnimation[1] = new AnimationHandler(Values[2][0], Values[2][1], Values[1][0], Values[1][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[1] = true;
	                player.card_SelfUser.gift_icon = new Sprite(giftSprite);
	                player.card_SelfUser.gift_icon.setSize(Values[1][2], Values[1][3]);
	                player.card_SelfUser.gift_icon.setPosition(Values[2][0],Values[2][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 2) {
	                allGiftAnimation[2] = new AnimationHandler(Values[2][0], Values[2][1], Values[2][0], Values[2][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[2] = true;
	                player.card_LeftUser.gift_icon = new Sprite(giftSprite);
	                player.card_LeftUser.gift_icon.setSize(Values[2][2], Values[2][3]);
	                player.card_LeftUser.gift_icon.setPosition(Values[2][0],Values[2][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 3) {
	                allGiftAnimation[3] = new AnimationHandler(Values[2][0], Values[2][1], Values[3][0], Values[3][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[3] = true;
	                player.card_TopUser.gift_icon = new Sprite(giftSprite);
	                player.card_TopUser.gift_icon.setSize(Values[3][2], Values[3][3]);
	                player.card_TopUser.gift_icon.setPosition(Values[2][0],Values[2][1]);
	            }
	        }
	        else if (RotatedArray[from] == 3) {
	            if (RotatedArray[sentTo.getInt(i)] == 0) {
	                allGiftAnimation[0] = new AnimationHandler(Values[3][0], Values[3][1], Values[0][0], Values[0][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[0] = true;
	                player.card_RightUser.gift_icon = new Sprite(giftSprite);
	                player.card_RightUser.gift_icon.setSize(Values[0][2], Values[0][3]);
	                player.card_RightUser.gift_icon.setPosition(Values[3][0],Values[3][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 1) {
	                allGiftAnimation[1] = new AnimationHandler(Values[3][0], Values[3][1], Values[1][0], Values[1][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[1] = true;
	                player.card_SelfUser.gift_icon = new Sprite(giftSprite);
	                player.card_SelfUser.gift_icon.setSize(Values[1][2], Values[1][3]);
	                player.card_SelfUser.gift_icon.setPosition(Values[3][0],Values[3][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 2) {
	                allGiftAnimation[2] = new AnimationHandler(Values[3][0], Values[3][1], Values[2][0], Values[2][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[2] = true;
	                player.card_LeftUser.gift_icon = new Sprite(giftSprite);
	                player.card_LeftUser.gift_icon.setSize(Values[2][2], Values[2][3]);
	                player.card_LeftUser.gift_icon.setPosition(Values[3][0],Values[3][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 3) {
	                allGiftAnimation[3] = new AnimationHandler(Values[3][0], Values[3][1], Values[3][0], Values[3][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[3] = true;
	                player.card_TopUser.gift_icon = new Sprite(giftSprite);
	                player.card_TopUser.gift_icon.setSize(Values[3][2], Values[3][3]);
	                player.card_TopUser.gift_icon.setPosition(Values[3][0],Values[3][1]);
	            }
	        }
	    }
	}

	/**
	 * Moves the right slot's gift one step per frame; after the last step the card's resume() is
	 * called. The self, left and top versions below work the same way.
	 */
	void startRightGiftAnimaion() {
		player.card_RightUser.gift_icon.setPosition(allGiftAnimation[0].x[allGiftAnimCnt[0]],
				allGiftAnimation[0].y[allGiftAnimCnt[0]]);

		draw(player.card_RightUser.gift_icon, mBatch);
		// The gift is drawn before the counter advances, so points 0 to steps - 1 are shown.
		allGiftAnimCnt[0]++;

		if (allGiftAnimCnt[0] >= allGiftAnimation[0].steps) {
			allGiftAnimCnt[0] = 0;
			this.isAllGiftAnimation[0] = false;
			player.card_RightUser.resume();
		}
	}

	void startSelfGiftAnimaion() {
		player.card_SelfUser.gift_icon.setPosition(allGiftAnimation[1].x[allGiftAnimCnt[1]],
				allGiftAnimation[1].y[allGiftAnimCnt[1]]);
		draw(player.card_SelfUser.gift_icon, mBatch);
		allGiftAnimCnt[1]++;

		if (allGiftAnimCnt[1] >= allGiftAnimation[1].steps) {
			allGiftAnimCnt[1] = 0;
			this.isAllGiftAnimation[1] = false;
			player.card_SelfUser.resume();
		}
	}

	void startLeftGiftAnimaion() {
		player.card_LeftUser.gift_icon.setPosition(allGiftAnimation[2].x[allGiftAnimCnt[2]],
				allGiftAnimation[2].y[allGiftAnimCnt[2]]);
		draw(player.card_LeftUser.gift_icon, mBatch);
		allGiftAnimCnt[2]++;

		if (allGiftAnimCnt[2] >= allGiftAnimation[2].steps) {
			allGiftAnimCnt[2] = 0;
			this.isAllGiftAnimation[2] = false;
			player.card_LeftUser.resume();
		}
	}

	void startTopGiftAnimaion() {
		player.card_TopUser.gift_icon.setPosition(allGiftAnimation[3].x[allGiftAnimCnt[3]],
				allGiftAnimation[3].y[allGiftAnimCnt[3]]);
		draw(player.card_TopUser.gift_icon, mBatch);	

		allGiftAnimCnt[3]++;

		if (allGiftAnimCnt[3] >= allGiftAnimation[3].steps) {
			allGiftAnimCnt[3] = 0;
			this.isAllGiftAnimation[3] = false;
			player.card_TopUser.resume();
		}
	}

}
