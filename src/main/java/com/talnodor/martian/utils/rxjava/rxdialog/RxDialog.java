/*
 * Wraps an AlertDialog in an RxJava Observable that emits a DialogResult each time the user
 * presses the positive or negative button. DialogBuilder collects the texts, view and host
 * activity, and show reads those fields at subscription time. Each subscription therefore builds
 * and shows its own dialog, which means it has to run on the main thread. Disposing the
 * subscription dismisses the dialog, and for a MartianActivity host the dialog is also dismissed
 * when the activity is destroyed.
 */
package com.talnodor.martian.utils.rxjava.rxdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.mvp.MartianActivity;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 弹出对话框，并发送用户点击的按钮结果
 */
public class RxDialog {

    public static Observable<DialogResult> show(final DialogBuilder dialogBuilder) {
        // Only the builder is checked; the activity inside it goes straight to
        // AlertDialog.Builder.
        Preconditions.checkNotNull(dialogBuilder, "builder is not empty !!!");
        return Observable.create(emitter -> {
            // Button clicks call onNext only and never onComplete. Back press can still cancel the
            // dialog, but no cancel listener is set, so cancelling emits nothing.
            AlertDialog alertDialog = new AlertDialog.Builder(dialogBuilder.activity)
                    .setTitle(dialogBuilder.title)
                    .setView(dialogBuilder.contentView)
                    .setMessage(dialogBuilder.message)
                    .setCancelable(true)
                    .setPositiveButton(dialogBuilder.positiveText, (dialog, which) -> emitter.onNext(new DialogResult(dialog, DialogResult.ActionType.POSITIVE)))
                    .setNegativeButton(dialogBuilder.negativeText, (dialog, which) -> {
                        // The negative handler dismisses the dialog explicitly before emitting its
                        // result.
                        dialog.dismiss();
                        emitter.onNext(new DialogResult(dialog, DialogResult.ActionType.NEGATIVE));
                    })
                    .show();
            alertDialog.setCanceledOnTouchOutside(false);
            // Runs when the subscriber disposes, so unsubscribing closes the dialog.
            emitter.setCancellable(alertDialog::dismiss);
            // Other activity types get no destroy hook, so for them only disposal closes the
            // dialog.
            if (dialogBuilder.activity instanceof MartianActivity) {
                ((MartianActivity) dialogBuilder.activity).lifecycle().subscribe(
                        lifecycleEvent -> {
                            // Compares against the rxlifecycle2 ActivityEvent, not this package's
                            // enum of the same name.
                            if (lifecycleEvent == com.trello.rxlifecycle2.android.ActivityEvent.DESTROY) {
                                alertDialog.dismiss();
                                emitter.isDisposed();

                            }
                        });
            }
        });
    }

    /**
     * Pairs the dialog that was clicked with one of the ActionType values.
     */
    public static class DialogResult {

        /** dialog */
        private DialogInterface dialog;

        /** action */
        private int actionType;

        public DialogResult(final DialogInterface dialog, @ActionType final int actionType) {
            this.dialog = dialog;
            this.actionType = actionType;
        }

        public int getActionType() {
            return actionType;
        }

        public DialogInterface getDialog() {
            return this.dialog;
        }

        public boolean isNeutral() {
            return actionType == ActionType.NEUTRAL;
        }

        public boolean isNegative() {
            return actionType == ActionType.NEGATIVE;
        }

        public boolean isPositive() {
            return actionType == ActionType.POSITIVE;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public void setDialog(DialogInterface dialog) {
            this.dialog = dialog;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface ActionType {
            /**
             * show only ever produces POSITIVE and NEGATIVE.
             */
            int POSITIVE = 0;
            int NEGATIVE = 1;
            int NEUTRAL = 2;
        }

    }

    /**
     * Created through of(activity); show reads its private fields directly because both classes
     * are nested in RxDialog, and any text left unset stays null.
     */
    public static class DialogBuilder {

        private String title;
        private String message;
        private String positiveText;
        private String negativeText;

        private View contentView;


        private Activity activity;

        private DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public static DialogBuilder of(Activity activity) {
            return new DialogBuilder(activity);
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public DialogBuilder setNegativeTextRes(@StringRes int res) {
            // Resolves the string at once through the application context returned by
            // MartianApp.getContext().
            this.negativeText = MartianApp.getContext().getString(res);
            return this;
        }

        public DialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public DialogBuilder setPositiveTextRes(@StringRes int res) {
            this.positiveText = MartianApp.getContext().getString(res);
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }
    }


}
