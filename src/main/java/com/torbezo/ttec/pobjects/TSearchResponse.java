/*
 * Holds a product search result: a visible message, a callback tag and a list of
 * TCategoryProductEntity items.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TSearchResponse extends Response{

	public String visibleMessage;
	public String callbackTag;
	/**
	 * This list has no accessor and no initial value, so it is null until assigned or
	 * deserialized, unlike the message fields, which have setters.
	 */
	public ArrayList<TCategoryProductEntity> getProducts;

	public void setVisibleMessage(String _visibleMessage) {
		this.visibleMessage = _visibleMessage;
	}

	public String getVisibleMessage() {
		return visibleMessage;
	}

	public void setCallbackTag(String _callbackTag) {
		this.callbackTag = _callbackTag;
	}

	public String getCallbackTag() {
		return callbackTag;
	}

}
