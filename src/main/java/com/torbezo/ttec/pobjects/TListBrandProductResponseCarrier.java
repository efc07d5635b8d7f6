/*
 * Holds one TListBrandProductResponse in TListBrandProductResult, created in advance so reads
 * return non-null; the list field inside it is still null until set.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TListBrandProductResponseCarrier extends BaseObject
{
    public TListBrandProductResponse TListBrandProductResult = new TListBrandProductResponse();

    public void setTListBrandProductResult(TListBrandProductResponse _TListBrandProductResult)
    {
        TListBrandProductResult = _TListBrandProductResult;
    }

    public TListBrandProductResponse getTListBrandProductResult()
    {
        return TListBrandProductResult;
    }
};
