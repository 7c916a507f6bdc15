package com.talnodor.martian.utils.rxjava;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Click binding that lets through the first click of each second, so a quick double tap acts
 * once.
 */
public class RxClickUtils {
    private static final long WINDOW_MS = 1000;
    /**
     * Weak keys let views that are gone drop out of the map. It is only touched from click
     * handling on the main thread.
     */
    private static final Map<View, Long> lastRuns = new WeakHashMap<>();

    public static void onClick(Consumer<Object> consumer, View... views) {
        for (View view : views) {
            // Replaces any click listener the view had. The subscription is never disposed and
            // lives as long as the listener.
            Observable.create(emitter -> view.setOnClickListener(emitter::onNext))
                    .throttleFirst(WINDOW_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(consumer, com.talnodor.martian.utils.Logger::logException);
        }
    }

    /**
     * Runs the action for a click on the view now, unless it ran for that view within the last
     * second.
     */
    public static void throttleClick(Consumer<Object> consumer, View view) {
        long now = System.currentTimeMillis();
        Long last = lastRuns.get(view);
        // A click exactly 1000 ms after the last run goes through.
        if (last != null && now - last < WINDOW_MS) {
            return;
        }
        lastRuns.put(view, now);
        try {
            consumer.accept(view);
        } catch (Exception e) {
            com.talnodor.martian.utils.Logger.logException(e);
        }
    }
}
