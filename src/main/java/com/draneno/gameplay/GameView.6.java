package com.draneno.gameplay;

import android.app.Activity;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.draneno.logic.Player;
import com.zalnozo.PlayScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.DrawingOfPlaying;
import utils.GlobalLoader;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;

public class GameView implements ApplicationListener, InputProcessor {
	public Player player;

	DrawingOfPlaying drawing;

	public SpriteBatch mBatch;

	public int rightbet, middlebet, leftbet, topbet;

	public PlayScreen mPlayScreen;

	public int[] RotatedArray;

	Activity mActivity;

	public int diceColor;

	float timeDegree;
	C c;

	int Userturnseat;

	boolean reroll_txt, stick_txt, push_txt, tie_txt, timeOut;

	boolean singleDice1, threeDice, twoDice;

	boolean DecChips, Animatioend, ChipsAniamation[], skip, trips,
			leaveBankerChip, bankerAnmation, autowin, autolose, ShowSelfWinAnim, deductbetamt, isFromTournament, animRightTournamentChips, animLeftTournamentChips,
			animTopTournamentChips, animBottomTournamentChips;

	boolean blink;

	public int seatBanker;

	public boolean[] UserTurnStarted, BankerTag, UserWinner, Looser, receive_deposite, pushstick, returnchipB;

	boolean firstTime;
	long time;
	String UserTurntype = "";
	public int UserJoiningSeatIndex = -1;
	int size;
	boolean isUserTurn;
	long UTSTime;
	boolean[] isAllGiftAnimation;
	String userTurnDataForTournament;

