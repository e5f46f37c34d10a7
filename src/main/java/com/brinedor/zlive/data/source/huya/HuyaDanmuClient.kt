/*
 * Streams Huya chat messages over a WebSocket. onCreate opens the connection, join sends a
 * registration built from the room's video extras, and heart sends a WUP-encoded heartbeat call.
 * Both senders return false when no socket exists yet. Every inbound binary frame goes through
 * parseMessage, which unwraps a WebSocketCommand and routes on its command type. Only push frames
 * that decode to MessageNotice reach emitter as Danmu.
 */
package com.brinedor.zlive.data.source.huya

import com.google.gson.JsonParser
import okio.ByteString
import okhttp3.OkHttpClient
import timber.log.Timber
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.DanmuWebSocketClient
import com.brinedor.zlive.data.source.huya.jce.JceInputStream
import com.brinedor.zlive.data.source.huya.jce.JceStruct
import com.brinedor.zlive.data.source.huya.jce.SecPackTypeMapper
import com.brinedor.zlive.data.source.huya.jce.TaskType
import com.brinedor.zlive.data.source.huya.jce.push.MessageNotice
import com.brinedor.zlive.data.source.huya.jce.struct.UserHeartBeatReq
import com.brinedor.zlive.data.source.huya.jce.struct.UserId
import com.brinedor.zlive.data.source.huya.jce.struct.WSPushMessage
import com.brinedor.zlive.data.source.huya.jce.struct.WSRegisterRsp
import com.brinedor.zlive.data.source.huya.jce.struct.WSUserInfo
import com.brinedor.zlive.data.source.huya.jce.struct.WSVerifyCookieRsp
import com.brinedor.zlive.data.source.huya.jce.struct.WSVerifyHuyaTokenRsp
import com.brinedor.zlive.data.source.huya.jce.wup.WupPacket
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger

class HuyaDanmuClient(
    httpClient: OkHttpClient,
    parser: JsonParser,
    room: Room,
    info: VideoInfo
) : DanmuWebSocketClient(httpClient, parser, room, info) {
    /**
     * Decremented before each use, so heartbeats carry request ids 0, -1, -2, and so on.
     */
    private val requestId = AtomicInteger(1)
    override fun onCreate() {
        connect("ws://cdnws.api.huya.com")
    }
    override fun join(): Boolean {
        val info = WSUserInfo().also {
            // The extras must hold "sid", "tid", "uid" and "yyid" as decimal strings. A missing
            // key throws from !!, bad digits throw NumberFormatException, and neither is caught
            // here.
            it.lSid = videoInfo.extras["sid"]!!.toLong()
            it.lTid = videoInfo.extras["tid"]!!.toLong()
            it.lUid = videoInfo.extras["uid"]!!.toLong()
            it.lGroupId = videoInfo.extras["yyid"]!!.toLong()
            it.lGroupType = 3
            it.sGuid = ""
        }
        val registerBytes = WebSocketCommand(TaskType.REGISTER.reqType, info.toByteArray()).toByteArray()
        // The result reflects only whether a socket exists; send's own Boolean is not checked.
        socket?.let {
            it.send(ByteString.of(registerBytes,0,registerBytes.size))
        } ?: return false
        return true
    }

    override fun heart(): Boolean {
        val req = UserHeartBeatReq().also {
            it.tId = UserId()
            it.lSid = videoInfo.extras["sid"]!!.toLong()
            it.lTid = videoInfo.extras["tid"]!!.toLong()
            // The same "yyid" extra that fills lGroupId in join fills lPid here.
            it.lPid = videoInfo.extras["yyid"]!!.toLong()
            it.eLineType = 1
        }
        val packet = WupPacket()
        packet.useVersion3()
        // Ids come from one shared counter, so heartbeats never repeat an id within a client.
        packet.setRequestId(requestId.decrementAndGet())
        packet.setEncodeName("UTF-8")
        // The servant and function names select the remote OnUserHeartBeat call inside the WUP
        // packet.
        packet.setServantName("onlineui")
        packet.setFuncName("OnUserHeartBeat")
        packet.put("tReq",req)
        val packBytes = packet.encode()
        // The heartbeat travels under the REGISTER request type, like join's payload.
        val commandBytes = WebSocketCommand(TaskType.REGISTER.reqType,packBytes).toByteArray()
        socket?.let {
            it.send(ByteString.of(commandBytes, 0, commandBytes.size))
        } ?: return false
        return true
    }

    override fun parseMessage(buffer: ByteBuffer) {
        // Any Throwable from decoding is logged and swallowed, so a malformed frame drops only
        // itself.
        try {
            val command = WebSocketCommand()
            command.readFrom(JceInputStream(buffer))
            // Type 7 carries pushes; types 2, 6, 11 and 13 are only logged, 4 and 9 are dropped,
            // and others are logged at verbose level.
            when(command.iCmdType) {
                2 -> {
                    val resp = WSRegisterRsp()
                    resp.readFrom(JceInputStream(command.vData))
                    Timber.i("register resp: $resp")
                }
                // these command types are ignored
                4, 9 -> {
                }
                6 -> {
                    Timber.i("heart resp")
                }
                11 -> {
                    val rsp = WSVerifyCookieRsp()
                    rsp.readFrom(JceInputStream(command.vData))
                    Timber.i("WSVerifyCookieRsp: $rsp")
                }
                7 -> {
                    val pushMsg = WSPushMessage()
                    pushMsg.readFrom(JceInputStream(command.vData))
                    // iUri selects the JceStruct class for the payload, and unmapped URIs end
                    // parsing silently.
                    val packetClass = SecPackTypeMapper.getPacketClass(pushMsg.iUri)
                    if (packetClass == null) return
                    try {
                        // newInstance needs a no-argument constructor; reflection or decode
                        // failures are printed and lose only this push.
                        val instance = packetClass.newInstance() as JceStruct
                        instance.readFrom(JceInputStream(pushMsg.sMsg))
                        when(instance) {
                            is MessageNotice -> {
                                // Notices whose sender uid is -1 are never emitted.
                                if (instance.tUserInfo.lUid == -1L) return
                                // Fields map as lTid, sender uid, nickname and content, with a
                                // fixed 0 last.
                                emitter.onNext(
                                    Danmu(instance.lTid.toString(),instance.tUserInfo.lUid.toString(),
                                        instance.tUserInfo.sNickName,instance.sContent,0)
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                13 -> {
                    val rsp = WSVerifyHuyaTokenRsp()
                    rsp.readFrom(JceInputStream(command.vData))
                    Timber.i("WSVerifyHuyaTokenRsp: $rsp")
                }
                else -> {
                    Timber.v("cmdType=${command.iCmdType}")
                }
            }
        } catch (ex: Throwable) {
            Timber.e(ex,"解包异常")
        }
    }

}
