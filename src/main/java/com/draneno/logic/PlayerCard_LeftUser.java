/*
 * Builds and lays out the sprites for one player card on the left of the table, sizing everything
 * from a 1280x720 design grid scaled to the screen size held in C. The constructor places the
 * profile container relative to SpriteManager's round sprite. It then places every other sprite
 * from the container or the profile picture, and finally takes the shared fonts and tints them.
 * resume reads the player-info entry at index 2, resets the gift icon and passes the entry to
 * setData. setData starts image loads on the Android UI thread, and LoadImage pads each decoded
 * bitmap to power-of-two size and swaps profile_pic or gift_icon on the render thread.
 */
package com.draneno.logic;

import DataStore.Item_Gift;
import DataStore.Item_GiftCategories;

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

public class PlayerCard_LeftUser {
	C c;

	/******** SPRITES AND TEXTURES ********/

	public Sprite profile_container,   talk_bubble;

	public Sprite gift_icon;

	public Sprite stickback, stuckback, point_back, point_back2,money, greyBg;
	public Sprite TotalPointsBox, chipback, VipUserTag;
	public Sprite user_photo, profile_pic, banker_tag, Star;
	public Sprite Pointbox_half;
	public Sprite WinnerShadeCircle,WinnerCircle;
	public Sprite[] card_left = new Sprite[11];
	public Sprite[] dot=new Sprite[5];
	/**
	 * Twenty frames, one per WinnerAnimation entry read by the constructor loop, so SpriteManager
	 * must supply at least twenty.
	 */
	public Sprite[] winnerImage=new Sprite[20];
	/**
	 * Textures currently shown by the loaded profile picture and gift; kept so the next load can
	 * dispose the one it replaces.
	 */
	Texture profileTexture, giftTexture;
	float GiftValues[] = new float[4];
	 
	/****** BITMAP FONTS *******/
	 
	  public BitmapFont name, Dv,  point, betAmt,bootamt, WinnerText,IsBanker,TournamentChips,stick,push;
	  public float[] dotX=new float[5];
	 
	Activity mActivity;
  	SpriteManager mSpriteManager;

