/*
 * A labelled selection row that keeps title, text, key, hint, focus and enable flags and two
 * icons, read from the MySelectEditText attributes and later pushed into the layout's title, text
 * and arrow views. bindView relies on readAttributes having filled these fields, and it wires all
 * four parts to onClick, which forwards each tap to a SelectItemClickListener. When the text slot
 * is an EditText, typing overwrites both text and key. When the listener is a
 * PickerSelectListener, its dismiss callback writes the picked item back through setSelItem and
 * then notifies afterDismissCallback. Subclasses change the layout, the arrow default and the
 * click routing by overriding getLayout, getShowNextIconDefault, bindView and onClick.
 */
package com.valberix.mobile.android.common.widget.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.editText.listener.PickerSelectListener;
import com.valberix.mobile.android.common.widget.picker.PickerItem;

public class SelectItemText extends BaseCustomView {
    /**
     * Displayed value; getSelText returns it, and setSelText, setSelItem and typing change it.
     */
    private String text;
    private String title;
    /**
     * Selection key kept apart from the text. No view shows it, and only getSelKey reads it back.
     */
    private String key;
    private String hint;		//编辑框提示文字
    private boolean focusable;	//控制输入框是否能聚焦
    private boolean enable;		//输入框是否可编辑
    private boolean showNextIcon = true; 		//是否显示最后一个箭头(图片)
    private Drawable textIcon;  //输入的信息(头像) TextView样式
    private Drawable nextIcon;		//右侧图标
    private View titleView;
    private View textView;
    private View nextView;
    /**
     * Receives every tap routed through onClick; a null value makes taps do nothing here.
     */
    private SelectItemClickListener listener;
    private ActionCallback afterDismissCallback; //侦听选择之后的回调

    public SelectItemText(Context context) {
        super(context);
    }

