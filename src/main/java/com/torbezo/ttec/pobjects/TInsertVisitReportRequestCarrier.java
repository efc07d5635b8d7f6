/*
 * Wraps one TInsertVisitReportRequest under "request", initialised to an empty request so its
 * nested fields are reachable at once. Unknown JSON properties are ignored during deserialization.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TInsertVisitReportRequestCarrier extends BaseObject
{
    public TInsertVisitReportRequest request = new TInsertVisitReportRequest();

    public void setRequest(TInsertVisitReportRequest _request)
    {
        request = _request;
    }

    public TInsertVisitReportRequest getRequest()
    {
        return request;
    }
};
