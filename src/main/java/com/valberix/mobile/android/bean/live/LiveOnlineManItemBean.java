/*
 * Declares no members of its own; everything comes from Basebean.
 */
package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class LiveOnlineManItemBean extends Basebean {
}
