package com.draneno.gameplay;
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;
import com.zalnozo.PlayScreen;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.Logger;
import utils.Parameters;
import utils.SpriteManager;

/**
 * Draws the table for the libGDX render loop and turns touches on seats into join, invite, profile
 * or gift requests. Seats are numbered 0 right, 1 self, 2 left and 3 top throughout.
 */
public class GameView implements ApplicationListener, InputProcessor
{
	long										UTSTime;
	public int									rightbet;

	/* ORTHOGRAPHIC CAMERA */
	public OrthographicCamera					camera;
	ShapeRenderer								shapeRenderer;

	boolean										minus;
	public int									bootstepcount	= 0;
	public long									TotalBetValue;
	public boolean[]							UserTurnStarted;
	String										UserTurntype	= "";
	AnimationHandler							giftanimation;
	boolean										isgiftAnimation;
	float										timeDegree;
	float[]										timerX;
	float[]										timerY;
	float[]										timerRadius;
	long										startTime;
	int											TurnAnimCount;
	int											TurnFPSCounter;
	public AnimationHandler						BootValue;
	public String								betval;
	public String								bootamt;
	boolean										deductbetamt;
	public SpriteBatch							mBatch;
	boolean										bankerTagDrawmiddle;
	C											c;
	public SpriteManager						spriteManager;
	boolean										isFromTournament;
	public Player								player;
	int											WinnerSpriteCounter;
	int											WinnerFPSCounter;
	public boolean								isGameOn;
	boolean										isUserTurn;
	JSONObject									mData;
	String										mEvent;

	public void startBootAnimation()
	{
		// The boot amount travels along 50 precomputed points, so BootValue.x and BootValue.y need
		// at least 50 entries. The frame that finishes resets the step and clears deductbetamt,
		// and it draws nothing.
		if (bootstepcount >= 50)
		{
			bootstepcount = 0;
			deductbetamt = false;
		}
		else
		{
			drawBitmapFont(spriteManager.bootamount, mBatch, bootamt, BootValue.x[bootstepcount], BootValue.y[bootstepcount]);
			bootstepcount++;
		}
	}

