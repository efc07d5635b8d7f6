/*
 * Wraps one TListCategoryProductResponse under the property name TListCategoryProductResult,
 * nesting the listing result inside an enclosing object.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListCategoryProductResponseCarrier extends BaseObject {
	public TListCategoryProductResponseCarrier() { }
	/**
	 * Built up front, so the getter returns an object unless the setter is given null.
	 */
	public TListCategoryProductResponse TListCategoryProductResult = new TListCategoryProductResponse();
	public void setTListCategoryProductResult(TListCategoryProductResponse _TListCategoryProductResult) { TListCategoryProductResult = _TListCategoryProductResult; }
	public TListCategoryProductResponse getTListCategoryProductResult() { return TListCategoryProductResult; }
	
}
