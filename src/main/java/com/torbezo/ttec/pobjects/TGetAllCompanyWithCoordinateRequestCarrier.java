/*
 * Wraps one TGetAllCompanyWithCoordinateRequest under a "request" property, filled in advance with
 * an empty request so it is non-null by default.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties around the wrapped request are ignored during deserialization rather
 * than causing a failure.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetAllCompanyWithCoordinateRequestCarrier extends BaseObject
{
    public TGetAllCompanyWithCoordinateRequest request = new TGetAllCompanyWithCoordinateRequest();

    public void setRequest(TGetAllCompanyWithCoordinateRequest _request)
    {
        request = _request;
    }

    public TGetAllCompanyWithCoordinateRequest getRequest()
    {
        return request;
    }
};
