/*
 * Wraps one TUpdatePartnerEPostaResponse under the name TUpdatePartnerEPostaResult. It starts as
 * an empty response, so the getter is non-null until a setter passes null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TUpdatePartnerEPostaResponseCarrier extends BaseObject{
	public TUpdatePartnerEPostaResponse TUpdatePartnerEPostaResult=new TUpdatePartnerEPostaResponse();

	public void setTUpdatePartnerEPostaResult(TUpdatePartnerEPostaResponse _TUpdatePartnerEPostaResult){
		this.TUpdatePartnerEPostaResult=_TUpdatePartnerEPostaResult;
	}

	public TUpdatePartnerEPostaResponse getTUpdatePartnerEPostaResult(){
		return this.TUpdatePartnerEPostaResult;
	}
}
