/*
 * Holds one menu entry for JSON binding: an active flag, a description, a url and a type string,
 * each with a get/set pair that only assigns or returns the field.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped rather than failing the bind, and active stays false when its key
 * is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMenuEntity extends BaseObject implements Serializable {
    public boolean active;
    public String module_Description;
    public String url;
    public String mType;

    public void setActive(boolean _active) {
        active = _active;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setModule_Description(String _module_Description) {
        module_Description = _module_Description;
    }

    public String getModule_Description() {
        return this.module_Description;
    }

    public void setUrl(String _url) {
        url = _url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setMType(String _mType) {
        mType = _mType;
    }

    public String getMType() {
        return this.mType;
    }
}
