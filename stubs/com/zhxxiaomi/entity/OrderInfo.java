// Stand-in for the channel SDK's OrderInfo: the fields the app sets.
package com.zhxxiaomi.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsID;
    private String goodsName;
    private String quantifier;
    private String goodsDesc;
    private int count;
    private double price;
    private double amount;
    private String callbackUrl;
    private String extrasParams;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public String getCpOrderID() { return cpOrderID; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setQuantifier(String quantifier) { this.quantifier = quantifier; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
    public void setCount(int count) { this.count = count; }
    public void setPrice(double price) { this.price = price; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
}
