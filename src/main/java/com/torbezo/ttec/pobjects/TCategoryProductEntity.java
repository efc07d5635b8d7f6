/*
 * Serializable product record bound from JSON, combining catalogue placement by parent, sub and
 * product category, brand and model names, identifiers and codes, stock quantity and unit, a price
 * list, a nested detail object and a list of image strings. Alongside the accessor-backed data it
 * holds adet and isAddedtoCart, which have no accessors and are bound like any public field.
 * Absent numeric and boolean keys leave 0 or false, while absent strings and lists stay null.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TCategoryProductEntity extends BaseObject implements Serializable
{
    public String parentCategory;
    public void setParentCategory(String _parentCategory){ parentCategory = _parentCategory; }
    public String getParentCategory(){ return parentCategory; }

    public String subCategory;
    public void setSubCategory(String _subCategory){ subCategory = _subCategory; }
    public String getSubCategory(){ return subCategory; }

    public String productCategory;
    public void setProductCategory(String _productCategory){ productCategory = _productCategory; }
    public String getProductCategory(){ return productCategory; }

    public String brandName;
    public void setBrandName(String _brandName){ brandName = _brandName; }
    public String getBrandName(){ return brandName; }

    public String modelName;
    public void setModelName(String _modelName){ modelName = _modelName; }
    public String getModelName(){ return modelName; }

    public String barcod;
    public void setBarcod(String _barcod){ barcod = _barcod; }
    public String getBarcod(){ return barcod; }

    public String generalBrandName;
    public void setGeneralBrandName(String _generalBrandName){ generalBrandName = _generalBrandName; }
    public String getGeneralBrandName(){ return generalBrandName; }

    /**
     * Primitive int, so a missing key leaves 0, which cannot be told apart from a real id of 0;
     * stockId below behaves the same way.
     */
    public int productId;
    public void setProductId(int _productId){ productId = _productId; }
    public int getProductId(){ return productId; }

    public String productName;
    public void setProductName(String _productName){ productName = _productName; }
    public String getProductName(){ return productName; }

    public String specialCode;
    public void setSpecialCode(String _specialCode){ specialCode = _specialCode; }
    public String getSpecialCode(){ return specialCode; }

    public String stockCode;
    public void setStockCode(String _stockCode){ stockCode = _stockCode; }
    public String getStockCode(){ return stockCode; }

    public int stockId;
    public void setStockId(int _stockId){ stockId = _stockId; }
    public int getStockId(){ return stockId; }

    /**
     * Held as a double, so fractional amounts such as 2.5 survive binding; an absent key reads as
     * 0.0.
     */
    public double quantity;
    public void setQuantity(double _quantity){ quantity = _quantity; }
    public double getQuantity(){ return quantity; }

    public String unit;
    public void setUnit(String _unit){ unit = _unit; }
    public String getUnit(){ return unit; }

    /**
     * The getIsNew accessor and the public field isNew both map to the JSON key isNew.
     */
    public boolean isNew;
    public void setIsNew(boolean _isNew){ isNew = _isNew; }
    public boolean getIsNew(){ return isNew; }

    /**
     * Public list without accessors; null when the price key is absent.
     */
    public ArrayList<TPriceEntity> price;
    /**
     * Starts as an empty detail object, so getProductDetail is non-null unless JSON gives null or
     * a setter passes null.
     */
    public TProductDetailEntity productDetail = new TProductDetailEntity();
    public void setProductDetail(TProductDetailEntity _productDetail){ productDetail = _productDetail; }
    public TProductDetailEntity getProductDetail(){ return productDetail; }

    public String stockInformation;
    public void setStockInformation(String _stockInformation){ stockInformation = _stockInformation; }
    public String getStockInformation(){ return stockInformation; }
    
    /**
     * adet and isAddedtoCart have no accessors; as public fields they default to 0 and false and
     * are filled from JSON only when matching keys are present.
     */
    public int adet;
    public boolean isAddedtoCart;
    /**
     * Null, not empty, when no images key is sent.
     */
    public ArrayList<String> images;
    
}
