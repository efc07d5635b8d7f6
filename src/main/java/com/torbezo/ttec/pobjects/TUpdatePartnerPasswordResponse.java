/*
 * Holds the result of the partner password update: a boolean result flag, a visible message and a
 * callback tag, with unknown JSON properties skipped on read.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TUpdatePartnerPasswordResponse extends Response{

	public String visibleMessage;
	public String callbackTag;
	/**
	 * A primitive boolean that reads false when never set or missing from JSON, so an absent
	 * result and an explicit false look identical.
	 */
	public boolean updatePartnerPasswordResult;

	public void setUpdatePartnerPasswordResult(boolean _updatePartnerPasswordResult){
		this.updatePartnerPasswordResult=_updatePartnerPasswordResult;
	}

	public boolean getUpdatePartnerPasswordResult(){
		return this.updatePartnerPasswordResult;
	}

	public void setVisibleMessage(String _visibleMessage){
		this.visibleMessage=_visibleMessage;
	}

	public String getVisibleMessage(){
		return this.visibleMessage;
	}

	public void setCallbackTag(String _callbackTag){
		this.callbackTag=_callbackTag;
	}

	public String getCallbackTag(){
		return this.callbackTag;
	}
}
