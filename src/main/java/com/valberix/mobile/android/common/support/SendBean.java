package com.valberix.mobile.android.common.support;

import java.io.Serializable;

/**
 * What a screen hands to the talent main screen (the Intent extra "send").
 */
public class SendBean implements Serializable {
}
