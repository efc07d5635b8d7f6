/*
 * Wraps one TListSubProductResponse under the property name TListSubProductResult, nesting it
 * inside an enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListSubProductResponseCarrier extends BaseObject {
	public TListSubProductResponseCarrier() { }
	/**
	 * Built up front, so the getter returns an object unless null is set.
	 */
	public TListSubProductResponse TListSubProductResult = new TListSubProductResponse();
	public void setTListSubProductResult(TListSubProductResponse _TListSubProductResult) { TListSubProductResult = _TListSubProductResult; }
	public TListSubProductResponse getTListSubProductResult() { return TListSubProductResult; }
	
}
