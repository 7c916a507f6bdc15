/*
 * Application subclass that, at process start, records the main thread, looper and handler,
 * installs the crash handler, and starts Baidu location and the other SDKs; after that it serves
 * as a static store of shared app state. Location fixes from its own LocationClient are written
 * into static latitude, longitude and city fields. BaiduMapFragment reads these through
 * isLocationValid and the getters, and can overwrite them through the setters. User data is not
 * held here: each user getter asks UserManager for the current UserInfo and returns a fallback
 * (null, -1, 0 or false) when there is none. onTerminate stops the location client and releases
 * the activity lifecycle helper.
 */
package com.valberix.mobile.android.common.application;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.netease.nim.avchatkit.AVChatKit;
import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.utils.CrashHandler;
import com.valberix.mobile.android.aframe.lifecycle.ActivityLifecycleHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.init.AppInitializer;
import com.valberix.mobile.android.common.listener.LocationListener;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

public class BaseApplication extends MartianApp
{

    /**
     * Application初始化标识
     */
    public static int initFlag = 0;

    /**
     * 获取城市标识
     */
    public static boolean isCityChecked = false;

    /**
     * 网络是可用状态
     */
    public static boolean isNetworkReady = false;

    /**
     * 调试阶段标记
     */
    public static boolean isDebugMode = false;

    /**
     * 缓存的用户名称
     */
    public static String cachedUserName;

    /**
     * 缓存的用户Id
     */
    public static String cachedUserId;

    /**
     * 缓存的用户电话
     */
    public static String cachedUserPhone;


    /**
     * 本实例
     */
    private static BaseApplication instance;

    // Application的成员属性定义
    private static Looper mainLooper = null;// 主线程的Looper对象
    /**
     * Created in onCreate on the main thread, so the no-argument Handler constructor binds it to
     * the main looper.
     */
    private static Handler mainHandler = null;// 与主线程Looper绑定的Handler
    private static int mainThreadId;// 主线程的ID
    private static Thread mainThread = null;// 主线程

    /**
     * Created and started by initLocation. Its own callback stops it once a valid fix arrives, and
     * onTerminate stops it if it is still set.
     */
    private LocationClient locationClient;// 百度定位的客户端
    private boolean isDownloading = false;// 是否正在下载，默认false
    private String updateUrl;// 新版本安装包地址，没有已知的新版本时为null

    // 当前经纬度及城市信息
    private static double currentLatitude;
    private static double currentLongitude;
    private static String currentCity;

    /**
     * Starts true and is written only through setCastIdle.
     */
    private static boolean castIdle = true;


    @Override
    public void onCreate()
    {
        super.onCreate();

        // instance is set before any SDK is initialized, so code reached during the steps below
        // can already call getInstance.
        instance = this;
        mainLooper = getMainLooper();
        mainHandler = new Handler();
        mainThreadId = Process.myTid();
        mainThread = Thread.currentThread();

        //crash处理
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The crash handler is installed before the SDKs below are started and is given the app's
        // files directory path.
        crashHandler.init(getApplicationContext(), getFilesDir().getPath(), false);


        //baidu定位sdk
        SDKInitializer.initialize(getApplicationContext());
        // initLocation follows SDKInitializer.initialize because the Baidu SDK must be initialized
        // before its components are used.
        initLocation();


        AppInitializer.init(); //全局初始化
        AppInitializer.initData();

        // The AV call kit's screens and the map's tips use its context.
        AVChatKit.setContext(getApplicationContext());


        //启动activity生命周期监听
        ActivityLifecycleHelper.init(getApplicationContext());

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

    }

    @Override
    public void onTerminate()
    {
        // 程序终止的时候执行
        if (locationClient != null)
        {
            locationClient.stop();
        }

        ActivityLifecycleHelper.release(getApplicationContext()); //终止时停止监控

        super.onTerminate();
    }


    private void initLocation()
    {
        locationClient = new LocationClient(getApplicationContext());// 实例化LocationClient类
        // Every fix is copied into the static fields, even an incomplete one. The client is
        // stopped only once isLocationValid holds; until then it keeps delivering fixes.
        locationClient.setLocationListener(new LocationListener()
        {
            @Override
            public void onReceiveLocation(LocationClient location)
            {
                currentLongitude = location.getLongitude();
                currentLatitude = location.getLatitude();
                currentCity = location.getCity();
                if (isLocationValid())
                {
                    location.stop();
                }
            }
        });

        locationClient.start();// 开始定位SDK
    }


    public static BaseApplication getInstance()
    {
        return instance;
    }


    /**
     * 判断当前坐标是否有效
     *
     * @return
     */
    public boolean isLocationValid()
    {
        // Valid means both coordinates are strictly positive and the city is non-empty. Example:
        // latitude 39.9 and longitude 116.4 with a city name give true. The same coordinates with
        // an empty city give false, and so does any longitude of 0 or less.
        return currentLatitude > 0 && currentLongitude > 0 && !StringUtils.isEmpty(currentCity);
    }

