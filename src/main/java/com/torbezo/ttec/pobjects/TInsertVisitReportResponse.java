/*
 * Response reporting whether a visit report was inserted, with visibleMessage and callbackTag
 * strings.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TInsertVisitReportResponse extends Response
{
    /**
     * A primitive boolean defaults to false, so a response whose status was never set reads as a
     * failed insertion. The getter uses the "get" prefix rather than "is".
     */
    public boolean insertionStatus;
    public void setInsertionStatus(boolean _insertionStatus)
    {
        insertionStatus = _insertionStatus;
    }

    public boolean getInsertionStatus()
    {
        return insertionStatus;
    }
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
