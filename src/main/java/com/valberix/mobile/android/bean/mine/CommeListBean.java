/*
 * Binds BaseListBean's element type to CommeBean and adds no members.
 */
package com.valberix.mobile.android.bean.mine;

import com.valberix.mobile.android.base.BaseListBean;

public class CommeListBean extends BaseListBean<CommeBean> {
}
