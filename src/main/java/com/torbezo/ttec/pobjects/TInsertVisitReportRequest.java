/*
 * Request to record a visit report. It holds a position, header and body text, a visit date, a
 * person, the company and branch visited, partner and employee login entities, and a token. Run as
 * a Runnable, it hands control to HandsomeRun, inherited from Request. Its nested object fields
 * start as new empty objects, while its strings stay null until set.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TInsertVisitReportRequest extends Request implements Runnable
{
    /**
     * latitude and longtitude are primitives that default to 0.0, so a report whose input leaves
     * them out carries the point 0,0 rather than no position.
     */
    public double latitude;
    public void run()
    {
        super.HandsomeRun();
    }

    public void setLatitude(double _latitude)
    {
        latitude = _latitude;
    }

    public double getLatitude()
    {
        return latitude;
    }
    public double longtitude;
    public void setLongtitude(double _longtitude)
    {
        longtitude = _longtitude;
    }

    public double getLongtitude()
    {
        return longtitude;
    }
    public String contentHeader;
    public void setContentHeader(String _contentHeader)
    {
        contentHeader = _contentHeader;
    }

    public String getContentHeader()
    {
        return contentHeader;
    }
    public String contentBody;
    public void setContentBody(String _contentBody)
    {
        contentBody = _contentBody;
    }

    public String getContentBody()
    {
        return contentBody;
    }
    /**
     * visitDate starts as a new MDate, not null. What that default date holds depends on MDate's
     * own constructor.
     */
    public MDate visitDate = new MDate();
    public void setVisitDate(MDate _visitDate)
    {
        visitDate = _visitDate;
    }

    public MDate getVisitDate()
    {
        return visitDate;
    }
    public String person;
    public void setPerson(String _person)
    {
        person = _person;
    }

    public String getPerson()
    {
        return person;
    }
    public TCompanyEntity company = new TCompanyEntity();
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
    /**
     * Both login holders are non-null by default, so the mere presence of an object does not show
     * which kind of user sent the report; that has to be read from their contents.
     */
    public TLoginPartnerEntity partnerLogin = new TLoginPartnerEntity();
    public void setPartnerLogin(TLoginPartnerEntity _partnerLogin)
    {
        partnerLogin = _partnerLogin;
    }

    public TLoginPartnerEntity getPartnerLogin()
    {
        return partnerLogin;
    }
    public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
    public void setEmployeeLogin(TLoginEmployeeEntity _employeeLogin)
    {
        employeeLogin = _employeeLogin;
    }

    public TLoginEmployeeEntity getEmployeeLogin()
    {
        return employeeLogin;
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
