package com.valberix.mobile.android.fragment.hr.bak;

import com.valberix.mobile.android.aframe.fragment.BaseFragment;

/**
 * 我的人才Fragment
 */
public class HRMyTalentFragment extends BaseFragment {
}
