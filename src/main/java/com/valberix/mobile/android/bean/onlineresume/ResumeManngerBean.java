package com.valberix.mobile.android.bean.onlineresume;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class ResumeManngerBean extends Basebean {
}
