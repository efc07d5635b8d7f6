/*
 * Holds a request to change a partner's password, carrying a key, the new password and the partner
 * id. Its run method hands control to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TUpdatePartnerPasswordRequest extends Request implements Runnable{

	public String key;
	public String newPassword;
	/**
	 * An int, so an id missing from JSON arrives as 0; nothing here validates it.
	 */
	public int partnerId;

	@Override
	public void run() {
		super.HandsomeRun();
	}

	public void setKey(String _key){
		this.key=_key;
	}

	public String getKey(){
		return this.key;
	}

	public void setNewPassword(String _newPassword){
		this.newPassword=_newPassword;
	}

	public String getNewPassword(){
		return this.newPassword;
	}

	public void setPartnerId(int _partnerId){
		this.partnerId=_partnerId;
	}

	public int getPartnerId(){
		return this.partnerId;
	}
}
