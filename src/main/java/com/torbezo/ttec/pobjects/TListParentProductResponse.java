/*
 * Holds the result of a parent category product listing on top of what Response carries:
 * TCategoryProductEntity items, a cache status, a message and a callback tag.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when the object is read, not rejected.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TListParentProductResponse extends Response {
	
	/**
	 * Null until assigned rather than an empty list; it has no accessors and is reached only as a
	 * public field.
	 */
	public ArrayList<TCategoryProductEntity> listParentProduct;
	public String cacheStatus;
	public String visibleMessage;
	public String callbackTag;
	
	public TListParentProductResponse() { }

	public void setCacheStatus(String _cacheStatus) { cacheStatus = _cacheStatus; }
	public String getCacheStatus() { return cacheStatus; }

	public void setVisibleMessage(String _visibleMessage) { visibleMessage = _visibleMessage; }
	public String getVisibleMessage() { return visibleMessage; }

	public void setCallbackTag(String _callbackTag) { callbackTag = _callbackTag; }
	public String getCallbackTag() { return callbackTag; }

	
}
