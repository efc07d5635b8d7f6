/*
 * Brand category with its name and its list of model categories, read from JSON and marked
 * Serializable.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TBrandCategoryEntity extends BaseObject implements Serializable
{

    public String brandCategoryName;
    public void setBrandCategoryName(String _brandCategoryName){ brandCategoryName = _brandCategoryName; }
    public String getBrandCategoryName(){ return brandCategoryName; }

    /**
     * Public field with no accessors, so Jackson binds it directly; it stays null, not an empty
     * list, when the key is absent.
     */
    public ArrayList<TModelCategoryEntity> modelCategories;
    
}
