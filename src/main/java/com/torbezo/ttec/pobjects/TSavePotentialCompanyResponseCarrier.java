/*
 * Wraps one TSavePotentialCompanyResponse under the property name TSavePotentialCompanyResult. The
 * field starts as an empty response object, so the getter returns non-null until a setter passes
 * null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TSavePotentialCompanyResponseCarrier extends BaseObject{
	public TSavePotentialCompanyResponse TSavePotentialCompanyResult=new TSavePotentialCompanyResponse();

	public void setTSavePotentialCompanyResult(TSavePotentialCompanyResponse _TSavePotentialCompanyResult){
		this.TSavePotentialCompanyResult=_TSavePotentialCompanyResult;
	}

	public TSavePotentialCompanyResponse getTSavePotentialCompanyResult(){
		return this.TSavePotentialCompanyResult;
	}
}
