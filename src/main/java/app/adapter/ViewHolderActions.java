/*
 * Declares a chainable, id-keyed API for configuring the child views of a list row: each setter
 * names a view id and returns a ViewHolderActions, so several calls can chain. ViewHolderHelper
 * does the work, and BaseViewHolder forwards every call to one helper.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.HashSet;

public interface ViewHolderActions {

    <TV extends View> TV getView(int viewId);

    ViewHolderActions setText(int viewId, CharSequence value);

    /**
     * Returns the set that addItemChildLongClickViewId fills; both implementations here hand back
     * the live set rather than a copy.
     */
    HashSet<Integer> getItemChildLongClickViewIds();

    HashSet<Integer> getChildClickViewIds();

    ViewHolderActions addItemChildLongClickViewId(int viewId);

    /**
     * Only records the id; neither implementation here attaches a listener to the view.
     */
    ViewHolderActions addChildClickViewId(int viewId);

    ViewHolderActions setLinkify(int viewId);

    ViewHolderActions setBackgroundColor(int viewId, @ColorInt int color);

    ViewHolderActions setBackgroundColorRes(int viewId, @ColorRes int color);

    ViewHolderActions setImageBitmap(int viewId, Bitmap bitmap);

    ViewHolderActions setImageResource(int viewId, @DrawableRes int imageResId);

    ViewHolderActions setImageDrawable(int viewId, Drawable drawable);

    ViewHolderActions setBackgroundResource(int viewId, @DrawableRes int backgroundRes);

    /**
     * In ViewHolderHelper, false maps to GONE rather than INVISIBLE.
     */
    ViewHolderActions setVisible(int viewId, boolean visible);

    ViewHolderActions setTag(int viewId, Object tag);

    ViewHolderActions setTagWithKey(int viewId, int key, Object tag);

    ViewHolderActions setChecked(int viewId, boolean checked);

    ViewHolderActions setRating(int viewId, float rating);

    ViewHolderActions setRatingWithMax(int viewId, float rating, int max);

    /**
     * ViewHolderHelper sets max before progress, so the new progress is not clamped to the old
     * max.
     */
    ViewHolderActions setProgressAndMax(int viewId, int progress, int max);

    ViewHolderActions setProgress(int viewId, int progress);

    ViewHolderActions setMax(int viewId, int max);

    ViewHolderActions setTextColor(int viewId, @ColorInt int textColor);

    ViewHolderActions setTextColorRes(int viewId, @ColorRes int textColor);

    /**
     * Takes a value from 0 to 1; on older platforms the helper uses a zero-length AlphaAnimation
     * instead.
     */
    ViewHolderActions setAlpha(int viewId, float value);

    ViewHolderActions setTypeface(int viewId, Typeface typeface);

    ViewHolderActions setTypefaceAll(Typeface typeface, int... viewIds);

    ViewHolderActions setEnabled(int viewId, boolean enabled);

    ViewHolderActions setTextRes(int viewId, @StringRes int strId);

    ViewHolderActions setOnClickListener(int viewId, View.OnClickListener listener);

    ViewHolderActions setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    ViewHolderActions setOnTouchListener(int viewId, View.OnTouchListener listener);

    ViewHolderActions setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener);

}
