/*
 * Request to save an order, carrying employee, company and partner ids, a description, a token and
 * a list of TOrderEntity lines. run only passes control to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TSaveOrderRequest extends Request implements Runnable {

    /**
     * The int ids default to 0 when unset.
     */
    public int employeeId;
    public int companyId;
    public String description;
    public int partnerId;

    public String token;
    /**
     * This list has no initializer or accessor pair here, so it is null until bound or assigned
     * directly, and an empty list and a null list are both possible.
     */
    public ArrayList<TOrderEntity> orders;

    public TSaveOrderRequest() {
    }

    @Override
    public void run() {
        super.HandsomeRun();
    }

    public void setEmployeeId(int _employeeId) {
        employeeId = _employeeId;
    }

    public int getEmployeeId() {
        return this.employeeId;
    }

    public void setCompanyId(int _companyId) {
        companyId = _companyId;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public void setPartnerId(int _partnerId) {
        partnerId = _partnerId;
    }

    public int getPartnerId() {
        return this.partnerId;
    }

    public void setDescription(String _description) {
        description = _description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setToken(String _token) {
        token = _token;
    }

    public String getToken() {
        return this.token;
    }
}
