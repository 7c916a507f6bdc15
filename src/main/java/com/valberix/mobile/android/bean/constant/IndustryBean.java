package com.valberix.mobile.android.bean.constant;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class IndustryBean extends Basebean {
}
