/*
 * Describes a prospective company record: code and title, contact emails, phone numbers split into
 * code and number parts, address with city and county, tax office and number, an authorized
 * person, coordinates, a category and a parent company string. Every field is a public String
 * except the two coordinate doubles, and each has a get/set pair that only assigns or returns it.
 * TSavePotentialCompanyRequest embeds one instance of this class.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown keys in incoming JSON are skipped, so the record still binds when the input carries
 * fields not declared here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TPotentialCompanyEntity extends BaseObject implements Serializable {

    /**
     * companyCode is a String kept apart from any numeric id, and nothing here generates or checks
     * it.
     */
    public String companyCode;
    public String description;
    public String address;
    public String firmEmail;
    public String city;
    public String county;
    /**
     * Each phone is kept as two strings, a code and a number, so leading zeros survive and no
     * joined form is built here.
     */
    public String mobileCode;
    public String mobileNo;
    public String phone;
    public String phoneCode;
    public String firmTitle;
    public String taxOffice;
    /**
     * The tax number is a String, not a number, so no numeric parsing or format check happens
     * here.
     */
    public String taxNo;
    public String authorizedName;
    public String authorizedEmail;
    /**
     * Coordinates default to 0.0 when unset, and no check separates a real 0,0 position from an
     * absent one.
     */
    public double latitude;
    public double longtitude;
    /**
     * companyCat and parentCompany are free strings, not references to other entity objects.
     */
    public String companyCat;
    public String parentCompany;

    public void setDescription(String _description) {
        description = _description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setAddress(String _address) {
        address = _address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setFirmEmail(String _firmEmail) {
        firmEmail = _firmEmail;
    }

    public String getFirmEmail() {
        return this.firmEmail;
    }

    public void setCity(String _city) {
        city = _city;
    }

    public String getCity() {
        return this.city;
    }

    public void setCounty(String _county) {
        county = _county;
    }

    public String getCounty() {
        return this.county;
    }

    public void setMobileCode(String _mobileCode) {
        mobileCode = _mobileCode;
    }

    public String getMobileCode() {
        return this.mobileCode;
    }

    public void setMobileNo(String _mobileNo) {
        mobileNo = _mobileNo;
    }

    public String getMobileNo() {
        return this.mobileNo;
    }

    public void setPhone(String _phone) {
        phone = _phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhoneCode(String _phoneCode) {
        phoneCode = _phoneCode;
    }

    public String getPhoneCode() {
        return this.phoneCode;
    }

    public void setFirmTitle(String _firmTitle) {
        firmTitle = _firmTitle;
    }

    public String getFirmTitle() {
        return this.firmTitle;
    }

    public void setTaxOffice(String _taxOffice) {
        taxOffice = _taxOffice;
    }

    public String getTaxOffice() {
        return this.taxOffice;
    }

    public void setTaxNo(String _taxNo) {
        taxNo = _taxNo;
    }

    public String getTaxNo() {
        return this.taxNo;
    }

    public void setAuthorizedName(String _authorizedName) {
        authorizedName = _authorizedName;
    }

    public String getAuthorizedName() {
        return this.authorizedName;
    }

    public void setAuthorizedEmail(String _authorizedEmail) {
        authorizedEmail = _authorizedEmail;
    }

    public String getAuthorizedEmail() {
        return this.authorizedEmail;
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

    public void setCompanyCode(String _companyCode) {
        companyCode = _companyCode;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCat(String _companyCat) {
        companyCat = _companyCat;
    }

    public String getCompanyCat() {
        return this.companyCat;
    }

    public void setParentCompany(String _parentCompany) {
        parentCompany = _parentCompany;
    }

    public String getParentCompany() {
        return this.parentCompany;
    }
}
