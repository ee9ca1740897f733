// Stand-in for the game SDK's purchase order.
package com.zeus.sdk.param;

public class PayParams {
    private String productName;
    private String productDesc;
    private int buyNum;
    private int price;
    private String productId;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "name=" + productName + " desc=" + productDesc + " num=" + buyNum + " price=" + price
                + " id=" + productId;
    }
}
