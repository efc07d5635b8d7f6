/*
 * Request to save a potential company, pairing a TPotentialCompanyEntity with an employee login
 * object and a token; run only hands control to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TSavePotentialCompanyRequest extends Request implements Runnable {

    /**
     * Both nested objects start as fresh instances, so their fields can be filled through
     * getPotentialCompany and getEmployeeLogin without null checks, since those getters return the
     * stored instance.
     */
    public TPotentialCompanyEntity potentialCompany = new TPotentialCompanyEntity();
    public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
    public String token;

    public TSavePotentialCompanyRequest() {
    }

    @Override
    public void run() {
        super.HandsomeRun();
    }

    public void setPotentialCompany(TPotentialCompanyEntity _potentialCompany) {
        potentialCompany = _potentialCompany;
    }

    public TPotentialCompanyEntity getPotentialCompany() {
        return this.potentialCompany;
    }

    public void setEmployeeLogin(TLoginEmployeeEntity _employeeLogin) {
        employeeLogin = _employeeLogin;
    }

    public TLoginEmployeeEntity getEmployeeLogin() {
        return this.employeeLogin;
    }

    public void setToken(String _token) {
        token = _token;
    }

    public String getToken() {
        return this.token;
    }
}
