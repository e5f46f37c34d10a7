// Stand-in for interface b of the Huawei update SDK (com.huawei.updatesdk.support.d): no package
// registry serves it. Written from its caller c.java: hears a status and its info.
package com.huawei.updatesdk.support.d;

public interface b {
    void a(int status, com.huawei.updatesdk.sdk.service.secure.a info);
}
