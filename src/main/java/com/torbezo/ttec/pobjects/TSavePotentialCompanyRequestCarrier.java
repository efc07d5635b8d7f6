/*
 * Wraps a TSavePotentialCompanyRequest in the field request, created empty so getRequest returns
 * non-null until setRequest is given null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TSavePotentialCompanyRequestCarrier extends BaseObject {
    public TSavePotentialCompanyRequest request = new TSavePotentialCompanyRequest();

    public void setRequest(TSavePotentialCompanyRequest _request) {
        request = _request;
    }

    public TSavePotentialCompanyRequest getRequest() {
        return this.request;
    }
}
