package com.torbezo.ttec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps kept on disk across runs, one PNG file a key in the app's cache folder. The keys are
 * "back" and "back" + banner position.
 */
public class DiskLruImageCache {

	private final File dir;

	public DiskLruImageCache(Context context) {
		dir = context.getCacheDir();
	}

	private File file(String key) {
		return new File(dir, key + ".png");
	}

	public boolean containsKey(String key) {
		return file(key).exists();
	}

	public Bitmap getBitmap(String key) {
		return BitmapFactory.decodeFile(file(key).getPath());
	}

	public void put(String key, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(file(key));
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e("DiskLruImageCache", "could not store " + key, e);
		}
	}
}
