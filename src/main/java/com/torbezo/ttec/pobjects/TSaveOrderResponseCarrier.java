/*
 * Wraps a TSaveOrderResponse in the field TSaveOrderResult, created empty so the getter is
 * non-null until the setter gets null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TSaveOrderResponseCarrier extends BaseObject {
    public TSaveOrderResponse TSaveOrderResult = new TSaveOrderResponse();

    public void setTSaveOrderResult(TSaveOrderResponse _TSaveOrderResult) {
        TSaveOrderResult = _TSaveOrderResult;
    }

    public TSaveOrderResponse getTSaveOrderResult() {
        return this.TSaveOrderResult;
    }
}
