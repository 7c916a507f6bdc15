package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment.holder;

/**
 * The banner of the campus pages; the HR campus page keeps a field of it but shows no banner.
 */
public class AdsHolder {
}
