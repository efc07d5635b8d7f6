/*
 * Holds a tag cloud request carrying today's date as an MDate, which is created empty at
 * construction. Its run method hands off to the inherited HandsomeRun.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TTagCloudRequest extends Request implements Runnable{
	public MDate todayDate=new MDate();

	public void setTodayDate(MDate _todayDate){
		this.todayDate=_todayDate;
	}

	public MDate getTodayDate(){
		return this.todayDate;
	}

	@Override
	public void run() {
		super.HandsomeRun();
	}
}
