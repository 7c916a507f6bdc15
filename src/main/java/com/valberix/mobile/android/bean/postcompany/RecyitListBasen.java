/*
 * Binds BaseListBean to RecruitingitmeBean elements and adds no members of its own.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.valberix.mobile.android.base.BaseListBean;

public class RecyitListBasen extends BaseListBean<RecruitingitmeBean> {
}
