package app.util;

/**
 * 工具类
 */
public final class Utils {

    /**
     * 空构造函数
     */
    private Utils() {}

}
