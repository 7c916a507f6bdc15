package com.valberix.mobile.android.aframe.widget.dialog;

import android.content.Context;

/**
 * Progress of a file transfer in a dialog: the file's name as title, its size as message, a bar
 * up to the number of bytes.
 */
public class ProgressDialog {

    /**
     * max is the number of bytes in the file. Progress values passed later must be counted in the
     * same unit.
     */
    public static Progress show(Context context, String fileName, String sizeText, int max) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
        dialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(fileName);
        dialog.setMessage(sizeText);
        dialog.setMax(max);
        // The back key doesn't close the dialog, so only dismiss() removes it.
        dialog.setCancelable(false);
        dialog.show();
        return new Progress(dialog);
    }

    public static class Progress {
        private final android.app.ProgressDialog dialog;

        Progress(android.app.ProgressDialog dialog) {
            this.dialog = dialog;
        }

        public void setProgress(long progress) {
            // progress is cast to int, so it must stay within the int max given to show.
            dialog.setProgress((int) progress);
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
