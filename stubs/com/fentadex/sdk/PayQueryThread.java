// Stand-in for PayQueryThread of the fentadex pay SDK (com.fentadex.sdk): no package registry
// serves it. Written from the calls of EPayActivity and EPayAction. Plain stand-in: the query
// answers unpaid (what -1, as the pay screen sends when no prepay succeeded).
package com.fentadex.sdk;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public class PayQueryThread extends Thread {
    private final Message message;
    private final Handler handler;
    private final JSONObject order;

    public PayQueryThread(Message message, Handler handler, JSONObject order) {
        this.message = message;
        this.handler = handler;
        this.order = order;
    }

    @Override
    public void run() {
        message.what = -1;
        handler.sendMessage(message);
    }
}
