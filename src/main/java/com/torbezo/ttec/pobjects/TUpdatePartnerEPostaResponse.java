/*
 * Holds the result of the partner EPosta update: a boolean result flag, a visible message and a
 * callback tag, with unknown JSON properties skipped on read.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TUpdatePartnerEPostaResponse extends Response{

	public String visibleMessage;
	public String callbackTag;
	/**
	 * A primitive boolean that reads false when never set or missing from JSON, so on its own it
	 * cannot show whether a result arrived.
	 */
	public boolean updatePartnerEPostaResult;

	public void setUpdatePartnerEPostaResult(boolean _updatePartnerEPostaResult){
		this.updatePartnerEPostaResult=_updatePartnerEPostaResult;
	}

	public boolean getUpdatePartnerEPostaResult(){
		return this.updatePartnerEPostaResult;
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
