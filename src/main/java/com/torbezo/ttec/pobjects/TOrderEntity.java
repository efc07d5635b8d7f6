/*
 * Describes one order line for JSON binding: a stock id, a product id and name, and an amount.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * JSON keys not declared here are dropped when binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TOrderEntity extends BaseObject {
    public int stockId;
    public String productName;
    public int productId;
    /**
     * amount is a double, so fractional values pass through, and no sign or zero check is made
     * here.
     */
    public double amount;

    public void setProductName(String _productName) {
        productName = _productName;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setAmount(double _amount) {
        amount = _amount;
    }

    public double getAmount() {
        return this.amount;
    }

    public void setProductId(int _productId) {
        productId = _productId;
    }

    public int getProductId() {
        return this.productId;
    }

    public void setStockId(int _stockId) {
        stockId = _stockId;
    }

    public int getStockId() {
        return this.stockId;
    }
}
