/*
 * Builds and refreshes the on-screen card for the player seated on the right of a libGDX table:
 * the constructor lays out every sprite relative to the shared `round` sprite, with sizes scaled
 * from a 1280x720 design. `resume` reads this seat's entry from the table's player info, resets
 * the gift icon's position and hands the JSON to `setData`. `setData` resolves the profile picture
 * URL and the gift image and calls `LoadImage` on the Android UI thread. `LoadImage` decodes each
 * downloaded bitmap into a power-of-two texture on the libGDX render thread, then swaps it into
 * `profile_pic` or `gift_icon` and disposes the texture it replaces.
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
import utils.Parameters;
import utils.SpriteManager;

public class PlayerCard_RightUser {
public Sprite WinnerCircle, WinnerShadeCircle,talk_bubble;
/**
 * Holds one frame per entry of `mSpriteManager.WinnerAnimation`; the constructor reads the first
 * 20 entries, so that array needs at least 20 frames.
 */
public Sprite[] winnerImage = new Sprite[20];
C c= C.getInstance();
public BitmapFont WinnerText,name,Dv,point,betAmt,TournamentChips,IsBanker,push,stick,bootamt;
SpriteManager mSpriteManager;
Activity mActivity;
public Sprite profile_container,gift_icon,point_back,point_back2,money,user_photo,banker_tag,profile_pic,stickback,Pointbox_half,TotalPointsBox,stuckback,VipUserTag,greyBg,Star,chipback;

float[] GiftValues=new float[4]; 
Random rand=new Random();
/**
 * Last textures built by `LoadImage`, kept so each can be disposed when a newer image replaces it.
 */
private Texture profileTexture, giftTexture;


public PlayerCard_RightUser(Activity activity,SpriteManager SpriteManager) {
this.mActivity=activity;

this.mSpriteManager=SpriteManager;


profile_container=new Sprite(mSpriteManager.profil_con);
profile_container.setSize(getWidth(261)*1.2f,getHeight(112)*1.2f);


// Centres the container vertically on `round` and places its centre 20 design units left of
// `round`'s right edge, so half the card overhangs the table; most other sprites are positioned
// from this one, so it must be placed first.
profile_container.setPosition(mSpriteManager.round.getX()+mSpriteManager.round.getWidth()-profile_container.getWidth()/2-getWidth(20),mSpriteManager.round.getY()+mSpriteManager.round.getHeight()/2-profile_container.getHeight()/2);

gift_icon=new Sprite(mSpriteManager.gift_icon);
gift_icon.setSize(getWidth(43),getHeight(61));
gift_icon.setPosition(profile_container.getX()-gift_icon.getWidth()/2, profile_container.getY()+profile_container.getHeight()/2-gift_icon.getHeight()/2);

stickback=new Sprite(mSpriteManager.stickback);
stickback.setSize(getWidth(261)*1.2f,getHeight(112)*1.2f);
stickback.setPosition(profile_container.getX(),profile_container.getY());

stuckback=new Sprite(mSpriteManager.stuckback);
stuckback.setSize(getWidth(261)*1.2f,getHeight(112)*1.2f);
stuckback.setPosition(profile_container.getX(),profile_container.getY());

point_back=new Sprite(mSpriteManager.point_back);
point_back.setPosition(profile_container.getX()+profile_container.getWidth()-point_back.getWidth()/2,profile_container.getY()+profile_container.getHeight()-point_back.getHeight()/2-getHeight(5));


point_back2=new Sprite(mSpriteManager.point_back);
point_back2.setPosition(profile_container.getX()+profile_container.getWidth()-point_back.getWidth()/2,profile_container.getY()-getHeight(10));

money=new Sprite(mSpriteManager.money_bunch);
money.setPosition(profile_container.getX()+profile_container.getWidth()/2-getWidth(33),profile_container.getY()+profile_container.getHeight()/2-getHeight(25));

user_photo=new Sprite(mSpriteManager.invite);
user_photo.setPosition(profile_container.getX(),profile_container.getY());

profile_pic=new Sprite(mSpriteManager.profile_pic);
profile_pic.setSize(getWidth(107)*1.2f,getHeight(105)*1.2f);
// `getCenterX`/`getCenterY` use only `user_photo`, so the picture sits 4 units right of and 3
// units above (-5 then +8) the photo frame's corner.
profile_pic.setPosition(getCenterX(user_photo, profile_pic),getCenterY(user_photo, profile_pic)+getHeight(8));

banker_tag=new Sprite(mSpriteManager.bankar_tag);
banker_tag.setSize(getWidth(48),getHeight(44));
banker_tag.setPosition(profile_pic.getX()+profile_pic.getWidth()-getWidth(5),profile_pic.getY()+profile_pic.getHeight()-getHeight(18));


WinnerCircle=new Sprite(mSpriteManager.WinnerCircle);
// Uses the picture's width for both sides so the circle stays square even when the scaled width
// and height differ.
WinnerCircle.setSize(profile_pic.getWidth()*1.5f, profile_pic.getWidth()*1.5f);
WinnerCircle.setPosition(profile_pic.getX()+profile_pic.getWidth()/2-WinnerCircle.getWidth()/2,profile_pic.getY()+profile_pic.getHeight()/2-WinnerCircle.getWidth()/2);
// Origin at the centre so any rotation or scaling of the circle pivots around the profile picture.
WinnerCircle.setOrigin(WinnerCircle.getWidth()/2, WinnerCircle.getHeight()/2);


WinnerShadeCircle=new Sprite(mSpriteManager.WinnerShadeCircle);
WinnerShadeCircle.setSize(profile_pic.getWidth()*2, profile_pic.getWidth()*2);
WinnerShadeCircle.setPosition(profile_pic.getX()+profile_pic.getWidth()/2-WinnerShadeCircle.getWidth()/2,profile_pic.getY()+profile_pic.getHeight()/2-WinnerShadeCircle.getHeight()/2);
WinnerShadeCircle.setOrigin(WinnerShadeCircle.getWidth()/2, WinnerShadeCircle.getHeight()/2);

talk_bubble=new Sprite(mSpriteManager.talk_bubble_right);
talk_bubble.setPosition(user_photo.getX()+talk_bubble.getWidth()/2,user_photo.getY()+user_photo.getHeight()+getHeight(10));


for(int i=0;i<winnerImage.length;i++){	
	winnerImage[i] = new Sprite(mSpriteManager.WinnerAnimation[i]);
	winnerImage[i].setSize(profile_pic.getWidth()*3,profile_pic.getWidth()*3);
	winnerImage[i].setPosition(profile_pic.getX()+profile_pic.getWidth()/2-winnerImage[i].getWidth()/2,profile_pic.getY()+profile_pic.getHeight()/2-winnerImage[i].getHeight()/2);
	winnerImage[i].setOrigin(winnerImage[i].getWidth()/2, winnerImage[i].getHeight()/2);
}


// Fonts come from the shared `SpriteManager`, so the colours set here also apply wherever else
// those same font objects are drawn.
initBitmapFont();


}


 
/**
 * Ignores `actor2` and returns a point 5 scaled units below `actor`'s bottom edge.
 */
