/*
 * Carries out the view-id operations of ViewHolderActions on one root view for a list row. Every
 * id-based call goes through getView, which finds a child by id once and caches it, so later calls
 * skip the tree search. Typed setters cast the found view to the widget they need and throw if the
 * id names another kind. setTextRes instead catches and logs the failure, and setChecked ignores
 * views it cannot check. Two id sets record click and long-click ids; the helper only stores them
 * and hands out the live sets, and each setter returns this helper so calls chain.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.talnodor.martian.app.MartianApp;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;

import java.util.HashSet;

public class ViewHolderHelper implements ViewHolderActions {

    /**
     * Cache from view id to view, filled lazily by getView; SparseArray keeps int keys unboxed.
     */
    private final SparseArray<View> views;
    /**
     * Ids collected by addChildClickViewId, handed out by reference and never copied.
     */
    private final HashSet<Integer> childClickViewIds;
    /**
     * Ids collected by addItemChildLongClickViewId, shared the same way as childClickViewIds.
     */
    private final HashSet<Integer> itemChildLongClickViewIds;
    /**
     * Root that getView searches; only the constructor assigns it.
     */
    private View rootView;

    /**
     * The two-argument inflate attaches the new layout to parent and returns parent itself, so
     * rootView becomes parent and lookups search everything under it. The inflater uses the
     * context from MartianApp.
     */
    public ViewHolderHelper(ViewGroup parent, @LayoutRes int res) {
        this(LayoutInflater.from(MartianApp.getContext()).inflate(res, parent));
    }

    public ViewHolderHelper(View view) {
        this.rootView = view;
        this.views = new SparseArray<>();
        this.childClickViewIds = new HashSet<>();
        this.itemChildLongClickViewIds = new HashSet<>();
    }

    /**
     * Resolves the color resource id through ColorUtils before applying it, unlike setTextColor,
     * which takes a ready color int.
     */
    @Override
    public ViewHolderActions setTextColorRes(int viewId, int textColor) {
        ((TextView)this.getView(viewId)).setTextColor(ColorUtils.getColor(textColor));
        return this;
    }

    @Override
    public ViewHolderActions addChildClickViewId(int viewId) {
        this.childClickViewIds.add(viewId);
        return this;
    }

    @Override
    public ViewHolderActions setEnabled(int viewId, boolean enabled) {
        View view = this.getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    @Override
    public ViewHolderActions setChecked(int viewId, boolean checked) {
        View view = this.getView(viewId);
        // CheckedTextView is not a CompoundButton, so it needs its own branch; any other view type
        // is left as it is, without error.
        if(view instanceof CompoundButton) {
            ((CompoundButton)view).setChecked(checked);
        } else if(view instanceof CheckedTextView) {
            ((CheckedTextView)view).setChecked(checked);
        }

        return this;
    }

    public View getRootView() {
        return this.rootView;
    }

    @Override
    public ViewHolderActions setBackgroundColorRes(int viewId, int color) {
        View view = this.getView(viewId);
        view.setBackgroundColor(ColorUtils.getColor(color));
        return this;
    }

    @Override
    public ViewHolderActions setTypeface(int viewId, Typeface typeface) {
        TextView view = (TextView)this.getView(viewId);
        view.setTypeface(typeface);
        // The OR keeps the existing paint flags and adds subpixel text positioning.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    @Override
    public ViewHolderActions setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView)this.getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ViewHolderActions setTag(int viewId, Object tag) {
        View view = this.getView(viewId);
        view.setTag(tag);
        return this;
    }

    @Override
    public ViewHolderActions setText(int viewId, CharSequence value) {
        TextView view = (TextView)this.getView(viewId);
        view.setText(value);
        return this;
    }

    @Override
    public ViewHolderActions setTextColor(int viewId, int textColor) {
        TextView view = (TextView)this.getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    @Override
    public ViewHolderActions setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = this.getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    @Override
    public ViewHolderActions setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = this.getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    @Override
    public HashSet<Integer> getChildClickViewIds() {
        return this.childClickViewIds;
    }

    @Override
    public HashSet<Integer> getItemChildLongClickViewIds() {
        return this.itemChildLongClickViewIds;
    }

    public <TV extends View> TV getView(int viewId) {
        // looked-up views are cached by id
        View view = this.views.get(viewId);
        // Example: the first call for an id finds the view and stores it, and the second returns
        // it from the cache. If findViewById returns null, null is stored, and since get cannot
        // tell that from a miss, the tree is searched again on every call; the caller's next use
        // then throws NullPointerException.
        if(view == null) {
            view = this.rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        // Unchecked cast: erasure makes it a no-op here, so a wrong type surfaces as
        // ClassCastException at the caller's assignment.
        return (TV) view;
    }

    @Override
    public ViewHolderActions setBackgroundResource(int viewId, int backgroundRes) {
        this.getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    @Override
    public ViewHolderActions addItemChildLongClickViewId(int viewId) {
        this.itemChildLongClickViewIds.add(viewId);
        return this;
    }

    @Override
    public ViewHolderActions setTextRes(int viewId, int strId) {
        try {
            ((TextView)this.getView(viewId)).setText(strId);
        } catch (Exception e) {
            // Any exception, such as an unknown string id or a view that is not a TextView, is
            // only logged, so the chain continues and the old text stays.
            Logger.e("不能用int作为,string");
        }

        return this;
    }

    @Override
    public ViewHolderActions setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = (ProgressBar)this.getView(viewId);
        // Max comes first because ProgressBar clamps progress to the current max. With max 100,
        // progress 150 and a new max of 200, the other order would leave 100 instead of 150.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    @Override
    public ViewHolderActions setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = this.getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    @Override
    public ViewHolderActions setTypefaceAll(Typeface typeface, int... viewIds) {
        int[] ids = viewIds;
        // Empty varargs skip the loop; a null array fails here on length.
        int count = viewIds.length;

        for(int index = 0; index < count; ++index) {
            int viewId = ids[index];
            TextView view = (TextView)this.getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        return this;
    }

    @Override
    public ViewHolderActions setVisible(int viewId, boolean visible) {
        View view = this.getView(viewId);
        // GONE also releases the view's layout space, unlike INVISIBLE.
        view.setVisibility(visible?View.VISIBLE:View.GONE);
        return this;
    }

    @Override
    public ViewHolderActions setMax(int viewId, int max) {
        ProgressBar view = (ProgressBar) this.getView(viewId);
        view.setMax(max);
        return this;
    }

    @Override
    public ViewHolderActions setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = (ImageView)this.getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    @Override
    public ViewHolderActions setTagWithKey(int viewId, int key, Object tag) {
        View view = this.getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    @Override
    public ViewHolderActions setRatingWithMax(int viewId, float rating, int max) {
        RatingBar view = (RatingBar)this.getView(viewId);
        // Same ordering reason as setProgressAndMax: the rating is applied against the new max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    @Override
    public ViewHolderActions setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = (CompoundButton)this.getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    @Override
    public ViewHolderActions setImageResource(int viewId, int imageResId) {
        ((ImageView)this.getView(viewId)).setImageResource(imageResId);
        return this;
    }

    @Override
    public ViewHolderActions setRating(int viewId, float rating) {
        ((RatingBar)this.getView(viewId)).setRating(rating);
        return this;
    }

    @Override
    public ViewHolderActions setBackgroundColor(int viewId, int color) {
        this.getView(viewId).setBackgroundColor(color);
        return this;
    }

    @Override
    public ViewHolderActions setAlpha(int viewId, float value) {
        // View.setAlpha exists only from Honeycomb on, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.getView(viewId).setAlpha(value);
        } else {
            // older platforms: emulate alpha with a zero-length animation kept after finishing
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0L);
            // Without fill-after, the view would return to full opacity as soon as the zero-length
            // animation ends.
            alpha.setFillAfter(true);
            this.getView(viewId).startAnimation(alpha);
        }

        return this;
    }

    @Override
    public ViewHolderActions setLinkify(int viewId) {
        TextView view = (TextView)this.getView(viewId);
        // Scans the current text once for every pattern Linkify.ALL covers and turns matches into
        // links; text set afterwards is not scanned.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    @Override
    public ViewHolderActions setProgress(int viewId, int progress) {
        ProgressBar view = (ProgressBar)this.getView(viewId);
        view.setProgress(progress);
        return this;
    }
}
