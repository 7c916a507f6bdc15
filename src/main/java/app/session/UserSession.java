/*
 * Keeps the signed-in user's profile, API token pair and NIM credentials in preferences, keyed by
 * string resources, and offers static getters, setters and bulk save, load and clear operations
 * over them. saveLoginState is the entry point after a login: it stores the whole UserBean through
 * saveUser and only then sets the logged flag that isLogged reads. logout signs out of the NIM
 * AuthService and then wipes the stored keys. The user type lives under two keys: saveUser and
 * loadUser use key_usertype, while setUserType and getUserType use key_user_type, so a value
 * written by one pair is not seen by the other.
 */
package app.session;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.login.UserBean;

/**
 * 统一的用户账户管理
 */
public class UserSession {

    /**
     * Removes the session keys plus some job-search, resume video, network warning, device and
     * city keys, but keeps both user type keys, so the type survives this clear; key_nim_accid and
     * key_account_num, which saveUser writes, are not in this list either.
     */
    public static void clearLoginKeys() {
        PreferenceUtils.remove(R.string.key_logged);
        PreferenceUtils.remove(R.string.key_userId);
        PreferenceUtils.remove(R.string.key_username);
        PreferenceUtils.remove(R.string.key_avatar);
        PreferenceUtils.remove(R.string.key_tonken_key);
        PreferenceUtils.remove(R.string.key_tonken_val);
        PreferenceUtils.remove(R.string.key_nim_account);
        PreferenceUtils.remove(R.string.key_nim_tonken);
        PreferenceUtils.remove(R.string.wish_find_post);
        PreferenceUtils.remove(R.string.choice_job_search);
        PreferenceUtils.remove(R.string.key_cresume_coverpath);
        PreferenceUtils.remove(R.string.key_cresume_videopath);
        PreferenceUtils.remove(R.string.video_net_warn);
        PreferenceUtils.remove(R.string.key_devideId);
        PreferenceUtils.remove(R.string.key_city_name_code);
    }

    /**
     * Same removals as clearLoginKeys plus key_usertype and key_user_type; logout uses this
     * variant, so after logout neither getUserType nor loadUser finds the stored type.
     */
    public static void clearLoginKeysWithType() {
        PreferenceUtils.remove(R.string.key_logged);
        PreferenceUtils.remove(R.string.key_userId);
        PreferenceUtils.remove(R.string.key_username);
        PreferenceUtils.remove(R.string.key_usertype);
        PreferenceUtils.remove(R.string.key_avatar);
        PreferenceUtils.remove(R.string.key_tonken_key);
        PreferenceUtils.remove(R.string.key_tonken_val);
        PreferenceUtils.remove(R.string.key_nim_account);
        PreferenceUtils.remove(R.string.key_nim_tonken);
        PreferenceUtils.remove(R.string.wish_find_post);
        PreferenceUtils.remove(R.string.choice_job_search);
        PreferenceUtils.remove(R.string.key_cresume_coverpath);
        PreferenceUtils.remove(R.string.key_cresume_videopath);
        PreferenceUtils.remove(R.string.video_net_warn);
        PreferenceUtils.remove(R.string.key_devideId);
        PreferenceUtils.remove(R.string.key_city_name_code);
        PreferenceUtils.remove(R.string.key_user_type);
    }

    public static String getAvatar() {
        return PreferenceUtils.getString(R.string.key_avatar);
    }

    /**
     * Reads key_nim_account, which only setNimAccount writes; saveUser stores the NIM account
     * under key_nim_accid instead, and loadUser reads that key.
     */
    public static String getNimAccount() {
        return PreferenceUtils.getString(R.string.key_nim_account);
    }

    public static String getNimToken() {
        return PreferenceUtils.getString(R.string.key_nim_tonken);
    }

    public static String getTokenKey() {
        return PreferenceUtils.getString(R.string.key_tonken_key);
    }

    public static String getTokenVal() {
        return PreferenceUtils.getString(R.string.key_tonken_val);
    }

    public static String getUsername() {
        return PreferenceUtils.getString(R.string.key_username);
    }

