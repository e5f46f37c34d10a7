// Stand-in for interface a of the Huawei update SDK (com.huawei.updatesdk.support.d): no package
// registry serves it. Written from its caller c.java: a registry of status listeners (b).
package com.huawei.updatesdk.support.d;

public interface a {
    void a(b statusListener);

    void a(int status, com.huawei.updatesdk.sdk.service.secure.a info);

    void b(b statusListener);
}
