/*
 * Carries login input: an e-mail value, a profile key, a dashboard type number, a password and a
 * user name. It is a Runnable whose run only passes control to the inherited HandsomeRun. Unlike
 * the listing requests, it does not implement Serializable.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when the request is read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TLoginRequest extends Request implements Runnable {
	public String ePosta;
	public String profilKey;
	/**
	 * An int, so it reads as 0 when not sent; no set of allowed values is enforced here.
	 */
	public int dashboardTypes;
	public String password;
	public String userName;
	
	public TLoginRequest() { }
	/**
	 * Holds no logic; the superclass's HandsomeRun runs on whichever thread calls run.
	 */
	@Override public void run() { super.HandsomeRun(); }

	public void setEPosta(String _ePosta) { ePosta = _ePosta; }
	public String getEPosta() { return ePosta; }

	public void setUserName(String _userName) { userName = _userName; }
	public String getUserName() { return userName; }

	public void setPassword(String _password) { password = _password; }
	public String getPassword() { return password; }

	public void setProfilKey(String _profilKey) { profilKey = _profilKey; }
	public String getProfilKey() { return profilKey; }

	public void setDashboardTypes(int _dashboardTypes) { dashboardTypes = _dashboardTypes; }
	public int getDashboardTypes() { return dashboardTypes; }

}
