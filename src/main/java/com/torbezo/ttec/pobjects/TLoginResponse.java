/*
 * Result of a login on top of what Response carries: a token, a message, a callback tag, the
 * partner and employee login records, and lists for the menu, product categories, default
 * products, banners and device categories. The two login records get accessors. The five lists are
 * plain public fields.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when the object is read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TLoginResponse extends Response implements Serializable{
	public String token;
	public String visibleMessage;
	public String callbackTag;
	public TLoginPartnerEntity partnerLogin;
	/**
	 * This and the other four lists start as null, not empty, so a reader must allow for null on
	 * any list that was never filled.
	 */
	public ArrayList<TMenuEntity> leftMenuCategory;
	public TLoginEmployeeEntity employeeLogin;
	public ArrayList<TParentCategoryEntity> productCategory;
	public ArrayList<TCategoryProductEntity> defaultProduct;
	public ArrayList<TBannerEntity> banner;
	public ArrayList<TBrandCategoryEntity> deviceCategory;
	
	/**
	 * Only the two login records are created here, which keeps their getters from returning null;
	 * the lists are left null.
	 */
	public TLoginResponse() {
		partnerLogin = new TLoginPartnerEntity();
		employeeLogin = new TLoginEmployeeEntity();
	}


	public void setPartnerLogin(TLoginPartnerEntity _partnerLogin) { partnerLogin = _partnerLogin; }
	public TLoginPartnerEntity getPartnerLogin() { return partnerLogin; }

	public void setEmployeeLogin(TLoginEmployeeEntity _employeeLogin) { employeeLogin = _employeeLogin; }
	public TLoginEmployeeEntity getEmployeeLogin() { return employeeLogin; }

	public void setToken(String _token) { token = _token; }
	public String getToken() { return token; }

	public void setVisibleMessage(String _visibleMessage) { visibleMessage = _visibleMessage; }
	public String getVisibleMessage() { return visibleMessage; }

	public void setCallbackTag(String _callbackTag) { callbackTag = _callbackTag; }
	public String getCallbackTag() { return callbackTag; }

	
}
