package app.config;

/**
 * 应用构建配置
 */
public final class AppConfig {
    //应用id
    public static final String APPLICATION_ID = "com.example.mobile.android";
    //编译类型
    public static final String BUILD_TYPE = "release";
    //应用版本code
    public static final int VERSION_CODE = 151;
    //应用版本名称
    public static final String VERSION_NAME = "3.5.0";
    //是否为debug
    public static final boolean DEBUG = false;

}
