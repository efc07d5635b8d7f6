/*
 * Request payload that registers a login's push token, platform, version and tag, with unknown
 * JSON keys ignored. Because it is a Runnable it can be handed to a thread or executor, and
 * running it does nothing but delegate to the inherited HandsomeRun on whatever thread calls run.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushRegisterRequest extends Request implements Runnable
{

    /**
     * run adds no logic of its own, so any behaviour on start comes from the base class.
     */
    @Override
    public void run() { super.HandsomeRun(); }

    public String loginId;
    public void setLoginId(String _loginId){ loginId = _loginId; }
    public String getLoginId(){ return loginId; }

    public String pushToken;
    public void setPushToken(String _pushToken){ pushToken = _pushToken; }
    public String getPushToken(){ return pushToken; }

    public String platform;
    public void setPlatform(String _platform){ platform = _platform; }
    public String getPlatform(){ return platform; }

    public String version;
    public void setVersion(String _version){ version = _version; }
    public String getVersion(){ return version; }

    public String tag;
    public void setTag(String _tag){ tag = _tag; }
    public String getTag(){ return tag; }
    
}
