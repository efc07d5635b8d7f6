/*
 * Holds one TGetOldVisitReportResponse in TGetOldVisitReportResult, created in advance so it is
 * non-null unless a setter passes null. Unknown JSON properties are ignored during
 * deserialization.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetOldVisitReportResponseCarrier extends BaseObject
{
    public TGetOldVisitReportResponse TGetOldVisitReportResult = new TGetOldVisitReportResponse();

    public void setTGetOldVisitReportResult(TGetOldVisitReportResponse _TGetOldVisitReportResult)
    {
        TGetOldVisitReportResult = _TGetOldVisitReportResult;
    }

    public TGetOldVisitReportResponse getTGetOldVisitReportResult()
    {
        return TGetOldVisitReportResult;
    }
};