public float getCenterY(Sprite actor, Sprite actor2) {
	return (actor.getY()-getHeight(5));
}

public float getCenterX(Sprite actor, Sprite actor2) {


		return (actor.getX()+getWidth(4));
	

}
	

	
public void initBitmapFont(){
	name=mSpriteManager.name;
	name.setColor(Color.YELLOW);
	
	Dv=mSpriteManager.DV;
	Dv.setColor(Color.WHITE);
	
	point=mSpriteManager.point;
	point.setColor(Color.YELLOW);
	
	betAmt=mSpriteManager.betAmt;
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
 * Moves the gift icon back to its constructor position, half overlapping the container's left edge
 * and vertically centred on it.
 */
public void ResetGift()
{
	
	gift_icon.setPosition(profile_container.getX()-gift_icon.getWidth()/2, profile_container.getY()+profile_container.getHeight()/2-gift_icon.getHeight()/2);
}




/**
 * Expects `User_Info` to hold a profile picture string; a missing key throws, which `resume`
 * catches and prints.
 */
private void setData(JSONObject jObject) throws Exception{
	final String profilePic=jObject.getJSONObject(Parameters.User_Info).getString(Parameters.ProfilePicture);
	
	final String giftId=jObject.getJSONObject(Parameters.User_Info).optString("GiftId");
	
	  // Runs on the Android UI thread, so the image loads start from there rather than from the
	  // render thread that calls `resume`.
	  mActivity.runOnUiThread(new Runnable() {
		@Override
		public void run() {
			// A value containing "http" is used as a full URL; anything else is treated as a path
			// under `REMOTE_ASSET_BASE_URL`.
			if(profilePic.contains("http"))
			   {
		    	  LoadImage(profilePic,0);
			   }
			   else
			   {
				   LoadImage(c.REMOTE_ASSET_BASE_URL+profilePic,0);
			   }
			
			   if(giftId!=null&&giftId!=""&&giftId.length()>0)
				{
				   // Searches every gift group for the id; each match starts its own load, and
				   // whichever load finishes last sets the icon.
				   for(int i=0;i<c.jsonData.getGift_array().size();i++)
					{
						
						
						
						for(int j=0;j<c.jsonData.getGift_array().get(i).getGiftArray().size();j++)
						{
							if(c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftId().equals(giftId))
							{
							
								
								LoadImage(c.REMOTE_ASSET_BASE_URL+c.jsonData.getGift_array().get(i).getGiftArray().get(j).getGiftImage(),1);
								    
								
							}
						}
						 
						
					
					}
				}
				else
				{
					// With no gift id, the icon goes back to the default gift sprite at the same
					// place and size.
					Sprite s = new Sprite(mSpriteManager.gift_icon);
	                s.setPosition(gift_icon.getX(), gift_icon.getY());
					s.setSize(gift_icon.getWidth(), gift_icon.getHeight());
	           		gift_icon=new Sprite(s);
				}
				
		

	}
   });
}





public void LoadImage(final String URL,final int type)
{
	
	
	// Profile pictures (type 0) are requested at 90x88 and gifts (type 1) at 60x60; any other type
	// still loads but is never shown.
	ImageSize targetSize = new ImageSize(90, 88);
	if(type==1)
		targetSize = new ImageSize(60, 60);
	 ImageLoader.getInstance().loadImage(URL, targetSize,new ImageLoadingListener()
	    {
	        @Override
	        public void onLoadingStarted(String imageUri, View view) {

	        }

	        @Override
	        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	        }

	        @Override
	        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	            ByteArrayOutputStream stream = new ByteArrayOutputStream();
	            // Re-encodes the Android bitmap as PNG so libGDX's `Pixmap` can decode it from
	            // bytes.
	            loadedImage.compress(Bitmap.CompressFormat.PNG, 70, stream);
	            byte[] byteArray = stream.toByteArray();
	            int numBytes = byteArray.length;
	            if(numBytes != 0) {
	            	final Pixmap pixmap = new Pixmap(byteArray, 0, numBytes);
	            	final int originalWidth = pixmap.getWidth();
	                final int originalHeight = pixmap.getHeight();
	            	// Pads to power-of-two sides; for example a 90x88 bitmap becomes a 128x128
	            	// pixmap with the image in its top-left corner.
	            	int width = MathUtils.nextPowerOfTwo(pixmap.getWidth());
	                int height = MathUtils.nextPowerOfTwo(pixmap.getHeight());
	                final Pixmap potPixmap = new Pixmap(width, height, pixmap.getFormat());
	                potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
	                pixmap.dispose();

	                // Texture creation needs the OpenGL context, so it is posted to the libGDX
	                // render thread instead of running in the loader callback.
	                Gdx.app.postRunnable(new Runnable() {
		                @Override
		                public void run() {
      		                Texture texture = new Texture(potPixmap);
      		                potPixmap.dispose();
      		                // The region crops back to the original size, so the padding from the
      		                // power-of-two pixmap is never drawn.
      		                TextureRegion image = new TextureRegion(texture, 0, 0, originalWidth, originalHeight);

      		                Sprite s = new Sprite(image);
      		           if(type==0)
      		           {
      		        	// The new sprite takes over the current picture's position and size, so
      		        	// the layout from the constructor is kept.
      		        	s.setPosition(profile_pic.getX(), profile_pic.getY());
      		        	s.setSize(profile_pic.getWidth(), profile_pic.getHeight());
  	            		profile_pic = new Sprite(s);
  	            		// Dispose happens only after `profile_pic` no longer uses the old texture,
  	            		// so the frame being drawn never points at a freed texture.
  	            		if(profileTexture!=null) profileTexture.dispose();
  	            		profileTexture = texture;
      		           }
      		           else if(type==1){
      		        	 s.setPosition(gift_icon.getX(), gift_icon.getY());
  	                	 s.setSize(gift_icon.getWidth(), gift_icon.getHeight());
  	            		 gift_icon=new Sprite(s);
  	            		 if(giftTexture!=null) giftTexture.dispose();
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



public float getWidth(float value){
	// Scales from the 1280-wide design to `c.Width`; for example, with `c.Width` 1920,
	// `getWidth(261)` gives 391.5.
	float scaled=(c.Width*value)/1280;
	return scaled;
}

public float getHeight(float value){
	// Scales from the 720-high design to `c.Height`; for example, with `c.Height` 1080,
	// `getHeight(112)` gives 168.
	float scaled=(c.Height*value)/720;
	return scaled;
}

public void resume() {
	try{
		// Seat index 0 holds this card's player; an empty object skips the refresh, and a missing
		// entry throws into the catch below.
		if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(0).length()>0)
		{
			// Puts the gift icon back in place before new data arrives, so a later load copies the
			// reset position rather than an older one.
			ResetGift();
			
			JSONObject jObject=c.jsonData.getTableInfo().getPlayer_info().getJSONObject(0);
			setData(jObject);
		}
	}catch(Exception e){
		e.printStackTrace();
	}
}






}
