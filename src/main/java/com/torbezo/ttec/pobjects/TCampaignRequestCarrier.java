/*
 * Envelope putting one TCampaignRequest under a request property, created eagerly so getRequest is
 * non-null unless null is set.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCampaignRequestCarrier extends BaseObject
{

    public TCampaignRequest request = new TCampaignRequest();
    public void setRequest(TCampaignRequest _request){ request = _request; }
    public TCampaignRequest getRequest(){ return request; }
    
}
