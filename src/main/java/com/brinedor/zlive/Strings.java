/*
 * Static helpers, each doing one small string, logging or view step, with no state shared between
 * calls. Most join their arguments left to right, either into a new String or StringBuilder or by
 * appending into a builder the caller passes in. The rest forward a built message to a logger, set
 * a View's size with LinearLayout params, show a Toast, or run an Anko view factory in the
 * parent's context.
 */
package com.brinedor.zlive;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.util.Log;
import com.huawei.hms.support.log.HMSLog;
import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.tencent.android.tpush.logging.TLogger;
import com.tencent.bugly.proguard.k;

import java.util.logging.Logger;

public class Strings {

    /**
     * Adds id to the key's hash, then multiplies, in wrapping int arithmetic; for key "a" (hash
     * 97), id 3 and d 2 the result is 200. A null key throws NullPointerException.
     */
    public static int hashScaled(String key, int id, int d) {
        return (key.hashCode() + id) * d;
    }

    /**
     * Concatenation turns a null extra into the text "null" rather than failing.
     */
    public static void logError(String prefix, Object extra, String tag) {
        TLogger.e(tag, prefix + extra);
    }

    /**
     * Shifts v by min, scales by d, then adds the last argument despite its name: v 5, min 1, d 2
     * and max 10 give 18.
     */
    public static float mapRange(float v, float min, float d, float max) {
        return (v - min) * d + max;
    }

    public static StringBuilder buildTwo(String first, String second) {
        return new StringBuilder(first)
                .append(second);
    }

