/*
 * Static text helpers. One gets a lowercase file name without its last extension from a path. Two
 * load typefaces from assets through one shared cache. Two turn an integer date in yyyyMMdd form
 * into a day-first string. The cache is keyed by asset path, and every read and write happens
 * while holding a lock on it. Each font is therefore created once per process, and a failed load
 * is logged, returns null and is not cached.
 */
package com.torbezo.ttec.engines;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TextEngine {


	/**
	 * Static, so fonts live as long as the process; the check and the put are wrapped in
	 * synchronized(cache) so two threads cannot both create the same font.
	 */
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
	private static final String TAG = "TextEngine";

	/**
	 * Scans from the end back to the last '/', collecting the characters before the last '.' in
	 * reverse, then lowercases and reverses them. "img/Shop/Logo.PNG" gives "ogoL", then "logo";
	 * "a/b.c.d" gives "b.c". A name with no dot returns "".
	 */
	public static String generateCacheTitle(String cpname) {

		String cptiglow = "";
		boolean start = false;
		for (int i = cpname.length() - 1; i >= 0; i--) {

			if (cpname.charAt(i) == '/') {
				break;
			} else {

				if (start) {

					cptiglow = cptiglow + cpname.charAt(i);
				}
				if (cpname.charAt(i) == '.') {
					start = true;

				}

			}

		}

		cptiglow = cptiglow.toLowerCase();
		StringBuffer input1 = new StringBuffer(cptiglow);

		cptiglow = input1.reverse().toString();

		return cptiglow;
	}

	/**
	 * Any asset path can be loaded; a failed path is tried again on the next call because nothing
	 * is stored for it.
	 */
	public static Typeface createTypeface(Context context, String assetPath) {
		synchronized (cache) {
			if (!cache.containsKey(assetPath)) {
				try {
					Typeface t = Typeface.createFromAsset(context.getAssets(),
							assetPath);
					cache.put(assetPath, t);
				} catch (Exception e) {
					Log.e(TAG,
							"Could not get typeface '" + assetPath
									+ "' because " + e.getMessage());
					return null;
				}
			}
			return cache.get(assetPath);
		}
	}
	/**
	 * Shares the cache with the overload above, so both return the same Typeface for the Roboto
	 * Light path.
	 */
	public static Typeface createTypeface(Context context) {

		String assetPath = "fonts/roboto_light.ttf";
		synchronized (cache) {
			if (!cache.containsKey(assetPath)) {
				try {
					Typeface t = Typeface.createFromAsset(context.getAssets(),
							assetPath);
					cache.put(assetPath, t);
				} catch (Exception e) {
					Log.e(TAG,
							"Could not get typeface '" + assetPath
									+ "' because " + e.getMessage());
					return null;
				}
			}
			return cache.get(assetPath);
		}
	}

	/**
	 * For example 20140305 gives "05.03.2014". A 7-digit value gets back the leading zero that the
	 * int lost. Digits after the eighth are ignored, and shorter values come back as plain digits.
	 */
	public static String parseOrder(int intorder) {

		String order = intorder + "";

		// yyyyMMdd -> dd.MM.yyyy

		if (order.length() == 7) {

			order = "0" + order;
		}

		if (order.length() > 7) {

			String yil = order.substring(0, 4);
			String ay = order.substring(4, 6);
			String gun = order.substring(6, 8);

			order = gun + "." + ay + "." + yil;

			return order;
		}
		return order;

	}
	
	/**
	 * For example 20140305 gives "05 Mart 2014", with the same padding and length rules as
	 * parseOrder.
	 */
	public static String parseOrderWithMounth(int intorder) {
		
		String order = intorder + "";
		
		// yyyyMMdd -> dd <month name> yyyy
		
		if (order.length() == 7) {
			
			order = "0" + order;
		}
		
		if (order.length() > 7) {
			
			String yil = order.substring(0, 4);
			String ay = order.substring(4, 6);
			String gun = order.substring(6, 8);
			String avy;
			
			// The two-digit month such as "03" is parsed to 3. A value outside 1 to 12 falls to
			// the default.
			switch (Integer.parseInt(ay)) {
			case 1:
				avy = "Ocak";
				break;
			case 2:
				avy = "??????ubat";
				break;
			case 3:
				avy = "Mart";
				break;
			case 4:
				avy = "Nisan";
				break;
			case 5:
				avy = "May??????s";
				break;
			case 6:
				avy = "Haziran";
				break;
			case 7:
				avy = "Temmuz";
				break;
			case 8:
				avy = "A??????ustos";
				break;
			case 9:
				avy = "Eyl??????l";
				break;
			case 10:
				avy = "Ekim";
				break;
			case 11:
				avy = "Kas??????m";
				break;
			case 12:
				avy = "Aral??????k";
				break;
			
			
			default:
				avy = "Ocak";
				break;
			}
			
			order = gun + " " + avy + " " + yil;
			
			return order;
		}
		return order;
		
	}
}
