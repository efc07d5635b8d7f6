/*
 * Collects device positions from two sources and forwards each one to the Handler set in
 * LocationChangedHandler. The Play Services fused provider is connected in Start and asked for
 * updates only once onConnected fires. The platform LocationManager is registered for the network
 * provider in Start and, on request, for GPS. Both sources call the single onLocationChanged,
 * which sends a message with what 500 and the Location as obj; postLastLoc sends what 400 instead.
 * Stop tears both sources down and drops the LocationManager, which Start fetches again.
 */
package com.torbezo.ttec.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class Driver implements LocationListener, GooglePlayServicesClient.ConnectionCallbacks,
	GooglePlayServicesClient.OnConnectionFailedListener, android.location.LocationListener  , GoogleApiClient.ConnectionCallbacks ,GoogleApiClient.OnConnectionFailedListener{

	/**
	 * Checked on every delivery; while it is null, both positions and last-location requests are
	 * dropped.
	 */
	public Handler LocationChangedHandler;

	public Handler getLocationChangedHandler() {
		return LocationChangedHandler;
	}

	public void setLocationChangedHandler(Handler locationChangedHandler) { 
		LocationChangedHandler = locationChangedHandler;
	}
	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		startPeriodicUpdates();
	}

	@Override
	public void onDisconnected() {
	}
	/**
	 * Serves both the Play Services and the platform listener interfaces, since they share this
	 * signature.
	 */
	@Override
	public void onLocationChanged(Location location) {
		if(LocationChangedHandler != null)
		{
			Message msg = new Message();
			msg.what = 500;
			msg.obj = location;
			Log.w("Driver posts loc",location.toString()); 
			LocationChangedHandler.sendMessage(msg);
			
		}
	}
	public void postLastLoc()
	{
		if(LocationChangedHandler != null)
		{
			Message msg = new Message();
			msg.what = 400;
			// When the fused client is not connected, the 400 message is still sent, but with a
			// null obj.
			if(mLocationClient.isConnected() )
			{
			   msg.obj = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
			}
			LocationChangedHandler.sendMessage(msg);
		}
	}

	private static final String PROVIDER_GPS = "gps";
	private static final String PROVIDER_NETWORK = "network";
	// Define an object that holds accuracy and frequency parameters
	private LocationRequest mLocationRequest;
	/**
	 * gpsListen and networkListen stop a second registration of the same provider. Each is set
	 * only after its request call returns without throwing, and both are cleared whenever all
	 * registrations are removed.
	 */
	private boolean gpsListen = false;
	private boolean networkListen = false;
	private GoogleApiClient mLocationClient;
	private LocationManager locationManager;

	private Context mContext;
	public Driver(Context context) {		
		mContext = context;
		mLocationRequest = LocationRequest.create();
		// Fused updates come about every 5 s, never faster than 1 s, and only after a move of at
		// least 1 m.
		mLocationRequest.setInterval(5000L);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setFastestInterval(1000L);
		mLocationRequest.setSmallestDisplacement(1.0F);
		mLocationClient = new GoogleApiClient.Builder(mContext).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
	public void Stop()
	{
		if(mLocationClient.isConnected())
		{
			stopPeriodicUpdates();
		}
		mLocationClient.disconnect();
		locationManager.removeUpdates(this);
		// With locationManager null after Stop, isGpsEnabled, addGPStoUpdates and
		// removeGPSfromUpdates need a Start first.
		locationManager = null;
		networkListen = false;
		gpsListen = false;
	}
	public void Start()
	{
		mLocationClient.connect();
		if(locationManager == null )
			locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// Network updates every 5 s with no distance limit. An exception is swallowed and leaves
		// networkListen false, so a later Start tries again.
		try{if(!networkListen)locationManager.requestLocationUpdates(PROVIDER_NETWORK, 5000L, 0, this); 	networkListen =  true;}catch(Exception e){}
		

	}
	public void removeGPSfromUpdates()
	{	
			// Drops every platform registration of this listener, network included, so network is
			// registered again below.
			locationManager.removeUpdates(this);
			gpsListen = false;
			networkListen = false;
		// Once GPS is dropped, the network provider is polled faster: every 1 s and after a 1 m
		// move.
		try{if(!networkListen)locationManager.requestLocationUpdates(PROVIDER_NETWORK, 1000, 1, this); 	networkListen =  true;}catch(Exception e){}
	}
	public boolean isGpsEnabled()
	{
		return locationManager.isProviderEnabled(PROVIDER_GPS);
	}
	
	public void addGPStoUpdates()
	{	
		try{if(!gpsListen)locationManager.requestLocationUpdates(PROVIDER_GPS, 5000L, 0, this); gpsListen = true; }catch(Exception e){}
	}
	
	private void startPeriodicUpdates() {
		LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);
	}

	private void stopPeriodicUpdates() {
		LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient,this);
	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.e("Driver","disabled provider  "+provider);
	}
	@Override
	public void onProviderEnabled(String provider) {
		Log.e("Driver","enabled provider  "+provider);
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}
}
