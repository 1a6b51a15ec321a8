package com.draneno.gameplay;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.Music_Manager;
import com.zalnozo.PlayScreen;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor {

	public SpriteBatch mBatch;
	public Player player;
	C c;
	public SpriteManager spriteManager;
	public int cnt;
	public boolean[] BankerTag, UserWinner, Looser, pointDisplay, receive_deposite, BakerAnimation,
			pushstick, poindis, BetValueReceive;
	public boolean[] profil_box1, profil_box3, profil_box2;
	public int topbet;
	public String banker;
	public AnimationHandler SingDiceAnimation, IniAanimationtext;
	String resultTop;
	public String strpo_top;
	public int[] BetStore;
	String[] talk_text, pushstack_text;
	Long topTournamentCoins;

	int textanimcount, anicnt1;
	boolean reroll_txt, tie_txt, autowin, autolose, stick_txt, push_txt, skip, textAnimstop, blink,
			bankerAnmation, singleDice1, SingleD, Animatioend, trips, timeOut,
			isFromTournament, animTopTournamentChips, ShowTopWinAnim;

	boolean sound;

	int diceValue, spritecnt, spritecnt11, cou, NormalTurnIndex, Userturnseat;

	boolean isScale;
	float scaleValue;
	int bkcnt;

	public int diceColor;
	boolean isUserTurn;

	/**
	 * Runs once per frame in two phases. While anicnt1 is below SingDiceAnimation.steps, it draws
	 * a rolling die along the precomputed path. After that, it holds the result face with a
	 * pulsing tooltip that shows diceValue. The counters are reset only when the hold ends, so the
	 * next roll starts from frame 0.
	 */
	private void SingleDiceAnimationStart() {
		float tooltipX = 0.0f;
		float tooltipY = 0.0f;

		String strdiceval = String.valueOf(diceValue);

		// Result phase. Rolling frames use dice indices 0..3 and the result face is drawn from
		// diceValue + 2, so diceValue must keep that index inside the dice row.
		if (anicnt1 >= SingDiceAnimation.steps) {
			Music_Manager.stopBg_Player();

			// Without SingleD the die lands beside the seat given by NormalTurnIndex (0 to 3).
			// With SingleD it lands in the centre of the screen.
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

				// cou counts frames that the result has been held. Here it is held for 100 frames,
				// then all roll state is cleared.
				cou++;
				if (cou >= 100) {
					singleDice1 = false;
					cou = 0;
					diceValue = 0;
					SingleD = false;
					spritecnt = 0;
					anicnt1 = 0;
					try {
						// Message 8020 goes to PlayScreen only after the hold ends and only when
						// it is the user's turn, so the screen reacts once per roll rather than
						// once per frame.
						if (isUserTurn(Userturnseat)) {
							Message msg = new Message();
							msg.what = 8020;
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
				mBatch.draw(spriteManager.dice[diceColor][diceValue + 2],
						c.Width / 2f - spriteManager.dice[diceColor][1].getWidth() / 2f,
						c.Height / 2f - spriteManager.dice[diceColor][1].getHeight() / 2f,
						spriteManager.dice[diceColor][1].getWidth(), spriteManager.dice[diceColor][1].getHeight());
				tooltipX = (c.Width / 2f - spriteManager.dice[diceColor][1].getWidth() / 2f) - spriteManager.TooltipArray[diceColor].getWidth() / 2f;
				tooltipY = c.Height / 2f - spriteManager.dice[diceColor][1].getHeight() / 2f
						+ spriteManager.dice[diceColor][1].getHeight();

				// In the SingleD case the result is held for 200 frames and no message is sent.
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

			// Size and position the tooltip first, because the text below is centred from the
			// tooltip's X, Y, width and height.
			spriteManager.TooltipArray[diceColor].setPosition(spriteManager.getWidth(30) + tooltipX, spriteManager.getHeight(5) + tooltipY);
			// The scale pulses between 1.0 and 1.1 in steps of 0.005, which is 20 frames each way.
			// The same scaleValue also scales the tooltip font so the text stays with the bubble.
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

			spriteManager.tltp.setScale(scaleValue);
			float textX = (spriteManager.TooltipArray[diceColor].getX() + spriteManager.TooltipArray[diceColor].getWidth() / 2f) - 
					spriteManager.tltp.getBounds(strdiceval).width / 2f;
			float textY = (spriteManager.TooltipArray[diceColor].getY() + spriteManager.TooltipArray[diceColor].getHeight() / 2f)
					+ spriteManager.tltp.getBounds(strdiceval).height / 2f;
			
			drawBitmapFont(spriteManager.tltp,mBatch,strdiceval,textX,textY);
		} else {
			// spritecnt cycles the four rolling frames 0..3.
			if (spritecnt > 3) {
				spritecnt = 0;
			}
			// The sound flag makes the rolling sound start once per roll, not on every frame of
			// the animation.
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
			// spritecnt11 slows frame changes, so the die image advances about every 5 rendered
			// frames, not every frame.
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
	 * The text animations below share one pattern. The sprite follows the IniAanimationtext path
	 * and grows linearly to its final size, for example with 20 steps it is at half size on step
	 * 10. It then stays at full size until TextAnimationStop clears the flag that keeps it drawn.
	 */
	private void stickAnimation() {
		if (textanimcount >= IniAanimationtext.steps) {
			// textAnimstop guards the call so the 1500 ms timer is scheduled once, even though
			// this branch runs every frame after the animation finishes.
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.stick.setSize(c.Width * 0.4f, c.Height * 0.2f);
			draw(spriteManager.stick, mBatch);
		} else {
			spriteManager.stick.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			// textanimcount starts at 0, so the first frame has zero size and the sprite never
			// reaches full size inside this branch. Full size is set only in the branch above.
			spriteManager.stick.setSize(((c.Width * 0.4f) / IniAanimationtext.steps) * textanimcount,
					((c.Height * 0.2f) / IniAanimationtext.steps) * textanimcount);
			draw(spriteManager.stick, mBatch);
			textanimcount++;
		}
	}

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
	 * When the path finishes, the banker tag shows on every seat whose BakerAnimation flag is set,
	 * and the bubble text for each seat is set to match.
	 */
	private void BankerAnimationGoself() {
		if (textanimcount >= IniAanimationtext.steps) {
			bankerAnmation = false;
			textanimcount = 0;
			bkcnt = 0;
			// talk_text and BankerTag must be at least as long as BakerAnimation.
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
			// The tag shrinks for the first 5 frames and then stays at a fixed size for the rest
			// of the path.
			if (bkcnt > 5) {
				spriteManager.bankar_tag.setSize(spriteManager.getWidth(150), spriteManager.getHeight(140));
			} else {
				spriteManager.bankar_tag.setSize(
						spriteManager.bankar_tag.getWidth() - spriteManager.getWidth(40) * textanimcount,
						player.card_SelfUser.banker_tag.getHeight() - spriteManager.getHeight(40) * textanimcount);
			}
			// Subtracting half the size centres the tag on each path point instead of anchoring
			// its corner there.
			spriteManager.bankar_tag.setPosition(
					IniAanimationtext.x[textanimcount] - spriteManager.bankar_tag.getWidth() / 2,
					IniAanimationtext.y[textanimcount] - spriteManager.bankar_tag.getHeight() / 2);
			draw(spriteManager.bankar_tag, mBatch);
			textanimcount++;

		}

	}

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
	 * Clears every text-animation flag 1500 ms later on a java.util.Timer thread, not the render
	 * thread. The render loop can still draw a finished banner during that delay. The cnt == 1
	 * test, and cancelling the timer, make the reset happen once.
	 */
	private void TextAnimationStop() {
		// cnt is reset before scheduling so the first timer tick makes it 1.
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
	 * Draws the top seat, which is player_info index 3. Draw order matters here: later sprites,
	 * such as frames, badges and text, cover earlier ones, such as the highlight and profile
	 * picture.
	 */
	private void DrawTopUSer() {
		try {
			// An empty JSON object means the seat is unoccupied, and only the placeholder photo is
			// drawn in that case.
			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(3).length() > 0) {

				// The winner animation is drawn before the profile picture so it appears behind
				// it. The rotating circle near the end is drawn on top.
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
					drawBitmapFont(spriteManager.deposite, mBatch, "" + BetStore[3],
							(player.card_TopUser.talk_bubble.getX()
									+ player.card_TopUser.talk_bubble.getWidth() / 2f)
									- spriteManager.deposite.getBounds("" + BetStore[3]).width / 2f,
							y - player.card_TopUser.getHeight(25));
				}

				// The bet is drawn only when a positive topbet has been received for this seat.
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

				// If the user info lookup throws, the catch below skips every element after this
				// point for the frame.
				String Username = GetUserName(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(3)
						.getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));
				float x = (player.card_TopUser.profile_container.getX()
						+ player.card_TopUser.profile_container.getWidth() / 2f)
						- player.card_SelfUser.getWidth(10);
				float y = (player.card_TopUser.profile_container.getY()
						+ player.card_TopUser.profile_container.getHeight() / 2f)
						+ player.card_TopUser.name.getBounds(Username).height*1.4f;
				drawBitmapFont(player.card_TopUser.name, mBatch, Username, x, y);

				if (UserWinner[3] || Looser[3] || ShowTopWinAnim) {
					// Rotates 3 degrees clockwise every frame for as long as the win or lose state
					// holds.
					player.card_TopUser.WinnerCircle.rotate(-3f);
					draw(player.card_TopUser.WinnerCircle, mBatch);
				}

				// While animTopTournamentChips is true, the static chip count is hidden so it is
				// not drawn twice during the animation.
				if (isFromTournament && !animTopTournamentChips) {
					float fontX = player.card_TopUser.money.getX() + player.card_TopUser.getWidth(13);
					float fontY = (player.card_TopUser.money.getY()
							+ player.card_SelfUser.profile_container.getHeight() / 2f)
							- player.card_TopUser.getHeight(60);

					drawBitmapFont(player.card_TopUser.TournamentChips, mBatch,
							"TC : " + getFormattedString(topTournamentCoins), fontX, fontY);
				}
				// resultTop must be non-null here. A null value throws, and the catch skips the
				// rest of this frame's drawing.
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
				// Blending is enabled only around the placeholder so its alpha takes effect, and
				// disabled afterwards for the sprites drawn next.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				draw(player.card_TopUser.user_photo, mBatch);
				if (isFromTournament) {
					// The alpha is set after the draw call, so the half-transparent look takes
					// effect from the next frame on.
					player.card_TopUser.user_photo.setAlpha(0.5f);
				}
				Gdx.gl.glDisable(GL20.GL_BLEND);
			}
		} catch (Exception e) {

		}
	}

}
