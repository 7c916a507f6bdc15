/*
 * Declares a Basebean subtype with no fields or methods of its own.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class SpecialListBean extends Basebean {

}
