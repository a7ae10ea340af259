/*
 * A mutable holder for one purchase, filled field by field through its setters and handed to the
 * channel's pay method. Every text field starts null and count starts at 0 until set. Nothing is
 * checked or converted here. toString lists every field, including unset ones, so one call shows
 * the whole order.
 */
package com.garnonor.integrate.bean;

/**
 * What the game pays for, as SdkPay fills it in.
 */
public class PayParams {
    /**
     * The order id the game supplies; getOrderId returns it as set, or null if it was never set.
     */
    private String orderId;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Kept as text. The Baidu channel turns it into cents, so "0.5" orders 50, as the channel test
     * checks.
     */
    private String money;
    /**
     * Stays 0 if setCount is never called.
     */
    private int count;
    private String exchangeRate;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleVIPLevel;
    private String roleBalance;
    private String roleParty;
    private String serverId;
    private String serverName;
    /**
     * Set through setoExInfo and shown by toString; no getter reads it back.
     */
    private String oExInfo;
    private String rExInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVIPLevel(String roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setRoleParty(String roleParty) {
        this.roleParty = roleParty;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    /**
     * String concatenation prints a null field as null, so an unset field shows as productId=null
     * instead of failing.
     */
    @Override
    public String toString() {
        return "PayParams{orderId=" + orderId
                + ", productId=" + productId
                + ", productName=" + productName
                + ", productDesc=" + productDesc
                + ", money=" + money
                + ", count=" + count
                + ", exchangeRate=" + exchangeRate
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", roleVIPLevel=" + roleVIPLevel
                + ", roleBalance=" + roleBalance
                + ", roleParty=" + roleParty
                + ", serverId=" + serverId
                + ", serverName=" + serverName
                + ", oExInfo=" + oExInfo
                + ", rExInfo=" + rExInfo + "}";
    }
}