	public PlayerCard_LeftUser(Activity mActivity,SpriteManager mSpriteManager) {
		c = C.getInstance();
		
		this.mActivity = mActivity;
		this.mSpriteManager = mSpriteManager;
		profile_container = new Sprite(this.mSpriteManager.profil_con);
		// The container is 1.2 times its 261x112 design size; stickback and stuckback get the same
		// size and position so they cover it exactly.
		profile_container.setSize(getWidth(261)*1.2f, getHeight(112)*1.2f);

		// Centres the container on round's x, shifted right 20 units, and centres it vertically on
		// round; e.g. round.x=100 and width 313.2 give x = 100 - 156.6 + 20 = -36.6.
		profile_container.setPosition(mSpriteManager.round.getX()
				- profile_container.getWidth()/2 + getWidth(20), mSpriteManager.round.getY()
				+ mSpriteManager.round.getHeight()/2 - profile_container.getHeight()/2
				 );
		
		gift_icon = new Sprite(this.mSpriteManager.gift_icon);
		// Centres the icon on the container's left edge at mid-height; ResetGift repeats this
		// formula and must stay in step with it.
		gift_icon.setPosition(profile_container.getX()-gift_icon.getWidth()/2, profile_container.getY()
				+ profile_container.getHeight()/2- gift_icon.getHeight()/2);

		stickback = new Sprite(this.mSpriteManager.stickback);
		stickback.setSize(getWidth(261)*1.2f, getHeight(112)*1.2f);
		stickback.setPosition(profile_container.getX(), profile_container.getY());

		stuckback = new Sprite(this.mSpriteManager.stuckback);
		stuckback.setSize(getWidth(261)*1.2f, getHeight(112)*1.2f);

		stuckback.setPosition(profile_container.getX(), profile_container.getY());

		point_back = new Sprite(this.mSpriteManager.point_back);
		// Centres point_back on the container's top-right corner, lowered 5 units; point_back2
		// reuses point_back's width and sits on the bottom edge, lowered 10.
		point_back.setPosition(profile_container.getX()
				+ profile_container.getWidth() - point_back.getWidth()/2, profile_container.getY()
				+ profile_container.getHeight() - point_back.getHeight()/2
				- getHeight(5));

		point_back2 = new Sprite(this.mSpriteManager.point_back);
		point_back2.setPosition(profile_container.getX()
				+ profile_container.getWidth() - point_back.getWidth()/2, profile_container.getY() 
						 - getHeight(10));
		money = new Sprite(this.mSpriteManager.money_bunch);
		money.setPosition(profile_container.getX()
				+ profile_container.getWidth()/2 - getWidth(33), profile_container.getY()
				+ profile_container.getHeight()/2 - getHeight(25));
		
		user_photo = new Sprite(this.mSpriteManager.invite);
		user_photo.setPosition(profile_container.getX(),
				profile_container.getY());

		profile_pic = new Sprite(this.mSpriteManager.profile_pic);
		profile_pic.setSize(getWidth(107)*1.2f, getHeight(105)*1.2f);
		// getCenterX/getCenterY read only user_photo, so the picture sits 4 units right and a net
		// 3 units up (-5 + 8) from user_photo.
		profile_pic.setPosition(getCenterX(user_photo, profile_pic),
				getCenterY(user_photo, profile_pic) + getHeight(8));

		banker_tag = new Sprite(this.mSpriteManager.bankar_tag);
		banker_tag.setSize(getWidth(48), getHeight(44));
		banker_tag.setPosition(profile_pic.getX() + profile_pic.getWidth()
				- getWidth(5), profile_pic.getY() + profile_pic.getHeight()
				- getHeight(18));
 
		WinnerCircle=new Sprite(this.mSpriteManager.WinnerCircle);
		// Both sides use the picture's width, so the circle stays square although the picture is
		// 107x105 design units.
		WinnerCircle.setSize(profile_pic.getWidth()*1.5f, profile_pic.getWidth()*1.5f);
		WinnerCircle.setPosition(profile_pic.getX() + profile_pic.getWidth() / 2 - WinnerCircle.getWidth() / 2, profile_pic.getY()
				+ profile_pic.getHeight() / 2 - WinnerCircle.getWidth() / 2);
		// The origin is set at the centre so rotating or scaling the circle turns it about the
		// picture's centre.
		WinnerCircle.setOrigin(WinnerCircle.getWidth() / 2,
				WinnerCircle.getHeight() / 2);
		
		WinnerShadeCircle=new Sprite(this.mSpriteManager.WinnerShadeCircle);
		WinnerShadeCircle.setSize(profile_pic.getWidth()*2, profile_pic.getWidth()*2);
		WinnerShadeCircle.setPosition(profile_pic.getX() + profile_pic.getWidth() / 2 - WinnerShadeCircle.getWidth() / 2, profile_pic.getY()
				+ profile_pic.getHeight() / 2 - WinnerShadeCircle.getHeight() / 2);
		WinnerShadeCircle.setOrigin(WinnerShadeCircle.getWidth() / 2,
				WinnerShadeCircle.getHeight() / 2);
		
	
		
		talk_bubble = new Sprite(this.mSpriteManager.talk_bubble_right);
		talk_bubble.setPosition(user_photo.getX()+talk_bubble.getWidth()/2,
				user_photo.getY()+user_photo.getHeight()
				 + getHeight(10));
		
		for(int i = 0 ; i < winnerImage.length ; i++){
			winnerImage[i] = new Sprite(this.mSpriteManager.WinnerAnimation[i]);
			// Each frame is three times the picture width and centred on the picture, with a
			// centre origin like the circles.
			winnerImage[i].setSize(profile_pic.getWidth()*3, profile_pic.getWidth()*3);
			winnerImage[i].setPosition(profile_pic.getX() + profile_pic.getWidth() / 2 - winnerImage[i].getWidth() / 2, profile_pic.getY()
					+ profile_pic.getHeight() / 2 - winnerImage[i].getHeight() / 2);
			winnerImage[i].setOrigin(winnerImage[i].getWidth() / 2,
					winnerImage[i].getHeight() / 2);
		}

		initBitmapFont();
		
	}

