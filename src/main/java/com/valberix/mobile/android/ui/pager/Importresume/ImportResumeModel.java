/*
 * Model for the import-resume screen; declares no members.
 */
package com.valberix.mobile.android.ui.pager.Importresume;

import com.talnodor.martian.mvp.MvpModel;

public class ImportResumeModel implements MvpModel {
}
