// Stand-in for HttpUtil of the fentadex pay SDK (com.fentadex.sdk): no package registry serves it.
// Written from the calls of EPayActivity and EPayAction. Plain stand-in: there is no pay service,
// so every request fails (unpaid); nothing goes over the network.
package com.fentadex.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class HttpUtil {
    private HttpUtil() {
    }

    public static String buildPayParams(PayModel payModel, PayType payType) throws JSONException {
        return new JSONObject()
                .put("orderId", payModel.getOrderId())
                .put("userId", payModel.getUserId())
                .put("appId", payModel.getAppId())
                .put("amount", payModel.getAmount())
                .put("subject", payModel.getSubject())
                .put("body", payModel.getBody())
                .put("payType", payType.getValue())
                .toString();
    }

    public static String buildQueryParams(JSONObject order) {
        return String.valueOf(order);
    }

    public static void post(final String url, String data, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new IOException("no pay service: " + url));
            }
        });
    }

    /** Hears the answer of a request. */
    public interface Callback {
        void onSuccess(String response);

        void onFailure(Exception e);
    }
}
