/*
 * Wraps each MineApi call in a static void method that takes plain values and a ResponseCallback.
 * Each method builds its Observable from one shared MineApi and passes it to RequestHelper. Calls
 * with a typed payload go through request, with a callback typed to that payload. Calls returning
 * HttpResult<Object>, or the masked company list, go through requestBean, so their callbacks are
 * typed to the whole HttpResult. Every result reaches the caller through its callback.
 */
package app.mine.api;

import static app.net.http.RequestHelper.request;
import static app.net.http.RequestHelper.requestBean;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.LogoPrefectInfoBean;
import com.valberix.mobile.android.bean.mine.MaskedCompanyBean;
import com.valberix.mobile.android.bean.mine.MineBeanB;
import com.valberix.mobile.android.bean.mine.MineBeanC;
import com.valberix.mobile.android.bean.mine.MineMessageListBean;
import com.valberix.mobile.android.bean.mine.MinePrefectInfoBean;
import com.valberix.mobile.android.bean.mine.PrvicyInfoBean;

import java.util.List;
import java.util.Map;

import net.norrevo.callback.ResponseCallback;

public class MineService {
    /**
     * Built once at class initialization, so RetrofitClient.getInstance() must be ready before the
     * first MineService call.
     */
    private final static MineApi api = RetrofitClient.getInstance().createService(MineApi.class);

    public static void addMaskedCompany(String addCompanyName,
        ResponseCallback<HttpResult<Object>> iHttpCallback) {
        requestBean(api.addMaskedCompany(addCompanyName), iHttpCallback);
    }

    public static void getEntpMainInfo(ResponseCallback<LogoPrefectInfoBean> iHttpCallback) {
        request(api.getEntpMainInfo(), iHttpCallback);
    }

    /**
     * Uses requestBean even though a list payload is declared. The callback is therefore typed to
     * HttpResult<List<MaskedCompanyBean>> rather than to the list alone.
     */
    public static void getMaskedCompanies(
        ResponseCallback<HttpResult<List<MaskedCompanyBean>>> iHttpCallback) {
        requestBean(api.getMaskedCompanies(), iHttpCallback);
    }

    public static void listMessages(String pageNo, String pageSize, String userType,
        ResponseCallback<MineMessageListBean> iHttpCallback){
        request(api.listMessages(pageNo,pageSize,userType),iHttpCallback);
    }



    public static void getResumeBaseInfo(ResponseCallback<MinePrefectInfoBean> iHttpCallback) {
        request(api.getResumeBaseInfo(), iHttpCallback);
    }

    public static void getPrivacy(ResponseCallback<PrvicyInfoBean> iHttpCallback){
         request(api.getPrivacy(),iHttpCallback);
    }

    public static void getMineBInfo(ResponseCallback<MineBeanB> iHttpCallback) {
        request(api.getMineBInfo(), iHttpCallback);
    }

    /**
     * Callers pass only the callback; the single form argument is filled here with a fixed value.
     */
    public static void getMineCInfo(ResponseCallback<MineBeanC> iHttpCallback) {
        request(api.getMineCInfo(""), iHttpCallback);
    }

    public static void deleteMaskedCompany(String id,
        ResponseCallback<HttpResult<Object>> iHttpCallback) {
        requestBean(api.deleteMaskedCompany(id), iHttpCallback);
    }

    /**
     * The map is forwarded as is, and its keys become the form field names sent to the server.
     */
    public static void saveEntpMainInfo(Map<String, String> map,
        ResponseCallback<HttpResult<Object>> iHttpCallback) {
        requestBean(api.saveEntpMainInfo(map), iHttpCallback);
    }

    public static void editResumeBaseInfo(Map<String, String> map,
        ResponseCallback<HttpResult<Object>> iHttpCallback) {
        requestBean(api.editResumeBaseInfo(map), iHttpCallback);
    }

    /**
     * Arguments are forwarded by position; onlineResumeS is the value sent as onlineResumeStatus.
     */
    public static void setPrivacy(String resumeStatus, String onlineResumeS,
        String attachResumeStatus, String videoResumeStatus, ResponseCallback<HttpResult<Object>> iHttpCallback){
        requestBean(api.setPrivacy(resumeStatus, onlineResumeS, attachResumeStatus, videoResumeStatus), iHttpCallback);
    }



}
