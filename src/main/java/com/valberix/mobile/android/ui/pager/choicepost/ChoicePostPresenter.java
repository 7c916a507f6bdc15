/*
 * Fetches hot posts through HotPostModel and flattens each returned group's value entries into two
 * index-aligned lists, display values and keys. Both lists are handed to the view in one showPosts
 * call.
 */
package com.valberix.mobile.android.ui.pager.choicepost;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.bean.onlineresume.HotPostitemBean;

import java.util.ArrayList;
import java.util.List;

public class ChoicePostPresenter extends MvpPresenter<ChoicePostView, HotPostModel> {

  public ChoicePostPresenter(ChoicePostView view) {
    super(view);
  }

  @Override
  protected HotPostModel createModel() {
    return new HotPostModel();
  }

  public void requestHotPosts() {
    subscribe(model.fetchHotPosts(), new RxSubscriber<List<HotPostitemBean>>() {
      @Override
      public void onFailure(int code, String info) {
        // A failed request only ends the loading state; showPosts is not called.
        view.hideLoading();
      }

      @Override
      public void onNext(List<HotPostitemBean> honorBookListBeans) {
        view.hideLoading();
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> listKey = new ArrayList<>();
        // With two groups of 3 and 2 entries, list and listKey each end with 5 items, in group
        // order.
        for (int i = 0; i < honorBookListBeans.size(); i++) {
          HotPostitemBean bean = honorBookListBeans.get(i);
          String key = bean.getKey();
          List<HotPostitemBean.ValueBean> value = bean.getValue();
          for (int j = 0; j < value.size(); j++) {
            HotPostitemBean.ValueBean ss = value.get(j);
            String key1 = ss.getKey();
            list.add(ss.getValue());
            listKey.add(key1);
          }
        }
        view.showPosts(list, listKey);
      }
    });
  }
}
