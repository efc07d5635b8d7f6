/*
 * Holds the result of a company search by key: a visible message, a callback tag and two result
 * lists.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TSearchKeyCompanyResponse extends Response{
	public String visibleMessage;
	public String callbackTag;
	/**
	 * Both result lists lack accessors and start null, so they are set only by direct assignment
	 * or deserialization; check for null before iterating.
	 */
	public ArrayList<TCompanyEntity> getCompanies;
	public ArrayList<TCompanyBranchEntity> getCompanyBranches;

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
