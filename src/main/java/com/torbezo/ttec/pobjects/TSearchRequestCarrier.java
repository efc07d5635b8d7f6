/*
 * Holds one TSearchRequest as the property request, created empty at construction so getRequest
 * returns a usable object until it is replaced.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Annotated to skip unknown JSON properties when read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TSearchRequestCarrier extends BaseObject {
	public TSearchRequest request=new TSearchRequest();

	public void setRequest(TSearchRequest _request){
		this.request=_request;
	}
	public TSearchRequest getRequest(){
		return this.request;
	}
}
