/*
 * Holds one TDeleteCacheResponse that is created up front, so callers reading TDeleteCacheResult
 * get a non-null object even when nothing was set; passing null to the setter removes that
 * guarantee.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TDeleteCacheResponseCarrier extends BaseObject
{
    public TDeleteCacheResponse TDeleteCacheResult = new TDeleteCacheResponse();

    public void setTDeleteCacheResult(TDeleteCacheResponse _TDeleteCacheResult)
    {
        TDeleteCacheResult = _TDeleteCacheResult;
    }

    public TDeleteCacheResponse getTDeleteCacheResult()
    {
        return TDeleteCacheResult;
    }
};
