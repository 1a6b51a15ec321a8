/*
 * Stand-in for the game's server: a plain program of its own that lets the client's own code run
 * on this machine. It reads the app's settings file (the same one C reads), answers the two HTTP
 * calls ConnectionManager makes (Auth and CreateQueue), serves the pictures it names under the
 * asset URL from the files in stubs/server/assets/, and on the local RabbitMQ broker consumes
 * the requests and pings the clients publish on the play exchange. Each request is answered on the
 * user exchange as ConnectionManager.onReceiveMessage decodes it: Base64 of AES/CBC/PKCS5 JSON.
 * Users, chips and sessions are kept in memory only. Every reply is computed from the request and
 * that state.
 *
 * Start: java -cp <compiled classes and the project's dependencies> server.GameServer [settings]
 * (the settings file defaults to src/main/assets/settings.properties under the working directory).
 * In a test: GameServer.start() ... GameServer.stop().
 */
package server;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import utils.Events;
import utils.Parameters;

public class GameServer {

	public static final String DefaultSettings = "src/main/assets/settings.properties";
	// The pictures served under the asset URL, at the same paths below this folder.
	static final String Pictures = "stubs/server/assets";

	// Game values the client receives in the CreateQueue config; the server's own rules use the
	// same numbers.
	static final int BonusIncSeconds = 60;
	static final int BCIL = 5;
	static final int ROUND_START_TIMER = 10;
	static final boolean SHOW_ONLINE_PLAYER_COUNTER = true;

	// The magic box fills for at most 4 hours, the same cap ConnectionManager.startBonusTimer
	// computes on the client.
	static final int MaxBonusChips = (4 * 60 * 60) / BonusIncSeconds;
	static final long WelcomeChips = 10000;
	static final double TournamentUnlockPrice = 1.99;
	// An unused client queue is removed by the broker after an hour.
	static final int QueueExpiresMs = 60 * 60 * 1000;

	static GameServer running;

	/* One client connection, known by the queue CreateQueue made for it. */
	static class Session {
		String queue;
		String deviceType;
		String userId;
		long lastSeen;
	}

	/* One player. */
	static class User {
		String _id, name, loginType, email = "", fbId = "", fbToken = "", deviceType = "",
				profilePicture = "null", referrerCode, createdDate;
		long chips, coins, highestChips, bonusSince;
		int handsWin, totalHandsPlayed, inviteCount, referralsJoined, diceIndex;
		// Bought items and unlocks start unpaid.
		int paidDice, boughtDice, tournamentUnlocked;
	}

	/* A group of events the stand-in answers, each in a file of its own with the state of its events. */
	interface Area {
		/* Answers the event if it is one of this area's, and says whether it was. */
		boolean handle(Session session, String event, JSONObject data) throws Exception;
	}

	final Lobby lobby = new Lobby(this);
	final Tables tables = new Tables(this);
	final TableSocial tableSocial = new TableSocial(this);
	final Stores stores = new Stores(this);
	final Tournaments tournaments = new Tournaments(this);
	final Players players = new Players(this);
	final Service service = new Service(this);
	// Tournaments before Tables: it answers LT at tournament tables.
	final Area[] areas = { lobby, tournaments, tables, tableSocial, stores, players, service };

	Properties settings;
	String playExchange, userExchange;
	byte[] key, iv;
	String pathPrefix;

	HttpServer http;
	Connection connection;
	// One channel consumes and publishes; the HTTP side declares client queues on its own.
	Channel channel, admin;

