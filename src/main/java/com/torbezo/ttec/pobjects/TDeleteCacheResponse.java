/*
 * Response for the delete-cache call, with three optional strings: cacheStatus, visibleMessage and
 * callbackTag; each is null until it is set.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson skips unknown JSON properties here instead of raising an error, so extra fields from the
 * sender do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TDeleteCacheResponse extends Response
{
    public String cacheStatus;
    public void setCacheStatus(String _cacheStatus)
    {
        cacheStatus = _cacheStatus;
    }

    public String getCacheStatus()
    {
        return cacheStatus;
    }
    public String visibleMessage;
    public void setVisibleMessage(String _visibleMessage)
    {
        visibleMessage = _visibleMessage;
    }

    public String getVisibleMessage()
    {
        return visibleMessage;
    }
    public String callbackTag;
    public void setCallbackTag(String _callbackTag)
    {
        callbackTag = _callbackTag;
    }

    public String getCallbackTag()
    {
        return callbackTag;
    }
};
