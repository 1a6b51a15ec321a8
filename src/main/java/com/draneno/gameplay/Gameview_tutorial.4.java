package com.draneno.gameplay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.Activity_tutorial;

import java.io.IOException;
import java.io.InputStream;
import org.json.JSONObject;

import utils.C;
import utils.SpriteManager;

public class Gameview_tutorial implements ApplicationListener, InputProcessor {
	
	// Sprite batch used for drawing
	public SpriteBatch mBatch; 
	
	// Handler to receive short messages from other threads
	public Handler handler;

	public Activity_tutorial mPlayScreen;

	Activity mActivity;
	
	// Custom class that holds all cards sprites
	public SpriteManager spriteManager;

	C c;

	// boolean flag to get table information
	boolean firstTime;
	
	public boolean[] pointDisplay;
	
	public boolean[] returnchipB;
	
	 public int [] RotatedArray;
	 public int [] BetStore;
	  
	int textanimcount;
	boolean bankerTagDrawmiddle;
	
	AnimationHandler[] allChipsAniamtion;
	
	AnimationHandler[] allChipsAniamtion11;
	AnimationHandler[] ReturnChips;
	
	public AnimationHandler  IniAanimationtext;
	float[] timerX;
	float[] timerY;

	
	boolean[] ChipsAniamation;

	boolean leaveBankerChip;

	boolean deductbetamt;

	public Player player;

	boolean bankerAnmation;


	boolean textAnimstop;
	
	boolean stick_txt;
	boolean autolose;
	boolean autowin;
	boolean push_txt;
	boolean trips;
	public boolean[] BetValueReceive;
	public boolean[] UserTurnStarted;

	boolean singleDice1;
	boolean twoDice;
	boolean threeDice;
	boolean skip;
	boolean tie_txt;
	boolean reroll_txt;
	boolean timeOut;
	

	boolean DecChips;
	int ChisAniamtinoStep;
	public AnimationHandler ChipsAnimation;
	public String chipsstr;
	boolean Animatioend;

	int Return4;
	int Return3;
	int Return2;
	int Return1;


	public boolean isDrawGreyBG;
	
	@Override
	public void pause() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void render()  {
		try {

		    // Clear the screen (GL_COLOR_BUFFER_BIT)
		    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		    // 16384 is GL_COLOR_BUFFER_BIT (0x4000), so only the color buffer is cleared each
		    // frame.
		    Gdx.gl.glClear(16384);

		    // A batch left open by a path that threw in the previous frame is closed here, since
		    // begin() on a drawing batch throws.
		    if(mBatch.isDrawing()){
		    	mBatch.end();
		    }
		    mBatch.begin();
			renderDuplicate(mBatch);
			
			// Reopening before end() keeps end() from throwing if a draw helper closed the batch.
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
		    // The batch is left open when render returns, so the next frame's check at the top
		    // closes it before starting again.
		    mBatch.begin();
		    // The flag is cleared before the table info is sent so the asset is parsed and posted
		    // once, even if the call throws.
		    if(firstTime){
		    	firstTime = false;

				    CallTableInfo();

		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	/**
	 * Parses the tutorial table data from assets and posts it as message 1006 to the play screen's
	 * handler, or finishes the activity when this view has no handler.
	 */
	private void CallTableInfo() {
		try {

				String jsonStr = loadJSONFromAsset();
				JSONObject jObject = new JSONObject(jsonStr);
				jObject.toString();
				
				// The check is on this view's handler, but the message goes to
				// mPlayScreen.handler, so both must be set for the table info to arrive.
				if(jObject!=null&&handler!=null)
				{
					Message msg = new Message();
					msg.what = 1006;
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
	  * Returns the whole asset decoded as UTF-8, or null on an I/O error; a null result makes the
	  * JSONObject constructor throw, which CallTableInfo catches.
	  */
	 public String loadJSONFromAsset() {
		    String json = null;
		    try {

		        InputStream is = mActivity.getAssets().open("tutorial.json");

		        // available() is taken as the full file length, and a single read() fills the
		        // buffer.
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
	
	private void renderWithoutBatch() {

		drawUserTurnTimer();
	
	}
	
	// Draws the table, the users and all running animations
	private void renderDuplicate(SpriteBatch mBatch) {
		
		// Draw background images
		drawBackGround(mBatch);

		DrawRightUser();

		DrawSeltUser();
		
		DrawLeftUSer();
		
		DrawTopUSer();


		if(bankerAnmation)
				BankerAnimationGoself();
		 // Reroll, autowin, autolose and trips text wait for Animatioend before they draw.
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
	
	

	
	public int anim1bet;
	 public int leftbet ;
		
	 public int middlebet ;

	 public int rightbet ;
		 
	
	 public int seatBanker;
	 public int winnerSI;
	 
	int[] animcntText;
	int cntaa;
	boolean resetAll;
	public int anim2bet;
	public int anim3bet;
	
	int totalChip;
	int InChipORourChip; // 5 banker, 6 for all, 1 for self user, 0 autowin
	boolean bankerAutowin111;
	public int anim4bet;
 public int topbet;
	/**
	 * Each call draws one step of the banker chip path and advances cntaa; after the last step the
	 * counter resets and leaveBankerChip is cleared, ending the animation.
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
	 * Returhchip1 to Returhchip4 move one seat's chip back one step per frame; when done they zero
	 * that seat's bet and clear its BetValueReceive entry. Index 0 is the right seat, 1 middle, 2
	 * left, 3 top.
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
	 * StartTextAnim1 to StartTextAnim3 each run one chip path per frame; on completion they apply
	 * the bet through TotalBet and replace BetStore with a fresh zeroed array.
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
	 * Adjusts the bet of the seat RotatedArray[seatBanker] maps to, where 0 is right, 1 middle, 2
	 * left and 3 top. InChipORourChip 6, 5 and 0, the last only when bankerAutowin111 is set, add
	 * totalChip; 1 subtracts betValue. For example, with mode 5, totalChip 40 and the banker
	 * mapped to 1, middlebet 100 becomes 140.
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
        
         // Only in mode 6 are the winner's bet flag and point display cleared.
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
			 
		      // The autowin bonus is consumed once, so a later mode-0 completion adds nothing
		      // until the flag is set again.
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
	 * anum picks the start point from timerX/timerY; user picks which text flies to the screen
	 * center. Codes 1 to 9 are reroll, tie, autowin, autolose, push, stick, skip, triple and
	 * timeout. Tie runs 60 steps and the others 70, scaled by the current frame delta through
	 * c.GetSteps. Any other code keeps the previous IniAanimationtext.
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
		// While trips is showing, an autowin request builds its animation but does not raise the
		// autowin flag.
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
		// Trips overrides autowin and reroll so they don't draw at the same time.
		trips = true;
		autowin = false;
		reroll_txt = false;
		}
		if(user==9)
		{
		IniAanimationtext = new AnimationHandler(timerX[anum],timerY[anum],c.Width/2.0F-spriteManager.timeout.getWidth()/2.0F,c.Height/2.0F-spriteManager.timeout.getHeight()/2.0F,c.GetSteps(70, Gdx.graphics.getDeltaTime()));
		timeOut = true;
		}
		
		textAnimstop = true;

	}

	public void disableAllOtherTurn() {

		for (int anum = 0; anum < UserTurnStarted.length; anum++) {

			UserTurnStarted[anum]=false;
		}
	}

	private void ReseatStuckCase(int s) {
		if(s ==0)
			resetAll = true;
	}

}
