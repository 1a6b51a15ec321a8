package com.draneno.gameplay;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.Activity_tutorial;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

public	class	Gameview_tutorial implements	ApplicationListener,InputProcessor {
	
	C c;
	public SpriteManager spriteManager;
	public OrthographicCamera camera;
	public Activity_tutorial 	mPlayScreen;
	
	ShapeRenderer shapeRenderer;
	String UserTurntype="";
	public int 		leftbet,middlebet,rightbet,topbet;
	int NormalTurnIndex;

	public boolean[] 	UserTurnStarted,pointDisplay,UserWinner,BankerTag,BetValueReceive,pushstick,BakerAnimation;
	public String strpo_left,strpo_right,strpo_top,strpo_middle,banker;
	public AnimationHandler 	IniAanimationtext,SingDiceAnimation,bankerNonBakerAnimaton1;
	String[] talk_text;
	public int seatBanker,winnerSI;
	int diceValue;
	public	int[] 	RotatedArray,BetStore;
	boolean  singleDice1,SingleD,Animatioend,bankerAnmation;
	public int		 diceColor ;
	float timeDegree;
	int anicnt1,cou,spritecnt,InChipORourChip;
	public Player player;
	boolean sound;
	String[] pushstack_text;
	long UTSTime;
	float[] timerX,timerY;
	public boolean[] poindis,profil_box1,profil_box2,profil_box3;
	int	textanimcount;

