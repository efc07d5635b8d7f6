/*
 * Wraps one TListModelProductResponse under the property name TListModelProductResult, nesting the
 * result inside an enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListModelProductResponseCarrier extends BaseObject {
	public TListModelProductResponseCarrier() { }
	/**
	 * Built up front, so the getter returns an object unless null is set.
	 */
	public TListModelProductResponse TListModelProductResult = new TListModelProductResponse();
	public void setTListModelProductResult(TListModelProductResponse _TListModelProductResult) { TListModelProductResult = _TListModelProductResult; }
	public TListModelProductResponse getTListModelProductResult() { return TListModelProductResult; }	
}
