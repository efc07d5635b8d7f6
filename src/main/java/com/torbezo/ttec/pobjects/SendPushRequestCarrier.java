/*
 * Envelope that places one SendPushRequest under a request property, pre-filled with an empty
 * request so the getter returns non-null by default.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendPushRequestCarrier extends BaseObject
{

    public SendPushRequest request = new SendPushRequest();
    public void setRequest(SendPushRequest _request){ request = _request; }
    public SendPushRequest getRequest(){ return request; }
    
}
