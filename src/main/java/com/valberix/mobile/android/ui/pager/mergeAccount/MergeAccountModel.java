/*
 * MvpModel with no members; the merge screen makes no model calls.
 */
package com.valberix.mobile.android.ui.pager.mergeAccount;

import com.talnodor.martian.mvp.MvpModel;

public class MergeAccountModel implements MvpModel {
}
