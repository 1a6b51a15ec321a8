package com.draneno.gameplay;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.PlayScreen;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor {

	C c;
	public SpriteManager spriteManager;
	public Player player;
	public int seatBanker;
	public int diceColor;
	public AnimationHandler SingDiceAnimation;
	public AnimationHandler twodiceAnimation;
	public AnimationHandler threeDiceAniamtion;
	public int rightbet;
	public int leftbet;
	public int middlebet;
	public int topbet;
	public boolean var;
	public String strpo_right;
	public String strpo_left;
	public String strpo_middle;
	public String strpo_top;
	public boolean[] pointDisplay;
	public boolean[] poindis;
	public boolean[] pushstick;
	public int[] RotatedArray;
	public int[] BetStore;
	public boolean[] profil_box1;

	public boolean[] profil_box2;

	public boolean[] profil_box3;
	public boolean[] returnchipB;
	int NormalTurnIndex;

	String resultRight, resultSelf, resultLeft, resultTop;
	int diceValue;

	int D_value2, D_value3;
	String[] pushstack_text;
	public String betval;
	boolean resetAll;
int cou;
	boolean trips, skip, push_txt, stick_txt, autowin, autolose, reroll_txt,
			tie_txt, timeOut;
	boolean singleDice1, twoDice, threeDice, SingleD;
	int spritecnt,spritecnt2,spritecnt3;
	int anicnt1,anicnt2,anicnt3;
	boolean tripleAnimationcome;
	 float[] timerX;
	 float[] timerY;
	int textanimcount;
	public AnimationHandler IniAanimationtext;
	AnimationHandler[] ReturnChips;
	boolean textAnimstop,sound;

	private void NormalTurn(String strdata) {
		try {
			JSONObject obj = new JSONObject(strdata);
			JSONObject data = obj.getJSONObject(Parameters.data);
			int seatindex = data.getInt(Parameters.SeatIndex);
	        String   result=data.getString(Parameters.result);
			NormalTurnIndex = RotatedArray[data.getInt(Parameters.SeatIndex)];
			JSONArray arrayDv = data.getJSONArray(Parameters.DiceValue);
			diceValue = arrayDv.getInt(0);
			D_value2 = arrayDv.getInt(1);
			D_value3 = arrayDv.getInt(2);

			// RotatedArray maps a server seat index to an on-screen position: 0 right, 1 self, 2
			// left, 3 top. Every per-seat array below is indexed by that position, not by the
			// server seat.
			if (RotatedArray[seatindex] == 0) {
				resultRight=result;
				if (result.equals(Parameters.points)) {
					strpo_right = String.valueOf(data
							.getInt(Parameters.points));
					poindis[0] = true;
				}
				//Reroll
				if (result.equals(Parameters.Reroll)) {
					AnimationStart(0, 1);
		
					poindis[0] = false;
				}
				//Winner
				if (result.equals(Parameters.Winner)) {
					// The three-way comparison is true only for a triple. The last clause repeats
					// the first two and adds no condition.
					if (diceValue == D_value2 && D_value2 == D_value3
							&& D_value3 == diceValue) {
						// A triple rolled by the banker's own seat gets no triple text animation.
						// Only a non-banker triple starts type 8.
						if(seatindex!=seatBanker){
						AnimationStart(0, 8);}
					}
		  pointDisplay[0] = false;
				}
				
				// This runs for every result, including points, reroll and loser, so the dice are
				// always thrown from this seat's timer position.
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
				// Only the self position notifies the Android UI thread, through
				// PlayScreen.handler with what = 8018. The other seats never send this message.
				Message msg=new Message();
				msg.what=8018;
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
						// Only the top position raises tripleAnimationcome before starting the
						// triple animation. The right, self and left positions never set it.
						tripleAnimationcome=true;	
						AnimationStart(3, 8);}
					}
			pointDisplay[3] = false;
				}
				
				ThreeDiceInilization(3);
			}
			// This check uses the server seat and runs after the position blocks above. The flags
			// it sets therefore stack on top of the per-position work.
			if (result.equals(Parameters.Winner)) {
				
				// The dice must arrive in the exact order 4, 5, 6. Other orders of the same three
				// values do not match.
				if (diceValue == 4 && D_value2 == 5 && D_value3 == 6) {
					// resetAll is raised only when the banker wins with 4-5-6.
					if(seatindex==seatBanker){
						 resetAll=true; 
					}
					pointDisplay[RotatedArray[seatindex]] = false;
				}
			} else if (result.equals(Parameters.Loser)) {
				pointDisplay[RotatedArray[seatindex]] = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ThreeDiceInilization rebuilds all three dice animations for the given position and restarts
	 * every dice counter. It always uses the same start point, timerX[index] and timerY[index],
	 * and only the end points differ per position. Any index outside 0..3 leaves every end point
	 * at 0.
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

		// GetSteps is given the current frame delta, so the step count of each animation depends
		// on the frame rate at the moment this call is made.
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
		SingleD=false;
		cou=0;
		anicnt1=0;
		// The guard has no effect: sound ends up true whether or not it was already set.
		if (!sound) {
			sound = true;
		}
	}

	/**
	 * AnimationStart creates one shared text animation, so a new call replaces any text animation
	 * still running. Its type codes are: 1 reroll, 2 tie, 3 autowin, 4 autolose, 5 push, 6 stick,
	 * 7 skip, 8 triple, 9 timeout. Reroll and tie are the only types with their own step counts,
	 * 70 and 60. An unknown type creates no handler but still sets textAnimstop.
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
			// An autowin that arrives while trips is still set does not raise autowin, so the
			// triple text stays in place.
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
			trips = true;
			// A triple clears any autowin or reroll text flags that an earlier call in the same
			// turn had already raised.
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
		textAnimstop = true;

	}

	/**
	 * BetResponce keeps var from the previous message when the Flag key is missing. A message
	 * without a flag is handled as the last flagged one was.
	 */
	private void BetResponce(String strdata) {
		try {
			String betval2;
			JSONObject obj = new JSONObject(strdata);
			if (obj.has(Parameters.Flag))
				var = obj.getBoolean(Parameters.Flag);
			if (var) {
				JSONObject data = obj.getJSONObject(Parameters.data);
				int seatindex2 = data.getInt(Parameters.SeatIndex);
				int bet = data.getInt(Parameters.Betvalue);
				// BankerBet is overwritten by every bet message, whichever seat sent it.
				c.BankerBet=(data.getInt(Parameters.Betvalue));
				BetStore[RotatedArray[seatindex2]] = bet;
				if (data.has(Parameters.StuckArray)) {
					JSONArray Sarray = data
							.getJSONArray(Parameters.StuckArray);
					// SetStuckArray runs only when the stuck list holds at least two seats. A list
					// with one entry leaves the profile boxes unchanged.
					if (Sarray.length() >= 2) {
						SetStuckArray(Sarray);
					}
				}
				if (data.has(Parameters.IsStick)) {
					if (data.getInt(Parameters.IsStick) == 1) {
						AnimationStart(RotatedArray[seatindex2], 6);
						ResetStuckArray();
						SetStickBackground(RotatedArray[seatindex2]);
				
						// The banker's push/stick marker is cleared, and every pending chip-return
						// flag is dropped before AddUserInWatchinmod sets new ones.
						pushstick[RotatedArray[seatBanker]] = false;
						pushstack_text[RotatedArray[seatBanker]] = "";
						for (int i = 0; i < returnchipB.length; i++) {
							returnchipB[i] = false;
						}
						AddUserInWatchinmod(seatindex2);
					}
				}

				// s makes push take priority. When both skip and push are 1, only the push text
				// plays and the skip animation is left out. The second !s block can fire only if
				// the first set nothing, so skip never plays twice.
				boolean s = false;
				if (data.has(Parameters.IsSkip)) {
					if (data.getInt(Parameters.IsSkip) == 1) {
						if (data.has(Parameters.IsPush)) {
							if (data.getInt(Parameters.IsPush) == 1) {	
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
					// For the banker the shown amount is Betvalue, but the value passed on is
					// Betvalue + pb. Example: Betvalue 50 and pb 20 give 70. When the pb key is
					// missing, nothing is animated for the banker.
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
	 * AddUserInWatchinmod returns chips to every position that has a bet greater than 0 and a
	 * non-empty player entry, except the sticking seat and the banker. It swallows all exceptions
	 * silently, so an error part way through skips the remaining positions.
	 */
	private void AddUserInWatchinmod(int seatindex2) {
		try {
			// getJSONObject takes the index as an on-screen position here, even though elsewhere
			// server seats go through RotatedArray first.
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
	 * Each chip moves straight up by the card's 100-unit height from the right edge of its money
	 * label, in 50 steps. That step count is fixed and does not depend on the frame delta.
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
			// The top position takes its vertical offset from the self card's profile container
			// height, not from the top card's.
			float start_y = player.card_TopUser.money.getY()
					+ player.card_SelfUser.profile_container.getHeight() / 2;
			ReturnChips[3] = new AnimationHandler(start_x, start_y, start_x,
					start_y + player.card_TopUser.getHeight(100), 50);
			returnchipB[3] = true;
		}

	}

	/**
	 * ResetStuckArray puts every position back to box1 only. The boxes are kept mutually
	 * exclusive, with exactly one set per position.
	 */
	private void ResetStuckArray() {
		for (int i = 0; i < profil_box1.length; i++) {
			profil_box1[i] = true;
			profil_box2[i] = false;
			profil_box3[i] = false;
		}
	}

	/**
	 * The stick state shows box2 only and marks the position with "S". anInt must already be an
	 * on-screen position.
	 */
	private void SetStickBackground(int anInt) {
		profil_box1[anInt] = false;
		profil_box2[anInt] = true;
		profil_box3[anInt] = false;
		pushstick[anInt] = true;
		pushstack_text[anInt] = "S";
	}

	private int getSeatindex(int seatindex2) {

		return RotatedArray[seatindex2];
	}

	/**
	 * Every seat in the list is translated through RotatedArray and then switched to box3 only. A
	 * bad entry stops the loop, so later entries are skipped.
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
}
