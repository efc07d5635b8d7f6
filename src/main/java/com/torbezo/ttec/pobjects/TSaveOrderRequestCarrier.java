/*
 * Wraps a TSaveOrderRequest under the public field request, so in JSON the order sits inside that
 * key.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This wrapper ignores unknown JSON properties when binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TSaveOrderRequestCarrier extends BaseObject {
    /**
     * Created empty, so getRequest is non-null until setRequest receives null.
     */
    public TSaveOrderRequest request = new TSaveOrderRequest();

    public void setRequest(TSaveOrderRequest _request) {
        request = _request;
    }

    public TSaveOrderRequest getRequest() {
        return this.request;
    }
}
