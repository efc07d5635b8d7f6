/*
 * Response carrying one TStockEntity plus visibleMessage and callbackTag strings.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetStockAmountByStockIdResponse extends Response
{
    /**
     * stock starts as an empty TStockEntity, so a response built without a lookup result still
     * returns a non-null object from getStock. The strings stay null until set.
     */
    public TStockEntity stock = new TStockEntity();
    public void setStock(TStockEntity _stock)
    {
        stock = _stock;
    }

    public TStockEntity getStock()
    {
        return stock;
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
