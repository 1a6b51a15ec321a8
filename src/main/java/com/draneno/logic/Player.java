/*
 * Groups the card objects for four seats: self, left, right and top, all built from the same
 * Activity and SpriteManager. resume forwards the call to all four, left and right first, then
 * self and top.
 */
package com.draneno.logic;

import android.app.Activity;

import utils.SpriteManager;

public class Player {


    public PlayerCard_SelfUser card_SelfUser = null;
    public PlayerCard_LeftUser card_LeftUser = null;
    public PlayerCard_RightUser card_RightUser = null;
    public PlayerCard_TopUser card_TopUser = null;


    public Player(final Activity mActivity,final SpriteManager mSpriteManager) {
        card_SelfUser = new PlayerCard_SelfUser(mActivity,mSpriteManager);
        card_LeftUser = new PlayerCard_LeftUser(mActivity,mSpriteManager);
        card_RightUser = new PlayerCard_RightUser(mActivity,mSpriteManager);
        card_TopUser = new PlayerCard_TopUser(mActivity,mSpriteManager);
    }

    public void resume() {
        card_LeftUser.resume();
        card_RightUser.resume();
        card_SelfUser.resume();
        card_TopUser.resume();
    }


}
