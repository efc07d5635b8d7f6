/*
 * Campaign record from JSON: banner and name strings, detail text, a URL, and start and finish
 * dates held as MDate parts. Unlike the sibling entities it does not implement Serializable.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCampaignEntity extends BaseObject
{

    public String banner;
    public void setBanner(String _banner){ banner = _banner; }
    public String getBanner(){ return banner; }

    public String banner_Name;
    public void setBanner_Name(String _banner_Name){ banner_Name = _banner_Name; }
    public String getBanner_Name(){ return banner_Name; }

    public String detail;
    public void setDetail(String _detail){ detail = _detail; }
    public String getDetail(){ return detail; }

    /**
     * Stored as plain text; nothing here checks that it is a well-formed address.
     */
    public String url;
    public void setUrl(String _url){ url = _url; }
    public String getUrl(){ return url; }

    /**
     * Both dates start as empty MDate objects, so a campaign without date keys yields null date
     * parts rather than a null MDate.
     */
    public MDate start_Date = new MDate();
    public void setStart_Date(MDate _start_Date){ start_Date = _start_Date; }
    public MDate getStart_Date(){ return start_Date; }

    public MDate finish_Date = new MDate();
    public void setFinish_Date(MDate _finish_Date){ finish_Date = _finish_Date; }
    public MDate getFinish_Date(){ return finish_Date; }
    
}
