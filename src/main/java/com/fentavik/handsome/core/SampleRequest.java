/*
 * Minimal request whose run method lets a Thread perform the HTTP call under the default verb
 * "Sample".
 */
package com.fentavik.handsome.core;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SampleRequest extends Request implements Runnable {

	public void run() {
		super.HandsomeRun();
	}
}
