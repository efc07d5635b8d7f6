/*
 * Carries one block of product detail content as a head string and a body string.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Extra JSON keys are ignored, and both strings stay null when their keys are absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TProductDetailEntity extends BaseObject implements Serializable {
    public String contentBody;
    public String contentHead;

    public void setContentBody(String _contentBody) {
        contentBody = _contentBody;
    }

    public String getContentBody() {
        return this.contentBody;
    }

    public void setContentHead(String _contentHead) {
        contentHead = _contentHead;
    }

    public String getContentHead() {
        return this.contentHead;
    }
}
