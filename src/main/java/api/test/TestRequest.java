/*
 * Wraps the single demo list endpoint so a caller can ask for one page of TestItem entries and get
 * the list bean back through its callback.
 */
package api.test;

import app.net.http.RequestHelper;

import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.base.BaseListBean;
import com.valberix.mobile.android.bean.test.TestItem;

import net.norrevo.callback.ResponseCallback;

public class TestRequest {

    /**
     * Created once from the RetrofitClient singleton on first use of the class.
     */
    private static final TestService service = RetrofitClient.getInstance().createService(TestService.class);

    public static void fetchTestList(String pagesize,
                                     String pagetnum,
                                     ResponseCallback<BaseListBean<TestItem>> listener) {
        // pagesize goes out as pageSize and pagetnum as pageNum, in that order, with no check on
        // either.
        RequestHelper.request(service.fetchTestList(pagesize, pagetnum), listener);
    }

}
