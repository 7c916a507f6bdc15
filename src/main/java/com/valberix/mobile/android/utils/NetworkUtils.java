/*
 * Checks the device's connectivity through ConnectivityManager: whether the active network is
 * connected and whether it is Wi-Fi. It also runs a ping-based reachability probe.
 */
package com.valberix.mobile.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkUtils {
	public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Both isConnected and a CONNECTED state are required; a missing service or no active
            // network gives false.
            if (networkInfo != null && networkInfo.isConnected()) {
                NetworkInfo.State nwiState = networkInfo.getState();

                if (NetworkInfo.State.CONNECTED == nwiState) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测网络是否是Wifi
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Only the type of the active network is compared; its connection state is not
                // checked here.
                int nwType = networkInfo.getType();

                if (ConnectivityManager.TYPE_WIFI == nwType) {
                    return true;
                }
            }
        }
        return false;
    }
    
    // 检测可用网络
    private static final boolean canReachInternet() {

        String result = null;
        Process p;
        try {
            String ip = "www.baidu.com";
            // Sends three pings with a deadline of 100 seconds, so the calling thread blocks until
            // ping exits.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);

            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // Reads the output to the end of the stream so the process is not left waiting to
            // write.
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            int status = p.waitFor();
            // Exit status 0 means ping got a reply; any other status, an IOException or an
            // interrupt yields false.
            if (status == 0) {
                result = "successful~";
                return true;
            } else {
                result = "failed~ cannot reach the IP address";
            }

        } catch (IOException e) {
            result = "failed~ IOException";
        } catch (InterruptedException e) {
            result = "failed~ InterruptedException";
        } finally {
            // The finally block runs on every path, including the early return of true, so each
            // call logs one result line under the tag TTT.
            Log.i("TTT", "result = " + result);
        }
        return false;
    }


}
