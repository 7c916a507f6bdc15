/*
 * Annotation holding one required string; default class retention hides it from reflection.
 */
package com.valberix.mobile.android.base.annotation;

public @interface Label {
    String value();
}
