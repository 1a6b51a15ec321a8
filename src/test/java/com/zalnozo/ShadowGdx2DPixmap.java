package com.zalnozo;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/*
 * Stand-in for libGDX's native pixmaps, which the host lacks (no library for Arm): a picture the table gets
 * is taken as one blank pixel, and a new pixmap is blank memory of its size. Nothing is drawn into them.
 */
@Implements(className = "com.badlogic.gdx.graphics.g2d.Gdx2DPixmap", isInAndroidSdk = false)
public class ShadowGdx2DPixmap {

	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len) {
		// The picture's bytes are never read: every loaded image comes back as 1x1 in format 4,
		// whatever its real size.
		return newPixmap(nativeData, 1, 1, 4);
	}

	/* nativeData: address, width, height, format (4 is RGBA8888). */
	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		// Four bytes per pixel whatever format is given, so a 640x360 pixmap takes 921,600 bytes.
		return ByteBuffer.allocateDirect(width * height * 4);
	}
}
