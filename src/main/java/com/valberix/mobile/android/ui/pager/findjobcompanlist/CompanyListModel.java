/*
 * Wraps one company-list search in an RxJava Observable; the API call runs only on subscription
 * and reports through an EmitterCallback built on the emitter.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

import io.reactivex.Observable;

public class CompanyListModel implements MvpModel {

    /**
     * searchPosts takes orderType and entpNature before the page arguments, while this method
     * takes them after, so callers must follow this method's order.
     */
    Observable<RecyitListBasen> requestCompanyList(String schTxt,String mobHrTrd,String wkPvc,String pageNumStr,String pageSizeStr,String orderType,String entpNature) {
       return Observable.create(e ->{
            PostApiCalls.searchPosts(schTxt,mobHrTrd,wkPvc,orderType,entpNature,pageNumStr,pageSizeStr, new EmitterCallback<RecyitListBasen>(e));
        });
    }


}
