/*
 * Wraps one TListSubProductRequest under the property name request, nesting it inside an enclosing
 * object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListSubProductRequestCarrier extends BaseObject {
	public TListSubProductRequest request = new TListSubProductRequest();
	public void setRequest(TListSubProductRequest _request) { request = _request; }
	public TListSubProductRequest getRequest() { return request; }
	
}
