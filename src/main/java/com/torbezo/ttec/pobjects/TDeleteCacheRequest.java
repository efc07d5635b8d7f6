/*
 * Request message carrying one cache key. Running it as a Runnable hands control to the
 * HandsomeRun method inherited from Request.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TDeleteCacheRequest extends Request implements Runnable
{
    public String key;
    public void run()
    {
        super.HandsomeRun();
    }

    public void setKey(String _key)
    {
        key = _key;
    }

    public String getKey()
    {
        return key;
    }
};
