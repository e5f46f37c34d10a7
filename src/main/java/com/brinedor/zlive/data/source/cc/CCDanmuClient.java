/*
 * WebSocket danmu client for one room: onCreate opens the connection, join and heart each send one
 * fixed command string over the socket from getSocket, and both parseMessage overloads only write
 * the incoming text or buffer to the log.
 */
package com.brinedor.zlive.data.source.cc;

import com.google.gson.JsonParser;
import okhttp3.OkHttpClient;
import timber.log.Timber;
import com.brinedor.zlive.Strings;
import okhttp3.WebSocket;
import okhttp3.WebSocket;
import com.brinedor.zlive.data.source.DanmuWebSocketClient;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.nio.ByteBuffer;

/**
 * 网易CC Danmu Client
 */
public final class CCDanmuClient extends DanmuWebSocketClient {
    
    public CCDanmuClient(OkHttpClient httpClient, JsonParser jsonParser, Room room, VideoInfo videoInfo) {
        super(httpClient, jsonParser, room, videoInfo);
    }

    /**
     * Returns false without sending while no socket is open; otherwise returns what WebSocket.send
     * reports, which is false once the socket is closing or its outgoing queue is full.
     */
    @Override
    public boolean heart() {
        WebSocket socket = getSocket();
        return socket != null && ((WebSocket) socket).send("{cmd: 256,context: -1}");
    }

    @Override
    public boolean join() {
        WebSocket socket = getSocket();
        return socket != null && ((WebSocket) socket).send("{ cmd: 262, context: 0}");
    }

    @Override
    public void onCreate() {
        connect("wss://weblink.cc.163.com/");
    }

    @Override
    protected void parseMessage(String text) {
        Timber.i(Strings.concatTwo("parseMessage: ", text));
    }

    @Override
    public void parseMessage(ByteBuffer bytes) {
        Timber.i(Strings.concatObject("parseMessage: ", bytes));
    }
}
