package com.draneno.gameplay;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;

import org.json.JSONArray;
import org.json.JSONException;

import utils.C;
import utils.SpriteManager;

/**
 * Draws the table and animates gifts between the four seats. Seat slots are indexed 0 right, 1
 * self, 2 left and 3 top throughout this class.
 */
public class GameView implements ApplicationListener, InputProcessor {

	/**
	 * Maps a seat index from the server to its screen slot (0 to 3). Any other value makes the
	 * gift code skip that seat.
	 */
	public int RotatedArray[];
	public SpriteBatch mBatch;
	public Player player;
	public SpriteManager spriteManager;

	/**
	 * These three arrays are parallel and indexed by screen slot. Each slot holds one path, its
	 * current frame and whether it is playing.
	 */
	AnimationHandler allGiftAnimation[];
	int[] allGiftAnimCnt;
	boolean[] isAllGiftAnimation;

	
	// for gift sending
	public void SendGift(Sprite giftSprite, JSONArray sentTo, int FromSeatIndex) {
		// Any exception, including a JSONException from sentTo, ends the method silently. Steps
		// already taken stay in effect.
		try {
			// Only a gift to exactly one recipient, who is not the sender, is handled here.
			if (sentTo.length() == 1) {
				if (sentTo.getInt(0) != FromSeatIndex) {
					// The animation runs only when the sender sits in slot 0. Its path always
					// starts at the right seat's icon.
					if (RotatedArray[FromSeatIndex] == 0) {
						float src[] = { player.card_RightUser.gift_icon.getX(), player.card_RightUser.gift_icon.getY() };
						float dest[] = new float[2];
						if (sentTo.getInt(0) == 2) {
							dest[0] = player.card_LeftUser.gift_icon.getX();
							dest[1] = player.card_LeftUser.gift_icon.getY();
						} else {
							dest[0] = player.card_LeftUser.gift_icon.getX();
							dest[1] = player.card_LeftUser.gift_icon.getY();
						}

						// The gift sprite is a fresh copy, sized like the left seat's icon.
						spriteManager.gift_icon = new Sprite(giftSprite);
						spriteManager.gift_icon.setSize(player.card_LeftUser.gift_icon.getWidth(), player.card_LeftUser.gift_icon
								.getHeight());

						assignGiftFromTo(src[0], src[1], dest[0], dest[1]);
					}

					int fromRotated = RotatedArray[FromSeatIndex];
					int fromRotatedAgain = RotatedArray[FromSeatIndex];
				}
			}
		} catch (Exception e) {
		}

	}
	
	
	/**
	 * Starts one gift flight per recipient. Each flight runs from the sender's icon to that
	 * recipient's icon. A seat index in sentTo that is not an int throws JSONException.
	 */
	public void GiftAnimation(int from, JSONArray sentTo, Sprite giftSprite) throws JSONException {

	    System.out.println("GGGGGGGG::From::" + from + "::To" + sentTo);

	    // {x, y, w, h}
	    float[][] Values = {
	            // right
	            {player.card_RightUser.gift_icon.getX(), player.card_RightUser.gift_icon.getY(), player.card_RightUser.gift_icon.getWidth(),player.card_RightUser.gift_icon.getHeight() },
	            // self
	            {player.card_SelfUser.gift_icon.getX(), player.card_SelfUser.gift_icon.getY(), player.card_SelfUser.gift_icon.getWidth(),player.card_SelfUser.gift_icon.getHeight() },
	            // left
	            { player.card_LeftUser.gift_icon.getX(), player.card_LeftUser.gift_icon.getY(), player.card_LeftUser.gift_icon.getWidth(),player.card_LeftUser.gift_icon.getHeight()},
	            // top
	            {player.card_TopUser.gift_icon.getX(), player.card_TopUser.gift_icon.getY(), player.card_TopUser.gift_icon.getWidth(),player.card_TopUser.gift_icon.getHeight() },
	    };

	    // A recipient is keyed by its screen slot. A duplicate or a second seat in the same slot
	    // overwrites the earlier flight. An empty array starts nothing.
	    for (int i = 0; i < sentTo.length(); i++) {
	        if (RotatedArray[from] == 0) {
	            if (RotatedArray[sentTo.getInt(i)] == 0) {
	                // When sender and recipient are the same slot, start and end match. The sprite
	                // then stays put for the whole animation.
	                allGiftAnimation[0] = new AnimationHandler(Values[0][0], Values[0][1], Values[0][0], Values[0][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[0] = true;
	                // Each new sprite takes the recipient's icon size but starts at the sender's
	                // icon position. This keeps the first drawn frame at the sender until the
	                // per-frame update moves it.
	                player.card_RightUser.gift_icon = new Sprite(giftSprite);
	                player.card_RightUser.gift_icon.setSize(Values[0][2], Values[0][3]);
	                player.card_RightUser.gift_icon.setPosition(Values[0][0],Values[0][1]);

	            }
	            if (RotatedArray[sentTo.getInt(i)] == 1) {
	                allGiftAnimation[1] = new AnimationHandler(Values[0][0], Values[0][1], Values[1][0], Values[1][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[1] = true;
	                player.card_SelfUser.gift_icon = new Sprite(giftSprite);
	                player.card_SelfUser.gift_icon.setSize(Values[1][2], Values[1][3]);
	                player.card_SelfUser.gift_icon.setPosition(Values[0][0],Values[0][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 2) {
	                allGiftAnimation[2] = new AnimationHandler(Values[0][0], Values[0][1], Values[2][0], Values[2][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[2] = true;
	                player.card_LeftUser.gift_icon = new Sprite(giftSprite);
	                player.card_LeftUser.gift_icon.setSize(Values[2][2], Values[2][3]);
	                player.card_LeftUser.gift_icon.setPosition(Values[0][0],Values[0][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 3) {
	                allGiftAnimation[3] = new AnimationHandler(Values[0][0], Values[0][1], Values[3][0], Values[3][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[3] = true;
	                player.card_TopUser.gift_icon = new Sprite(giftSprite);
	                player.card_TopUser.gift_icon.setSize(Values[3][2], Values[3][3]);
	                player.card_TopUser.gift_icon.setPosition(Values[0][0],Values[0][1]);
	            }
	        }
	        else if (RotatedArray[from] == 1) {
	            if (RotatedArray[sentTo.getInt(i)] == 0) {
	                allGiftAnimation[0] = new AnimationHandler(Values[1][0], Values[1][1], Values[0][0], Values[0][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[0] = true;
	                player.card_RightUser.gift_icon = new Sprite(giftSprite);
	                player.card_RightUser.gift_icon.setSize(Values[0][2], Values[0][3]);
	                player.card_RightUser.gift_icon.setPosition(Values[1][0],Values[1][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 1) {
	                allGiftAnimation[1] = new AnimationHandler(Values[1][0], Values[1][1], Values[1][0], Values[1][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[1] = true;
	                player.card_SelfUser.gift_icon = new Sprite(giftSprite);
	                player.card_SelfUser.gift_icon.setSize(Values[1][2], Values[1][3]);
	                player.card_SelfUser.gift_icon.setPosition(Values[1][0],Values[1][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 2) {
	                allGiftAnimation[2] = new AnimationHandler(Values[1][0], Values[1][1], Values[2][0], Values[2][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[2] = true;
	                player.card_LeftUser.gift_icon = new Sprite(giftSprite);
	                player.card_LeftUser.gift_icon.setSize(Values[2][2], Values[2][3]);
	                player.card_LeftUser.gift_icon.setPosition(Values[1][0],Values[1][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 3) {
	                allGiftAnimation[3] = new AnimationHandler(Values[1][0], Values[1][1], Values[3][0], Values[3][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[3] = true;
	                player.card_TopUser.gift_icon = new Sprite(giftSprite);
	                player.card_TopUser.gift_icon.setSize(Values[3][2], Values[3][3]);
	                player.card_TopUser.gift_icon.setPosition(Values[1][0],Values[1][1]);
	            }
	        }
	        else if (RotatedArray[from] == 2) {
	            if (RotatedArray[sentTo.getInt(i)] == 0) {
	                allGiftAnimation[0] = new AnimationHandler(Values[2][0], Values[2][1], Values[0][0], Values[0][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[0] = true;
	                player.card_RightUser.gift_icon = new Sprite(giftSprite);
	                player.card_RightUser.gift_icon.setSize(Values[0][2], Values[0][3]);
	                player.card_RightUser.gift_icon.setPosition(Values[2][0],Values[2][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 1) {
	                allGiftAnimation[1] = new AnimationHandler(Values[2][0], Values[2][1], Values[1][0], Values[1][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[1] = true;
	                player.card_SelfUser.gift_icon = new Sprite(giftSprite);
	                player.card_SelfUser.gift_icon.setSize(Values[1][2], Values[1][3]);
	                player.card_SelfUser.gift_icon.setPosition(Values[2][0],Values[2][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 2) {
	                allGiftAnimation[2] = new AnimationHandler(Values[2][0], Values[2][1], Values[2][0], Values[2][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[2] = true;
	                player.card_LeftUser.gift_icon = new Sprite(giftSprite);
	                player.card_LeftUser.gift_icon.setSize(Values[2][2], Values[2][3]);
	                player.card_LeftUser.gift_icon.setPosition(Values[2][0],Values[2][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 3) {
	                allGiftAnimation[3] = new AnimationHandler(Values[2][0], Values[2][1], Values[3][0], Values[3][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[3] = true;
	                player.card_TopUser.gift_icon = new Sprite(giftSprite);
	                player.card_TopUser.gift_icon.setSize(Values[3][2], Values[3][3]);
	                player.card_TopUser.gift_icon.setPosition(Values[2][0],Values[2][1]);
	            }
	        }
	        else if (RotatedArray[from] == 3) {
	            if (RotatedArray[sentTo.getInt(i)] == 0) {
	                allGiftAnimation[0] = new AnimationHandler(Values[3][0], Values[3][1], Values[0][0], Values[0][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[0] = true;
	                player.card_RightUser.gift_icon = new Sprite(giftSprite);
	                player.card_RightUser.gift_icon.setSize(Values[0][2], Values[0][3]);
	                player.card_RightUser.gift_icon.setPosition(Values[3][0],Values[3][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 1) {
	                allGiftAnimation[1] = new AnimationHandler(Values[3][0], Values[3][1], Values[1][0], Values[1][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[1] = true;
	                player.card_SelfUser.gift_icon = new Sprite(giftSprite);
	                player.card_SelfUser.gift_icon.setSize(Values[1][2], Values[1][3]);
	                player.card_SelfUser.gift_icon.setPosition(Values[3][0],Values[3][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 2) {
	                allGiftAnimation[2] = new AnimationHandler(Values[3][0], Values[3][1], Values[2][0], Values[2][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[2] = true;
	                player.card_LeftUser.gift_icon = new Sprite(giftSprite);
	                player.card_LeftUser.gift_icon.setSize(Values[2][2], Values[2][3]);
	                player.card_LeftUser.gift_icon.setPosition(Values[3][0],Values[3][1]);
	            }
	            if (RotatedArray[sentTo.getInt(i)] == 3) {
	                allGiftAnimation[3] = new AnimationHandler(Values[3][0], Values[3][1], Values[3][0], Values[3][1], C.STEP_GIFT_ANIM);
	                isAllGiftAnimation[3] = true;
	                player.card_TopUser.gift_icon = new Sprite(giftSprite);
	                player.card_TopUser.gift_icon.setSize(Values[3][2], Values[3][3]);
	                player.card_TopUser.gift_icon.setPosition(Values[3][0],Values[3][1]);
	            }
	        }
	    }
	}

	/**
	 * Called once per frame while isAllGiftAnimation[0] is set. Each call moves the sprite to the
	 * next path point and draws it. For example, with steps of 20 the gift is drawn 20 times and
	 * then stops.
	 */
	void startRightGiftAnimaion() {
		// allGiftAnimCnt[0] must stay within the x and y arrays of the handler. The reset below
		// keeps it under steps.
		player.card_RightUser.gift_icon.setPosition(allGiftAnimation[0].x[allGiftAnimCnt[0]],
				allGiftAnimation[0].y[allGiftAnimCnt[0]]);

		draw(player.card_RightUser.gift_icon, mBatch);
		allGiftAnimCnt[0]++;

		// After the last frame, the counter goes back to 0 so the next flight starts at its first
		// point. Clearing the flag stops further calls, and resume() hands the seat card back.
		if (allGiftAnimCnt[0] >= allGiftAnimation[0].steps) {
			allGiftAnimCnt[0] = 0;
			this.isAllGiftAnimation[0] = false;
			player.card_RightUser.resume();
		}
	}

	/**
	 * Same per-frame step as the right seat, for slot 1 (self).
	 */
	void startSelfGiftAnimaion() {
		player.card_SelfUser.gift_icon.setPosition(allGiftAnimation[1].x[allGiftAnimCnt[1]],
				allGiftAnimation[1].y[allGiftAnimCnt[1]]);
		draw(player.card_SelfUser.gift_icon, mBatch);
		allGiftAnimCnt[1]++;

		// The counter reset and cleared flag end the flight. resume() returns the self card to its
		// normal state.
		if (allGiftAnimCnt[1] >= allGiftAnimation[1].steps) {
			allGiftAnimCnt[1] = 0;
			this.isAllGiftAnimation[1] = false;
			player.card_SelfUser.resume();
		}
	}

	/**
	 * Same per-frame step, for slot 2 (left).
	 */
	void startLeftGiftAnimaion() {
		player.card_LeftUser.gift_icon.setPosition(allGiftAnimation[2].x[allGiftAnimCnt[2]],
				allGiftAnimation[2].y[allGiftAnimCnt[2]]);
		draw(player.card_LeftUser.gift_icon, mBatch);
		allGiftAnimCnt[2]++;

		// The counter reset and cleared flag end the flight. resume() returns the left card to its
		// normal state.
		if (allGiftAnimCnt[2] >= allGiftAnimation[2].steps) {
			allGiftAnimCnt[2] = 0;
			this.isAllGiftAnimation[2] = false;
			player.card_LeftUser.resume();
		}
	}

	/**
	 * Same per-frame step, for slot 3 (top).
	 */
	void startTopGiftAnimaion() {
		player.card_TopUser.gift_icon.setPosition(allGiftAnimation[3].x[allGiftAnimCnt[3]],
				allGiftAnimation[3].y[allGiftAnimCnt[3]]);
		draw(player.card_TopUser.gift_icon, mBatch);	

		allGiftAnimCnt[3]++;

		// The counter reset and cleared flag end the flight. resume() returns the top card to its
		// normal state.
		if (allGiftAnimCnt[3] >= allGiftAnimation[3].steps) {
			allGiftAnimCnt[3] = 0;
			this.isAllGiftAnimation[3] = false;
			player.card_TopUser.resume();
		}
	}

}
