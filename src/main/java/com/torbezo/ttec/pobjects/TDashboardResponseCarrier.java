/*
 * Envelope whose TDashboardResult property holds the dashboard reply, created eagerly; unlike the
 * push and campaign carriers it has no ignoreUnknown annotation.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TDashboardResponseCarrier extends BaseObject
{

    public TDashboardResponse TDashboardResult = new TDashboardResponse();
    public void setTDashboardResult(TDashboardResponse _TDashboardResult){ TDashboardResult = _TDashboardResult; }
    public TDashboardResponse getTDashboardResult(){ return TDashboardResult; }
    
}
