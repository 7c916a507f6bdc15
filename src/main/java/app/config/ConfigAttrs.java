package app.config;

import com.valberix.mobile.android.R;

/**
 * The attribute sets of the app's custom views, read by index in the order declared.
 */
public final class ConfigAttrs {

    public static final class Styleable {
        /**
         * These fields are the generated arrays themselves, so the index constants come from
         * R.styleable too.
         */
        public static final int[] WidgetOnlineResumeCell = R.styleable.WidgetOnlineResumeCell;
        public static final int[] WidgetEditOnlineResumeCell = R.styleable.WidgetEditOnlineResumeCell;
        public static final int[] PasswordEditText = R.styleable.PasswordEditText;
    }
}
