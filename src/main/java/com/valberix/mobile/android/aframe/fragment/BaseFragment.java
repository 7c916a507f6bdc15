package com.valberix.mobile.android.aframe.fragment;

import androidx.fragment.app.Fragment;

/**
 * The plain fragment base of the first HR screens.
 */
public class BaseFragment extends Fragment {
}
