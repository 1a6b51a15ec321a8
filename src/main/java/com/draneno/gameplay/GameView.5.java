package com.draneno.gameplay;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.PlayScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

/**
 * Screen positions are fixed throughout: 0 is the right seat, 1 the self (middle) seat, 2 the left
 * seat and 3 the top seat. Server seat numbers are always translated through RotatedArray before
 * they index any per-position array.
 */
public class GameView implements ApplicationListener,InputProcessor {

	//Define some object
	public Player player;
	public SpriteManager spriteManager;
	C c;
	/**
	 * Maps a server seat index to a screen position from 0 to 3. Every per-position array below
	 * must be at least four long.
	 */
	public int RotatedArray[];//Int for sitting#
	//Define  array of client
	boolean BetIsreceive;
	public boolean[] UserTurnStarted;
	int NormalTurnIndex;
	boolean isUserTurn;//check the user turn
	public boolean[] BetValueReceive;
	public boolean receive_deposite [];//Display Banker
	public boolean[] pointDisplay;//point	displayat top area
	boolean sound;//for dice sound
	public boolean[] BakerAnimation;//Banker Animation
	public boolean[] BankerTag;
	public boolean[] poindis;
	public boolean[] pushstick;
	public boolean[] profil_box1;
	public boolean[] profil_box3;
	public boolean[] profil_box2;
	public String strpo_middle,strpo_left,strpo_right,strpo_top;//for Displaying point in talk container
	//For talking text
	String[] talk_text;
	String[] pushstack_text;
	public int []BetStore;
	public String banker;
	public AnimationHandler IniAanimationtext;//Initialize circle moving for Banker text
	public AnimationHandler SingDiceAnimation;
	boolean resetAll;
	public int rightbet;
	public int middlebet;
	public int leftbet;
	public int topbet;
	public int seatBanker;
	public int diceColor;
	float timeDegree;
	boolean isFromTournament;
	float[] timerX;
	float[] timerY;
	int spritecnt;
	Long topTournamentCoins;
	Long leftTournamentCoins;
	Long rightTournamentCoins;
	Long bottomTournamentCoins;

