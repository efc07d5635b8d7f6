/*
 * Campaign-list reply: a display message, a callback tag and the campaigns themselves, with
 * unknown JSON keys ignored.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCampaignResponse extends Response
{

    public String visibleMessage;
    public void setVisibleMessage(String _visibleMessage){ visibleMessage = _visibleMessage; }
    public String getVisibleMessage(){ return visibleMessage; }

    public String callbackTag;
    public void setCallbackTag(String _callbackTag){ callbackTag = _callbackTag; }
    public String getCallbackTag(){ return callbackTag; }

    /**
     * Bound as a public field; stays null, not empty, when the reply has no campaigns key.
     */
    public ArrayList<TCampaignEntity> campaigns;
    
}
