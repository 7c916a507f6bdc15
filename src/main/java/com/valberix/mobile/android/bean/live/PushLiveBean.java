package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * A live the HR is about to publish.
 */
public class PushLiveBean extends Basebean {
}
