/*
 * Binds BaseListBean to PostlistItemBean as its item type and adds no members.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.valberix.mobile.android.base.BaseListBean;

public class PostListBean extends BaseListBean<PostlistItemBean> {
}
