package com.fentavik.handsome.core;

/**
 * Base of every response that Request maps a reply onto; the fields live in the subclasses.
 */
public class Response extends BaseObject {

}
