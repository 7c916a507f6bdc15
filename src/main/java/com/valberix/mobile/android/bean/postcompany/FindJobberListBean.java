/*
 * Binds BaseListBean to FindJobberBean as its item type and adds no members.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.valberix.mobile.android.base.BaseListBean;

public class FindJobberListBean extends BaseListBean<FindJobberBean> {
}
