/*
 * Holds the request for a company search by key, carrying the search text and a token. Its run
 * method lets an executor start it, handing control straight to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped on read, so extra keys sent by a caller do not fail
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TSearchKeyCompanyRequest extends Request implements Runnable{
	public String searchKey;
	public String token;

	@Override
	public void run() {
		super.HandsomeRun();
	}

	public void setSearchKey(String _searchKey){
		this.searchKey=_searchKey;
	}

	public String getSearchKey(){
		return this.searchKey;
	}

	public void setToken(String _token){
		this.token=_token;
	}

	public String getToken(){
		return this.token;
	}
}
