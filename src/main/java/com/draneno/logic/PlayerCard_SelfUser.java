/*
 * Builds and lays out the local player's seat on the table and loads their profile and gift
 * pictures into it. Every position comes from a 1280x720 design size, scaled to the real screen,
 * and most sprites are placed relative to profile_container, which in turn sits on the sprite
 * manager's round sprite. resume reads player slot 1 from the shared table data and calls setData,
 * which starts image loads on the Android UI thread. Each loaded bitmap is padded to power-of-two
 * sizes and then turned into a texture on the render thread. The finished sprite replaces
 * profile_pic or gift_icon, and the texture it replaces is disposed.
 */
package com.draneno.logic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.json.JSONObject;

import utils.C;
import utils.Logger;
import utils.Parameters;
import utils.SpriteManager;

public class PlayerCard_SelfUser {


	Activity mActivity;
	/**
	 * Shared singleton that supplies the screen size, the remote asset base URL and the parsed
	 * table and gift data used below.
	 */
	C c = C.getInstance();
	SpriteManager mSpriteManager;
	public Sprite profile_container,gift_icon,stickback,stuckback,point_back,point_back2,money,user_photo,profile_pic,banker_tag,WinnerCircle,WinnerShadeCircle,talk_bubble;
	public Sprite chipback,greyBg,TotalPointsBox,VipUserTag,Pointbox_full,Star;
	public BitmapFont WinnerText,Dv,IsBanker,point,bootamt,TournamentChips,push,stick,betAmt,name;
	public Sprite chip1,chip2,chip3,chip4;
	public int direction;
	public int card_total = 11;
	public AnimationHandler animationHandler;
	public Sprite[] winnerImage = new Sprite[20];
	public int deadwood1 = 0 ;
	public int deadwood2 = 0;

	/**
	 * Field initialisers run before the constructor body, so c.Width must already be set when this
	 * object is created. With a 1280-wide screen gap is 100; with 1920 it is 150.
	 */
	public float gap = getWidth(100);



