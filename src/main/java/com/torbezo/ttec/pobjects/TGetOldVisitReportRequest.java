/*
 * Request for earlier visit reports of a company and its branch, with a token. run() delegates to
 * HandsomeRun, inherited from Request.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetOldVisitReportRequest extends Request implements Runnable
{
    /**
     * company and companyBranch start as new empty entities, so their nested properties can be set
     * without a null check unless a setter has passed null.
     */
    public TCompanyEntity company = new TCompanyEntity();
    public void run()
    {
        super.HandsomeRun();
    }

    public void setCompany(TCompanyEntity _company)
    {
        company = _company;
    }

    public TCompanyEntity getCompany()
    {
        return company;
    }
    public TCompanyBranchEntity companyBranch = new TCompanyBranchEntity();
    public void setCompanyBranch(TCompanyBranchEntity _companyBranch)
    {
        companyBranch = _companyBranch;
    }

    public TCompanyBranchEntity getCompanyBranch()
    {
        return companyBranch;
    }
    public String token;
    public void setToken(String _token)
    {
        token = _token;
    }

    public String getToken()
    {
        return token;
    }
};
