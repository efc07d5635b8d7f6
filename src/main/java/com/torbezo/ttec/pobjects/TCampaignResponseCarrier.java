/*
 * Envelope whose TCampaignResult property holds the campaign reply; it starts as an empty
 * response, so a missing key gives an object with null fields rather than null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCampaignResponseCarrier extends BaseObject
{

    public TCampaignResponse TCampaignResult = new TCampaignResponse();
    public void setTCampaignResult(TCampaignResponse _TCampaignResult){ TCampaignResult = _TCampaignResult; }
    public TCampaignResponse getTCampaignResult(){ return TCampaignResult; }
    
}
