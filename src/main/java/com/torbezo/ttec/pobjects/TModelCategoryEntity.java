/*
 * Pairs a model category name with a list of category strings for JSON binding.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TModelCategoryEntity extends BaseObject implements Serializable {
    public String modelCategoryName;
    /**
     * No accessor pair is declared for this list, so it is reached as a public field and stays
     * null until bound or assigned.
     */
    public ArrayList<String> categories;

    public void setModelCategoryName(String _modelCategoryName) {
        modelCategoryName = _modelCategoryName;
    }

    public String getModelCategoryName() {
        return this.modelCategoryName;
    }
}
