/*
 * Adapts the EasyRecyclerView view holder so each row can be configured by view id through a
 * chainable API. Every ViewHolderActions call is forwarded to one ViewHolderHelper built around
 * itemView, which caches the views it finds and keeps the click and long-click id sets. Its
 * setters return a ViewHolderActions so calls can chain. Both constructors let the superclass set
 * up itemView and then bind ButterKnife-annotated fields to it. The bound item is kept in a field
 * of its own, written by setData and read by getData.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import java.util.HashSet;

/**
 * Generic over the row's item type T. Subclasses choose a constructor, and optionally a layout,
 * and then configure views through the inherited setters keyed by view id.
 */
public class BaseViewHolder<T> extends com.jude.easyrecyclerview.adapter.BaseViewHolder<T> implements ViewHolderActions {

    /**
     * Java runs field initializers after the superclass constructor returns, so itemView is
     * already set here. The helper therefore wraps the row's own root view, and it exists before
     * ButterKnife.bind runs in either constructor.
     */
    private ViewHolderHelper helper = new ViewHolderHelper(itemView);
    /**
     * Last item passed to setData; null until the first call.
     */
    private T data;

    /**
     * Binds annotated fields of the subclass to views inside itemView; this must follow super,
     * since itemView only exists once the superclass has built it.
     */
    protected BaseViewHolder(ViewGroup parent) {
        super(parent);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public ViewHolderActions setTextColorRes(int viewId, @ColorRes int textColor) {
        // Forwards to the helper, which resolves the resource color, and returns this holder so a
        // chain started here stays on the holder.
        helper.setTextColorRes(viewId,textColor);
        return this;
    }

    @Override
    public ViewHolderActions addChildClickViewId(int viewId) {
        helper.addChildClickViewId(viewId);
        return this;
    }

    @Override
    public ViewHolderActions setEnabled(int viewId, boolean enabled) {
        return helper.setEnabled(viewId,enabled);
    }

    @Override
    public ViewHolderActions setChecked(int viewId, boolean checked) {
        helper.setChecked(viewId,checked);
        return this;
    }

    /**
     * Overrides the superclass setData with a plain store and changes no views. Rendering belongs
     * in a subclass override, which should call super so getData keeps returning the item.
     */
    @Override
    public void setData(T item) {
        data = item;
    }

    public T getData(){
        return data;
    }

    @Override
    public ViewHolderActions setBackgroundColorRes(int viewId, @ColorRes int color) {
        helper.setBackgroundColorRes(viewId,color);
        return this;
    }

    @Override
    public ViewHolderActions setTypeface(int viewId, Typeface typeface) {
        helper.setTypeface(viewId,typeface);
        return this;
    }

    @Override
    public ViewHolderActions setImageBitmap(int viewId, Bitmap bitmap) {
        helper.setImageBitmap(viewId,bitmap);
        return this;
    }

    @Override
    public ViewHolderActions setTag(int viewId, Object tag) {
        helper.setTag(viewId,tag);
        return this;
    }

    @Override
    public ViewHolderActions setText(int viewId, CharSequence value) {
        helper.setText(viewId,value);
        return this;
    }

    @Override
    public ViewHolderActions setTextColor(int viewId, @ColorInt int textColor) {
        helper.setTextColor(viewId,textColor);
        return this;
    }

    /**
     * Returns the helper's own set, not a copy, so ids added later through addChildClickViewId
     * appear in it.
     */
    @Override
    public HashSet<Integer> getChildClickViewIds() {
        return helper.getChildClickViewIds();
    }

    @Override
    public HashSet<Integer> getItemChildLongClickViewIds() {
        return helper.getItemChildLongClickViewIds();
    }

    /**
     * Delegates to the helper's cache: the first lookup of an id searches itemView, and later ones
     * reuse the stored view. The cast to TV is unchecked and only fails where the caller assigns
     * the result.
     */
    @Override
    public <TV extends View> TV getView(int viewId) {
        return helper.getView(viewId);
    }

    @Override
    public ViewHolderActions setBackgroundResource(int viewId, @DrawableRes int backgroundRes) {
        helper.setBackgroundResource(viewId,backgroundRes);
        return this;
    }

    @Override
    public ViewHolderActions setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        helper.setOnLongClickListener(viewId,listener);
        return this;
    }

    @Override
    public ViewHolderActions setOnTouchListener(int viewId, View.OnTouchListener listener) {
        helper.setOnTouchListener(viewId,listener);
        return this;
    }

    @Override
    public ViewHolderActions addItemChildLongClickViewId(int viewId) {
        helper.addItemChildLongClickViewId(viewId);
        return this;
    }

    @Override
    public ViewHolderActions setTextRes(int viewId, @StringRes int strId) {
        helper.setTextRes(viewId,strId);
        return this;
    }

    @Override
    public ViewHolderActions setProgressAndMax(int viewId, int progress, int max) {
        helper.setProgressAndMax(viewId,progress,max);
        return this;
    }

    @Override
    public ViewHolderActions setOnClickListener(int viewId, View.OnClickListener listener) {
        helper.setOnClickListener(viewId,listener);
        return this;
    }

    /**
     * Applies the typeface and the subpixel text flag to each listed id in order; an empty list
     * changes nothing.
     */
    @Override
    public ViewHolderActions setTypefaceAll(Typeface typeface, int... viewIds) {
        helper.setTypefaceAll(typeface,viewIds);
        return this;
    }

    @Override
    public ViewHolderActions setVisible(int viewId, boolean visible) {
        helper.setVisible(viewId,visible);
        return this;
    }

    @Override
    public ViewHolderActions setMax(int viewId, int max) {
        helper.setMax(viewId,max);
        return this;
    }

    @Override
    public ViewHolderActions setImageDrawable(int viewId, Drawable drawable) {
        helper.setImageDrawable(viewId,drawable);
        return this;
    }

    @Override
    public ViewHolderActions setTagWithKey(int viewId, int key, Object tag) {
        helper.setTagWithKey(viewId,key,tag);
        return this;
    }

    @Override
    public ViewHolderActions setRatingWithMax(int viewId, float rating, int max) {
        helper.setRatingWithMax(viewId,rating,max);
        return this;
    }

    @Override
    public ViewHolderActions setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        helper.setOnCheckedChangeListener(viewId,listener);
        return this;
    }

    @Override
    public ViewHolderActions setImageResource(int viewId, @DrawableRes int imageResId) {
        helper.setImageResource(viewId,imageResId);
        return this;
    }

    @Override
    public ViewHolderActions setRating(int viewId, float rating) {
        helper.setRating(viewId,rating);
        return this;
    }

    @Override
    public ViewHolderActions setBackgroundColor(int viewId, @ColorInt int color) {
        helper.setBackgroundColor(viewId,color);
        return this;
    }

    @Override
    public ViewHolderActions setAlpha(int viewId, float value) {
        helper.setAlpha(viewId,value);
        return this;
    }

    @Override
    public ViewHolderActions setLinkify(int viewId) {
        helper.setLinkify(viewId);
        return this;
    }

    @Override
    public ViewHolderActions setProgress(int viewId, int progress) {
        helper.setProgress(viewId,progress);
        return this;
    }

    /**
     * Layout variant: the superclass builds the row from res for parent, and the same ButterKnife
     * binding then runs on that row.
     */
    protected BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
    }
}
