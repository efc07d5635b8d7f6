/*
 * Response for product detail holding a visible message, a callback tag and a list of
 * TCategoryProductEntity.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TProductDetailResponse extends Response {
    public String visibleMessage;
    public String callbackTag;
    /**
     * This list is a public field with no accessor pair here and stays null until bound or
     * assigned.
     */
    public ArrayList<TCategoryProductEntity> getProducts;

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
