/*
 * Result of push registration as read from JSON: a status string, a message meant for display and
 * a callback tag; unknown keys are skipped and absent ones leave their field null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushRegisterResponse extends Response
{

    /**
     * Kept as raw text; this class gives no meaning to any status value.
     */
    public String registerStatus;
    public void setRegisterStatus(String _registerStatus){ registerStatus = _registerStatus; }
    public String getRegisterStatus(){ return registerStatus; }

    public String visibleMessage;
    public void setVisibleMessage(String _visibleMessage){ visibleMessage = _visibleMessage; }
    public String getVisibleMessage(){ return visibleMessage; }

    public String callbackTag;
    public void setCallbackTag(String _callbackTag){ callbackTag = _callbackTag; }
    public String getCallbackTag(){ return callbackTag; }
    
}
