/*
 * Dashboard request carrying a profile key, a page number, partner and employee login entities, a
 * dashboard type code and a token, with unknown JSON keys ignored. run passes control straight to
 * the inherited HandsomeRun, so the request can be submitted to a thread or executor.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TDashboardRequest extends Request implements Runnable {

    @Override
    public void run() { super.HandsomeRun(); }

    public String profil_Key;
    public void setProfil_Key(String _profil_Key){ profil_Key = _profil_Key; }
    public String getProfil_Key(){ return profil_Key; }

    /**
     * Primitive int, so a page that is never set reads as 0.
     */
    public int pageNumber;
    public void setPageNumber(int _pageNumber){ pageNumber = _pageNumber; }
    public int getPageNumber(){ return pageNumber; }
    
    /**
     * Both login objects start as empty instances, so each is serialized as an object with null
     * fields rather than as null unless a setter replaces it.
     */
    public TLoginPartnerEntity partnerLogin = new TLoginPartnerEntity();
    public void setPartnerLogin(TLoginPartnerEntity _partnerLogin){ partnerLogin = _partnerLogin; }
    public TLoginPartnerEntity getPartnerLogin(){ return partnerLogin; }

    public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
    public void setEmployeeLogin(TLoginEmployeeEntity _employeeLogin){ employeeLogin = _employeeLogin; }
    public TLoginEmployeeEntity getEmployeeLogin(){ return employeeLogin; }

    /**
     * Plain int code; this class defines no meaning for its values.
     */
    public int dashboardTypes;
    public void setDashboardTypes(int _dashboardTypes){ dashboardTypes = _dashboardTypes; }
    public int getDashboardTypes(){ return dashboardTypes; }
    public String token;
    public void setToken(String _token){ token = _token; }
    public String getToken(){ return token; }
    
}
