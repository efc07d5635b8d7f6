/*
 * Holds the result of a model product listing on top of what Response carries:
 * TCategoryProductEntity items, the same element type the category listing uses, plus a cache
 * status, a message and a callback tag.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when the object is read, not treated as an error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TListModelProductResponse extends Response {
	
	/**
	 * Starts as null, not empty, and has no accessors, so it is reached only as a public field.
	 */
	public ArrayList<TCategoryProductEntity> listModelProduct;
	public String cacheStatus;
	public String visibleMessage;
	public String callbackTag;
	
	public TListModelProductResponse() { }

	public void setCacheStatus(String _cacheStatus) { cacheStatus = _cacheStatus; }
	public String getCacheStatus() { return cacheStatus; }

	public void setVisibleMessage(String _visibleMessage) { visibleMessage = _visibleMessage; }
	public String getVisibleMessage() { return visibleMessage; }

	public void setCallbackTag(String _callbackTag) { callbackTag = _callbackTag; }
	public String getCallbackTag() { return callbackTag; }

	
}
