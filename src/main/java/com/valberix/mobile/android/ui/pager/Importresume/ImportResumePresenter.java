/*
 * Connects the import-resume view to a new ImportResumeModel built in createModel; it adds no
 * actions of its own.
 */
package com.valberix.mobile.android.ui.pager.Importresume;

import com.talnodor.martian.mvp.MvpPresenter;

public class ImportResumePresenter extends MvpPresenter<ImportResumeView, ImportResumeModel> {

    public ImportResumePresenter(ImportResumeView view) {
        super(view);
    }

    @Override
    protected ImportResumeModel createModel() {
        return new ImportResumeModel();
    }
}
