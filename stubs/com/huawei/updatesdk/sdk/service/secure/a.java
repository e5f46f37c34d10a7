// Stand-in for class a of the Huawei update SDK (com.huawei.updatesdk.sdk.service.secure): no
// package registry serves it. Written from its callers in com/huawei/updatesdk, which only pass it
// on to the status listeners.
package com.huawei.updatesdk.sdk.service.secure;

public class a {
}
