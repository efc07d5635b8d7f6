/*
 * Holds a product search request: a search word, a page number, a profile key, partner and
 * employee login objects and a token. It is dispatched through run to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TSearchRequest extends Request implements Runnable{

	public String word;
	/**
	 * An int that defaults to 0 when absent from JSON or never set; no range is checked here.
	 */
	public int pageNumber;
	public String profil_Key;
	/**
	 * Both login objects start as empty instances rather than null, so callers can read their
	 * fields without a null check unless a setter passes null.
	 */
	public TLoginPartnerEntity partnerLogin=new TLoginPartnerEntity();
	public TLoginEmployeeEntity employeeLogin=new TLoginEmployeeEntity();
	public String token;

	public void setWord(String _word) {
		this.word = _word;
	}

	public String getWord() {
		return word;
	}

	public void setPageNumber(int _pageNumber) {
		this.pageNumber = _pageNumber;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setProfil_Key(String _profil_Key) {
		this.profil_Key = _profil_Key;
	}

	public String getProfil_Key() {
		return profil_Key;
	}


	public void setPartnerLogin(TLoginPartnerEntity _partnerLogin) {
		this.partnerLogin = _partnerLogin;
	}

	public TLoginPartnerEntity getPartnerLogin() {
		return partnerLogin;
	}

	public void setEmployeeLogin(TLoginEmployeeEntity _employeeLogin) {
		this.employeeLogin = _employeeLogin;
	}

	public TLoginEmployeeEntity getEmployeeLogin() {
		return employeeLogin;
	}

	public void setToken(String _token) {
		this.token = _token;
	}

	public String getToken() {
		return token;
	}

	@Override
	public void run() {
		super.HandsomeRun();
	}
}
