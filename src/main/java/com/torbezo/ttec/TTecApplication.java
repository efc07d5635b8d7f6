package com.torbezo.ttec;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.parse.Parse;

/**
 * Sets up what the screens use without checks: the barcode memory cache, the banner disk cache and
 * Parse, before the first activity starts.
 */
public class TTecApplication extends Application {

	public static ImageCache lru;
	public static DiskLruImageCache dsiDiskLruCache;
	private static boolean parseReady;

	@Override
	public void onCreate() {
		super.onCreate();
		lru = new MemoryImageCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
		dsiDiskLruCache = new DiskLruImageCache(this);
		// The push server is this machine's; the installation is read for its device token only.
		// Parse takes one set-up a process, so a second application object (as under test) keeps it.
		if (!parseReady) {
			Parse.initialize(new Parse.Configuration.Builder(this)
					.applicationId("YOUR_PARSE_APPLICATION_ID")
					.clientKey("YOUR_PARSE_CLIENT_KEY")
					.server("http://127.0.0.1:1337/parse/").build());
			parseReady = true;
		}
	}

	/**
	 * Barcode bitmaps in memory, sized in kilobytes. A null barcode or a failed encode is not
	 * kept and reads as a miss.
	 */
	private static class MemoryImageCache extends LruCache<String, Bitmap> implements ImageCache {

		MemoryImageCache(int maxKilobytes) {
			super(maxKilobytes);
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount() / 1024;
		}

		@Override
		public Bitmap getBitmap(String uri) {
			return uri == null ? null : get(uri);
		}

		@Override
		public void putBitmap(String uri, Bitmap bitmap) {
			if (uri != null && bitmap != null)
				put(uri, bitmap);
		}
	}
}
