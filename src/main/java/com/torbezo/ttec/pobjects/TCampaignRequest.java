/*
 * Campaign-list request carrying only a token; run delegates to the inherited HandsomeRun so it
 * can be started on another thread.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCampaignRequest extends Request implements Runnable
{

    @Override
    public void run() { super.HandsomeRun(); }

    public String token;
    public void setToken(String _token){ token = _token; }
    public String getToken(){ return token; }

}
