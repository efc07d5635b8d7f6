/*
 * Request for one page of products narrowed by the widest set of filters among the listing
 * requests: model, brand, sub category and parent category. It also carries a profile key, a page
 * number, partner and employee logins and a token. Being Runnable, it can be handed to a thread or
 * executor; run just passes control to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when the request is read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TListSubProductRequest extends Request implements Runnable, Serializable {
	public String profil_Key;
	/**
	 * An int, so it reads as 0 when unset; no range check is made here.
	 */
	public int pageNumber;
	public String model_Cat;
	public String brand_Cat;
	/**
	 * Both logins start as empty objects, so their getters do not return null unless a setter
	 * stores null.
	 */
	public TLoginPartnerEntity partnerLogin = new TLoginPartnerEntity();
	public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
	public String token;
	/**
	 * Declared after token but handled like the other filters. All four filter strings are
	 * independent, and nothing here checks that they agree with each other.
	 */
	public String sub_Cat;
	public String parent_Cat;

	public TListSubProductRequest() { }
	/**
	 * Has no logic of its own; the superclass's HandsomeRun runs on the thread that calls run.
	 */
	@Override public void run() { super.HandsomeRun(); }

	public void setModel_Cat  (String _model_Cat   ) { model_Cat   = _model_Cat  ; }
	public String getModel_Cat   () { return model_Cat  ; }
	public void setBrand_Cat (String _brand_Cat  ) { brand_Cat  = _brand_Cat ; }
	public String getBrand_Cat  () { return brand_Cat ; }
	public void setSub_Cat		(String _sub_Cat  ) { sub_Cat  = _sub_Cat ; }
	public String getSub_Cat  () { return sub_Cat ; }
	public void setParent_Cat		(String _parent_Cat  ) { parent_Cat  = _parent_Cat ; }
	public String getParent_Cat  () { return parent_Cat ; }
	public void setProfil_Key	    	(String _profil_Key	    	) { profil_Key	     = _profil_Key	   ; }
	public String getProfil_Key	    	() { return profil_Key	    ; }
	public void setPageNumber			(int    _pageNumber			) { pageNumber		 = _pageNumber		 ; }
	public int    getPageNumber			() { return pageNumber		 ; }
	public void setPartnerLogin			(TLoginPartnerEntity _partnerLogin	 )  { partnerLogin	 = _partnerLogin   ; }
	public TLoginPartnerEntity getPartnerLogin			() {return partnerLogin	  ; }
	public void setEmployeeLogin		(TLoginEmployeeEntity _employeeLogin )  { employeeLogin	 = _employeeLogin  ; }
	public TLoginEmployeeEntity getEmployeeLogin		() {return employeeLogin  ; }
	public void setToken				(String _token			) { token			 = _token			 ; }
	public String getToken				() { return token			 ; }
	
}
