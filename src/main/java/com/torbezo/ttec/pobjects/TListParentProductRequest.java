/*
 * Request for one page of products under a parent category. It also carries a profile key, a page
 * number, partner and employee logins and a token. As a Runnable it can go to a thread or
 * executor, and run only passes control to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when the request is read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TListParentProductRequest extends Request implements Runnable, Serializable {
	public String profil_Key;
	/**
	 * An int, so an unset page reads as 0; no bounds are checked here.
	 */
	public int pageNumber;
	public String parent_Cat;
	/**
	 * Both logins start as empty objects, so the getters return objects until a setter replaces
	 * them, possibly with null.
	 */
	public TLoginPartnerEntity partnerLogin = new TLoginPartnerEntity();
	public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
	public String token;

	public TListParentProductRequest() { }
	/**
	 * Holds no logic itself; the superclass's HandsomeRun does the work on the calling thread.
	 */
	@Override public void run() { super.HandsomeRun(); }

	public void setParent_Cat  (String _parent_Cat   ) { parent_Cat   = _parent_Cat  ; }
	public String getParent_Cat   () { return parent_Cat  ; }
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
