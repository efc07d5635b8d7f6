/*
 * Holds one TInsertVisitReportResponse in TInsertVisitReportResult, created in advance, so its
 * insertionStatus reads false before anything is set. Unknown JSON properties are ignored during
 * deserialization.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TInsertVisitReportResponseCarrier extends BaseObject
{
    public TInsertVisitReportResponse TInsertVisitReportResult = new TInsertVisitReportResponse();

    public void setTInsertVisitReportResult(TInsertVisitReportResponse _TInsertVisitReportResult)
    {
        TInsertVisitReportResult = _TInsertVisitReportResult;
    }

    public TInsertVisitReportResponse getTInsertVisitReportResult()
    {
        return TInsertVisitReportResult;
    }
};
