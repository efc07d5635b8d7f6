/*
 * Wraps a TProductDetailRequest in a field named request, created empty so getRequest returns
 * non-null until setRequest is given null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TProductDetailRequestCarrier extends BaseObject {
    public TProductDetailRequest request = new TProductDetailRequest();

    public void setRequest(TProductDetailRequest _request) {
        request = _request;
    }

    public TProductDetailRequest getRequest() {
        return this.request;
    }
}
