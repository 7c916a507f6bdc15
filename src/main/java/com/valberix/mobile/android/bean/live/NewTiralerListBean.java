/*
 * Binds BaseListBean to NewTiralerItemBean, so the list holds those item entries.
 */
package com.valberix.mobile.android.bean.live;

import com.valberix.mobile.android.base.BaseListBean;

public class NewTiralerListBean extends BaseListBean<NewTiralerItemBean> {
}