    public static double getLatitude()
    {
        return currentLatitude;
    }

    public static double getLongitude()
    {
        return currentLongitude;
    }

    public static String getCity()
    {
        return currentCity;
    }


    /**
     * These setters let BaiduMapFragment store a fix from its own LocationClient, so later
     * isLocationValid checks see it.
     */
    public static void setLatitude(double mCurrentLantitude)
    {
        currentLatitude = mCurrentLantitude;
    }

    public static void setLongitude(double mCurrentLongitude)
    {
        currentLongitude = mCurrentLongitude;
    }

    public static void setCity(String mCurrentCity)
    {
        currentCity = mCurrentCity;
    }


    /**
     * 设置用户信息
     */
    public static void setUser(final UserInfo user)
    {
        UserManager.getInstance().setUser(user);
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo()
    {
        return UserManager.getInstance().getUser();
    }


    public static String getCurrentUserId()
    {
        UserInfo user = UserManager.getInstance().getUser();
        return user != null ? user.getId() : null;
    }

    /*判断登陆、认证状态*/
    public static boolean isAuthenticated()
    {
        boolean isredit = false;
        UserInfo user = UserManager.getInstance().getUser();
        //status>0 或 circleStatus>0（职位圈用户）
        if (user != null)
        {
            int userStatus = user.getStatus();
            int cirStatus = user.getCircleStatus();
            // Either status is enough. Example: status 0 with circleStatus 2 gives true. No user,
            // or both values at 0 or below, gives false.
            if (userStatus > 0 || cirStatus > 0)
            {
                isredit = true;
            }
        }
        return isredit;
    }


    public static String getUserName()
    {
        UserInfo user = UserManager.getInstance().getUser();

        return user != null ? user.getUserName() : null;
    }

    public static String getUserPhone()
    {
        UserInfo user = UserManager.getInstance().getUser();
        return user != null ? user.getMobile() : null;
    }

    public static String getUserToken()
    {
        UserInfo user = UserManager.getInstance().getUser();

        return user != null ? user.getToken() : null;
    }

    public int getUserType()
    {
        UserInfo user = UserManager.getInstance().getUser();

        // -1 stands for "no current user".
        return user != null ? user.getType() : -1;
    }

    public String getUserAvatar()
    {
        UserInfo user = UserManager.getInstance().getUser();

        return user != null ? user.getHeadPic() : null;
    }

    /**
     * 重置用户
     */
    public static void clearUser()
    {

        // The three cached fields are cleared first; then the UserManager user is set to null and
        // its stored state is cleared.
        cachedUserName = null;//本地缓存
        cachedUserId = null;
        cachedUserPhone = null;

        UserManager.getInstance().setUser(null);
        UserManager.getInstance().clear();
    }

    public static String getResumeId()
    {
        UserInfo user = UserManager.getInstance().getUser();
        return user != null ? user.getResumeId() : null;
    }

    /** Type 1 is a recruiter (HR) account. */
    public static boolean isHrUser()
    {
        UserInfo user = UserManager.getInstance().getUser();
        return user != null && user.getType() == 1;
    }

    public int getResumeState()
    {
        UserInfo user = UserManager.getInstance().getUser();
        return user != null ? user.getResumeState() : 0;
    }

    public int getAuthProcessStatus()
    {
        UserInfo user = UserManager.getInstance().getUser();
        return user != null ? user.getAuthProcessStatus() : 0;
    }

    /** Message sent with a request to join an IM team: who asks. */
    public static String getApplyPostscript()
    {
        return getUserName();
    }

    /** Resolution of live casts: standard definition. */
    public static String getVideoResolution()
    {
        return "SD";
    }

    /** Milliseconds between polls of a live cast's status. */
    public static long getStatusPollInterval()
    {
        return 2000;
    }

    /** Whether no live cast of this app is running. */
    public static void setCastIdle(boolean idle)
    {
        castIdle = idle;
    }

    /**
     * 获取是否是在下载更新的状态
     */
    public boolean isDownloading()
    {
        return isDownloading;
    }

    /**
     * 设置是否正在下载更新文件
     */
    public void setDownloading(boolean isDownload)
    {
        this.isDownloading = isDownload;
    }

    /**
     * 获取新版本安装包的地址；ActivityWindowUtil 不知道新版本，所以没有设置时为 null
     */
    public String getUpdateUrl()
    {
        return updateUrl;
    }

    /**
     * 设置新版本安装包的地址，供检测到新版本时使用
     */
    public void setUpdateUrl(String updateUrl)
    {
        this.updateUrl = updateUrl;
    }


}
