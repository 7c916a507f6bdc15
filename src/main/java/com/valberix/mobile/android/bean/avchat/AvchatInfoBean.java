package com.valberix.mobile.android.bean.avchat;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class AvchatInfoBean extends Basebean {
}
