/*
 * A labelled text input with validation built from a star, a label, an EditText and an optional
 * icon. The constructor inflates the layout, reads the MyValidEdit attributes and then binds the
 * views, in that order, because bindViews uses the fields just read. validate runs each validator
 * in list order against the current text and stores the first failure's message. showTip shows
 * that message in a popup anchored under the edit layout, and any click on the input or icon
 * dismisses it. Taps go to separate editor and icon listeners, and turning editing off makes the
 * frame swallow all touches.
 */
package com.valberix.mobile.android.common.widget.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.common.validator.EmptyValidator;
import com.valberix.mobile.android.common.validator.Validator;
import com.valberix.mobile.android.common.widget.popup.ValidTipPopup;

import java.util.ArrayList;
import java.util.List;

public class ValidEditText extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener,
        TextView.OnEditorActionListener {
    /**
     * Checked in list order by validate. setValidators can swap in another list or null; with
     * null, validate passes but addValidator throws.
     */
    private List<Validator> validators = new ArrayList<>();
    /**
     * Created on the first showTip and reused, so its offset comes from the label size at that
     * moment.
     */
    private ValidTipPopup tipPopup;

    private TextView starView;
    private View editLayout;
    private TextView labelView;
    private EditText editText;
    private ImageView selectIconView;

    /**
     * Written only when validation fails and kept after a later success, so showTip shows the last
     * failure's message, or null if none has occurred.
     */
    private String errorMessage;

    private String fieldName;
    private String label;
    private String text;
    private String hint;
    private Boolean required;
    private String inputType;
    private Boolean keyListenable = true;
    private Drawable icon;
    private Boolean iconVisible = false;
    private String gravityText;
    private float height;
    private Boolean singleLine = true;
    private Integer maxLength;
    private Boolean hintVisible;

    private OnViewClickListener editorClickListener;
    private OnViewClickListener selectIconClickListener;

    private Boolean editable = true;

    /**
     * Disables the EditText and also makes onInterceptTouchEvent keep touches from every child.
     */
    public void setEditAble(Boolean editable) {
        this.editable = editable;
        this.editText.setEnabled(editable);
    }

    public ValidEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a null parent, the layout_ attributes on the inflated root are ignored and addView
        // gives it the frame's default params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_widget_validedittext_layout, null);
        addView(contentView);
        readAttributes(context, attrs);
        bindViews(contentView);
    }

    public ValidEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidEditText(Context context) {
        this(context, null);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        // Indexes are positions in MyValidEdit: 0 required, 1 label, 2 text, 3 hint, 4 field name,
        // 6 input type, 7 key listening, 8 to 10 icon, icon visibility and gravity, 11 height, 12
        // single line, 13 max length, 14 hint visibility.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyValidEdit);
        label = array.getString(1);
        text = array.getString(2);
        hint = array.getString(3);
        fieldName = array.getString(4);
        required = array.getBoolean(0, false);
        inputType = array.getString(6);
        keyListenable = array.getBoolean(7, true);
        hintVisible = array.getBoolean(14, true);
        icon = array.getDrawable(8);
        iconVisible = array.getBoolean(9, false);
        gravityText = array.getString(10);
        maxLength = array.getInteger(13, 30);
        // When the attribute is absent, the height defaults to 30dp converted to pixels.
        height = array.getDimension(11, DensityUtils.dpToPx(context, 30.0F));
        singleLine = array.getBoolean(12, true);
    }

    private void bindViews(View contentView) {
        starView = (TextView) contentView.findViewById(R.id.tv_edit_star);
        editLayout = contentView.findViewById(R.id.ll_eidt_view);
        labelView = (TextView) contentView.findViewById(R.id.tv_edit_label);
        editText = (EditText) contentView.findViewById(R.id.et_edit_name);
        selectIconView = (ImageView) contentView.findViewById(R.id.et_edit_selecticon);

        // A required field gets a star and an EmptyValidator that sits ahead of any validator
        // added later.
        if (required) {
            starView.setText("*");
            this.addValidator(new EmptyValidator());
        }
        labelView.setText(label);
        editText.setHint(hint);
        editText.setText(text);
        editText.setInputType(getIntInputType());
        editText.setGravity(getIntGravity());
        // Replaces any existing filters with a single length cap, 30 characters unless the
        // attribute sets another.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setSingleLine(singleLine);
        // The cast requires the EditText's parent in the layout to be a LinearLayout. The float
        // height is cut to whole pixels.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) editText.getLayoutParams();
        ll.height = (int) height;
        editText.setLayoutParams(ll);

        if (icon != null) {
            selectIconView.setImageDrawable(icon);
        }
        // The icon uses GONE, so a hidden icon leaves no gap.
        if (!iconVisible) {
            selectIconView.setVisibility(View.GONE);
        }
        editText.setOnFocusChangeListener(this);
        editText.setOnEditorActionListener(this);
        editText.setOnClickListener(this);
        selectIconView.setOnClickListener(this);
        // 此控件不可编辑
        if (!keyListenable) {
            // With no key listener, the keyboard cannot change the text, but taps and setText
            // still work.
            editText.setKeyListener(null);
        }

    }

    /**
     * With no gravity text, the result is LEFT|CENTER_VERTICAL. "right|center_vertical" gives
     * RIGHT|CENTER_VERTICAL, and "left" alone gives LEFT with no vertical flag. Only one of
     * center_horizontal and center_vertical is added, with horizontal checked first. Only the
     * exact text "center" yields CENTER.
     */
    private int getIntGravity() {
        int gvt = Gravity.LEFT;
        if (!TextUtils.isEmpty(gravityText)) {

            if (gravityText.contains("left")) {
                gvt = Gravity.LEFT;
            } else if (gravityText.contains("right")) {
                gvt = Gravity.RIGHT;
            }
            if (gravityText.contains("center_horizontal")) {
                gvt |= Gravity.CENTER_HORIZONTAL;
            } else if (gravityText.contains("center_vertical")) {
                gvt |= Gravity.CENTER_VERTICAL;
            }
            if ("center".equalsIgnoreCase(gravityText)) {
                gvt = Gravity.CENTER;
            }
        } else {
            gvt |= Gravity.CENTER_VERTICAL;
        }
        return gvt;
    }

    /**
     * Recognises three names, then tries a decimal number, so "129" becomes 129. Null or any other
     * text fails to parse and stays TYPE_CLASS_TEXT.
     */
    private int getIntInputType() {
        int type = InputType.TYPE_CLASS_TEXT;
        if ("textPassword".equalsIgnoreCase(inputType)) {
            type = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
        } else if ("numberPassword".equalsIgnoreCase(inputType)) {
            type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        } else if ("number".equalsIgnoreCase(inputType)) {
            type = InputType.TYPE_CLASS_NUMBER;
        } else {
            try {
                type = Integer.valueOf(inputType);
            } catch (Exception e) {
            }
        }
        return type;
    }

    public void clearError() {
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
    }

    public void showTip() {
        if (tipPopup == null) {
            tipPopup = createTip();
        }
        tipPopup.setMessage(errorMessage);
        tipPopup.show();
    }

    /**
     * Offsets the popup by a third of the label's width and its full height; a 90x30 px label
     * gives (30, 30). Before layout both are 0.
     */
    private ValidTipPopup createTip() {
        final int x = labelView.getWidth() / 3;
        final int y = labelView.getHeight();
        return new ValidTipPopup(errorMessage, editLayout, x, y);
    }

    /**
     * Stops at the first failing validator, so its message alone is kept.
     */
    public boolean validate() {
        if (validators != null) {
            for (Validator validator : validators) {
                if (!validator.isValid(editText.getText().toString())) {
                    errorMessage = validator.getErrorMessage(getFieldName());
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Falls back to the label with spaces and both ASCII and full-width colons removed, so "User
     * name：" becomes "Username". The result is cached after the first call.
     */
    private String getFieldName() {
        if (fieldName == null && labelView != null) {
            final String text = labelView.getText().toString().replaceAll(" ", "")
                    .replaceAll(":", "").replaceAll("：", "").trim();
            fieldName = text;
        }
        return fieldName;
    }

    public List<Validator> getValidators() {
        return validators;
    }

    public void setValidators(List<Validator> validators) {
        this.validators = validators;
    }

    public ValidEditText addValidator(Validator validator) {
        validators.add(validator);
        return this;
    }

    public String getText() {
        // Returns an empty string, not null, before the EditText exists.
        return editText != null ? editText.getText().toString() : "";
    }

    public void setText(String t) {
        if (editText != null) {
            editText.setText(t);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onClick(View v) {
        // Any tap on the input or the icon first dismisses a shown tip.
        clearError();
        // 输入框设置了点击监听时，不触发图标回调
        if (v.getId() == editText.getId() && editorClickListener != null) {
            editorClickListener.onViewClick(v);
        } else if ((v.getId() != editText.getId() || editorClickListener == null)
                && v.getId() == selectIconView.getId() && selectIconClickListener != null) {
            selectIconClickListener.onViewClick(v);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done hides the keyboard and consumes the action; other actions return false, so default
        // handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE) {// 点击软键盘的完成按钮的时候，隐藏键盘
            // android通过InputMethodManager类对输入法进行管理
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    public void setOnEditorClickListener(OnViewClickListener editorClickListener) {
        this.editorClickListener = editorClickListener;
    }

    public void setOnSelectIconClickListener(OnViewClickListener selectIconClickListener) {
        this.selectIconClickListener = selectIconClickListener;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while not editable sends every touch to this frame instead of its
        // children.
        return !editable;
    }


    public void addTextWatcher(TextWatcher textWatcher) {
        // A null watcher is ignored.
        if (textWatcher != null && editText != null) {
            editText.addTextChangedListener(textWatcher);
        }
    }
}
