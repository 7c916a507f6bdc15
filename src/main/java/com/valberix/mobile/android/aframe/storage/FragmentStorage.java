package com.valberix.mobile.android.aframe.storage;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragments of an activity kept by tag, so one fragment can reach another.
 */
public class FragmentStorage {
    private final Map<String, Fragment> fragments = new HashMap<String, Fragment>();

    public void store(Fragment fragment, String tag) {
        // A second fragment stored under the same tag replaces the first. get returns null for a
        // tag that was never stored.
        fragments.put(tag, fragment);
    }

    public Fragment get(String tag) {
        return fragments.get(tag);
    }

    public Fragment remove(String tag) {
        return fragments.remove(tag);
    }
}
