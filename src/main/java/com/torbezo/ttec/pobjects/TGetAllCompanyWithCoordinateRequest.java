/*
 * Request for companies near a point, carrying latitude, longtitude, a distance and a token. run()
 * passes control to HandsomeRun, inherited from Request.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TGetAllCompanyWithCoordinateRequest extends Request implements Runnable
{
    /**
     * These double fields are primitives that default to 0.0, so a coordinate or distance missing
     * from the input reads as zero rather than as missing.
     */
    public double latitude;
    public void run()
    {
        super.HandsomeRun();
    }

    public void setLatitude(double _latitude)
    {
        latitude = _latitude;
    }

    public double getLatitude()
    {
        return latitude;
    }
    public double longtitude;
    public void setLongtitude(double _longtitude)
    {
        longtitude = _longtitude;
    }

    public double getLongtitude()
    {
        return longtitude;
    }
    public double distance;
    public void setDistance(double _distance)
    {
        distance = _distance;
    }

    public double getDistance()
    {
        return distance;
    }
    public String token;
    public void setToken(String _token)
    {
        token = _token;
    }

    public String getToken()
    {
        return token;
    }
};
