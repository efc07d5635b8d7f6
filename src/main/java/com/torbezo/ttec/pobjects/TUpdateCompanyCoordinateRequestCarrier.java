/*
 * Holds one TUpdateCompanyCoordinateRequest as request, created empty at construction so
 * getRequest returns non-null until replaced with null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TUpdateCompanyCoordinateRequestCarrier extends BaseObject{
	public TUpdateCompanyCoordinateRequest request=new TUpdateCompanyCoordinateRequest();

	public void setRequest(TUpdateCompanyCoordinateRequest _request){
		this.request=_request;
	}

	public TUpdateCompanyCoordinateRequest getRequest(){
		return this.request;
	}
}
