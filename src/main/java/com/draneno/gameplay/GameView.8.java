package com.draneno.gameplay;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;

import utils.C;
import utils.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor {
    public int[] RotatedArray;
    public int seatBanker;
    public int winnerSI;
    public AnimationHandler threeDiceAniamtion;
    public AnimationHandler twodiceAnimation;
    public int anim1bet, anim2bet, anim3bet;
    public int middlebet;
    public int leftbet;
    public int rightbet;
    public int topbet;
    public SpriteManager spriteManager;
    public Player player;
    public AnimationHandler ChipsAnimation;
    public SpriteBatch mBatch;
    public boolean[] BetValueReceive;
    public boolean[] pointDisplay;
    boolean[] ChipsAniamation;
    public int[] BetStore;
    int NormalTurnIndex;
    boolean bankerTagDrawmiddle;
    AnimationHandler[] allChipsAniamtion;
    int[] animcntText;
    public int diceColor;
    public String chipsstr;
    C c;
    int InChipORourChip;
    int totalChip;
    boolean bankerAutowin111;
    boolean reroll_txt;
    boolean threeDice;
    int D_value3;

    boolean twoDice;
    int D_value2;
    boolean Animatioend;
    boolean DecChips;
    int ChisAniamtinoStep;
    int anicnt2;
    int anicnt3;
    int cnt22;
    int cnt33;
    int spritecnt2;
    int spritecnt2222;
    int spritecnt3;
    int spritecnt333;

    /**
     * Draws one step of the third chip's flight per call. When the path ends it credits anim3bet,
     * rewinds the step counter and stops the animation. BetStore is replaced by a new zeroed
     * four-slot array, so earlier stored bets are dropped.
     */
    private void StartTextAnim3() {
        if (animcntText[2] >= allChipsAniamtion[2].steps) {
            TotalBet(anim3bet);
            animcntText[2] = 0;
            ChipsAniamation[2] = false;
            BetStore = new int[4];
        } else {
            player.card_SelfUser.chip3.setPosition(allChipsAniamtion[2].x[animcntText[2]], allChipsAniamtion[2].y[animcntText[2]]);
            player.card_SelfUser.chip3.draw(mBatch);
            // The amount is drawn a third of the way in from the chip's left edge and a scaled 20
            // units above its vertical centre.
            drawBitmapFont(spriteManager.chips3, mBatch, "" + anim3bet, player.card_SelfUser.chip3.getX() + player.card_SelfUser.chip3.getWidth() / 3, player.card_SelfUser.chip3.getY() + player.card_SelfUser.chip3.getHeight() / 2 + spriteManager.getHeight(20.0f));
            animcntText[2]++;
        }
    }

    /**
     * Same as StartTextAnim3 for the second chip and anim2bet.
     */
    private void StartTextAnim2() {
        if (animcntText[1] >= allChipsAniamtion[1].steps) {
            TotalBet(anim2bet);
            animcntText[1] = 0;
            ChipsAniamation[1] = false;
            BetStore = new int[4];
        } else {
            player.card_SelfUser.chip2.setPosition(allChipsAniamtion[1].x[animcntText[1]], allChipsAniamtion[1].y[animcntText[1]]);
            player.card_SelfUser.chip2.draw(mBatch);
            drawBitmapFont(spriteManager.chips2, mBatch, "" + anim2bet, player.card_SelfUser.chip2.getX() + player.card_SelfUser.chip2.getWidth() / 3, player.card_SelfUser.chip2.getY() + player.card_SelfUser.chip2.getHeight() / 2 + spriteManager.getHeight(20.0f));
            animcntText[1]++;
        }
    }

    /**
     * Same as StartTextAnim3 for the first chip and anim1bet. This one also stops the banker tag
     * from being drawn in the middle.
     */
    private void StartTextAnim1() {
        if (animcntText[0] >= allChipsAniamtion[0].steps) {
            TotalBet(anim1bet);
            animcntText[0] = 0;
            ChipsAniamation[0] = false;
            BetStore = new int[4];
            bankerTagDrawmiddle = false;
        } else {
            player.card_SelfUser.chip1.setPosition(allChipsAniamtion[0].x[animcntText[0]], allChipsAniamtion[0].y[animcntText[0]]);
            player.card_SelfUser.chip1.draw(mBatch);
            drawBitmapFont(spriteManager.chips1, mBatch, "" + anim1bet, player.card_SelfUser.chip1.getX() + player.card_SelfUser.chip1.getWidth() / 3, player.card_SelfUser.chip1.getY() + player.card_SelfUser.chip1.getHeight() / 2 + spriteManager.getHeight(20.0f));
            animcntText[0]++;
        }
    }

    /**
     * Credits the pot slot of the banker's seat according to InChipORourChip.
     * RotatedArray[seatBanker] picks the slot: 0 right, 1 middle, 2 left, 3 top. Any other slot
     * value changes no total. Codes 6, 5 and 0 add totalChip, code 1 subtracts chipvalue, and
     * other codes change nothing, so chipvalue only matters for code 1.
     */
    private void TotalBet(int chipvalue) {
        if (InChipORourChip == 6) {
            if (RotatedArray[seatBanker] == 0) {
                rightbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 1) {
                middlebet += totalChip;
            }
            if (RotatedArray[seatBanker] == 2) {
                leftbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 3) {
                topbet += totalChip;
            }

            // Only code 6 clears the winner's bet-received and point flags, so that seat stops
            // showing its bet and points.
            BetValueReceive[winnerSI] = false;
            pointDisplay[winnerSI] = false;
        }
        if (InChipORourChip == 5) {
            if (RotatedArray[seatBanker] == 0) {
                rightbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 1) {
                middlebet += totalChip;
            }
            if (RotatedArray[seatBanker] == 2) {
                leftbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 3) {
                topbet += totalChip;
            }

        }
        // Code 0 credits only while bankerAutowin111 is set, and the flag is cleared below, so the
        // credit is applied once per auto-win even though every finishing chip animation calls
        // this method.
        if (InChipORourChip == 0 && bankerAutowin111) {
            if (RotatedArray[seatBanker] == 0) {
                rightbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 1) {
                middlebet += totalChip;
            }
            if (RotatedArray[seatBanker] == 2) {
                leftbet += totalChip;
            }
            if (RotatedArray[seatBanker] == 3) {
                topbet += totalChip;
            }
            bankerAutowin111 = false;
        }
        if (InChipORourChip == 1) {
            if (RotatedArray[seatBanker] == 0) {
                rightbet -= chipvalue;
            }
            if (RotatedArray[seatBanker] == 1) {
                middlebet -= chipvalue;
            }
            if (RotatedArray[seatBanker] == 2) {
                leftbet -= chipvalue;
            }
            if (RotatedArray[seatBanker] == 3) {
                topbet -= chipvalue;
            }
        }

    }

    // moves the chips text along the chips animation path, one step per call
    private void DecChipsAnimation() {
        // At the end of the path the flag is cleared and the step is rewound, so the next
        // deduction replays from the start.
        if (ChisAniamtinoStep >= ChipsAnimation.steps) {
            DecChips = false;
            ChisAniamtinoStep = 0;
        } else {
            drawBitmapFont(spriteManager.bootamount, mBatch, chipsstr, ChipsAnimation.x[ChisAniamtinoStep], ChipsAnimation.y[ChisAniamtinoStep]);
            ChisAniamtinoStep++;
        }
    }

    /**
     * Runs once per frame while twoDice is set. It first steps the rolling die along
     * twodiceAnimation, then holds the rolled face with its value tooltip.
     */
    private void TwoDiceAnimationStart() {
        float xt = 0.0f, yt = 0.0f;
        String strdiceval = String.valueOf(D_value2);

        // After the path ends, the result is held for 101 more calls (cnt22 counts up until it
        // passes 100) before the roll is cleared.
        if (anicnt2 >= twodiceAnimation.steps) {
            // animation done: draw the rolled face with its value tooltip
            if (NormalTurnIndex == 1) {
                // The face sprite for value v is dice[diceColor][v + 2]. It is always drawn at the
                // size of frame 0, so every face matches the rolling frames.
                mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2], c.Width / 2.0f - spriteManager.getWidth(130.0f), c.Height / 2.0f - spriteManager.getHeight(80.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((float) (c.Width / 2.0f - spriteManager.getWidth(130.0f)) - (float) (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f - spriteManager.getHeight(80.0f) + spriteManager.dice[diceColor][0].getHeight());
            }
            // NormalTurnIndex picks the resting spot for the die. A value outside 0 to 3 draws no
            // face, and the tooltip then sits at its offset from the origin.
            if (NormalTurnIndex == 0) {
                mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2], c.Width / 2.0f - spriteManager.getWidth(20.0f), c.Height / 2.0f + spriteManager.getHeight(60.0f) / 2, spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((float) (c.Width / 2.0f - spriteManager.getWidth(20.0f)) - (float) (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f + spriteManager.getHeight(60.0f) / 2) + spriteManager.dice[diceColor][0].getHeight();
            }
            if (NormalTurnIndex == 2) {
                mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2], c.Width / 2.0f - spriteManager.getWidth(100.0f), c.Height / 2.0f + spriteManager.getHeight(60.0f) / 2, spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((float) (c.Width / 2.0f - spriteManager.getWidth(100.0f)) - (float) (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f + spriteManager.getHeight(60.0f) / 2) + spriteManager.dice[diceColor][0].getHeight();
            }
            if (NormalTurnIndex == 3) {
                mBatch.draw(spriteManager.dice[diceColor][D_value2 + 2], c.Width / 2.0f - spriteManager.getWidth(110.0f), c.Height / 2.0f + spriteManager.getHeight(2.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((float) (c.Width / 2.0f - spriteManager.getWidth(110.0f)) - (float) (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f + spriteManager.getHeight(2.0f)) + spriteManager.dice[diceColor][0].getHeight();
            }

            // xt centres the tooltip on the die's left edge, and yt is the die's top edge. The
            // scaled offsets (30, 5) then nudge it right and up.
            spriteManager.TooltipArray[diceColor].setPosition(spriteManager.getWidth(30.0f) + xt, spriteManager.getHeight(5.0f) + yt);
            draw(spriteManager.TooltipArray[diceColor], mBatch);

            // The value text is centred horizontally in the tooltip. Adding half the text height
            // to the tooltip's middle centres it vertically, because the font is drawn from the
            // given y downward.
            float tx1 = (spriteManager.TooltipArray[diceColor].getX() + spriteManager.TooltipArray[diceColor].getWidth() / 2 - spriteManager.tltp.getBounds(strdiceval).width / 2);
            float ty1 = spriteManager.TooltipArray[diceColor].getY() + spriteManager.TooltipArray[diceColor].getHeight() / 2 + spriteManager.tltp.getBounds(strdiceval).height / 2;
            drawBitmapFont(spriteManager.tltp, mBatch, strdiceval, tx1, ty1);
            cnt22++;
            if (cnt22 > 100) {
                twoDice = false;
                cnt22 = 0;
                // D_value2 is reset here, while ThreeDiceAnimationStart leaves D_value3 as it is.
                // Only this roll raises Animatioend, and only when reroll_txt is set.
                D_value2 = 0;
                spritecnt2 = 0;
                anicnt2 = 0;
                if (reroll_txt) {
                    Animatioend = true;
                }
            }
        } else {
            // rolling: cycle the dice frames along the animation path
            if (spritecnt2 > 3) {
                spritecnt2 = 0;
            }

            spriteManager.dice[diceColor][spritecnt2].setPosition(twodiceAnimation.x[anicnt2], twodiceAnimation.y[anicnt2]);
            spriteManager.dice[diceColor][spritecnt2].setSize(spriteManager.dice[diceColor][spritecnt2].getWidth(), spriteManager.dice[diceColor][spritecnt2].getHeight());
            draw(spriteManager.dice[diceColor][spritecnt2], mBatch);
            // The frame advances once the sub-counter passes 3. The first frame lasts 5 calls and
            // later frames last 4, because the reset to 0 is followed by the increment below. Over
            // a 40-step path this gives about 10 frame changes.
            if (spritecnt2222 > 3) {
                spritecnt2++;
                spritecnt2222 = 0;
            }
            anicnt2++;
            spritecnt2222++;
        }
    }

    /**
     * Third-die version of TwoDiceAnimationStart, with its own resting spots and counters.
     */
    private void ThreeDiceAnimationStart() {
        float xt = 0.0f, yt = 0.0f;
        String strdiceval = String.valueOf(D_value3);

        // Like the two-dice roll, the face stays up for 101 calls after the path ends.
        if (anicnt3 >= threeDiceAniamtion.steps) {
            // animation done: draw the rolled face with its value tooltip
            if (NormalTurnIndex == 1) {
                mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2], c.Width / 2.0f + spriteManager.getWidth(60.0f), c.Height / 2.0f - spriteManager.getHeight(80.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((float) (c.Width / 2.0f + spriteManager.getWidth(60.0f)) - (float) (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f - spriteManager.getHeight(80.0f) + spriteManager.dice[diceColor][0].getHeight());
            }
            if (NormalTurnIndex == 0) {
                mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2], c.Width / 2.0f - spriteManager.getWidth(20.0f), c.Height / 2.0f - spriteManager.dice[diceColor][0].getHeight() / 2 - spriteManager.getHeight(60.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((float) (c.Width / 2.0f - spriteManager.getWidth(20.0f)) - (float) (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f - spriteManager.dice[diceColor][0].getHeight() / 2 - spriteManager.getHeight(60.0f)) + spriteManager.dice[diceColor][0].getHeight();
            }
            if (NormalTurnIndex == 2) {
                mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2], c.Width / 2.0f - spriteManager.getWidth(100.0f), c.Height / 2.0f - spriteManager.dice[diceColor][0].getHeight() / 2 - spriteManager.getHeight(60.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((float) (c.Width / 2.0f - spriteManager.getWidth(100.0f)) - (float) (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f - spriteManager.dice[diceColor][0].getHeight() / 2 - spriteManager.getHeight(60.0f)) + spriteManager.dice[diceColor][0].getHeight();
            }
            if (NormalTurnIndex == 3) {
                mBatch.draw(spriteManager.dice[diceColor][D_value3 + 2], c.Width / 2.0f + spriteManager.getWidth(50.0f), c.Height / 2.0f + spriteManager.getHeight(2.0f), spriteManager.dice[diceColor][0].getWidth(), spriteManager.dice[diceColor][0].getHeight());
                xt = ((float) (c.Width / 2.0f + spriteManager.getWidth(50.0f)) - (float) (spriteManager.TooltipArray[diceColor].getWidth() / 2));
                yt = (c.Height / 2.0f + spriteManager.getHeight(2.0f)) + spriteManager.dice[diceColor][0].getHeight();
            }
            spriteManager.TooltipArray[diceColor].setPosition(spriteManager.getWidth(30.0f) + xt, spriteManager.getHeight(5.0f) + yt);
            draw(spriteManager.TooltipArray[diceColor], mBatch);

            float tx1 = (spriteManager.TooltipArray[diceColor].getX() + spriteManager.TooltipArray[diceColor].getWidth() / 2 - spriteManager.tltp.getBounds(strdiceval).width / 2);
            float ty1 = spriteManager.TooltipArray[diceColor].getY() + spriteManager.TooltipArray[diceColor].getHeight() / 2 + spriteManager.tltp.getBounds(strdiceval).height / 2;
            drawBitmapFont(spriteManager.tltp, mBatch, strdiceval, tx1, ty1);
            cnt33++;
            // D_value3 and Animatioend are left as they are when this roll finishes.
            if (cnt33 > 100) {
                threeDice = false;
                cnt33 = 0;
                spritecnt3 = 0;
                anicnt3 = 0;
            }
        } else {
            // rolling: cycle the dice frames along the animation path
            if (spritecnt3 > 3) {
                spritecnt3 = 0;
            }
            spriteManager.dice[diceColor][spritecnt3].setPosition(threeDiceAniamtion.x[anicnt3], threeDiceAniamtion.y[anicnt3]);
            spriteManager.dice[diceColor][spritecnt3].setSize(spriteManager.dice[diceColor][spritecnt3].getWidth(), spriteManager.dice[diceColor][spritecnt3].getHeight());
            draw(spriteManager.dice[diceColor][spritecnt3], mBatch);
            // The frame timing is the same as for the second die: frame 0 lasts 5 calls, later
            // frames 4.
            if (spritecnt333 > 3) {
                spritecnt3++;
                spritecnt333 = 0;
            }
            spritecnt333++;
            anicnt3++;
        }
    }
}
