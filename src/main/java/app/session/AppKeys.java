/*
 * Shared constants for the app: numeric codes, mode and type values, server endpoints, a network
 * error tip, platform and protocol names, and "1"/"0" switch values in nested classes. It also has
 * the only behaviour here. getBaseUrl picks the server address at run time, and the user-type
 * accessors read and write one preference through PreferenceUtils.
 */
package app.session;

import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;

/**
 * 应用常用常量
 */
public class AppKeys {


    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_MINUS_2 = -2;
    public static final int CODE_MINUS_1 = -1;
    public static final int CODE_2 = 2;
    public static final int CODE_1 = 1;
    public static final int CODE_0 = 0;
    public static final int CODE_4 = 4;

    public static final String API_URL_PROD = "http://203.0.113.10:8992";
    public static final String API_URL_DEV = "http://192.168.1.50:8992";
    public static final String API_URL_TEST = "http://192.168.2.22:8080";
    public static final String SITE_URL = "http://site.example";

    public static final String APP_VERSION_KEY = "4";
    public static final String ERROR_TIP_TEXT = "网络有点不给力呦~~";
    public static final String PLATFORM = "android";
    public static final String CHAT_ROOM_PROTOCOL_NAME = "ChatRoomRequestProtocol";
    public static final String PROTOCOL_KEY = "protocol";

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;

    /**
     * Room state values 0 to 2, kept apart from the top-level codes so each set has its own
     * namespace.
     */
    public static class RoomStatus {
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
    }

    /**
     * Each flag set holds its on and off values as Strings, not ints. Compare them with equals
     * rather than ==. The five sets hold identical values.
     */
    public static class FlagSetOne {
        public static final String VALUE_ON = "1";//开
        public static final String VALUE_OFF = "0";//关
    }

    public static class FlagSetTwo {
        public static final String VALUE_ON = "1";//开
        public static final String VALUE_OFF = "0";//关
    }

    public static class FlagSetThree {
        public static final String VALUE_ON = "1";//开
        public static final String VALUE_OFF = "0";//关
    }

    public static class FlagSetFour {
        public static final String VALUE_ON = "1";//开
        public static final String VALUE_OFF = "0";//关
    }

    public static class FlagSetFive {
        public static final String VALUE_ON = "1";//开
        public static final String VALUE_OFF = "0";//关
    }


    /**
     * The backend's address: the system property app.server when set, else API_URL_PROD.
     */
    public static String getBaseUrl() {
        // System.getProperty returns the default only when the key is unset. A property that is
        // set to an empty string is returned as it stands, not replaced.
        return System.getProperty("app.server", API_URL_PROD);
    }

    /**
     * Reads under the same resource key that setUserType writes, so the two stay paired. Changing
     * the key in one method alone would split them.
     */
    public static String getUserType(){
        return PreferenceUtils.getString(R.string.key_user_type);
    }

    /**
     * Stores the value with PreferenceUtils under R.string.key_user_type.
     */
    public static void setUserType(String value){
        PreferenceUtils.putString(R.string.key_user_type,value);
    }

}
