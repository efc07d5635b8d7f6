/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.fentavik.handsome.core;

public abstract class BaseObject {

}
