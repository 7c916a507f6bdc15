package com.valberix.mobile.android.bean.onlineresume;

import com.valberix.mobile.android.base.BaseListBean;

/**
 * 功能描述:热门职位list
 */

public class HotPostListBean extends BaseListBean<HotPostitemBean> {
}
