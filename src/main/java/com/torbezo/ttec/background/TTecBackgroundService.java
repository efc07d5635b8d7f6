/*
 * Runs one new-product check per start. onStartCommand gives up without a saved login or a
 * connection; otherwise it builds a type-0 dashboard request for the stored profile and runs it on
 * its own thread. The reply comes back through a Handler made on the service's main thread, which
 * compares the reply's stock ids with those stored under tag 0 and then stops the service. Every
 * path ends in stopSelf, so nothing stays running between starts.
 */
package com.torbezo.ttec.background;

import java.util.ArrayList;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.NotificationEngine;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TDashboardRequest;
import com.torbezo.ttec.pobjects.TDashboardResponse;

/**
 * Started by BackgroundServiceReceiver. Fetches the new products (dashboard type 0), posts a
 * notification for each one the local table does not hold yet, stores those, and stops.
 */
public class TTecBackgroundService extends Service {

	public static final String TAG = "TTecBackgroundService";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Without a saved login there is no token to ask with.
		if (Util.getLogin(this) == null || !Util.isConnectionAvailable(this)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		String loginType = SharedPrefencesEngine.sharedInstance(this).getStringPreferences("type");
		TDashboardRequest req = new TDashboardRequest();
		req.token = Util.getLogin(this).token;
		req.deviceId = Util.getDeviceID(this);
		req.pageNumber = 0;
		req.dashboardTypes = 0;
		// The profile is sent as GetProductService sends it.
		req.profil_Key = LoginTypes.EMPTY.equalsIgnoreCase(loginType) ? LoginTypes.ANON : loginType;
		// An employee record goes with the request only for a stored employee type. Any other
		// non-anonymous profile sends the partner record, and a stored "empty" type becomes ANON
		// and sends neither.
		if (LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType) && Util.getEmployee(this) != null)
			req.employeeLogin = Util.getEmployee(this);
		else if (!LoginTypes.ANON.equalsIgnoreCase(req.profil_Key) && Util.getPartner(this) != null)
			req.partnerLogin = Util.getPartner(this);

		// A Handler built without a Looper binds to the thread running onStartCommand, the main
		// thread, so the reply is handled there and not on the request thread.
		req.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (msg.what == HandsomeStatics.ResponseMessageCode && ((TDashboardResponse) msg.obj).dashboard != null) {
					TtecDbService db = TtecDbService.getShatedInstance(TTecBackgroundService.this);
					ArrayList<Integer> known = new ArrayList<Integer>();
					for (TCategoryProductEntity p : db.getProductsByTag(0))
						known.add(p.stockId);
					for (TCategoryProductEntity p : ((TDashboardResponse) msg.obj).dashboard) {
						// Products already stored under tag 0 are skipped, so a product is
						// notified only on the first run that sees it.
						if (known.contains(p.stockId))
							continue;
						new NotificationEngine().buildAndPushNewProduct(TTecBackgroundService.this, p);
						db.open();
						db.addLoginProducts(p, 0);
						db.close();
					}
				} else
					Log.e(TAG, "new products " + msg.what);
				stopSelf();
			}
		};
		new Thread(req).start();
		return START_NOT_STICKY;
	}
}
