package api.interceptor;

import app.session.AppKeys;
import app.session.UserSession;

import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.AppInfoUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the server the setting names (AppKeys.getBaseUrl) and adds the session
 * token to its URL and a fixed set of client headers. The request method and body are kept.
 */
public class ParamsInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Logger.log("ParamsInterceptor intercept");
    Request request = chain.request();
    HttpUrl server = HttpUrl.get(AppKeys.getBaseUrl());
    HttpUrl.Builder urlBuilder = request.url().newBuilder()
            .scheme(server.scheme())
            .host(server.host())
            .port(server.port())
            .addQueryParameter(UserSession.getTokenKey(), UserSession.getTokenVal());

    // Any language type other than "1" falls back to "EN".
    String lang = AppInfoUtils.getLanguageType().equals("1") ? "CN" : "EN";

    // The app version is a fixed string and the device code comes from preferences, so both are
    // the same on every request.
    request = request.newBuilder()
            .method(request.method(),request.body())
            .url(urlBuilder.build())
            .addHeader("user-type", UserSession.getUserType())
            .addHeader("sys-flag","0")//0：安卓 1：ios
            .addHeader("dev-type", "1")//1:手机
            .addHeader("app-vers", "3.5.0").addHeader("dev-code", PreferenceUtils.getString(R.string.key_devideId))
            .addHeader("lang", lang).build();

    Logger.log("http_url=="+request.url().newBuilder().removeAllQueryParameters(UserSession.getTokenKey()).build());
    return chain.proceed(request);

  }
}
