// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth): the user's consent to the SDK's privacy terms (there is
// no QQ app to use it with here).
package com.tencent.tauth;

public class Tencent {

    public static void setIsPermissionGranted(boolean granted) {
    }
}
