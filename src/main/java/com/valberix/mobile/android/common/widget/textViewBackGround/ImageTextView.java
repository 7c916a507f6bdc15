/*
 * Shows a clickable text view whose text, background and text color come from layout attributes
 * and can later be replaced, one at a time or from an ImageTextData bundle. The three-argument
 * constructor inflates the layout, adds it as a child, reads attributes and binds the text view,
 * in that order; the other constructors only call the superclass. Clicks on the text view are
 * forwarded to an ImageTextListener if one is set.
 */
package com.valberix.mobile.android.common.widget.textViewBackGround;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.valberix.mobile.android.aframe.util.ViewUtils2;

public class ImageTextView extends BaseCustomView {

    private TextView textView;
    private String text;
    private Drawable icon;
    private Boolean showIcon;
    private Boolean showText;
    private int textColor;
    private ImageTextListener listener;
    private String imageTextKey;

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(getLayout(), null);
        addView(view);
        // Attributes are read after inflation and before binding, because bindView applies the
        // text, icon and textColor taken from them.
        readAttributes(context, attrs);
        bindView(view);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.it_image_text: {
                if (listener != null) {
                    listener.onImageTextClick(v);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_imagetext_my;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        // Indices are positions within the MyImageText styleable: 0 text, 1 showText, 2 showIcon,
        // 3 icon, 4 text color.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyImageText);
        text = array.getString(0);
        icon = array.getDrawable(3);
        showIcon = array.getBoolean(2, true);
        showText = array.getBoolean(1, true);
        // Text color falls back to the app's black color resource when the attribute is absent.
        textColor = array.getColor(4, context.getResources().getColor(R.color.black));
    }

    @Override
    protected void bindView(View view) {
        // When no text view is found, nothing is applied and textView stays null for the setters
        // below.
        textView = (TextView) ViewUtils2.findAndBindClick(view, R.id.it_image_text, this);
        if (textView != null) {
            setViewBackground(textView, icon);
            setViewText(textView, text);
            setViewTextColor(view, textColor);
        }
    }

    public static interface ImageTextListener {
        void onImageTextClick(View view);
    }

    public void setImageTextListener(ImageTextListener listener) {
        this.listener = listener;
    }

    public void setImageTextKey(String imageTextKey) {
        this.imageTextKey = imageTextKey;
    }

    public void setImageText(String imageText) {
        this.text = imageText;
        setViewText(textView, imageText);
    }

    public void setIamgeTextBackground(Drawable drawable) {
        this.icon = drawable;
        setViewBackground(textView, drawable);
    }

    /**
     * Only non-null fields are applied, so a partial bundle leaves the rest unchanged; for
     * example, text "Home" with a null icon changes only the text. A drawable icon is applied
     * before an icon URL, which is loaded with defaultIconId as its fallback.
     */
    public void setImageTextData(ImageTextData imageData) {
        if (imageData != null) {
            String imageText = imageData.getImageText();
            Integer defaultIconId = imageData.getDefaultIconId();
            Drawable imageTextIcon = imageData.getIcon();
            String imageTextIconUrl = imageData.getIconUrl();
            String imageTextKey = imageData.getImageTextKey();
            if (imageTextIcon != null) {
                setIamgeTextBackground(imageTextIcon);
            }
            if (imageTextIconUrl != null) {
                setViewImage(textView, imageTextIconUrl, defaultIconId);
            }
            if (imageText != null) {
                setImageText(imageText);
            }
            if (imageTextKey != null) {
                setImageTextKey(imageTextKey);
            }
        }
    }

    /**
     * Value holder read by setImageTextData; text and key are set together, as are icon and
     * default icon id.
     */
    public static class ImageTextData {
        private String imageText;
        private String imageTextKey;
        private Drawable icon;
        private String iconUrl;
        Integer defaultIconId;

        public void setTextAndKey(String text, String key) {
            this.imageText = text;
            this.imageTextKey = key;
        }

        public void setIconAndDefaultId(Drawable icon, Integer defaultIconId) {
            this.icon = icon;
            this.defaultIconId = defaultIconId;
        }

        public String getImageText() {
            return imageText;
        }

        public String getImageTextKey() {
            return imageTextKey;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public Integer getDefaultIconId() {
            return defaultIconId;
        }
    }

}