	final SecureRandom random = new SecureRandom();
	// Issued Auth tokens, each used once by CreateQueue, with the device type they were asked for.
	final Map<String, String> tokens = new HashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<String, User> users = new HashMap<>();

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : DefaultSettings);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				GameServer.stop();
			}
		});
	}

	public static GameServer start() throws Exception {
		return start(DefaultSettings);
	}

	public static synchronized GameServer start(String settingsFile) throws Exception {
		Properties settings = new Properties();
		InputStream in = new FileInputStream(settingsFile);
		try {
			settings.load(in);
		} finally {
			in.close();
		}
		GameServer server = new GameServer(settings);
		try {
			server.open();
		} catch (Exception e) {
			server.close();
			throw e;
		}
		running = server;
		return server;
	}

	/* Stops the running server, if any. */
	public static synchronized void stop() {
		if (running != null) {
			running.close();
			running = null;
		}
	}

	GameServer(Properties settings) throws Exception {
		this.settings = settings;
		playExchange = settings.getProperty("play_exchange");
		userExchange = settings.getProperty("user_exchange");
		key = settings.getProperty("aes_key").getBytes("UTF-8");
		iv = settings.getProperty("aes_iv").getBytes("UTF-8");
	}

	void open() throws Exception {
		ConnectionFactory factory = new ConnectionFactory();
		factory.setHost(settings.getProperty("broker_host"));
		factory.setVirtualHost(settings.getProperty("virtual_host"));
		factory.setUsername(settings.getProperty("rmq_user"));
		factory.setPassword(settings.getProperty("rmq_password"));
		connection = factory.newConnection();
		channel = connection.createChannel();
		admin = connection.createChannel();

		// The client only checks both exchanges passively, so they must exist before it connects.
		String type = settings.getProperty("exchange_type");
		channel.exchangeDeclare(playExchange, type, false);
		channel.exchangeDeclare(userExchange, type, false);

		String own = channel.queueDeclare().getQueue();
		channel.queueBind(own, playExchange, Events.Request + ".#");
		channel.queueBind(own, playExchange, Events.HeartBeat + ".#");
		channel.basicConsume(own, true, new DefaultConsumer(channel) {
			@Override
			public void handleDelivery(String consumerTag, Envelope envelope,
					AMQP.BasicProperties properties, byte[] body) {
				onMessage(envelope.getRoutingKey(), body);
			}
		});

		// The port and any base path come from the URL the client calls.
		URI url = URI.create(settings.getProperty("connection_url"));
		pathPrefix = url.getPath() == null ? "" : url.getPath().replaceAll("/+$", "");
		http = HttpServer.create(new InetSocketAddress(url.getPort() == -1 ? 80 : url.getPort()), 0);
		http.createContext(pathPrefix + "/" + Parameters.Auth, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Auth(exchange);
			}
		});
		http.createContext(pathPrefix + "/" + Parameters.CreateQueue, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				CreateQueue(exchange);
			}
		});
		final String assets = URI.create(settings.getProperty("asset_url")).getPath();
		http.createContext(assets, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				picture(exchange, exchange.getRequestURI().getPath().substring(assets.length()));
			}
		});
		http.start();
		print("Listening on port " + http.getAddress().getPort() + ", broker "
				+ settings.getProperty("broker_host"));
	}

	void close() {
		if (http != null) {
			http.stop(0);
		}
		try {
			if (connection != null && connection.isOpen()) {
				connection.close();
			}
		} catch (Exception e) {
			print("Closing the broker connection: " + e);
		}
	}

	/*------ HTTP ------*/

	/* GET /Auth?Device_Type=...: hands out a token in the X-Bearer header. */
	void Auth(HttpExchange exchange) throws IOException {
		String deviceType = "";
		String query = exchange.getRequestURI().getQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(Parameters.Device_Type + "=")) {
					deviceType = pair.substring(Parameters.Device_Type.length() + 1);
				}
			}
		}
		String token = newId(16);
		synchronized (this) {
			tokens.put(token, deviceType);
		}
		exchange.getResponseHeaders().add(Parameters.XBearer, token);
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	/*
	 * GET /CreateQueue with X-Bearer: the token as ConnectionManager.CallCQ scrambles it. Makes
	 * the client's queue and answers with the config and the queue name in X-SessionId.
	 */
	void CreateQueue(HttpExchange exchange) throws IOException {
		String token = null;
		String header = exchange.getRequestHeaders().getFirst(Parameters.XBearer);
		if (header != null) {
			try {
				// Each character of the token is followed by one random character of the token:
				// the even indexes give the token back.
				String scrambled = new String(Base64.getDecoder().decode(header.trim()), "UTF-8");
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < scrambled.length(); i += 2) {
					sb.append(scrambled.charAt(i));
				}
				token = sb.toString();
			} catch (IllegalArgumentException e) {
				token = null;
			}
		}
		String deviceType;
		synchronized (this) {
			deviceType = token == null ? null : tokens.remove(token);
		}
		if (deviceType == null) {
			print("CreateQueue refused: unknown token");
			exchange.sendResponseHeaders(401, -1);
			exchange.close();
			return;
		}

		byte[] body;
		String sessionId;
		try {
			Session session = new Session();
			session.queue = "q" + newId(12);
			session.deviceType = deviceType;
			session.lastSeen = System.currentTimeMillis();

			// Not exclusive and not auto-delete: the client consumes it from its own connection and
			// comes back to the same queue after a reconnect.
			Map<String, Object> args = new HashMap<>();
			args.put("x-expires", QueueExpiresMs);
			synchronized (admin) {
				admin.queueDeclare(session.queue, false, false, false, args);
				admin.queueBind(session.queue, userExchange, Events.Response + "." + session.queue);
			}
			synchronized (this) {
				sessions.put(session.queue, session);
			}

			JSONObject response = new JSONObject();
			response.put(Parameters.config, config());
			body = response.toString().getBytes("UTF-8");
			JSONObject sid = new JSONObject();
			sid.put("sid", session.queue);
			sessionId = encrypt(sid.toString());
			print("Queue " + session.queue + " created");
		} catch (Exception e) {
			print("CreateQueue failed: " + e);
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.getResponseHeaders().add(Parameters.XSessionId, sessionId);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/* GET <asset URL path>/<name>: the file of that name under Pictures, or 404. */
	void picture(HttpExchange exchange, String name) throws IOException {
		Path folder = Paths.get(Pictures).toAbsolutePath().normalize();
		Path file = folder.resolve(name).normalize();
		if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().add("Content-Type", URLConnection.guessContentTypeFromName(name));
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/* The config object the client stores through C.jsonData.setConfigData. */
	JSONObject config() throws Exception {
		JSONObject config = new JSONObject();
		config.put("BonusIncSeconds", BonusIncSeconds);
		config.put("BCIL", BCIL);
		config.put("ROUND_START_TIMER", ROUND_START_TIMER);
		config.put("SHOW_ONLINE_PLAYER_COUNTER", SHOW_ONLINE_PLAYER_COUNTER);
		return config;
	}

	/*------ Broker ------*/

	/* Requests come as req.<queue> with {"en": event, "data": {...}}, pings as hb.<queue>. */
	synchronized void onMessage(String routingKey, byte[] body) {
		try {
			if (routingKey.startsWith(Events.HeartBeat + ".")) {
				Session session = sessions.get(routingKey.substring(Events.HeartBeat.length() + 1));
				if (session != null) {
					session.lastSeen = System.currentTimeMillis();
					service.HeartBeat(session);
				}
				return;
			}
			if (!routingKey.startsWith(Events.Request + ".")) {
				return;
			}
			Session session = session(routingKey.substring(Events.Request.length() + 1));
			session.lastSeen = System.currentTimeMillis();

			String text = new String(body, "UTF-8");
			print(">>> " + session.queue + " " + text);
			JSONObject request = new JSONObject(text);
			String event = request.getString(Events.EventName);
			JSONObject data = request.optJSONObject(Parameters.data);
			if (data == null) {
				data = new JSONObject();
			}

			// One method per event.
			if (event.equals(Events.Signup_Process)) {
				SignUp(session, data);
			} else if (event.equals(Events.LOGOUT)) {
				Logout(session, data);
			} else if (!answered(session, event, data)) {
				print("No answer for event " + event);
			}
		} catch (Exception e) {
			print("Request on " + routingKey + " failed: " + e);
		}
	}

	boolean answered(Session session, String event, JSONObject data) throws Exception {
		for (Area area : areas) {
			if (area.handle(session, event, data)) {
				return true;
			}
		}
		return false;
	}

	/*
	 * The session of a queue. A queue this server made before a restart still exists on the
	 * broker, so its requests get a fresh session; the client signs in again on it.
	 */
	Session session(String queue) {
		Session session = sessions.get(queue);
		if (session == null) {
			session = new Session();
			session.queue = queue;
			session.deviceType = "";
			sessions.put(queue, session);
		}
		return session;
	}

	/* SP: signs a player in, creating the user on the first visit. Answers SP, then UC. */
	void SignUp(Session session, JSONObject data) throws Exception {
		String loginType = data.optString(Parameters.User_LoginType, Parameters.Guest);
		String fbId = data.optString(Parameters.FB_Id);

		User user = null;
		if (fbId.length() > 0) {
			for (User u : users.values()) {
				if (fbId.equals(u.fbId)) {
					user = u;
				}
			}
		}
		if (user == null) {
			user = users.get(data.optString(Parameters.User_Id));
		}
		if (user == null) {
			user = newUser(data.optString(Parameters.User_Name), loginType,
					data.optString(Parameters.ReferrerCode));
			print("New user " + user._id + " (" + user.name + ")");
		}
		// A Facebook sign-in brings its account data, also when it takes over a guest.
		if (fbId.length() > 0) {
			user.fbId = fbId;
			user.loginType = loginType;
			user.name = data.optString(Parameters.User_Name, user.name);
			user.email = data.optString(Parameters.User_Email, user.email);
			user.fbToken = data.optString(Parameters.FB_Token, user.fbToken);
		}
		if (session.deviceType.length() > 0) {
			user.deviceType = session.deviceType;
		}
		session.userId = user._id;
		service.SignedIn(session);
		lobby.SignedIn(session, user);

		reply(session, Events.Signup_Process, true, "", userData(user));
		JSONObject chips = new JSONObject();
		chips.put(Parameters.Chips, user.chips);
		reply(session, Events.UpdateChips, true, "", chips);
	}

	/* LOGOUT: the queue stays (the client keeps consuming it); only the user leaves the session. */
	void Logout(Session session, JSONObject data) {
		print("User " + session.userId + " logged out");
		session.userId = null;
	}

	User newUser(String name, String loginType, String referredBy) {
		User user = new User();
		user._id = newId(12);
		user.name = name.length() > 0 ? name : "Guest" + (1000 + random.nextInt(9000));
		user.loginType = loginType;
		user.referrerCode = user._id.substring(0, 8).toUpperCase();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		user.createdDate = format.format(new Date());
		user.chips = WelcomeChips;
		user.highestChips = user.chips;
		user.bonusSince = System.currentTimeMillis();
		// A player who joins with someone's referral code counts for that player.
		for (User u : users.values()) {
			if (u.referrerCode.equals(referredBy)) {
				u.referralsJoined++;
			}
		}
		users.put(user._id, user);
		return user;
	}

	/* The user object User_Info, Login, Dashboard.SignUp and ConnectionManager read from SP data. */
	JSONObject userData(User user) throws Exception {
		JSONObject d = new JSONObject();
		d.put(Parameters._id, user._id);
		d.put(Parameters.User_Name, user.name);
		d.put(Parameters.User_Email, user.email);
		d.put(Parameters.FB_Id, user.fbId);
		d.put(Parameters.User_LoginType, user.loginType);
		d.put(Parameters.CreatedDate, user.createdDate);
		d.put(Parameters.FB_Token, user.fbToken);
		d.put(Parameters.Device_Type, user.deviceType);
		d.put(Parameters.Chips, user.chips);
		d.put(Parameters.Coins, String.valueOf(user.coins));
		d.put(Parameters.ProfilePicture, user.profilePicture);
		d.put(Parameters.ReferrerCode, user.referrerCode);

		// Login and Dashboard.UpdateView read the balance from counters as well.
		JSONObject counters = new JSONObject();
		counters.put(Parameters.Chips, user.chips);
		counters.put(Parameters.rifc, user.referralsJoined);
		counters.put(Parameters.HandsWin, user.handsWin);
		counters.put(Parameters.TotalHandsPlayed, user.totalHandsPlayed);
		counters.put(Parameters.HighestChipLevel, user.highestChips);
		counters.put(Parameters.InviteCount, user.inviteCount);
		d.put(Parameters.counters, counters);

		// User_Info reads these flags as "1"/"0" strings; Dashboard reads the three
		// purchase/unlock flags as ints.
		JSONObject flags = new JSONObject();
		flags.put(Parameters.FlagAndroidNotification, "1");
		flags.put(Parameters.FlagFacebookLike, "0");
		flags.put(Parameters.FlagTwitterFollow, "0");
		flags.put(Parameters.FlagFirstTimePlay, user.totalHandsPlayed == 0 ? "1" : "0");
		flags.put(Parameters.FlagRate, "0");
		flags.put("_ifgopd", user.paidDice);
		flags.put("_ifgobd", user.boughtDice);
		flags.put("_tl", user.tournamentUnlocked);
		d.put(Parameters.flags, flags);

		// Magic-box chips gathered since the last collection, one per BonusIncSeconds.
		long accrued = (System.currentTimeMillis() - user.bonusSince) / 1000 / BonusIncSeconds;
		d.put(Parameters.BonusStart, Math.min(accrued, MaxBonusChips));
		d.put("tup", TournamentUnlockPrice);
		d.put(Parameters.CurrentdiceIndex, user.diceIndex);
		return d;
	}

	/*------ Sending ------*/

	/* A personal message, on the key only this client's queue is bound with. */
	void reply(Session session, String event, boolean flag, String msg, Object data)
			throws Exception {
		send(Events.Response + "." + session.queue, event, flag, msg, data);
	}

	void send(String routingKey, String event, boolean flag, String msg, Object data)
			throws Exception {
		send(routingKey, event, flag, msg, data, null);
	}

	/* With the errorCode some answers carry beside flag and msg (none when null). */
	void send(String routingKey, String event, boolean flag, String msg, Object data, Object errorCode)
			throws Exception {
		JSONObject message = new JSONObject();
		message.put(Events.EventName, event);
		message.put(Parameters.Flag, flag);
		message.put(Parameters.msg, msg);
		message.put(Parameters.data, data);
		message.putOpt("errorCode", errorCode);
		print("<<< " + routingKey + " " + message);
		byte[] body = encrypt(message.toString()).getBytes("UTF-8");
		synchronized (channel) {
			channel.basicPublish(userExchange, routingKey, null, body);
		}
	}

	/* Base64 (standard, one line) of AES/CBC/PKCS5 with the settings' key and IV. */
	String encrypt(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes("UTF-8")));
	}

	String newId(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	static void print(String text) {
		System.out.println("[GameServer] " + text);
	}
}
