package com.jalvelia.say.model.testdetails;

/**
 * One commodity of the shop: its kind (srcType), whether the user has bought it, how many of its
 * items are free, and its prices and validity for one, two and three terms.
 */
public class ShopListBean {

    private int srcType;
    private int commodityId;
    private String commodityName;
    private int isBuy;
    private int freeTotal;
    private double salesPrice;
    private int serviceValidity;
    private double salesPriceTwo;
    private int serviceValidityTwo;
    private double salesPriceThree;
    private int serviceValidityThree;

    public int getSrcType() {
        return srcType;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getFreeTotal() {
        return freeTotal;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public int getServiceValidity() {
        return serviceValidity;
    }

    public double getSalesPriceTwo() {
        return salesPriceTwo;
    }

    public int getServiceValidityTwo() {
        return serviceValidityTwo;
    }

    public double getSalesPriceThree() {
        return salesPriceThree;
    }

    public int getServiceValidityThree() {
        return serviceValidityThree;
    }
}
