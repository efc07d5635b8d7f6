/*
 * Wraps a TProductDetailResponse in the field TProductDetailResult, created empty so the getter
 * returns non-null unless the setter is given null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TProductDetailResponseCarrier extends BaseObject {
    public TProductDetailResponse TProductDetailResult = new TProductDetailResponse();

    public void setTProductDetailResult(TProductDetailResponse _TProductDetailResult) {
        TProductDetailResult = _TProductDetailResult;
    }

    public TProductDetailResponse getTProductDetailResult() {
        return this.TProductDetailResult;
    }
}
