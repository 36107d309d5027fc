/*
 * Stand-in for the game-center SDK's PayInfo, which no registry serves.
 */
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
    private final String orderId;
    private final String extra;
    private final int amount;
    private String productName;
    private String productDesc;
    private String callbackUrl;
    private String attach;

    public PayInfo(String orderId, String extra, int amount) {
        this.orderId = orderId;
        this.extra = extra;
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    @Override
    public String toString() {
        return "PayInfo{orderId=" + orderId + ", extra=" + extra + ", amount=" + amount + ", productName=" + productName
                + ", productDesc=" + productDesc + ", callbackUrl=" + callbackUrl + ", attach=" + attach + "}";
    }
}