	/**
	 * Applies a turn-start event: clears win/lose and deposit flags, restarts the turn timer and
	 * marks the active seat by its screen slot. Any exception is printed and swallowed. The flags
	 * cleared before the failing step stay cleared.
	 */
	protected void UserTurnStartedProcess(String dataFromTournemant) {
		System.out.println("UUUUUUTTTTTTTTTTTTPPPPPPP");
		JSONObject UserTurnStartedObject = new JSONObject();
		try {
			int i;

			UserTurnStartedObject = new JSONObject(dataFromTournemant);
			for (i = 0; i < Looser.length; i++) {
				Looser[i] = false;
				UserWinner[i] = false;

			}

			Userturnseat = UserTurnStartedObject
					.getJSONObject(Parameters.data).getInt(Parameters.NextTurn);
			UserTurntype = UserTurnStartedObject.getJSONObject(Parameters.data)
					.getString("type");

			// Banker tags and dice colour reset only for this turn type. Other turn types keep the
			// current banker marking.
			if (UserTurntype.equals(Parameters.BST)) {
				diceColor = 0;
				for (i = 0; i < BankerTag.length; i++) {
					BankerTag[i] = false;
				}
			}

			for (i = 0; i < receive_deposite.length; i++) {
				receive_deposite[i] = false;
				blink = true;
			}

			// Clears every turn flag first, so at most one seat is flagged when the new one is set
			// below.
			disableAllOtherTurn();
			// A full circle of 360 degrees starts the countdown drawn by drawUserTurnTimer.
			timeDegree = 360;

			// The banker bet is updated only when the amount is present and positive. A missing or
			// zero amount leaves the previous bets as they are.
			if (UserTurnStartedObject.getJSONObject(Parameters.data).has(
					Parameters.bAmt)
					&& UserTurnStartedObject.getJSONObject(Parameters.data)
							.getInt(Parameters.bAmt) > 0) {
				int bAmt = UserTurnStartedObject.getJSONObject(Parameters.data)
						.getInt(Parameters.bAmt);

				SetBankerBet(bAmt);
			}
			UTSTime = System.currentTimeMillis();
			// NextTurn is a server seat, so it goes through RotatedArray to reach the screen slot.
			UserTurnStarted[RotatedArray[Userturnseat]] = true;

			if (isUserTurn(Userturnseat)) {
				isUserTurn = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Screen slots: 0 right, 1 middle (self), 2 left, 3 top. A banker slot outside 0..3 sets no
	 * bet.
	 */
	private void SetBankerBet(int bAmt) {

		if (RotatedArray[seatBanker] == 0) {
			rightbet = bAmt;

		}
		if (RotatedArray[seatBanker] == 1) {
			middlebet = bAmt;

		}
		if (RotatedArray[seatBanker] == 2) {
			leftbet = bAmt;

		}
		if (RotatedArray[seatBanker] == 3) {
			topbet = bAmt;

		}

	}

	protected void TurnTimeOutProcess(String dataFromTournament,
			boolean Origin_Server) {
		String card = "";
		try {
			JSONObject jObject = new JSONObject(dataFromTournament);
			int seatIndex = jObject.getJSONObject(Parameters.data).getInt(
					Parameters.SeatIndex);

			if (card.length() > 0) {

				if (RotatedArray[seatIndex] == 0) {

					mPlayScreen.GameisOn();

				} else {
					if (RotatedArray[seatIndex] == 2) {

					} else {
						if (RotatedArray[seatIndex] == 1) {

						}
					}

					mPlayScreen.GameisOn();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void disableAllOtherTurn() {

		for (int i = 0; i < UserTurnStarted.length; i++) {

			UserTurnStarted[i] = false;
		}
	}

	/**
	 * Empty seat objects are skipped. Returns true only when the seat's user _id equals the stored
	 * id of this device's user.
	 */
	public boolean isUserTurn(int SeatIndex) throws JSONException {
		boolean output = false;

		for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info()
				.length(); i++) {
			if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i)
					.length() > 0) {

				JSONObject j = c.jsonData.getTableInfo().getPlayer_info()
						.getJSONObject(i);
				if (j.getInt(Parameters.SeatIndex) == SeatIndex) {
					if (j.getJSONObject(Parameters.User_Info)
							.get(Parameters._id)
							.equals(PreferenceManager.get_id())) {
						return true;
					}
				}
			}
		}
		return output;
	}

	/**
	 * A join is applied only when the flag is true. The new player is stored at its server seat in
	 * the unchanged info. The layout is then rebuilt so rotation and the user's own seat index
	 * reflect the new player.
	 */
	protected void JoinTable(String dataFromTournament) {
		try {

			JSONObject jObject = new JSONObject(dataFromTournament);

			if (jObject.getBoolean(Parameters.Flag))

			{
				int seatIndex = jObject.getJSONObject(Parameters.data).getInt(
						Parameters.SeatIndex);

				JSONObject jOb = new JSONObject();
				JSONObject userinfo = jObject.getJSONObject(Parameters.data);
				jOb.put(Parameters.SeatIndex, seatIndex);
				jOb.put(Parameters.JoinTime,
						c.getTimeStamp(System.currentTimeMillis()));
				jOb.put(Parameters.Status, "");
				jOb.put(Parameters.User_Info, userinfo);

				c.jsonData.getTableInfo().getUnChangedplayer_info()
						.put(seatIndex, jOb);

				String userName = jObject.getJSONObject(Parameters.data)
						.getString(Parameters.User_Name);

				String suffix = " " + "Join the table";

				String message = userName + suffix;
				MessageSend(message);

				setViewData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void MessageSend(String message) {
		// 8012 is the message code PlayScreen's handler receives for this text notice.
		Message msgDis = new Message();
		msgDis.what = 8012;
		msgDis.obj = message;
		PlayScreen.handler.sendMessage(msgDis);
	}

	/**
	 * Rebuilds the seat layout from the unchanged, server-ordered player info. RotatedArray is
	 * reset to identity first, so a viewer who has not joined sees server order. Any earlier
	 * rotation must not leak into the new one.
	 */
	private void setViewData() throws JSONException {
		try {
			int i;
			Logger.print("_ARAAY init");
			
			RotatedArray = new int[4];
			
			Logger.print("_ARAAY : " + RotatedArray.length);
			for (i = 0; i < RotatedArray.length; i++) {
				RotatedArray[i] = i;
			}
			

			c.jsonData
					.getTableInfo()
					.setPlayer_info(
							c.jsonData.getTableInfo()
									.getUnChangedplayer_info());
			for (i = 0; i < c.jsonData.getTableInfo()
					.getUnChangedplayer_info().length(); i++) {
				if (c.jsonData
						.getTableInfo()
						.getUnChangedplayer_info()
						.getJSONObject(i)
						.length() != 0) {
					if (c.jsonData
							.getTableInfo()
							.getUnChangedplayer_info()
							.getJSONObject(i)
							.has(Parameters.User_Info))

					{
						if (c.jsonData
								.getTableInfo()
								.getUnChangedplayer_info()
								.getJSONObject(i)
								.getJSONObject(Parameters.User_Info)
								.get(Parameters._id)
								.equals(PreferenceManager.get_id())) {
							UserJoiningSeatIndex = c.jsonData
									.getTableInfo()
									.getUnChangedplayer_info()
									.getJSONObject(i)
									.getInt(Parameters.SeatIndex);
						}
					}
				}
			}

			if (c.jsonData.getTableInfo().hasJoinedTable()) {

				ChangePosition(c.jsonData.getTableInfo().getMaxSeat(), c.jsonData
						.getTableInfo().getUnChangedplayer_info());
				
			} 

			player.resume();
			
			// A stored turn event is replayed only after the rotation is rebuilt.
			// UserTurnStartedProcess indexes RotatedArray and would otherwise mark the wrong
			// screen slot.
			if (userTurnDataForTournament != null)
			{
				System.out.println("UUUUUUTTTTTTTTTTTTVVVVVVVVVV");
				UserTurnStartedProcess(userTurnDataForTournament);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reorders player info by screen slot so the current user is always drawn at the self
	 * position. The mapping is written into RotatedArray, which must already hold MaxSeat entries.
	 * If the user is not found, the info is kept in server order and RotatedArray is left
	 * unchanged.
	 */
	private void ChangePosition(int MaxSeat, JSONArray PlayerInfo)
			throws JSONException {
		int i;
		// MaxSeat is an int, so the division truncates before Math.floor ever sees it.
		int current_user_position = (int) Math.floor(MaxSeat / 3);

		JSONArray jArray = new JSONArray();
		int SeatIndex = 0;
		boolean rotate = false;
		for (i = 0; i < PlayerInfo.length(); i++) {

			if (PlayerInfo.getJSONObject(i).length() > 0) {

				if (PlayerInfo.getJSONObject(i)
						.getJSONObject(Parameters.User_Info)
						.get(Parameters._id)
						.equals(PreferenceManager.get_id())) {
					SeatIndex = PlayerInfo.getJSONObject(i).getInt(
							Parameters.SeatIndex);

					rotate = true;
					break;

				}
			}

		}
		// Seat rotation: with MaxSeat 4, current_user_position is 4/3 = 1 (integer division), the
		// self position. If the user sits at server seat 3, diff = 2. Screen slot i then takes
		// server seat i+2, wrapped: 0→2, 1→3, 2→0, 3→1. So RotatedArray maps server seat to screen
		// slot, and the user's seat 3 lands on slot 1.
		if (rotate) {
			// rotate the seats so that the current user lands on the fixed own position
			int diff;
			diff = SeatIndex - current_user_position;

			for (i = 0; i < MaxSeat; i++) {
				int ii = i + diff;

				// Only one wrap is applied, so this relies on |diff| < MaxSeat. That holds while
				// SeatIndex and current_user_position are both valid seats.
				if (ii < 0) {
					ii += MaxSeat;
				} else if (ii >= MaxSeat) {
					ii = ii - MaxSeat;
					ii = ii + 0;
				}

				RotatedArray[ii] = i;

				// The output array is built in screen-slot order: entry i is the player from
				// server seat ii.
				jArray.put(PlayerInfo.get(ii));
			}
			c.jsonData.getTableInfo().setPlayer_info(jArray);

		} else {
			c.jsonData.getTableInfo().setPlayer_info(PlayerInfo);
		}
	}

	@Override
	public void render() {
		try {
			Gdx.gl.glClearColor(0, 0, 0, 0);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// A batch left open by an earlier failed frame is closed first, because begin() on a
			// drawing SpriteBatch throws.
			if (mBatch.isDrawing())
				mBatch.end();
			mBatch.begin();
			renderDuplicate(mBatch);
			// Reopens the batch if a draw call ended it, since end() on an idle SpriteBatch
			// throws.
			if (!mBatch.isDrawing())
				mBatch.begin();
			mBatch.end();
			// The timer is drawn after end(), outside the sprite batch.
			renderWithoutBatch();
			// Runs once, after the first complete frame.
			if (firstTime) {
				Logger.print("Time Taken : "
						+ (System.currentTimeMillis() - time) / 1000);
				firstTime = false;
				if (isFromTournament) {
					// render runs on the GL thread, so the loader is finished on the Android UI
					// thread.
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							drawing.isDrawn();
							GlobalLoader.FinishMe();
						}
					});
				} else
					CallTableInfo();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void renderWithoutBatch() {

		drawUserTurnTimer();
	}

	/**
	 * Draw order sets layering: later animations paint over the seats and earlier effects.
	 */
	private void renderDuplicate(SpriteBatch batch) {
		drawBackGround(batch);

		DrawRightUser();
		DrawSeltUser();
		DrawLeftUSer();
		DrawTopUSer();

		if (bankerAnmation) {
			BankerAnimationGoself();
		}

		if (reroll_txt && Animatioend) {
			AnimStartReroll();
		}

		if (tie_txt) {
			AnimationTie();
		}

		if (autowin && Animatioend) {
			Autowin();
		}

		if (autolose && Animatioend) {
			Autolose();
		}

		if (push_txt) {
			PushAnim();

		}

		if (skip) {
			SkipAnim();
		}

		if (timeOut) {
			TimeOut();

		}

		if (stick_txt) {
			stickAnimation();

		}

		if (singleDice1) {
			SingleDiceAnimationStart();

		}

		if (twoDice) {
			TwoDiceAnimationStart();
		}

		if (trips && Animatioend) {
			TripsAnimationStart();
		}

		if (threeDice) {
			ThreeDiceAnimationStart();
		}


		if (deductbetamt) {
			startBootAnimation();
		}

		if (DecChips) {
			DecChipsAnimation();
		}

		if (leaveBankerChip) {
			StartTextAnim0();
		}

		// ChipsAniamation and returnchipB are indexed by screen slot and must hold at least 3 and
		// 4 entries respectively.
		if (ChipsAniamation[0]) {
			StartTextAnim1();
		}
		if (ChipsAniamation[1]) {
			StartTextAnim2();
		}
		if (ChipsAniamation[2]) {
			StartTextAnim3();
		}

		if (returnchipB[0]) {
			Returhchip1();
		}
		if (returnchipB[1]) {
			Returhchip2();
		}
		if (returnchipB[2]) {
			Returhchip3();
		}

		if (returnchipB[3]) {
			Returhchip4();
		}
		
		/**
		 * GIFT ANIMAION
		 */

		if (isAllGiftAnimation[0]) {
			startRightGiftAnimaion();
		}

		if (isAllGiftAnimation[1]) {
			startSelfGiftAnimaion();
		}

		if (isAllGiftAnimation[2]) {
			startLeftGiftAnimaion();
		}

		if (isAllGiftAnimation[3]) {
			startTopGiftAnimaion();
		}

		/**
		 * TOURNAMENT MODE ANIMATION
		 */

		if (animBottomTournamentChips) {
			StartBottomTournamentChipsAnim();
		}

		if (animLeftTournamentChips) {
			StartLeftTournamentChipsAnim();
		}

		if (animRightTournamentChips) {
			StartRightTournamentChipsAnim();
		}

		if (animTopTournamentChips) {
			StartTopTournamentChipsAnim();
		}

	}

	/**
	 * Each frame, the self card and its attached pieces move up 2 units until the card reaches the
	 * left user's Y. The pieces are re-centred on the moved profile picture.
	 */
	private void SelfWinnerAnimation() {

		if (player.card_SelfUser.profile_container.getY() < player.card_LeftUser.profile_container
				.getY()) {
			player.card_SelfUser.profile_container.setPosition(
					player.card_SelfUser.profile_container.getX(),
					player.card_SelfUser.profile_container.getY() + 2);
			player.card_SelfUser.stickback.setPosition(
					player.card_SelfUser.stickback.getX(),
					player.card_SelfUser.stickback.getY() + 2);

			player.card_SelfUser.stuckback.setPosition(
					player.card_SelfUser.stuckback.getX(),
					player.card_SelfUser.stuckback.getY() + 2);

			player.card_SelfUser.profile_pic
					.setPosition(
							player.card_SelfUser.getCenterX(
									player.card_SelfUser.profile_container,
									player.card_SelfUser.profile_pic),
							player.card_SelfUser.getCenterY(
									player.card_SelfUser.profile_container,
									player.card_SelfUser.profile_pic)
									+ player.card_SelfUser.getHeight(8));

			player.card_SelfUser.gift_icon.setPosition(
					player.card_SelfUser.profile_container.getX()
							- (player.card_SelfUser.gift_icon.getWidth() / 2),
					(player.card_SelfUser.profile_container.getY() + player.card_SelfUser.profile_container
							.getHeight() / 2)
							- (player.card_SelfUser.gift_icon.getHeight() / 2));

			player.card_SelfUser.money
					.setPosition(
							(player.card_SelfUser.profile_container.getX() + player.card_SelfUser.profile_container
									.getWidth() / 2)
									- (player.card_SelfUser.getWidth(33)),
							(player.card_SelfUser.profile_container.getY() + player.card_SelfUser.profile_container
									.getHeight() / 2)
									- (player.card_SelfUser
											.getHeight(25)));

			player.card_SelfUser.WinnerCircle
					.setPosition(
							(player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic
									.getWidth() / 2)
									- (player.card_SelfUser.WinnerCircle
											.getWidth() / 2),
							(player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic
									.getHeight() / 2)
									- (player.card_SelfUser.WinnerCircle
											.getWidth() / 2));

			player.card_SelfUser.WinnerShadeCircle
					.setPosition(
							(player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic
									.getWidth() / 2)
									- (player.card_SelfUser.WinnerShadeCircle
											.getWidth() / 2),
							(player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic
									.getHeight() / 2)
									- (player.card_SelfUser.WinnerShadeCircle
											.getHeight() / 2));
			for (int i = 0; i < player.card_SelfUser.winnerImage.length; i++) {
				player.card_SelfUser.winnerImage[i]
						.setPosition(
								(player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic
										.getWidth() / 2)
										- (player.card_SelfUser.winnerImage[i]
												.getWidth() / 2),
								(player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic
										.getHeight() / 2)
										- (player.card_SelfUser.winnerImage[i]
												.getHeight() / 2));
			}

			player.card_SelfUser.banker_tag
					.setPosition(
							(player.card_SelfUser.profile_pic.getX() + player.card_SelfUser.profile_pic
									.getWidth())
									- (player.card_SelfUser.getWidth(5)),
							(player.card_SelfUser.profile_pic.getY() + player.card_SelfUser.profile_pic
									.getHeight())
									- (player.card_SelfUser.getHeight(18)));

		}

		// Pulse cycle: size counts frames 0..400 and then restarts. Frames 0–200 scale the text
		// above the TournamentChips scale; later frames scale it below.
		if (ShowSelfWinAnim) {

			drawBitmapFont(player.card_SelfUser.WinnerText,
							mBatch,
							"Winner",
							player.card_SelfUser.profile_container.getX()
									+ player.card_SelfUser.getWidth(140),
							player.card_SelfUser.profile_container.getY()
									+ player.card_SelfUser.profile_container
											.getHeight()
									+ player.card_SelfUser.getHeight(50));
			// Hides the self push/stick marker while the winner text is shown.
			pushstick[1] = false;

			if (size > 400) {
				size = 0;
			}

			// The scale comes from TournamentChips, not WinnerText, so it does not grow from frame
			// to frame.
			if (size <= 200) {
				player.card_SelfUser.WinnerText
						.setScale(
								(player.card_SelfUser.TournamentChips.getScaleX() + 0.08f),
								(player.card_SelfUser.TournamentChips
										.getScaleY() + 0.08f));
			} else if (size > 200) {
				player.card_SelfUser.WinnerText
						.setScale(
								(player.card_SelfUser.TournamentChips.getScaleX() - 0.02f),
								(player.card_SelfUser.TournamentChips
										.getScaleY() - 0.08f));
			}
			size++;

		}

	}

}
