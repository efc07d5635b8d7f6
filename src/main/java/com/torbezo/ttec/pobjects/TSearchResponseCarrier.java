/*
 * Wraps one TSearchResponse as TSearchResult, initialised to an empty response so the getter is
 * non-null until null is set.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TSearchResponseCarrier extends BaseObject{
	public TSearchResponse TSearchResult=new TSearchResponse();

	public void setTSearchResult(TSearchResponse _TSearchResult){
		this.TSearchResult=_TSearchResult;
	}
	public TSearchResponse getTSearchResult(){
		return this.TSearchResult;
	}

}
