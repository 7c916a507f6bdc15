/*
 * A header fragment that inherits all behavior from CommonHeadFragment and adds nothing.
 */
package com.valberix.mobile.android.aframe.fragment;

public class CopyOfSearchHeadFragment extends CommonHeadFragment {

}
