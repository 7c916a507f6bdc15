/*
 * Keeps one process-wide list of weak references to open activities, newest first, so callers can
 * finish activities by class, by name or by position without keeping them alive. pushActivity and
 * pushActivityWithLimit insert at index 0, and the finish and remove methods walk from that head,
 * so "top" and "above" mean most recently pushed. An entry whose activity has been collected
 * returns null from get(). The bulk finish methods drop such entries along with the activities
 * they finish. removeActivity only unlinks an entry, while the finish methods both unlink it and
 * call finish().
 */
package com.valberix.mobile.android.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    /**
     * Index 0 holds the newest activity; weak references let a destroyed activity be collected
     * even if its entry is never removed.
     */
    private static List<WeakReference<Activity>> activityStack = Collections
            .synchronizedList(new LinkedList<WeakReference<Activity>>());

    private ActivityStack() {
    }

    public static void clearStack() {
        activityStack.clear();
    }

    private static WeakReference<Activity> wrapActivity(Activity activity) {
        return new WeakReference<Activity>(activity);
    }

    private static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Matches by exact runtime class identity, so an instance of a subclass of cls is not
     * finished.
     */
    public static void finishActivityOfClass(Class<?> cls) {
        if (activityStack.size() > 0) {
            Iterator<WeakReference<Activity>> iterator = activityStack
                    .iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                // A collected entry (null) is skipped. Only the first, newest match is finished.
                if (activity != null && cls == activity.getClass()) {
                    iterator.remove();
                    activity.finish();
                    break;
                }
            }
        }
    }

    public static void finishTopActivity() {
        if (activityStack.size() > 0) {
            // Index 0 is the most recent push; if its activity was already collected, the entry is
            // still removed and finishActivity ignores the null.
            Activity activity = activityStack.remove(0).get();
            finishActivity(activity);
        }
    }

    public static void finishAllActivities() {
        if (activityStack.size() > 0) {
            Iterator<WeakReference<Activity>> iterator = activityStack
                    .iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                iterator.remove();
                finishActivity(activity);
            }
        }
    }

    /**
     * Returns the shared list itself, so changes made by the caller alter the stack every other
     * method sees.
     */
    public static List<WeakReference<Activity>> getActivityStack() {
        return activityStack;
    }

    /**
     * Compares simple names, so same-named classes from different packages are all kept; every
     * non-matching entry, collected ones included, is removed and finished.
     */
    public static void finishOthersExceptClass(Class clz) {
        if (activityStack.size() > 0) {
            Iterator<WeakReference<Activity>> iterator = activityStack
                    .iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                if (activity != null
                        && activity.getClass().getSimpleName()
                        .equals(clz.getSimpleName())) {
                    continue;
                }
                iterator.remove();
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束指定activity之前的所有Activity
     *
     * @param activity
     */
    public static void finishActivitiesAbove(Activity activity) {
        if (activityStack.size() > 0) {
            Iterator<WeakReference<Activity>> iterator = activityStack
                    .iterator();
            Activity inst = null;
            // Walks from the newest entry, finishing each one until it reaches the given activity,
            // which is kept along with everything older; if the activity is not in the list, every
            // entry is removed.
            while (iterator.hasNext()) {
                inst = iterator.next().get();
                if (activity != inst) {
                    iterator.remove();
                    finishActivity(inst);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Uses the fully qualified class name and stops at the first, newest match, so entries older
     * than that match are kept, unlike finishOthersExceptClass, which scans the whole list; with
     * no match every entry is removed and finished.
     */
    public static void finishOthersExceptName(String acName) {
        if (activityStack.size() > 0) {
            Activity activity = null;
            Iterator<WeakReference<Activity>> iterator = activityStack
                    .iterator();
            while (iterator.hasNext()) {
                activity = iterator.next().get();
                if (activity != null && activity.getClass().getName().equals(acName)) {
                    break;
                }
                iterator.remove();
                finishActivity(activity);
            }
        }
    }

    /**
     * Unlinks only the first entry referring to this exact instance and does not call finish().
     */
    public static void removeActivity(Activity activity) {
        if (activityStack.size() > 0) {
            Iterator<WeakReference<Activity>> iterator = activityStack
                    .iterator();
            while (iterator.hasNext()) {
                Activity inst = iterator.next().get();
                if (activity == inst) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * A maxSize of 0 disables the per-class trimming in pushActivityWithLimit.
     */
    public static void pushActivity(Activity activity) {
        pushActivityWithLimit(activity, 0);
    }

    /**
     * 插入Activity 的同时，判断是否超过设定的最大值
     *
     * @param activity 需要插入的activity
     * @param maxSize  同类型的activity 最大数量, 0为不限制(当maxSize小于等于0时)
     */
    public static void pushActivityWithLimit(Activity activity, int maxSize) {
        activityStack.add(0, wrapActivity(activity));
        // Counting runs after the insert, so the new activity is included in reallyLength.
        if (maxSize > 0) {
            int reallyLength = 0;
            int i;
            for (i = activityStack.size() - 1; i >= 0; i--) {
                // A collected entry makes get() return null and is skipped.
                Activity inst = activityStack.get(i).get();
                if (inst != null && activity.getClass().getName().equals(inst.getClass().getName())) {
                    reallyLength++;
                }
            }
            // Example: maxSize 2 with three entries of the new activity's class gives count 1; the
            // second loop starts at the tail, so the oldest instance is removed and finished and
            // the two newest stay.
            int count = reallyLength - maxSize;
            if (count > 0) {
                // Walking backwards means remove(i) only shifts entries already visited, so the
                // indices still to check stay valid.
                for (i = activityStack.size() - 1; i >= 0 && count != 0; i--) {
                    Activity inst = activityStack.get(i).get();
                    if (inst != null && activity.getClass().getName().equals(inst.getClass().getName())) {
                        finishActivity(activityStack.remove(i).get());
                        count--;
                    }
                }
            }
        }
    }


}
