// Stand-in for ShareSDK 2.x's PlatformDb (cn.sharesdk.framework): the stored profile of a platform account (empty:
// no account is ever authorised here).
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String get(String key) {
        return null;
    }
}
