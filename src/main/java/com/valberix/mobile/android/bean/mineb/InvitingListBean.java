/*
 * Gives BaseListBean the element type InvitingBean and adds no members.
 */
package com.valberix.mobile.android.bean.mineb;

import com.valberix.mobile.android.base.BaseListBean;

public class InvitingListBean extends BaseListBean<InvitingBean> {
}
