/*
 * Groups a parent category name with its list of TSubCategoryEntity children for JSON binding.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TParentCategoryEntity extends BaseObject implements Serializable {
    public String parentCategoryName;
    /**
     * No accessor pair is declared for this list, so it is reached as a public field and is null
     * until assigned or bound.
     */
    public ArrayList<TSubCategoryEntity> subCategories;

    public void setParentCategoryName(String _parentCategoryName) {
        parentCategoryName = _parentCategoryName;
    }

    public String getParentCategoryName() {
        return this.parentCategoryName;
    }
}
