/*
 * Runs a scripted four-seat dice table on libGDX and draws it every frame. Messages from the
 * activity reach the Handler built in the constructor. Its cases start timed chains of
 * Handler.postDelayed steps that record bets, roll dice and declare winners by setting flags,
 * strings and AnimationHandler paths on this object. render() reads that shared state each frame
 * and advances a frame counter per animation; when a counter reaches its path's steps, the
 * animation clears its flag and, for chip moves, settles seat bets through TotalBet. create() must
 * run before any message arrives, since the timer centres, the Player and the sprites that every
 * animation reads are made there.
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
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.Activity_tutorial;
import com.zalnozo.Music_Manager;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;
import utils.SpriteManager;

/**
 * Table view for the tutorial: animations, drawing, turn timer, seat rotation
 * and the scripted bet sequence.
 */
public	class	Gameview_tutorial implements	ApplicationListener,InputProcessor {
	
	C c;
	public SpriteManager spriteManager;
	public OrthographicCamera camera;
	public Activity_tutorial 	mPlayScreen;
	
	ShapeRenderer shapeRenderer;
	String UserTurntype="";
	/**
	 * Bet amount drawn beside each seat's money sprite. BetReCeinve writes seat 0 to rightbet, 1
	 * to middlebet, 2 to leftbet and 3 to topbet, and settlement adds to or subtracts from the
	 * banker's one.
	 */
	public int 		leftbet,middlebet,rightbet,topbet;
	/**
	 * Seat whose dice are being drawn; the dice draw methods pick the landing spot of each face
	 * from it.
	 */
	int NormalTurnIndex;

	/**
	 * Per-seat flags, four entries each: a turn is running, the point badge shows, the winner
	 * animation shows, the banker tag shows, the money sprite shows, the push or stick badge
	 * shows, and the seat that receives the banker tag animation.
	 */
	public boolean[] 	UserTurnStarted,pointDisplay,UserWinner,BankerTag,BetValueReceive,pushstick,BakerAnimation;
	/**
	 * Point text per seat, drawn while pointDisplay is set; banker is the label drawn next to the
	 * banker tag.
	 */
	public String strpo_left,strpo_right,strpo_top,strpo_middle,banker;
	/**
	 * IniAanimationtext is shared by the banker tag move and every centre text animation, so
	 * starting one replaces the path of the other. SingDiceAnimation is the first die's path.
	 */
	public AnimationHandler 	IniAanimationtext,SingDiceAnimation,bankerNonBakerAnimaton1;
	String[] talk_text;
	/**
	 * seatBanker is the banker's seat; winnerSI is the last winner passed to WinnerDeclaredProcess
	 * and is read back in TotalBet.
	 */
	public int seatBanker,winnerSI;
	/**
	 * Face of the first die, 1 to 6. The landed face sprite is dice[diceColor][diceValue + 2]
	 * because indices 0 to 3 are the rolling frames, so a 1 draws index 3.
	 */
	int diceValue;
	/**
	 * RotatedArray maps a seat to its rotated position and is set by setViewData and
	 * ChangePosition. BetStore holds the amount shown in each talk bubble.
	 */
	public	int[] 	RotatedArray,BetStore;
	/**
	 * singleDice1 draws the first die; SingleD marks a lone banker-selection roll, held 200 frames
	 * instead of 100; Animatioend gates the reroll, autowin, autolose and triple texts;
	 * bankerAnmation runs the banker tag move.
	 */
	boolean  singleDice1,SingleD,Animatioend,bankerAnmation;
	public int		 diceColor ;
	/**
	 * Sweep in degrees of the turn timer arc, from 360 down to 0.
	 */
	float timeDegree;
	/**
	 * anicnt1 is the first die's path index, cou counts the frames it stays shown and spritecnt
	 * picks its rolling frame. InChipORourChip is the settlement mode (0, 1, 3, 5, 6 or 7) read by
	 * BankerNonChipAnimation type 4 and by TotalBet.
	 */
	int anicnt1,cou,spritecnt,InChipORourChip;
	public Player player;
	/**
	 * While true, the next rolling die starts the dice sound once and clears the flag.
	 */
	boolean sound;
	String[] pushstack_text;
	long UTSTime;
	/**
	 * Centre of each seat's profile picture, used as the start of dice and text paths and as the
	 * turn timer centre.
	 */
	float[] timerX,timerY;
	/**
	 * poindis lets a landed die switch on the seat's point badge. profil_box1, 2 and 3 pick the
	 * plain, stick or stuck background behind each seat.
	 */
	public boolean[] poindis,profil_box1,profil_box2,profil_box3;
	/**
	 * Frame index into IniAanimationtext for whichever text or banker tag animation is running.
	 */
	int	textanimcount;

    /**
     * Paths of the second and third dice, both made in ThreeDiceInilization.
     */
    public AnimationHandler twodiceAnimation;
    public AnimationHandler threeDiceAniamtion;
    /**
     * Chip-return paths per seat, made by IniAnimGivechipReturn.
     */
    AnimationHandler[] ReturnChips;
    /**
     * Faces of the second and third dice, read by their draw methods.
     */
    int D_value2;
    int D_value3;
    public String betval;
    public boolean var;
    /**
     * Per-seat flag that shows the talk bubble with the BetStore amount.
     */
    public boolean[] receive_deposite;
    public String points;
    /**
     * Per-seat flag that runs the chip-return animation.
     */
    public boolean[] returnchipB;
    /**
     * Path indices of the second and third dice.
     */
    int anicnt2;
    int anicnt3;
    /**
     * When set, ResetNewGame hides every seat's bet, the banker's included, and then clears this
     * flag.
     */
    boolean resetAll;
    /**
     * Runs SkipAnim. BetResponce has a local variable with the same name that does not touch this
     * field.
     */
    boolean skip;
    boolean threeDice;
    boolean twoDice;
    boolean BetIsreceive;
    int spritecnt2;
    int spritecnt3;
    /**
     * Set only when the top seat throws a triple as a winning non-banker.
     */
    boolean tripleAnimationcome;
	/**
	 * Seats marked by LooserDeclaire. The seat drawing treats this the same as UserWinner.
	 */
	public boolean[] Looser;

	/**
	 * Three chip slots, run by StartTextAnim1 to 3; each slot has its path in allChipsAniamtion
	 * and its amount in anim1bet to anim3bet.
	 */
	boolean[] ChipsAniamation;
	/**
	 * Runs StartTextAnim0, which moves chips along allChipsAniamtion11[0] with anim4bet as the
	 * label.
	 */
	boolean leaveBankerChip;
	AnimationHandler allChipsAniamtion[];
	AnimationHandler allChipsAniamtion11[];
	public int anim1bet,anim2bet,anim3bet,anim4bet;
	/**
	 * Sum of the amounts in the latest settlement, added to the banker's bet by TotalBet.
	 */
	int totalChip;
	/**
	 * Lets TotalBet add totalChip once in mode 0; TotalBet clears it after use.
	 */
	boolean bankerAutowin111;
	
	// Sprite batch used for drawing
	public SpriteBatch mBatch; 
	
	// Handler to receive short messages from other threads
	public Handler handler;

	/**
	 * Activity passed to Player and used to open the tutorial.json asset.
	 */
	Activity mActivity;

	// boolean flag to get table information
	boolean firstTime;
	/**
	 * Makes drawBackGround draw the banker tag at the table centre; StartTextAnim1 clears it.
	 */
	boolean bankerTagDrawmiddle;

	/**
	 * Runs startBootAnimation each frame while set.
	 */
	boolean deductbetamt;


	/**
	 * Lets only the first text animation that finishes schedule TextAnimationStop; AnimationStart
	 * sets it again.
	 */
	boolean textAnimstop;
	
	/**
	 * Each flag runs one centre text animation from renderDuplicate; TextAnimationStop clears all
	 * of them together.
	 */
	boolean stick_txt;
	boolean autolose;
	boolean autowin;
	boolean push_txt;
	boolean trips;
	boolean tie_txt;
	boolean reroll_txt;
	boolean timeOut;
	

	/**
	 * DecChips runs DecChipsAnimation, which draws chipsstr along ChipsAnimation;
	 * ChisAniamtinoStep is its path index.
	 */
	boolean DecChips;
	int ChisAniamtinoStep;
	public AnimationHandler ChipsAnimation;
	public String chipsstr;

	/**
	 * Path indices of the four chip-return animations, one per seat.
	 */
	int Return4;
	int Return3;
	int Return2;
	int Return1;


	/**
	 * When set, render() draws a half-transparent black overlay after the table.
	 */
	public boolean isDrawGreyBG;
	 
	/**
	 * Path indices of chip slots 0 to 2.
	 */
	int[] animcntText;
	int cntaa;
	/**
	 * Path of the boot amount text; startBootAnimation reads its first 50 points.
	 */
	public AnimationHandler BootValue;
	public int bootstepcount = 0;
	/**
	 * cnt22 counts the frames the second die is held; spritecnt11 and spritecnt2222 pace the
	 * rolling frames of the first and second dice; Userturnseat is the seat that isUserTurn checks
	 * after a roll.
	 */
	int cnt22, spritecnt11, spritecnt2222, Userturnseat;
	/**
	 * Scale shared by the dice tooltip and the talk bubbles, kept between 1.0 and 1.1.
	 */
	float scaleValue;

	/**
	 * Pulse direction: true grows the scale, false shrinks it.
	 */
	boolean isScale;
	/**
	 * Text drawn by startBootAnimation.
	 */
	public String bootamt;
	/**
	 * cnt33 counts the frames the third die is held; spritecnt333 paces its rolling frames.
	 */
	int cnt33, spritecnt333;
	/**
	 * While true, talk bubbles pulse. ScalFunction clears it after 20 growing steps.
	 */
	boolean blink;

	// Frame counter while a turn is running
	int TurnFPSCounter;
	// Direction of the turn highlight animation
	boolean minus;

	/**
	 * Current TurnHighlight frame, from 0 to 8.
	 */
	int TurnAnimCount;
	/**
	 * Growing pulse steps counted by ScalFunction.
	 */
	public int cntblink;
	/**
	 * Seat of the local player, found by setViewData; -1 until found.
	 */
	public int UserJoiningSeatIndex = -1;
	/**
	 * Turn timer radius per seat, 40% of the profile picture width.
	 */
	float[] timerRadius;
	/**
	 * Time of the last turn timer tick, from SystemClock.elapsedRealtime.
	 */
	long startTime;
	/**
	 * Winner image frame and the calls since it last advanced.
	 */
	int WinnerSpriteCounter;
	int WinnerFPSCounter;
	/**
	 * bkcnt counts frames of the current banker tag move; bankeranicnt counts completed banker tag
	 * moves.
	 */
	int bkcnt, bankeranicnt;
	/**
	 * Runs of the TextAnimationStop timer task.
	 */
	public int cnt;

