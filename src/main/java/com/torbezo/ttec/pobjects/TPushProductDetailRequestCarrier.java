/*
 * Wraps a TPushProductDetailRequest in a field named request, created empty so getRequest returns
 * non-null until it is replaced.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TPushProductDetailRequestCarrier extends BaseObject {
    public TPushProductDetailRequest request = new TPushProductDetailRequest();

    public void setRequest(TPushProductDetailRequest _request) {
        request = _request;
    }

    public TPushProductDetailRequest getRequest() {
        return this.request;
    }
}
