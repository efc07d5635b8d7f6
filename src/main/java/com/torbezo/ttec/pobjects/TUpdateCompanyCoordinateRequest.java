/*
 * Holds a request to update company coordinates. It carries latitude and longtitude, the company
 * and branch entities, a token and partner and employee logins, and run passes control to the
 * inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TUpdateCompanyCoordinateRequest extends Request implements Runnable{

	/**
	 * Primitive doubles default to 0.0 when absent from JSON, so a missing coordinate cannot be
	 * told apart from a real zero value here.
	 */
	public double latitude;
	public double longtitude;
	/**
	 * All four nested entities are created empty at construction, so their getters return objects
	 * rather than null unless a setter is given null.
	 */
	public TCompanyEntity company=new TCompanyEntity();
	public TCompanyBranchEntity companyBranch=new TCompanyBranchEntity();
	public String token;
	public TLoginPartnerEntity partnerLogin=new TLoginPartnerEntity();
	public TLoginEmployeeEntity employeeLogin=new TLoginEmployeeEntity();

	@Override
	public void run() {
		super.HandsomeRun();
	}

	public void setLatitude(double _latitude){
		this.latitude=_latitude;
	}

	public double getLatitude(){
		return this.latitude;
	}

	public void setLongtitude(double _longtitude){
		this.longtitude=_longtitude;
	}

	public double getLongtitude(){
		return this.longtitude;
	}

	public void setCompany(TCompanyEntity _company){
		this.company=_company;
	}

	public TCompanyEntity getCompany(){
		return this.company;
	}

	public void setCompanyBranch(TCompanyBranchEntity _companyBranch){
		this.companyBranch=_companyBranch;
	}

	public TCompanyBranchEntity getCompanyBranch(){
		return this.companyBranch;
	}

	public void setPartnerLogin(TLoginPartnerEntity _partnerLogin){
		this.partnerLogin=_partnerLogin;
	}

	public TLoginPartnerEntity getPartnerLogin(){
		return this.partnerLogin;
	}

	public void setEmployeeLogin(TLoginEmployeeEntity _employeeLogin){
		this.employeeLogin=_employeeLogin;
	}

	public TLoginEmployeeEntity getEmployeeLogin(){
		return this.employeeLogin;
	}

	public void setToken(String _token){
		this.token=_token;
	}

	public String getToken(){
		return this.token;
	}
}
