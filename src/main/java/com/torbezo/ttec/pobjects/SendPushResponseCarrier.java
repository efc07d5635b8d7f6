/*
 * Envelope whose SendPushResult property carries the send-push response; the field is created
 * eagerly, so when JSON omits the key an empty response rather than null is returned.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendPushResponseCarrier extends BaseObject
{

    public SendPushResponse SendPushResult = new SendPushResponse();
    public void setSendPushResult(SendPushResponse _SendPushResult){ SendPushResult = _SendPushResult; }
    public SendPushResponse getSendPushResult(){ return SendPushResult; }
    
}
