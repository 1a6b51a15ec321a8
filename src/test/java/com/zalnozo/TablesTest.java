/*
 * Covers the table list, private tables, the rules screen, another player joining, leaving for the
 * Dashboard, and the static helpers other tests use to get seated. PlayScreen's drawing doesn't
 * run here, so firstFrame puts a GL proxy that returns defaults into Gdx, gives the view's
 * SpriteManager blank sprites and fonts, and calls GameView's CallTableInfo itself; seated then
 * waits until the user has joined a table. otherPlayer adds a second client by publishing events
 * straight to the RabbitMQ exchange. The @After hook takes the GL proxy out of Gdx again.
 */
package com.zalnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import utils.C;
import utils.Events;
import utils.Parameters;
import utils.SpriteManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.draneno.gameplay.GameView;
import com.draneno.logic.Player;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

public class TablesTest extends AppTest {

	@Test
	public void theListShowsTheCategoriesAndATapSeatsTheUserAtOne() throws Exception {
		Activity_Tables list = tableList();
		assertEquals(4, list.TableList.getAdapter().getCount());
		View row = list.TableList.getAdapter().getView(0, null, list.TableList);
		assertEquals("Beginner", ((TextView) row.findViewById(R.id.adapter_table_name)).getText().toString());
		assertEquals("3,200", ((TextView) row.findViewById(R.id.adapter_table_betvalue)).getText().toString());

		// The row's position picks the category, and seated waits for the join that the tap
		// starts.
		list.TableList.performItemClick(row, 0, 0);
		PlayScreen table = seated(list);
		C c = C.getInstance();
		assertEquals("Beginner", c.jsonData.getTableInfo().getTableName());
		assertEquals(c.jsonData.getTableInfo().getTableId(), c.TableId);
		assertEquals(View.GONE, table.loader_bg.getVisibility());
	}

	@Test
	public void aPrivateTableIsMadeAtTheBootChosenOnTheSeekBar() throws Exception {
		PrivateTable create = privateTable(3);
		seated(create);
		// Slider step 3 gives boot 500, and 500 × 20 = 10,000 matches the guest's chips, so this
		// table is made.
		assertEquals(500, C.getInstance().jsonData.getTableInfo().getBootValue());
		assertEquals(1, C.getInstance().jsonData.getTableInfo().getFlagIsPrivate());
		assertEquals(500, C.getInstance().Bootval);
	}

