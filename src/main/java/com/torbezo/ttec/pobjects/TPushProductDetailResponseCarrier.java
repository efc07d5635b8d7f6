/*
 * Wraps a TPushProductDetailResponse in the field TPushProductDetailResult, initialized to an
 * empty response so the getter returns non-null until the setter is passed null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TPushProductDetailResponseCarrier extends BaseObject {
    public TPushProductDetailResponse TPushProductDetailResult = new TPushProductDetailResponse();

    public void setTPushProductDetailResult(TPushProductDetailResponse _TPushProductDetailResult) {
        TPushProductDetailResult = _TPushProductDetailResult;
    }

    public TPushProductDetailResponse getTPushProductDetailResult() {
        return this.TPushProductDetailResult;
    }
}
