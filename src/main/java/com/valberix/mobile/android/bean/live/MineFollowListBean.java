/*
 * Binds BaseListBean to MineFollowItemBean and also declares Serializable for Java serialization.
 */
package com.valberix.mobile.android.bean.live;

import com.valberix.mobile.android.base.BaseListBean;

import java.io.Serializable;

public class MineFollowListBean extends BaseListBean<MineFollowItemBean> implements Serializable{
}
