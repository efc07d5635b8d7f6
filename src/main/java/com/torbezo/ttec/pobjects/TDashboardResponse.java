/*
 * Dashboard reply: a list of product records plus a display message and a callback tag, with
 * unknown JSON keys ignored.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TDashboardResponse extends Response
{

    /**
     * Public field without accessors; null, not empty, when the key is absent.
     */
    public ArrayList<TCategoryProductEntity> dashboard;

    public String visibleMessage;
    public void setVisibleMessage(String _visibleMessage){ visibleMessage = _visibleMessage; }
    public String getVisibleMessage(){ return visibleMessage; }

    public String callbackTag;
    public void setCallbackTag(String _callbackTag){ callbackTag = _callbackTag; }
    public String getCallbackTag(){ return callbackTag; }
    
}
