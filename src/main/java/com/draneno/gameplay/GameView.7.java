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
    public Player player;
    C c;

    /**
     * The four entries in returnchipB, BetValueReceive and ReturnChips line up by index with chip1
     * to chip4. Each entry is cleared when its return path finishes.
     */
    public boolean[] returnchipB = {false, false, false, false};
    public SpriteManager spriteManager;
    public SpriteBatch mBatch;
    int cntaa, Return4, Return3, Return2, Return1, textanimcount, size;
    public int anim4bet, rightbet, topbet, leftbet, middlebet;
    boolean ShowLeftWinAnim, ShowTopWinAnim, ShowRightWinAnim, textAnimstop, leaveBankerChip;
    /**
     * pushstick has three seats. The right winner clears index 0 and the left winner clears index
     * 2.
     */
    public boolean pushstick[] = {false, false, false};

    public boolean BetValueReceive[] = {false, false, false, false};

    /**
     * Each AnimationHandler is read through steps, x and y. Callers index x and y from 0 up to
     * steps - 1.
     */
    AnimationHandler ReturnChips[] = new AnimationHandler[4];
    public AnimationHandler IniAanimationtext;
    AnimationHandler allChipsAniamtion11[] = new AnimationHandler[1];

    private void LeftWinnerAnimation() {
        // The left user's card slides right by 2 units per call until its container is
        // horizontally centred on the screen. Each piece attached to the card is repositioned
        // relative to it in the same call so they move together. Because the step is fixed at 2,
        // the card can end up to 2 units past the exact centre.
        if (player.card_LeftUser.profile_container.getX() < c.Width / 2.0f - player.card_LeftUser.profile_container.getWidth() / 2) {
            player.card_LeftUser.profile_container.setPosition(player.card_LeftUser.profile_container.getX() + 2,
                    player.card_LeftUser.profile_container.getY());

            player.card_LeftUser.stickback.setPosition(player.card_LeftUser.stickback.getX() + 2,
                    player.card_LeftUser.stickback.getY());
            player.card_LeftUser.stuckback.setPosition(player.card_LeftUser.stuckback.getX() + 2,
                    player.card_LeftUser.stuckback.getY());
            // The picture is recentred inside the container and lifted by getHeight(8). The winner
            // circles, winner images and banker tag below are placed from the picture's new
            // position, so this line must run before them.
            player.card_LeftUser.profile_pic.setPosition(
                    player.card_LeftUser.getCenterX(
                            player.card_LeftUser.profile_container,
                            player.card_LeftUser.profile_pic),
                    player.card_LeftUser.getCenterY(
                            player.card_LeftUser.profile_container,
                            player.card_LeftUser.profile_pic
                    ) + (player.card_LeftUser.getHeight(8)));
            player.card_LeftUser.gift_icon.setPosition(
                    player.card_LeftUser.profile_container.getX() - player.card_LeftUser.gift_icon.getWidth() / 2,
                    player.card_LeftUser.profile_container.getY()
                            + player.card_LeftUser.profile_container.getHeight() / 2
                            - player.card_LeftUser.gift_icon.getHeight() / 2
            );
            player.card_LeftUser.money.setPosition(
                    player.card_LeftUser.profile_container.getX() + player.card_LeftUser.profile_container.getWidth() / 2
                            - player.card_LeftUser.getWidth(33),
                    player.card_LeftUser.profile_container.getY()
                            + player.card_LeftUser.profile_container.getHeight() / 2
                            - player.card_LeftUser.getHeight(25)
            );

            player.card_LeftUser.WinnerCircle.setPosition(
                    player.card_LeftUser.profile_pic.getX() + player.card_LeftUser.profile_pic.getWidth() / 2
                            - player.card_LeftUser.WinnerCircle.getWidth() / 2,
                    player.card_LeftUser.profile_pic.getY()
                            + player.card_LeftUser.profile_pic.getHeight() / 2
                            - player.card_LeftUser.WinnerCircle.getWidth() / 2);

            player.card_LeftUser.WinnerShadeCircle.setPosition(
                    player.card_LeftUser.profile_pic.getX() + player.card_LeftUser.profile_pic.getWidth() / 2
                            - player.card_LeftUser.WinnerShadeCircle.getWidth() / 2,
                    player.card_LeftUser.profile_pic.getY()
                            + player.card_LeftUser.profile_pic.getHeight() / 2
                            - player.card_LeftUser.WinnerShadeCircle.getHeight() / 2);

            for (int i = 0; i < player.card_LeftUser.winnerImage.length; i++) {
                player.card_LeftUser.winnerImage[i].setPosition(
                        player.card_LeftUser.profile_pic.getX() + player.card_LeftUser.profile_pic.getWidth() / 2
                                - player.card_LeftUser.winnerImage[i].getWidth() / 2,
                        player.card_LeftUser.profile_pic.getY()
                                + player.card_LeftUser.profile_pic.getHeight() / 2
                                - player.card_LeftUser.winnerImage[i].getHeight() / 2);
            }

            player.card_LeftUser.banker_tag.setPosition(
                    player.card_LeftUser.profile_pic.getX()
                            + player.card_LeftUser.profile_pic.getWidth() - player.card_LeftUser.getWidth(5),
                    player.card_LeftUser.profile_pic.getY()
                            + player.card_LeftUser.profile_pic.getHeight() - player.card_LeftUser.getHeight(18)
            );

        }

       // The "Winner" label is drawn every frame while ShowLeftWinAnim is set, even after the
       // slide has stopped. Clearing pushstick[2] keeps this seat's stick hidden during the win
       // display.
       if (ShowLeftWinAnim) {
            drawBitmapFont(
                    player.card_LeftUser.WinnerText,
                    mBatch,
                    "Winner",
                    player.card_LeftUser.profile_container.getX() + player.card_LeftUser.getWidth(140),
                    player.card_LeftUser.profile_container.getY() +
                            player.card_LeftUser.profile_container.getHeight() +
                            player.card_LeftUser.getHeight(50));
            pushstick[2] = false;

            // The size counter is shared by the left, right and top winner animations, so if more
            // than one runs in a frame, each call advances the same cycle. It wraps to 0 once it
            // passes 400, so one cycle is 401 calls.
            if (size > 400) {
                size = 0;
            }
            // The scale is set from TournamentChips' scale plus or minus 0.08 and is not added to
            // WinnerText's own scale. The text therefore switches between two fixed sizes: the
            // larger for counts 0 to 200, the smaller for 201 to 400. It does not grow step by
            // step.
            if (size <= 200) {
                player.card_LeftUser.WinnerText.setScale(
                        player.card_LeftUser.TournamentChips.getScaleX() + 0.08f,
                        player.card_LeftUser.TournamentChips.getScaleY() + 0.08f);
            } else if (size > 200) {
                player.card_LeftUser.WinnerText.setScale(
                        player.card_LeftUser.TournamentChips.getScaleX() - 0.08f,
                        player.card_LeftUser.TournamentChips.getScaleY() - 0.08f);
            }
            size++;

        }
    }

    private void RightWinnerAnimation() {
        // This mirrors the left animation. The right card slides left by 2 per call until its
        // container is centred, and everything attached to it follows.
        if (player.card_RightUser.profile_container.getX() > c.Width / 2.0f - player.card_RightUser.profile_container.getWidth() / 2) {
            player.card_RightUser.profile_container.setPosition(player.card_RightUser.profile_container.getX() - 2,
                    player.card_RightUser.profile_container.getY());
            player.card_RightUser.stickback.setPosition(player.card_RightUser.stickback.getX() - 2,
                    player.card_RightUser.stickback.getY());
            player.card_RightUser.stuckback.setPosition(player.card_RightUser.stuckback.getX() - 2,
                    player.card_RightUser.stuckback.getY());
            player.card_RightUser.profile_pic.setPosition(
                    player.card_RightUser.getCenterX(
                            player.card_RightUser.profile_container,
                            player.card_RightUser.profile_pic),
                    player.card_RightUser.getCenterY(
                            player.card_RightUser.profile_container,
                            player.card_RightUser.profile_pic
                    ) + (player.card_RightUser.getHeight(8)));

            player.card_RightUser.gift_icon.setPosition(
                    player.card_RightUser.profile_container.getX() - player.card_RightUser.gift_icon.getWidth() / 2,
                    player.card_RightUser.profile_container.getY()
                            + player.card_RightUser.profile_container.getHeight() / 2
                            - player.card_RightUser.gift_icon.getHeight() / 2
            );

            player.card_RightUser.money.setPosition(
                    player.card_RightUser.profile_container.getX() + player.card_RightUser.profile_container.getWidth() / 2
                            - player.card_RightUser.getWidth(33),
                    player.card_RightUser.profile_container.getY()
                            + player.card_RightUser.profile_container.getHeight() / 2
                            - player.card_RightUser.getHeight(25)
            );
            player.card_RightUser.WinnerCircle.setPosition(
                    player.card_RightUser.profile_pic.getX() + player.card_RightUser.profile_pic.getWidth() / 2
                            - player.card_RightUser.WinnerCircle.getWidth() / 2,
                    player.card_RightUser.profile_pic.getY()
                            + player.card_RightUser.profile_pic.getHeight() / 2
                            - player.card_RightUser.WinnerCircle.getWidth() / 2);

            player.card_RightUser.WinnerShadeCircle.setPosition(
                    player.card_RightUser.profile_pic.getX()
                            + player.card_RightUser.profile_pic.getWidth() / 2
                            - player.card_RightUser.WinnerShadeCircle.getWidth() / 2,
                    player.card_RightUser.profile_pic.getY()
                            + player.card_RightUser.profile_pic.getHeight() / 2
                            - player.card_RightUser.WinnerShadeCircle.getHeight() / 2);
            for (int i = 0; i < player.card_RightUser.winnerImage.length; i++) {
                player.card_RightUser.winnerImage[i].setPosition(
                        player.card_RightUser.profile_pic.getX()
                                + player.card_RightUser.profile_pic.getWidth() / 2
                                - player.card_RightUser.winnerImage[i].getWidth() / 2,
                        player.card_RightUser.profile_pic.getY()
                                + player.card_RightUser.profile_pic.getHeight() / 2
                                - player.card_RightUser.winnerImage[i].getHeight() / 2);
            }

            player.card_RightUser.banker_tag.setPosition(
                    player.card_RightUser.profile_pic.getX()
                            + player.card_RightUser.profile_pic.getWidth() - player.card_RightUser.getWidth(5),
                    player.card_RightUser.profile_pic.getY()
                            + player.card_RightUser.profile_pic.getHeight() - player.card_RightUser.getHeight(18)
            );

        }

        if (ShowRightWinAnim) {
            drawBitmapFont(
                    player.card_RightUser.WinnerText,
                    mBatch,
                    "Winner",
                    player.card_RightUser.profile_container.getX() + player.card_RightUser.getWidth(140),
                    player.card_RightUser.profile_container.getY()
                            + player.card_RightUser.profile_container.getHeight()
                            + player.card_RightUser.getHeight(50));
            // The right seat uses pushstick[0], while the left seat uses pushstick[2].
            pushstick[0] = false;

            if (size > 400) size = 0;
            if (size <= 200) {
                player.card_RightUser.WinnerText.setScale(player.card_RightUser.TournamentChips.getScaleX()
                        + 0.08f, player.card_RightUser.TournamentChips.getScaleY() + 0.08f);
            } else if (size > 200) {
                player.card_RightUser.WinnerText.setScale(player.card_RightUser.TournamentChips.getScaleX()
                        - 0.08f, player.card_RightUser.TournamentChips.getScaleY() - 0.08f);
            }
            size++;
        }
    }

    private void TopWinnerAnimation() {
        // The top card moves down by 2 per call while its container's Y is above the screen's
        // vertical middle. Its stick sprites are shifted by +2 on Y in the same step.
        if (player.card_TopUser.profile_container.getY() > c.Height / 2.0f) {
            player.card_TopUser.profile_container.setPosition(player.card_TopUser.profile_container.getX(),
                    player.card_TopUser.profile_container.getY() - 2);
            player.card_TopUser.stickback.setPosition(player.card_TopUser.stickback.getX(),
                    player.card_TopUser.stickback.getY() + 2);
            player.card_TopUser.stuckback.setPosition(player.card_TopUser.stuckback.getX(),
                    player.card_TopUser.stuckback.getY() + 2);
            player.card_TopUser.profile_pic.setPosition(
                    player.card_TopUser.getCenterX(
                            player.card_TopUser.profile_container,
                            player.card_TopUser.profile_pic),
                    player.card_TopUser.getCenterY(
                            player.card_TopUser.profile_container,
                            player.card_TopUser.profile_pic
                    ) + (player.card_TopUser.getHeight(8)));

            player.card_TopUser.gift_icon.setPosition(
                    player.card_TopUser.profile_container.getX() - player.card_TopUser.gift_icon.getWidth() / 2,
                    player.card_TopUser.profile_container.getY()
                            + player.card_TopUser.profile_container.getHeight() / 2
                            - player.card_TopUser.gift_icon.getHeight() / 2
            );
            player.card_TopUser.money.setPosition(
                    player.card_TopUser.profile_container.getX() + player.card_TopUser.profile_container.getWidth() / 2
                            - player.card_TopUser.getWidth(33),
                    player.card_TopUser.profile_container.getY()
                            + player.card_TopUser.profile_container.getHeight() / 2
                            - player.card_TopUser.getHeight(25)
            );

            player.card_TopUser.WinnerCircle.setPosition(
                    player.card_TopUser.profile_pic.getX() + player.card_TopUser.profile_pic.getWidth() / 2
                            - player.card_TopUser.WinnerCircle.getWidth() / 2,
                    player.card_TopUser.profile_pic.getY()
                            + player.card_TopUser.profile_pic.getHeight() / 2
                            - player.card_TopUser.WinnerCircle.getWidth() / 2);

            player.card_TopUser.WinnerShadeCircle.setPosition(
                    player.card_TopUser.profile_pic.getX()
                            + player.card_TopUser.profile_pic.getWidth() / 2
                            - player.card_TopUser.WinnerShadeCircle.getWidth() / 2,
                    player.card_TopUser.profile_pic.getY()
                            + player.card_TopUser.profile_pic.getHeight() / 2
                            - player.card_TopUser.WinnerShadeCircle.getHeight() / 2);
            for (int i = 0; i < player.card_TopUser.winnerImage.length; i++) {
                player.card_TopUser.winnerImage[i].setPosition(
                        player.card_TopUser.profile_pic.getX()
                                + player.card_TopUser.profile_pic.getWidth() / 2
                                - player.card_TopUser.winnerImage[i].getWidth() / 2,
                        player.card_TopUser.profile_pic.getY()
                                + player.card_TopUser.profile_pic.getHeight() / 2
                                - player.card_TopUser.winnerImage[i].getHeight() / 2);
            }

            player.card_TopUser.banker_tag.setPosition(player.card_TopUser.profile_pic.getX()
                            + player.card_TopUser.profile_pic.getWidth() - player.card_TopUser.getWidth(5),
                    player.card_TopUser.profile_pic.getY()
                            + player.card_TopUser.profile_pic.getHeight() - player.card_TopUser.getHeight(18)
            );

        }

        // Unlike the left and right versions, this branch does not clear any pushstick entry.
        if (ShowTopWinAnim) {
            drawBitmapFont(player.card_TopUser.WinnerText,
                    mBatch, "Winner",
                    player.card_TopUser.profile_container.getX() + player.card_TopUser.getWidth(140),
                    player.card_TopUser.profile_container.getY()
                            + player.card_TopUser.profile_container.getHeight() + player.card_TopUser.getHeight(50));
            if (size > 400) {
                size = 0;
            }
            if (size <= 200) {
                player.card_TopUser.WinnerText.setScale(player.card_TopUser.TournamentChips.getScaleX() + 0.08f,
                        player.card_TopUser.TournamentChips.getScaleY() + 0.08f);
            } else if (size > 200) {
                player.card_TopUser.WinnerText.setScale(player.card_TopUser.TournamentChips.getScaleX() - 0.08f,
                        player.card_TopUser.TournamentChips.getScaleY() - 0.08f);
            }
            size++;
        }
    }


    private void TimeOut() {
        // The intro path and size tables are indexed by textanimcount. Stopping at steps keeps the
        // index inside x and y, assuming those arrays hold at least steps entries. After that, the
        // sprite stays at full size wherever the last step placed it.
        if (textanimcount >= IniAanimationtext.steps) {
            // textAnimstop makes TextAnimationStop run only once per animation, not every frame
            // after the intro ends. TimeOut, TripsAnimationStart and SkipAnim all share this flag
            // and textanimcount, so only one of them should be driving the intro at a time.
            if (textAnimstop) {
                textAnimstop = false;
                TextAnimationStop();
            }
            // Once the intro finishes, the size is set again each frame. The position is not
            // touched, so the sprite keeps the last path point.
            spriteManager.timeout.setSize(c.Width * 0.6f, c.Height * 0.3f);
            draw(spriteManager.timeout, mBatch);
        } else {
            spriteManager.timeout.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
            // The sprite grows linearly toward 60% by 30% of the screen. With steps = 10 and
            // textanimcount = 5, it is 0.3 of the width by 0.15 of the height. The first frame
            // draws it at size zero. The full size is reached only in the finished branch above.
            spriteManager.timeout.setSize(c.Width * 0.6f / IniAanimationtext.steps * textanimcount,
                    c.Height * 0.3f / IniAanimationtext.steps * textanimcount);
            draw(spriteManager.timeout, mBatch);
            textanimcount++;
        }
    }


    private void StartTextAnim0() {
        // When the path runs out, the counter is reset and leaveBankerChip is cleared. The final
        // frame draws nothing, so the chip disappears at the end of the path rather than staying
        // at the last point.
        if (cntaa >= allChipsAniamtion11[0].steps) {
            cntaa = 0;
            leaveBankerChip = false;
        } else {
            player.card_SelfUser.chip4.setPosition(allChipsAniamtion11[0].x[cntaa], allChipsAniamtion11[0].y[cntaa]);
            player.card_SelfUser.chip4.draw(mBatch);
            drawBitmapFont(spriteManager.chips4, mBatch, "" + anim4bet,
                    player.card_SelfUser.chip4.getX() + player.card_SelfUser.chip4.getWidth() / 3,
                    player.card_SelfUser.chip4.getY()
                            + player.card_SelfUser.chip4.getHeight() / 2
                            + spriteManager.getHeight(20));

            cntaa++;
        }
    }

    private void TripsAnimationStart() {
        if (textanimcount >= IniAanimationtext.steps) {
            if (textAnimstop) {
                textAnimstop = false;
                TextAnimationStop();
            }
            spriteManager.triple.setSize(c.Width * 0.7f, c.Height * 0.5f);
            // The final size here is 70% by 50% of the screen. During growth, each step adds
            // 1/steps of that size.
            draw(spriteManager.triple, mBatch);
        } else {
            spriteManager.triple.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
            spriteManager.triple.setSize(c.Width * 0.7f / IniAanimationtext.steps * textanimcount,
                    c.Height * 0.5f / IniAanimationtext.steps * textanimcount);
            draw(spriteManager.triple, mBatch);
            textanimcount++;
        }
    }


    private void Returhchip4() {
        // When the return path for slot 3 ends, the whole slot is cleared: the animation flag, the
        // bet shown (topbet) and BetValueReceive[3]. This lets a new bet be received for that
        // slot. Each Returhchip method pairs one ReturnChips slot with one bet field: 0 with
        // rightbet, 1 with middlebet, 2 with leftbet and 3 with topbet.
        if (Return4 >= ReturnChips[3].steps) {
            Return4 = 0;
            returnchipB[3] = false;
            topbet = 0;
            BetValueReceive[3] = false;
        } else {
            // Each frame places the chip at the next precomputed point and then draws the bet
            // amount on it. The text sits a third of the way across the chip and above its
            // vertical middle.
            player.card_SelfUser.chip4.setPosition(ReturnChips[3].x[Return4], ReturnChips[3].y[Return4]);
            player.card_SelfUser.chip4.draw(mBatch);
            drawBitmapFont(spriteManager.chips4, mBatch, "" + topbet,
                    player.card_SelfUser.chip4.getX() + player.card_SelfUser.chip3.getWidth() / 3,
                    player.card_SelfUser.chip4.getY()
                            + player.card_SelfUser.chip4.getHeight() / 2
                            + spriteManager.getHeight(20));

            Return4++;
        }
    }

    private void Returhchip3() {
        if (Return3 >= ReturnChips[2].steps) {
            Return3 = 0;
            returnchipB[2] = false;
            leftbet = 0;
            BetValueReceive[2] = false;
        } else {
            player.card_SelfUser.chip3.setPosition(ReturnChips[2].x[Return3], ReturnChips[2].y[Return3]);
            player.card_SelfUser.chip3.draw(mBatch);
            drawBitmapFont(spriteManager.chips3, mBatch, "" + leftbet,
                    player.card_SelfUser.chip3.getX() + player.card_SelfUser.chip3.getWidth() / 3,
                    player.card_SelfUser.chip3.getY()
                            + player.card_SelfUser.chip3.getHeight() / 2
                            + spriteManager.getHeight(20));
            Return3++;
        }
    }

    private void Returhchip2() {
        if (Return2 >= ReturnChips[1].steps) {
            Return2 = 0;
            returnchipB[1] = false;
            middlebet = 0;
            BetValueReceive[1] = false;
        } else {
            player.card_SelfUser.chip2.setPosition(ReturnChips[1].x[Return2], ReturnChips[1].y[Return2]);
            player.card_SelfUser.chip2.draw(mBatch);

            drawBitmapFont(spriteManager.chips2, mBatch, "" + middlebet,
                    player.card_SelfUser.chip2.getX() + player.card_SelfUser.chip2.getWidth() / 3,
                    player.card_SelfUser.chip2.getY()
                            + player.card_SelfUser.chip2.getHeight() / 2
                            + spriteManager.getHeight(20));
            Return2++;
        }
    }

    private void Returhchip1() {
        if (Return1 >= ReturnChips[0].steps) {
            Return1 = 0;
            returnchipB[0] = false;
            rightbet = 0;
            BetValueReceive[0] = false;
        } else {
            player.card_SelfUser.chip1.setPosition(ReturnChips[0].x[Return1], ReturnChips[0].y[Return1]);
            player.card_SelfUser.chip1.draw(mBatch);
            drawBitmapFont(spriteManager.chips1, mBatch, "" + rightbet,
                    player.card_SelfUser.chip1.getX() + player.card_SelfUser.chip1.getWidth() / 3,
                    player.card_SelfUser.chip1.getY()
                            + player.card_SelfUser.chip1.getHeight() / 2
                            + spriteManager.getHeight(20));
            Return1++;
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
            spriteManager.skip.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
            // This is the skip sprite's target size, 30% by 35% of the screen. It is reached
            // through the same shared textanimcount steps.
            spriteManager.skip.setSize(c.Width * 0.3f / IniAanimationtext.steps * textanimcount,
                    c.Height * 0.35f / IniAanimationtext.steps * textanimcount);
            draw(spriteManager.skip, mBatch);
            textanimcount++;
        }
    }
}
