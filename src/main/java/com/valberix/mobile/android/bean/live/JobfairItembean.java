/*
 * Empty item type extending Basebean, used as the element type of JobFairListBean.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class JobfairItembean extends Basebean {
}
