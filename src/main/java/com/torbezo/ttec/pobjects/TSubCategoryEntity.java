/*
 * Holds a sub-category record with a name and a list of strings, implementing Serializable and
 * skipping unknown keys when read from JSON.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TSubCategoryEntity extends BaseObject implements Serializable
{
	public String subCategoryName;
	/**
	 * Has no accessor and no initial value, so it stays null unless assigned directly or filled
	 * from JSON.
	 */
	public ArrayList<String> categories;
	public void setSubCategoryName(String _subCategoryName) {
		this.subCategoryName = _subCategoryName;
	}

	public String getSubCategoryName() {
		return subCategoryName;
	}
}
