/*
 * Wraps one TLoginResponse under the property name TLoginResult, nesting the login result inside
 * an enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TLoginResponseCarrier extends BaseObject {
	public TLoginResponseCarrier() { }
	
	/**
	 * Built up front, so getTLoginResult returns an object unless the setter stores null.
	 */
	public TLoginResponse TLoginResult = new TLoginResponse();
	public void setTLoginResult(TLoginResponse _TLoginResult) { TLoginResult = _TLoginResult; }
	public TLoginResponse getTLoginResult() { return TLoginResult; }
	
}
