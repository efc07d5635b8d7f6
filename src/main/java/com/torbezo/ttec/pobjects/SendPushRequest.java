/*
 * Request naming the login to push to; run hands control straight to the inherited HandsomeRun, so
 * it can be submitted to a thread or executor.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendPushRequest extends Request implements Runnable
{

    @Override
    public void run() { super.HandsomeRun(); }

    public String loginId;
    public void setLoginId(String _loginId){ loginId = _loginId; }
    public String getLoginId(){ return loginId; }
    
}
