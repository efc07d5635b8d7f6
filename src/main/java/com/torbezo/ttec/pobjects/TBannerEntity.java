/*
 * Serializable banner record bound from JSON: a banner string, its name and a direction, each left
 * null when its key is absent and unknown keys ignored.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TBannerEntity extends BaseObject implements Serializable
{

    public String banner;
    public void setBanner(String _banner){ banner = _banner; }
    public String getBanner(){ return banner; }

    public String banner_Name;
    public void setBanner_Name(String _banner_Name){ banner_Name = _banner_Name; }
    public String getBanner_Name(){ return banner_Name; }

    /**
     * Free-form text; no allowed values are checked here.
     */
    public String direction;
    public void setDirection(String _direction){ direction = _direction; }
    public String getDirection(){ return direction; }
    
}
