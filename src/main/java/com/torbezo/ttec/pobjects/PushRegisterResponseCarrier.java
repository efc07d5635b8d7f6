/*
 * Outer JSON envelope whose PushRegisterResult property holds the registration response; it starts
 * as an empty response, so getter reads need no null check unless null was deserialized or set.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushRegisterResponseCarrier extends BaseObject
{

    public PushRegisterResponse PushRegisterResult = new PushRegisterResponse();
    public void setPushRegisterResult(PushRegisterResponse _PushRegisterResult){ PushRegisterResult = _PushRegisterResult; }
    public PushRegisterResponse getPushRegisterResult(){ return PushRegisterResult; }
    
}
