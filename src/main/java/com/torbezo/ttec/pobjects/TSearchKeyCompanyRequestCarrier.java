/*
 * Holds one TSearchKeyCompanyRequest as the property request, pre-filled with an empty instance so
 * getRequest is non-null unless replaced by null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TSearchKeyCompanyRequestCarrier extends BaseObject{
	public TSearchKeyCompanyRequest request=new TSearchKeyCompanyRequest();

	public void setRequest(TSearchKeyCompanyRequest _request){
		this.request=_request;
	}

	public TSearchKeyCompanyRequest getRequest(){
		return this.request;
	}
}
