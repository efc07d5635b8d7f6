package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A reply flagged with the HandsomeException header maps onto this; Request hands Error on as code 200.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class InnerFaultCarrier extends BaseObject {
	public String Error;
}
