package app.session;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.talnodor.martian.utils.k;
import com.talnodor.martian.utils.r;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.login.UserBean;

/**
 * 统一的用户账户管理
 */
public class UserSession {

    public static void clearLoginKeys() {
        r.p(R.string.key_logged);
        r.p(R.string.key_userId);
        r.p(R.string.key_username);
        r.p(R.string.key_avatar);
        r.p(R.string.key_tonken_key);
        r.p(R.string.key_tonken_val);
        r.p(R.string.key_nim_account);
        r.p(R.string.key_nim_tonken);
        r.p(R.string.wish_find_post);
        r.p(R.string.choice_job_search);
        r.p(R.string.key_cresume_coverpath);
        r.p(R.string.key_cresume_videopath);
        r.p(R.string.video_net_warn);
        r.p(R.string.key_devideId);
        r.p(R.string.key_city_name_code);
    }

    public static void clearLoginKeysWithType() {
        r.p(R.string.key_logged);
        r.p(R.string.key_userId);
        r.p(R.string.key_username);
        r.p(R.string.key_usertype);
        r.p(R.string.key_avatar);
        r.p(R.string.key_tonken_key);
        r.p(R.string.key_tonken_val);
        r.p(R.string.key_nim_account);
        r.p(R.string.key_nim_tonken);
        r.p(R.string.wish_find_post);
        r.p(R.string.choice_job_search);
        r.p(R.string.key_cresume_coverpath);
        r.p(R.string.key_cresume_videopath);
        r.p(R.string.video_net_warn);
        r.p(R.string.key_devideId);
        r.p(R.string.key_city_name_code);
        r.p(R.string.key_user_type);
    }

    public static String getAvatar() {
        return r.i(R.string.key_avatar);
    }

    public static String getNimAccount() {
        return r.i(R.string.key_nim_account);
    }

    public static String getNimToken() {
        return r.i(R.string.key_nim_tonken);
    }

    public static String getTokenKey() {
        return r.i(R.string.key_tonken_key);
    }

    public static String getTokenVal() {
        return r.i(R.string.key_tonken_val);
    }

    public static String getUsername() {
        return r.i(R.string.key_username);
    }

    /**
     * 从本地存储读取已保存的用户信息
     */
    public static UserBean loadUser(){
        UserBean userProfileVo = new UserBean();
        userProfileVo.setUserName(r.i(R.string.key_username));
        userProfileVo.setUserType(r.i(R.string.key_usertype));
        userProfileVo.setUserId(r.i(R.string.key_userId));
        userProfileVo.setHeadPic(r.i(R.string.key_avatar));
        userProfileVo.setTokenKey(r.i(R.string.key_tonken_key));
        userProfileVo.setTokenVal(r.i(R.string.key_tonken_val));
        userProfileVo.setNimAccid(r.i(R.string.key_nim_accid));
        userProfileVo.setNimToken(r.i(R.string.key_nim_tonken));
        return userProfileVo;
    }

    public static String getUserType() {
        k.e("usertype==" + r.i(R.string.key_user_type));
        return r.i(R.string.key_user_type);
    }

    public static boolean isLogged() {
        return r.d(R.string.key_logged);
    }

    public static void logout2() {
        NIMClient.getService(AuthService.class).logout();
        clearLoginKeysWithType();
    }

    public static void saveUser(UserBean userProfileVo) {
        if (userProfileVo == null) {
            return;
        }
        AVChatKit.setAccount(userProfileVo.getNimAccid());
        r.o(R.string.key_userId, userProfileVo.getUserId());
        r.o(R.string.key_username, userProfileVo.getUserName());
        r.o(R.string.key_usertype, userProfileVo.getUserType());
        r.o(R.string.key_avatar, userProfileVo.getHeadPic());
        r.o(R.string.key_tonken_key, userProfileVo.getTokenKey());
        r.o(R.string.key_tonken_val, userProfileVo.getTokenVal());
        r.o(R.string.key_nim_accid, userProfileVo.getNimAccid());
        r.o(R.string.key_nim_tonken, userProfileVo.getNimToken());

        r.o(R.string.key_account_num, userProfileVo.getAccountNum());
    }

    public static void saveLoginState(UserBean userBean) {

        if (userBean == null) {
            r.k(R.string.key_logged, false);
            return;
        }

        saveUser(userBean);
        r.k(R.string.key_logged, true);

    }

    public static void setAvatar(String val) {
        r.o(R.string.key_avatar, val);
    }

    public static void setNimAccount(String val) {
        r.o(R.string.key_nim_account, val);
    }

    public static void setNimToken(String val) {
        r.o(R.string.key_nim_tonken, val);
    }

    public static void setTokenKey(String val) {
        r.o(R.string.key_tonken_key, val);
    }

    public static void setTokenVal(String val) {
        r.o(R.string.key_tonken_val, val);
    }

    public static void setUsername(String val) {
        r.o(R.string.key_username, val);
    }

    public static void setUserType(String Val) {
        r.o(R.string.key_user_type, Val);
    }


}
