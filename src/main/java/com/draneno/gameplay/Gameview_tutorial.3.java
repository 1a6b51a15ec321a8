package com.draneno.gameplay;

import android.os.Handler;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.Activity_tutorial;

import utils.C;
import utils.Logger;

public class Gameview_tutorial implements ApplicationListener, InputProcessor{
	public int[] RotatedArray;
	public int seatBanker;
	public boolean[] poindis;
	public boolean[] UserWinner;
	public boolean[] Looser;
	public boolean[] BankerTag;
	public boolean[] pointDisplay;

	boolean[] ChipsAniamation;
	boolean leaveBankerChip;
	AnimationHandler allChipsAniamtion[];
	AnimationHandler allChipsAniamtion11[];
	public AnimationHandler bankerNonBakerAnimaton1;
	public int leftbet, rightbet, topbet, middlebet;
	public int anim1bet,anim2bet,anim3bet,anim4bet;
	public Player player;
	public boolean[] BetValueReceive;
	int InChipORourChip;
	public String strpo_top;
	boolean resetAll;
	int totalChip;
	public Activity_tutorial mPlayScreen;
	boolean bankerAutowin111;
	boolean Animatioend;
	C c;

	//Looser Declaire Function: one player wins, the other loses.
	//This function just tells who is winner and who is looser only
	public void LooserDeclaire(String strdata, final int looserindex, int winnerindex,final int chipvalue){
		
		// Set before any delayed work runs, so the flag is already raised while the 1500 ms tasks
		// are pending.
		Animatioend = true;
		final int winnerIndex = winnerindex;
		// Indexed by the winner even though the array is named Looser; the second delayed task
		// clears every entry again.
		Looser[winnerIndex] = true;
		// The loser's seat is animated here at once; the chip move comes 1500 ms later.
		AnimationStart(looserindex, 4);
		
		// Type 4 below reads this value: 3 takes the paid chips off the banker's bet, 5 zeroes the
		// loser's own bet and returns.
		if(looserindex == seatBanker){
			InChipORourChip = 3;
		}else{
			InChipORourChip = 5;
		}
		
		// These are fresh arrays sized for the four seats, so the delayed task sees only this
		// call's winner and amount. Every other seat stays false or 0, so it moves no chips.
		final boolean[] winnerFlagsCopy = new boolean[4];
		final int[] chips = new int[4];
		winnerFlagsCopy[winnerIndex] = true;
		chips[winnerIndex] = chipvalue;

		// Both tasks use the same 1500 ms delay on this thread's looper, so they run in the order
		// they are posted. The chip animation starts before the turn and winner flags are reset.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
			// The loser is passed through RotatedArray, so stIndex is a screen seat (0 right, 1
			// self, 2 left, 3 top), not a server index.
			BankerNonChipAnimation(bankerNonBakerAnimaton1, RotatedArray[looserindex], 4, winnerFlagsCopy, chips);
			}
		}, 1500L);
			
			Handler handler1 = new Handler();
			handler1.postDelayed(new Runnable() {
						public void run() {

							disableAllOtherTurn();

							for (int i = 0; i < UserWinner.length; i++) {
								UserWinner[i] = false;
							}
							
							// Raised before message 8028 is sent, so the screen already knows the
							// autowin countdown is over when that message is handled.
							mPlayScreen.Autowinaftercnt = true;
							SendMessage(8028);
							for (int i = 0; i < Looser.length; i++) {
								Looser[i] = false;
							}
						}
					}, 1500L);
			// Runs right away, before either delayed task, so the top text and point are hidden
			// during the 1500 ms wait.
			strpo_top = "";
			pointDisplay[3] = false;
		}
	/**
	 * Moves chips between seats for one of four cases. winnerFlags and chips have one entry per
	 * screen seat (0 right, 1 self, 2 left, 3 top). A seat moves chips only when its flag is set
	 * and, except in type 3, its amount is above 0. Up to three moves share slots 0 to 2 of
	 * allChipsAniamtion, and each slot's amount goes in anim1bet to anim3bet.
	 */
	private void BankerNonChipAnimation(AnimationHandler bankerNonBakerAnimaton, int stIndex, int type, boolean[] winnerFlags, int[] chips){
		Logger.print("AAAAAAAAAAAAA in function type:"+type+"ST INDEX:"+stIndex);
		for (int i = 0; i < chips.length; i++) {
			Logger.print("AAAAFFFFF"+winnerFlags[i]+"-"+chips[i]);			
		}

		// Each point is the centre of a profile picture, for example x 100, width 80 gives 140.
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
			// Each type has its own catch, so a failure in one branch can leave earlier flags set
			// and later seats unchanged.
			try {
				if (winnerFlags[1]) {// player is big so mid to me

					// The self seat uses a separate animation array and leaveBankerChip instead of
					// a ChipsAniamation slot, so slots 0 to 2 stay free for the other three seats.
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

			// Sums all four entries. Seats whose flag is false carry 0, so only the winners count.
			totalChip = 0;
			for (int i = 0; i < chips.length; i++) {
				totalChip += chips[i];
			}
			
			// The bet of every flagged seat is cleared after its chips leave. The seat order does
			// not matter because each seat has its own fields.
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
		// Type 2 pushes chips from seat stIndex out to every flagged seat. Type 4 uses the same
		// moves, then settles bets by InChipORourChip.
		if(type == 2) // chips move from the stIndex user to the others
		{
			try{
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

			// With 6 only the total is kept, and no bet changes.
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
				// Only one of these four blocks matches, the banker's screen seat. The flag is
				// cleared only when the bet reaches exactly 0, so a negative result keeps it set.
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
			
			// The banker pays out. For example, a bet of 500 with chips of 200 and 100 leaves 200.
			if (InChipORourChip == 3) {
				int sumchips = 0;
				for (int i = 0; i < chips.length; i++) {
					sumchips += chips[i];

				}
				if (RotatedArray[seatBanker] == 0) {


					rightbet = rightbet - sumchips;
					// Called with the new value before the zero check, including when the bet goes
					// to 0 or below.
					ReseatStuckCase(rightbet);
						// A bet of exactly 0 removes the banker from that seat. The tag, point and
						// bet flag are all cleared, and resetAll is raised.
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

			// The loser pays everything. Their whole bet is zeroed rather than reduced, and
			// totalChip keeps the amount paid.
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

				// This return ends the call before the end of the method. Anything added after
				// this block would not run for case 5.
				return;
			}
			
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
}