	@Test
	public void aPrivateTableAboveTwentiethOfTheChipsIsRefused() throws Exception {
		PrivateTable create = privateTable(6);
		PlayScreen table = firstFrame(create);
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
				return shown != null && Shadows.shadowOf(shown).getMessage().toString()
						.equals("You must have 20 times more bucks than selected Boot Value in Private Table");
			}
		});
		// The negative button of the refusal must close the table and leave no TableId set.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(table.isFinishing());
		assertEquals(null, C.getInstance().TableId);
	}

	@Test
	public void theRulesShowForTheTableOrTheTournament() throws Exception {
		PlayScreen table = atTheBeginnerTable();
		table.findViewById(R.id.play_info).performClick();
		Activity_tableInfo rules = opened(table, Activity_tableInfo.class);
		assertEquals(View.VISIBLE, rules.normalTableInfo.getVisibility());
		assertEquals(View.GONE, rules.TournamentTableInfo.getVisibility());

		// The round count set here is the one the tournament rules text must end with.
		C.getInstance().totalTournamentRound = 3;
		Intent tournament = new Intent(table, Activity_tableInfo.class).putExtra("isTournamentInfo", true);
		rules = Robolectric.buildActivity(Activity_tableInfo.class, tournament).setup().get();
		assertEquals(View.GONE, rules.normalTableInfo.getVisibility());
		assertTrue(rules.tourStr1.getText().toString().endsWith("Each level have 3 Rounds to play."));
	}

	@Test
	public void aPlayerTakingAFreeSeatShowsAtTheTable() throws Exception {
		// The Amateur tables: no other test sits there.
		final PlayScreen table = atATable(1);
		// Rival signs up, asks for this table's info and takes seat 2, in that order, on a queue
		// of its own.
		otherPlayer(Events.Signup_Process, "{\"User_Name\":\"Rival\"}",
				Events.GetTableInfo, "{\"TableId\":\"" + C.getInstance().TableId + "\",\"fj\":0}",
				Events.JoinTable, "{\"SeatIndex\":2}");
		waitFor("Rival at the table", new Callable<Boolean>() {
			public Boolean call() {
				return table.slideNotification.getText().toString().equals("Rival Join the table");
			}
		});
		JSONObject seat = C.getInstance().jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(2);
		assertEquals("Rival", seat.getJSONObject(Parameters.User_Info).getString(Parameters.User_Name));
	}

	@Test
	public void leavingTheTableGoesBackToTheDashboard() throws Exception {
		PlayScreen table = atTheBeginnerTable();
		table.findViewById(R.id.Play_loby).performClick();
		// The lobby button asks for confirmation, and only its positive button leaves the table.
		table.ConfirmationDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		opened(table, Dashboard.class);
		assertTrue(table.isFinishing());
	}

	@Test
	public void theChipsButtonOpensTheStoreOnce() throws Exception {
		final PlayScreen table = atTheBeginnerTable();
		table.findViewById(R.id.play_chips).performClick();
		waitFor("the store", new Callable<Boolean>() {
			public Boolean call() {
				Intent started = Shadows.shadowOf(table).getNextStartedActivity();
				return started != null && started.getComponent().getClassName().equals(Store.class.getName());
			}
		});
		// After the first Store start, half a second and an idle pass must bring no second one, so
		// one tap opens the Store once.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(null, Shadows.shadowOf(table).getNextStartedActivity());
	}

	@After
	public void noGL() {
		Gdx.gl = Gdx.gl20 = null;
	}

	static PlayScreen atTheBeginnerTable() throws Exception {
		return atATable(0);
	}

	static PlayScreen atATable(int category) throws Exception {
		Activity_Tables list = tableList();
		list.TableList.performItemClick(null, category, category);
		return seated(list);
	}

	static Activity_Tables tableList() throws Exception {
		Dashboard dashboard = signInAsGuest();
		dashboard.findViewById(R.id.da_play_on_table).performClick();
		final Activity_Tables list = opened(dashboard, Activity_Tables.class);
		waitFor("the categories", new Callable<Boolean>() {
			public Boolean call() {
				return list.TableList.getAdapter() != null;
			}
		});
		return list;
	}

	static PrivateTable privateTable(int step) throws Exception {
		Dashboard dashboard = signInAsGuest();
		dashboard.findViewById(R.id.da_private_table).performClick();
		PrivateTable create = opened(dashboard, PrivateTable.class);
		((SeekBar) create.findViewById(R.id.private_slider)).setProgress(step);
		create.findViewById(R.id.create_btn).performClick();
		return create;
	}

	static PlayScreen seated(Activity from) throws Exception {
		PlayScreen table = firstFrame(from);
		waitFor("a seat at the table", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Both a TableId and a table info that reports a join are required before the
				// table counts as taken.
				return C.getInstance().TableId != null && C.getInstance().jsonData.getTableInfo().hasJoinedTable();
			}
		});
		return table;
	}

	/*
	 * The table's drawing does not run here: the seats get blank art (on a GL that does nothing), and the view
	 * sends the request PlayScreen was opened with, as its first frame does.
	 */
	static PlayScreen firstFrame(Activity from) throws Exception {
		// Keeps libGDX from loading its native libraries when Texture, Sprite and BitmapFont
		// objects are made below.
		GdxNativesLoader.disableNativesLoading = true;
		PlayScreen table = opened(from, PlayScreen.class);
		InvocationHandler nothing = new InvocationHandler() {
			// Texture data type calls get Custom, which makes a Texture hand uploading to the data
			// object (a proxy that does nothing) rather than read a Pixmap; primitive returns get
			// their default value read from a new one-element array, such as 0 or false;
			// everything else gets null.
			public Object invoke(Object proxy, Method method, Object[] args) {
				Class<?> type = method.getReturnType();
				return type == TextureData.TextureDataType.class ? TextureData.TextureDataType.Custom
						: type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			}
		};
		// Both fields are set to the same proxy, since libGDX code reads either one.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, nothing);
		Texture art = new Texture((TextureData) Proxy.newProxyInstance(TextureData.class.getClassLoader(),
				new Class<?>[] { TextureData.class }, nothing));
		GameView view = table.playingActivity;
		view.spriteManager = new SpriteManager();
		// getFields sees only SpriteManager's public fields; each Sprite field gets its own blank
		// sprite, while each Sprite array is filled with one shared sprite and must already exist
		// after new SpriteManager.
		for (Field f : SpriteManager.class.getFields()) {
			if (f.getType() == Sprite.class) {
				f.set(view.spriteManager, new Sprite(art));
			} else if (f.getType() == Sprite[].class) {
				Arrays.fill((Sprite[]) f.get(view.spriteManager), new Sprite(art));
			} else if (f.getType() == BitmapFont.class) {
				// The font gets empty font data and the blank art as its only region, flipped.
				f.set(view.spriteManager, new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(art), true));
			}
		}
		// Player is given the manager, so it is made only after every field above has been filled.
		view.player = new Player(table, view.spriteManager);
		// CallTableInfo is called reflectively, whatever its access, to send the request the first
		// frame would send.
		Method first = GameView.class.getDeclaredMethod("CallTableInfo");
		first.setAccessible(true);
		first.invoke(view);
		return table;
	}

	/* Another player, on a queue of its own, sends its events (event, data, ...) straight to the stand-in. */
	static void otherPlayer(String... eventsAndData) throws Exception {
		C c = C.getInstance();
		ConnectionFactory factory = new ConnectionFactory();
		factory.setHost(c.RMQHost);
		factory.setVirtualHost(C.Virtualname);
		factory.setUsername(c.RMQU);
		factory.setPassword(c.RMQP);
		Connection connection = factory.newConnection();
		Channel channel = connection.createChannel();
		// The nanoTime suffix gives each call a new queue name; x-expires makes RabbitMQ delete
		// the queue after 60000 ms unused, as nothing deletes it here.
		String queue = "qother" + System.nanoTime();
		channel.queueDeclare(queue, false, false, false, Collections.<String, Object>singletonMap("x-expires", 60000));
		// Arguments come in pairs, the event name and then its JSON data, so the count must be
		// even.
		for (int i = 0; i < eventsAndData.length; i += 2) {
			// The data text is spliced in as it is, so each data argument must already be valid
			// JSON.
			String body = "{\"" + Events.EventName + "\":\"" + eventsAndData[i] + "\",\"data\":" + eventsAndData[i + 1] + "}";
			// The routing key is Events.Request followed by "." and this queue's name.
			channel.basicPublish(c.RMQPlayEx, Events.Request + "." + queue, null, body.getBytes("UTF-8"));
		}
		// The connection closes right after publishing; the queue stays until it expires.
		connection.close();
	}
}
