package com.draneno.gameplay;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

public class Gameview_tutorial implements ApplicationListener, InputProcessor {
	public SpriteBatch mBatch;
	public SpriteManager spriteManager;
	public int[] BetStore;
	public boolean[] UserWinner;
	public boolean[] Looser;
	public boolean[] BetValueReceive;
	public boolean[] receive_deposite;
	public boolean[] profil_box1;
	public boolean[] profil_box2;
	public boolean[] profil_box3;
	public boolean[] pointDisplay;
	public boolean[] BankerTag;
	public boolean[] pushstick;
	public String strpo_left, strpo_top;
	public int topbet;
	public int leftbet;
	String[] pushstack_text;

	boolean textAnimstop;
	int textanimcount;
	public String banker;
	String[] talk_text;
	public AnimationHandler IniAanimationtext, threeDiceAniamtion;
	int cnt33, spritecnt3, spritecnt333, anicnt3, NormalTurnIndex;
	boolean threeDice;
	public int diceColor;
	public Player player;

	float scaleValue;
	int D_value3;
	C c;
	boolean blink;
	private void ThreeDiceAnimationStart() {
		float xt = 0, yt = 0;
		String strdiceval = String.valueOf(D_value3);
		// anicnt3 indexes the animation path arrays, so the rolling branch may only run while it
		// is below threeDiceAniamtion.steps. Once it reaches steps, the result face is held on
		// screen instead.
		if (anicnt3 >= threeDiceAniamtion.steps) {
			// Roll finished: show the rolled face near the current seat with a value tooltip.
			if (NormalTurnIndex == 1) {
				// Face frames are offset by two from the dice value: D_value3 = 4 draws
				// dice[diceColor][6]. Every seat sizes the face from frame 0, so all frames share
				// one size.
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
			// The tooltip is nudged 30 width units right and 5 height units up from the point
			// above the resting die. Its text is centred on the tooltip's final position, so this
			// must run before tx1 and ty1 are computed.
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
			// The result stays visible while cnt33 counts 1 to 101 draws. After that, every roll
			// counter resets and threeDice is cleared, so the next roll starts from the path's
			// first point.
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
			// spritecnt333 slows the frame cycling so each rolling frame stays for several draws.
			// The first frame holds for five draws and each later frame for four.
			if (spritecnt333 > 3) {
				spritecnt3++;
				spritecnt333 = 0;
			}
			spritecnt333++;
			anicnt3++;
		}

	}

	private void TimeOut() {
		// textanimcount is shared by TimeOut and SkipAnim, so whichever one runs advances the same
		// counter along IniAanimationtext.
		if (textanimcount >= IniAanimationtext.steps) {
			// textAnimstop makes TextAnimationStop run once per animation, not on every frame
			// after the end is reached.
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			// After the animation, the sprite keeps the position of the last path point and is
			// only given its full size.
			spriteManager.timeout.setSize(c.Width * 0.6f, c.Height * 0.3f);
			draw(spriteManager.timeout, mBatch);
		} else {

			spriteManager.timeout.setPosition(IniAanimationtext.x[textanimcount],
					IniAanimationtext.y[textanimcount]);
			// The size grows linearly with the step. With steps = 20 at step 10, the width is 0.6
			// * Width * 10 / 20 = 0.3 * Width. At step 0 the sprite has zero size.
			spriteManager.timeout.setSize((c.Width * 0.6f)
					/ IniAanimationtext.steps * textanimcount,
					c.Height * 0.3f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.timeout, mBatch);

			textanimcount++;
		}

	}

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
			// This is the same linear growth as TimeOut, toward 30% of the width and 35% of the
			// height.
			spriteManager.skip.setSize((c.Width * 0.3f)
					/ IniAanimationtext.steps * textanimcount,
					c.Height * 0.35f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.skip, mBatch);

			textanimcount++;
		}

	}

	private void DrawTopUSer() {
		// Any exception while drawing this seat is swallowed, such as a missing JSON key or a
		// short array. The rest of the seat is then skipped for this frame only, with no error
		// shown.
		try {
			// Seat 3 is drawn at the top position. A non-empty player_info object means the seat
			// is occupied; otherwise the placeholder photo is drawn.
			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(3)
					.length() > 0) {
				// Draw order sets layering. The winner animation and turn highlight go under the
				// profile picture, and the grey-out goes over it.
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
					if (blink) {
						// While blinking, the scale is written to the talk bubble, even though the
						// bubble is only drawn when receive_deposite is set.
						ScalFunction();
						player.card_TopUser.talk_bubble.setScale(scaleValue);
					}
					// The text is centred using point_back's width, but offset from point_back2's
					// position.
					float x112 = player.card_TopUser.point_back2.getX()
							+ player.card_TopUser.point_back.getWidth() / 2
							- player.card_TopUser.point.getBounds(strpo_top).width / 2;
					float y112 = player.card_TopUser.point_back2.getY()
							+ player.card_TopUser.point_back2.getHeight() / 2
							+ player.card_TopUser.getHeight(17);
					{
						// Both the background and the text are drawn only when strpo_top is not
						// the same object as the literal "".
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
					// The stored bet is centred in the bubble, 25 height units below the talk text
					// line.
					drawBitmapFont(spriteManager.deposite, mBatch, "" + BetStore[3],
							player.card_TopUser.talk_bubble.getX()
							+ player.card_TopUser.talk_bubble.getWidth()
							/ 2
							- spriteManager.deposite.getBounds("" + BetStore[3]).width
							/ 2, y - player.card_TopUser.getHeight(25));
				}
				// A bet of zero or less hides both the money icon and its amount, even when
				// BetValueReceive is set.
				if (BetValueReceive[3] && topbet > 0) {
					draw(player.card_TopUser.money, mBatch);
					DrawtopBet();
				}
				if (BankerTag[3]) {
					draw(player.card_TopUser.banker_tag, mBatch);
					// The banker label begins at the tag's right edge.
					float x = player.card_TopUser.banker_tag.getX()
							+ player.card_TopUser.banker_tag.getWidth();
					float y = player.card_TopUser.banker_tag.getY()
							+ player.card_TopUser.IsBanker.getBounds(banker).height
							+ player.card_TopUser.getHeight(10);
					drawBitmapFont(player.card_TopUser.IsBanker, mBatch, banker, x, y);

				}

				// The name is read from the seat's JSON on every frame. A missing key throws and
				// ends this seat's drawing through the catch below.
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
					// rotate is cumulative, so the circle turns a further 3 degrees each frame
					// while the win or lose flag stays set. It is drawn last, so it sits above the
					// name.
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
	 * The amount is placed near the right edge of the money icon. The vertical offset uses the
	 * self user's container height.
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

	private void DrawLeftUSer() {
		try {
			// Seat 2 is drawn at the left position. It follows the same layering and rules as the
			// top seat.
			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(2)
					.length() > 0) {
				if (UserWinner[2] || Looser[2]) {
					drawWinnerAnimation(2);
				}
				drawUserTurnHighlight(2);

				draw(player.card_LeftUser.profile_pic, mBatch);
				drawUserTurnGreyOut(2);
				if (profil_box3[2]) {
					// Unlike the top seat, the left seat moves the stuck and stick backgrounds
					// onto the profile container every frame before drawing them.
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
						// Both the background and the text are drawn only when strpo_left is not
						// the same object as the literal "".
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
				// A leftbet of zero or less hides both the money icon and the amount.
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
				// The rotation accumulates by 3 degrees each frame for as long as the win or lose
				// flag is set.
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
	 * The amount is drawn near the money icon's right edge, vertically offset by half the left
	 * container's height.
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

}
