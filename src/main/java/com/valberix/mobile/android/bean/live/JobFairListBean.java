/*
 * Binds BaseListBean to JobfairItembean, so the list holds that item type.
 */
package com.valberix.mobile.android.bean.live;

import com.valberix.mobile.android.base.BaseListBean;

public class JobFairListBean extends BaseListBean<JobfairItembean> {
}
