/*
 * Binds BaseListBean to MyOrderBean as its item type and adds no members.
 */
package com.valberix.mobile.android.bean.order;

import com.valberix.mobile.android.base.BaseListBean;

public class MyOrderListBean extends BaseListBean<MyOrderBean> {
}
