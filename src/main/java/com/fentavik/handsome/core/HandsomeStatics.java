/*
 * Message.what codes that Request uses to report success, server faults and local failures.
 */
package com.fentavik.handsome.core;

public class HandsomeStatics {

	public static final int ResponseMessageCode = 100;
	public static final int RemoteFaultMessageCode = 200;
	public static final int InternalFaultMessageCode = 300;
}