    public SelectItemText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectItemText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_widget_select_item_text_layout;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        // The numbers are positions in the MySelectEditText styleable array. In order they are
        // title, text, key, hint, enable, focusable, text icon, next icon and show-arrow, so
        // reordering the attribute declaration changes what each read returns.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySelectEditText);
        title = array.getString(0);
        text = array.getString(1);
        key = array.getString(2);
        focusable = array.getBoolean(5, true);
        enable = array.getBoolean(4, true);
        hint = array.getString(3);
        textIcon = array.getDrawable(6);
        nextIcon = array.getDrawable(7);
        // The fallback comes from an overridable hook, so a subclass can hide the arrow by
        // default.
        showNextIcon = array.getBoolean(8, getShowNextIconDefault());

    }

    protected boolean getShowNextIconDefault() {
        return true;
    }

    @Override
    protected void bindView(View view) {
        // Registers this view as click listener on the root row and on each part; the part views
        // are kept for the setters below.
        ViewUtils2.findAndBindClick(view, R.id.rl_sel_layout, this);
        titleView = ViewUtils2.findAndBindClick(view, R.id.tv_sel_title, this);
        textView = ViewUtils2.findAndBindClick(view, R.id.tv_sel_text, this);
        nextView = ViewUtils2.findAndBindClick(view, R.id.tv_sel_next, this);

        // Typing support and hint swapping apply only when the layout puts an EditText in the text
        // slot.
        if (textView instanceof EditText) {
            ((EditText) textView).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Free typing makes key equal to text, replacing any key an earlier pick had
                    // set.
                    text = s.toString();
                    key = s.toString();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            ((EditText) textView).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        // Hint is stashed in the tag while focused; a missing hint is stored as
                        // empty.
                        String hint = editText.getHint() == null ? "" : editText.getHint().toString();
                        editText.setTag(hint);
                        editText.setHint("");
                    } else {
                        // This assumes a focus gain ran first and stored the hint string in the
                        // tag.
                        String hint = editText.getTag().toString();
                        editText.setHint(hint);
                    }
                }
            });
        }

        setViewText(titleView, title);
        // The hint is applied before the text, so an empty initial text still leaves the hint
        // showing.
        setViewHint(textView, hint);
        setViewText(textView, text);

        // An icon is applied only if one was given; otherwise the layout's own drawable stays.
        if (textIcon != null) {
            setViewDrawable(textView, textIcon);
        }
        if (nextIcon != null) {
            setViewDrawable(nextView, nextIcon);
        }

        //聚焦
        setFocus(focusable);
        //编辑
        setEnable(enable);

        // Uses the overridden setViewShown, so a hidden arrow still takes up its space.
        setViewShown(nextView, showNextIcon);

    }

    /** Shows or hides the arrow at the end of the row. */
    public void setRightIconVisibility(boolean visible) {
        // Updates the stored flag as well as the view, keeping the two in step.
        showNextIcon = visible;
        setViewShown(nextView, visible);
    }

    public void setEnable(boolean enable) {
        if (textView instanceof EditText) {//此处只针对输入框可编辑与否
            textView.setEnabled(enable);
        }
    }

    public void setFocus(boolean focusable) {
        if (textView instanceof EditText) {///此处只针对输入框是否可以聚焦
            textView.setFocusable(focusable);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id. Subclasses either call this first or skip it for chosen ids.
        switch (v.getId()) {
            case R.id.rl_sel_layout:
                notifyRootClick(v);
                break;

            case R.id.tv_sel_title:
                notifyTitleClick(v);
                break;

            case R.id.tv_sel_text:
                notifyTextClick(v);
                break;

            case R.id.tv_sel_next:
                notifyNextClick(v);
                break;

            default:
                break;
        }
    }

    private void notifyRootClick(View v) {
        if (listener != null) {
            listener.onRootClick(v);
        }
    }

    private void notifyTextClick(View v) {
        if (listener != null) {
            listener.onTextClick(v);
        }
    }

    private void notifyTitleClick(View v) {
        if (listener != null) {
            listener.onTitleClick(v);
        }
    }

    private void notifyNextClick(View v) {
        if (listener != null) {
            listener.onNextClick(v);
        }
    }

    public void setSelTitle(String title) {
        this.title = title;
        setViewText(titleView, title);
    }

    public void setSelText(String text) {
        this.text = text;
        setViewText(textView, text);
    }

    public void setSelKey(String key) {
        // Stores only; no view is updated because no view shows the key.
        this.key = key;
    }

    public void setSelHint(String hint) {
        this.hint = hint;
        setViewHint(textView, hint);
    }

    public void setSelTextIcon(Drawable textIcon) {
        this.textIcon = textIcon;
        setViewDrawable(textView, textIcon);
    }

    public void setSelNextIcon(Drawable nextIcon) {
        this.nextIcon = nextIcon;
        setViewDrawable(nextView, nextIcon);
    }


    public void setOnSelectItemClickListener(SelectItemClickListener listener) {
        this.listener = listener;
        // Registering the listener also hooks the picker's dismiss callback when the listener is a
        // PickerSelectListener.
        setOnDismissPopWindowCallback(listener);
    }

    /**
     * picker监听
     *
     * @param listener
     */
    private void setOnDismissPopWindowCallback(SelectItemClickListener listener) {
        if (listener instanceof PickerSelectListener) {
            PickerSelectListener pickerListener = (PickerSelectListener) listener;
            // A PickerItem supplies both key and text; its value is cast to String, so a
            // non-String value throws. For example, key "3" with value "Blue" gives key "3" and
            // text "Blue". A plain String is used as both key and text. Any other object, or null,
            // leaves the row unchanged, yet afterDismissCallback is still called with (true,
            // null).
            pickerListener.setDismissCallback(new ActionCallback() {
                @Override
                public void actCallback(boolean isSuccess, Object obj) {
                    // 默认返回数据为 key:value
                    SelectItemData itemData = null;
                    if (obj instanceof PickerItem) {
                        final String key = ((PickerItem) obj).getKey();
                        final String text = (String) ((PickerItem) obj).getValue();
                        itemData = new SelectItemData(key, text);
                        setSelItem(itemData);

                    } else if (obj instanceof String) {   //没有显示key
                        itemData = new SelectItemData((String) obj, (String) obj);
                        setSelItem(itemData);
                    }

                    if (afterDismissCallback != null) {
                        afterDismissCallback.actCallback(true, itemData);
                    }

                }
            });
        }
    }

    public String getSelText() {
        return text;
    }

    public String getSelKey() {
        return key;
    }

    /**
     * A null item is ignored. Otherwise the key is always replaced, even by null, while text, icon
     * and image change only when given, so earlier values stay.
     */
    public void setSelItem(SelectItemData selItem) {
        if (selItem != null) {
            this.key = selItem.getKey();
            if (selItem.getText() != null) {
                setSelText(selItem.getText());
            }
            if (selItem.getTextIcon() != null) {
                setSelTextIcon(selItem.getTextIcon());
            }
            if (selItem.getImageUrl() != null) {
                final String imageUrl = selItem.getImageUrl();
                // Unboxed to int here, so an item with an image URL must also carry a non-null
                // default icon id.
                final int defIconId = selItem.getDefaultIconId();
                setViewImage(textView, imageUrl, defIconId);
            }
        }
    }

    @Override
    protected void setViewShown(View nextView, boolean show) {
        if (nextView != null) {
            if (show) {
                nextView.setVisibility(View.VISIBLE);
            } else {
                nextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnAfterDismissPopWindowCallbak(ActionCallback actionCallback) {
        afterDismissCallback = actionCallback;
    }

    public interface SelectItemClickListener {
        void onRootClick(View v);

        void onNextClick(View nextButton);

        void onTitleClick(View title);

        void onTextClick(View textEdit);
    }

    /**
     * Routes the next, title and text taps to onRootClick, so a subclass that overrides only
     * onRootClick handles taps anywhere on the row.
     */
    public static class SimpleSelectItemClickListener implements SelectItemClickListener {

        @Override
        public void onRootClick(View v) {

        }

        @Override
        public void onNextClick(View nextButton) {
            onRootClick(nextButton);
        }

        @Override
        public void onTitleClick(View title) {
            onRootClick(title);
        }

        @Override
        public void onTextClick(View textEdit) {
            onRootClick(textEdit);
        }

    }


    /**
     * 数据
     */
    public static class SelectItemData {

        private String text;        //文字
        private String key;         //key
        private Drawable textIcon;  //文字图标
        private String imageUrl;    //图片路径
        private Integer defaultIconId;  //默认图标id;

        public SelectItemData() {
        }

        /**
         * Takes key first, then text, which is the reverse of setTextAndKey.
         */
        public SelectItemData(String key, String text) {
            this.text = text;
            this.key = key;
        }

        public void setTextAndKey(String text, String key) {
            this.text = text;
            this.key = key;
        }

        public void setImage(String imageUrl, Integer defaultIconId) {
            this.imageUrl = imageUrl;
            this.defaultIconId = defaultIconId;
        }

        public String getText() {
            return text;
        }

        public String getKey() {
            return key;
        }

        public Drawable getTextIcon() {
            return textIcon;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getDefaultIconId() {
            return defaultIconId;
        }
    }

}