	/**
	 * @Description	Stores the joining player's info for its seat and announces the join.
	 * @param msg
	 */
	public void JoinTable(String msg)
	{
		try
		{
			JSONObject jObject = new JSONObject(msg);
			if(jObject.getBoolean(Parameters.Flag)){
				int seatIndex = jObject.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex);
				JSONObject jOb = new JSONObject();
				JSONObject 		userinfo = jObject.getJSONObject(Parameters.data);
				jOb.put(Parameters.SeatIndex, seatIndex);
				jOb.put(Parameters.JoinTime, c.getTimeStamp(System.currentTimeMillis()));
				jOb.put(Parameters.Status, "");
				jOb.put(Parameters.User_Info, userinfo);
				c.jsonData.getTableInfo().getUnChangedplayer_info().put(seatIndex, jOb);

				String str2 = jObject.getJSONObject(Parameters.data).getString(Parameters.User_Name);
				String message = str2+" Join the table"; 
				MessageSend(message);
				setViewData();
			}
			
		}catch(Exception e){e.printStackTrace();}
	}
	/**
	 * @Description	MessageSend sends a text message to the activity handler.
	 * @param str3
	 */
	private void MessageSend(String str3) {
		// Code 8012 tells the activity handler to show obj as a text message.
		Message msgDis	=	new	Message();
		msgDis.what =	8012;
		msgDis.obj	= str3;
		mPlayScreen.handler.sendMessage(msgDis);
	}
	/**
	 * @Description	Resets the round state and selects the banker.
	 * @param index
	 */
	public void Banker_Selction(int index)
	{		
		profil_box3[2]	= false;
		profil_box2[2]	= false;
		profil_box1[2]	= true;
		profil_box3[3]	= false;
		profil_box1[3]	= true;
		profil_box2[3]	= false;
		singleDice1 = false;
		seatBanker = 0;
		// BankerTag.length sets the loop bound, so talk_text, pointDisplay, BakerAnimation,
		// BetValueReceive, pushstick and pushstack_text must be at least as long as it.
		for(int i = 0; i < BankerTag.length; i++){
			BankerTag[i] = false;
			talk_text[i] = "";
			pointDisplay[i] = false;
			BakerAnimation[i] = false;
			BetValueReceive[i] = false;
			pushstick[i] = false;
			pushstack_text[i] = "";
		}
		// A fresh array drops any bets stored from the last round; the four slots follow the four
		// seats.
		BetStore = new int[4];
		rightbet = 0;middlebet = 0;leftbet = 0;topbet = 0;
		try
		{
			diceColor = 0;
			seatBanker = index;
			// IsBanker stays true only while the banker animation is being set up and is cleared
			// right after, so other code sees it as true only during that call.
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
		if(index == 0){
			x = player.card_RightUser.banker_tag.getX()+player.card_RightUser.banker_tag.getWidth();
			// The target sits past the right edge of the banker tag and above it by the banker
			// text height plus a small margin, so the tag lands next to the label.
			y = player.card_RightUser.banker_tag.getY()+player.card_RightUser.IsBanker.getBounds(banker).height+player.card_RightUser.getHeight(10);
			BakerAnimation[0] = true;
			
			IniAanimationtext = new AnimationHandler (c.Width/2,c.Height/2
					,x,y,c.GetSteps(50,Gdx.graphics.getDeltaTime()));
		}
		if(index == 1){
			x = player.card_SelfUser.banker_tag.getX()+player.card_SelfUser.banker_tag.getWidth();
			y = player.card_SelfUser.banker_tag.getY()+player.card_SelfUser.IsBanker.getBounds(banker).height+player.card_SelfUser.getHeight(10);
			BakerAnimation[1] = true;
			
			// For the self seat the start point is raised by half the tag height, unlike the other
			// seats, which start at the exact centre.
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
		// Resetting the counter and raising the flag together restarts the tag animation from its
		// first frame; an index outside 0 to 3 still sets the flag but leaves the previous
		// IniAanimationtext in place.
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
		if(setindex==2)
		{
			// Each new Handler binds to the calling thread's Looper, so these delayed steps run on
			// that thread; calling this from a thread without a Looper throws.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The type check compares references with ==, so it matches only when the
					// caller passes the Parameters.BET constant itself, not an equal string built
					// elsewhere.
					if (type == Parameters.BET) {
						BetReCeinve(2,"1",800);
						SetBetTalkpopupfalse();
						disableAllOtherTurn();
						// Seat 2's scripted bet hands the turn to seat 3 after 7 seconds, and seat
						// 3's bet then locks the stacks half a second later, so the whole tutorial
						// betting round takes about 14.5 seconds.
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
		disableAllOtherTurn();timeDegree = 360;
		UTSTime = System.currentTimeMillis();
		UserTurnStarted[setindex] = true;
		if(setindex==2)
		{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Only one branch fires per turn because each compares the captured type by
					// reference; "LL" and "MM" rely on string literal interning to match.
					if (type == Parameters.BET) {
						BetReCeinve(2,"1",200);
						SetBetTalkpopupfalse();
						UserTurnStartedProcess(Parameters.BET,3);
					}
					if(type == Parameters.FR)
					{
						NormalTurn(2,4,4,6,"AA","",1);
						pointDisplay[2] = false;
						strpo_left = "";
					}
					if(type =="LL"){
						NormalTurn(2,4,5,6,"AA","",2);
					}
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
						SendMessage(8026);
						// After seat 3 bets, the turn passes to seat 1 with the FR type, which
						// sends the flow on to the first roll.
						UserTurnStartedProcess(Parameters.FR,1);
					}
					if(type == Parameters.FR)
					{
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
		// Blending must be on, or the 0.5 alpha is ignored and the overlay draws as solid black.
		Gdx.gl.glEnable(GL20.GL_BLEND);
// sfactor = src, dfactor = dest
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		try {
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, 0.5f);
			shapeRenderer.rect(0.0f, 0.0f, c.Width,c.Height);
			shapeRenderer.end();
			// Blending is turned off again only on success; if drawing throws, it stays on for
			// later drawing.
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

				// The dice values are fixed by the script: seat 1 rolls 6, seat 2 rolls 4 after 4
				// seconds, and seat 3 rolls 5 after 8 seconds. Seat 1 therefore holds the highest
				// roll and is passed to Banker_Selction three seconds after the last roll, at 11
				// seconds.
				diceValue = 6;
				strpo_middle = point;
				poindis[1] = true;

				IniAnimatioinSingleDice(1);
				new Handler().postDelayed(new Runnable(){ @Override public void run() {
					// diceValue is set before the roll so the single dice animation shows this
					// seat's scripted value.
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
		// The end point subtracts half the dice sprite size, so the dice centre, not its corner,
		// lands on the screen centre; timerX and timerY must hold an entry for this index.
		SingDiceAnimation = new AnimationHandler (timerX[index],timerY[index], 
				c.Width/2-spriteManager.dice[diceColor][1].getWidth()/2, c.Height/2-spriteManager.dice[diceColor][1].getHeight()/2
				,c.GetSteps(70,Gdx.graphics.getDeltaTime()));
		
		singleDice1 = true;
		spritecnt=0;
		NormalTurnIndex = index;
		
		SingleD = true;
		anicnt1 = 0;
		cou=0;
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
			final boolean[] si = new boolean[4];
			final int[] chips = new int[4];
			// autowin 1 is a direct win, 2 a win paid from the losing seat lsindex, and 3 a banker
			// win. InChipORourChip tells the chip animation which way the chips move.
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
				// The banker winning pays no chips to itself, so its chip slot stays empty.
				if(index!=seatBanker)
				{
					si[index] =true;
					// Integer.valueOf throws NumberFormatException on a non-numeric amount, and
					// the outer catch then skips all scheduled steps.
					chips[index] = Integer.valueOf(str2);
				}				
				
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
			if(autowin==3)
			{
				AnimationStart(index,2);
				UserWinner[seatBanker] =true;
				BetValueReceive[lsindex] = false;
				pointDisplay[lsindex] = false;
				
			}
			// This cleanup is posted with the same 1.5 second delay as the chip animation, so the
			// order between them rests only on their posting order.
			new Handler().postDelayed(new Runnable(){ @Override public void run() {
				disableAllOtherTurn();
				for(int i=0;i<UserWinner.length;i++)
				{
					UserWinner[i] = false;
				}
				// rno picks which message the activity gets next to move the tutorial on.
				if(rno==4)
				{
					SendMessage(8035);
				}
				if(rno==1)
				{
					mPlayScreen.Autowinaftercnt = false;
					SendMessage(8028);
				}
				if(rno==2)
				{
					SendMessage(8042);
				}					
			}
			}, (int)(1.5*1000L));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
		
		
		
		
}
