/*
 * Response listing TCompanyEntity and TCompanyBranchEntity results, together with a visibleMessage
 * and a callbackTag.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetAllCompanyWithCoordinateResponse extends Response
{
    /**
     * Both lists are public fields with no accessors and no initializer, so they stay null, not
     * empty, until code or the deserializer assigns them; their names start with "get" but they
     * are fields, not methods.
     */
    public ArrayList<TCompanyEntity> getCompanies;
    public ArrayList<TCompanyBranchEntity> getCompanyBranches;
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
