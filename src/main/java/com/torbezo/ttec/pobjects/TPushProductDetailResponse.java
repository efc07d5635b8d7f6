/*
 * Response holding a visible message, a callback tag and a single TCategoryProductEntity.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown keys are ignored when binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TPushProductDetailResponse extends Response {
    public String visibleMessage;
    public String callbackTag;
    /**
     * Starts as an empty TCategoryProductEntity, so getGetProduct stays non-null when the response
     * JSON lacks this key, though setGetProduct can still store null.
     */
    public TCategoryProductEntity getProduct = new TCategoryProductEntity();

    public void setGetProduct(TCategoryProductEntity _getProduct) {
        getProduct = _getProduct;
    }

    public TCategoryProductEntity getGetProduct() {
        return this.getProduct;
    }

    public void setVisibleMessage(String _visibleMessage) {
        visibleMessage = _visibleMessage;
    }

    public String getVisibleMessage() {
        return this.visibleMessage;
    }

    public void setCallbackTag(String _callbackTag) {
        callbackTag = _callbackTag;
    }

    public String getCallbackTag() {
        return this.callbackTag;
    }
}
