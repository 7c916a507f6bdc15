/*
 * Dataless marker posted on the event bus after basic info is saved.
 */
package com.valberix.mobile.android.ui.pager.onlineResume;

public class ResumeUpdatedEvent {
}
