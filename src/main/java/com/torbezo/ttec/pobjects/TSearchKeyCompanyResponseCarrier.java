/*
 * Wraps one TSearchKeyCompanyResponse under the name TSearchKeyCompanyResult. It is initialised to
 * an empty response, so the getter starts out non-null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TSearchKeyCompanyResponseCarrier extends BaseObject{
	public TSearchKeyCompanyResponse TSearchKeyCompanyResult=new TSearchKeyCompanyResponse();

	public void setTSearchKeyCompanyResult(TSearchKeyCompanyResponse _TSearchKeyCompanyResult){
		this.TSearchKeyCompanyResult=_TSearchKeyCompanyResult;
	}

	public TSearchKeyCompanyResponse getTSearchKeyCompanyResult(){
		return this.TSearchKeyCompanyResult;
	}
}
