/*
 * Wraps one TListModelProductRequest under the property name request, nesting it inside an
 * enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListModelProductRequestCarrier extends BaseObject {
	public TListModelProductRequest request = new TListModelProductRequest();
	public void setRequest(TListModelProductRequest _request) { request = _request; }
	public TListModelProductRequest getRequest() { return request; }
	
}
