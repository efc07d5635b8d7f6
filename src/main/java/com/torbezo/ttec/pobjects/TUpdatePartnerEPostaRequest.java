/*
 * Holds a request to change a partner's EPosta value, carrying a key, the new value and the
 * partner id. Its run method hands control to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)

public class TUpdatePartnerEPostaRequest extends Request implements Runnable{
	public String key;
	public String newEPosta;
	/**
	 * An int, so a partner id missing from JSON arrives as 0; nothing here validates it.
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

	public void setNewEPosta(String _newEPosta){
		this.newEPosta=_newEPosta;
	}

	public String getNewEPosta(){
		return this.newEPosta;
	}

	public void setPartnerId(int _partnerId){
		this.partnerId=_partnerId;
	}

	public int getPartnerId(){
		return this.partnerId;
	}
}
