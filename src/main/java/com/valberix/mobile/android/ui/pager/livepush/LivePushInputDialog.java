/*
 * A bottom input dialog for sending chat text during a live push: a send tap hands the trimmed
 * text to the TextSendListener and clears the field, and the back key, an outside tap or the soft
 * keyboard closing each dismiss it. A layout listener on the input bar reads the window's visible
 * frame to keep keyboardVisible in step with the keyboard. keepOpen lets a caller get through one
 * keyboard-hide without a dismiss. dismiss() resets the flags so the next show starts from a
 * hidden keyboard.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.SizeUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.EdittextDown;

public class LivePushInputDialog extends Dialog {

    private int stateFlag = 0;
    private InputMethodManager inputMethodManager;
    private RelativeLayout outsideView;
    /**
     * True once a layout pass has seen the visible frame end above the screen bottom; a
     * full-height frame triggers the dismiss logic only while this is true.
     */
    boolean keyboardVisible;
    private KeyboardHeightListener keyboardHeightListener;
    private TextSendListener textSendListener;
    /**
     * One-shot flag: when set, the next keyboard-hide leaves the dialog open and clears the flag.
     */
    private boolean keepOpen;

    public LivePushInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input_text_layout);
        EdittextDown editText = findViewById(R.id.edi_messge);
        TextView sendButton = findViewById(R.id.btn_send_msg);
        LinearLayout model = findViewById(R.id.input_message);
        // Routes EdittextDown's back-key callback straight to dismiss().
        editText.setOnkeyDown(new EdittextDown.OnKeyDownListener() {
            @Override
            public void onBackKey(int keycode, KeyEvent keyEvent) {
                dismiss();
            }
        });
        // The empty listener makes the input bar clickable, so taps on it are consumed there and
        // do not reach views beneath it.
        model.setOnClickListener((view) -> {
        });
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        sendButton.setOnClickListener((view) -> {
            sendText(editText, context, view);
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
        // IME send dismisses and returns false. Done, or an action id equal to the KEYCODE_ENTER
        // value, is consumed by returning true; it only logs when the field is empty and sends
        // nothing. Any other action returns false so default handling runs.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    if (actionId != EditorInfo.IME_ACTION_DONE && actionId != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                    if (editText.getText().length() <= 0) {
                        Logger.e("输入内容不能为空");
                    }
                    return true;
                }
                dismiss();
                return false;
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Logs and returns false, so every key still gets its normal handling.
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });
        outsideView = findViewById(R.id.rl_outside_view);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() != R.id.input_message) {
                    keyboardVisible = false;
                    dismiss();
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });

        LinearLayout inputMessage = findViewById(R.id.input_message);

        // Read once when the dialog is built; a visible frame whose bottom equals this value is
        // taken to mean the keyboard is down.
        final int screenHeight = SizeUtils.getScreenHeight();

        inputMessage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                // The keyboard has just gone down, e.g. screenHeight 2340 and the frame bottom
                // back at 2340 after sitting at 1500. Without keepOpen the dialog dismisses and
                // returns here. With keepOpen it stays open and the flag is cleared, so the next
                // hide dismisses.
                if (keyboardVisible && r.bottom == screenHeight) {
                    keyboardVisible = false;
                    if (!keepOpen) {
                        dismiss();
                        keepOpen = false;
                        return;
                    } else {
                        keepOpen = false;
                    }
                }
                // Runs after the block above, so a frame that stops short of the screen bottom
                // marks the keyboard as visible.
                if (!keyboardVisible && r.bottom != screenHeight) {
                    keyboardVisible = true;
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                keyboardVisible = false;
            }
        });
    }

    private void adjustScrollForKeyboard(final View scrollView, final View editText) {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                scrollView.getWindowVisibleDisplayFrame(r);
                int screenHeight = scrollView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > 100) {
                    // 键盘是打开的
                    int[] location = new int[2];
                    editText.getLocationInWindow(location);
                    int scrollTo = location[1] + editText.getHeight() - r.bottom;
                    scrollView.scrollTo(0, scrollTo);
                } else {
                    // 键盘是关闭的
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendText(final EdittextDown editWords, @NonNull final Context context, View view) {
        // Trimmed, so whitespace-only input such as three spaces counts as empty and shows the
        // toast instead of sending.
        String sendMsg = editWords.getText().toString().trim();


        if (!TextUtils.isEmpty(sendMsg)) {
            // setTextSendListener must be called before the first non-empty send, as the listener
            // is used here without a null check.
            textSendListener.onTextSend(sendMsg);
            editWords.setText("");
        } else {
            Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_LONG).show();
        }
        //设置文本输入框内容为空
        editWords.setText(null);
    }

    /**
     * Clearing keyboardVisible matters here: if it stayed true, the first layout pass after the
     * next show would dismiss the dialog at once, because the frame is still full height before
     * the keyboard rises.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        stateFlag = 0;
        keyboardVisible = false;
    }

    public void setKeyboardHeightListener(KeyboardHeightListener keyboardHeightListener) {
        this.keyboardHeightListener = keyboardHeightListener;
    }

    public void setTextSendListener(TextSendListener textSendListener) {
        this.textSendListener = textSendListener;
    }


    public interface KeyboardHeightListener {
        void onHeightChanged(int height);
    }

    /**
     * 点击发送
     */
    public interface TextSendListener {
        /**
         * 点击发送
         */
        void onTextSend(String msg);

    }

    /**
     * Arms or disarms the one-shot keepOpen and returns the value just stored.
     */
    public boolean setKeepOpen(boolean b) {
        this.keepOpen = b;
        return keepOpen;
    }
}
