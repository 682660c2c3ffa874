/*
 * Downloads and decodes one image over a URL, blocking the calling thread until the read ends.
 */
package com.velterix.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
	/**
	 * The Bitmap at url, or null when it can't be loaded.
	 */
	public static Bitmap loadImage(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				// Closed in finally, so the stream is released even when decoding throws.
				is.close();
			}
		} catch (Exception e) {
			// A bad URL, a network error or an I/O failure all come back as null.
			return null;
		}
	}
}
