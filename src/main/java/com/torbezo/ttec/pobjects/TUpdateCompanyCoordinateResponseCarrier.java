/*
 * Wraps one TUpdateCompanyCoordinateResponse under the property TUpdateCompanyCoordinateResult. It
 * begins as an empty response, so the getter returns non-null until a setter passes null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TUpdateCompanyCoordinateResponseCarrier extends BaseObject{
	public TUpdateCompanyCoordinateResponse TUpdateCompanyCoordinateResult=new TUpdateCompanyCoordinateResponse();

	public void setTUpdateCompanyCoordinateResult(TUpdateCompanyCoordinateResponse _TUpdateCompanyCoordinateResult){
		this.TUpdateCompanyCoordinateResult=_TUpdateCompanyCoordinateResult;
	}

	public TUpdateCompanyCoordinateResponse getTUpdateCompanyCoordinateResult(){
		return this.TUpdateCompanyCoordinateResult;
	}
}
