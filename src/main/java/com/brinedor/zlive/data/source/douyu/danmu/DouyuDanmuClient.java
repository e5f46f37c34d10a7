/*
 * Danmu client that talks to a Douyu server over the raw socket streams of DanmuSocketClient.
 * onCreate connects to the host and port named in the platform config; join then logs in and joins
 * the room's group, heart sends timestamped keep-alive messages, and readMessage turns each
 * incoming packet into either a stop or an emitted Danmu. All three go through getInput and
 * getOutput, so they return false or do nothing while those streams are null.
 */
package com.brinedor.zlive.data.source.douyu.danmu;

import com.google.gson.JsonParser;
import okio.BufferedSource;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import okio.BufferedSink;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.data.source.DanmuSocketClient;
import com.brinedor.zlive.data.source.Platform;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.io.IOException;

public final class DouyuDanmuClient extends DanmuSocketClient {
    /**
     * Starts at 45 and is read and replaced only through the overridden getHeartInterval and
     * setHeartInterval below.
     */
    private long heartInterval;

    public DouyuDanmuClient(OkHttpClient httpClient, JsonParser parser, Platform platform, Room room,
                          VideoInfo videoInfo) {
        super(httpClient, parser, room, videoInfo);
        this.platform = platform;
        this.heartInterval = 45L;
    }

    @Override
    public void onCreate() {
        connect(platform.config().string("douyu_danmu_host"), platform.config().int_("douyu_danmu_port"));
    }

    @Override
    public boolean join() throws IOException {
        BufferedSource source = getInput();
        if (source == null) return false;

        BufferedSink output = getOutput();
        if (output == null) return false;

        // The room id must be numeric: parseInt throws NumberFormatException otherwise, which
        // leaves join before anything is written.
        int roomId = Integer.parseInt(getRoom().getId());
        byte[] request = DyMessage.getLoginRequestData(roomId);
        output.write(request, 0, request.length);
        output.flush();

        // The login reply is read before the join-group request is sent; join returns false,
        // without joining, unless this first packet's type is loginres.
        Packet packet = Packet.Companion.read(source);

        if (!Intrinsics.areEqual(packet.getType(), "loginres")) return false;

        byte[] joinGroupRequest = DyMessage.getJoinGroupRequest(roomId, -9999);
        output.write(joinGroupRequest, 0, joinGroupRequest.length);
        output.flush();
        return true;
    }

    @Override
    public boolean heart() throws IOException {
        long now = System.currentTimeMillis();
        // Seconds since the epoch, truncated: at 5250 ms the message carries 5.
        byte[] keepAliveData = DyMessage.getKeepAliveData((int)(now / (long)1000));
        BufferedSink output = getOutput();
        if (output != null) {
            if (output.write(keepAliveData, 0, keepAliveData.length) == null) return false;
            
            BufferedSink flushOutput = getOutput();
            if (flushOutput != null) {
                flushOutput.flush();
                Timber.i("keepAlive: Send keep alive request successfully!");
                return true;
            }
        }
        return false;        
    }

    @Override
    public void readMessage() throws IOException {
                BufferedSource source = getInput();
                if (source != null) {
                    Packet packet = Packet.Companion.read(source);
                    // Each case matches on the type's hash and then confirms with equals, since
                    // different strings can share a hash; any other type, or a hash match that
                    // fails equals, is ignored.
                    switch(packet.getType().hashCode()) {
                        case 96784904:
                            if (packet.getType().equals("error")) {
                                this.stop(new Throwable("danmu server response an error"));
                            }
                            break;
                        case 739128617:
                            if (packet.getType().equals("chatmsg")) {
                                Danmu danmu = new Danmu(
                                        String.valueOf(packet.getEntries().get("cid")),
                                        String.valueOf(packet.getEntries().get("uid")),
                                        String.valueOf(packet.getEntries().get("nn")),
                                        String.valueOf(packet.getEntries().get("txt")),
                                        0);
                                // Each chat packet is emitted as soon as it is read, on the thread
                                // that calls readMessage.
                                this.getEmitter().onNext(danmu);
                            }
                    }
        
                }
    }

    private final Platform platform;

    @Override
    protected long getHeartInterval() {
        return heartInterval;
    }

    @Override
    protected void setHeartInterval(long heartInterval) {
        this.heartInterval = heartInterval;
    }
}
