/*
 * Sets the status bar colour, transparency or dim overlay of an Activity, with separate paths by
 * platform version. Lollipop and later use the window's own status-bar colour and flags. KitKat
 * uses the translucent-status flag plus a StatusBarView added by this class. Before KitKat the
 * setters return without changes. Colour and alpha are combined by blendColor, and heights come
 * from the system status_bar_height dimension. Drawer variants treat the DrawerLayout's first two
 * children as the content layout and the drawer; the offset variants push a given view down by the
 * status bar height.
 */
package com.valberix.mobile.android.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.drawerlayout.widget.DrawerLayout;

public class NavigationBarUtils {

    /**
     * Alpha out of 255 for the default black overlay; 112 / 255 darkens by about 44%.
     */
    public static final int DEFAULT_ALPHA = 112;

    /**
     * Same as setTranslucentStatusOffsetWithAlpha with the default alpha of 112.
     */
    public static void setTranslucentStatusOffset(final Activity activity, final View needOffsetView) {
        setTranslucentStatusOffsetWithAlpha(activity, DEFAULT_ALPHA, needOffsetView);
    }

    /**
     * Makes the status bar see-through, then sets fitsSystemWindows on the content's first child
     * so it is padded clear of the bar.
     */
    public static void setTranslucentStatus(final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentStatusBar(activity);
        setContentFitsWindow(activity);
    }

