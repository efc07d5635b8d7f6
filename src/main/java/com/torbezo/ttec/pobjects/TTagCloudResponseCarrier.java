/*
 * Wraps one TTagCloudResponse as TTagCloudResult, initialised to an empty response so the getter
 * is non-null until null is set.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TTagCloudResponseCarrier extends BaseObject{

	public TTagCloudResponse TTagCloudResult=new TTagCloudResponse();

	public void setTTagCloudResult(TTagCloudResponse _TTagCloudResult){
		this.TTagCloudResult=_TTagCloudResult;
	}

	public TTagCloudResponse getTTagCloudResult(){
		return this.TTagCloudResult;
	}
}