	/**
	 * The order of steps matters. profile_container is placed first because most sprites are
	 * positioned from it, and profile_pic must be sized before banker_tag, the winner circles and
	 * winnerImage, which are centred on it. sprite.round must already have its position.
	 */
	public PlayerCard_SelfUser(Activity activity,SpriteManager sprite) {

		mActivity = activity;
		mSpriteManager = sprite;

		profile_container = new Sprite(mSpriteManager.profil_con);
		// The design size 261x112 is scaled by 1.2; on a 1280x720 screen that gives 313.2x134.4
		// pixels.
		profile_container.setSize(getWidth(261)*1.2f, getHeight(112)*1.2f);
		// Centred horizontally, with its middle on the round sprite's y, then raised by 20 design
		// units.
		profile_container.setPosition(c.Width/2-profile_container.getWidth()/2, sprite.round.getY()-profile_container.getHeight()/2+getHeight(20));

		gift_icon = new Sprite(mSpriteManager.gift_icon);
		// At its native texture size, the icon straddles the container's left edge and is centred
		// vertically.
		gift_icon.setPosition(profile_container.getX()-gift_icon.getWidth()/2, profile_container.getY()+profile_container.getHeight()/2-gift_icon.getHeight()/2);

		stickback = new Sprite(mSpriteManager.stickback);
		stickback.setSize(getWidth(261)*1.2f, getHeight(112)*1.2f);
		stickback.setPosition(profile_container.getX(), profile_container.getY());

		stuckback = new Sprite(mSpriteManager.stuckback);
		stuckback.setSize(getWidth(261)*1.2f, getHeight(112)*1.2f);
		stuckback.setPosition(profile_container.getX(), profile_container.getY());


		point_back = new Sprite(mSpriteManager.point_back);
		point_back.setSize(getWidth(48), getHeight(48));
		// Centred on the container's right edge, near the top and lowered by 10 units.
		point_back.setPosition(profile_container.getX()+profile_container.getWidth()-point_back.getWidth()/2, profile_container.getY()+profile_container.getHeight()-point_back.getHeight()/2-getHeight(10));

		point_back2 = new Sprite(mSpriteManager.point_back);
		// The x offset uses point_back's width, while this sprite keeps its own native size.
		point_back2.setPosition(profile_container.getX()+profile_container.getWidth()-point_back.getWidth()/2, profile_container.getY()-getHeight(10));

		money = new Sprite(mSpriteManager.money_bunch);
		money.setPosition(profile_container.getX()+profile_container.getWidth()/2-getWidth(33), profile_container.getY()+profile_container.getHeight()/2-getHeight(25));

		user_photo = new Sprite(mSpriteManager.invite);
		user_photo.setPosition(profile_container.getX(), profile_container.getY());

		profile_pic = new Sprite(mSpriteManager.profile_pic);
		profile_pic.setSize(getWidth(107)*1.2f, getHeight(105)*1.2f);
		// getCenterX and getCenterY move the picture 4 units right and 5 units down from
		// user_photo's corner; the extra 8 units here leave it 3 units above that corner.
		profile_pic.setPosition(getCenterX(user_photo, profile_pic), getCenterY(user_photo, profile_pic)+getHeight(8));


		banker_tag = new Sprite(mSpriteManager.bankar_tag);
		banker_tag.setSize(getWidth(48), getHeight(44));
		banker_tag.setPosition(profile_pic.getX()+profile_pic.getWidth()-getWidth(5), profile_pic.getY()+profile_pic.getHeight()-getHeight(18));


		WinnerCircle = new Sprite(mSpriteManager.WinnerCircle);
		// Width is used for both sides, so the circle stays square even when the x and y scales
		// differ. The origin at its centre makes rotation and scaling pivot around the picture.
		WinnerCircle.setSize(profile_pic.getWidth()*1.5f, profile_pic.getWidth()*1.5f);
		WinnerCircle.setPosition(profile_pic.getX()+profile_pic.getWidth()/2-WinnerCircle.getWidth()/2, profile_pic.getY()+profile_pic.getHeight()/2-WinnerCircle.getWidth()/2);
		WinnerCircle.setOrigin(WinnerCircle.getWidth()/2, WinnerCircle.getHeight()/2);


		WinnerShadeCircle = new Sprite(mSpriteManager.WinnerShadeCircle);
		WinnerShadeCircle.setSize(profile_pic.getWidth()*2, profile_pic.getWidth()*2);
		WinnerShadeCircle.setPosition(profile_pic.getX()+profile_pic.getWidth()/2-WinnerShadeCircle.getWidth()/2, profile_pic.getY()+profile_pic.getHeight()/2-WinnerShadeCircle.getHeight()/2);
		WinnerShadeCircle.setOrigin(WinnerShadeCircle.getWidth()/2, WinnerShadeCircle.getHeight()/2);



		talk_bubble = new Sprite(mSpriteManager.talk_bubble);
		// Placed to the left of user_photo with a 20-unit gap, 20 units below the photo's vertical
		// middle.
		talk_bubble.setPosition(user_photo.getX()-talk_bubble.getWidth()-getWidth(20), user_photo.getY()+user_photo.getHeight()/2-getHeight(20));

		chip1 = new Sprite(mSpriteManager.chipback);
		chip2 = new Sprite(mSpriteManager.chipback);
		chip3 = new Sprite(mSpriteManager.chipback);
		chip4 = new Sprite(mSpriteManager.chipback);


		// mSpriteManager.WinnerAnimation needs at least 20 frames here. Each frame is three times
		// the picture's width, square and centred on it.
		for (int i = 0; i < winnerImage.length; i++) {
			winnerImage[i] = new Sprite(mSpriteManager.WinnerAnimation[i]);
			winnerImage[i].setSize(profile_pic.getWidth()*3, profile_pic.getWidth()*3);
			winnerImage[i].setPosition(profile_pic.getX()+profile_pic.getWidth()/2-winnerImage[i].getWidth()/2, profile_pic.getY()+profile_pic.getHeight()/2-winnerImage[i].getHeight()/2);
			winnerImage[i].setOrigin(winnerImage[i].getWidth()/2, winnerImage[i].getHeight()/2);	
		}

		initBitmapFont();
	}


