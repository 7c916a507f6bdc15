package com.valberix.mobile.android.bean.order;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class MyOrderBean extends Basebean {
}
