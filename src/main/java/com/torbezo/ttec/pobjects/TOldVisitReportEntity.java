/*
 * Carries one visit report record: ids for the employee, partner company, company and branch,
 * display names, a coordinate pair, header and content text, and a record date. Every field is
 * public and has a get/set pair that only assigns or returns it, with no checks or derived values.
 * The class does not declare Serializable itself.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown keys in the input JSON are ignored on binding, and missing keys leave the int ids and
 * doubles at 0 and the strings at null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TOldVisitReportEntity extends BaseObject {
    public int id;
    public int employeeId;
    public int companyPartnerId;
    public int companyId;
    public int companyBranchId;
    /**
     * These names are plain display strings kept beside the numeric ids, and nothing here keeps
     * the two consistent.
     */
    public String fullName;
    public String partnerFullName;
    public String branchName;
    /**
     * latitude and longtitude are raw doubles with no range check, so any value is accepted, and
     * an unset pair reads as 0,0.
     */
    public double latitude;
    public double longtitude;
    public String header;
    public String actionContent;
    public String personal;
    public String employee;
    /**
     * Starts as a fresh MDate, so getDateRecord returns non-null until setDateRecord is passed
     * null.
     */
    public MDate dateRecord = new MDate();

    public void setId(int _id) {
        id = _id;
    }

    public int getId() {
        return this.id;
    }

    public void setEmployeeId(int _employeeId) {
        employeeId = _employeeId;
    }

    public int getEmployeeId() {
        return this.employeeId;
    }

    public void setCompanyPartnerId(int _companyPartnerId) {
        companyPartnerId = _companyPartnerId;
    }

    public int getCompanyPartnerId() {
        return this.companyPartnerId;
    }

    public void setCompanyId(int _companyId) {
        companyId = _companyId;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public void setCompanyBranchId(int _companyBranchId) {
        companyBranchId = _companyBranchId;
    }

    public int getCompanyBranchId() {
        return this.companyBranchId;
    }

    public void setFullName(String _fullName) {
        fullName = _fullName;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setPartnerFullName(String _partnerFullName) {
        partnerFullName = _partnerFullName;
    }

    public String getPartnerFullName() {
        return this.partnerFullName;
    }

    public void setBranchName(String _branchName) {
        branchName = _branchName;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public void setLatitude(double _latitude) {
        latitude = _latitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLongtitude(double _longtitude) {
        longtitude = _longtitude;
    }

    public double getLongtitude() {
        return this.longtitude;
    }

    public void setHeader(String _header) {
        header = _header;
    }

    public String getHeader() {
        return this.header;
    }

    public void setActionContent(String _actionContent) {
        actionContent = _actionContent;
    }

    public String getActionContent() {
        return this.actionContent;
    }

    public void setPersonal(String _personal) {
        personal = _personal;
    }

    public String getPersonal() {
        return this.personal;
    }

    public void setEmployee(String _employee) {
        employee = _employee;
    }

    public String getEmployee() {
        return this.employee;
    }

    public void setDateRecord(MDate _dateRecord) {
        dateRecord = _dateRecord;
    }

    public MDate getDateRecord() {
        return this.dateRecord;
    }
}
