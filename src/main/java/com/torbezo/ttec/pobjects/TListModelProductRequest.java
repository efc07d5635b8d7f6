/*
 * Request for one page of products narrowed by model and brand. Besides the filters it carries a
 * profile key, a page number, the caller's partner and employee logins and a token. Because it
 * implements Runnable, it can be handed to a thread or executor; run only hands control to the
 * inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when the request is read, not treated as an error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TListModelProductRequest extends Request implements Runnable, Serializable {
	public String profil_Key;
	/**
	 * An int, so it reads as 0 when never set; nothing here checks its range.
	 */
	public int pageNumber;
	public String model_Cat;
	public String brand_Cat;
	/**
	 * Both login objects are built empty up front, so their getters return objects until a setter
	 * stores something else or null.
	 */
	public TLoginPartnerEntity partnerLogin = new TLoginPartnerEntity();
	public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
	public String token;

	public TListModelProductRequest() { }
	/**
	 * Adds no logic of its own; the work runs in the superclass's HandsomeRun, on whatever thread
	 * invokes run.
	 */
	@Override public void run() { super.HandsomeRun(); }

	public void setModel_Cat  (String _model_Cat   ) { model_Cat   = _model_Cat  ; }
	public String getModel_Cat   () { return model_Cat  ; }
	public void setBrand_Cat (String _brand_Cat  ) { brand_Cat  = _brand_Cat ; }
	public String getBrand_Cat  () { return brand_Cat ; }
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
