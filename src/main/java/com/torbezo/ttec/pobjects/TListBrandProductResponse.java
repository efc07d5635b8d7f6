/*
 * Response carrying a list of TCategoryProductEntity items, with cacheStatus, visibleMessage and
 * callbackTag strings.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TListBrandProductResponse extends Response
{
    /**
     * listBrandProduct has no initializer and no accessors, so it is null rather than empty until
     * assigned; callers that iterate it must check for null first.
     */
    public ArrayList<TCategoryProductEntity> listBrandProduct;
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