	/**
	 * Builds the view only; GL objects, sprites and the player are made later in create(), which
	 * libGDX calls on its render thread once the GL context exists. The per-seat arrays hold the
	 * four seats, 0 right, 1 self, 2 left and 3 top.
	 */
	public Gameview_tutorial(Activity activity, Activity_tutorial playScreen) {
		mActivity = activity;
		mPlayScreen = playScreen;
		c = C.getInstance();
		// The activity passes every message on to this handler: the joins (1007) and the user's
		// steps of the script, each played with the script's own dice and bets (boot value 50).
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case ResponseCodes.JoinTableResp:
					JoinTable(msg.obj.toString());
					break;
				// Round 1, the user banks: the bank, then seats 2 and 3 bet and the user rolls 5.
				case ResponseCodes.T_betResponce:
					// Seat 1 records 800 as banker. Seat 2's betting turn then chains seat 3's bet
					// and, through FinalRound, the user's roll turn.
					BetReCeinve(1, "1", 800);
					UserTurnStartedProcess(Parameters.BET, 2);
					break;
				case ResponseCodes.TakeNormalTrurn:
					// The user throws 3-3-5 with point "5". NormalTurn has no seat 1 step for rnno
					// 1, so only the dice and the point show.
					NormalTurn(1, 3, 3, 5, Parameters.points, "5", 1);
					break;
				case ResponseCodes.ThrownDice:
					// After 7 s, seat 2 throws 4-4-6 under FR, and NormalTurn declares it the
					// autowin winner of 200 2.5 s later.
					UserTurnStartedProcess(Parameters.FR, 2);
					break;
				case ResponseCodes.turnForAutoloose:
					// After 7 s, seat 3 throws 2-2-1 under FR, and NormalTurn has it pay 200 to
					// seat 1 through LooserDeclaire.
					UserTurnStartedProcess(Parameters.FR, 3);
					break;
				// Round 2, the user pushes and rolls 2; seat 2 throws 4-5-6 and seat 3 a 5.
				case ResponseCodes.UserPush:
					// The user's seat gets the "P" badge and the push text before the 800 bets of
					// seats 2 and 3 start.
					pushstick[1] = true;
					pushstack_text[1] = "P";
					AnimationStart(1, 5);
					UserTurnStartedProcess22(Parameters.BET, 2);
					break;
				case ResponseCodes.StuckRound:
					// The user throws 1-1-2, and rnno 2 shows point "2" on seat 1. Type "LL" then
					// makes seat 2 throw 4-5-6 after 7 s.
					NormalTurn(1, 1, 1, 2, "AA", "", 2);
					UserTurnStartedProcess("LL", 2);
					break;
				case ResponseCodes.TopUserRound:
					// Seat 3 throws 3-3-5. rnno 2 shows point "5" and, 2.5 s later, seat 3 wins
					// 800 from seat 1 with rno 4, which sends RoundComplite.
					NormalTurn(3, 3, 3, 5, "AA", "", 2);
					break;
				// Round 3, seat 2 banks: the user sticks, rerolls and wins with 5 over 3.
				case ResponseCodes.bankeChange:
					// Seat 2 becomes banker. SecondBetRoundStarted then records bets for seats 2
					// and 3 and later hands the turn to the user.
					Banker_Selction(2);
					SecondBetRoundStarted();
					break;
				case ResponseCodes.Betdisplay:
					// The user's 800 bet shows with the stick background, the "S" badge and the
					// stick text. Type "MM" makes seat 2 throw 4-4-3 after 7 s.
					BetReCeinve(1, "2", 800);
					SetStickBackground(1);
					AnimationStart(1, 6);
					UserTurnStartedProcess("MM", 2);
					break;
				case ResponseCodes.RerollTurn3:
					// With rnno 5 the user's point is hidden, the reroll text is started after 2 s
					// and RerollTurn4 is sent after 5 s.
					NormalTurn(1, 1, 2, 4, "AA", "", 5);
					break;
				case ResponseCodes.Final1:
					// rnno 7 shows point "5" on the user's seat 1 s after the throw.
					NormalTurn(1, 6, 6, 5, "AA", "", 7);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// autowin 2 with lsindex 2, the banker, gives mode 7. With
							// RotatedArray[2] == 2, 1.5 s later 800 in chips move from seat 2 to
							// seat 1, and leftbet goes from 800 to 0, hiding seat 2's money
							// sprite; rno 0 sends nothing.
							WinnerDeclaredProcess("800", 1, 2, 2, 0);
							SendMessage(ResponseCodes.RerollTurn6);
						}
					}, 2500);
					break;
				}
				return false;
			}
		});
		UserTurnStarted = new boolean[4]; pointDisplay = new boolean[4]; UserWinner = new boolean[4]; Looser = new boolean[4];
		BankerTag = new boolean[4]; BetValueReceive = new boolean[4]; pushstick = new boolean[4]; BakerAnimation = new boolean[4];
		poindis = new boolean[4]; receive_deposite = new boolean[4]; returnchipB = new boolean[4];
		profil_box1 = new boolean[] {true, true, true, true}; profil_box2 = new boolean[4]; profil_box3 = new boolean[4];
		ChipsAniamation = new boolean[3];
		talk_text = new String[4]; pushstack_text = new String[4];
		BetStore = new int[4]; animcntText = new int[3];
		timerX = new float[4]; timerY = new float[4]; timerRadius = new float[4];
		ReturnChips = new AnimationHandler[4]; allChipsAniamtion = new AnimationHandler[3]; allChipsAniamtion11 = new AnimationHandler[1];
		strpo_left = ""; strpo_right = ""; strpo_top = ""; strpo_middle = "";
		banker = "Banker"; betval = ""; points = ""; chipsstr = ""; bootamt = "";
		timeDegree = 360f; scaleValue = 1.0f; InChipORourChip = 5;
		sound = true; var = true; blink = true;
		// Seeds the first tick of the turn timer.
		startTime = SystemClock.elapsedRealtime();
	}

	/**
	 * libGDX calls this once the GL context exists. It builds a y-up camera with the origin at
	 * bottom-left, the batch, the shape renderer and then the Player, whose seat cards give every
	 * position used later.
	 */
	@Override
	public void create() {
		// render() sends the tutorial table info on its first frame.
		firstTime = true;
		camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Every input callback in this class returns false, so registering only lets events pass
		// through unhandled.
		Gdx.input.setInputProcessor(this);
		mBatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		try {
			// spriteManager is built only once, so a repeated create() keeps the existing sprites.
			if (spriteManager == null) {
				spriteManager = new SpriteManager();
				spriteManager.createSprite();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Player reads its sprites from spriteManager, so it has to come after the block above.
		player = new Player(mActivity, spriteManager);
		// The turn timer and the single dice start at each seat's profile picture centre; the
		// timer radius is 40% of the picture width.
		timerX[0] = player.card_RightUser.profile_pic.getX() + player.card_RightUser.profile_pic.getWidth() / 2f;
		timerX[1] = player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic.getWidth() / 2f;
		timerX[2] = player.card_LeftUser.profile_pic.getX() + player.card_LeftUser.profile_pic.getWidth() / 2f;
		timerX[3] = player.card_TopUser.profile_pic.getX() + player.card_TopUser.profile_pic.getWidth() / 2f;
		timerY[0] = player.card_RightUser.profile_pic.getY() + player.card_RightUser.profile_pic.getHeight() / 2f;
		timerY[1] = player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic.getHeight() / 2f;
		timerY[2] = player.card_LeftUser.profile_pic.getY() + player.card_LeftUser.profile_pic.getHeight() / 2f;
		timerY[3] = player.card_TopUser.profile_pic.getY() + player.card_TopUser.profile_pic.getHeight() / 2f;
		timerRadius[0] = player.card_RightUser.profile_pic.getWidth() * 0.4f;
		timerRadius[1] = player.card_SelfUser.profile_pic.getWidth() * 0.4f;
		timerRadius[2] = player.card_LeftUser.profile_pic.getWidth() * 0.4f;
		timerRadius[3] = player.card_TopUser.profile_pic.getWidth() * 0.4f;
	}

	/**
	 * Clears per-round state, as GameView does. Delay is not used. RotatedArray must be set, as
	 * setViewData does on the first join.
	 */
	public void ResetNewGame(boolean Delay) {
		var = true;
		BetIsreceive = false;
		// One pass over the four seats clears the turn, point, badge, point-ready and background
		// state; how bets are handled depends on resetAll.
		for (int i = 0; i < UserTurnStarted.length; i++) {
			UserTurnStarted[i] = false;
			pointDisplay[i] = false;
			// The banker's seat keeps its bet as received for the next round; every other seat
			// has its bet cleared.
			if (!resetAll) {
				// With seatBanker 1 and an identity RotatedArray, seat 1 keeps middlebet and its
				// money sprite, while rightbet, leftbet and topbet drop to 0.
				if (i == seatBanker) {
					BetValueReceive[RotatedArray[i]] = true;
				} else {
					if (RotatedArray[i] == 0)
						rightbet = 0;
					if (RotatedArray[i] == 1)
						middlebet = 0;
					if (RotatedArray[i] == 2)
						leftbet = 0;
					if (RotatedArray[i] == 3)
						topbet = 0;
					BetValueReceive[RotatedArray[i]] = false;
				}
			} else {
				// Every money sprite is hidden, but the amounts stay as they are.
				BetValueReceive[RotatedArray[i]] = false;
			}
			pushstick[i] = false;
			poindis[i] = false;
			profil_box1[i] = true;
			profil_box2[i] = false;
			profil_box3[i] = false;
		}
		for (int i = 0; i < UserWinner.length; i++) {
			UserWinner[i] = false;
		}
		tripleAnimationcome = false;
		strpo_left = "";
		strpo_middle = "";
		strpo_right = "";
		strpo_top = "";
		timeDegree = 360.0f;
		resetAll = false;
	}

	/**
	 * Hides the bet talk bubble of every seat; the scripted seats call it right after their bet,
	 * so their bet shows only beside the money sprite.
	 */
	private void SetBetTalkpopupfalse() {
		for (int i = 0; i < receive_deposite.length; i++) {
			receive_deposite[i] = false;
		}
	}

	/**
	 * @Description	Stores the joining player's info for its seat and announces the join.
	 * @param msg
	 */
	public void JoinTable(String msg)
	{
		try
		{
			JSONObject jObject = new JSONObject(msg);
			// Only a response whose Flag is true is applied. Parse errors are caught and printed.
			if(jObject.getBoolean(Parameters.Flag)){
				int seatIndex = jObject.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex);
				JSONObject jOb = new JSONObject();
				JSONObject 		userinfo = jObject.getJSONObject(Parameters.data);
				// The stored record wraps the user info with its seat, a join time and an empty
				// status, and is written into the unchanged list at the seat index, so a second
				// join to the same seat replaces the first.
				jOb.put(Parameters.SeatIndex, seatIndex);
				jOb.put(Parameters.JoinTime, c.getTimeStamp(System.currentTimeMillis()));
				jOb.put(Parameters.Status, "");
				jOb.put(Parameters.User_Info, userinfo);
				c.jsonData.getTableInfo().getUnChangedplayer_info().put(seatIndex, jOb);

				String str2 = jObject.getJSONObject(Parameters.data).getString(Parameters.User_Name);
				String message = str2+" Join the table"; 
				MessageSend(message);
				// Rebuilds RotatedArray and the drawn player list from the updated unchanged list.
				setViewData();
			}
			
		}catch(Exception e){e.printStackTrace();}
	}
	/**
	 * @Description	MessageSend sends a text message to the activity handler.
	 * @param str3
	 */
	private void MessageSend(String str3) {
		Message msgDis	=	new	Message();
		msgDis.what =	ResponseCodes.SlideMessage;
		msgDis.obj	= str3;
		mPlayScreen.handler.sendMessage(msgDis);
	}
	/**
	 * @Description	Resets the round state and selects the banker.
	 * @param index
	 */
	public void Banker_Selction(int index)
	{		
		// Seats 2 and 3 go back to the plain background, undoing SetStuckArray.
		profil_box3[2]	= false;
		profil_box2[2]	= false;
		profil_box1[2]	= true;
		profil_box3[3]	= false;
		profil_box1[3]	= true;
		profil_box2[3]	= false;
		singleDice1 = false;
		seatBanker = 0;
		for(int i = 0; i < BankerTag.length; i++){
			BankerTag[i] = false;
			talk_text[i] = "";
			pointDisplay[i] = false;
			BakerAnimation[i] = false;
			BetValueReceive[i] = false;
			pushstick[i] = false;
			pushstack_text[i] = "";
		}
		// A fresh BetStore array empties every talk bubble amount, and the four bet amounts drop
		// to 0 as well.
		BetStore = new int[4];
		rightbet = 0;middlebet = 0;leftbet = 0;topbet = 0;
		try
		{
			diceColor = 0;
			seatBanker = index;
			// c.IsBanker is true only while the banker tag move is set up, and false afterwards.
			c.IsBanker = true;
			InibankerAniamtion(index);
			c.IsBanker= false;
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * @Description	After selecting the banker, the banker tag is animated from the screen centre to the banker's tag position.
	 * @param index
	 */
	private void InibankerAniamtion(int index){
		float x,y;
		// Each branch aims at the point where the seat's "Banker" label is drawn: the right edge
		// of banker_tag, raised by the label height plus getHeight(10). It also marks that seat in
		// BakerAnimation.
		if(index == 0){
			x = player.card_RightUser.banker_tag.getX()+player.card_RightUser.banker_tag.getWidth();
			y = player.card_RightUser.banker_tag.getY()+player.card_RightUser.IsBanker.getBounds(banker).height+player.card_RightUser.getHeight(10);
			BakerAnimation[0] = true;
			
			IniAanimationtext = new AnimationHandler (c.Width/2,c.Height/2
					,x,y,c.GetSteps(50,Gdx.graphics.getDeltaTime()));
		}
		if(index == 1){
			x = player.card_SelfUser.banker_tag.getX()+player.card_SelfUser.banker_tag.getWidth();
			y = player.card_SelfUser.banker_tag.getY()+player.card_SelfUser.IsBanker.getBounds(banker).height+player.card_SelfUser.getHeight(10);
			BakerAnimation[1] = true;
			
			// For the user's seat, the path starts half a tag height above the centre.
			IniAanimationtext = new AnimationHandler (c.Width/2,c.Height/2+spriteManager.bankar_tag.getHeight()/2
					,x,y,c.GetSteps(50,Gdx.graphics.getDeltaTime()));
			
		}
		if(index == 2){
			x = player.card_LeftUser.banker_tag.getX()+player.card_LeftUser.banker_tag.getWidth();
			y = player.card_LeftUser.banker_tag.getY()+player.card_LeftUser.IsBanker.getBounds(banker).height+player.card_LeftUser.getHeight(10);
			BakerAnimation[2] = true;
			
			IniAanimationtext = new AnimationHandler (c.Width/2,c.Height/2
					,x,y,c.GetSteps(50,Gdx.graphics.getDeltaTime()));
			
		}
		if(index == 3){
			x = player.card_TopUser.banker_tag.getX()+player.card_TopUser.banker_tag.getWidth();
			y = player.card_TopUser.banker_tag.getY()+player.card_TopUser.IsBanker.getBounds(banker).height+player.card_TopUser.getHeight(10);
			BakerAnimation[3] = true;
			
			IniAanimationtext = new AnimationHandler (c.Width/2,c.Height/2
					,x,y,c.GetSteps(50,Gdx.graphics.getDeltaTime()));
			
		}
		// Restarts the shared path index. BankerAnimationGoself then runs each frame until the
		// path ends.
		textanimcount = 0;
		bankerAnmation = true;
	}
	
	/**
	 * @Description	Starts a user's turn: resets the progress circle to 360 and schedules the tutorial bets of seats 2 and 3.
	 */
	public void UserTurnStartedProcess22(final String type,final int setindex){
		UserTurntype = type;
		timeDegree = 360;
		UTSTime = System.currentTimeMillis();
		UserTurnStarted[setindex] = true;
		// Unlike UserTurnStartedProcess, this does not end other turns first, and both seats bet
		// 800 rather than 200.
		if(setindex==2)
		{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (type == Parameters.BET) {
						BetReCeinve(2,"1",800);
						SetBetTalkpopupfalse();
						// Ends seat 2's turn highlight before seat 3's turn begins.
						disableAllOtherTurn();
						UserTurnStartedProcess22(Parameters.BET,3);
					}

				}
			}, 7000);
		}
		if(setindex==3)
		{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (type == Parameters.BET) {
						BetReCeinve(3,"1",800);
						SetBetTalkpopupfalse();
						disableAllOtherTurn();
						// The stuck backgrounds go on 500 ms after seat 3's bet, and SetStuckArray
						// sends AfterStuck another 500 ms later.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								SetStuckArray();
							}
						}, 500);
					}

				}
			}, 7000);
		}
	}


	/**
	 * @Description	Starts a user's turn: resets the progress circle to 360 and schedules the tutorial moves of seats 2 and 3.
	 */
	public void UserTurnStartedProcess(final String type,final int setindex){
		UserTurntype = type;
		// Only one seat shows a turn at a time, and its timer restarts from a full circle.
		disableAllOtherTurn();timeDegree = 360;
		UTSTime = System.currentTimeMillis();
		UserTurnStarted[setindex] = true;
		// Each scripted move fires 7 s after its turn starts. That is well inside a bet turn's
		// timer, which needs about 360 / 1.3 ≈ 277 ticks of at least 100 ms each.
		if(setindex==2)
		{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (type == Parameters.BET) {
						// Seat 2 bets 200 and passes the turn to seat 3, whose step then passes it
						// on to the user.
						BetReCeinve(2,"1",200);
						SetBetTalkpopupfalse();
						UserTurnStartedProcess(Parameters.BET,3);
					}
					if(type == Parameters.FR)
					{
						// 4-4-6 with rnno 1. Under FR, NormalTurn schedules seat 2's autowin of
						// 200; the point is cleared here so the seat shows none.
						NormalTurn(2,4,4,6,"AA","",1);
						pointDisplay[2] = false;
						strpo_left = "";
					}
					// "LL" comes from the StuckRound case. Seat 2 throws 4-5-6, and NormalTurn
					// declares it the winner of 800 2.5 s later.
					if(type =="LL"){
						NormalTurn(2,4,5,6,"AA","",2);
					}
					// "MM" comes from the Betdisplay case. 4-4-3 sets point 3 on seat 2 and gives
					// the turn back to the user after 4.5 s.
					if(type =="MM"){
						NormalTurn(2,4,4,3,"AA","",3);
					}
				}
			}, 7000);
		}
		if(setindex==3)
		{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (type == Parameters.BET) {
						BetReCeinve(3,"1",200);
						SetBetTalkpopupfalse();
						disableAllOtherTurn();
						// FinalRound goes to the activity before the user's roll turn starts.
						SendMessage(ResponseCodes.FinalRound);
						UserTurnStartedProcess(Parameters.FR,1);
					}
					if(type == Parameters.FR)
					{
						// 2-2-1. Under FR, NormalTurn has seat 3 pay 200 to seat 1 through
						// LooserDeclaire after 2.5 s.
						NormalTurn(3,2,2,1,"AA","0",1);
						pointDisplay[3] = false;
						strpo_top = "";
					}
				}
			}, 7000);
		}

	}
	
	
	/**
	 * @Description	Draws a translucent black overlay over the whole screen.
	 */
	private void drawGreyBG() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
