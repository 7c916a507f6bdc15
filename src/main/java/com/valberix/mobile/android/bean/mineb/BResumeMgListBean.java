/*
 * Gives BaseListBean the element type BResumeMgItemBean and adds no members.
 */
package com.valberix.mobile.android.bean.mineb;

import com.valberix.mobile.android.base.BaseListBean;

public class BResumeMgListBean extends BaseListBean<BResumeMgItemBean> {
}
