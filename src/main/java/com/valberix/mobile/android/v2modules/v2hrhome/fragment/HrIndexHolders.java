/*
 * Each holder binds a section container by its id and hands the row keys it shows to the talent
 * home's shared holders. The ads go through an indicator holder, the other sections through list
 * holders.
 */
package com.valberix.mobile.android.v2modules.v2hrhome.fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders;

/**
 * The sections of the recruiter home page (and the ads and category sections both home pages share).
 */
public class HrIndexHolders {

	public static class AdsHolder extends TalIndexHolders.IndicatorHolder {
		public AdsHolder(BaseFrameFragment fragment) {
			super(fragment, R.id.ll_index_ads, new String[] {"title", "name"});
		}
	}

	public static class ClassifyHolder extends TalIndexHolders.ListHolder {
		public ClassifyHolder(BaseFrameFragment fragment) {
			super(fragment, R.id.ll_index_classify, new String[] {"title"});
		}
	}

	public static class HrSuggestHolder extends TalIndexHolders.ListHolder {
		public HrSuggestHolder(BaseFrameFragment fragment) {
			// Three key groups, one for each line shown: the talent's name, wanted post and
			// education.
			super(fragment, R.id.ll_index_hrsuggest, new String[] {"userName", "name"}, new String[] {"postCatg", "hopePost"}, new String[] {"eduBackground"});
		}
	}

	public static class HrWorkHolder extends TalIndexHolders.ListHolder {
		public HrWorkHolder(BaseFrameFragment fragment) {
			super(fragment, R.id.ll_index_work, new String[] {"title"});
		}
	}
}
