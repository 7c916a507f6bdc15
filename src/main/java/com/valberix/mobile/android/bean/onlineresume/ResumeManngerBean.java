package com.valberix.mobile.android.bean.onlineresume;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * Overview of the user's resumes.
 */
public class ResumeManngerBean extends Basebean {
}
