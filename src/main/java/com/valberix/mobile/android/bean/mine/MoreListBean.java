/*
 * Binds BaseListBean's element type to MoreBean and adds no members.
 */
package com.valberix.mobile.android.bean.mine;

import com.valberix.mobile.android.base.BaseListBean;

public class MoreListBean extends BaseListBean<MoreBean> {
}
