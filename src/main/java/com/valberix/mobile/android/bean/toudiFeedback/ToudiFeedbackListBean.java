/*
 * Binds BaseListBean to ToudiFeedbackItemBean and adds nothing of its own.
 */
package com.valberix.mobile.android.bean.toudiFeedback;

import com.valberix.mobile.android.base.BaseListBean;

public class ToudiFeedbackListBean extends BaseListBean<ToudiFeedbackItemBean>{
}