	/**
	 * Exceptions are caught and printed so one failing sprite does not abort the rest of the
	 * frame.
	 */
	void draw(Sprite s, SpriteBatch sBatch)
	{
		try
		{
			s.draw(sBatch);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Like draw(), this swallows exceptions so a bad font or text does not stop rendering.
	 */
	public void drawBitmapFont(BitmapFont bmpFont, SpriteBatch sBatch, String text, float PositionX, float PositionY)
	{
		try
		{
			bmpFont.draw(sBatch, text, PositionX, PositionY);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	// Sends the stored event with its data to the server.
	private void CallTableInfo()
	{
		EmitManager.Process(mData, mEvent);
	}

	void drawBackGround(SpriteBatch batch)
	{

		// Draw order sets layering: the background first, then the round, the tournament logo and
		// the banker tag on top.
		draw(spriteManager.background1, batch);
		draw(spriteManager.round, mBatch);
		if (isFromTournament)
		{
			draw(spriteManager.tournamentlogo, mBatch);
		}

		if (bankerTagDrawmiddle)
		{
			// The banker tag is centred on the whole screen using C's Width and Height.
			spriteManager.bankar_tag.setPosition((c.Width / 2f) - (spriteManager.bankar_tag.getWidth() / 2),
					(c.Height / 2f) - (spriteManager.bankar_tag.getHeight() / 2));
			draw(spriteManager.bankar_tag, mBatch);
		}
	}

	private void drawWinnerAnimation(int seat)
	{
		// WinnerSpriteCounter wraps before it reaches 13, so winnerImage frames 0 to 12 are shown
		// and each array needs at least 13 entries.
		if (WinnerSpriteCounter + 1 > 13)
		{
			WinnerSpriteCounter = 0;
		}
		if (seat == 0)
		{
			// The shade circle turns 2 degrees on every call, independent of the frame counter.
			player.card_RightUser.WinnerShadeCircle.rotate(2f);
			draw(player.card_RightUser.WinnerShadeCircle, mBatch);
			draw(player.card_RightUser.winnerImage[WinnerSpriteCounter], mBatch);
		}
		if (seat == 1)
		{
			player.card_SelfUser.WinnerShadeCircle.rotate(2f);
			draw(player.card_SelfUser.WinnerShadeCircle, mBatch);
			draw(player.card_SelfUser.winnerImage[WinnerSpriteCounter], mBatch);
		}
		if (seat == 2)
		{
			player.card_LeftUser.WinnerShadeCircle.rotate(2f);
			draw(player.card_LeftUser.WinnerShadeCircle, mBatch);
			draw(player.card_LeftUser.winnerImage[WinnerSpriteCounter], mBatch);
		}
		if (seat == 3)
		{
			player.card_TopUser.WinnerShadeCircle.rotate(2f);
			draw(player.card_TopUser.WinnerShadeCircle, mBatch);
			draw(player.card_TopUser.winnerImage[WinnerSpriteCounter], mBatch);
		}

		// After the first frame, the sprite frame advances on every second call.
		if (WinnerFPSCounter >= 2)
		{
			WinnerSpriteCounter++;
			WinnerFPSCounter = 0;
		}
		WinnerFPSCounter++;
	}

	@Override
	public void dispose()
	{
		mBatch.dispose();
	}

	@Override
	public void pause()
	{
		// Only the game flag is cleared here. timeDegree is kept so the timer can continue on
		// resume.
		Logger.print("TIME DEGREE BEFORE:" + timeDegree);
		isGameOn = false;
	}

	@Override
	public void resize(int width, int height)
	{
	}

	/** Resume Animation Calculation Starts**/

	public void ResumeTimer()
	{
		if (UTSTime > 0)
		{
			// The countdown loses 1.3 degrees per 100 ms, and the integer division counts only
			// whole ticks. For example, 5000 ms gives 50 ticks, 65 degrees, and a timer at 295. A
			// gap of 30 s or more leaves timeDegree unchanged, since a full 360 degrees runs out
			// after about 27.7 s.
			long TimeDiff = (System.currentTimeMillis() - UTSTime);
			if (TimeDiff < 30000)
			{
				float ElapsedDegree = 1.3f * (TimeDiff / 100);
				timeDegree = 360f - ElapsedDegree;
			}
		}
	}

	@Override
	public void resume()
	{
		if (player != null)
		{
			isGameOn = true;
			try
			{
				setViewData();
				// Totals above 100000 use numDifferentiation, smaller ones the formatter. A total
				// of zero or less shows as blanks. The value is padded with a space on each side.
				if (TotalBetValue > 100000)
				{
					betval = " " + (TotalBetValue > 0 ? c.numDifferentiation(TotalBetValue) : " ") + " ";
				}
				else
				{
					betval = " " + (TotalBetValue > 0 ? c.formatter.format(TotalBetValue) : " ") + " ";
				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	/** Resume Animation Calculation Ends **/

	private void DrawrightBet()
	{
		// The right player's bet is anchored to the right edge of the money label and raised by
		// half the profile container's height.
		float x = player.card_RightUser.money.getX() + player.card_RightUser.money.getWidth() - player.card_RightUser.getWidth(13);
		float y = player.card_RightUser.money.getY() + (player.card_RightUser.profile_container.getHeight() / 2) - player.card_RightUser.getHeight(30);
		drawBitmapFont(player.card_RightUser.betAmt, mBatch, "" + rightbet, x, y);
	}

	/** Timer Animation Calculation Starts **/
	private void drawUserTurnHighlight(int seat)
	{
		try
		{
			if (UserTurnStarted[seat])
			{
				// TurnAnimCount ping-pongs between 0 and 8, moving one frame every 4 calls.
				// TurnHighlight therefore needs at least 9 sprites. The counter is shared by all
				// seats.
				TurnFPSCounter += 1;
				if (TurnFPSCounter >= 4)
				{
					TurnFPSCounter = 0;
					if (TurnAnimCount + 1 > 8)
					{
						minus = true;
					}
					if (TurnAnimCount - 1 < 0)
					{
						minus = false;
					}
					if (!minus)
					{
						TurnAnimCount++;
					}
					else
					{
						TurnAnimCount--;
					}
				}
				if (seat == 0)
				{
					// The highlight is 1.6 times the profile picture and centred on it. The 0.97
					// factor on the half width shifts it slightly right of centre.
					spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_RightUser.profile_pic.getWidth() * 1.6f,
							player.card_RightUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_RightUser.profile_pic.getX() + (player.card_RightUser.profile_pic.getWidth() / 2)
							- ((spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f);
					float y = player.card_RightUser.profile_pic.getY() + (player.card_RightUser.profile_pic.getHeight() / 2)
							- (spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2);
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);

				}
				if (seat == 1)
				{
					spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_SelfUser.profile_pic.getWidth() * 1.6f,
							player.card_SelfUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_SelfUser.profile_pic.getX() + (player.card_SelfUser.profile_pic.getWidth() / 2)
							- ((spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f);
					float y = player.card_SelfUser.profile_pic.getY() + (player.card_SelfUser.profile_pic.getHeight() / 2)
							- (spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2);
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);

				}
				if (seat == 2)
				{
					spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_LeftUser.profile_pic.getWidth() * 1.6f,
							player.card_LeftUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_LeftUser.profile_pic.getX() + (player.card_LeftUser.profile_pic.getWidth() / 2)
							- ((spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f);
					float y = player.card_LeftUser.profile_pic.getY() + (player.card_LeftUser.profile_pic.getHeight() / 2)
							- (spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2);
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);

				}
				if (seat == 3)
				{
					spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_TopUser.profile_pic.getWidth() * 1.6f,
							player.card_TopUser.profile_pic.getHeight() * 1.6f);
					float x = player.card_TopUser.profile_pic.getX() + (player.card_TopUser.profile_pic.getWidth() / 2)
							- ((spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f);
					float y = player.card_TopUser.profile_pic.getY() + (player.card_TopUser.profile_pic.getHeight() / 2)
							- (spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2);
					spriteManager.TurnHighlight[TurnAnimCount].setPosition(x, y);
					draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Grey Out Animation Calculation Starts **/

	private void drawUserTurnGreyOut(int seat)
	{
		if (UserTurnStarted[seat])
		{
			if (seat == 0)
			{
				// A copy of the profile picture is tinted 60% opaque black and drawn over it,
				// which greys out the seat. A new Sprite is made on every call.
				Sprite s = new Sprite(player.card_RightUser.profile_pic);
				s.setColor(0, 0, 0, 0.6f);
				s.setSize(player.card_RightUser.profile_pic.getWidth(), player.card_RightUser.profile_pic.getHeight());
				s.setPosition(player.card_RightUser.profile_pic.getX(), player.card_RightUser.profile_pic.getY());
				draw(s, mBatch);
			}
			if (seat == 1)
			{
				Sprite s = new Sprite(player.card_SelfUser.profile_pic);
				s.setColor(0, 0, 0, 0.6f);
				s.setSize(player.card_SelfUser.profile_pic.getWidth(), player.card_SelfUser.profile_pic.getHeight());
				s.setPosition(player.card_SelfUser.profile_pic.getX(), player.card_SelfUser.profile_pic.getY());
				draw(s, mBatch);
			}
			if (seat == 2)
			{
				Sprite s = new Sprite(player.card_LeftUser.profile_pic);
				s.setColor(0, 0, 0, 0.6f);
				s.setSize(player.card_LeftUser.profile_pic.getWidth(), player.card_LeftUser.profile_pic.getHeight());
				s.setPosition(player.card_LeftUser.profile_pic.getX(), player.card_LeftUser.profile_pic.getY());
				draw(s, mBatch);
			}
			if (seat == 3)
			{
				Sprite s = new Sprite(player.card_TopUser.profile_pic);
				s.setColor(0, 0, 0, 0.6f);
				s.setSize(player.card_TopUser.profile_pic.getWidth(), player.card_TopUser.profile_pic.getHeight());
				s.setPosition(player.card_TopUser.profile_pic.getX(), player.card_TopUser.profile_pic.getY());
				draw(s, mBatch);
			}
		}
	}

	/** Grey Out Animation Calculation Ends **/

	private void drawUserTurnTimer()
	{

		for (int i = 0; i < UserTurnStarted.length; i++)
		{
			if (UserTurnStarted[i])
			{
				// The timer steps at most once per 100 ms, whatever the frame rate.
				if ((SystemClock.elapsedRealtime() - startTime) > 100)
				{

					// BST turns drain twice as fast as BET or FR turns: 360 / 2.6 is about 139
					// steps, roughly 14 s, against about 28 s. Any other turn type leaves the arc
					// frozen.
					if (UserTurntype.equals(Parameters.BST))
					{
						timeDegree = timeDegree - 2.6f;
					}
					if (UserTurntype.equals(Parameters.BET) || UserTurntype.equals(Parameters.FR))
					{
						timeDegree = timeDegree - 1.3f;
					}

					// When the arc runs out it is refilled for the next turn and the seat's turn
					// ends. Returning here skips drawing the remaining seats in this frame.
					if (timeDegree <= 0)
					{
						timeDegree = 360f;
						UserTurnStarted[i] = false;
						// Seat 1 is the local user, so its expiry also ends isUserTurn.
						if (i == 1)
						{
							UserTurnStarted[i] = false;
							isUserTurn = false;
						}
						return;
					}
					startTime = SystemClock.elapsedRealtime();
				}

				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				try
				{
					shapeRenderer.setProjectionMatrix(camera.combined);
					if (shapeRenderer.isDrawing()) shapeRenderer.end();
					shapeRenderer.begin(ShapeType.Filled);
					shapeRenderer.setColor(new Color(1f, 240f / 255f, 0f, 0.4f));
					// The filled arc starts at 12 o'clock (90 degrees) and sweeps the remaining
					// timeDegree, so it shrinks as time runs out.
					shapeRenderer.arc(timerX[i], timerY[i], timerRadius[i] * 1.2f, 90f, timeDegree);

					if (!shapeRenderer.isDrawing()) shapeRenderer.begin();
					shapeRenderer.end();

					if (shapeRenderer.isDrawing()) shapeRenderer.end();
					shapeRenderer.begin(ShapeType.Line);
					shapeRenderer.setColor(new Color(1f, 240f / 255f, 0f, 1f));
					// Three circles 1 unit apart give the ring at 1.2 times the radius a visible
					// thickness of about 3 units.
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + (timerRadius[i] * 0.2f)) - 1);
					shapeRenderer.circle(timerX[i], timerY[i], timerRadius[i] + (timerRadius[i] * 0.2f));
					shapeRenderer.circle(timerX[i], timerY[i], (timerRadius[i] + (timerRadius[i] * 0.2f)) + 1);
					
					if (!shapeRenderer.isDrawing()) shapeRenderer.begin();
					shapeRenderer.end();

					Gdx.gl.glDisable(GL20.GL_BLEND);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/** Timer Animation Calculation Ends **/

	@Override
	public boolean keyDown(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);

		// A profile hit takes priority. Gift boxes are only tested when no profile picture was
		// touched. The touch position is read from Gdx.input and unprojected into camera
		// coordinates.
		if (!CheckTouchedOnProfile(touchPos))
		{
			CheckTouchedOnGiftBox(touchPos);
		}

		// Returning false leaves the event unconsumed.
		return false;
	}

	private void CheckTouchedOnGiftBox(Vector3 touchPos2)
	{

		try
		{
			// CHECK RIGHT GIFT BOX
			if (player.card_RightUser.gift_icon.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				// A gift is sent only to an occupied seat and only once the local user has joined
				// the table. Seats 0 to 2 are tested independently, so overlapping boxes could
				// each send.
				if (!c.jsonData.getTableInfo().isSeatEmpty(0) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Gift Icon 1");
					SendGiftTo(c.jsonData.getTableInfo().GetSeatIndex(0));
				}
			}

			// CHECK SELF GIFT BOX
			if (player.card_SelfUser.gift_icon.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (!c.jsonData.getTableInfo().isSeatEmpty(1) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Gift Icon 2");
					SendGiftTo(c.jsonData.getTableInfo().GetSeatIndex(1));
				}
			}

			// CHECK LEFT GIFT BOX
			if (player.card_LeftUser.gift_icon.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (!c.jsonData.getTableInfo().isSeatEmpty(2) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Gift Icon 3");
					SendGiftTo(c.jsonData.getTableInfo().GetSeatIndex(2));
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	private void SendGiftTo(int seatIndex)
	{
		// Message 506 carries the table seat index in arg1 for PlayScreen's handler.
		Message msg = new Message();
		msg.what = 506;
		msg.arg1 = seatIndex;
		PlayScreen.handler.sendMessage(msg);
	}

	private boolean CheckTouchedOnProfile(Vector3 touchPos2)
	{
		try
		{
			// CHECK RIGHT USER PROFILE
			if (player.card_RightUser.user_photo.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				// For each seat: empty while joined opens the invite screen (not in tournaments),
				// empty while not joined joins that seat, and occupied requests profile data. Any
				// photo hit returns true, even when nothing is sent.
				if (c.jsonData.getTableInfo().isSeatEmpty(0) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Invite Friend seat 1");
					if (!isFromTournament) OpenPlayScreenInviteScreen();

				}
				else if (c.jsonData.getTableInfo().isSeatEmpty(0) && !c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Join Table seat 1");
					JoinTable(0);
				}
				else
				{
					Logger.print("Get Profile Info seat 1");
					GetProfileData(0);
				}
				return true;
			}

			// CHECK SELF USER PROFILE
			else if (player.card_SelfUser.user_photo.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (c.jsonData.getTableInfo().isSeatEmpty(1) && !c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Join Table seat 2");
					JoinTable(1);
				}
				else if (c.jsonData.getTableInfo().isSeatEmpty(1) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Invite Friend seat 2");
					if (!isFromTournament) OpenPlayScreenInviteScreen();
				}
				else
				{
					Logger.print("Get Profile Info seat 2");
					GetProfileData(1);
				}
				return true;
			}

			// CHECK LEFT USER PROFILE
			else if (player.card_LeftUser.user_photo.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{
				if (c.jsonData.getTableInfo().isSeatEmpty(2) && !c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Join Table seat 3");
					JoinTable(2);
				}
				else if (c.jsonData.getTableInfo().isSeatEmpty(2) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Invite Friend seat 3");
					if (!isFromTournament) OpenPlayScreenInviteScreen();
				}
				else
				{
					Logger.print("Get Profile Info seat 3");
					GetProfileData(2);
				}
				return true;
			}

			// CHECK TOP USER PROFILE PIC
			else if (player.card_TopUser.user_photo.getBoundingRectangle().contains(touchPos2.x, touchPos2.y))
			{

				if (c.jsonData.getTableInfo().isSeatEmpty(3) && !c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Join Table seat 3");
					JoinTable(3);
				}
				else if (c.jsonData.getTableInfo().isSeatEmpty(3) && c.jsonData.getTableInfo().hasJoinedTable())
				{
					Logger.print("Invite Friend seat 3");
					if (!isFromTournament) OpenPlayScreenInviteScreen();
				}
				else
				{
					Logger.print("Get Profile Info seat 3");
					GetProfileData(3);
				}
				return true;
			}
		}
		catch (JSONException e)
		{
			// On a JSON failure the touch counts as not handled, so gift boxes are still tested.
			e.printStackTrace();
		}
		return false;
	}

	private void OpenPlayScreenInviteScreen()
	{
		Message msg = new Message();
		// Message 8888 asks PlayScreen's handler to open the invite screen.
		msg.what = 8888;
		PlayScreen.handler.sendMessage(msg);
	}

	

	/**
	 * Animation method
	 */
	void assignGiftFromTo(float srcX, float srcY, float destX, float destY)
	{
		// The gift moves from source to destination over 60 steps of AnimationHandler.
		giftanimation = new AnimationHandler(srcX, srcY, destX, destY, 60);
		isgiftAnimation = true;
	}

	@Override
	public boolean scrolled(int amount)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

}
