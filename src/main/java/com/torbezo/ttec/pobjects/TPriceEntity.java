/*
 * Holds a price as three strings: a value, a currency and a name.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TPriceEntity extends BaseObject implements Serializable {
    /**
     * value is text, not a number, so callers must parse it before any arithmetic, and its
     * formatting is kept exactly as bound.
     */
    public String value;
    public String currency;
    public String name;

    public void setValue(String _value) {
        value = _value;
    }

    public String getValue() {
        return this.value;
    }

    public void setCurrency(String _currency) {
        currency = _currency;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setName(String _name) {
        name = _name;
    }

    public String getName() {
        return this.name;
    }
}
