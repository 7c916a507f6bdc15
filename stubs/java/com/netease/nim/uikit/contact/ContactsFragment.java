// Stand-in for NIM UIKit's ContactsFragment (com.netease.nim.uikit.contact): the contact list screen (a field type
// only; no friends exist here).
package com.netease.nim.uikit.contact;

import androidx.fragment.app.Fragment;

public class ContactsFragment extends Fragment {
}