    /**
     * Appends to the caller's builder and returns its entire contents, not only the two appended
     * parts; the builder stays changed afterwards.
     */
    public static String appendObjectChar(StringBuilder sb, Object obj, char c) {
        sb.append(obj);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Always installs a fresh LinearLayout.LayoutParams, so margins, weight or gravity set earlier
     * on the view are dropped.
     */
    public static void setLayoutSize(int width, int height, View v) {
        v.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * The message string is built before the logger checks its level, so the concatenation runs
     * even when WARNING is filtered out.
     */
    public static void logWarning(String message, Object e, Logger l) {
        l.warning(message + e);
    }

    public static String concatObjectMiddle(String name, Object host, String p1) {
        return name + host + p1;
    }

    /**
     * Creates an empty HeadData, lets the stream fill it through readHead, and returns that same
     * object; readTafHead does the identical steps.
     */
    public static JceInputStream.HeadData readHead(JceInputStream is) {
        JceInputStream.HeadData ret = new JceInputStream.HeadData();
        is.readHead(ret);
        return ret;
    }

    public static void buildDiscard(int count, String appName, String time) {
        // 以 count 为初始容量创建 StringBuilder
        new StringBuilder(count)
                // 使用 append 方法将 appName 和 time 拼接起来
                .append(appName)
                .append(time)
                // 将拼接好的字符串转换为 String 对象
                .toString();
    }

    public static k.a buildTaskInfo(k udpTask) {
        k.a taskInfo = new k.a();
        udpTask.a(taskInfo);
        return taskInfo;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only while it is; message is a string resource id.
     */
    public static <T extends Fragment> void showToast(T fragment, int message, int duration) {
        Toast.makeText(fragment.requireActivity(), message, duration).show();
    }

    public static String concatTwo(String prefix, String fileName) {
        return prefix + fileName;
    }

    /**
     * The cast to T is unchecked: if the factory returns another type, the ClassCastException
     * surfaces at the caller's assignment, not here. id is passed on as the theme for the wrapped
     * context.
     */
    public static <T> T invokeOnView(ViewManager manager, int id, Function1 block) {
        return (T) block.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(manager), id));
    }

    public static String appendIntString(StringBuilder sb, int version, String obj) {
        sb.append(version);
        sb.append(obj);
        return sb.toString();
    }

    /**
     * Appends in argument order, so prefix "p=", port 80, contact ",", remote_port 443 and
     * remote_host "h" leave the builder holding "p=80,443h".
     */
    public static StringBuilder buildMixed(String prefix, int port, String contact, int remote_port, String remote_host) {
        return new StringBuilder().append(prefix).append(port).append(contact).append(remote_port).append(remote_host);
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static void concatDiscard(String s, String e) {
        String joined = s + e;
    }

    /**
     * Integer.toHexString treats the int as unsigned, so 255 appends "ff" and -1 appends
     * "ffffffff"; the whole builder content is returned.
     */
    public static String appendHex(int hashCode, StringBuilder sb) {
        sb.append(Integer.toHexString(hashCode));
        return sb.toString();
    }

    /**
     * The tag comes last here but first in the Log.w call, so callers must mind the order.
     */
    public static void logWarn(String s, String suggestion, String tag) {
        Log.w(tag, s + suggestion);
    }

    /**
     * Mutates the caller's builder and returns nothing; read the result from the builder.
     */
    public static void appendIntStringChar(StringBuilder builder, int number, String s, char ch) {
        builder.append(number);
        builder.append(s);
        builder.append(ch);
    }

    public static void concatDiscardInt(String s, int i) {
        String joined = s + i;
    }

    public static String concatIntValue(String s, int value) {
        return s + value;
    }

    /**
     * A null exception message is appended as the text "null"; the builder keeps the appended text
     * after the call.
     */
    public static void logException(Exception ex, StringBuilder stringBuilder, String message) {
        stringBuilder.append(ex.getMessage());
        HMSLog.d(message,
                stringBuilder.toString());
    }

    public static String appendThree(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static JceInputStream.HeadData readTafHead(JceInputStream input) {
        JceInputStream.HeadData ret = new JceInputStream.HeadData();
        input.readHead(ret);
        return ret;
    }

    public static String concatObjectString(Object o, String s) {
        return o + s;
    }

    public static StringBuilder buildObjectString(String s, Object o, String s1) {
        return new StringBuilder().append(s)
                .append(o)
                .append(s1);
    }

    public static String concatLong(String s, long l) {
        return s + l;
    }

    public static void appendAll(StringBuilder sb, String first, String s, String s2) {
        sb.append(first);
        sb.append(s);
        sb.append(s2);
    }

    public static String concatFour(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }

    public static void concatDiscardObject(String key, Object id) {
        String joined = key + id;
    }

    public static String concatObject(String s, Object o) {
        return s + o;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder buildIntString(String s, int i, String s1) {
        return new StringBuilder().append(s)
                .append(i)
                .append(s1);
    }

    public static String appendObjectString(StringBuilder sb, Object o, String s) {
        sb.append(o);
        sb.append(s);
        return sb.toString();
    }

    public static void appendStringCharString(StringBuilder builder, String replace, char c, String s) {
        builder.append(replace);
        builder.append(c);
        builder.append(s);
    }

    public static StringBuilder buildThree(String s, String s1, String s2) {
        return new StringBuilder().append(s)
                .append(s1)
                .append(s2);
    }

    public static void joinDiscard(String s1, String s2, String s3, String s4) {
        String joined = s1 + s2 + s3 + s4;
    }

    public static String concatIntString(String pid, int event, String interval) {
        return pid + event + interval;
    }

    public static StringBuilder buildConcat(String s, String s3) {
        return new StringBuilder().append(s).append(s3);
    }

    /**
     * As with logWarning, the message is concatenated even when FINE is not loggable.
     */
    public static void logFine(String s, Object content, Logger l) {
        l.fine(s + content);
    }

    public static String appendTwo(StringBuilder container, String first, String second) {
        container.append(first);
        container.append(second);
        return container.toString();
    }

    /**
     * String.valueOf turns a null appId into "null", which counts 4; "abc" with uuid 2 gives 5.
     * Large sums wrap around as int.
     */
    public static int lengthPlus(Object appId, int uuid) {
        return String.valueOf(appId).length() + uuid;
    }

    // The same inlined Anko step under the names its callers use: the factory builds the view in
    // the parent's (themed) context, and the caller adds it.
    public static <T> T buildView(ViewManager manager, int theme, Function1 factory) {
        return invokeOnView(manager, theme, factory);
    }

    /**
     * Identical to buildView; all five of these wrappers call invokeOnView with the same
     * arguments.
     */
    public static <T> T newView(ViewManager manager, int theme, Function1 factory) {
        return invokeOnView(manager, theme, factory);
    }

    public static <T> T createView(ViewManager manager, int theme, Function1 factory) {
        return invokeOnView(manager, theme, factory);
    }

    public static <T> T newChildView(ViewManager manager, int theme, Function1 factory) {
        return invokeOnView(manager, theme, factory);
    }

    public static <T> T initiateView(ViewManager manager, int theme, Function1 factory) {
        return invokeOnView(manager, theme, factory);
    }

    // The same LinearLayout size step under the names its callers use.
    public static void size(int width, int height, View v) {
        setLayoutSize(width, height, v);
    }

    /**
     * Same as size: each of these three delegates to setLayoutSize unchanged.
     */
    public static void layoutParams(int width, int height, View v) {
        setLayoutSize(width, height, v);
    }

    public static void applyLayoutParams(int width, int height, View v) {
        setLayoutSize(width, height, v);
    }

    // String concatenation under the names its callers use.
    public static String concat(Object o, Object s) {
        // String.valueOf makes a null s print as "null", and a null o also prints as "null"
        // through concatenation, so this does not throw on null.
        return o + String.valueOf(s);
    }

    public static String stringPlus(Object o, String s) {
        return o + s;
    }

    public static String objectPlusText(Object o, String s) {
        return o + s;
    }

    public static String withSuffix(Object o, String s) {
        return o + s;
    }

    public static String withPrefix(String s, Object o) {
        return s + o;
    }

    public static String textPlusObject(String s, Object o) {
        return s + o;
    }

    /**
     * Like appendTwo, this appends into the caller's builder and returns everything the builder
     * now holds.
     */
    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendText(Object o, String s) {
        return o + s;
    }

    public static String prependText(String s, Object o) {
        return s + o;
    }
}
