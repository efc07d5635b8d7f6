/*
 * Posts two kinds of system notification. build sends the caller's intent on to GetPushActivity
 * and shows the given message. buildAndPushNewProduct shows a product's name, and tapping it opens
 * MainActivity with that product attached. Both use the launcher icon, are removed when tapped and
 * use the default sound, vibration and lights.
 */
package com.torbezo.ttec.engines;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.torbezo.ttec.GetPushActivity;
import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

public class NotificationEngine {

	int mNotificationId = 1;

	/**
	 * The caller's intent is redirected in place, so its extras reach GetPushActivity. Request
	 * code 0 with FLAG_UPDATE_CURRENT makes each call refresh the extras of one shared
	 * PendingIntent.
	 */
	public static void build(Context context, Intent intent, String message) {
		intent.setClass(context, GetPushActivity.class);
		Intent resultIntent = new Intent(context, GetPushActivity.class);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


		Notification note = new Notification.Builder(
				context)
				.setContentTitle("TTec")
				.setContentText(message)
				.setSmallIcon(R.drawable.ttec_launch).setContentIntent(resultPendingIntent).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
				.build();

		NotificationManager nMgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 3 means each push replaces the one before instead of stacking.
		nMgr.notify(3, note);

	}

	public void buildAndPushNewProduct(Context ctx, TCategoryProductEntity product) {

		// MainActivity gets the product as the "product" extra, under the action
		// "openproductdetail".
		Intent resultIntent = new Intent(ctx, MainActivity.class);
		resultIntent.setAction("openproductdetail");
		resultIntent.putExtra("product", product);
		// Intents that differ only in extras match, so the stock id is the request code: each
		// product notification keeps a PendingIntent of its own, which carries its product.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, product.stockId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				ctx).setContentTitle("TTec Yeni Ürün")
				.setContentText(product.productName)
				.setSmallIcon(R.drawable.ttec_launch).setContentIntent(resultPendingIntent).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL);

		// Posting under the stock id replaces an older notice for the same product, while
		// different products get separate notices.
		NotificationManager notificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id allows you to update the notification later on.
		notificationManager.notify(product.stockId, builder.build());

	}

}
