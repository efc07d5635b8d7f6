/*
 * Serializable branch record bound from JSON: company and branch ids, address, category and parent
 * company names, city, county and region, map coordinates, the branch name and two timestamps held
 * as MDate parts. Both MDate fields start as empty objects, so date reads are non-null by default,
 * while ints and doubles read as 0 when their keys are absent and unknown keys are ignored.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCompanyBranchEntity extends BaseObject implements Serializable
{

    public int companyId;
    public void setCompanyId(int _companyId){ companyId = _companyId; }
    public int getCompanyId(){ return companyId; }

    public int companyBranchId;
    public void setCompanyBranchId(int _companyBranchId){ companyBranchId = _companyBranchId; }
    public int getCompanyBranchId(){ return companyBranchId; }

    public String branchAddress;
    public void setBranchAddress(String _branchAddress){ branchAddress = _branchAddress; }
    public String getBranchAddress(){ return branchAddress; }

    public String companyCat;
    public void setCompanyCat(String _companyCat){ companyCat = _companyCat; }
    public String getCompanyCat(){ return companyCat; }

    public String parentCompany;
    public void setParentCompany(String _parentCompany){ parentCompany = _parentCompany; }
    public String getParentCompany(){ return parentCompany; }

    public String city;
    public void setCity(String _city){ city = _city; }
    public String getCity(){ return city; }

    public String county;
    public void setCounty(String _county){ county = _county; }
    public String getCounty(){ return county; }

    /**
     * Coordinates are doubles with no range check; a missing key leaves 0.0, which is itself a
     * valid point and cannot be told from absence.
     */
    public double latitude;
    public void setLatitude(double _latitude){ latitude = _latitude; }
    public double getLatitude(){ return latitude; }

    /**
     * The spelling longtitude is the JSON key matched through both the field and getLongtitude;
     * renaming either changes the key that is read.
     */
    public double longtitude;
    public void setLongtitude(double _longtitude){ longtitude = _longtitude; }
    public double getLongtitude(){ return longtitude; }

    public String branchName;
    public void setBranchName(String _branchName){ branchName = _branchName; }
    public String getBranchName(){ return branchName; }

    public String region;
    public void setRegion(String _region){ region = _region; }
    public String getRegion(){ return region; }

    public MDate dateUpdate = new MDate();
    public void setDateUpdate(MDate _dateUpdate){ dateUpdate = _dateUpdate; }
    public MDate getDateUpdate(){ return dateUpdate; }

    public MDate lastVisited = new MDate();
    public void setLastVisited(MDate _lastVisited){ lastVisited = _lastVisited; }
    public MDate getLastVisited(){ return lastVisited; }
    
}