    /**
     * 从本地存储读取已保存的用户信息
     */
    public static UserBean loadUser(){
        // A fresh bean is built on every call from whatever the preferences hold, without checking
        // isLogged, so after a partial clear it still carries the keys that remain. The type comes
        // from key_usertype and the NIM account from key_nim_accid, the same keys saveUser writes.
        UserBean userProfileVo = new UserBean();
        userProfileVo.setUserName(PreferenceUtils.getString(R.string.key_username));
        userProfileVo.setUserType(PreferenceUtils.getString(R.string.key_usertype));
        userProfileVo.setUserId(PreferenceUtils.getString(R.string.key_userId));
        userProfileVo.setHeadPic(PreferenceUtils.getString(R.string.key_avatar));
        userProfileVo.setTokenKey(PreferenceUtils.getString(R.string.key_tonken_key));
        userProfileVo.setTokenVal(PreferenceUtils.getString(R.string.key_tonken_val));
        userProfileVo.setNimAccid(PreferenceUtils.getString(R.string.key_nim_accid));
        userProfileVo.setNimToken(PreferenceUtils.getString(R.string.key_nim_tonken));
        return userProfileVo;
    }

    public static String getUserType() {
        // The key is read twice, once for the log line and once for the return value.
        Logger.log("usertype==" + PreferenceUtils.getString(R.string.key_user_type));
        return PreferenceUtils.getString(R.string.key_user_type);
    }

    public static boolean isLogged() {
        return PreferenceUtils.getBoolean(R.string.key_logged);
    }

    public static void logout() {
        // The NIM sign-out is requested first, then every session key including both type keys is
        // removed.
        NIMClient.getService(AuthService.class).logout();
        clearLoginKeysWithType();
    }

    public static void saveUser(UserBean userProfileVo) {
        // A null bean changes nothing, neither the AVChatKit account nor any preference key.
        if (userProfileVo == null) {
            return;
        }
        // The AVChatKit account is set from the same NIM account id that is stored below, before
        // any key is written.
        AVChatKit.setAccount(userProfileVo.getNimAccid());
        PreferenceUtils.putString(R.string.key_userId, userProfileVo.getUserId());
        PreferenceUtils.putString(R.string.key_username, userProfileVo.getUserName());
        PreferenceUtils.putString(R.string.key_usertype, userProfileVo.getUserType());
        PreferenceUtils.putString(R.string.key_avatar, userProfileVo.getHeadPic());
        PreferenceUtils.putString(R.string.key_tonken_key, userProfileVo.getTokenKey());
        PreferenceUtils.putString(R.string.key_tonken_val, userProfileVo.getTokenVal());
        PreferenceUtils.putString(R.string.key_nim_accid, userProfileVo.getNimAccid());
        PreferenceUtils.putString(R.string.key_nim_tonken, userProfileVo.getNimToken());

        // key_account_num is written here, but no method of this class reads or clears it.
        PreferenceUtils.putString(R.string.key_account_num, userProfileVo.getAccountNum());
    }

    public static void saveLoginState(UserBean userBean) {

        // With no bean only the flag is set to false; the stored profile and tokens are left as
        // they were, so a later loadUser still returns them.
        if (userBean == null) {
            PreferenceUtils.putBoolean(R.string.key_logged, false);
            return;
        }

        saveUser(userBean);
        // The flag is set last, after saveUser has written every field.
        PreferenceUtils.putBoolean(R.string.key_logged, true);

    }

    public static void setAvatar(String val) {
        PreferenceUtils.putString(R.string.key_avatar, val);
    }

    public static void setNimAccount(String val) {
        PreferenceUtils.putString(R.string.key_nim_account, val);
    }

    public static void setNimToken(String val) {
        PreferenceUtils.putString(R.string.key_nim_tonken, val);
    }

    public static void setTokenKey(String val) {
        PreferenceUtils.putString(R.string.key_tonken_key, val);
    }

    public static void setTokenVal(String val) {
        PreferenceUtils.putString(R.string.key_tonken_val, val);
    }

    public static void setUsername(String val) {
        PreferenceUtils.putString(R.string.key_username, val);
    }

    /**
     * Writes key_user_type, the key that getUserType reads and logout clears; key_usertype, which
     * saveUser writes, is a separate entry.
     */
    public static void setUserType(String Val) {
        PreferenceUtils.putString(R.string.key_user_type, Val);
    }


}
