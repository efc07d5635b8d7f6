/*
 * Holds one TGetAllCompanyWithCoordinateResponse in TGetAllCompanyWithCoordinateResult, created up
 * front so reads return a non-null response; the setter can replace it with any instance,
 * including null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetAllCompanyWithCoordinateResponseCarrier extends BaseObject
{
    public TGetAllCompanyWithCoordinateResponse TGetAllCompanyWithCoordinateResult = new TGetAllCompanyWithCoordinateResponse();

    public void setTGetAllCompanyWithCoordinateResult(TGetAllCompanyWithCoordinateResponse _TGetAllCompanyWithCoordinateResult)
    {
        TGetAllCompanyWithCoordinateResult = _TGetAllCompanyWithCoordinateResult;
    }

    public TGetAllCompanyWithCoordinateResponse getTGetAllCompanyWithCoordinateResult()
    {
        return TGetAllCompanyWithCoordinateResult;
    }
};
