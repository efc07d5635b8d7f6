/*
 * Wraps one TListParentProductResponse under the property name TListParentProductResult, nesting
 * the result inside an enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListParentProductResponseCarrier extends BaseObject {
	public TListParentProductResponseCarrier() { }
	/**
	 * Built up front, so the getter returns an object unless the setter stores null.
	 */
	public TListParentProductResponse TListParentProductResult = new TListParentProductResponse();
	public void setTListParentProductResult(TListParentProductResponse _TListParentProductResult) { TListParentProductResult = _TListParentProductResult; }
	public TListParentProductResponse getTListParentProductResult() { return TListParentProductResult; }
	
}
