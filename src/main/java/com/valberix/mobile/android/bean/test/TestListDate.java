/*
 * Binds BaseListBean to TestItem, adding no members of its own.
 */
package com.valberix.mobile.android.bean.test;

import com.valberix.mobile.android.base.BaseListBean;

public class TestListDate extends BaseListBean<TestItem> {
}
