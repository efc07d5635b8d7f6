/*
 * Wraps one TGetStockAmountByStockIdRequest under "request", filled in advance with an empty
 * request. It has no ignoreUnknown annotation, unlike some sibling carriers.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TGetStockAmountByStockIdRequestCarrier extends BaseObject
{
    public TGetStockAmountByStockIdRequest request = new TGetStockAmountByStockIdRequest();

    public void setRequest(TGetStockAmountByStockIdRequest _request)
    {
        request = _request;
    }

    public TGetStockAmountByStockIdRequest getRequest()
    {
        return request;
    }
};
