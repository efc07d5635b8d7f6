/*
 * Response type whose JSON mapping skips any property it does not declare.
 */
package com.fentavik.handsome.core;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SampleResponse extends Response {

}