	public float getCenterY(Sprite spriteFirst, Sprite spriteTwo){
		// Gives the first sprite's y moved down by 5 design units, which is 5 pixels on a 720-high
		// screen.
		return spriteFirst.getY()-getHeight(5);
	}

	public float getCenterX(Sprite spriteFirst, Sprite spriteTwo){
		return spriteFirst.getX()+getWidth(4);
	}


	public void initBitmapFont(){
		// These fonts are the sprite manager's own objects, not copies, so the colours set here
		// apply wherever else the same fonts are drawn.
		name = mSpriteManager.name;
		name.setColor(Color.YELLOW);
		// Linear filtering smooths the name font when it is drawn scaled.
		name.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		Dv = mSpriteManager.DV;
		Dv.setColor(Color.WHITE);

		point =	mSpriteManager.point;
		point.setColor(Color.YELLOW);

		betAmt = mSpriteManager.betAmt;
		betAmt.setColor(Color.YELLOW);

		TournamentChips = mSpriteManager.TournamentChips;
		TournamentChips.setColor(Color.YELLOW);	

		WinnerText = mSpriteManager.WinnerText;
		WinnerText.setColor(Color.YELLOW);	

		IsBanker = mSpriteManager.IsBanker;
		IsBanker.setColor(Color.YELLOW);	

		push = mSpriteManager.pushtext;
		push.setColor(Color.YELLOW);
		stick = mSpriteManager.sticktext;
		stick.setColor(Color.YELLOW);


	}
	public void ResetGift() {
		// Puts back the default gift sprite at its native size and constructor position, dropping
		// any loaded gift picture.
		gift_icon = new Sprite(mSpriteManager.gift_icon);
		gift_icon.setPosition(
				profile_container.getX() - gift_icon.getWidth() / 2,
				profile_container.getY() + profile_container.getHeight() / 2
				- gift_icon.getHeight() / 2);
	}


