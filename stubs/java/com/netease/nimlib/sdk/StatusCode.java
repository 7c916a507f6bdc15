// Stand-in for NIM's StatusCode (com.netease.nimlib.sdk): the IM login state reported to online-status observers
// (the stand-in SDK reports none).
package com.netease.nimlib.sdk;

public enum StatusCode {
    ;

    public boolean wontAutoLogin() {
        return true;
    }
}
