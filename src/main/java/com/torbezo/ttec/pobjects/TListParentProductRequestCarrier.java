/*
 * Wraps one TListParentProductRequest under the property name request, nesting it inside an
 * enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListParentProductRequestCarrier extends BaseObject {
	public TListParentProductRequest request = new TListParentProductRequest();
	public void setRequest(TListParentProductRequest _request) { request = _request; }
	public TListParentProductRequest getRequest() { return request; }
	
}