	/**
	 * Stores a bet under the screen position of the betting seat. Both flags are set so the amount
	 * and the deposit graphic are drawn together. A seat that maps outside 0 to 3 changes only
	 * BetIsreceive.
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
		// Posts message code 8007 to the play screen's handler, which reacts to it.
		Message msg1 = new Message();
		msg1.what=8007;
		PlayScreen.handler.sendMessage(msg1);
	}

	
	/**
	 * Clears every per-position flag and text before parsing. The table is then reset even if the
	 * JSON below fails to parse.
	 */
	private void Banker_Selction(String strdata) {
		singleDice1=false;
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
		// Bets are rebuilt from scratch for the new banker round.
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
			// seatindex and seatBanker are both server seat numbers, not screen positions.
			seatindex=data.getInt(Parameters.SeatIndex);
			seatBanker = data.getInt(Parameters.SeatIndex);
			int isSame=data.getInt(Parameters.IsSame);
			// An IsSame of 0 means a banker was chosen, so the tag animation starts. Any other
			// value leaves no position tagged.
			if(isSame==0){
				c.IsBanker=true;
				// The animation is positioned by screen slot, hence the RotatedArray lookup.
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
		float StartX =0;
		float StartY=0;
		if(index==0){						//For Right User

			StartX = (player.card_RightUser.banker_tag.getX()+player.card_RightUser.banker_tag.getWidth());
			StartY = (player.card_RightUser.banker_tag.getY()+player.card_RightUser.IsBanker.getBounds(banker).height+player.card_RightUser.getHeight(10.0F));
			BakerAnimation[0]=true;
			IniAanimationtext = new AnimationHandler(c.Width/2.0F, c.Height/2.0F,StartX,StartY,c.GetSteps(50, Gdx.graphics.getDeltaTime()));
		}
		if(index==1){						//For self User

			StartX = player.card_SelfUser.banker_tag.getX()+player.card_SelfUser.banker_tag.getWidth();
			StartY = player.card_SelfUser.banker_tag.getY()+player.card_SelfUser.IsBanker.getBounds(banker).height+player.card_SelfUser.getHeight(10.0F);				
			BakerAnimation[1]=true;
			// The self seat starts half a tag height higher than the others.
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
		// Resetting the counter restarts the frame count for the new animation.
		textanimcount=0;bankerAnmation=true;
	}

	int textanimcount;

	int anicnt1;
	/****
	 * This method is to Dice for who should be Banker
	 */
	private void TurForselectionBanker(String strdata) {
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

			// diceValue keeps the roll for later drawing. The local copy fills the point label for
			// the seat.
			diceValue=data.getInt(Parameters.DiceValue);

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

		// The bounding box runs from the left container's right edge to the right container's x
		// less its width. Vertically it spans the self container's top to the top container's y
		// less its height.
		startx = player.card_LeftUser.profile_container.getX()+player.card_LeftUser.profile_container.getWidth();
		EndX = player.card_RightUser.profile_container.getX()-player.card_RightUser.profile_container.getWidth();
		StartY = player.card_SelfUser.profile_container.getY()+player.card_SelfUser.profile_container.getHeight();
		EndY = player.card_TopUser.profile_container.getY()-player.card_TopUser.profile_container.getHeight();

		// The end point centres face 1 of the current dice colour on the screen. diceColor must be
		// a valid index into spriteManager.dice.
		SingDiceAnimation = new AnimationHandler(timerX[index], timerY[index],
				c.Width/2.0F-spriteManager.dice[diceColor][1].getWidth()/2.0F,c.Height/2.0F-spriteManager.dice[diceColor][1].getHeight()/2.0F, startx,StartY,EndX,EndY, c.GetSteps(120, Gdx.graphics.getDeltaTime()));

		singleDice1=true;
		// The frame counters are cleared so each roll replays from its first frame.
		spritecnt=0;
		// Remembers which screen position is rolling.
		NormalTurnIndex=index;
		SingleD=true;
		anicnt1=0;
		cou=0;
		if(!sound){
			sound=true;
		}

	}




	String resultLeft,resultRight,resultTop,resultSelf;
	int cou;
	boolean singleDice1;int diceValue;

	boolean SingleD;

	/**
	 * This Method is to Get the table information.
	 */
	public void Gettableinfo(String data) {
		try {
			JSONObject jObject = new JSONObject(data);
			JSONObject data1=jObject.getJSONObject(Parameters.data);
			if(data1.has(Parameters.CurrentBabkerDice))
				diceColor = data1.getInt(Parameters.CurrentBabkerDice);
			if(data1.has(Parameters.TableStatus)&&!data1.getString(Parameters.TableStatus).equals("")){
				// A negative CurrentBaker means no banker yet. The reset and the banker tags are
				// then skipped.
				if(data1.has(Parameters.CurrentBaker)&&data1.getInt(Parameters.CurrentBaker)>=0){
					resetAll=true;
					ResetNewGame(false);
					rightbet = 0;
					leftbet = 0;
					topbet = 0;
					middlebet = 0;
					seatBanker = data1.getInt(Parameters.CurrentBaker);
					// This entry is indexed by the server seat, while the loop below writes tags
					// and talk text at the rotated positions.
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
				// bAmt is the banker's deposit. It is stored under the banker's screen position.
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
	
				// The turn highlight and timer are restored from the stored table JSON, not from
				// this message, and only in these three states.
				if(c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.RoundStarted)
						||c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.SelectingBanker)||c.jsonData.getTableInfo().getOriginalJSON().getString(Parameters.TableStatus).equals(Parameters.betting)){
					UserTurnStarted[RotatedArray[c.jsonData.getTableInfo().getOriginalJSON().getInt(Parameters.TurnOfSeat)]]=true;
					if(isUserTurn(c.jsonData.getTableInfo().getOriginalJSON().getInt(Parameters.TurnOfSeat))){
						isUserTurn=true;

					}

					// The timer value becomes an arc of 12 degrees per unit. For example, a Timer
					// of 30 gives 360 degrees, a full circle.
					timeDegree = 12*c.jsonData.getTableInfo().getOriginalJSON().getInt(Parameters.Timer);
				}

				JSONArray stuckArray=data1.getJSONArray(Parameters.StuckArray);
				// Stuck data is applied only when the array holds at least two entries.
				if(stuckArray.length()>=2){
					SetStuckArray(stuckArray);
				}

				for(int i=0;i<data1.getJSONArray(Parameters.PlayersInfo).length();i++){
					// Only players with status "p" are restored.
					if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.Status)&&data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getString(Parameters.Status).equals("p")){
						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==0){
							// A point is shown only for the banker's seat, and only once its
							// DiceValue array holds at least three dice and its points are
							// positive.
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.points)&&data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getJSONArray(Parameters.DiceValue).length()>=3){
								if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points)>0){
									if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)==seatBanker){
										strpo_right=String.valueOf(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.points));
										pointDisplay[0]=true;
									}
								}
							}
							if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.BET)>0){
								// The banker's own amount comes from bAmt above, so the player BET
								// is not allowed to overwrite it here.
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

				// A negative IsStick or IsPush means no seat is marked. Otherwise the value is a
				// server seat and is rotated before use.
				if(data1.getInt(Parameters.IsStick)>=0){
					SetStickBackground(RotatedArray[data1.getInt(Parameters.IsStick)]);

				}
				if(data1.getInt(Parameters.IsPush)>=0){
					pushstick[RotatedArray[data1.getInt(Parameters.IsPush)]]=true;
					pushstack_text[RotatedArray[data1.getInt(Parameters.IsPush)]]="P";
				}
				// Read again at the end so the value from this message is the one kept after the
				// resets above.
				if(data1.has(Parameters.CurrentBabkerDice))
					diceColor = data1.getInt(Parameters.CurrentBabkerDice);
			}


			//Store each seat's tournament chips; animate them when the status is 1
			if(isFromTournament)
			{
				// Records which screen positions received a chip count. The chip animation can
				// then skip empty seats.
				boolean si[]={false,false,false,false};

				for(int i=0;i<data1.getJSONArray(Parameters.PlayersInfo).length();i++)
				{



					if(data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).has(Parameters.SeatIndex))
					{

						if(RotatedArray[data1.getJSONArray(Parameters.PlayersInfo).getJSONObject(i).getInt(Parameters.SeatIndex)]==3){
							si[3]=true;
							// getLong returns a primitive, which the cast boxes into the Long
							// field.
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

				// The chip animation runs only when this message carries status 1. The stored chip
				// counts are updated either way.
				if(data1.has("status")&&data1.getInt("status")==1){
					TournamentChipsAnimation(si);
				}


			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	boolean bankerAnmation;
}
