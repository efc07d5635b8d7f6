/*
 * Request for product detail, carrying a product id, a stock id, a profile key, partner and
 * employee login objects and a token. It implements Runnable, and run only hands control to the
 * inherited HandsomeRun, so that work happens on whichever thread calls run, such as a Thread the
 * request is passed to. Ids left unset stay at 0.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TProductDetailRequest extends Request implements Runnable {

    public int productId;
    public int stockId;
    public String profil_Key;
    /**
     * Both login objects start as fresh instances, so callers can fill either one without a null
     * check, and because the getters return the stored instance, edits made through them reach
     * this request.
     */
    public TLoginPartnerEntity partnerLogin = new TLoginPartnerEntity();
    public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
    public String token;

    public TProductDetailRequest() {
    }

    @Override
    public void run() {
        super.HandsomeRun();
    }

    public void setProductId(int _productId) {
        productId = _productId;
    }

    public int getProductId() {
        return this.productId;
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
