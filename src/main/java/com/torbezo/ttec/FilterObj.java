package com.torbezo.ttec;

import java.util.ArrayList;

/**
 * The filter chosen in FilterFragment: the price range and the checked brands and categories.
 */
public class FilterObj {

	private int min;
	private int max;
	private ArrayList<String> brands;
	private ArrayList<String> proCats;

	public FilterObj(Integer min, Integer max, ArrayList<String> brands, ArrayList<String> proCats) {
		this.min = min;
		this.max = max;
		this.brands = brands;
		this.proCats = proCats;
	}

	public int getMin() { return min; }

	public int getMax() { return max; }

	public ArrayList<String> getBrands() { return brands; }

	public ArrayList<String> getProCats() { return proCats; }
}
