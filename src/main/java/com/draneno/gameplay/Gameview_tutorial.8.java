package com.draneno.gameplay;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.Activity_tutorial;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

import utils.C;
import utils.Parameters;
import utils.PreferenceManager;
import utils.SpriteManager;

/**
 * Table view for the tutorial: animations, drawing, turn timer, seat rotation
 * and the scripted bet sequence.
 */
public class Gameview_tutorial implements ApplicationListener, InputProcessor {

	public OrthographicCamera camera;
	public SpriteBatch mBatch;
	public Activity_tutorial mPlayScreen;
	public Player player;
	
	public SpriteManager spriteManager;
	String UserTurntype = "";
	public int UserJoiningSeatIndex = -1;
	public boolean[] BankerTag;
	public String strpo_top;
	ShapeRenderer shapeRenderer;
	float[] timerX, timerY, timerRadius;
	float timeDegree;
	long startTime;
	int WinnerSpriteCounter;
	int WinnerFPSCounter;
	public int[] RotatedArray;
	boolean push_txt, stick_txt, reroll_txt, autowin, autolose, tie_txt,
	skip, Animatioend, trips, textAnimstop, timeOut, bankerAnmation;
	int textanimcount, bkcnt, bankeranicnt;
	String[] talk_text;
	public AnimationHandler IniAanimationtext;
	public boolean[] UserTurnStarted;
	long UTSTime;
	public boolean[] Looser;
	public boolean[] UserWinner;
	public boolean[] BakerAnimation;
	public boolean[] pointDisplay;
	C c;
	public int cnt;
	/**
	 * The sprite and frame counters are shared by all seats, so each extra winner or loser drawn
	 * in a frame speeds up the cycle.
	 */
	private void drawWinnerAnimation(int seat) {
		if (UserWinner[seat] || Looser[seat]) {
			// The counter resets before drawing, so only frames 0..12 of winnerImage are used.
			if ((WinnerSpriteCounter + 1) > 13)
				WinnerSpriteCounter = 0;
			if (seat == 0) {
				player.card_RightUser.WinnerShadeCircle.rotate(2);
				draw(player.card_RightUser.WinnerShadeCircle, mBatch);
				draw(player.card_RightUser.winnerImage[WinnerSpriteCounter], mBatch);
			}
			if (seat == 1) {
				player.card_SelfUser.WinnerShadeCircle.rotate(2);
				draw(player.card_SelfUser.WinnerShadeCircle, mBatch);
				draw(player.card_SelfUser.winnerImage[WinnerSpriteCounter], mBatch);
			}
			if (seat == 2) {
				player.card_LeftUser.WinnerShadeCircle.rotate(2);
				draw(player.card_LeftUser.WinnerShadeCircle, mBatch);
				draw(player.card_LeftUser.winnerImage[WinnerSpriteCounter], mBatch);
			}
			if (seat == 3) {
				player.card_TopUser.WinnerShadeCircle.rotate(2);
				draw(player.card_TopUser.WinnerShadeCircle, mBatch);
				draw(player.card_TopUser.winnerImage[WinnerSpriteCounter], mBatch);
			}
			// After the first frame, the image advances every second call.
			if (WinnerFPSCounter >= 2) {
				WinnerSpriteCounter++;
				WinnerFPSCounter = 0;
			}
			WinnerFPSCounter++;
		}
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	@Override
	public void resume() {

		// JSON errors during view setup are only printed, so resume keeps going with whatever
		// state was built.
		try {
			setViewData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean keyDown(int arg0) {
		return false;
	}

	@Override
	public boolean keyTyped(char arg0) {
		return false;
	}

	@Override
	public boolean keyUp(int arg0) {
		return false;
	}

	@Override
	public boolean mouseMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean scrolled(int arg0) {
		return false;
	}

	@Override
	public boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	/**
	 * Font draw failures are printed and swallowed in the same way as sprite draws.
	 */
	public void drawBitmapFont(BitmapFont bmpFont, SpriteBatch sBatch, String text, float PositionX, float PositionY) {
		try {
			bmpFont.draw(sBatch, text, PositionX, PositionY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setViewData() throws JSONException {
		
		try {
			RotatedArray = new int[4];
			for (int i = 0; i < RotatedArray.length; i++) {
				RotatedArray[i] = i;
			}
				// Player info is reset to the unrotated list before rotating, so calling this
				// again on resume does not rotate an already rotated list.
				c.jsonData.getTableInfo().setPlayer_info(c.jsonData.getTableInfo().getUnChangedplayer_info());
				for (int i = 0; i < c.jsonData.getTableInfo().getUnChangedplayer_info().length(); i++) {
					if (c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length() != 0) {
						if (c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).has(Parameters.User_Info)) {
							if (c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getJSONObject(Parameters.User_Info).get(Parameters._id).equals(PreferenceManager.get_id())) {
								UserJoiningSeatIndex = c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getInt(Parameters.SeatIndex);
							}
						}
					}

				}
				if (c.jsonData.getTableInfo().hasJoinedTable()) {
					ChangePosition(c.jsonData.getTableInfo().getMaxSeat(), c.jsonData.getTableInfo().getUnChangedplayer_info());
				}
			
			player.resume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// Rotates the seat list so that the local player ends up at the center index.
	private void ChangePosition(int MaxSeat, JSONArray PlayerInfo) throws JSONException {
		int PlayerStrtingPosition = 0;
		// Integer division picks the display slot that the local player is moved to. With MaxSeat
		// 4 that is slot 1; with MaxSeat 3 it is also slot 1.
		int centerIndex = (int) Math.floor(MaxSeat / 3);
		JSONArray jArray = new JSONArray();
		int SeatIndex = 0;
		boolean rotate = false;
		for (int i = 0; i < PlayerInfo.length(); i++) {
			if (PlayerInfo.getJSONObject(i).length() > 0) {
				// Unlike setViewData, this reads User_Info without checking has(), so every
				// non-empty seat entry must carry it or a JSONException leaves the seat order
				// unchanged.
				if (PlayerInfo.getJSONObject(i).getJSONObject(Parameters.User_Info).get(Parameters._id).equals(PreferenceManager.get_id())) {
					SeatIndex = PlayerInfo.getJSONObject(i).getInt(Parameters.SeatIndex);
					rotate = true;
					break;
				}
			}
		}
		if (rotate) {
			// The offset is shifted back into 0..MaxSeat-1 by one wrap. With MaxSeat 4 and
			// SeatIndex 3 the offset is 2, so display slots 0..3 take seats 2, 3, 0, 1 and the
			// player's seat 3 lands in slot 1.
			PlayerStrtingPosition = (SeatIndex - centerIndex);
			for (int i = 0; i < MaxSeat; i++) {
				int ii = i + PlayerStrtingPosition;

				if (ii < 0) {
					ii += MaxSeat;
				} else if (ii >= MaxSeat) {
					ii = (ii - MaxSeat) + 0;
				}
				// RotatedArray maps an original seat index to its display slot, while jArray is
				// built in display order. The two are inverse views of the same rotation.
				RotatedArray[ii] = i;
				jArray.put(PlayerInfo.get(ii));

			}
			c.jsonData.getTableInfo().setPlayer_info(jArray);
		} else {
			c.jsonData.getTableInfo().setPlayer_info(PlayerInfo);
		}
		
	}
	private void stickAnimation() {
		// Once all steps are drawn, TextAnimationStop is scheduled only once through the
		// textAnimstop guard, and the sprite is then held at full size.
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.stick.setSize(c.Width * 0.4f, c.Height * 0.2f);
			draw(spriteManager.stick, mBatch);
		} else {
			spriteManager.stick.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			// The size grows linearly from zero on step 0 to just under full size on the last
			// step. The same pattern is used by every text animation below.
			spriteManager.stick.setSize(c.Width * 0.4f / IniAanimationtext.steps * textanimcount, c.Height * 0.2f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.stick, mBatch);
			textanimcount++;
		}
	}

	private void PushAnim() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.push.setSize(c.Width * 0.4f, c.Height * 0.4f);
			draw(spriteManager.push, mBatch);
		} else {
			spriteManager.push.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.push.setSize(c.Width * 0.4f / IniAanimationtext.steps * textanimcount, c.Height * 0.4f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.push, mBatch);
			textanimcount++;
		}
	}
	private void Autolose() {
		if (textanimcount >= IniAanimationtext.steps) {

			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.autolose.setSize(c.Width * 0.7f, c.Height * 0.4f);
			draw(spriteManager.autolose, mBatch);
		} else {
			spriteManager.autolose.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.autolose.setSize(c.Width * 0.7f / IniAanimationtext.steps * textanimcount, c.Height * 0.4f / IniAanimationtext.steps * textanimcount);
			draw(spriteManager.autolose, mBatch);
			textanimcount++;
		}
	}

	private void Autowin() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.autowin.setSize(c.Width * 0.6f, c.Height * 0.4f);
			draw(spriteManager.autowin, mBatch);
		} else {
			spriteManager.autowin.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.autowin.setSize(c.Width * 0.6f / IniAanimationtext.steps * textanimcount, c.Height * 0.4f / IniAanimationtext.steps * textanimcount);

			draw(spriteManager.autowin, mBatch);
			textanimcount++;
		}
	}

	private void BankerAnimationGoself() {
		if (textanimcount >= IniAanimationtext.steps) {

			bankerAnmation = false;
			textanimcount = 0;
			bkcnt = 0;
			// bankeranicnt counts completed banker animations. Only the first run sends 8024 and
			// clears the top seat's point text.
			bankeranicnt++;
			if (bankeranicnt == 1) {
				SendMessage(8024);
				pointDisplay[3] = false;
				strpo_top = "";
			}
			if (bankeranicnt == 2) {
				BankerTag[2] = true;
			}
			// Tags and talk text for every seat are rebuilt from BakerAnimation each time the
			// animation finishes.
			for (int i = 0; i < BakerAnimation.length; i++) {
				if (BakerAnimation[i]) {
					BankerTag[i] = true;
					talk_text[i] = "I Deposited";
				} else {
					BankerTag[i] = false;
					talk_text[i] = "I Bet";
				}
			}

		} else {
			bkcnt++;
			// For the first five frames the tag shrinks by 40 scaled units per step. After that it
			// is held at a fixed size.
			if (bkcnt > 5)
				spriteManager.bankar_tag.setSize(spriteManager.getWidth(150f), spriteManager.getHeight(140f));

			else
				spriteManager.bankar_tag.setSize(spriteManager.bankar_tag.getWidth() - spriteManager.getWidth(40f) * textanimcount, player.card_SelfUser.banker_tag.getHeight() - spriteManager.getHeight(40f) * textanimcount);
			// The position is offset by half the size so the tag stays centred on the path point
			// while its size changes.
			spriteManager.bankar_tag.setPosition(IniAanimationtext.x[textanimcount] - spriteManager.bankar_tag.getWidth() / 2, IniAanimationtext.y[textanimcount] - spriteManager.bankar_tag.getHeight() / 2);
			draw(spriteManager.bankar_tag, mBatch);
			textanimcount++;
		}
	}

	public void SecondBetRoundStarted() {

		UserTurntype = Parameters.BET;
		disableAllOtherTurn();
		timeDegree = 360;
		UTSTime = System.currentTimeMillis();
		UserTurnStarted[2] = true;
		// This scripted timeline runs from the moment of the call. At 0 s seat 2's turn starts. At
		// 5 s seat 2 bets 800 and seat 3's turn starts. At 7 s seat 3 bets 400. At 10 s seat 1's
		// turn starts and 8038 is sent. new Handler() binds to the calling thread's Looper, so
		// this must be called from a thread that has one.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				disableAllOtherTurn();
				BetReCeinve(2, "2", 800);
				SetBetTalkpopupfalse();
				timeDegree = 360;
				UTSTime = System.currentTimeMillis();
				UserTurnStarted[3] = true;
			}
		}, 5000);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				disableAllOtherTurn();
				BetReCeinve(3, "2", 400);
				SetBetTalkpopupfalse();
				new Handler().postDelayed(new Runnable() {
					public void run() {
						disableAllOtherTurn();
						timeDegree = 360;
						UTSTime = System.currentTimeMillis();
						UserTurnStarted[1] = true;
						SendMessage(8038);
					}
				}, 3000);
			}
		}, 7000);
	}

	/**
	 * The message is delivered to the tutorial activity's handler, which reacts to the code in
	 * what.
	 */
	private void SendMessage(int settutorialmessage) {
		Message msg = new Message();
		msg.what = settutorialmessage;
		mPlayScreen.handler.sendMessage(msg);
	}
	private void AnimationTie() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.tie.setSize(c.Width * 0.2f, c.Height * 0.2f);
			draw(spriteManager.tie, mBatch);

		} else {
			spriteManager.tie.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.tie.setSize(c.Width * 0.2f / IniAanimationtext.steps * textanimcount, c.Height * 0.2f / IniAanimationtext.steps * textanimcount);

			draw(spriteManager.tie, mBatch);
			textanimcount++;
		}
	}
	private void AnimStartReroll() {
		if (textanimcount >= IniAanimationtext.steps) {
			if (textAnimstop) {
				textAnimstop = false;
				TextAnimationStop();
			}
			spriteManager.reroll.setSize(c.Width * 0.5f, c.Height * 0.24f);
			draw(spriteManager.reroll, mBatch);
		} else {
			spriteManager.reroll.setPosition(IniAanimationtext.x[textanimcount], IniAanimationtext.y[textanimcount]);
			spriteManager.reroll.setSize(c.Width * 0.5f / IniAanimationtext.steps * textanimcount, c.Height * 0.24f / IniAanimationtext.steps * textanimcount);

			draw(spriteManager.reroll, mBatch);
			textanimcount++;
		}

	}

	/**
	 * The result flags are cleared 1500 ms later on a Timer thread rather than the render thread,
	 * so the text stays on screen for that long. cnt is a field and is reset here, so overlapping
	 * calls share it.
	 */
	private void TextAnimationStop() {

		cnt = 0;
		final Timer time = new Timer();
		time.schedule(new TimerTask() {
			@Override
			public void run() {
				cnt++;
				if (cnt == 1) {
					reroll_txt = false;
					tie_txt = false;
					autowin = false;
					autolose = false;
					push_txt = false;
					stick_txt = false;
					autowin = false;
					tie_txt = false;
					skip = false;
					Animatioend = false;
					trips = false;
					timeOut = false;
					time.cancel();
				}
			}
		}, 1500);
	}
	/**
	 * Draw failures are printed and swallowed, so one bad sprite does not end the frame.
	 */
	void draw(Sprite s,SpriteBatch sBatch){
		try{
			s.draw(sBatch);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void drawUserTurnTimer() {
		for (int i = 0; i < UserTurnStarted.length; i++) {

			if (UserTurnStarted[i]) {

				// The timer ticks only when more than 100 ms have passed. Each tick takes 1.3
				// degrees for BET, FR, LL and MM, which is about 277 ticks or roughly 28 s for a
				// full circle. BST takes 2.6 degrees, which is about 14 s.
				if ((SystemClock.elapsedRealtime() - startTime) > 100) {
					if (UserTurntype.equals(Parameters.BST)) {
						timeDegree -= 2.6f;
					}
					if (UserTurntype.equals(Parameters.BET) || UserTurntype.equals(Parameters.FR) || UserTurntype.equals("LL") || UserTurntype.equals("MM")) {
						timeDegree -= 1.3f;
					}
					// timeDegree is a single value shared by all seats. When it runs out, this
					// seat's turn ends and the loop stops for this frame.
					if (timeDegree <= 0) {
						timeDegree = 360;
						UserTurnStarted[i] = false;
						if (i == 1) {
							UserTurnStarted[i] = false;
						}
						break;
					}
					startTime = SystemClock.elapsedRealtime();
				}
				// Blending is needed for the 0.4 alpha fill to show the avatar beneath it.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				try {
					shapeRenderer.setProjectionMatrix(camera.combined);
					if (shapeRenderer.isDrawing()) {
						shapeRenderer.end();
					}
					shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

					shapeRenderer.setColor(new Color(1f, 0.94117647058f, 0f, 0.4f));
					// The arc starts at 90 degrees and sweeps timeDegree degrees, so it shrinks as
					// the turn time runs down.
					shapeRenderer.arc(timerX[i], timerY[i], timerRadius[i] * 1.2f, 90, timeDegree);
					if (!shapeRenderer.isDrawing()) {
						shapeRenderer.begin();
					}
					shapeRenderer.end();
					if (shapeRenderer.isDrawing()) {
						shapeRenderer.end();
					}
					shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

					shapeRenderer.setColor(new Color(1f, 0.94117647058f, 0f, 1f));
					// Three circles 1 pixel apart draw a ring about 3 pixels thick around the 1.2x
					// radius.
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + timerRadius[i] * 0.2f) - 1);
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + timerRadius[i] * 0.2f));
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + timerRadius[i] * 0.2f) + 1);
					if (!shapeRenderer.isDrawing()) {
						shapeRenderer.begin();
					}
					shapeRenderer.end();
					Gdx.gl.glDisable(GL20.GL_BLEND);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}

}
