/*
 * Finds the channel name stored in the installed APK file. It first looks for an ID-value entry of
 * the APK Signing Block and, failing that, reads the ZIP comment. The first non-null answer is
 * cached in a static field. Both readers start from the APK's source path in the ApplicationInfo,
 * and a null result means neither place yielded a non-empty channel.
 */
package com.brinedor.zlive;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

public class ApkChannelReader {
    private static String cachedChannel;

    /**
     * 返回渠道名，返回null 表示读取不到
     */
    public static String getChannel(Context context) {
        // Only a non-null channel is cached, so when both lookups fail, every later call repeats
        // the file reads.
        if (cachedChannel != null) {
            return cachedChannel;
        }
        //先从apk v2 签名里读取渠道信息
        cachedChannel = getChannelByV2(context);
        Strings.concatDiscard("getChannelByV2 , channel = ", cachedChannel);
        if (cachedChannel == null) {
            //再从 zip 注释里读取渠道信息
            cachedChannel = getChannelByV1(context);
            Strings.concatDiscard("getChannelByV1 , channel = ", cachedChannel);
        }
        return cachedChannel;
    }

    private static String getApkSourcePath(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the signing block through ApkSignatureReader and looks up one fixed entry ID. A
     * missing file, an I/O error, an APK without a signing block, an absent entry or an empty
     * value all end in null.
     */
    private static String getChannelByV2(Context context) {
        String sourceApkPath = getApkSourcePath(context);
        File destApk = new File(sourceApkPath);
        System.out.println("try to read channel info from apk : " + destApk.getAbsolutePath());
        if (!destApk.exists() || !destApk.isFile()) {
            return null;
        }
        byte[] bytes = null;
        Map<Integer, ByteBuffer> idValueMap = null;
        try {
            idValueMap = ApkSignatureReader.getIdValues(ApkSignatureReader.getApkSigningBlock(destApk));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApkSignatureReader.ApkFormatException e) {
            System.out.println("APK : " + destApk.getAbsolutePath() + " not have apk signature block");
        }
        System.out.println("getByteBufferValueById , destApk " + destApk.getAbsolutePath() + " IdValueMap = " + idValueMap);
        ByteBuffer value = idValueMap != null ? idValueMap.get(-2012129793) : null;
        System.out.println("getByteValueById , id = " + -2012129793 + " , value = " + value);
        if (value != null) {
            // Copies only the value's bytes. With array offset 0, position 20 and limit 28, the
            // range 20 to 28 yields 8 bytes and skips the entry's length and ID header.
            bytes = Arrays.copyOfRange(value.array(), value.arrayOffset() + value.position(), value.arrayOffset() + value.limit());
        }
        try {
            if (bytes != null && bytes.length > 0) {
                return new String(bytes, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //找不到，所以channel 是null 返回
        return null;
    }


    /**
     * Any exception from ZipCommentReader is printed as a message and turned into a null channel.
     */
    private static String getChannelByV1(Context context) {
        String sourceApkPath = getApkSourcePath(context);
        File destApk = new File(sourceApkPath);
        String channel = null;
        try {
            channel = ZipCommentReader.readChannel(destApk);
        } catch (Exception e) {
            System.out.println("APK : " + destApk.getAbsolutePath() + " not have channel info from Zip Comment");
        }
        return channel;
    }
}
