/*
 * Concrete overlay holder that adds nothing to the base behaviour and only narrows the constructor
 * to the cast fragment type.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.holder;

import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;

/**
 * The overlay of the anchor's own cast.
 */
public class FaceTeleCastHolderImpl extends FaceTeleCastHolder2 {

	public FaceTeleCastHolderImpl(CommonFaceTeleCastFragment fragment) {
		super(fragment);
	}
}
