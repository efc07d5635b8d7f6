/*
 * Envelope holding one TDashboardRequest under request; unlike the push and campaign carriers it
 * has no ignoreUnknown annotation.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TDashboardRequestCarrier extends BaseObject
{

    public TDashboardRequest request = new TDashboardRequest();
    public void setRequest(TDashboardRequest _request){ request = _request; }
    public TDashboardRequest getRequest(){ return request; }
    
}
