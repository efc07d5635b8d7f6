/*
 * Wraps a TDeleteCacheRequest under a "request" property. The field starts as an empty request, so
 * it stays non-null until setRequest replaces it.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TDeleteCacheRequestCarrier extends BaseObject
{
    public TDeleteCacheRequest request = new TDeleteCacheRequest();

    public void setRequest(TDeleteCacheRequest _request)
    {
        request = _request;
    }

    public TDeleteCacheRequest getRequest()
    {
        return request;
    }
};
