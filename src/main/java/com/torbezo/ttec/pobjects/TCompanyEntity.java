/*
 * Serializable company record bound from JSON: ids for the company and its category, category and
 * parent names, address, city, county and region, coordinates, a full name, buyer and seller
 * flags, and two MDate timestamps. Unknown keys are ignored; absent ints, doubles and booleans
 * read as 0, 0.0 and false, and the MDate fields start as empty objects so their getters are
 * non-null unless null is set.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCompanyEntity extends BaseObject implements Serializable
{

    public int companyId;
    public void setCompanyId(int _companyId){ companyId = _companyId; }
    public int getCompanyId(){ return companyId; }

    /**
     * Numeric id kept beside the companyCat text below; nothing here keeps the two in agreement.
     */
    public int companyCatId;
    public void setCompanyCatId(int _companyCatId){ companyCatId = _companyCatId; }
    public int getCompanyCatId(){ return companyCatId; }

    public String companyCat;
    public void setCompanyCat(String _companyCat){ companyCat = _companyCat; }
    public String getCompanyCat(){ return companyCat; }

    public String parentCompany;
    public void setParentCompany(String _parentCompany){ parentCompany = _parentCompany; }
    public String getParentCompany(){ return parentCompany; }

    public String companyAddress;
    public void setCompanyAddress(String _companyAddress){ companyAddress = _companyAddress; }
    public String getCompanyAddress(){ return companyAddress; }

    public String city;
    public void setCity(String _city){ city = _city; }
    public String getCity(){ return city; }

    public String county;
    public void setCounty(String _county){ county = _county; }
    public String getCounty(){ return county; }

    public double latitude;
    public void setLatitude(double _latitude){ latitude = _latitude; }
    public double getLatitude(){ return latitude; }

    /**
     * Matched by the spelling longtitude; renaming this field or its accessors changes which JSON
     * key is read.
     */
    public double longtitude;
    public void setLongtitude(double _longtitude){ longtitude = _longtitude; }
    public double getLongtitude(){ return longtitude; }

    public String fullName;
    public void setFullName(String _fullName){ fullName = _fullName; }
    public String getFullName(){ return fullName; }

    public String region;
    public void setRegion(String _region){ region = _region; }
    public String getRegion(){ return region; }

    /**
     * isBuyer and isSeller are independent flags; both may be true or both false, since nothing
     * here enforces a single role.
     */
    public boolean isBuyer;
    public void setIsBuyer(boolean _isBuyer){ isBuyer = _isBuyer; }
    public boolean getIsBuyer(){ return isBuyer; }

    public boolean isSeller;
    public void setIsSeller(boolean _isSeller){ isSeller = _isSeller; }
    public boolean getIsSeller(){ return isSeller; }

    public MDate dateUpdate = new MDate();
    public void setDateUpdate(MDate _dateUpdate){ dateUpdate = _dateUpdate; }
    public MDate getDateUpdate(){ return dateUpdate; }

    public MDate lastVisited = new MDate();
    public void setLastVisited(MDate _lastVisited){ lastVisited = _lastVisited; }
    public MDate getLastVisited(){ return lastVisited; }
    
}
