package com.fentavik.handsome.core;

/**
 * A "Sample" reply {"SampleResult":{...}} maps onto this; Request hands SampleResult on.
 */
public class SampleResponseCarrier extends BaseObject {
	public SampleResponse SampleResult = new SampleResponse();
}
