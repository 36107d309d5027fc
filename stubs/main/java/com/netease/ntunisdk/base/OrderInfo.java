/*
 * Replacement for the unified channel SDK's OrderInfo, which no registry serves: the game's order.
 */
package com.netease.ntunisdk.base;

public class OrderInfo {
    private final String orderId;
    private final String productName;
    private final int count;
    private final float productCurrentPrice;
    private final boolean webPayment;
    private int orderStatus;

    public OrderInfo(String orderId, String productName, int count, float productCurrentPrice, boolean webPayment) {
        this.orderId = orderId;
        this.productName = productName;
        this.count = count;
        this.productCurrentPrice = productCurrentPrice;
        this.webPayment = webPayment;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public int getCount() {
        return count;
    }

    public float getProductCurrentPrice() {
        return productCurrentPrice;
    }

    public boolean isWebPayment() {
        return webPayment;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