	/**
	 * Returns 5 design units below image_back's y; the second argument does not affect the result.
	 */
	public float getCenterY(Sprite image_back, Sprite image) {

		return image_back.getY() -getHeight(5) ;
	}

	public float getCenterX(Sprite image_back, Sprite image) {

		return image_back.getX() + getWidth(4);
	}

	/**
	 * The fonts are SpriteManager's own objects, assigned by reference, so each setColor changes
	 * the shared font object.
	 */
	public void initBitmapFont() {
		name=mSpriteManager.name;
		name.setColor(Color.YELLOW);
		Dv=mSpriteManager.DV;
		Dv.setColor(Color.WHITE);
		point = mSpriteManager.point;
		point.setColor(Color.YELLOW);
		betAmt = mSpriteManager.betAmt;
		betAmt.setColor(Color.YELLOW);
		TournamentChips=mSpriteManager.TournamentChips;
		TournamentChips.setColor(Color.YELLOW);
		WinnerText=mSpriteManager.WinnerText;
		WinnerText.setColor(Color.YELLOW);
		IsBanker=mSpriteManager.IsBanker;
		IsBanker.setColor(Color.YELLOW);
		push=mSpriteManager.pushtext;
		push.setColor(Color.YELLOW);
		stick=mSpriteManager.sticktext;
		stick.setColor(Color.YELLOW);
		
	}

	/**
	 * Restores the constructor position; resume calls this before setData so a gift loaded
	 * afterwards copies this position.
	 */
	public void ResetGift() {
		gift_icon.setPosition(profile_container.getX() - gift_icon.getWidth()
				/ 2, profile_container.getY()
				+ profile_container.getHeight() / 2
				- gift_icon.getHeight() / 2);
	}

