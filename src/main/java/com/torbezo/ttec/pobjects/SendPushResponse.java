/*
 * Outcome of a send-push call, bound from JSON: the status, a user-facing message and a callback
 * tag, all plain strings left null when their key is absent.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendPushResponse extends Response
{

    /**
     * Stored as received; nothing in this class maps it to a fixed set of values.
     */
    public String sendPushStatus;
    public void setSendPushStatus(String _sendPushStatus){ sendPushStatus = _sendPushStatus; }
    public String getSendPushStatus(){ return sendPushStatus; }

    public String visibleMessage;
    public void setVisibleMessage(String _visibleMessage){ visibleMessage = _visibleMessage; }
    public String getVisibleMessage(){ return visibleMessage; }

    public String callbackTag;
    public void setCallbackTag(String _callbackTag){ callbackTag = _callbackTag; }
    public String getCallbackTag(){ return callbackTag; }

}
