/*
 * Holds a tag cloud result with a visible message, a callback tag and the list of TTagCloudEntity
 * entries.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TTagCloudResponse extends Response{

	public String visibleMessage;
	public String callbackTag;
	/**
	 * Starts as an empty list rather than null, so callers can iterate it without a null check
	 * unless it is replaced by null.
	 */
	public ArrayList<TTagCloudEntity> tagClouds=new ArrayList<TTagCloudEntity>();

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
