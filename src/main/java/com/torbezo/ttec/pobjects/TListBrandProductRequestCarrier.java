/*
 * Wraps one TListBrandProductRequest under "request", filled in advance with an empty request so
 * it stays non-null until setRequest passes null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListBrandProductRequestCarrier extends BaseObject
{
    public TListBrandProductRequest request = new TListBrandProductRequest();

    public void setRequest(TListBrandProductRequest _request)
    {
        request = _request;
    }

    public TListBrandProductRequest getRequest()
    {
        return request;
    }
};
