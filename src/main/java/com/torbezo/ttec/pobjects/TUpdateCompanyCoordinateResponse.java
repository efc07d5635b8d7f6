/*
 * Holds the outcome of a coordinate update: a boolean status plus a visible message and a callback
 * tag, with unknown JSON keys skipped.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TUpdateCompanyCoordinateResponse extends Response{

	public String visibleMessage;
	public String callbackTag;
	/**
	 * A primitive boolean, so an unset status, one missing from JSON and an explicit false all
	 * read the same.
	 */
	public boolean updateStatus;

	public void setUpdateStatus(boolean _updateStatus){
		this.updateStatus=_updateStatus;
	}

	public boolean getUpdateStatus(){
		return this.updateStatus;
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
