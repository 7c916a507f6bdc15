package api.interceptor;

import app.session.UserSession;

import com.talnodor.martian.utils.LogUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.AppInfoUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session token to every request URL and a fixed set of client headers. The request
 * method and body are kept.
 */
public class ParamsInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    LogUtils.debug("ParamsInterceptor intercept");
    Request request = chain.request();
    HttpUrl.Builder headerBuilder = request.url().newBuilder()
            .H(request.url().P())
            .q(request.url().p())
            .g(UserSession.getTokenKey(), UserSession.getTokenVal());

    // Any language type other than "1" falls back to "EN".
    String lang = AppInfoUtils.getLanguageType().equals("1") ? "CN" : "EN";

    // The app version is a fixed string and the device code comes from preferences, so both are
    // the same on every request.
    request = request.newBuilder()
            .method(request.method(),request.body())
            .url(headerBuilder.build())
            .a("user-type", UserSession.getUserType())
            .a("sys-flag","0")//0：安卓 1：ios
            .a("dev-type", "1")//1:手机
            .a("app-vers", "3.5.0").a("dev-code", PreferenceUtils.getString(R.string.key_devideId))
            .a("lang", lang).build();

    LogUtils.info("http_url=="+request.url());
    return chain.proceed(request);

  }
}
