/*
 * Request keyed by a stock id alone, with a profile key, partner and employee login objects and a
 * token; unlike TProductDetailRequest it carries no product id. run only passes control to the
 * inherited HandsomeRun, on whichever thread invokes it.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TPushProductDetailRequest extends Request implements Runnable {
    /**
     * stockId defaults to 0 when it is not set or is absent from the JSON.
     */
    public int stockId;
    public String profil_Key;
    /**
     * The login objects are created eagerly, so they are non-null by default and can be filled in
     * place through their getters.
     */
    public TLoginPartnerEntity partnerLogin = new TLoginPartnerEntity();
    public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
    public String token;

    public TPushProductDetailRequest() {
    }

    @Override
    public void run() {
        super.HandsomeRun();
    }

    public void setStockId(int _stockId) {
        stockId = _stockId;
    }

    public int getStockId() {
        return this.stockId;
    }

    public void setProfil_Key(String _profil_Key) {
        profil_Key = _profil_Key;
    }

    public String getProfil_Key() {
        return this.profil_Key;
    }

    public void setPartnerLogin(TLoginPartnerEntity _partnerLogin) {
        partnerLogin = _partnerLogin;
    }

    public TLoginPartnerEntity getPartnerLogin() {
        return this.partnerLogin;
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
