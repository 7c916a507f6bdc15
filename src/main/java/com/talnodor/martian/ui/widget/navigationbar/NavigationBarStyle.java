package com.talnodor.martian.ui.widget.navigationbar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Styles the screen's {@link NavigationBar} (id navigationbar) once its content view is set.
 * Colours and the left icon are resource ids; 0 keeps the bar's default.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NavigationBarStyle {
    /**
     * Empty keeps the bar's current title.
     */
    String titleText() default "";

    int titleColor() default 0;

    int backgroundColor() default 0;

    int leftSrc() default 0;

    /**
     * With leftSrc 0 this shows a platform back icon; either one makes the left item visible and
     * tappable.
     */
    boolean showBack() default false;
}
