/*
 * Contract for storing and fetching bitmaps keyed by a URI string.
 */
package com.torbezo.ttec;

import android.graphics.Bitmap;

public interface ImageCache {
    public Bitmap getBitmap(String uri);
    public void putBitmap(String uri, Bitmap bitmap);
}
