/*
 * Request for a page of products, narrowed by product, sub, parent, model and brand category
 * strings plus a profil_Key, with partner and employee login entities and a token. It differs from
 * TListBrandProductRequest by the extra product_Cat and model_Cat filters. run() delegates to
 * HandsomeRun, inherited from Request.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.Request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TListCategoryProductRequest extends Request implements Runnable, Serializable
{
    /**
     * Every category string is null until set. The code here does no checks, so a null filter and
     * an empty filter reach the handler as different values.
     */
    public String product_Cat;
    public void run()
    {
        super.HandsomeRun();
    }

    public void setProduct_Cat(String _product_Cat)
    {
        product_Cat = _product_Cat;
    }

    public String getProduct_Cat()
    {
        return product_Cat;
    }
    public String sub_Cat;
    public void setSub_Cat(String _sub_Cat)
    {
        sub_Cat = _sub_Cat;
    }

    public String getSub_Cat()
    {
        return sub_Cat;
    }
    public String parent_Cat;
    public void setParent_Cat(String _parent_Cat)
    {
        parent_Cat = _parent_Cat;
    }

    public String getParent_Cat()
    {
        return parent_Cat;
    }
    public String model_Cat;
    public void setModel_Cat(String _model_Cat)
    {
        model_Cat = _model_Cat;
    }

    public String getModel_Cat()
    {
        return model_Cat;
    }
    public String brand_Cat;
    public void setBrand_Cat(String _brand_Cat)
    {
        brand_Cat = _brand_Cat;
    }

    public String getBrand_Cat()
    {
        return brand_Cat;
    }
    public String profil_Key;
    public void setProfil_Key(String _profil_Key)
    {
        profil_Key = _profil_Key;
    }

    public String getProfil_Key()
    {
        return profil_Key;
    }
    /**
     * A primitive int, so a page number left out of the input reads as 0.
     */
    public int pageNumber;
    public void setPageNumber(int _pageNumber)
    {
        pageNumber = _pageNumber;
    }

    public int getPageNumber()
    {
        return pageNumber;
    }
    public TLoginPartnerEntity partnerLogin = new TLoginPartnerEntity();
    public void setPartnerLogin(TLoginPartnerEntity _partnerLogin)
    {
        partnerLogin = _partnerLogin;
    }

    public TLoginPartnerEntity getPartnerLogin()
    {
        return partnerLogin;
    }
    public TLoginEmployeeEntity employeeLogin = new TLoginEmployeeEntity();
    public void setEmployeeLogin(TLoginEmployeeEntity _employeeLogin)
    {
        employeeLogin = _employeeLogin;
    }

    public TLoginEmployeeEntity getEmployeeLogin()
    {
        return employeeLogin;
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
