// Stand-in for NetEase NIM SDK's NIMClient (IM service needing a vendor server): services do nothing.
package com.netease.nimlib.sdk;

import java.lang.reflect.Proxy;

public class NIMClient {

    /**
     * A service whose calls do nothing and return nothing, as on a device without the IM service.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getName().equals("toString") ? service.getSimpleName() : null);
    }
}
