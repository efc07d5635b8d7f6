/*
 * Wraps one TUpdatePartnerPasswordResponse under the name TUpdatePartnerPasswordResult. It starts
 * as an empty response, so the getter is non-null until a setter passes null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TUpdatePartnerPasswordResponseCarrier extends BaseObject{
	public TUpdatePartnerPasswordResponse TUpdatePartnerPasswordResult=new TUpdatePartnerPasswordResponse();

	public void setTUpdatePartnerPasswordResult(TUpdatePartnerPasswordResponse _TUpdatePartnerPasswordResult){
		this.TUpdatePartnerPasswordResult=_TUpdatePartnerPasswordResult;
	}

	public TUpdatePartnerPasswordResponse getTUpdatePartnerPasswordResult(){
		return this.TUpdatePartnerPasswordResult;
	}
}
