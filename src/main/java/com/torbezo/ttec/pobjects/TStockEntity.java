package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

public class TStockEntity extends BaseObject{

	public int stockId;
	/**
	 * Stored as a double so fractional quantities are kept; the unit string is not checked against
	 * anything here.
	 */
	public double quantity;
	public String unit;
	
	
	/**
	 * @param _stockId the stockId to set
	 */
	public void setStockId(int _stockId) {
		this.stockId = _stockId;
	}
	/**
	 * @return the stockId
	 */
	public int getStockId() {
		return stockId;
	}
	/**
	 * @param _quantity the quantity to set
	 */
	public void setQuantity(double _quantity) {
		this.quantity = _quantity;
	}
	/**
	 * @return the quantity
	 */
	public double getQuantity() {
		return quantity;
	}
	/**
	 * @param _unit the unit to set
	 */
	public void setUnit(String _unit) {
		this.unit = _unit;
	}
	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

}
