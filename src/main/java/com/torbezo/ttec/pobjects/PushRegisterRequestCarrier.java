/*
 * Wraps one PushRegisterRequest under a request property; the field starts as an empty instance,
 * so getRequest returns non-null unless null is set explicitly.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushRegisterRequestCarrier extends BaseObject
{

    public PushRegisterRequest request = new PushRegisterRequest();
    public void setRequest(PushRegisterRequest _request){ request = _request; }
    public PushRegisterRequest getRequest(){ return request; }
    
}
