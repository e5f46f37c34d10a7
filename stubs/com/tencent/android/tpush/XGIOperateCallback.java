// Stand-in for XGIOperateCallback of the XG push SDK (com.tencent.android.tpush): no package
// registry serves it. Written from the app's calls.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
