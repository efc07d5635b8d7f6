/*
 * Request for a stock amount identified by an int stockId, with a string key. run() delegates to
 * HandsomeRun, inherited from Request.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetStockAmountByStockIdRequest extends Request implements Runnable
{
    /**
     * An int field defaults to 0, so a missing stockId reads as 0.
     */
    public int stockId;
    public void run()
    {
        super.HandsomeRun();
    }

    public void setStockId(int _stockId)
    {
        stockId = _stockId;
    }

    public int getStockId()
    {
        return stockId;
    }
    public String key;
    public void setKey(String _key)
    {
        key = _key;
    }

    public String getKey()
    {
        return key;
    }
};
