package com.draneno.gameplay;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.Player;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

public class Gameview_tutorial implements ApplicationListener, InputProcessor {
	public SpriteBatch mBatch;

	public SpriteManager spriteManager;
	C c;

	// PLAYER CLASS OBJECT
	public Player player;

	public boolean UserTurnStarted[];

	public int middlebet;
	public int rightbet;
	public boolean BetValueReceive[];
	public boolean UserWinner[];
	public boolean Looser[];
	public boolean receive_deposite[];
	public boolean pushstick[];
	public boolean profil_box1[];
	public boolean profil_box3[];
	public boolean profil_box2[];
	public String strpo_middle;
	public String strpo_right;
	String talk_text[];
	String pushstack_text[];
	public int BetStore[];
	public String banker;
	float scaleValue;

	// Frame counter while a turn is running
	int TurnFPSCounter;
	// Direction of the turn highlight animation
	boolean minus;
	boolean isScale;

	/**
	 * Draws the pulsing turn ring behind seat i (0 right, 1 self, 2 left, 3 top). TurnFPSCounter
	 * and TurnAnimCount are shared by all seats, so if more than one seat has its turn flag set
	 * they advance faster and show the same frame.
	 */
	private void drawUserTurnHighlight(int i) {
		try {
			if (UserTurnStarted[i]) {
				TurnFPSCounter++;

				// Now draw the HighLightAnimation on the player seat
				if (TurnFPSCounter >= 4) {
					// Every 4th frame the highlight steps one frame, so at 60 fps it advances
					// about 15 frames a second.
					TurnFPSCounter = 0;
					// Forward
					if (TurnAnimCount + 1 > 8)
						minus = true;
					// reverse
					if (TurnAnimCount - 1 < 0)
						minus = false;

					// TurnAnimCount ping-pongs between 0 and 8 inclusive
					// (0,1,...,8,7,...,0,1,...), so TurnHighlight needs at least 9 entries; the
					// bound checks run before the step so the index never leaves that range.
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
					// The ring is 1.6 times the photo size and centred on the photo; the .97
					// factor shifts it slightly right of true centre. With a 100 px photo the ring
					// is 160 px wide and its left edge sits at photo x + 50 - 77.6 = photo x -
					// 27.6.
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
			// Any failure, such as a missing sprite or seat, skips the highlight for this frame
			// only; drawing continues with the next call.
			e.printStackTrace();
		}
	}

	int TurnAnimCount;

	public boolean BankerTag[];
	boolean bankerTagDrawmiddle;

	/**
	 * Draws the self seat (index 1). Layer order matters: the ring and winner animation go under
	 * the photo, the grey-out over it, then boxes, gift, points, bubble, bet, banker tag, name and
	 * the rotating circle on top. A seat whose player_info entry is an empty object shows only the
	 * placeholder photo.
	 */
	private void DrawSeltUser() {
		try {

			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1).length() > 0) {
				// drawWinnerAnimation is called before the photo so its output sits underneath.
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
					// Horizontal centring uses point_back's width even though the backdrop drawn
					// is point_back2, and the text width is measured with the point font while the
					// text is drawn with the stick font.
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
					// The pulse only runs while blink is true; once it stops, the bubble keeps its
					// last scale.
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
					// The deposit amount is drawn centred on a second line 25 scaled units below
					// the talk text.
					drawBitmapFont(spriteManager.deposite, mBatch, "" + BetStore[1], (player.card_SelfUser.talk_bubble
							.getX() + player.card_SelfUser.talk_bubble.getWidth() / 2)
							- spriteManager.deposite.getBounds("" + BetStore[1]).width / 2, y1
							- player.card_SelfUser.getHeight(25f));
				}

				// Middle bet
				if (BetValueReceive[1]) {
					// The self seat shows its bet only when middlebet is positive; the right seat
					// shows its bet whenever BetValueReceive[0] is set, even at zero.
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

				// The self name is lowercased before being cut to the first word; the right seat
				// keeps the original case.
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
					// Rotation builds up on the shared sprite each frame, at -3 degrees per frame
					// while the seat is winner or loser.
					player.card_SelfUser.WinnerCircle.rotate(-3f);
					draw(player.card_SelfUser.WinnerCircle, mBatch);
				}
			} else {

				// Blending is switched on only around the placeholder photo and then switched off;
				// this is direct GL state, not batch state.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

				draw(player.card_SelfUser.user_photo, mBatch);

				Gdx.gl.glDisable(GL20.GL_BLEND);

			}
		} catch (Exception e) {
		}

	}

	/**
	 * Returns the text before the first space. An empty name gives an empty string; a name that
	 * starts with a space also gives an empty string.
	 */
	private String GetUserName(String Username) {
		String[] splitArray = Username.split(" ");
		String firstword = splitArray[0];
		return firstword;
	}

	/**
	 * Moves scaleValue up by 0.005 per call until it reaches 1.1, then down to 1, and repeats.
	 * cntblink counts only upward steps, so blink ends after 20 such steps. If scaleValue starts
	 * at 0 it climbs from 0 first. Every seat with blink set calls this in the same frame, so the
	 * pulse runs faster.
	 */
	private void ScalFunction() {
		
			if (isScale) {
				// Each step is 0.005, so one climb from 1.0 to 1.1 takes about 20 calls, which is
				// about when cntblink reaches 20.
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
	 * The bet text is right-aligned to the money icon, minus a 13-unit inset, and placed 30 units
	 * below the middle of the profile container.
	 */
	private void DrawSelfBet() {
		float x1 = player.card_SelfUser.money.getX() + player.card_SelfUser.money.getWidth()
				- player.card_SelfUser.getWidth(13f);
		float y1 = player.card_SelfUser.money.getY() + player.card_SelfUser.profile_container.getHeight() / 2
				- player.card_SelfUser.getHeight(30f);
		drawBitmapFont(player.card_SelfUser.betAmt, mBatch, "" + middlebet, x1, y1);
	}

	/**
	 * Lays a black overlay at 60% alpha over the photo of seat i while that seat's turn runs. A
	 * new Sprite is made on every frame this is drawn.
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

	public boolean pointDisplay[];

	/**
	 * Draws the right seat (index 0) in the same layer order as the self seat. The gift icon here
	 * is resized and placed on the left edge of the container every frame, half of it overhanging.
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
					// This pulses the right seat's talk bubble, but the bubble is only drawn when
					// receive_deposite[0] is set.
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
				// The vertical offset uses the self seat's container height, which only matches
				// when both containers are the same size.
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

	private void DrawrightBet() {
		float x1 = player.card_RightUser.money.getX() + player.card_RightUser.money.getWidth()
				- player.card_RightUser.getWidth(13f);
		float y1 = player.card_RightUser.money.getY() + player.card_RightUser.profile_container.getHeight() / 2
				- player.card_RightUser.getHeight(30f);
		drawBitmapFont(player.card_RightUser.betAmt, mBatch, "" + rightbet, x1, y1);
	}
	/**
	 * The background uses the passed batch, but the round and banker sprites use mBatch, so both
	 * must be the same batch for the draw order to hold. The centred banker tag is placed again
	 * every frame from c.Width and c.Height.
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

	boolean blink;
	public int cntblink;

}
