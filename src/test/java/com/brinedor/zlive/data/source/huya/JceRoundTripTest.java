/*
 * Encodes huya danmu structures with the project's JCE classes and decodes them again, checking
 * field by field. One test checks the exact bytes of a command. Another nests a user registration
 * inside a command, and a message notice inside a push message, then uses SecPackTypeMapper to
 * find the decoding class from the push's uri. The last encodes a heartbeat request inside a
 * UniPacket and checks the packet's length prefix and its request id, function name and fields
 * after decoding.
 */
package com.brinedor.zlive.data.source.huya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.SecPackTypeMapper;
import com.brinedor.zlive.data.source.huya.jce.TaskType;
import com.brinedor.zlive.data.source.huya.jce.push.MessageNotice;
import com.brinedor.zlive.data.source.huya.jce.struct.UserHeartBeatReq;
import com.brinedor.zlive.data.source.huya.jce.struct.WSPushMessage;
import com.brinedor.zlive.data.source.huya.jce.struct.WSUserInfo;
import com.brinedor.zlive.data.source.huya.jce.wup.UniPacket;

import java.nio.ByteBuffer;
import org.junit.Test;

/**
 * The huya danmu frames, encoded and decoded through the project's JCE code as HuyaDanmuClient does.
 */
public class JceRoundTripTest {

    @Test
    public void commandHasTarsWireForm() {
        // tag 0 int 1 as one byte; tag 1 simple list: head 0x1D, byte head, length 1, the byte
        byte[] bytes = new WebSocketCommand(TaskType.REGISTER.reqType, new byte[]{0x0A}).toByteArray();
        assertArrayEquals(new byte[]{0x00, 0x01, 0x1D, 0x00, 0x00, 0x01, 0x0A}, bytes);
    }

    @Test
    public void registerAndPushRoundTrip() throws Exception {
        WSUserInfo info = new WSUserInfo();
        // 2,600,000,000 is above the int maximum of 2,147,483,647, so lSid has to survive a long
        // encoding. lGroupId also needs more than 32 bits.
        info.lSid = 2_600_000_000L;
        info.lTid = 70_000L;
        info.lGroupId = 1_234_567_890_123L;
        info.lGroupType = 3;
        byte[] frame = new WebSocketCommand(TaskType.REGISTER.reqType, info.toByteArray()).toByteArray();

        WebSocketCommand command = new WebSocketCommand();
        // The frame is decoded as a command first. Its vData then holds the encoded WSUserInfo,
        // which is decoded on its own.
        command.readFrom(new JceInputStream(ByteBuffer.wrap(frame)));
        WSUserInfo read = new WSUserInfo();
        read.readFrom(new JceInputStream(command.vData));
        assertEquals(1, command.iCmdType);
        assertEquals(2_600_000_000L, read.lSid);
        assertEquals(70_000L, read.lTid);
        assertEquals(1_234_567_890_123L, read.lGroupId);
        assertEquals(3L, read.lGroupType);

        MessageNotice notice = new MessageNotice();
        notice.tUserInfo.lUid = 42;
        notice.tUserInfo.sNickName = "观众";
        notice.lTid = 70_000L;
        // new char[300] is 300 zero chars, each replaced by 'x'. This makes the content longer
        // than 255 bytes, so it cannot fit a length held in one byte.
        notice.sContent = "弹幕 " + new String(new char[300]).replace('\0', 'x');
        WSPushMessage push = new WSPushMessage();
        push.iUri = 1400;
        push.sMsg = notice.toByteArray();
        WSPushMessage pushRead = new WSPushMessage();
        // The push is read straight from the vData the constructor was given. The command itself
        // is never encoded here.
        pushRead.readFrom(new JceInputStream(new WebSocketCommand(7, push.toByteArray()).vData));
        // The mapper gives the class for the uri, and the cast checks that 1400 maps to
        // MessageNotice.
        MessageNotice decoded = (MessageNotice) SecPackTypeMapper.getPacketClass(pushRead.iUri).newInstance();
        decoded.readFrom(new JceInputStream(pushRead.sMsg));
        assertEquals(42L, decoded.tUserInfo.lUid);
        assertEquals("观众", decoded.tUserInfo.sNickName);
        assertEquals(notice.sContent, decoded.sContent);
    }

    @Test
    public void heartbeatPacketRoundTrip() {
        UserHeartBeatReq req = new UserHeartBeatReq();
        req.lSid = 5;
        req.lPid = 99;
        req.eLineType = 1;
        UniPacket packet = new UniPacket();
        packet.useVersion3();
        packet.setRequestId(-1);
        packet.setEncodeName("UTF-8");
        packet.setServantName("onlineui");
        packet.setFuncName("OnUserHeartBeat");
        packet.put("tReq", req);
        byte[] bytes = packet.encode();
        // ByteBuffer reads big-endian by default, so the first four bytes must hold the whole
        // packet's length, prefix included.
        assertEquals(bytes.length, ByteBuffer.wrap(bytes).getInt());

        UniPacket read = new UniPacket();
        read.decode(bytes);
        assertEquals(-1, read.getRequestId());
        assertEquals("OnUserHeartBeat", read.getFuncName());
        UserHeartBeatReq reqRead = read.get("tReq", new UserHeartBeatReq());
        assertEquals(99L, reqRead.lPid);
        assertEquals(1, reqRead.eLineType);
    }
}