    /**
     * Child 0 of the drawer layout is the content and child 1 is the drawer; both must exist and
     * be ViewGroups, or the casts and calls fail. The content's second child gets a top padding of
     * the bar height unless the content is a LinearLayout. fitsSystemWindows is switched off on
     * all three, so the offset comes only from that padding.
     */
    public static void setTranslucentDrawer(final Activity activity, final DrawerLayout drawerLayout) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        final ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
        if (!(contentLayout instanceof LinearLayout) && contentLayout.getChildAt(1) != null) {
            contentLayout.getChildAt(1).setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
        final ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        /*
         * 设置成false，我们预留系统的位置
         */
        drawerLayout.setFitsSystemWindows(false);
        contentLayout.setFitsSystemWindows(false);
        contentLayout.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);
    }

    public static void setTransparentStatusOffset(final Activity activity, final View needOffsetView) {
        setTransparentStatusOffsetWithAlpha(activity, 0, needOffsetView);
    }

    /**
     * Runs the translucent-offset path with alpha 0, so the overlay is fully clear; on KitKat it
     * also removes a StatusBarView left as the decor view's last child.
     */
    public static void setTransparentOffset(final Activity activity, final View needOffsetView) {
        setTranslucentStatusOffsetWithAlpha(activity, 0, needOffsetView);
    }

    /**
     * On Lollipop and later the window draws a transparent bar background itself and the
     * navigation bar is made translucent too; KitKat only gets the translucent-status flag.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTransparentStatusBar(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Dims the bar area with black at the given alpha inside the content view. If that view
     * already has more than one child, the second child is recoloured as the overlay from an
     * earlier call; otherwise a new overlay is appended. For example, alpha 112 gives
     * Color.argb(112, 0, 0, 0).
     */
    private static void applyStatusBarAlpha(final Activity activity, final int statusBarAlpha) {

        final ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (decorView.getChildCount() > 1) {
            decorView.getChildAt(1).setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            decorView.addView(createAlphaStatusBarView(activity, statusBarAlpha));
        }
    }

    /**
     * Darkens color as if a black layer with the given alpha lay over it. Each channel is scaled
     * by 1 - alpha/255 and rounded, and the result is always fully opaque, whatever the input's
     * own alpha. For example, white with alpha 112 gives 255 × (1 − 112/255) = 143 per channel, so
     * 0xFF8F8F8F. Alpha 0 returns the colour unchanged but opaque.
     */
    private static int blendColor(@ColorInt int color, int alpha) {
        final float a = 1 - alpha / 255f;

        final double r = ((color >> 16) & 0xFF) * a;
        final double g = ((color >> 8) & 0xFF) * a;
        final double b = ((color) & 0xFF) * a;
        return (0xFF << 24) | ((int) (r + 0.5) << 16) | ((int) (g + 0.5) << 8) | (int) (b + 0.5);
    }

    /**
     * Removes the decor view's last child only when it is a StatusBarView, then resets the padding
     * of the content's first child to zero. Without such a view it does nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void removeStatusBarView(final Activity activity) {

        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final int childCount = decorView.getChildCount();
        if (childCount > 0 && decorView.getChildAt(childCount - 1) instanceof StatusBarView) {
            decorView.removeViewAt(childCount - 1);
            final ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            rootView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Each create method builds a full-width view exactly as tall as the status bar. They differ
     * only in background: the plain colour, the colour blended with alpha, or black at the given
     * alpha.
     */
    private static StatusBarView createStatusBarView(final Activity activity, @ColorInt final int color) {
        final StatusBarView statusBarView = new StatusBarView(activity);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    private static StatusBarView createBlendedStatusBarView(final Activity activity, @ColorInt final int color, final int alpha) {
        final StatusBarView statusBarView = new StatusBarView(activity);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(blendColor(color, alpha));
        return statusBarView;
    }

    private static StatusBarView createAlphaStatusBarView(final Activity activity, final int statusBarAlpha) {
        final StatusBarView statusBarView = new StatusBarView(activity);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        return statusBarView;
    }

    /*
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(final Context context) {
        // Reads the platform's status_bar_height dimension in pixels; if the name is not found,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setStatusBarColor(final Activity activity, @ColorInt final int color) {
        setStatusBarColorAlpha(activity, color, DEFAULT_ALPHA);
    }

    /**
     * On Lollipop and later the window's bar colour is set to the blended colour. On KitKat the
     * bar is made translucent and a StatusBarView with the blended colour is added to the decor
     * view. That view is reused if it is still the decor view's last child, and the content's
     * first child is set to fit system windows. For example, white with alpha 112 gives 0xFF8F8F8F
     * on either path.
     */
    public static void setStatusBarColorAlpha(final Activity activity, @ColorInt final int color,
                                              final int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(color, statusBarAlpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            int count = decorView.getChildCount();
            if (count > 0 && decorView.getChildAt(count - 1) instanceof StatusBarView) {
                decorView.getChildAt(count - 1).setBackgroundColor(blendColor(color, statusBarAlpha));
            } else {
                StatusBarView statusBarView = createBlendedStatusBarView(activity, color, statusBarAlpha);
                decorView.addView(statusBarView);
            }
            setContentFitsWindow(activity);
        }
    }

    /**
     * Always uses the translucent flag and the unblended colour, also on Lollipop and later.
     */
    @Deprecated
    public static void setStatusBarColorLegacy(final Activity activity, @ColorInt final int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final int childCount = decorView.getChildCount();
        if (childCount > 0 && decorView.getChildAt(childCount - 1) instanceof StatusBarView) {
            decorView.getChildAt(childCount - 1).setBackgroundColor(color);
        } else {
            decorView.addView(createStatusBarView(activity, color));
        }
        setContentFitsWindow(activity);
    }

    public static void setDrawerStatusBarColor(final Activity activity, final DrawerLayout drawerLayout, @ColorInt final int color) {
        setDrawerStatusBarColorAlpha(activity, drawerLayout, color, DEFAULT_ALPHA);
    }

    /**
     * The window bar is made transparent, and the colour is drawn by a StatusBarView inserted as
     * child 0 of the content layout. The previous first child moves to index 1 and is padded down
     * by the bar height plus the content's own top padding, unless the content is a LinearLayout,
     * which lays out the inserted bar as an ordinary child. Finally the black overlay is applied
     * to the activity's content view.
     */
    public static void setDrawerStatusBarColorAlpha(final Activity activity, final DrawerLayout drawerLayout, @ColorInt final int color, final int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        final ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
        // A newly inserted bar gets the colour as given, while an existing one is recoloured with
        // the blended colour.
        if (contentLayout.getChildCount() > 0 && contentLayout.getChildAt(0) instanceof StatusBarView) {
            contentLayout.getChildAt(0).setBackgroundColor(blendColor(color, statusBarAlpha));
        } else {
            contentLayout.addView(createStatusBarView(activity, color), 0);
        }
        if (!(contentLayout instanceof LinearLayout) && contentLayout.getChildAt(1) != null) {
            contentLayout.getChildAt(1).setPadding(contentLayout.getPaddingLeft(), getStatusBarHeight(activity) + contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
        }
        final ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        /*
         * 设置成false，我们预留系统的位置
         */
        drawerLayout.setFitsSystemWindows(false);
        contentLayout.setFitsSystemWindows(false);
        contentLayout.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);

        applyStatusBarAlpha(activity, statusBarAlpha);
    }

    /**
     * Translucent flag only. The content's second child gets a top padding of exactly the bar
     * height, replacing its other padding, and no overlay is added.
     */
    @Deprecated
    public static void setDrawerStatusBarColorLegacy(final Activity activity, final DrawerLayout drawerLayout, @ColorInt final int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
        if (contentLayout.getChildCount() > 0 && contentLayout.getChildAt(0) instanceof StatusBarView) {
            contentLayout.getChildAt(0).setBackgroundColor(blendColor(color, DEFAULT_ALPHA));
        } else {
            contentLayout.addView(createStatusBarView(activity, color), 0);
        }
        if (!(contentLayout instanceof LinearLayout) && contentLayout.getChildAt(1) != null) {
            contentLayout.getChildAt(1).setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
        final ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        /*
         * 设置成false，我们预留系统的位置
         */
        drawerLayout.setFitsSystemWindows(false);
        contentLayout.setFitsSystemWindows(false);
        contentLayout.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);
    }

    /**
     * Alpha 0 makes blendColor return the colour itself, so the bar shows it exactly.
     */
    public static void setOpaqueStatusBarColor(final Activity activity, @ColorInt final int color) {
        setStatusBarColorAlpha(activity, color, 0);
    }

    /**
     * With alpha 0 the drawer bar keeps the exact colour and the overlay is fully transparent
     * black.
     */
    public static void setOpaqueDrawerStatusBarColor(final Activity activity, final DrawerLayout drawerLayout, @ColorInt final int color) {
        setDrawerStatusBarColorAlpha(activity, drawerLayout, color, 0);
    }


    /**
     * The content view's first child must exist and be a ViewGroup; fitting system windows pads it
     * by the window insets, and clipToPadding keeps its children inside that padding.
     */
    private static void setContentFitsWindow(final Activity activity) {
        final ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        final ViewGroup contentChild = (ViewGroup) rootView.getChildAt(0);
        contentChild.setFitsSystemWindows(true);
        contentChild.setClipToPadding(true);
    }


    public static void setTranslucentDefault(final Activity activity) {
        setTranslucentWithAlpha(activity, DEFAULT_ALPHA);
    }

    /**
     * Translucent bar and fitted content first, then the black overlay on top.
     */
    public static void setTranslucentWithAlpha(final Activity activity, final int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTranslucentStatus(activity);
        applyStatusBarAlpha(activity, statusBarAlpha);
    }

    /**
     * Translucent flag and fitted content, with no overlay.
     */
    @Deprecated
    public static void setTranslucentLegacy(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setContentFitsWindow(activity);
        }
    }

    /**
     * Like setTranslucentWithAlpha but without setContentFitsWindow, so the content's first child
     * is not set to fit system windows.
     */
    public static void setTransparentWithAlpha(final Activity activity, final int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentStatusBar(activity);
        applyStatusBarAlpha(activity, statusBarAlpha);
    }

    public static void setTranslucentDrawerDefault(final Activity activity, final DrawerLayout drawerLayout) {
        setTranslucentDrawerWithAlpha(activity, drawerLayout, DEFAULT_ALPHA);
    }

    /**
     * Transparent drawer setup first, then the black overlay on the activity's content view.
     */
    public static void setTranslucentDrawerWithAlpha(final Activity activity, final DrawerLayout drawerLayout, final int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTranslucentDrawer(activity, drawerLayout);
        applyStatusBarAlpha(activity, statusBarAlpha);
    }

    /**
     * The content layout fits the system window itself, while the drawer and the drawer layout do
     * not.
     */
    @Deprecated
    public static void setTranslucentDrawerLegacy(final Activity activity, final DrawerLayout drawerLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            final ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
            contentLayout.setFitsSystemWindows(true);
            contentLayout.setClipToPadding(true);
            final ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
            drawer.setFitsSystemWindows(false);
            drawerLayout.setFitsSystemWindows(false);
        }
    }

    /**
     * On Lollipop and later the layout is told to extend under a transparent bar with
     * LAYOUT_FULLSCREEN and LAYOUT_STABLE; KitKat uses the translucent flag instead. After the
     * overlay, needOffsetView, if given, gets a top margin of the bar height and zero on the other
     * sides, replacing its margins. Its layout params must be MarginLayoutParams, or the cast
     * fails.
     */
    public static void setTransparentStatusOffsetWithAlpha(final Activity activity, final int statusBarAlpha, final View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        applyStatusBarAlpha(activity, statusBarAlpha);
        if (needOffsetView != null) {
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView
                    .getLayoutParams();
            layoutParams.setMargins(0, getStatusBarHeight(activity), 0, 0);
        }
    }

    public static void setTransparentStatusOffsetDefault(final Activity activity, final View needOffsetView) {
        setTransparentStatusOffsetWithAlpha(activity, DEFAULT_ALPHA, needOffsetView);
    }

    /**
     * Runs the transparent-offset path and, on KitKat only, also removes a StatusBarView left as
     * the decor view's last child by the colour setters.
     */
    public static void setTranslucentStatusOffsetWithAlpha(final Activity activity, final int statusBarAlpha, final View needOffsetView) {
        setTransparentStatusOffsetWithAlpha(activity, statusBarAlpha, needOffsetView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            removeStatusBarView(activity);
        }
    }


}
