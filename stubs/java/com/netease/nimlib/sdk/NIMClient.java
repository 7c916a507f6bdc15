// Stand-in for the NetEase IM (NIM) SDK's NIMClient (com.netease.nimlib.sdk): there is no IM server to reach, so every
// service request fails with code 415 (network unreachable) on the main thread, lists asked for are empty,
// observers never fire, and notification settings change nothing.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class NIMClient {

    /** The code every request fails with: the client cannot reach the IM server. */
    private static final int NO_SERVER = 415;

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                if (method.getName().equals("equals")) return proxy == args[0];
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : service.getName();
            }
            Class<?> type = method.getReturnType();
            if (type == InvocationFuture.class) return failed();
            if (type == List.class) return new ArrayList<>();
            if (type == boolean.class) return false;
            if (type.isPrimitive() && type != void.class) return 0;
            return null;
        });
    }

    public static void toggleNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }

    private static <T> InvocationFuture<T> failed() {
        return callback -> {
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(NO_SERVER));
        };
    }
}
