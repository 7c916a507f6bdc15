package com.talnodor.martian.mvp;

/**
 * Marker for the data side of a presenter.
 */
public interface MvpModel {
}
