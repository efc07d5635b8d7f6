package com.torbezo.ttec;

import com.fentavik.handsome.core.Request;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A menu or drawer node. An item without a request is matched by its title; originalTitle is the
 * category behind a "T\u00fcm\u00fcn\u00fc G\u00f6ster" entry. Serializable, as menus travel in Bundles.
 */
public class TTecListItem implements Serializable {

	public String itemTitle;
	public String originalTitle;
	public String Parent_Cat;
	public String Sub_Cat;
	public String Brand_Cat;
	public String Model_Cat;
	private String url;
	private Request request;
	private ArrayList<TTecListItem> subItems;

	public TTecListItem(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getItemTitle() { return itemTitle; }
	public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }

	public String getOriginalTitle() { return originalTitle; }
	public void setOriginalTitle(String originalTitle) { this.originalTitle = originalTitle; }

	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }

	public String getParent_Cat() { return Parent_Cat; }
	public void setParent_Cat(String parent_Cat) { Parent_Cat = parent_Cat; }

	public String getSub_Cat() { return Sub_Cat; }
	public void setSub_Cat(String sub_Cat) { Sub_Cat = sub_Cat; }

	public String getBrand_Cat() { return Brand_Cat; }
	public void setBrand_Cat(String brand_Cat) { Brand_Cat = brand_Cat; }

	public String getModel_Cat() { return Model_Cat; }
	public void setModel_Cat(String model_Cat) { Model_Cat = model_Cat; }

	/**
	 * The key of this list in the phone's products table: the title with its menu path, so rows
	 * that share a title keep their own products.
	 */
	public String getTableKey() {
		return itemTitle + "|" + originalTitle + "|" + Parent_Cat + "|" + Sub_Cat + "|" + Brand_Cat + "|" + Model_Cat;
	}

	public Request getRequest() { return request; }
	public void setRequest(Request request) { this.request = request; }

	/**
	 * Null until sub-items are set or added.
	 */
	public ArrayList<TTecListItem> getSubItems() { return subItems; }
	public void setSubItems(ArrayList<TTecListItem> subItems) { this.subItems = subItems; }

	public void addSubItem(TTecListItem item) {
		if (subItems == null)
			subItems = new ArrayList<TTecListItem>();
		subItems.add(item);
	}

	public void addSubItemFirst(TTecListItem item) {
		if (subItems == null)
			subItems = new ArrayList<TTecListItem>();
		subItems.add(0, item);
	}

	public boolean hasSubItems() {
		return subItems != null && !subItems.isEmpty();
	}
}