	/**
	 * getString throws when ProfilePicture is absent, and the exception reaches resume's catch;
	 * optString gives an empty string when GiftId is absent.
	 */
	private void setData(JSONObject jObject) throws Exception {

		String profilePic = jObject.getJSONObject(Parameters.User_Info).getString(Parameters.ProfilePicture);
		
		String	giftId =jObject.getJSONObject(Parameters.User_Info).optString("GiftId");
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			
				// A path containing "http" is used as-is; otherwise it is treated as relative to
				// REMOTE_ASSET_BASE_URL.
				if (profilePic.contains("http")) {
					LoadImage(profilePic, 0);
				}
				else{
					LoadImage(c.REMOTE_ASSET_BASE_URL + profilePic, 0);
				}
				
				// Searches every category for the gift id; each match starts its own type-1 load,
				// so duplicates would load more than once.
				if (giftId != null &&giftId != "" && giftId.length() > 0) {
					for (int i = 0; i < c.jsonData.getGift_array()
							.size(); i++) {
						for (int j = 0; j < c.jsonData
								.getGift_array().get(i)
								.getGiftArray().size(); j++) {
							if (c.jsonData.getGift_array()
									.get(i).getGiftArray()
									.get(j).getGiftId()
									.equals(giftId)) {										
								LoadImage(c.REMOTE_ASSET_BASE_URL + c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftImage(),1);
							}
						}
					}
				} else {
					// With no gift id, gift_icon goes back to the default icon while keeping its
					// current position and size.
					Sprite s = new Sprite(mSpriteManager.gift_icon);
					s.setPosition(gift_icon.getX(), gift_icon.getY());
					s.setSize(gift_icon.getWidth(), gift_icon.getHeight());
					gift_icon = new Sprite(s);
				}
			}
		});
	}

	/* *********** Load image ************ */
	public void LoadImage(String URL, final int type) {

		// A decode-size hint for the loader: 90x88 for the profile picture, 60x60 for a gift.
		ImageSize targetSize = new ImageSize(90, 88);
		if(type==1)
		targetSize = new ImageSize(60, 60);
		ImageLoader.getInstance().loadImage(URL, targetSize,new ImageLoadingListener() {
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
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Re-encodes the bitmap as PNG so Pixmap can decode the bytes; Android
						// ignores the quality value for PNG.
						loadedImage.compress(Bitmap.CompressFormat.PNG, 70, stream);
						byte[] byteArray = stream.toByteArray();
						int numBytes = byteArray.length;
						// An empty encoding skips the update; failed or cancelled loads also leave
						// the current sprites untouched.
						if (numBytes != 0) {
							Pixmap pixmap = new Pixmap(byteArray, 0, numBytes);
							final int originalWidth = pixmap.getWidth();
							final int originalHeight = pixmap.getHeight();
							// Pads to powers of two with the image at the top-left, e.g. 90x88
							// becomes 128x128; the TextureRegion below crops back to 90x88.
							int width = MathUtils.nextPowerOfTwo(pixmap
									.getWidth());
							int height = MathUtils.nextPowerOfTwo(pixmap
									.getHeight());
							final Pixmap potPixmap = new Pixmap(width, height,
									pixmap.getFormat());
							potPixmap.drawPixmap(pixmap, 0, 0, 0, 0,
									pixmap.getWidth(), pixmap.getHeight());
							pixmap.dispose();
							// Creating a Texture needs the GL context, so the upload runs on the
							// render thread; potPixmap is disposed once uploaded.
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									Texture texture = new Texture(potPixmap);
									potPixmap.dispose();
									TextureRegion image = new TextureRegion(
											texture, 0, 0,
											originalWidth, originalHeight);

									Sprite s = new Sprite(image);
									// Type 0 replaces the profile picture and type 1 the gift
									// icon, each copying the bounds of the sprite it replaces.
									if (type == 0) {
										s.setPosition(profile_pic.getX(),
												profile_pic.getY());
										s.setSize(profile_pic.getWidth(),
												profile_pic.getHeight());
										// The field is given a new Sprite object, and the texture
										// of the picture it replaces is disposed.
										profile_pic = new Sprite(s);
										if (profileTexture != null) {
											profileTexture.dispose();
										}
										profileTexture = texture;
									} else if (type == 1) {
										s.setPosition(gift_icon.getX(),
												gift_icon.getY());
										s.setSize(gift_icon.getWidth(),
												gift_icon.getHeight());
										gift_icon = new Sprite(s);
										if (giftTexture != null) {
											giftTexture.dispose();
										}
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


	/**
	 * Dimension methods
	 */
	public float getWidth(float width) {
		// Scales a design x-size to the screen: with c.Width 1920, getWidth(20) = 1920*20/1280 =
		// 30.
		float Width = (c.Width * width) / 1280;
		return Width;

	}

	public float getHeight(float height) {
		// Scales a design y-size: with c.Height 1080, getHeight(112) = 1080*112/720 = 168.
		float Height = (c.Height * height) / 720;
		return Height;

	}

	public void resume() {
		try {
			// Only the entry at index 2 is used, and only when it has keys; any exception from
			// reading it or from setData is printed, leaving the old images.
			if (c.jsonData.getTableInfo().getPlayer_info().
					getJSONObject(2).length() > 0) {
				ResetGift();
				JSONObject jObject = c.jsonData.getTableInfo().getPlayer_info().
						getJSONObject(2);
				setData(jObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
