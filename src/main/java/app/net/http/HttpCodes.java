package app.net.http;

/**
 * Codes below zero are produced on the client; 200, 401 and 414 are HTTP statuses; 1 is the
 * success flag in a response body.
 */
public class HttpCodes {
    public static final int ERROR_CONNECT = -100;   //无网络错误
    /**
     * ERROR_UNKNOWN and ERROR_FAILED share -1, so a caller cannot tell them apart by value, and
     * both cannot be case labels in one switch.
     */
    public static final int ERROR_UNKNOWN = -1;     //错误
    public static final int ERROR_FAILED = -1;      //未成功
    public static final int ERROR_PARSE = -999;     //解析失败
    public static final int OK = 200;               //OK
    public static final int SUCCESS_FLAG = 1;       //接口操作成功标志
    public static final int UNAUTHORIZED = 401;     //token失效
    public static final int URI_TOO_LONG = 414;     //请求 URL 过长
    //业务相关---------------------
    public static final int BIZ_NOT_LOGGED_IN = 20000;//未登录
    public static final int BIZ_NO_PERMISSION = 20001;//无权限
    public static final int BIZ_ACCOUNT_LOCKED = 20002;//账户锁定
    public static final int BIZ_RESUME_MISSING = 20003;//简历缺失
    public static final int BIZ_RETRY = 20004;         //稍后重试
    public static final int BIZ_DUPLICATE = 20005;     //请勿重复操作
    public static final int BIZ_QUOTA_EXCEEDED = 20006;//配额超限
    public static final int BIZ_PAYMENT_REQUIRED = 20007;//需要付费

    //流程相关---------------------
    public static final int BIZ_REVIEW_PENDING = 30001;//审核中
    public static final int BIZ_SUSPENDED = 30002;//暂停
    public static final int BIZ_EXPIRED = 30003;//已过期
    public static final int BIZ_DISABLED = 30004;//已禁用

    }
