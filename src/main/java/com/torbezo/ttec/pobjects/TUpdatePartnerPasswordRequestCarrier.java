/*
 * Holds one TUpdatePartnerPasswordRequest as request, created empty at construction so getRequest
 * returns non-null until replaced with null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TUpdatePartnerPasswordRequestCarrier extends BaseObject{
	public TUpdatePartnerPasswordRequest request=new TUpdatePartnerPasswordRequest();

	public void setRequest(TUpdatePartnerPasswordRequest _request){
		this.request=_request;
	}

	public TUpdatePartnerPasswordRequest getRequest(){
		return this.request;
	}
}
