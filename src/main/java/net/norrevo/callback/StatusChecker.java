/*
 * Decides which codes mean success and turns codes into error text.
 */
package net.norrevo.callback;

/**
 * 返回状态管理器接口
 */
public interface StatusChecker {
    boolean isSuccessCode(int code);
    String buildErrorMessage(int code, String rawMessage);
}
