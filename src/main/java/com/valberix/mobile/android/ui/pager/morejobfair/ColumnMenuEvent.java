/*
 * Fieldless event type; each one received toggles the trailer list's column layout.
 */
package com.valberix.mobile.android.ui.pager.morejobfair;

public class ColumnMenuEvent {

}
