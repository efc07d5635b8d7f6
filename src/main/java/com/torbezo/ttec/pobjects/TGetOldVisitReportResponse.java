/*
 * Response carrying a list of TOldVisitReportEntity items, plus visibleMessage and callbackTag
 * strings.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetOldVisitReportResponse extends Response
{
    /**
     * This list has no initializer and no accessors, so it is null until assigned; readers must
     * handle null as well as an empty list.
     */
    public ArrayList<TOldVisitReportEntity> oldVisitReport;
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
