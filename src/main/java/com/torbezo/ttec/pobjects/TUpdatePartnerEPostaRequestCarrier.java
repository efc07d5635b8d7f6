/*
 * Holds one TUpdatePartnerEPostaRequest as request, created empty at construction so getRequest
 * returns non-null until replaced with null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TUpdatePartnerEPostaRequestCarrier extends BaseObject{
	public TUpdatePartnerEPostaRequest request=new TUpdatePartnerEPostaRequest();

	public void setRequest(TUpdatePartnerEPostaRequest _request){
		this.request=_request;
	}

	public TUpdatePartnerEPostaRequest getRequest(){
		return this.request;
	}
}
