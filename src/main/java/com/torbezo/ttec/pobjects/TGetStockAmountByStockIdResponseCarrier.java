/*
 * Holds one TGetStockAmountByStockIdResponse in TGetStockAmountByStockIdResult, created in advance
 * so reads return non-null until a setter passes null. This carrier has no ignoreUnknown
 * annotation.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TGetStockAmountByStockIdResponseCarrier extends BaseObject
{
    public TGetStockAmountByStockIdResponse TGetStockAmountByStockIdResult = new TGetStockAmountByStockIdResponse();

    public void setTGetStockAmountByStockIdResult(TGetStockAmountByStockIdResponse _TGetStockAmountByStockIdResult)
    {
        TGetStockAmountByStockIdResult = _TGetStockAmountByStockIdResult;
    }

    public TGetStockAmountByStockIdResponse getTGetStockAmountByStockIdResult()
    {
        return TGetStockAmountByStockIdResult;
    }
};
