/*
 * Tells the network client which response codes count as success and which failure text to show,
 * preferring an entry in the static messages table over the server's message.
 */
package app.net.http;

import android.text.TextUtils;
import android.util.SparseArray;

import com.talnodor.martian.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.norrevo.callback.StatusChecker;

/**
 * 结果码处理
 */
public class ResponseHandler implements StatusChecker {

    @Retention(RetentionPolicy.SOURCE)
    @interface ResultCode {
        int ERROR_UNKNOWN = -1;         //接口操作失败
        int ERROR_FAILED = -1;          //接口操作失败
        int ERROR_PARSE = -999;         //解析失败
        int OK = 200;                   //接口操作成功
        int SUCCESS_FLAG = 1;           //接口操作成功
        int UNAUTHORIZED = 401;         //token失效
        int URI_TOO_LONG = 414;         //URL过长
        //业务相关---------------------
        int BIZ_NOT_LOGGED_IN = 20000;  //未登录
        int BIZ_NO_PERMISSION = 20001;  //无权限
        int BIZ_ACCOUNT_LOCKED = 20002; //账户锁定
    }


    private static SparseArray<String> messages = new SparseArray<>();

    @Override
    public boolean isSuccessCode(int code) {
        Logger.log("http_code==" + code);
        // The check works on the decimal text: 30001 gives "30001", which starts with 3 and has
        // five digits, so it passes; 300 is too short, and negative codes start with a minus sign.
        String s = "" + code;
        if (code != ResultCode.OK) {
            // 以3开头且至少5位的业务码也视为成功（30001/30002），30003（第三方账号未绑定手机号）除外：LoginPresenter 在 onFailure 中处理它
            return s.startsWith("3") && s.length() >= 5 && code != 30003;
        }
        return true;
    }

    @Override
    public String buildErrorMessage(int code, String message) {
        // SparseArray.get yields null for an absent code, and TextUtils.isEmpty treats null as
        // empty, so the server's message is returned instead.
        String msg = messages.get(code);
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return message;
    }
}
