/*
 * Retrofit description of the demo list endpoint that TestRequest calls.
 */
package api.test;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.base.BaseListBean;
import com.valberix.mobile.android.bean.test.TestItem;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TestService {

    /**
     * Posts pageSize and pageNum as form fields and yields one HttpResult holding a BaseListBean
     * of TestItem.
     */
    @FormUrlEncoded
    @POST("/asite/recruit/demo.do")
    Observable<HttpResult<BaseListBean<TestItem>>> fetchTestList(@Field("pageSize") String pageSize,
                                                        @Field("pageNum") String pageNum);

}
