/*
 * Builds and lays out the sprites and fonts for one player's card on a libGDX table, scaling
 * positions from a 1280x720 design to the screen through getWidth and getHeight. The constructor
 * places profile_container against mSpriteManager.round and then positions most other sprites
 * relative to it or to profile_pic, so they must be built in this order. resume reads the player
 * entry at index 3 of the table's player info, resets the gift icon and passes the entry to
 * setData, which starts image downloads on the Android UI thread. LoadImage turns each downloaded
 * bitmap into a power-of-two texture and, on the libGDX render thread, swaps it into profile_pic
 * or gift_icon, disposing the texture that sprite held before.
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

import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.SpriteManager;

public class PlayerCard_TopUser {
	Activity mActivity;
	C c = C.getInstance();
	SpriteManager mSpriteManager;
	public BitmapFont name, Dv, point, betAmt, TournamentChips, WinnerText,
			IsBanker, push, stick, bootamt;
	public Sprite profile_container, gift_icon, chipback, stickback, stuckback,
			point_back, point_back2, money, user_photo, profile_pic,
			Pointbox_half, banker_tag, WinnerCircle, WinnerShadeCircle, VipUserTag,greyBg;
	public Sprite talk_bubble;
	/**
	 * Each winnerImage slot is filled from mSpriteManager.WinnerAnimation[i], so that array needs
	 * at least 20 entries.
	 */
	public Sprite[] card_left = new Sprite[11], winnerImage = new Sprite[20];
	public Sprite TotalPointsBox, Star;
	float[] GiftValues = new float[4];
	/**
	 * These hold the textures behind the current downloaded profile_pic and gift_icon, so each can
	 * be disposed when a newer download replaces it.
	 */
	Texture profileTexture, giftTexture;
	public Sprite[] dot = new Sprite[5];
	public float[] dotX = new float[5];
	

	public PlayerCard_TopUser(Activity mActivity,
			SpriteManager mSpriteManager) {
		this.mActivity = mActivity;
		this.mSpriteManager = mSpriteManager;

		//profile_container
		profile_container = new Sprite(mSpriteManager.profil_con);
		// On a 1920x1080 screen, getWidth(261) is 391.5 and getHeight(112) is 168, giving a 469.8
		// by 201.6 box. It is centred horizontally, with its vertical middle 20 design units below
		// the top of round.
		profile_container.setSize(getWidth((261)) * 1.2f,
				getHeight(112) * 1.2f);
		profile_container.setPosition((c.Width / 2f - profile_container.getWidth() / 2), mSpriteManager.round.getY()+ mSpriteManager.round.getHeight()-(profile_container.getHeight()/2)-getHeight(20));

		//gift_icon
		gift_icon = new Sprite(mSpriteManager.gift_icon);
		// The icon's centre sits on the container's left edge at half its height; ResetGift
		// repeats this formula.
		gift_icon.setPosition(profile_container.getX() - gift_icon.getWidth()/2, profile_container.getY()+profile_container.getHeight()/2-gift_icon.getHeight()/2);


			//stickback
			stickback = new Sprite(mSpriteManager.stickback);
			// stickback and stuckback take the container's size and corner so they cover it
			// exactly.
			stickback.setSize(getWidth((261)) * 1.2f,
					getHeight(112) * 1.2f);
			stickback.setPosition(profile_container.getX(), profile_container.getY());


			//stuckback
			stuckback = new Sprite(mSpriteManager.stuckback);
			stuckback.setSize(getWidth((261)) * 1.2f,
					getHeight(112) *1.2f);
			stuckback.setPosition(profile_container.getX(), profile_container.getY());





		//point_back
		point_back = new Sprite(mSpriteManager.point_back);
		point_back.setSize(getWidth(48), getHeight(48));
		// The badge's centre sits on the container's right edge, 10 design units below its top.
		point_back.setPosition(profile_container.getX() + profile_container.getWidth() - point_back.getWidth()/2, profile_container.getY()+profile_container.getHeight()-point_back.getHeight()/2-getHeight(10));

		//point_back2
		point_back2 = new Sprite(mSpriteManager.point_back);
		// The x offset uses point_back's scaled width rather than point_back2's own, so both
		// badges line up vertically.
		point_back2.setPosition(profile_container.getX() + profile_container.getWidth() - point_back.getWidth()/2, profile_container.getY()-getHeight(10));

		//money
		money = new Sprite(mSpriteManager.money_bunch);
		money.setPosition(profile_container.getX()+profile_container.getWidth()/2 - getWidth(33), profile_container.getY()+profile_container.getHeight()/2 - getHeight(25));

		//user_photo
		user_photo = new Sprite(mSpriteManager.invite);
		user_photo.setPosition(profile_container.getX(), profile_container.getY());

		//profile_pic
		profile_pic = new Sprite(mSpriteManager.profile_pic);
		profile_pic.setSize(getWidth(107) * 1.2f,
				getHeight(105) * 1.2f);
		// getCenterX and getCenterY use only user_photo, so the picture ends up 4 design units
		// right of and 3 above user_photo's corner (5 down, then 8 up).
		profile_pic.setPosition(getCenterX(user_photo,profile_pic), getCenterY(user_photo,profile_pic)+getHeight(8));

		//banker_tag
		banker_tag = new Sprite(mSpriteManager.bankar_tag);
		banker_tag.setSize(getWidth(48), getHeight(44));
		banker_tag.setPosition(profile_pic.getX()+profile_pic.getWidth() - getWidth(5), profile_pic.getY()+profile_pic.getHeight()-getHeight(18));

		//WinnerCircle
		WinnerCircle = new Sprite(mSpriteManager.WinnerCircle);
		// Both sides come from the picture's width, so the circle stays square and is centred on
		// the picture.
		WinnerCircle.setSize(profile_pic.getWidth() * 1.5f,
				profile_pic.getWidth() * 1.5f);
		WinnerCircle.setPosition(
				(profile_pic.getX() + profile_pic.getWidth() / 2
						- WinnerCircle.getWidth() / 2),
				(profile_pic.getY() + profile_pic.getHeight() / 2 - WinnerCircle
						.getWidth() / 2));
		// The origin is set at the centre so any rotation or scaling pivots around the picture's
		// middle.
		WinnerCircle.setOrigin(WinnerCircle.getWidth() / 2,
				WinnerCircle.getHeight() / 2);

		//WinnerShadeCircle
		WinnerShadeCircle = new Sprite(mSpriteManager.WinnerShadeCircle);
		WinnerShadeCircle.setSize(profile_pic.getWidth() * 2,
				profile_pic.getWidth() * 2);
		WinnerShadeCircle.setPosition(
				(profile_pic.getX() + profile_pic.getWidth() / 2
						- WinnerShadeCircle.getWidth() / 2),
				(profile_pic.getY() + profile_pic.getHeight() / 2 - WinnerShadeCircle
						.getHeight() / 2));
		WinnerShadeCircle.setOrigin(WinnerShadeCircle.getWidth() / 2,
				WinnerShadeCircle.getHeight() / 2);

		//talk_bubble
		talk_bubble = new Sprite(mSpriteManager.talk_bubble);

		talk_bubble.setPosition((user_photo.getX() -  talk_bubble.getWidth()-getWidth(20)),
				user_photo.getY() + user_photo.getHeight() / 2
						- getWidth(20));

		//WinnerAnimation

		for (int i = 0; i < winnerImage.length; i++) {
			// Every frame is three times the picture's width and is centred on the picture, with a
			// centred origin.
			winnerImage[i] = new Sprite(mSpriteManager.WinnerAnimation[i]);
			winnerImage[i].setSize(profile_pic.getWidth() * 3,
					profile_pic.getWidth() * 3);
			winnerImage[i]
					.setPosition(
							(profile_pic.getX() + profile_pic.getWidth() / 2 - winnerImage[i]
									.getWidth() / 2),
							(profile_pic.getY() + profile_pic.getHeight() / 2 - winnerImage[i]
									.getHeight() / 2));
			winnerImage[i].setOrigin(winnerImage[i].getWidth() / 2,
					winnerImage[i].getHeight() / 2);
		}

		// The fonts are the same objects held by SpriteManager, so the colours set here apply
		// wherever those instances are drawn.
		initBitmapFont();
	}

	private void initBitmapFont() {
		name = mSpriteManager.name;
		name.setColor(Color.YELLOW);
		Dv = mSpriteManager.DV;
		Dv.setColor(Color.WHITE);
		point = mSpriteManager.point;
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

	/**
	 * Example: with c.Width 1920, getWidth(48) is 1920*48/1280 = 72.
	 */
	public float getWidth(float width) {
		return (c.Width * width) / 1280;
	}

	public float getHeight(float height) {
		return (c.Height * height) / 720;
	}

	/**
	 * Only player slot 3 is read. An empty object skips the update, and any exception, such as a
	 * missing index or key, is printed and leaves the card unchanged.
	 */
	public void resume() {
			try {
				if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(3).length() > 0) {
					ResetGift();
					JSONObject jObject = c.jsonData.getTableInfo().getPlayer_info().getJSONObject(3);
					setData(jObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


	}

	/**
	 * setData and LoadImage place new gift sprites at gift_icon's current position, so this moves
	 * it back to the default spot first.
	 */
	public void ResetGift(){
		gift_icon.setPosition(profile_container.getX() - gift_icon.getWidth()/2, profile_container.getY()+profile_container.getHeight()/2-gift_icon.getHeight()/2);
	}

	private void setData(JSONObject jObject) throws Exception {
		// getString throws when User_Info or ProfilePicture is absent, ending resume before any
		// load; optString gives an empty id when GiftId is absent.
		final String profilePic = jObject.getJSONObject(Parameters.User_Info).getString(Parameters.ProfilePicture);
		final String giftId = jObject.getJSONObject(Parameters.User_Info).optString("GiftId");
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Values containing "http" are used as full URLs; anything else is treated as a
				// path under REMOTE_ASSET_BASE_URL.
				if(profilePic.contains("http")){
					LoadImage(profilePic, 0);
				}else{
					LoadImage(c.REMOTE_ASSET_BASE_URL + profilePic, 0);
				}

				// A non-empty id is searched across every gift group. Each matching entry starts
				// its own download, and whichever finishes last sets gift_icon.
				if(giftId != null && giftId != "" && giftId.length() >0){
					for (int i = 0; i < c.jsonData.getGift_array().size(); i++) {
						for(int j= 0;j <c.jsonData.getGift_array().get(i).getGiftArray().size(); j++){
							if(c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftId().equals(giftId))
							{
								LoadImage(c
										.REMOTE_ASSET_BASE_URL
										+c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftImage(), 1);
							}

						}
					}

				}else{
					// With no gift id, gift_icon becomes a fresh default-texture sprite at the
					// current position and size, dropping any downloaded gift image.
					Sprite gift1 = new Sprite(mSpriteManager.gift_icon);
					gift1.setPosition(gift_icon.getX(),
							gift_icon.getY());
					gift1.setSize(gift_icon.getWidth(),
							gift_icon.getHeight());

					gift_icon = new Sprite(gift1);
				}
			}
		});

	}

	public void LoadImage(String URL, final int type) {
		// Profile images (type 0) are fitted to 90x88 and gift images (type 1) to 60x60. Any other
		// type is decoded but never placed on a sprite.
		ImageSize targetSize = new ImageSize(90, 88); // result Bitmap will be
														// fit to this size
		if (type == 1) {
			targetSize = new ImageSize(60, 60); // result Bitmap will be fit to
												// this size
		}

		ImageLoader.getInstance().loadImage(URL, targetSize,
				new ImageLoadingListener() {

					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// PNG is lossless, so the quality value has no effect. The bytes are only
						// an intermediate form so Pixmap can decode them.
						loadedImage.compress(Bitmap.CompressFormat.PNG, 70, stream);
						byte[] byteArray = stream.toByteArray();
						int numBytes = byteArray.length;
						if (numBytes != 0) {
							final Pixmap pixmap = new Pixmap(byteArray, 0,
									numBytes);

							final int originalWidth = pixmap.getWidth(), originalHeight = pixmap
									.getHeight();
							// Example: a 90x88 bitmap gives a 128x128 potPixmap with the image in
							// its top-left corner. The TextureRegion later cuts the original 90x88
							// back out.
							int width = MathUtils.nextPowerOfTwo(pixmap
									.getWidth());
							int height = MathUtils.nextPowerOfTwo(pixmap
									.getHeight());

							final Pixmap potPixmap = new Pixmap(width, height,
									pixmap.getFormat());
							potPixmap.drawPixmap(pixmap, 0, 0, 0, 0,
									pixmap.getWidth(), pixmap.getHeight());
							pixmap.dispose();

							// A Texture needs the GL context, so it is created on the render
							// thread; potPixmap is kept alive until that runnable runs.
							Gdx.app.postRunnable(new Runnable() {

								@Override
								public void run() {
									// The Texture copies potPixmap's pixels, so the pixmap is disposed right after.
									Texture pot = new Texture(potPixmap);
									potPixmap.dispose();
									TextureRegion image = new TextureRegion(
											pot, 0, 0, originalWidth,
											originalHeight);

									Sprite profile = new Sprite(image);
									// The new sprite copies the placeholder's position and size so
									// the image fills the same box. The old texture is disposed
									// only after the field points at the new sprite.
									if (type == 0) {
										profile.setPosition(
												profile_pic.getX(),
												profile_pic.getY());
										profile.setSize(
												profile_pic.getWidth(),
												profile_pic.getHeight());

										profile_pic = new Sprite(profile);
										if (profileTexture != null) {
											profileTexture.dispose();
										}
										profileTexture = pot;
									} else if (type == 1) {
										profile.setPosition(
												gift_icon.getX(),
												gift_icon.getY());
										profile.setSize(
												gift_icon.getWidth(),
												gift_icon.getHeight());

										gift_icon = new Sprite(profile);
										if (giftTexture != null) {
											giftTexture.dispose();
										}
										giftTexture = pot;
									}
								}
							});
						}

					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {

					}
				});
	}

	/**
	 * The result depends only on executor: 5 design units below its y. getCenterX likewise returns
	 * 4 design units right of its x.
	 */
	public float getCenterY(Sprite executor, Sprite target) {
		return executor.getY()-getHeight(5);
	}

	public float getCenterX(Sprite executor, Sprite target) {
		return executor.getX()+getWidth(4);
	}




}
