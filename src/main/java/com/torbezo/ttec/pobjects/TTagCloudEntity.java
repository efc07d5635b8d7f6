/*
 * Holds a tag cloud entry: a name, an int name type, a stock id and a path, each with a plain
 * getter and setter. Unknown JSON keys are skipped on read.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TTagCloudEntity extends BaseObject{

	public String name;
	/**
	 * Both int fields default to 0 when absent or unset, and no value range is enforced here.
	 */
	public int nameType;
	public int stock_Id;
	public String path;

	public void setName(String _name) {
		this.name = _name;
	}

	public String getName() {
		return name;
	}

	public void setNameType(int _nameType) {
		this.nameType = _nameType;
	}

	public int getNameType() {
		return nameType;
	}

	public void setStock_Id(int _stock_Id) {
		this.stock_Id = _stock_Id;
	}

	public int getStock_Id() {
		return stock_Id;
	}

	public void setPath(String _path) {
		this.path = _path;
	}

	public String getPath() {
		return path;
	}
}
