/*
 * Holds one TTagCloudRequest as request, pre-built empty so getRequest returns non-null unless set
 * to null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TTagCloudRequestCarrier extends BaseObject{
	public TTagCloudRequest request=new TTagCloudRequest();

	public void setRequest(TTagCloudRequest _request){
		this.request=_request;
	}

	public TTagCloudRequest getRequest(){
		return this.request;
	}
}