// sfactor = src, dfactor = dest
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		try {
			// Blending is enabled first, so the 0.5 alpha darkens what the batch drew instead of
			// replacing it.
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, 0.5f);
			shapeRenderer.rect(0.0f, 0.0f, c.Width,c.Height);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @Description	Shows a seat's single-dice roll for the banker selection; seat 1 also schedules the rolls of seats 2 and 3 and then selects the banker.
	 */
	public void TurForselectionBanker(String point,int seatIndex){
		try
		{
			if(seatIndex == 0)
			{
				strpo_right = point;
				poindis[0] = true;
				IniAnimatioinSingleDice(0);
			}
			if(seatIndex == 1)
			{

				// In the script the user's die shows 6, seat 2's shows 4 and seat 3's shows 5.
				// diceValue is set before each call because IniAnimatioinSingleDice and the die
				// drawing read the field.
				diceValue = 6;
				strpo_middle = point;
				poindis[1] = true;

				IniAnimatioinSingleDice(1);
				// Timeline from the user's roll: seat 2 rolls at 4 s, seat 3 at 8 s, and the
				// banker is chosen at 11 s. BST turns shrink the timer by 2.6 degrees per tick,
				// twice the rate of a bet turn.
				new Handler().postDelayed(new Runnable(){ @Override public void run() {
					diceValue = 4;
					UserTurnStartedProcess(Parameters.BST,2);
					TurForselectionBanker("4", 2);
				}
				}, 4*1000);
				new Handler().postDelayed(new Runnable(){ @Override public void run() {
					diceValue = 5;
					UserTurnStartedProcess(Parameters.BST,3);
					TurForselectionBanker("5", 3);
					new Handler().postDelayed(new Runnable(){ @Override public void run() {
						disableAllOtherTurn();
						// Seat 1 becomes banker, and the banker tag then flies from the centre to
						// the user's seat.
						Banker_Selction(1);
					}
					}, 3*1000);
				}
				}, 8*1000);
			}
			if(seatIndex == 2)
			{
				strpo_left = point;
				poindis[2] = true;
				IniAnimatioinSingleDice(2);
			}
			if(seatIndex == 3)
			{
				strpo_top = point;
				poindis[3] = true;
				IniAnimatioinSingleDice(3);
			}
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * @Description	Animates a single dice from the seat's timer position to the centre of the screen.
	 */
	private void IniAnimatioinSingleDice(int index) {
		// The die flies from the seat centre to the spot that centres it on screen. The SingleD
		// branch of SingleDiceAnimationStart draws the landed face at that same spot.
		SingDiceAnimation = new AnimationHandler (timerX[index],timerY[index], 
				c.Width/2-spriteManager.dice[diceColor][1].getWidth()/2, c.Height/2-spriteManager.dice[diceColor][1].getHeight()/2
				,c.GetSteps(70,Gdx.graphics.getDeltaTime()));
		
		singleDice1 = true;
		spritecnt=0;
		NormalTurnIndex = index;
		
		// SingleD keeps the landed die on screen for 200 frames, and no second or third die is
		// started.
		SingleD = true;
		anicnt1 = 0;
		cou=0;
		// Re-arms the dice sound for this roll.
		if(!sound)
		{
			sound=true;
		}
	}
	/**
	 * @Description	Winner declared and based on the win playing animation chips has been moved from user to user or vice versa.
	 */
	private void WinnerDeclaredProcess(String str2,final int index,final int autowin,final int lsindex,final int rno) {
		try {
			winnerSI = index;
			UserWinner[index] = true;
			// si and chips describe one payout: only the entry at the flagged seat holds a
			// non-zero amount.
			final boolean[] si = new boolean[4];
			final int[] chips = new int[4];
			// Autowin. Mode 0 when the banker wins, so TotalBet adds totalChip to the banker; mode
			// 1 otherwise, so it subtracts the amount. Example with seat 1 banking on 800: seat 2
			// wins 200, chips move from seat 1 to seat 2, leftbet drops to 0, and middlebet
			// becomes 800 - 200 = 600 when the slot ends.
			if(autowin==1)
			{				
				
				if(index==seatBanker)
					InChipORourChip = 0;
				else
					InChipORourChip = 1;
				AnimationStart(index,3);
				pointDisplay[2] = false;
				strpo_left = "";	
				Animatioend = true;
				// A winning banker leaves si empty, so the type 1 move that follows starts no chip
				// slot.
				if(index!=seatBanker)
				{
					si[index] =true;
					chips[index] = Integer.valueOf(str2);
				}				
				
				// The chip move waits 1.5 s so the autowin text shows first.
				new Handler().postDelayed(new Runnable(){ @Override public void run() {					
					if(seatBanker == index){
						BankerNonChipAnimation(bankerNonBakerAnimaton1,RotatedArray[seatBanker],1,si,chips);
					}
					else{
						BankerNonChipAnimation(bankerNonBakerAnimaton1,RotatedArray[seatBanker],2,si,chips);  
					}
					
				}
				}, (int)(1.5*1000L));
			}
			// Pays from seat lsindex to index through type 4. Mode 7 when lsindex is the banker,
			// so the amount comes off the banker's bet; otherwise mode 5, which clears the paying
			// seat's bet and later adds totalChip to the banker.
			if(autowin==2)
			{
				si[index] =true;
				chips[index] = Integer.valueOf(str2);
				if(lsindex == seatBanker)
					InChipORourChip = 7;
				else
					InChipORourChip = 5;
				
				new Handler().postDelayed(new Runnable(){ @Override public void run() {					
					try {
						BankerNonChipAnimation(bankerNonBakerAnimaton1,RotatedArray[lsindex],4,si,chips);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				}, (int)(1.5*1000L));
			}
			// Tie: plays the tie text, marks the banker as a winner too, and hides lsindex's bet
			// and point.
			if(autowin==3)
			{
				AnimationStart(index,2);
				UserWinner[seatBanker] =true;
				BetValueReceive[lsindex] = false;
				pointDisplay[lsindex] = false;
				
			}
			// This cleanup is also posted 1.5 s out. It ends all turns and winner marks, and rno
			// picks the message: 4 sends RoundComplite, 1 sends Autowinafter with Autowinaftercnt
			// false, 2 sends RerollTurn5, and any other value sends nothing.
			new Handler().postDelayed(new Runnable(){ @Override public void run() {
				disableAllOtherTurn();
				for(int i=0;i<UserWinner.length;i++)
				{
					UserWinner[i] = false;
				}
				if(rno==4)
				{
					SendMessage(ResponseCodes.RoundComplite);
				}
				if(rno==1)
				{
					mPlayScreen.Autowinaftercnt = false;
					SendMessage(ResponseCodes.Autowinafter);
				}
				if(rno==2)
				{
					SendMessage(ResponseCodes.RerollTurn5);
				}					
			}
			}, (int)(1.5*1000L));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
		
		
		
		
    /**
     * Shows one seat's throw of d1, d2 and d3 and applies the script. Parameters.points shows
     * strpoint once the first die lands; Parameters.Reroll plays the reroll text;
     * Parameters.Winner with three equal dice plays the triple text for a non-banker. Other
     * results such as "AA" set no point. rnno selects scripted follow-ups per seat, and
     * ThreeDiceInilization starts all three dice. Exceptions are caught and printed.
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
                    // All three dice equal is a triple; a banker's own triple plays no text.
                    if(diceValue==D_value2&&D_value2==D_value3&&D_value3==diceValue){
                        if(index!=seatBanker){
                            AnimationStart(0,8);

                        }
                    }
                }

                // The point and text flags are set before the dice start, so the landing step
                // finds poindis already set.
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
                // rnno 7 shows point 5 one second after the throw.
                if(rnno==7){

                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {


                            strpo_middle="5";
                            pointDisplay[1]=true;


                        }
                    },1000);

                }
                // rnno 5 blanks the point at once, using a single space, starts the reroll text
                // after 2 s and sends RerollTurn4 after 5 s. AnimStartReroll draws only once
                // Animatioend is set.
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

                            SendMessage(ResponseCodes.RerollTurn4);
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

                // Seat 2 in "MM": point 3 shows at once. 4.5 s later the activity gets RerollTurn1
                // and the user's turn restarts with a full timer.
                if(UserTurntype.equals("MM"))
                {
                    if(rnno==3){
                        pointDisplay[2]=true;
                        strpo_left="3";

                        Handler handle = new Handler();
                        handle.postDelayed(new Runnable() {
                            public void run() {


                                SendMessage(ResponseCodes.RerollTurn1);

                                disableAllOtherTurn();
                                timeDegree=360;
                                UTSTime=System.currentTimeMillis();
                                UserTurnStarted[1]=true;

                            }
                        }, 4500);


                    }

                }


                // FR, round 1: seat 2's autowin of 200 is declared 2.5 s after the throw, and its
                // point stays hidden.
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

                // "LL", round 2: 2.5 s after the throw, seat 2 shows point 2 and wins 800 with rno
                // 2, which sends RerollTurn5.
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

                // FR, round 1, for seat 3: the points of seats 3 and 1 clear now, and
                // LooserDeclaire pays 200 from seat 3 to seat 1 after 2.5 s.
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

                // Round 2: seat 3 wins 800 from lsindex 1 with autowin 2 and rno 4, which sends
                // RoundComplite.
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


            // A banker throwing 4-5-6 as Winner sets resetAll, so the next ResetNewGame hides
            // every bet.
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
     * Starts all three dice from the seat's timer centre toward spots around the table centre,
     * shifted per seat. Every branch uses 70 for each die, so seats differ only in their targets.
     * The counters restart, SingleD is cleared so the first die holds 100 frames and the other two
     * dice draw, and the dice sound is re-armed.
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


        // The first die is restarted here too, so a new throw cuts short any die still on screen.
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
    /**
     * Applies a bet response. Flag sets var; only when var is true are the seat's bet stored in
     * BetStore at its rotated index and in c.BankerBet, the stick, push and skip marks applied,
     * and the bet recorded through BetReCeinve. A false Flag reads msg without using it, and parse
     * errors are caught and printed.
     */
    private void BetResponce(String strdata) {

        try{
            JSONObject obj=new JSONObject(strdata);

            if(obj.has(Parameters.Flag)) {
                var = obj.getBoolean(Parameters.Flag);
            }

            if (var == true)
            {
                JSONObject data = obj.getJSONObject(Parameters.data);
                int seatindex = data.getInt(Parameters.SeatIndex);
                int betval = data.getInt(Parameters.Betvalue);
                c.BankerBet = data.getInt(Parameters.Betvalue);
                BetStore[RotatedArray[seatindex]] = betval;


                // The stuck array is only read for its length; nothing from it is kept.
                if (data.has(Parameters.StuckArray)) {
                    JSONArray data1 = data.getJSONArray(Parameters.StuckArray);
                    data1.length();
                }


                // IsStick 1: plays the stick text, returns every seat to the plain background,
                // puts this seat on the stick background, clears the banker's badge and stops all
                // chip returns.
                if(data.has(Parameters.IsStick)){
                    if(data.getInt(Parameters.IsStick)==1){

                        AnimationStart(RotatedArray[seatindex],6);

                        ResetStuckArray();
                        SetStickBackground(RotatedArray[seatindex]);

                        pushstick[RotatedArray[seatBanker]]=false;
                        pushstack_text[RotatedArray[seatBanker]]="";

                        for(int i=0;i<returnchipB.length;i++)
                        {
                            returnchipB[i]=false;
                        }
                    }
                }

                // Push wins over skip. With IsSkip and IsPush both 1, only the push text and the
                // "P" badge appear; with IsSkip 1 alone, the second block plays the skip text
                // once.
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
                if(!skip){
                    if(data.has(Parameters.IsSkip)){
                        if(data.getInt(Parameters.IsSkip)==1){

                            AnimationStart(RotatedArray[seatindex],7);
                        }
                    }
                }

                // The banker's amount adds pb when pb is above 0, e.g. Betvalue 500 and pb 300
                // record 800. A banker response without a pb key records nothing, and any other
                // seat records Betvalue.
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
    /**
     * Rotated position of a seat.
     */
    private int getSeatindex(int seatindex1) {

        return RotatedArray[seatindex1];
    }

    /**
     * Starts a chip rising getHeight(100) from a seat's money sprite over 50 steps; the matching
     * Returhchip method clears that seat's bet when it ends. The top seat's start uses the self
     * card's container height.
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
            float y=player.card_TopUser.money.getY()+player.card_SelfUser.profile_container.getHeight()/2.0F;

            ReturnChips[3]=new AnimationHandler(x,y,x,y+player.card_TopUser.getHeight(100),50);
            returnchipB[3]=true;

        }

    }

    /**
     * Puts seats 2 and 3 on the stuck background, then sends AfterStuck to the activity 500 ms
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

                SendMessage(ResponseCodes.AfterStuck);

            }
        }, 500);


    }
    /**
     * Puts every seat back on the plain background; per seat, only one of the three background
     * flags is meant to be on.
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
     * Puts seat i on the stick background and shows "S" in its push/stick badge.
     */
    private void SetStickBackground(int i) {

        profil_box1[i]=false;
        profil_box2[i]=true;
        profil_box3[i]=false;
        pushstick[i]=true;
        pushstack_text[i]="S";

    }

    /**
     * Records a bet by raw seat, not rotated: the BetStore amount, the seat's bet field, and the
     * money sprite and talk bubble flags. A seat outside 0 to 3 throws on BetStore before any flag
     * is set.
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

	//Looser Declaire Function: one player wins, the other loses.
	//This function just tells who is winner and who is looser only
	public void LooserDeclaire(String strdata, final int looserindex, int winnerindex,final int chipvalue){
		
		Animatioend = true;
		final int winnerIndex = winnerindex;
		// The winner's seat is marked in Looser, which the seat drawing treats like UserWinner for
		// the glow and the rotating circle.
		Looser[winnerIndex] = true;
		AnimationStart(looserindex, 4);
		
		// A losing banker gets mode 3, which takes the paid chips off its bet. Any other loser
		// gets mode 5. Example with seat 1 banking: seat 3 loses 200, chips move from seat 3 to
		// seat 1, topbet drops to 0, and TotalBet adds 200 to middlebet when the slot ends.
		if(looserindex == seatBanker){
			InChipORourChip = 3;
		}else{
			InChipORourChip = 5;
		}
		
		final boolean[] winnerFlagsCopy = new boolean[4];
		final int[] chips = new int[4];
		winnerFlagsCopy[winnerIndex] = true;
		chips[winnerIndex] = chipvalue;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
			BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[looserindex], 4, winnerFlagsCopy, chips);
			}
		}, 1500L);
			
			// The cleanup fires at the same 1.5 s as the chip move. It sets Autowinaftercnt true,
			// where WinnerDeclaredProcess sets it false, before Autowinafter is sent.
			Handler handler1 = new Handler();
			handler1.postDelayed(new Runnable() {
						public void run() {

							disableAllOtherTurn();

							for (int i = 0; i < UserWinner.length; i++) {
								UserWinner[i] = false;
							}
							
							mPlayScreen.Autowinaftercnt = true;
							SendMessage(ResponseCodes.Autowinafter);
							for (int i = 0; i < Looser.length; i++) {
								Looser[i] = false;
							}
						}
					}, 1500L);
			// Seat 3's point is hidden at once, whichever seat lost.
			strpo_top = "";
			pointDisplay[3] = false;
		}
	/**
	 * Starts up to three chip moves between seat centres, each with the amount from chips for a
	 * seat flagged in winnerFlags. Type 3 moves chips from the table centre to the winners, type 1
	 * into stIndex and marks a banker autowin, and types 2 and 4 out of stIndex. Types 1 and 2
	 * then hide the bet of every flagged seat; type 4 settles according to InChipORourChip.
	 */
	private void BankerNonChipAnimation(AnimationHandler bankerNonBakerAnimaton, int stIndex, int type, boolean[] winnerFlags, int[] chips){
		Logger.print("AAAAAAAAAAAAA in function type:"+type+"ST INDEX:"+stIndex);
		for (int i = 0; i < chips.length; i++) {
			Logger.print("AAAAFFFFF"+winnerFlags[i]+"-"+chips[i]);			
		}

		// Centres of the four profile pictures, plus the middle point c.Width / 2, c.Height / 2.
		float Rx = 0,Ry = 0,Sx = 0,Sy = 0,Lx = 0,Ly = 0, Tx = 0, Ty = 0,midx = 0,midy = 0;
		Rx = player.card_RightUser.profile_pic.getX()+ (player.card_RightUser.profile_pic.getWidth() / 2f);
		Ry = player.card_RightUser.profile_pic.getY()+ (player.card_RightUser.profile_pic.getHeight() / 2f);
		// Selfuser
		Sx = player.card_SelfUser.profile_pic.getX()+ (player.card_SelfUser.profile_pic.getWidth() / 2f);
		Sy = player.card_SelfUser.profile_pic.getY()+ (player.card_SelfUser.profile_pic.getHeight() / 2f);
		// lefftuser
		Lx = player.card_LeftUser.profile_pic.getX()+ (player.card_LeftUser.profile_pic.getWidth() / 2f);
		Ly = player.card_LeftUser.profile_pic.getY()+ (player.card_LeftUser.profile_pic.getHeight() / 2f);
		// Tope User
		Tx = player.card_TopUser.profile_pic.getX()+ (player.card_TopUser.profile_pic.getWidth() / 2f);
		Ty = player.card_TopUser.profile_pic.getY()+ (player.card_TopUser.profile_pic.getHeight() / 2f);
		// Logic in MidPoint
		midx = c.Width / 2f;
		midy = c.Height / 2f;
		// chips move from the middle of the table to every winner

		if(type == 3){
			try {
				if (winnerFlags[1]) {// player is big so mid to me

					allChipsAniamtion11[0] = new AnimationHandler(midx, midy, Sx,Sy, c.chipAnimstep);
					leaveBankerChip = true;
					anim4bet = chips[1];
				}
				if (winnerFlags[0]) {// player is big so mid to right

					allChipsAniamtion[0] = new AnimationHandler(midx, midy, Rx,Ry, c.chipAnimstep);
					ChipsAniamation[0]	= true;

					anim1bet = chips[0];
				}
				if (winnerFlags[2]) { // player is big so mid to left

					allChipsAniamtion[1] = new AnimationHandler(midx, midy,
						Lx,
						Ly, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[2];

				}
				if (winnerFlags[3]) { // player is big so mid to top

					allChipsAniamtion[2] = new AnimationHandler(midx, midy, Tx,
						Ty, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[3];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (type == 1) {
			try{
			// this is chip animation for the Banker Autowin Case

			if (stIndex == 0) { // chips move to the right user

				if (winnerFlags[1] && chips[1] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Sx, Sy,
							Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[1];
				}
				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Lx, Ly,
							Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[2];
				}
				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Tx, Ty,
							Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[3];
				}
			}

			if (stIndex == 1) {
				// chips move to the self user from left, top and right

				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Lx, Ly, Sx,
							Sy, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[2];
				}
				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Tx, Ty, Sx,
							Sy, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[3];
				}
				if (winnerFlags[0] && chips[0] > 0) {

					allChipsAniamtion[2] = new AnimationHandler(Rx, Ry, Sx,
							Sy, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[0];
				}

			}

			if (stIndex == 2) {

				if (winnerFlags[1] && chips[1] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Sx, Sy, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[1];
				}
				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Tx, Ty, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[3];
				}
				if (winnerFlags[0] && chips[0] > 0) {

					allChipsAniamtion[2] = new AnimationHandler(Rx, Ry, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[0];
				}
			}
			if (stIndex == 3) {
				if (winnerFlags[0] && chips[0] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Rx, Ry, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[0];
				}
				if (winnerFlags[1] && chips[1] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Sx, Sy, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[1];
				}
				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Lx, Ly, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[2];
				}
			}
			 //Banker Autowin 
			bankerAutowin111 = true;

			// Sums all four amounts; a single payout of 200 gives 200, which TotalBet adds to the
			// banker in mode 0.
			totalChip = 0;
			for (int i = 0; i < chips.length; i++) {
				totalChip += chips[i];
			}
			
			// Flagged seats lose their money sprite, point and amount at once, before the chips
			// finish moving.
			if (winnerFlags[2]) {
				BetValueReceive[2] = false;
				pointDisplay[2] = false;
				leftbet = 0;

			}
			if (winnerFlags[0]) {
				BetValueReceive[0] = false;
				pointDisplay[0] = false;
				rightbet = 0;
			}
			if (winnerFlags[3]) {
				BetValueReceive[3] = false;
				pointDisplay[3] = false;
				topbet = 0;
			}
			if (winnerFlags[1]) {

				BetValueReceive[1] = false;
				pointDisplay[1] = false;
				middlebet = 0;
			}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		if(type == 2) // chips move from the stIndex user to the others
		{
			try{
			// Type 2 out of stIndex: the slot order differs per payer, but each slot still needs a
			// flagged seat with an amount above 0.
			if (stIndex == 0) {

				if (winnerFlags[1] && chips[1] > 0) {

					allChipsAniamtion[0] = new AnimationHandler(Rx, Ry, Sx,
							Sy, c.chipAnimstep);

					ChipsAniamation[0] = true;
					anim1bet = chips[1];
				}
				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Rx, Ry, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[2];
				}
				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Rx, Ry, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[3];
				}
			}
			if (stIndex == 1) {
				if (winnerFlags[0] && chips[0] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Sx, Sy, Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[0];
				}

				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Sx, Sy, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[2];
				}

				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Sx, Sy, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[3];
				}

			}
			if (stIndex == 2) {
				if (winnerFlags[1] && chips[1] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Lx, Ly, Sx,
							Sy, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[1];
				}
				if (winnerFlags[0] && chips[0] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Lx, Ly, Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[0];
				}
				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Lx, Ly, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[3];
				}
			}

			if (stIndex == 3) {
				if (winnerFlags[1] && chips[1] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Tx, Ty, Sx,
							Sy, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[1];
				}
				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Tx, Ty, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[2];
				}
				if (winnerFlags[0] && chips[0] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Tx, Ty, Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[0];
				}
			}
			
			if (winnerFlags[2]) {
				BetValueReceive[2] = false;
				pointDisplay[2] = false;
				leftbet = 0;

			}
			if (winnerFlags[0]) {
				BetValueReceive[0] = false;
				pointDisplay[0] = false;
				rightbet = 0;
			}
			if (winnerFlags[3]) {
				BetValueReceive[3] = false;
				pointDisplay[3] = false;
				topbet = 0;
			}
			if (winnerFlags[1]) {

				BetValueReceive[1] = false;
				pointDisplay[1] = false;
				middlebet = 0;
			}

			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// chips move from the stIndex user to the others, then bets are
		// updated according to InChipORourChip
		if (type == 4) {
			
			try{
			// Type 4 uses the same slot mapping as type 2; only the settlement after it differs.
			if (stIndex == 0) {

				if (winnerFlags[1] && chips[1] > 0) {

					allChipsAniamtion[0] = new AnimationHandler(Rx, Ry, Sx,
							Sy, c.chipAnimstep);

					ChipsAniamation[0] = true;
					anim1bet = chips[1];
				}
				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Rx, Ry, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[2];
				}
				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Rx, Ry, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[3];
				}
			}
			if (stIndex == 1) {
				if (winnerFlags[0] && chips[0] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Sx, Sy, Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[0];
				}

				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Sx, Sy, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[2];
				}

				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Sx, Sy, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[3];
				}

			}
			if (stIndex == 2) {
				if (winnerFlags[1] && chips[1] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Lx, Ly, Sx,
							Sy, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[1];
				}
				if (winnerFlags[0] && chips[0] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Lx, Ly, Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[0];
				}
				if (winnerFlags[3] && chips[3] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Lx, Ly, Tx,
							Ty, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[3];
				}
			}

			if (stIndex == 3) {
				if (winnerFlags[1] && chips[1] > 0) {
					allChipsAniamtion[0] = new AnimationHandler(Tx, Ty, Sx,
							Sy, c.chipAnimstep);
					ChipsAniamation[0] = true;
					anim1bet = chips[1];
				}
				if (winnerFlags[2] && chips[2] > 0) {
					allChipsAniamtion[1] = new AnimationHandler(Tx, Ty, Lx,
							Ly, c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = chips[2];
				}
				if (winnerFlags[0] && chips[0] > 0) {
					allChipsAniamtion[2] = new AnimationHandler(Tx, Ty, Rx,
							Ry, c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = chips[0];
				}
			}

			// Mode 6 only sums totalChip here; TotalBet later adds it to the banker and hides the
			// winner's bet and point.
			if (InChipORourChip == 6) {

				totalChip = 0;
				for (int i = 0; i < chips.length; i++) {
					totalChip += chips[i];

				}
			}

			if (InChipORourChip == 7) {
				// the chips paid are taken off the banker's bet

				int sumchips = 0;
				for (int i = 0; i < chips.length; i++) {
					sumchips += chips[i];

				}
				// E.g. a banker with leftbet 800 paying out 800 ends at 0, which hides the
				// banker's money sprite.
				if (RotatedArray[seatBanker] == 0) {

					rightbet = rightbet - sumchips;
						if(rightbet == 0)
							BetValueReceive[0] = false;
				}

				if (RotatedArray[seatBanker] == 1) {
					middlebet = middlebet - sumchips;

						if(middlebet == 0)
							BetValueReceive[1] = false;
				}

				if (RotatedArray[seatBanker] == 2) {
					leftbet = leftbet - sumchips;

						if(leftbet == 0)
							BetValueReceive[2] = false;
				}

				if (RotatedArray[seatBanker] == 3) {
					topbet = topbet - sumchips;

						if(topbet == 0)
							BetValueReceive[3] = false;
				}

				if (winnerFlags[2]) {
					BetValueReceive[2] = false;
					pointDisplay[2] = false;

				}
				if (winnerFlags[0]) {
					BetValueReceive[0] = false;
					pointDisplay[0] = false;
				}
				if (winnerFlags[3]) {
					BetValueReceive[3] = false;
					pointDisplay[3] = false;
				}
				if (winnerFlags[1]) {

					BetValueReceive[1] = false;
					pointDisplay[1] = false;
				}
				
			}
			
			// Mode 3, a losing banker: the paid chips come off its bet. At exactly 0, its sprite,
			// point badge and banker tag go and resetAll is set, which ReseatStuckCase also does.
			// E.g. topbet 400 paying 400 ends at 0.
			if (InChipORourChip == 3) {
				int sumchips = 0;
				for (int i = 0; i < chips.length; i++) {
					sumchips += chips[i];

				}
				if (RotatedArray[seatBanker] == 0) {


					rightbet = rightbet - sumchips;
					ReseatStuckCase(rightbet);
						if(rightbet == 0){
							BetValueReceive[0] = false;
							poindis[0] = false;
							resetAll = true;
							BankerTag[0] = false;
						}

				}

				if (RotatedArray[seatBanker] == 1) {
					middlebet = middlebet - sumchips;

					ReseatStuckCase(middlebet);

						if(middlebet == 0){
							BetValueReceive[1] = false;
							poindis[1] = false;
							resetAll = true;
							BankerTag[1] = false;
						}
				}

				if (RotatedArray[seatBanker] == 2) {
					leftbet = leftbet - sumchips;

					ReseatStuckCase(leftbet);
						if(leftbet == 0){
							BetValueReceive[2] = false;
							poindis[2] = false;
							resetAll = true;
							BankerTag[2] = false;
						}

				}

				if (RotatedArray[seatBanker] == 3) {
					topbet = topbet - sumchips;
					ReseatStuckCase(topbet);
						if(topbet == 0){
							BetValueReceive[3] = false;
							poindis[3] = false;
							resetAll = true;
							BankerTag[3] = false;
						}
				}

			}

			// Mode 5, a losing non-banker: the paying seat's bet, sprite and point clear at once,
			// and TotalBet adds totalChip to the banker when a slot ends.
			if (InChipORourChip == 5) {
				totalChip = 0;
				for (int i = 0; i < chips.length; i++) {
					totalChip += chips[i];

				}

				if (stIndex == 0) {
					// all reset to zero
					BetValueReceive[0] = false;
					pointDisplay[0] = false;
					rightbet = 0;

				}

				if (stIndex == 1) {
					BetValueReceive[1] = false;
					pointDisplay[1] = false;
					middlebet = 0;

				}
				if (stIndex == 2) {
					BetValueReceive[2] = false;
					pointDisplay[2] = false;
					leftbet = 0;

				}

				if (stIndex == 3) {
					BetValueReceive[3] = false;
					pointDisplay[3] = false;
					topbet = 0;

				}

				return;
			}
			
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {

	}

	/**
	 * Each frame clears the screen and draws every sprite in one batch pass. The batch is ended
	 * before the turn timers draw with the shape renderer, then the optional overlay is drawn. The
	 * batch is left begun at the end, and the next frame's isDrawing check ends it before
	 * beginning again.
	 */
	@Override
	public void render()  {
		try {

		    // Clear the screen (GL_COLOR_BUFFER_BIT)
		    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		    Gdx.gl.glClear(16384);

		    if(mBatch.isDrawing()){
		    	mBatch.end();
		    }
		    mBatch.begin();
			renderDuplicate(mBatch);
			
			// Guarantees end() is called on a begun batch.
			if(!mBatch.isDrawing()){
				mBatch.begin();
			}
			mBatch.end();

			renderWithoutBatch();

		    if(isDrawGreyBG){
		    	drawGreyBG();
		    }
		    if(mBatch.isDrawing()){
		    	mBatch.end();
		    }
		    mBatch.begin();
		    // Table info is sent once, on the first frame after create() set firstTime.
		    if(firstTime){
		    	firstTime = false;

				    CallTableInfo();

		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	/**
	 * Parses the tutorial.json asset and sends the JSONObject to the activity as GetTableInfoResp.
	 * A malformed asset throws a JSONException, which is caught and printed, and nothing is sent.
	 */
	private void CallTableInfo() {
		try {

				String jsonStr = loadJSONFromAsset();
				JSONObject jObject = new JSONObject(jsonStr);
				jObject.toString();
				
				if(jObject!=null&&handler!=null)
				{
					Message msg = new Message();
					msg.what = ResponseCodes.GetTableInfoResp;
					msg.obj = jObject;	
					mPlayScreen.handler.sendMessage(msg);
				}
				else
				mActivity.finish();


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 /**
	  * Reads the asset into one buffer sized by available() and decodes it as UTF-8; on an
	  * IOException it prints the error and returns null.
	  */
	 public String loadJSONFromAsset() {
		    String json = null;
		    try {

		        InputStream is = mActivity.getAssets().open("tutorial.json");

		        int size = is.available();

		        byte[] buffer = new byte[size];

		        is.read(buffer);

		        is.close();

		        json = new String(buffer, "UTF-8");


		    } catch (IOException ex) {
		        ex.printStackTrace();
		        return null;
		    }
		    return json;

		}
	
	/**
	 * Shape drawing that runs outside the batch pass; here only the turn timers.
	 */
	private void renderWithoutBatch() {

		drawUserTurnTimer();
	
	}
	
	// Draws the table, the users and all running animations
	private void renderDuplicate(SpriteBatch mBatch) {
		
		// Draw background images
		drawBackGround(mBatch);

		// The seats draw before the animations, so dice, texts and chips appear on top of them.
		DrawRightUser();

		DrawSeltUser();
		
		DrawLeftUSer();
		
		DrawTopUSer();


		// Each animation has its own flag, so several can draw in one frame, later ones over
		// earlier ones.
		if(bankerAnmation)
				BankerAnimationGoself();
		 if(reroll_txt)
			   if(Animatioend)
				   AnimStartReroll();
		   if(tie_txt)
		      AnimationTie();
		  if(autowin)
			  if(Animatioend)
				   Autowin();
		  if(autolose)
			  if(Animatioend)
				  Autolose();
		   if(push_txt)
			   PushAnim();
		  if(skip)
			  SkipAnim();
		  if(timeOut)
			   TimeOut();
		   if(stick_txt)
			  stickAnimation();

		   // Dice draw in order: first, second, third.
		   if(singleDice1)
		   SingleDiceAnimationStart();
		    
			if(twoDice)
				TwoDiceAnimationStart();
			
			if(trips)
				if(Animatioend)
					TripsAnimationStart();
			
			if(threeDice)
			   ThreeDiceAnimationStart();
			
			if(deductbetamt)
					startBootAnimation();
				
			if(DecChips)
				DecChipsAnimation();
			
			// Chip slots draw after the dice, so moving chips appear above them.
			if (leaveBankerChip){

				StartTextAnim0();
		}
		if (ChipsAniamation[0]){

				StartTextAnim1();
		}
		if (ChipsAniamation[1]){

				StartTextAnim2();
		}
		if (ChipsAniamation[2]){

				StartTextAnim3();
		}

			if (returnchipB[0]){

				Returhchip1();
			}
			if (returnchipB[1]){

				Returhchip2();
			}
			if (returnchipB[2]){

				Returhchip3();
			}
			if (returnchipB[3]){

				Returhchip4();
			}
	}
	/**
	 * Moves the self card's chip4 sprite one path point per frame, labelled with anim4bet; when
	 * the path ends it stops without settling any bet.
	 */
	private void StartTextAnim0() {

	    if(cntaa>=allChipsAniamtion11[0].steps)
	    {
	    	cntaa = 0;
	    	leaveBankerChip = false; 
  }else
	    {

		player.card_SelfUser.chip4.setPosition(allChipsAniamtion11[0].x[cntaa], allChipsAniamtion11[0].y[cntaa]);
		player.card_SelfUser.chip4.draw(mBatch);
		
		drawBitmapFont(spriteManager.chips4, mBatch, "" + anim4bet, player.card_SelfUser.chip4
				.getX()+player.card_SelfUser.chip4.getWidth()/3,  player.card_SelfUser.chip4.getY()+player.card_SelfUser.chip4.getHeight()/2
						+ spriteManager.getHeight(20));

		cntaa++;
	    }
	  	
	}
	/**
	 * Top seat's chip return, one point per frame, labelled with topbet. When it ends, topbet goes
	 * to 0 and the money sprite hides.
	 */
	private void Returhchip4() {

	    if(Return4>=ReturnChips[3].steps)
	    { 
	    	Return4 = 0;
	    	returnchipB[3] = false;
	    	
	    	topbet = 0;
	    	BetValueReceive[3] = false;
  }else
	    {

		player.card_SelfUser.chip4.setPosition(ReturnChips[3].x[Return4], ReturnChips[3].y[Return4]);
		player.card_SelfUser.chip4.draw(mBatch);
		
		
		drawBitmapFont(spriteManager.chips4, mBatch, "" + topbet, player.card_SelfUser.chip4
				.getX()+player.card_SelfUser.chip3.getWidth()/3,  player.card_SelfUser.chip4.getY()+player.card_SelfUser.chip4.getHeight()/2
						+ spriteManager.getHeight(20));

	    	Return4++;
	    }
	}
	/**
	 * Left seat's chip return; leftbet goes to 0 and its sprite hides when the path ends.
	 */
	private void Returhchip3() {

	    if(Return3>=ReturnChips[2].steps)
	    { 
	    	Return3 = 0;
	    	returnchipB[2] = false;
	    	
	    	leftbet = 0;
	    	BetValueReceive[2] = false;
  }else
	    {

		player.card_SelfUser.chip3.setPosition(ReturnChips[2].x[Return3], ReturnChips[2].y[Return3]);
		player.card_SelfUser.chip3.draw(mBatch);
		
		
		drawBitmapFont(spriteManager.chips3, mBatch, "" + leftbet, player.card_SelfUser.chip3
				.getX()+player.card_SelfUser.chip3.getWidth()/3,  player.card_SelfUser.chip3.getY()+player.card_SelfUser.chip3.getHeight()/2
						+ spriteManager.getHeight(20));

	    	Return3++;
	    }
	}
	/**
	 * Self seat's chip return; middlebet goes to 0 and its sprite hides when the path ends.
	 */
	private void Returhchip2() {

	    if(Return2>=ReturnChips[1].steps)
	    { 
	    	Return2 = 0;
	    	returnchipB[1] = false;
	    	
	    	middlebet = 0;
	    	BetValueReceive[1] = false;
		  }else
	    {

		player.card_SelfUser.chip2.setPosition(ReturnChips[1].x[Return2], ReturnChips[1].y[Return2]);
		player.card_SelfUser.chip2.draw(mBatch);
		
		
		drawBitmapFont(spriteManager.chips2, mBatch, "" + middlebet, player.card_SelfUser.chip2
				.getX()+player.card_SelfUser.chip2.getWidth()/3,  player.card_SelfUser.chip2.getY()+player.card_SelfUser.chip2.getHeight()/2
						+ spriteManager.getHeight(20));

	    	Return2++;
	    }
	}
	/**
	 * Right seat's chip return; rightbet goes to 0 and its sprite hides when the path ends.
	 */
	private void Returhchip1() {


	    if(Return1>=ReturnChips[0].steps)
	    {
	    	Return1 = 0;
	    	returnchipB[0] = false;
	    	
	    	rightbet = 0;
	    	BetValueReceive[0] = false;
	    	
  }else
	    {

		player.card_SelfUser.chip1.setPosition(ReturnChips[0].x[Return1], ReturnChips[0].y[Return1]);
		player.card_SelfUser.chip1.draw(mBatch);
		
		
		drawBitmapFont(spriteManager.chips1, mBatch, "" + rightbet, player.card_SelfUser.chip1
				.getX()+player.card_SelfUser.chip1.getWidth()/3,  player.card_SelfUser.chip1.getY()+player.card_SelfUser.chip1.getHeight()/2
						+ spriteManager.getHeight(20));

	    	Return1++;
	    }
	}

	/**
	 * Chip slot 2. When its path ends, TotalBet settles anim3bet and BetStore is replaced by a
	 * zeroed array, emptying every talk bubble amount.
	 */
	private void StartTextAnim3() {

	    if(animcntText[2]>=allChipsAniamtion[2].steps)
	    {
	    	TotalBet(anim3bet);
	    	animcntText[2] = 0; 
	    	ChipsAniamation[2] = false; 
	    	 
	    	BetStore = new int[4];
  }else
	    {

		player.card_SelfUser.chip3.setPosition(allChipsAniamtion[2].x[animcntText[2]], allChipsAniamtion[2].y[animcntText[2]]);
		player.card_SelfUser.chip3.draw(mBatch);
		
		drawBitmapFont(spriteManager.chips3, mBatch, "" + anim3bet, player.card_SelfUser.chip3
				.getX()+player.card_SelfUser.chip3.getWidth()/3,  player.card_SelfUser.chip3.getY()+player.card_SelfUser.chip3.getHeight()/2
						+ spriteManager.getHeight(20));
animcntText[2]++;
	    }
	}

	/**
	 * Chip slot 1, with the same end-of-path settlement using anim2bet.
	 */
	private void StartTextAnim2() {

	    if(animcntText[1]>=allChipsAniamtion[1].steps)
	    {
	    	TotalBet(anim2bet);
	    	
	    	animcntText[1] = 0; 
	    	ChipsAniamation[1] = false; 
	    	 
	    	BetStore = new int[4];
  }else
	    {

		player.card_SelfUser.chip2.setPosition(allChipsAniamtion[1].x[animcntText[1]], allChipsAniamtion[1].y[animcntText[1]]);
		player.card_SelfUser.chip2.draw(mBatch);
		
		drawBitmapFont(spriteManager.chips2, mBatch, "" + anim2bet, player.card_SelfUser.chip2
				.getX()+player.card_SelfUser.chip2.getWidth()/3,  player.card_SelfUser.chip2.getY()+player.card_SelfUser.chip2.getHeight()/2
						+ spriteManager.getHeight(20));
animcntText[1]++;
	    }
	}

	/**
	 * Applies the settlement mode to the banker's bet at RotatedArray[seatBanker] after a chip
	 * slot ends. Modes 6, 5 and 0 add totalChip, 6 also hides the winner's bet and point, and 0
	 * adds only once per banker autowin. Mode 1 subtracts betValue; e.g. banker seat 1 with
	 * middlebet 800 and a slot of 200 ends at 600. Other modes leave bets unchanged.
	 */
	private void TotalBet(int betValue) {
		
		if(InChipORourChip==6)
		{
        if(RotatedArray[seatBanker]==0){
        	rightbet =rightbet + totalChip;
        	}
         if(RotatedArray[seatBanker]==1){
         	middlebet =middlebet + totalChip;
         	}

         if(RotatedArray[seatBanker]==2){
         	leftbet =leftbet+totalChip;
         	
        	}
         if(RotatedArray[seatBanker]==3){
          	topbet =topbet+totalChip;
          	}
        
         BetValueReceive[winnerSI] = false;
         pointDisplay[winnerSI] = false; 
		}
		
		if(InChipORourChip==5)
		{
			 if(RotatedArray[seatBanker]==0){
		        	rightbet =rightbet + totalChip;
		        	}
		         if(RotatedArray[seatBanker]==1){
		         	middlebet =middlebet + totalChip;
		         	}

		         if(RotatedArray[seatBanker]==2){
		         	leftbet =leftbet+totalChip;
		         	
		        	}
		         if(RotatedArray[seatBanker]==3){
		          	topbet =topbet+totalChip;
		          	}
		}
		
		if(InChipORourChip==0&&bankerAutowin111)
		{
			 if(RotatedArray[seatBanker]==0){
		        	rightbet =rightbet + totalChip;
		        	}
		         if(RotatedArray[seatBanker]==1){
		         	middlebet =middlebet + totalChip;
		         	}

		         if(RotatedArray[seatBanker]==2){
		         	leftbet =leftbet+totalChip;
		         	
		        	}
		         if(RotatedArray[seatBanker]==3){
		          	topbet =topbet+totalChip;
		          	}
			 
		      bankerAutowin111 = false;
		}

		if(InChipORourChip==1)
		{

        if(RotatedArray[seatBanker]==0){
        	rightbet =rightbet - betValue;
		}
        if(RotatedArray[seatBanker]==1){
        	middlebet =middlebet -betValue;
		}
         if(RotatedArray[seatBanker]==2){

        	leftbet =leftbet - betValue;
     		}
         if(RotatedArray[seatBanker]==3){

          	topbet =topbet - betValue;
       		}
		}
	}

	/**
	 * Chip slot 0; when its path ends it also clears the centre banker tag.
	 */
	private void StartTextAnim1() {

	    if(animcntText[0]>=allChipsAniamtion[0].steps)
	    {
	    	TotalBet(anim1bet); 
	    	animcntText[0] = 0; 
	    	ChipsAniamation[0] = false; 
	    	 
	    	BetStore = new int[4];
	    	 bankerTagDrawmiddle = false;
	    	
  }else
	    {

		player.card_SelfUser.chip1.setPosition(allChipsAniamtion[0].x[animcntText[0]], allChipsAniamtion[0].y[animcntText[0]]);
		player.card_SelfUser.chip1.draw(mBatch);
		
		drawBitmapFont(spriteManager.chips1, mBatch, "" + anim1bet, player.card_SelfUser.chip1
				.getX()+player.card_SelfUser.chip1.getWidth()/3,  player.card_SelfUser.chip1.getY()+player.card_SelfUser.chip1.getHeight()/2
						+ spriteManager.getHeight(20));
animcntText[0]++;
	    }
	}

	/**
	 * Draws chipsstr along ChipsAnimation, one point per frame, until the steps run out.
	 */
	private void DecChipsAnimation() {
		if(ChisAniamtinoStep>=ChipsAnimation.steps){
			DecChips = false;
			ChisAniamtinoStep = 0;
		}else{
			
			drawBitmapFont(spriteManager.bootamount, mBatch, chipsstr, ChipsAnimation.x[ChisAniamtinoStep], ChipsAnimation.y[ChisAniamtinoStep]);
			ChisAniamtinoStep++;
		}
	}

	
	/**
	 * Starts a centre text for seat anum; user selects it: 1 reroll, 2 tie, 3 autowin, 4 autolose,
	 * 5 push, 6 stick, 7 skip, 8 triple, 9 timeout. The path runs from the seat's timer centre to
	 * the spot that centres the sprite, and textanimcount restarts. The path is shared, so a new
	 * call replaces the path of any text still running.
	 */
	public void AnimationStart(int anum,int user)
	{ 
		textanimcount = 0;
		if(user==1)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.reroll.getWidth()/2.0F,c.Height/2.0F-spriteManager.reroll.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		reroll_txt = true;
		}
		if(user==2)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.tie.getWidth()/2.0F,c.Height/2.0F-spriteManager.tie.getHeight()/2.0F,c.GetSteps(60, Gdx.graphics.getDeltaTime()));
		tie_txt = true;
		}
		if(user==3)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.autowin.getWidth()/2.0F,c.Height/2.0F-spriteManager.autowin.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		// Autowin is held back while a triple text runs, and a triple clears autowin and reroll.
		if(!trips)
		autowin = true;
		}
		if(user==4)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.autolose.getWidth()/2.0F,c.Height/2.0F-spriteManager.autolose.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		autolose = true;
		}
		if(user==5)
		{ 
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.push.getWidth()/2.0F,c.Height/2.0F-spriteManager.push.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		push_txt = true;
		}
		if(user==6)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.stick.getWidth()/2.0F,c.Height/2.0F-spriteManager.stick.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		stick_txt = true;
		}
		if(user==7)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.skip.getWidth()/2.0F,c.Height/2.0F-spriteManager.skip.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		skip = true;
		}
		if(user==8)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.triple.getWidth()/2.0F,c.Height/2.0F-spriteManager.triple.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		trips = true;
		autowin = false;
		reroll_txt = false;
		}
		if(user==9)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.timeout.getWidth()/2.0F,c.Height/2.0F-spriteManager.timeout.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		timeOut = true;
		}
		
		// Re-arms TextAnimationStop for whichever text finishes next.
		textAnimstop = true;

	}

	/**
	 * Ends every seat's turn, which stops the timer and highlight; timeDegree itself is not reset
	 * here.
	 */
	public void disableAllOtherTurn() {

		for (int anum = 0; anum < UserTurnStarted.length; anum++) {

			UserTurnStarted[anum]=false;
		}
	}

	/**
	 * Sets resetAll only when the banker's bet is exactly 0.
	 */
	private void ReseatStuckCase(int s) {
		if(s ==0)
			resetAll = true;
	}

	// For boot amount
	public void startBootAnimation() {
		// Runs for a fixed 50 frames, so BootValue needs at least 50 points.
		if (bootstepcount >= 50) {
			bootstepcount = 0;
			deductbetamt = false;
		} else {
			drawBitmapFont(spriteManager.bootamount, mBatch, bootamt,
					BootValue.x[bootstepcount], BootValue.y[bootstepcount]);
			bootstepcount++;
		}
	}

	/**
	 * Grows the triple sprite along the path at its final size times textanimcount / steps; e.g.
	 * at 35 of 70 steps it is half of 0.7 × c.Width by 0.5 × c.Height. After the path, it stays
	 * full size at the last point until TextAnimationStop clears trips.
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
			spriteManager.triple.setPosition(IniAanimationtext.x[textanimcount],
					IniAanimationtext.y[textanimcount]);
			spriteManager.triple.setSize(c.Width * 0.7f
					/ IniAanimationtext.steps * textanimcount, c.Height * 0.5f
					/ IniAanimationtext.steps * textanimcount);
			draw(spriteManager.triple, mBatch);
			textanimcount++;
		}
	}

	/**
	 * While anicnt1 is below the path's steps, the die flies, cycling rolling frames 0 to 3 and
	 * starting the dice sound once. After landing it shows face diceValue + 2 with a pulsing value
	 * tooltip: a SingleD roll is centred and held 200 frames, a three-dice roll sits at the seat's
	 * spot and holds 100. Landing also switches on the seat's point if poindis is set, and
	 * diceValue returns to 0 when the hold ends.
	 */
	private void SingleDiceAnimationStart() {

		float xt1 = 0, yt1 = 0;
		String strdiceval = String.valueOf(diceValue);
		if (anicnt1 >= SingDiceAnimation.steps) {
			// Called on every frame of the hold, not just the first.
			Music_Manager.stopBg_Player();
			if (!SingleD) {
				if (NormalTurnIndex == 1) {
					if (poindis[1]) {
						pointDisplay[1] = true;
					}
					mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
							c.Width / (float) 2 - (spriteManager.dice[diceColor][diceValue].getWidth() / 2),
							c.Height / (float) 2
									+ spriteManager.getHeight((float) 10),
							spriteManager.dice[diceColor][1].getWidth(),
							spriteManager.dice[diceColor][1].getHeight());
					xt1 = c.Width / (float) 2
							- spriteManager.dice[diceColor][diceValue].getWidth() / 2
							- spriteManager.TooltipArray[diceColor].getWidth() / 2;
					yt1 = c.Height / (float) 2
							+ spriteManager.getHeight((float) 10)
							+ (spriteManager.dice[diceColor][1].getHeight());
				}

				if (NormalTurnIndex == 0) {
					if (poindis[0])
						pointDisplay[0] = true;
					mBatch.draw(
							spriteManager.dice[diceColor][diceValue + 2],
							c.Width / (float) 2
									- spriteManager
											.getWidth((float) 150),
							c.Height / (float) 2
									- (spriteManager.dice[diceColor][1].getHeight()) / 2,
							spriteManager.dice[diceColor][1].getWidth(),
							spriteManager.dice[diceColor][1].getHeight());
					xt1 = c.Width / (float) 2
							- spriteManager
									.getWidth((float) 150)
							- spriteManager.TooltipArray[diceColor].getWidth()
							/ 2;
					yt1 = c.Height
							/ (float) 2
							- spriteManager.dice[diceColor][0].getHeight() / 2
							+ (spriteManager.dice[diceColor][1].getHeight());
				}

				if (NormalTurnIndex == 2) {
					if (poindis[2]) {
						pointDisplay[2] = true;
					}

					mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
							c.Width / (float) 2
									+ spriteManager.getWidth((float) 20),
							c.Height / (float) 2
									- spriteManager.dice[diceColor][1].getHeight() / 2,
							spriteManager.dice[diceColor][1].getWidth(),
							spriteManager.dice[diceColor][1].getHeight());
					xt1 = c.Width / (float) 2
							+ spriteManager
									.getWidth((float) 20)
							- spriteManager.TooltipArray[diceColor].getWidth()
							/ 2;
					yt1 = c.Height / (float) 2
							- spriteManager.dice[diceColor][1].getHeight() / 2
							+ (spriteManager.dice[diceColor][1].getHeight());
				}
				if (NormalTurnIndex == 3) {
					if (poindis[3]) {
						pointDisplay[3] = true;
					}

					mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
							c.Width / (float) 2
									- spriteManager.dice[diceColor][1].getWidth() / 2,
							c.Height / (float) 2
									- spriteManager
									.getHeight((float) 100),
							spriteManager.dice[diceColor][1].getWidth(),
							spriteManager.dice[diceColor][1].getHeight());

					xt1 = c.Width
							/ (float) 2
							- spriteManager.dice[diceColor][0].getWidth() / 2
							- spriteManager.TooltipArray[diceColor].getWidth()
							/ 2;
					yt1 = c.Height
							/ (float) 2
							- spriteManager.getHeight((float) 100)
							+ (spriteManager.dice[diceColor][1].getHeight());
				}
				cou++;
				if (cou >= 100) {
					singleDice1 = false;
					cou = 0;
					diceValue = 0;
					SingleD = false;
					spritecnt = 0;
					anicnt1 = 0;
					try {
						// After a three-dice hold, the activity gets Lobbyvisable only when
						// Userturnseat belongs to the local player; a JSONException is caught and
						// printed.
						if(isUserTurn(Userturnseat)){
						Message msg=new Message();
						msg.what=ResponseCodes.Lobbyvisable;
						mPlayScreen.handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else {
				if (NormalTurnIndex == 0) {
					if (poindis[0]) {
						pointDisplay[0] = true;
					}
				}
				if (NormalTurnIndex == 1) {
					if (poindis[1]) {
						pointDisplay[1] = true;
					}
				}
				if (NormalTurnIndex == 2) {
					if (poindis[2]) {
						pointDisplay[2] = true;
					}
				}
				if (NormalTurnIndex == 3) {
					if (poindis[3]) {
						pointDisplay[3] = true;
					}
				}
				mBatch.draw(
						spriteManager.dice[diceColor][diceValue + 2],
						c.Width / (float) 2
								- spriteManager.dice[diceColor][1].getWidth() / 2,
						c.Height / (float) 2
								- spriteManager.dice[diceColor][1].getHeight() / 2,
						spriteManager.dice[diceColor][1].getWidth(),
						spriteManager.dice[diceColor][1].getHeight());
				xt1 = c.Width
						/ (float) 2
						- spriteManager.dice[diceColor][1].getWidth() / 2
						- spriteManager.TooltipArray[diceColor].getWidth() / 2;
				yt1 = c.Height / (float) 2
						- spriteManager.dice[diceColor][1].getHeight() / 2
						+ (spriteManager.dice[diceColor][1].getHeight());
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

			spriteManager.TooltipArray[diceColor].setPosition(
					spriteManager.getWidth((float) 30) + xt1,
					spriteManager.getHeight((float) 5) + yt1);
			// Pulse the tooltip between scale 1.0 and 1.1
			if (isScale) {
				// At 0.005 per frame, the scale takes 20 frames to go from 1.0 to 1.1.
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

			spriteManager.tltp.setScale(scaleValue);
			float tx1 = spriteManager.TooltipArray[diceColor].getX()
					+ spriteManager.TooltipArray[diceColor].getWidth() / 2
					- spriteManager.tltp.getBounds(strdiceval).width / 2;
			float ty1 = spriteManager.TooltipArray[diceColor].getY()
					+ spriteManager.TooltipArray[diceColor].getHeight() / 2
					+ spriteManager.tltp.getBounds(strdiceval).height / 2;
			drawBitmapFont(spriteManager.tltp, mBatch, strdiceval, tx1, ty1);

		} else {
			// Wraps the rolling frame back to 0 after frame 3; spritecnt11 advances it every
			// fourth frame.
			if (spritecnt > 3)
				spritecnt = 0;
			if (sound) {
				sound = false;
				Music_Manager.startDice();
			}
			spriteManager.dice[diceColor][spritecnt].setPosition(
					SingDiceAnimation.x[anicnt1],
					SingDiceAnimation.y[anicnt1]);
			spriteManager.dice[diceColor][spritecnt].setSize(
					spriteManager.dice[diceColor][spritecnt].getWidth(),
					spriteManager.dice[diceColor][spritecnt].getHeight());
			draw(spriteManager.dice[diceColor][spritecnt],
					mBatch);
			anicnt1++;
			if (spritecnt11 > 3) {
				spritecnt++;
				spritecnt11 = 0;
			}
			spritecnt11++;
		}
	}
	/**
	 * True when a non-empty player entry sits at SeatIndex and its user _id equals
	 * PreferenceManager.get_id(); false otherwise, including for an empty list.
	 */
	public boolean isUserTurn(int SeatIndex) throws JSONException{
		for(int i=0;i<c.jsonData.getTableInfo().getPlayer_info().length();i++){
			if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length()>0){
				JSONObject j= c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i);
				if(((j.getInt(Parameters.SeatIndex))==SeatIndex)&&(j.getJSONObject(Parameters.User_Info).get(Parameters._id))
						.equals(PreferenceManager.get_id())){
					return true;
				}
			}	
		}
		return false;
	}
	/*
	 * The following method will display animation of two dice with their
	 * values
	 */
	private void TwoDiceAnimationStart() {
		// Same pattern as the first die: fly with rolling frames, then show face D_value2 + 2 with
		// a tooltip for just over 100 frames before clearing.
		float xt = 0, yt = 0;
		String strdiceval = String.valueOf(D_value2);

		if (anicnt2 >= twodiceAnimation.steps) {

			if (NormalTurnIndex == 1) {
				mBatch.draw(
						spriteManager.dice[diceColor][D_value2 + 2],
						c.Width / (float) 2
								- (spriteManager.getWidth((float) 130)),
						c.Height / (float) 2
								- (spriteManager.getHeight((float) 80)),
						spriteManager.dice[diceColor][0].getWidth(),
						spriteManager.dice[diceColor][0].getHeight());
				xt = c.Width / (float) 2
						- (spriteManager.getWidth((float) 130))
						- spriteManager.TooltipArray[diceColor].getWidth()
						/ (float) 2;

				yt = c.Height / (float) 2
						- (spriteManager.getHeight((float) 80))
						+ spriteManager.dice[diceColor][0].getHeight();
			}
			if (NormalTurnIndex == 0) {
				mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2],
						c.Width / (float) 2
								- spriteManager
										.getWidth((float) 20),
						c.Height / (float) 2
								+ spriteManager.getHeight((float) 60)
								/ 2,
						spriteManager.dice[diceColor][0].getWidth(),
						spriteManager.dice[diceColor][0].getHeight());
				xt = c.Width
						/ (float) 2
						- spriteManager
								.getWidth((float) 20)
						- spriteManager.TooltipArray[diceColor].getWidth()
						/ (float) 2;
				yt = c.Height / (float) 2
						+ spriteManager.getHeight((float) 60)
						/ 2 + spriteManager.dice[diceColor][0].getHeight();
			}
			if (NormalTurnIndex == 2) {
				mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2],
						c.Width / (float) 2
								- spriteManager
										.getWidth((float) 100),
						c.Height / (float) 2
								+ spriteManager.getHeight((float) 60)
								/ 2,
						spriteManager.dice[diceColor][0].getWidth(),
						spriteManager.dice[diceColor][0].getHeight());
				xt = c.Width
						/ (float) 2
						- spriteManager
								.getWidth((float) 100)
						- spriteManager.TooltipArray[diceColor].getWidth()
						/ (float) 2;
				yt = c.Height / (float) 2 + spriteManager.getHeight((float) 60)
						/ 2 + spriteManager.dice[diceColor][0].getHeight();
			}
			if (NormalTurnIndex == 3) {
				mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2],
						c.Width / (float) 2
								- spriteManager
										.getWidth((float) 110),
						c.Height / (float) 2
								+ spriteManager.getHeight((float) 2),
						spriteManager.dice[diceColor][0].getWidth(),
						spriteManager.dice[diceColor][0].getHeight());

				xt = c.Width
						/ (float) 2
						- spriteManager
								.getWidth((float) 110)
						- spriteManager.TooltipArray[diceColor].getWidth()
						/ (float) 2;
				yt = c.Height / (float) 2 + spriteManager.getHeight((float) 2)
						+ spriteManager.dice[diceColor][0].getHeight();

			}
			spriteManager.TooltipArray[diceColor].setPosition(
					spriteManager.getWidth((float) 30) + xt,
					spriteManager.getHeight((float) 5) + yt);

			draw(spriteManager.TooltipArray[diceColor], mBatch);
			float tx1 = spriteManager.TooltipArray[diceColor].getX()
					+ (spriteManager.TooltipArray[diceColor].getWidth()) / 2
					- spriteManager.tltp.getBounds(strdiceval).width / 2;
			float ty1 = spriteManager.TooltipArray[diceColor].getY()
					+ (spriteManager.TooltipArray[diceColor].getHeight()) / 2
					+ spriteManager.tltp.getBounds(strdiceval).height / 2;

			drawBitmapFont(spriteManager.tltp, mBatch, strdiceval, tx1, ty1);

			cnt22++;
			if (cnt22 > 100) {
				twoDice = false;
				cnt22 = 0;
				D_value2 = 0;
				spritecnt2 = 0;
				anicnt2 = 0;

				// When a reroll text is waiting, the end of this hold sets Animatioend, so the
				// reroll text appears after the dice.
				if (reroll_txt) {
					Animatioend = true;
				}
			}
		} else {

			if (spritecnt2 > 3)
				spritecnt2 = 0;
			spriteManager.dice[diceColor][spritecnt2].setPosition(
					twodiceAnimation.x[anicnt2],
					twodiceAnimation.y[anicnt2]);
			spriteManager.dice[diceColor][spritecnt2].setSize(
					spriteManager.dice[diceColor][spritecnt2].getWidth(),
					spriteManager.dice[diceColor][spritecnt2].getHeight());

			draw(spriteManager.dice[diceColor][spritecnt2],
					mBatch);

			// Rolling frames advance every fourth frame, as for the first die.
			if (spritecnt2222 > 3) {
				spritecnt2++;
				spritecnt2222 = 0;
			}
			anicnt2++;
			spritecnt2222++;
		}
	}

	/**
	 * Third die, with the same fly-then-hold pattern using D_value3; held just over 100 frames,
	 * then reset.
	 */
	private void ThreeDiceAnimationStart() {
		float xt = 0, yt = 0;
		String strdiceval = String.valueOf(D_value3);
		if (anicnt3 >= threeDiceAniamtion.steps) {
			// Roll finished: show the rolled face near the current seat with a value tooltip.
			if (NormalTurnIndex == 1) {
				mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2],
						(c.Width / 2.0f) + spriteManager.getWidth(60),
						(c.Height / 2.0f) - spriteManager.getHeight(80),
						spriteManager.dice[diceColor][0].getWidth(),
						spriteManager.dice[diceColor][0].getHeight());
				xt = (c.Width / 2.0f) + spriteManager.getWidth(60)
						- spriteManager.TooltipArray[diceColor].getWidth() / 2;
				yt = (c.Height / 2.0f)
						- spriteManager.getHeight(80)
						+ spriteManager.dice[diceColor][0].getHeight();
			}
			if (NormalTurnIndex == 0) {
				mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2],
						(c.Width / 2.0f) - spriteManager.getWidth(20),
						(c.Height / 2.0f)
								- spriteManager.dice[diceColor][0].getHeight()
								/ 2 - spriteManager.getHeight(60),
						spriteManager.dice[diceColor][0].getWidth(),
						spriteManager.dice[diceColor][0].getHeight());
				xt = (c.Width / 2.0f)
						- spriteManager.getWidth(20)
						- spriteManager.TooltipArray[diceColor].getWidth() / 2;
				yt = (c.Height / 2.0f)
						- spriteManager.dice[diceColor][0].getHeight() / 2
						- spriteManager.getHeight(60)
						+ spriteManager.dice[diceColor][0].getHeight();

			}
			if (NormalTurnIndex == 2) {
				mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2],
						(c.Width / 2.0f) - spriteManager.getWidth(100),
						(c.Height / 2.0f)
								- spriteManager.dice[diceColor][0].getHeight()
								/ 2 - spriteManager.getHeight(60),
						spriteManager.dice[diceColor][0].getWidth(),
						spriteManager.dice[diceColor][0].getHeight());
				xt = (c.Width / 2.0f)
						- spriteManager.getWidth(100)
						- spriteManager.TooltipArray[diceColor].getWidth() / 2;
				yt = (c.Height / 2.0f)
						- spriteManager.dice[diceColor][0].getHeight() / 2
						- spriteManager.getHeight(60)
						+ spriteManager.dice[diceColor][0].getHeight();

			}
			if (NormalTurnIndex == 3) {
				mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2],
						(c.Width / 2.0f) + spriteManager.getWidth(50),
						(c.Height / 2.0f) + spriteManager.getHeight(2),
						spriteManager.dice[diceColor][0].getWidth(),
						spriteManager.dice[diceColor][0].getHeight());
				xt = (c.Width / 2.0f) + spriteManager.getWidth(50)
						- spriteManager.TooltipArray[diceColor].getWidth() / 2;
				yt = (c.Height / 2.0f)
						+ spriteManager.getHeight(2)
						+ spriteManager.dice[diceColor][0].getHeight();

			}
			spriteManager.TooltipArray[diceColor].setPosition(spriteManager
					.getWidth(30) + xt, spriteManager.getHeight(5) + yt);
			draw(spriteManager.TooltipArray[diceColor], mBatch);
			float tx1 = spriteManager.TooltipArray[diceColor].getX()
					+ spriteManager.TooltipArray[diceColor].getWidth() / 2
					- spriteManager.tltp.getBounds(strdiceval).width / 2;
			float ty1 = spriteManager.TooltipArray[diceColor].getY()
					+ spriteManager.TooltipArray[diceColor].getHeight() / 2
					+ spriteManager.tltp.getBounds(strdiceval).height / 2;
			drawBitmapFont(spriteManager.tltp, mBatch, strdiceval, tx1, ty1);
			cnt33++;
			if (cnt33 > 100) {
				threeDice = false;
				cnt33 = 0;
				spritecnt3 = 0;
				anicnt3 = 0;
			}
		} else {
			// Rolling: cycle through the first four dice frames along the animation path.
			if (spritecnt3 > 3) {
				spritecnt3 = 0;
			}
			spriteManager.dice[diceColor][spritecnt3].setPosition(
					threeDiceAniamtion.x[anicnt3],
					threeDiceAniamtion.y[anicnt3]);
			spriteManager.dice[diceColor][spritecnt3].setSize(
					spriteManager.dice[diceColor][spritecnt3].getWidth(),
					spriteManager.dice[diceColor][spritecnt3].getHeight());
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
	 * Timeout text, growing to 0.6 × c.Width by 0.3 × c.Height.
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

			spriteManager.timeout.setPosition(IniAanimationtext.x[textanimcount],
					IniAanimationtext.y[textanimcount]);
			spriteManager.timeout.setSize((c.Width * 0.6f)
					/ IniAanimationtext.steps * textanimcount,
					c.Height * 0.3f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.timeout, mBatch);

			textanimcount++;
		}

	}

	/**
	 * Skip text, growing to 0.3 × c.Width by 0.35 × c.Height.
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

			spriteManager.skip.setPosition(IniAanimationtext.x[textanimcount],
					IniAanimationtext.y[textanimcount]);
			spriteManager.skip.setSize((c.Width * 0.3f)
					/ IniAanimationtext.steps * textanimcount,
					c.Height * 0.35f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.skip, mBatch);

			textanimcount++;
		}

	}

	/**
	 * Draws the top seat in layers, bottom first: winner glow, turn highlight, photo, grey-out,
	 * background box, gift, point, badge, talk bubble, money and bet, banker tag, first name and
	 * winner circle. An empty player entry shows only the placeholder photo, drawn with blending.
	 * Any exception is swallowed, so a bad entry skips the rest of this seat for the frame.
	 */
	private void DrawTopUSer() {
		try {
			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(3)
					.length() > 0) {
				if (UserWinner[3] || Looser[3]) {
					drawWinnerAnimation(3);
				}
				drawUserTurnHighlight(3);

				draw(player.card_TopUser.profile_pic, mBatch);
				drawUserTurnGreyOut(3);
				if (profil_box3[3]) {
					draw(player.card_TopUser.stuckback, mBatch);
				}
				if (profil_box2[3]) {
					draw(player.card_TopUser.stickback, mBatch);
				}
				if (profil_box1[3]) {
					draw(player.card_TopUser.profile_container, mBatch);
				}
				draw(player.card_TopUser.gift_icon, mBatch);
				if (pointDisplay[3]) {
					// While blink is on, the point badge advances the shared pulse, which is
					// applied to the talk bubble's scale.
					if (blink) {
						ScalFunction();
						player.card_TopUser.talk_bubble.setScale(scaleValue);
					}
					float x112 = player.card_TopUser.point_back2.getX()
							+ player.card_TopUser.point_back.getWidth() / 2
							- player.card_TopUser.point.getBounds(strpo_top).width / 2;
					float y112 = player.card_TopUser.point_back2.getY()
							+ player.card_TopUser.point_back2.getHeight() / 2
							+ player.card_TopUser.getHeight(17);
					{
						if (strpo_top != "") {
							draw(player.card_TopUser.point_back2, mBatch);
							drawBitmapFont(player.card_TopUser.stick, mBatch,
									strpo_top, x112, y112);
						}
					}
				}
				if (pushstick[3]) {
					draw(player.card_TopUser.point_back, mBatch);
					float x = player.card_TopUser.point_back.getX()
							+ player.card_TopUser.point_back.getWidth() / 2
							- player.card_TopUser.point.getBounds(
									pushstack_text[3]).width / 2;
					float y = player.card_TopUser.point_back.getY()
							+ player.card_TopUser.point_back.getHeight() / 2
							+ player.card_TopUser.getHeight(13);
					drawBitmapFont(player.card_TopUser.point, mBatch, pushstack_text[3],
							x, y);
				}
				if ( receive_deposite[3]) {
					draw(player.card_TopUser.talk_bubble, mBatch);
					float x = player.card_TopUser.talk_bubble.getX()
							+ player.card_TopUser.talk_bubble.getWidth() / 2
							- spriteManager.deposite.getBounds(talk_text[3]).width / 2;
					float y = player.card_TopUser.talk_bubble.getY()
							+ player.card_TopUser.talk_bubble.getHeight()
							- spriteManager.deposite.getBounds(talk_text[3]).height / 2
							- player.card_TopUser.getHeight(3);
					drawBitmapFont(spriteManager.deposite, mBatch, talk_text[3], x, y);
					// The bubble shows talk_text, with the BetStore amount on a second line
					// getHeight(25) lower.
					drawBitmapFont(spriteManager.deposite, mBatch, "" + BetStore[3],
							player.card_TopUser.talk_bubble.getX()
							+ player.card_TopUser.talk_bubble.getWidth()
							/ 2
							- spriteManager.deposite.getBounds("" + BetStore[3]).width
							/ 2, y - player.card_TopUser.getHeight(25));
				}
				// The money sprite shows only for a positive top bet.
				if (BetValueReceive[3] && topbet > 0) {
					draw(player.card_TopUser.money, mBatch);
					DrawtopBet();
				}
				if (BankerTag[3]) {
					draw(player.card_TopUser.banker_tag, mBatch);
					float x = player.card_TopUser.banker_tag.getX()
							+ player.card_TopUser.banker_tag.getWidth();
					float y = player.card_TopUser.banker_tag.getY()
							+ player.card_TopUser.IsBanker.getBounds(banker).height
							+ player.card_TopUser.getHeight(10);
					drawBitmapFont(player.card_TopUser.IsBanker, mBatch, banker, x, y);

				}

				// Only the first word of the name is drawn.
				String Username = GetUserName(c.jsonData.getTableInfo().getPlayer_info()
						.getJSONObject(3).getJSONObject(Parameters.User_Info)
						.getString(Parameters.User_Name));
				float x = player.card_TopUser.profile_container.getX()
						+ player.card_TopUser.profile_container.getWidth() / 2
						- player.card_SelfUser.getWidth(10);
				float y = player.card_TopUser.profile_container.getY()
						+ player.card_TopUser.profile_container.getHeight() / 2
						+ player.card_TopUser.name.getBounds(Username).height * 1.4f;
				drawBitmapFont(player.card_TopUser.name, mBatch, Username, x, y);
				if (UserWinner[3] || Looser[3]) {
					// The circle turns 3 degrees clockwise per frame while the seat is marked.
					player.card_TopUser.WinnerCircle.rotate(-3);
					draw(player.card_TopUser.WinnerCircle, mBatch);
				}
			} else {
				// Empty seat: draw the placeholder photo with alpha blending.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				draw(player.card_TopUser.user_photo, mBatch);
				Gdx.gl.glDisable(GL20.GL_BLEND);

			}
		} catch (Exception ex) {
		}
	}

	/**
	 * The y position uses the self card's container height.
	 */
	private void DrawtopBet() {
		float x = player.card_TopUser.money.getX()
				+ player.card_TopUser.money.getWidth()
				- player.card_TopUser.getWidth(13);
		float y = player.card_TopUser.money.getY()
				+ player.card_SelfUser.profile_container.getHeight()
				/ 2 - player.card_TopUser.getHeight(30);
		drawBitmapFont(player.card_TopUser.betAmt, mBatch, "" + topbet, x, y);
	}

	/**
	 * Left seat, drawn in the same layers as the top seat; here the stuck and stick backgrounds
	 * are first moved onto the profile container.
	 */
	private void DrawLeftUSer() {
		try {
			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(2)
					.length() > 0) {
				if (UserWinner[2] || Looser[2]) {
					drawWinnerAnimation(2);
				}
				drawUserTurnHighlight(2);

				draw(player.card_LeftUser.profile_pic, mBatch);
				drawUserTurnGreyOut(2);
				if (profil_box3[2]) {
					player.card_LeftUser.stuckback.setPosition(
							player.card_LeftUser.profile_container.getX(),
							player.card_LeftUser.profile_container.getY());
					draw(player.card_LeftUser.stuckback, mBatch);
				}
				if (profil_box2[2]) {
					player.card_LeftUser.stickback.setPosition(
							player.card_LeftUser.profile_container.getX(),
							player.card_LeftUser.profile_container.getY());
					draw(player.card_LeftUser.stickback, mBatch);
				}
				if (profil_box1[2]) {
					draw(player.card_LeftUser.profile_container, mBatch);
				}
				draw(player.card_LeftUser.gift_icon, mBatch);

				if (pointDisplay[2]) {
					if (blink) {
						ScalFunction();
						player.card_LeftUser.talk_bubble.setScale(scaleValue);
					}
					float x112 = player.card_LeftUser.point_back2.getX()
							+ player.card_LeftUser.point_back.getWidth() / 2
							- player.card_LeftUser.point.getBounds(strpo_left).width / 2;
					float y112 = player.card_LeftUser.point_back2.getY()
							+ player.card_LeftUser.point_back2.getHeight() / 2
							+ player.card_LeftUser.getHeight(17);
					{
						if (strpo_left != "") {
							draw(player.card_LeftUser.point_back2, mBatch);
							drawBitmapFont(player.card_LeftUser.stick, mBatch,
									strpo_left, x112, y112);
						}
					}
				}
				if (pushstick[2]) {
					draw(player.card_LeftUser.point_back, mBatch);
					float x = player.card_LeftUser.point_back.getX()
							+ player.card_LeftUser.point_back.getWidth() / 2
							- player.card_LeftUser.point.getBounds(pushstack_text[2]).width / 2;
					float y = player.card_LeftUser.point_back.getY()
							+ player.card_LeftUser.point_back.getHeight() / 2
							+ player.card_LeftUser.getHeight(13);
					drawBitmapFont(player.card_LeftUser.point, mBatch, pushstack_text[2],
							x, y);
				}
				if (receive_deposite[2]) {
					draw(player.card_LeftUser.talk_bubble, mBatch);
					float x = player.card_LeftUser.talk_bubble.getX()
							+ player.card_LeftUser.talk_bubble.getWidth() / 2
							- spriteManager.deposite.getBounds(talk_text[2]).width / 2;
					float y = player.card_LeftUser.talk_bubble.getY()
							+ player.card_LeftUser.talk_bubble.getHeight()
							- spriteManager.deposite.getBounds(talk_text[2]).height / 2
							- player.card_SelfUser.getHeight(3);
					drawBitmapFont(spriteManager.deposite, mBatch, talk_text[2], x, y);
					drawBitmapFont(spriteManager.deposite, mBatch, "" + BetStore[2],
							player.card_LeftUser.talk_bubble.getX()
							+ player.card_LeftUser.talk_bubble.getWidth()
							/ 2
							- spriteManager.deposite.getBounds("" + BetStore[2]).width
							/ 2, y - player.card_LeftUser.getHeight(25));
				}
				if (BetValueReceive[2] && leftbet > 0) {
					draw(player.card_LeftUser.money, mBatch);
					Drawleftuser();
				}
				if (BankerTag[2]) {
					draw(player.card_LeftUser.banker_tag, mBatch);
					float x = player.card_LeftUser.banker_tag.getX()
							+ player.card_LeftUser.banker_tag.getWidth();
					float y = player.card_LeftUser.banker_tag.getY()
							+ player.card_LeftUser.IsBanker.getBounds(banker).height
							+ player.card_LeftUser.getHeight(10);
					drawBitmapFont(player.card_LeftUser.IsBanker, mBatch, banker, x, y);

				}

				String Username = GetUserName(c.jsonData.getTableInfo().getPlayer_info()
						.getJSONObject(2).getJSONObject(Parameters.User_Info)
						.getString(Parameters.User_Name));
				float x = player.card_LeftUser.profile_container.getX()
						+ player.card_LeftUser.profile_container.getWidth() / 2
						- player.card_SelfUser.getWidth(10);
				float y = player.card_LeftUser.profile_container.getY()
						+ player.card_LeftUser.profile_container.getHeight() / 2
						+ player.card_LeftUser.name.getBounds(Username).height
						* 1.4f;
				drawBitmapFont(player.card_LeftUser.name, mBatch, Username, x, y);
				if (UserWinner[2] || Looser[2]) {
					player.card_LeftUser.WinnerCircle.rotate(-3);
					draw(player.card_LeftUser.WinnerCircle, mBatch);
				}
			} else {
				// Empty seat: draw the placeholder photo with alpha blending.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

				draw(player.card_LeftUser.user_photo, mBatch);
				Gdx.gl.glDisable(GL20.GL_BLEND);

			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Left seat's bet amount beside its money sprite.
	 */
	private void Drawleftuser() {
		float x = player.card_LeftUser.money.getX()
				+ player.card_LeftUser.money.getWidth()
				- player.card_LeftUser.getWidth(13);
		float y = player.card_LeftUser.money.getY()
				+ player.card_LeftUser.profile_container.getHeight() / 2
				- player.card_LeftUser.getHeight(30);
		drawBitmapFont(player.card_LeftUser.betAmt, mBatch, "" + leftbet, x, y);
	}

	/**
	 * Every fourth call advances TurnHighlight back and forth between frames 0 and 8: 0, 1 … 8, 7
	 * … 0. The frame is sized 1.6 times the profile picture and centred on it, with x nudged by
	 * 0.97 of half its width. The counters are shared, so two seats in turn in the same frame both
	 * advance them.
	 */
	private void drawUserTurnHighlight(int i) {
		try {
			if (UserTurnStarted[i]) {
				TurnFPSCounter++;

				// Now draw the HighLightAnimation on the player seat
				if (TurnFPSCounter >= 4) {
					TurnFPSCounter = 0;
					// Forward
					if (TurnAnimCount + 1 > 8)
						minus = true;
					// reverse
					if (TurnAnimCount - 1 < 0)
						minus = false;

					if (!minus)
						TurnAnimCount++;
					else
						TurnAnimCount--;
				}

				if (i == 0) {
					// Animate the TurnHighlight for right user
					spriteManager.TurnHighlight[TurnAnimCount].setSize(
							player.card_RightUser.profile_pic.getWidth() * 1.6f,
							player.card_RightUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_RightUser.profile_pic.getX()
							+ player.card_RightUser.profile_pic.getWidth() / 2f
							- spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2f * .97f;
					float y = player.card_RightUser.profile_pic.getY()
							+ player.card_RightUser.profile_pic.getHeight() / 2f
							- spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2f;
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
				}
				if (i == 1) {
					// Animate the TurnHighLight for self user
					spriteManager.TurnHighlight[TurnAnimCount].setSize(
							player.card_SelfUser.profile_pic.getWidth() * 1.6f,
							player.card_SelfUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_SelfUser.profile_pic.getX()
							+ player.card_SelfUser.profile_pic.getWidth() / 2f
							- spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2f * .97f;
					float y = player.card_SelfUser.profile_pic.getY()
							+ player.card_SelfUser.profile_pic.getHeight() / 2f
							- spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2f;
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
				}
				if (i == 2) {
					// Animate the TurnHighLight for left user
					spriteManager.TurnHighlight[TurnAnimCount].setSize(
							player.card_LeftUser.profile_pic.getWidth() * 1.6f,
							player.card_LeftUser.profile_pic.getHeight() * 1.6f);

					float x = player.card_LeftUser.profile_pic.getX()
							+ player.card_LeftUser.profile_pic.getWidth() / 2f
							- spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2f * .97f;
					float y = player.card_LeftUser.profile_pic.getY()
							+ player.card_LeftUser.profile_pic.getHeight() / 2f
							- spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2f;
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
				}
				if (i == 3) {
					// Animate the TurnHighLight for Top user
					spriteManager.TurnHighlight[TurnAnimCount].setSize(
							player.card_TopUser.profile_pic.getWidth() * 1.6f,
							player.card_TopUser.profile_pic.getHeight() * 1.6f);

					float x = player.card_TopUser.profile_pic.getX()
							+ player.card_TopUser.profile_pic.getWidth() / 2f
							- spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2f * .97f;
					float y = player.card_TopUser.profile_pic.getY()
							+ player.card_TopUser.profile_pic.getHeight() / 2f
							- spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2f;
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Self seat, drawn in the same layers; the name is lower-cased before its first word is taken.
	 * Here the talk bubble pulses while receive_deposite is set, and the point badge does not
	 * pulse.
	 */
	private void DrawSeltUser() {
		try {

			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1).length() > 0) {
				if (UserWinner[1] || Looser[1])
					drawWinnerAnimation(1);
				drawUserTurnHighlight(1);
				draw(player.card_SelfUser.profile_pic, mBatch);

				drawUserTurnGreyOut(1);

				if (profil_box3[1])
					draw(player.card_SelfUser.stuckback, mBatch);
				if (profil_box2[1])
					draw(player.card_SelfUser.stickback, mBatch);
				if (profil_box1[1])
					draw(player.card_SelfUser.profile_container, mBatch);

				// Gift Box
				draw(player.card_SelfUser.gift_icon, mBatch);
				// stick background
				if (pointDisplay[1]) {
					draw(player.card_SelfUser.point_back2, mBatch);
					float x1 = player.card_SelfUser.point_back2.getX() + player.card_SelfUser.point_back.getWidth()
							/ 2 - player.card_SelfUser.point.getBounds(strpo_middle).width / 2;

					float y1 = player.card_SelfUser.point_back2.getY()
							+ player.card_SelfUser.point_back2.getHeight() / 2 + player.card_SelfUser.getHeight(15f);
					drawBitmapFont(player.card_SelfUser.stick, mBatch, strpo_middle, x1, y1);
				}
				if (pushstick[1]) {
					draw(player.card_SelfUser.point_back, mBatch);
					float x = player.card_SelfUser.point_back.getX() + player.card_SelfUser.point_back.getWidth() / 2
							- player.card_SelfUser.point.getBounds(pushstack_text[1]).width / 2;
					float y = player.card_SelfUser.point_back.getY() + player.card_SelfUser.point_back.getHeight() / 2
							+ player.card_SelfUser.getHeight(13f);
					drawBitmapFont(player.card_SelfUser.point, mBatch, pushstack_text[1], x, y);
				}
				if (receive_deposite[1]) {
					if (blink) {
						
						ScalFunction();
						
						player.card_SelfUser.talk_bubble.setScale(scaleValue);
					}

					draw(player.card_SelfUser.talk_bubble, mBatch);

					float x1 = (player.card_SelfUser.talk_bubble.getX() + player.card_SelfUser.talk_bubble.getWidth()
							/ 2)
							- spriteManager.deposite.getBounds(talk_text[1]).width / 2;
					float y1 = (player.card_SelfUser.talk_bubble.getY() + player.card_SelfUser.talk_bubble.getHeight())
							- spriteManager.deposite.getBounds(talk_text[1]).height / 2 + player.card_SelfUser.getHeight(3f);
					drawBitmapFont(spriteManager.deposite, mBatch, talk_text[1], x1, y1);
					drawBitmapFont(spriteManager.deposite, mBatch, "" + BetStore[1], (player.card_SelfUser.talk_bubble
							.getX() + player.card_SelfUser.talk_bubble.getWidth() / 2)
							- spriteManager.deposite.getBounds("" + BetStore[1]).width / 2, y1
							- player.card_SelfUser.getHeight(25f));
				}

				// Middle bet
				if (BetValueReceive[1]) {
					if (middlebet > 0) {
						draw(player.card_SelfUser.money, mBatch);
						DrawSelfBet();
					}
				}
				// Banker Tag
				if (BankerTag[1]) {
					draw(player.card_SelfUser.banker_tag, mBatch);
					float x1 = player.card_SelfUser.banker_tag.getX() + player.card_SelfUser.banker_tag.getWidth();
					float y1 = player.card_SelfUser.banker_tag.getY()
							+ player.card_SelfUser.IsBanker.getBounds(banker).height
							+ player.card_SelfUser.getHeight(10f);
					drawBitmapFont(player.card_SelfUser.IsBanker, mBatch, banker, x1, y1);
				}

				String Username = c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1)
						.getJSONObject(Parameters.User_Info).getString(Parameters.User_Name).toLowerCase();
				Username = GetUserName(Username);
				float fontx = player.card_SelfUser.profile_container.getX()
						+ player.card_SelfUser.profile_container.getWidth() / 2 - player.card_SelfUser.getWidth(10f);
				float fonty = player.card_SelfUser.profile_container.getY()
						+ player.card_SelfUser.profile_container.getHeight() / 2
						+ player.card_SelfUser.name.getBounds(Username).height * 1.4f;
				drawBitmapFont(player.card_SelfUser.name, mBatch, Username, fontx, fonty);

				if (UserWinner[1] || Looser[1]) {
					player.card_SelfUser.WinnerCircle.rotate(-3f);
					draw(player.card_SelfUser.WinnerCircle, mBatch);
				}
			} else {

				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

				draw(player.card_SelfUser.user_photo, mBatch);

				Gdx.gl.glDisable(GL20.GL_BLEND);

			}
		} catch (Exception e) {
		}

	}

	/**
	 * Returns the text before the first space, e.g. "red fox" gives "red"; a name without spaces
	 * comes back whole.
	 */
	private String GetUserName(String Username) {
		String[] splitArray = Username.split(" ");
		String firstword = splitArray[0];
		return firstword;
	}

	/**
	 * Moves the shared scale 0.005 toward 1.1, then back toward 1.0. Each call moves it, so
	 * several seats pulsing in one frame speed it up. cntblink counts growing steps, and at 20
	 * blink turns off, so the pulse stops.
	 */
	private void ScalFunction() {
		
			if (isScale) {
				scaleValue = (float) (scaleValue+0.005);
				if (scaleValue >= 1.1) {
					isScale = false;
				}
				cntblink++;
			} else {
				scaleValue = (float) (scaleValue-0.005);
				if (scaleValue <= 1) {
					isScale = true;
				}
			}
			
			if(cntblink >= 20){
				blink=false;
			}
		
	}

	/**
	 * Self seat's bet amount beside its money sprite.
	 */
	private void DrawSelfBet() {
		float x1 = player.card_SelfUser.money.getX() + player.card_SelfUser.money.getWidth()
				- player.card_SelfUser.getWidth(13f);
		float y1 = player.card_SelfUser.money.getY() + player.card_SelfUser.profile_container.getHeight() / 2
				- player.card_SelfUser.getHeight(30f);
		drawBitmapFont(player.card_SelfUser.betAmt, mBatch, "" + middlebet, x1, y1);
	}

	/**
	 * Draws a 60% black copy of the seat's photo over it while its turn runs; a new Sprite is made
	 * for this on every frame.
	 */
	private void drawUserTurnGreyOut(int i) {
		if (UserTurnStarted[i]) {
			if (i == 0) {
				Sprite tempsprite = new Sprite(player.card_RightUser.profile_pic);
				tempsprite.setColor(0f, 0f, 0f, 0.6f);
				tempsprite.setSize(player.card_RightUser.profile_pic.getWidth(),
						player.card_RightUser.profile_pic.getHeight());
				tempsprite.setPosition(player.card_RightUser.profile_pic.getX(),
						player.card_RightUser.profile_pic.getY());
				draw(tempsprite, mBatch);
			}

			if (i == 1) {
				Sprite tempsprite = new Sprite(player.card_SelfUser.profile_pic);
				tempsprite.setColor(0f, 0f, 0f, 0.6f);
				tempsprite.setSize(player.card_SelfUser.profile_pic.getWidth(),
						player.card_SelfUser.profile_pic.getHeight());
				tempsprite.setPosition(player.card_SelfUser.profile_pic.getX(),
						player.card_SelfUser.profile_pic.getY());
				draw(tempsprite, mBatch);
			}

			if (i == 2) {
				Sprite tempsprite = new Sprite(player.card_LeftUser.profile_pic);
				tempsprite.setColor(0f, 0f, 0f, 0.6f);
				tempsprite.setSize(player.card_LeftUser.profile_pic.getWidth(),
						player.card_LeftUser.profile_pic.getHeight());
				tempsprite.setPosition(player.card_LeftUser.profile_pic.getX(),
						player.card_LeftUser.profile_pic.getY());
				draw(tempsprite, mBatch);
			}

			if (i == 3) {
				Sprite tempsprite = new Sprite(player.card_TopUser.profile_pic);
				tempsprite.setColor(0f, 0f, 0f, 0.6f);
				tempsprite.setSize(player.card_TopUser.profile_pic.getWidth(), player.card_TopUser.profile_pic.getHeight());
				tempsprite.setPosition(player.card_TopUser.profile_pic.getX(), player.card_TopUser.profile_pic.getY());
				draw(tempsprite, mBatch);
			}
		}

	}

	/**
	 * Right seat, drawn in the same layers. The gift icon is resized and centred on the
	 * container's left edge each frame, and the money sprite shows whenever BetValueReceive[0] is
	 * set.
	 */
	private void DrawRightUser() {
		try {

			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(0).length() > 0) {
				if (UserWinner[0] || Looser[0])
					drawWinnerAnimation(0);

				drawUserTurnHighlight(0);
				draw(player.card_RightUser.profile_pic, mBatch);
				drawUserTurnGreyOut(0);
				if (profil_box3[0])
					draw(player.card_RightUser.stuckback, mBatch);
				if (profil_box2[0])
					draw(player.card_RightUser.stickback, mBatch);
				if (profil_box1[0])
					draw(player.card_RightUser.profile_container, mBatch);
				// gift icon
				player.card_RightUser.gift_icon.setSize(player.card_RightUser.getWidth(33), player.card_RightUser.getHeight(42));
				player.card_RightUser.gift_icon.setPosition(player.card_RightUser.profile_container.getX()
						- player.card_RightUser.gift_icon.getWidth() / 2,
						player.card_RightUser.profile_container.getY()
								+ player.card_RightUser.profile_container.getHeight() / 2
								- player.card_RightUser.gift_icon.getHeight() / 2);

				draw(player.card_RightUser.gift_icon, mBatch);

				if (pushstick[0]) {
					draw(player.card_RightUser.point_back, mBatch);
					float x1 = player.card_RightUser.point_back.getX() + player.card_RightUser.point_back.getWidth() / 2
							- player.card_RightUser.point.getBounds(pushstack_text[0]).width / 2;
					float y1 = player.card_RightUser.point_back.getY()
							+ player.card_RightUser.point_back.getHeight() / 2 + player.card_RightUser.getHeight(13f);
					drawBitmapFont(player.card_RightUser.point, mBatch, pushstack_text[0], x1, y1);
				}
				if (pointDisplay[0]) {
					if (blink) {
						ScalFunction();
						
						player.card_RightUser.talk_bubble.setScale(scaleValue);
					}

					draw(player.card_RightUser.point_back2, mBatch);
					float x1 = player.card_RightUser.point_back2.getX() + player.card_RightUser.point_back.getWidth()
							/ 2 - player.card_RightUser.point.getBounds(strpo_right).width / 2;

					float y1 = player.card_RightUser.point_back2.getY()
							+ player.card_RightUser.point_back2.getHeight() / 2 + player.card_RightUser.getHeight(17f);
					drawBitmapFont(player.card_RightUser.stick, mBatch, strpo_right, x1, y1);

				}

				if (receive_deposite[0]) {
					draw(player.card_RightUser.talk_bubble, mBatch);

					float x1 = (player.card_RightUser.talk_bubble.getX() + player.card_RightUser.talk_bubble.getWidth()
							/ 2)
							- spriteManager.deposite.getBounds(talk_text[0]).width / 2;
					float y1 = (player.card_RightUser.talk_bubble.getY() + player.card_RightUser.talk_bubble.getHeight())
							- spriteManager.deposite.getBounds(talk_text[0]).height / 2 - player.card_RightUser.getHeight(3f);
					drawBitmapFont(spriteManager.deposite, mBatch, talk_text[0], x1, y1);
					drawBitmapFont(spriteManager.deposite, mBatch, "" + BetStore[0],
							(player.card_RightUser.talk_bubble.getX() + player.card_RightUser.talk_bubble.getWidth() / 2)
									- spriteManager.deposite.getBounds("" + BetStore[0]).width / 2,
							y1 - player.card_RightUser.getHeight(25f));
				}
				if (BetValueReceive[0]) {
					draw(player.card_RightUser.money, mBatch);
					DrawrightBet();
				}
				if (BankerTag[0]) {
					draw(player.card_RightUser.banker_tag, mBatch);

					float x1 = player.card_RightUser.banker_tag.getX() + player.card_RightUser.banker_tag.getWidth();
					float y1 = player.card_RightUser.banker_tag.getY()
							+ player.card_RightUser.IsBanker.getBounds(banker).height
							+ player.card_RightUser.getHeight(10f);
					drawBitmapFont(player.card_RightUser.IsBanker, mBatch, banker, x1, y1);
				}
				String Username = c.jsonData.getTableInfo().getPlayer_info().getJSONObject(0)
						.getJSONObject(Parameters.User_Info).getString(Parameters.User_Name);
				Username = GetUserName(Username);
				float fontx = player.card_RightUser.profile_container.getX()
						+ player.card_RightUser.profile_container.getWidth() / 2 - player.card_RightUser.getWidth(10f);
				float fonty = player.card_RightUser.profile_container.getY()
						+ player.card_SelfUser.profile_container.getHeight() / 2
						+ player.card_RightUser.name.getBounds(Username).height * 1.4f;
				drawBitmapFont(player.card_RightUser.name, mBatch, Username, fontx, fonty);

				if (UserWinner[0] || Looser[0]) {
					player.card_RightUser.WinnerCircle.rotate(-3f);
					draw(player.card_RightUser.WinnerCircle, mBatch);
				}
			} else {
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

				draw(player.card_RightUser.user_photo, mBatch);

				Gdx.gl.glDisable(GL20.GL_BLEND);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Right seat's bet amount beside its money sprite.
	 */
	private void DrawrightBet() {
		float x1 = player.card_RightUser.money.getX() + player.card_RightUser.money.getWidth()
				- player.card_RightUser.getWidth(13f);
		float y1 = player.card_RightUser.money.getY() + player.card_RightUser.profile_container.getHeight() / 2
				- player.card_RightUser.getHeight(30f);
		drawBitmapFont(player.card_RightUser.betAmt, mBatch, "" + rightbet, x1, y1);
	}
	/**
	 * Background and round sprites, plus the banker tag centred on the table while
	 * bankerTagDrawmiddle is set.
	 */
	void drawBackGround(SpriteBatch mBatch2) {
		// background image
		draw(spriteManager.background1, mBatch2);
		draw(spriteManager.round, mBatch);

		if (bankerTagDrawmiddle) {
			spriteManager.bankar_tag.setPosition(c.Width / 2f - spriteManager.bankar_tag.getWidth() / 2f, c.Height / 2f
					- spriteManager.bankar_tag.getHeight() / 2f);
			draw(spriteManager.bankar_tag, mBatch);
		}

	}

	/**
	 * The winner image advances every second call and cycles through frames 0 to 12; the shade
	 * circle turns 2 degrees per call. The counters are shared across seats.
	 */
	private void drawWinnerAnimation(int seat) {
		if (UserWinner[seat] || Looser[seat]) {
			if ((WinnerSpriteCounter + 1) > 13)
				WinnerSpriteCounter = 0;
			if (seat == 0) {
				player.card_RightUser.WinnerShadeCircle.rotate(2);
				draw(player.card_RightUser.WinnerShadeCircle, mBatch);
				draw(player.card_RightUser.winnerImage[WinnerSpriteCounter], mBatch);
			}
			if (seat == 1) {
				player.card_SelfUser.WinnerShadeCircle.rotate(2);
				draw(player.card_SelfUser.WinnerShadeCircle, mBatch);
				draw(player.card_SelfUser.winnerImage[WinnerSpriteCounter], mBatch);
			}
			if (seat == 2) {
				player.card_LeftUser.WinnerShadeCircle.rotate(2);
				draw(player.card_LeftUser.WinnerShadeCircle, mBatch);
				draw(player.card_LeftUser.winnerImage[WinnerSpriteCounter], mBatch);
			}
			if (seat == 3) {
				player.card_TopUser.WinnerShadeCircle.rotate(2);
				draw(player.card_TopUser.WinnerShadeCircle, mBatch);
				draw(player.card_TopUser.winnerImage[WinnerSpriteCounter], mBatch);
			}
			if (WinnerFPSCounter >= 2) {
				WinnerSpriteCounter++;
				WinnerFPSCounter = 0;
			}
			WinnerFPSCounter++;
		}
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	/**
	 * On app resume, rebuilds the seat rotation and resumes the Player.
	 */
	@Override
	public void resume() {

		try {
			setViewData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every input callback below returns false, leaving the event unhandled.
	 */
	@Override
	public boolean keyDown(int arg0) {
		return false;
	}

	@Override
	public boolean keyTyped(char arg0) {
		return false;
	}

	@Override
	public boolean keyUp(int arg0) {
		return false;
	}

	@Override
	public boolean mouseMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean scrolled(int arg0) {
		return false;
	}

	@Override
	public boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	/**
	 * Draw errors are printed, not thrown, so one bad text does not stop the frame.
	 */
	public void drawBitmapFont(BitmapFont bmpFont, SpriteBatch sBatch, String text, float PositionX, float PositionY) {
		try {
			bmpFont.draw(sBatch, text, PositionX, PositionY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets RotatedArray to the identity, copies the unchanged player list into the drawn one,
	 * records the local player's seat, and rotates both once the table is joined; then resumes the
	 * Player. Exceptions inside are caught and printed.
	 */
	private void setViewData() throws JSONException {
		
		try {
			RotatedArray = new int[4];
			for (int i = 0; i < RotatedArray.length; i++) {
				RotatedArray[i] = i;
			}
				c.jsonData.getTableInfo().setPlayer_info(c.jsonData.getTableInfo().getUnChangedplayer_info());
				for (int i = 0; i < c.jsonData.getTableInfo().getUnChangedplayer_info().length(); i++) {
					if (c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length() != 0) {
						if (c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).has(Parameters.User_Info)) {
							if (c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getJSONObject(Parameters.User_Info).get(Parameters._id).equals(PreferenceManager.get_id())) {
								UserJoiningSeatIndex = c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getInt(Parameters.SeatIndex);
							}
						}
					}

				}
				if (c.jsonData.getTableInfo().hasJoinedTable()) {
					ChangePosition(c.jsonData.getTableInfo().getMaxSeat(), c.jsonData.getTableInfo().getUnChangedplayer_info());
				}
			
			player.resume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// Rotates the seat list so that the local player ends up at the center index.
	private void ChangePosition(int MaxSeat, JSONArray PlayerInfo) throws JSONException {
		int PlayerStrtingPosition = 0;
		// Integer division: a MaxSeat of 4 gives centerIndex 1.
		int centerIndex = (int) Math.floor(MaxSeat / 3);
		JSONArray jArray = new JSONArray();
		int SeatIndex = 0;
		boolean rotate = false;
		for (int i = 0; i < PlayerInfo.length(); i++) {
			if (PlayerInfo.getJSONObject(i).length() > 0) {
				if (PlayerInfo.getJSONObject(i).getJSONObject(Parameters.User_Info).get(Parameters._id).equals(PreferenceManager.get_id())) {
					SeatIndex = PlayerInfo.getJSONObject(i).getInt(Parameters.SeatIndex);
					rotate = true;
					break;
				}
			}
		}
		// Example: MaxSeat 4, local player at seat 3. The offset is 3 - 1 = 2; i values 0 to 3 map
		// to ii values 2, 3, 0, 1, so RotatedArray becomes [2,3,0,1] and the new list holds
		// entries 2, 3, 0, 1, putting the local player at index 1.
		if (rotate) {
			PlayerStrtingPosition = (SeatIndex - centerIndex);
			for (int i = 0; i < MaxSeat; i++) {
				int ii = i + PlayerStrtingPosition;

				// One wrap each way is enough because the offset ranges from -centerIndex to
				// MaxSeat - 1 - centerIndex.
				if (ii < 0) {
					ii += MaxSeat;
				} else if (ii >= MaxSeat) {
					ii = (ii - MaxSeat) + 0;
				}
				RotatedArray[ii] = i;
				jArray.put(PlayerInfo.get(ii));

			}
			c.jsonData.getTableInfo().setPlayer_info(jArray);
		} else {
			c.jsonData.getTableInfo().setPlayer_info(PlayerInfo);
		}
		
	}
	/**
	 * Stick text, growing to 0.4 × c.Width by 0.2 × c.Height.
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
			spriteManager.stick.setSize(c.Width * 0.4f / IniAanimationtext.steps * textanimcount, c.Height * 0.2f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.stick, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Push text, growing to 0.4 × c.Width by 0.4 × c.Height.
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
			spriteManager.push.setSize(c.Width * 0.4f / IniAanimationtext.steps * textanimcount, c.Height * 0.4f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.push, mBatch);
			textanimcount++;
		}
	}
	/**
	 * Autolose text, growing to 0.7 × c.Width by 0.4 × c.Height.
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
			spriteManager.autolose.setSize(c.Width * 0.7f / IniAanimationtext.steps * textanimcount, c.Height * 0.4f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.autolose, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Autowin text, growing to 0.6 × c.Width by 0.4 × c.Height.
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
			spriteManager.autowin.setSize(c.Width * 0.6f / IniAanimationtext.steps * textanimcount, c.Height * 0.4f / IniAanimationtext.steps * textanimcount);

			draw(spriteManager.autowin, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Moves the banker tag along IniAanimationtext, centred on each point. For the first five
	 * frames its size shrinks from its current size by getWidth(40) and getHeight(40) times the
	 * frame index; after that it is getWidth(150) by getHeight(140). When the path ends, every
	 * seat marked in BakerAnimation gets BankerTag and "I Deposited", and the rest get "I Bet".
	 */
	private void BankerAnimationGoself() {
		if (textanimcount >= IniAanimationtext.steps) {

			bankerAnmation = false;
			textanimcount = 0;
			bkcnt = 0;
			bankeranicnt++;
			// The first completed move sends SetTutorialMessage and clears seat 3's point. The
			// second sets seat 2's tag, and the loop below then sets every seat's tag from
			// BakerAnimation.
			if (bankeranicnt == 1) {
				SendMessage(ResponseCodes.SetTutorialMessage);
				pointDisplay[3] = false;
				strpo_top = "";
			}
			if (bankeranicnt == 2) {
				BankerTag[2] = true;
			}
			for (int i = 0; i < BakerAnimation.length; i++) {
				if (BakerAnimation[i]) {
					BankerTag[i] = true;
					talk_text[i] = "I Deposited";
				} else {
					BankerTag[i] = false;
					talk_text[i] = "I Bet";
				}
			}

		} else {
			bkcnt++;
			if (bkcnt > 5)
				spriteManager.bankar_tag.setSize(spriteManager.getWidth(150f), spriteManager.getHeight(140f));

			else
				spriteManager.bankar_tag.setSize(spriteManager.bankar_tag.getWidth() - spriteManager.getWidth(40f) * textanimcount, player.card_SelfUser.banker_tag.getHeight() - spriteManager.getHeight(40f) * textanimcount);
			spriteManager.bankar_tag.setPosition(IniAanimationtext.x[textanimcount] - spriteManager.bankar_tag.getWidth() / 2, IniAanimationtext.y[textanimcount] - spriteManager.bankar_tag.getHeight() / 2);
			draw(spriteManager.bankar_tag, mBatch);
			textanimcount++;
		}
	}

	/**
	 * Round 3 betting: seat 2 is in turn at once; at 5 s it bets 800 and seat 3 is in turn; at 7 s
	 * seat 3 bets 400; 3 s after that the user is in turn and NonBankerTurn goes to the activity.
	 */
	public void SecondBetRoundStarted() {

		UserTurntype = Parameters.BET;
		disableAllOtherTurn();
		timeDegree = 360;
		UTSTime = System.currentTimeMillis();
		UserTurnStarted[2] = true;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				disableAllOtherTurn();
				BetReCeinve(2, "2", 800);
				SetBetTalkpopupfalse();
				timeDegree = 360;
				UTSTime = System.currentTimeMillis();
				UserTurnStarted[3] = true;
			}
		}, 5000);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				disableAllOtherTurn();
				BetReCeinve(3, "2", 400);
				SetBetTalkpopupfalse();
				new Handler().postDelayed(new Runnable() {
					public void run() {
						disableAllOtherTurn();
						timeDegree = 360;
						UTSTime = System.currentTimeMillis();
						UserTurnStarted[1] = true;
						SendMessage(ResponseCodes.NonBankerTurn);
					}
				}, 3000);
			}
		}, 7000);
	}

	/**
	 * Sends a bare message code to the activity's handler.
	 */
	private void SendMessage(int settutorialmessage) {
		Message msg = new Message();
		msg.what = settutorialmessage;
		mPlayScreen.handler.sendMessage(msg);
	}
	/**
	 * Tie text, growing to 0.2 × c.Width by 0.2 × c.Height.
	 */
	private void AnimationTie() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.tie.setSize(c.Width * 0.2f, c.Height * 0.2f);
			draw(spriteManager.tie, mBatch);

		} else {
			spriteManager.tie.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.tie.setSize(c.Width * 0.2f / IniAanimationtext.steps * textanimcount, c.Height * 0.2f / IniAanimationtext.steps * textanimcount);

			draw(spriteManager.tie, mBatch);
			textanimcount++;
		}
	}
	/**
	 * Reroll text, growing to 0.5 × c.Width by 0.24 × c.Height.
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
			spriteManager.reroll.setSize(c.Width * 0.5f / IniAanimationtext.steps * textanimcount, c.Height * 0.24f / IniAanimationtext.steps * textanimcount);

			draw(spriteManager.reroll, mBatch);
			textanimcount++;
		}

	}

	/**
	 * Waits 1.5 s on a Timer thread, then clears every text flag and Animatioend and cancels the
	 * timer. cnt makes the task act on its first run only. These flags are cleared on the Timer
	 * thread, while the render thread reads them.
	 */
	private void TextAnimationStop() {

		cnt = 0;
		final Timer time = new Timer();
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
	 * Draw errors are printed, so one bad sprite does not stop the frame.
	 */
	void draw(Sprite s,SpriteBatch sBatch){
		try{
			s.draw(sBatch);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Ticks at most once per 100 ms across all seats. BST turns lose 2.6 degrees per tick; BET,
	 * FR, "LL" and "MM" turns lose 1.3, so 360 / 1.3 ≈ 277 ticks, at least about 28 s. At 0, the
	 * sweep resets to 360, that seat's turn ends and the loop stops for this frame. Otherwise a
	 * 40% yellow filled arc from 90° with a sweep of timeDegree, plus three circles one unit apart
	 * at 1.2 times the radius, form the ring.
	 */
	private void drawUserTurnTimer() {
		for (int i = 0; i < UserTurnStarted.length; i++) {

			if (UserTurnStarted[i]) {

				if ((SystemClock.elapsedRealtime() - startTime) > 100) {
					if (UserTurntype.equals(Parameters.BST)) {
						timeDegree -= 2.6f;
					}
					if (UserTurntype.equals(Parameters.BET) || UserTurntype.equals(Parameters.FR) || UserTurntype.equals("LL") || UserTurntype.equals("MM")) {
						timeDegree -= 1.3f;
					}
					if (timeDegree <= 0) {
						timeDegree = 360;
						UserTurnStarted[i] = false;
						if (i == 1) {
							UserTurnStarted[i] = false;
						}
						break;
					}
					startTime = SystemClock.elapsedRealtime();
				}
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				try {
					shapeRenderer.setProjectionMatrix(camera.combined);
					if (shapeRenderer.isDrawing()) {
						shapeRenderer.end();
					}
					shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

					shapeRenderer.setColor(new Color(1f, 0.94117647058f, 0f, 0.4f));
					shapeRenderer.arc(timerX[i], timerY[i], timerRadius[i] * 1.2f, 90, timeDegree);
					// Makes sure end() is always called on a begun renderer.
					if (!shapeRenderer.isDrawing()) {
						shapeRenderer.begin();
					}
					shapeRenderer.end();
					if (shapeRenderer.isDrawing()) {
						shapeRenderer.end();
					}
					shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

					shapeRenderer.setColor(new Color(1f, 0.94117647058f, 0f, 1f));
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + timerRadius[i] * 0.2f) - 1);
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + timerRadius[i] * 0.2f));
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + timerRadius[i] * 0.2f) + 1);
					if (!shapeRenderer.isDrawing()) {
						shapeRenderer.begin();
					}
					shapeRenderer.end();
					Gdx.gl.glDisable(GL20.GL_BLEND);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}

}
