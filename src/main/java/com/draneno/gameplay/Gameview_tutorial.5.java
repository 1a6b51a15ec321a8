package com.draneno.gameplay;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.AnimationHandler;
import com.zalnozo.Activity_tutorial;
import com.zalnozo.Music_Manager;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.PreferenceManager;
import utils.SpriteManager;

public class Gameview_tutorial implements ApplicationListener, InputProcessor {
	public SpriteManager spriteManager;
	public Activity_tutorial mPlayScreen;
	public SpriteBatch mBatch;
	public AnimationHandler BootValue;

	public AnimationHandler SingDiceAnimation;
	boolean deductbetamt, twoDice, singleDice1, sound, reroll_txt;
	/* for two dice */
	public AnimationHandler twodiceAnimation;
	boolean Animatioend;
	public int bootstepcount = 0;
	public AnimationHandler IniAanimationtext;
	int anicnt1, anicnt2, cnt22, textanimcount, spritecnt,
			spritecnt11, spritecnt2, spritecnt2222, cou, Userturnseat;
	float scaleValue;

	boolean isScale;
	public String bootamt;

	boolean SingleD, textAnimstop;
	public boolean[] pointDisplay, poindis;
	int NormalTurnIndex;
	int diceValue = 0, D_value2;
	C c;
	public int diceColor;

	// For boot amount
	public void startBootAnimation() {
		// BootValue must hold at least 50 path points, indexed 0 to 49. On the 51st call nothing
		// is drawn; the counter resets and deductbetamt is cleared, which ends the animation.
		if (bootstepcount >= 50) {
			bootstepcount = 0;
			deductbetamt = false;
		} else {
			drawBitmapFont(spriteManager.bootamount, mBatch, bootamt,
					BootValue.x[bootstepcount], BootValue.y[bootstepcount]);
			bootstepcount++;
		}
	}

	private void TripsAnimationStart() {
		// Once all steps have played, the triple banner stays at full size. TextAnimationStop runs
		// only once because textAnimstop is cleared first.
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
			// Size grows linearly with the step, from zero at step 0 up to 70% by 50% of the
			// screen. For example, with 10 steps, step 5 is 35% by 25%.
			spriteManager.triple.setSize(c.Width * 0.7f
					/ IniAanimationtext.steps * textanimcount, c.Height * 0.5f
					/ IniAanimationtext.steps * textanimcount);
			draw(spriteManager.triple, mBatch);
			textanimcount++;
		}
	}

	private void SingleDiceAnimationStart() {

		float xt1 = 0, yt1 = 0;
		String strdiceval = String.valueOf(diceValue);
		if (anicnt1 >= SingDiceAnimation.steps) {
			// This is called on every frame of the hold phase, not just once when it starts.
			Music_Manager.stopBg_Player();
			if (!SingleD) {
				// Each seat index (0 to 3) places the face at its own spot around the centre. The
				// tooltip anchor is half a tooltip left of the face, with its bottom at the face's
				// top edge.
				if (NormalTurnIndex == 1) {
					if (poindis[1]) {
						pointDisplay[1] = true;
					}
					// Faces are stored at diceValue + 2 in the dice array. Indices 0 to 3 are the
					// rolling frames, so a face must never be read without the offset.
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
				// Holds the result for 100 frames, then clears the roll state so the next roll
				// restarts from the first path step and first rolling frame.
				if (cou >= 100) {
					singleDice1 = false;
					cou = 0;
					diceValue = 0;
					SingleD = false;
					spritecnt = 0;
					anicnt1 = 0;
					try {
						// Only the owner of the seat gets message 8020, and only once, because the
						// counters are reset just above. Other players' rolls end silently.
						if(isUserTurn(Userturnseat)){
						Message msg=new Message();
						msg.what=8020;
						mPlayScreen.handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else {
				// pointDisplay is only switched on when poindis already allows it for that seat.
				// It is never switched off here.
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
				// The SingleD result is held twice as long (200 frames) and sends no message when
				// it ends.
				if (cou >= 200) {
					singleDice1 = false;
					cou = 0;
					diceValue = 0;
					SingleD = false;
					spritecnt = 0;
					anicnt1 = 0;
				}
			}

			// The tooltip is nudged right by 30 and up by 5 units, scaled through spriteManager,
			// from the computed anchor.
			spriteManager.TooltipArray[diceColor].setPosition(
					spriteManager.getWidth((float) 30) + xt1,
					spriteManager.getHeight((float) 5) + yt1);
			// Pulse the tooltip between scale 1.0 and 1.1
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

			// The font gets the same scale as the tooltip, so the number grows and shrinks with
			// its bubble.
			spriteManager.tltp.setScale(scaleValue);
			// This centres the text on the tooltip. Half the text height is added to y because
			// bitmap font text is drawn downward from its top.
			float tx1 = spriteManager.TooltipArray[diceColor].getX()
					+ spriteManager.TooltipArray[diceColor].getWidth() / 2
					- spriteManager.tltp.getBounds(strdiceval).width / 2;
			float ty1 = spriteManager.TooltipArray[diceColor].getY()
					+ spriteManager.TooltipArray[diceColor].getHeight() / 2
					+ spriteManager.tltp.getBounds(strdiceval).height / 2;
			drawBitmapFont(spriteManager.tltp, mBatch, strdiceval, tx1, ty1);

		} else {
			// Rolling frames cycle through indices 0 to 3 only. Going past 3 would draw a face
			// sprite instead of a tumble frame.
			if (spritecnt > 3)
				spritecnt = 0;
			// The dice sound plays once per roll. The caller must set sound to true again for the
			// next roll.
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
			// The sub-counter slows the tumble. The frame first advances on the fifth call, then
			// on every fourth call after that, while the position still moves every call.
			if (spritecnt11 > 3) {
				spritecnt++;
				spritecnt11 = 0;
			}
			spritecnt11++;
		}
	}
	/**
	 * Returns true only when a non-empty player entry sits at SeatIndex and its user _id equals
	 * the stored id. Empty player objects are skipped, and a missing key throws JSONException to
	 * the caller.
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
		float xt = 0, yt = 0;
		String strdiceval = String.valueOf(D_value2);

		// The hold phase begins once every path step has been drawn. twodiceAnimation must hold at
		// least as many points as its step count.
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
			// Unlike the single die, there is no pulse here, so the tooltip keeps whatever scale
			// was last set.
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
			// The two-dice result is held for 101 frames. Animatioend is raised only when
			// reroll_txt is set.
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

			// This uses the same slowed frame cycling as the single die, with its own counters, so
			// the two animations do not disturb each other.
			if (spritecnt2222 > 3) {
				spritecnt2++;
				spritecnt2222 = 0;
			}
			anicnt2++;
			spritecnt2222++;
		}
	}
}
