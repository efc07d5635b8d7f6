/*
 * Wraps one TLoginRequest under the property name request, nesting it inside an enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TLoginRequestCarrier extends BaseObject {
	public TLoginRequestCarrier() { }

	/**
	 * Built up front, so getRequest returns an object unless setRequest is given null.
	 */
	public TLoginRequest request = new TLoginRequest();
	public void setRequest(TLoginRequest _request) { request = _request; }
	public TLoginRequest getRequest() { return request; }
	
}
