/*
 * Wraps one TListCategoryProductRequest under the property name request, so the request travels
 * one level down inside an enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListCategoryProductRequestCarrier extends BaseObject {
	/**
	 * Built up front, so getRequest returns an object even if setRequest is never called; passing
	 * null to setRequest clears it.
	 */
	public TListCategoryProductRequest request = new TListCategoryProductRequest();
	public void setRequest(TListCategoryProductRequest _request) { request = _request; }
	public TListCategoryProductRequest getRequest() { return request; }
	
}
