/*
 * Extends Basebean without adding any field or method, so it carries only what Basebean defines.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class InBindingPostBean extends Basebean {
}
