/*
 * Plain JSON-bound value holding a date, a time and a zone as three separate strings; nothing here
 * parses, validates or combines them, and any key that is missing leaves its field null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MDate extends BaseObject implements Serializable
{

    public String date;
    public void setDate(String _date){ date = _date; }
    public String getDate(){ return date; }

    public String time;
    public void setTime(String _time){ time = _time; }
    public String getTime(){ return time; }

    public String zone;
    public void setZone(String _zone){ zone = _zone; }
    public String getZone(){ return zone; }
    
}
