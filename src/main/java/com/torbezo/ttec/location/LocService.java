/*
 * Keeps the latest position from a Driver for clients that bind to it. The Handler set in onCreate
 * copies the obj of every 500 or 400 message into location, and getLocation returns it.
 * askForLastLoc triggers a 400 message, startGps adds GPS, and stopGPS swaps in a fresh Driver.
 */
package com.torbezo.ttec.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

/**
 * Bound service: binding starts the driver and unbinding stops it. The latest position is held in
 * location and read through getLocation.
 */
public class LocService extends Service {

	Driver driver;
	Location location;
	@Override
	public void onCreate() {
		super.onCreate();
		driver = new Driver( this);
		driver.LocationChangedHandler =  new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 500)
				{
					
					// A 400 message sent while the fused client is disconnected carries no obj, so
					// location becomes null.
					location = (Location) msg.obj;
				}
				else  if(msg.what == 400)
				{
					location = (Location) msg.obj;
				}
			}
		};
		
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public boolean onUnbind(Intent intent) {
		driver.Stop();
		return super.onUnbind(intent);
	}
	@Override
	public IBinder onBind(Intent arg0) {
		driver.Start();
		Log.i("LOCSERVİCE","BOUNDED");
		return mBinder;
	}
	public class OurBinder extends Binder {
       public LocService getService() {            
            return LocService.this;
        }
    }
    // This is the object that receives interactions from clients.  
    private final IBinder mBinder = new OurBinder();

    
    public Location getLocation() {
		return location;
	}
	public void setLocation(Location l) {
		this.location = l;
	}
	public void startGps() {
		driver.addGPStoUpdates();		
	}
	public void stopGPS() {
		// The existing Handler moves to the new Driver so positions keep reaching location.
		// removeGPSfromUpdates then leaves only the faster network registration.
		Handler h = driver.LocationChangedHandler;
		driver.Stop();
		driver = null;
		driver = new Driver(this);
		driver.LocationChangedHandler = h;
    	driver.Start();
    	driver.removeGPSfromUpdates();
	}
	public void askForLastLoc() {
		driver.postLastLoc();		
	}
	public boolean isGpsProviderEnabled() {
		return driver.isGpsEnabled();
	}

}
