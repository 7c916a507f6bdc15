/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.valberix.mobile.android.ui.pager.livepush;

public class LivePushPlaceholder {}
