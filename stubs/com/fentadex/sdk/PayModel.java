// Stand-in for PayModel of the fentadex pay SDK (com.fentadex.sdk): no package registry serves it.
// Written from the calls of EPayActivity and EPayAction. Plain stand-in: the order the pay screen
// shows.
package com.fentadex.sdk;

import java.io.Serializable;

public class PayModel implements Serializable {
    private Long payId;
    private String orderId;
    private String userId;
    private String appId;
    private Integer amount;
    private String subject;
    private String body;
    private int payType;
    private String orderJson;

    public Long getPayId() {
        return payId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrderJson() {
        return orderJson;
    }
}
