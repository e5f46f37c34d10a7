// Stand-in for ResultCode of the fentadex pay SDK (com.fentadex.sdk): no package registry serves
// it. Written from the calls of EPayActivity and EPayAction. Plain stand-in.
package com.fentadex.sdk;

public enum ResultCode {
    SUCCESS_CODE
}
