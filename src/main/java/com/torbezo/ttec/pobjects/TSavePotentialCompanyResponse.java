/*
 * Reply to a potential company save, holding a saveStatus flag, a visible message and a callback
 * tag, the same shape as TSaveOrderResponse.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TSavePotentialCompanyResponse extends Response {
    /**
     * saveStatus is false both on an explicit false and when the key is missing, so the two cases
     * can't be told apart here.
     */
    public boolean saveStatus;
    public String visibleMessage;
    public String callbackTag;

    public void setSaveStatus(boolean _saveStatus) {
        saveStatus = _saveStatus;
    }

    public boolean getSaveStatus() {
        return this.saveStatus;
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
