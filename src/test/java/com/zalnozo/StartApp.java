/*
 * Starts the local GameServer, then builds and sets up the Login activity under Robolectric in a
 * 640x360dp landscape configuration with native graphics, draws the window's decor view into an
 * ARGB bitmap and writes it as a PNG. The finally block stops the server even when launching or
 * saving throws.
 */
package com.zalnozo;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.GameServer;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/* The start command (see README): the game server stand-in, then the launcher under Robolectric, saved as target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		GameServer.start();
		try {
			Activity login = Robolectric.buildActivity(Login.class).setup().get();
			// Idling runs the layout and handler work already posted, so the decor view has a real
			// size before createBitmap reads it; a zero width or height makes createBitmap throw.
			ShadowLooper.idleMainLooper();
			View root = login.getWindow().getDecorView();
			Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(screen));
			FileOutputStream out = new FileOutputStream("target/screen.png");
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} finally {
			GameServer.stop();
		}
	}
}