	private void setData(JSONObject jObject) throws Exception {

		// getString throws if ProfilePicture is missing, and that exception reaches resume's
		// catch. optString gives an empty string for a missing GiftId.
		final String profilePic = jObject.getJSONObject(Parameters.User_Info).getString(Parameters.ProfilePicture);
		final String giftId = jObject.getJSONObject(Parameters.User_Info).optString("GiftId");


		// The loads are started on the Android UI thread; their textures are built later on the
		// render thread.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Values containing "http" are used as full URLs. Others are treated as relative,
				// so "a.png" becomes the base URL followed by "a.png".
				if(profilePic.contains("http")){
					LoadImage(profilePic,0);
				}
				else{
					LoadImage(c.REMOTE_ASSET_BASE_URL+profilePic,0);
				}

				// The length check is what rules out an empty gift id.
				if(giftId != null && giftId != "" && giftId.length() > 0){

					// Searches every gift group. Each matching entry starts its own load, so a
					// repeated id loads more than once and whichever load finishes last is kept.
					for (int i = 0; i < c.jsonData.getGift_array().size(); i++) {
						for (int j = 0; j < c.jsonData.getGift_array().get(i).getGiftArray().size(); j++) {
							if(c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftId().equals(giftId)){
								LoadImage(c.REMOTE_ASSET_BASE_URL+c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftImage(), 1);	
							}
						}
					}
				}
				else{
					// With no gift, the default icon is rebuilt at the current gift_icon position
					// and size.
					Sprite mGift = new Sprite(mSpriteManager.gift_icon);
					mGift.setPosition(gift_icon.getX(), gift_icon.getY());
					mGift.setSize(gift_icon.getWidth(), gift_icon.getHeight());
					gift_icon = new Sprite(mGift);
				}
			}
		});
	}

	public void LoadImage(String URL, final int type) {


		// Type 1 (gift) asks for 60x60; type 0 (profile) and any other value ask for 90x90.
		ImageSize mTargetSize = new ImageSize(90, 90); 
		if(type == 1){
			mTargetSize = new ImageSize(60, 60); 
		}


		// Failures and cancellations do nothing, so the sprite shown before the load stays in
		// place.
		ImageLoader.getInstance().loadImage(URL,mTargetSize,new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {

				// Bitmap to byte[]
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the bitmap is re-encoded without loss and libGDX can decode
				// the bytes into a Pixmap.
				loadedImage.compress(Bitmap.CompressFormat.PNG, 70, stream);
				byte[] byteArray = stream.toByteArray();

				int byteSize = byteArray.length;

				if(byteSize != 0){
					// create a Pixmap from the image bytes
					Pixmap pixmap = new Pixmap(byteArray, 0, byteSize);

					final int originalWidth = pixmap.getWidth();
					final int originalHeight = pixmap.getHeight();
					// Rounds each side up to a power of two; for example, a 90x60 image gets a
					// 128x64 pixmap with the image drawn at its top-left corner.
					int width = MathUtils.nextPowerOfTwo(pixmap.getWidth());
					int height = MathUtils.nextPowerOfTwo(pixmap.getHeight());

					// create a new Pixmap with power-of-two dimensions
					final Pixmap potPixmap = new Pixmap(width, height, pixmap.getFormat());

					// draw the original Pixmap on top of the newly created one
					potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());

					// dispose of the original now unneeded pixmap
					pixmap.dispose();

					// convert the new power-of-two Pixmap to a texture on the render thread
					Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {

							// A Texture needs the GL context, which is why this runs through
							// postRunnable. potPixmap is freed once its pixels are uploaded.
							Texture texture = new Texture(potPixmap);
							potPixmap.dispose();
							// Crops to the original size so the padding never shows, e.g. a 90x90
							// region of a 128x128 texture.
							TextureRegion image = new TextureRegion(texture, 0, 0, originalWidth, originalHeight);

							Sprite mSprite = new Sprite(image);

							if(type == 0){
								mSprite.setPosition(profile_pic.getX(), profile_pic.getY());
								mSprite.setSize(profile_pic.getWidth(), profile_pic.getHeight());
								// The new sprite takes the current slot's position and size. Only
								// after that swap is the previous loaded texture disposed, so only
								// the latest texture for each slot is kept.
								profile_pic = new Sprite(mSprite);	
								if(profileTexture != null)
									profileTexture.dispose();
								profileTexture = texture;
							}
							else if(type == 1){
								mSprite.setPosition(gift_icon.getX(), gift_icon.getY());
								mSprite.setSize(gift_icon.getWidth(), gift_icon.getHeight());
								gift_icon = new Sprite(mSprite);	
								if(giftTexture != null)
									giftTexture.dispose();
								giftTexture = texture;
							}



						}
					});

				}

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});


	}




	public float getWidth(float Width) {
		// Scales an x value from the 1280-wide design; with c.Width 1920, an input of 100 gives
		// 150.
		float width = ((c.Width * (Width)) / 1280);
		return width;
	}

	public float getHeight(float Height) {
		// Scales a y value from the 720-high design; with c.Height 1080, an input of 20 gives 30.
		float height = ((c.Height * (Height)) / 720);
		return height;
	}


	public void resume() {
		try {
			Logger.print("111111111111111111111");
			// Slot index 1 of player_info is read, and only when that object has at least one key.
			if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1).length() > 0){
				// Resets to the default gift before setData, so an earlier gift picture is not
				// shown while the new one loads.
				ResetGift();
				JSONObject jObject = c.jsonData.getTableInfo().getPlayer_info().getJSONObject(1);
				setData(jObject);
			}

		} catch (Exception e) {
			// Any failure, including missing JSON fields, is printed and swallowed, leaving the
			// seat as it was.
			e.printStackTrace();
		}
	}

	public boolean[] isShow = new boolean[11];

	Random rand = new Random();


	float[] GiftValues = new float[4];
	/**
	 * Hold the textures behind the current profile and gift sprites so that the next load of the
	 * same slot can dispose them.
	 */
	Texture profileTexture, giftTexture;



}
