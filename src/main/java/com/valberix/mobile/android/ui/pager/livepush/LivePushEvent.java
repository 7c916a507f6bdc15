package com.valberix.mobile.android.ui.pager.livepush;

/**
 * Posted when the host leaves the live for a one-to-one video call; the push screen stops its
 * stream on it.
 */
public class LivePushEvent {
}
