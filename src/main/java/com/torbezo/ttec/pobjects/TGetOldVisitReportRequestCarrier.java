/*
 * Wraps one TGetOldVisitReportRequest under "request", initialised to an empty request. Unknown
 * JSON properties are ignored when it is deserialized.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetOldVisitReportRequestCarrier extends BaseObject
{
    public TGetOldVisitReportRequest request = new TGetOldVisitReportRequest();

    public void setRequest(TGetOldVisitReportRequest _request)
    {
        request = _request;
    }

    public TGetOldVisitReportRequest getRequest()
    {
        return request;
    }
};
