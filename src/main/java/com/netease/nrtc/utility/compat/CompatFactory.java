/*
 * Builds remote or file-backed sources; each constructor loads values at once, and the remote one
 * also starts a background sync.
 */
package com.netease.nrtc.utility.compat;

public final class CompatFactory {

    public static BaseCompat createRemoteCompat(String url, String cacheDir, CompatInfo info) {
        return new RemoteCompat(url, cacheDir, info);
    }

    public static BaseCompat createFileCompat(String path, CompatInfo info) {
        return new FileCompat(path, info);
    }

}
