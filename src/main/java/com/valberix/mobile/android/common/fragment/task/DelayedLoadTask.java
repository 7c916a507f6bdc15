/*
 * Schedules runs through a main-thread Handler and four flags. "due" means a run is owed,
 * "running" means one is in flight, and "paused" and "destroyed" block starting. runIfDue starts a
 * run only when one is due and nothing blocks it. When a run finishes, the next tick is posted
 * period milliseconds later. That tick only marks the run as due, so a run that falls due during a
 * pause happens on resume.
 */
package com.valberix.mobile.android.common.fragment.task;

import android.os.Handler;
import android.os.Looper;

/**
 * An AsyncLoadTask run again and again, period milliseconds after each run ends, until destroy();
 * pause() holds the next run back until resume().
 */
public abstract class DelayedLoadTask extends AsyncLoadTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long period;
    private boolean paused;
    private boolean destroyed;
    private boolean running;
    private boolean due;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Setting due before checking means a tick that lands during a pause is kept until
            // resume calls runIfDue.
            due = true;
            runIfDue();
        }
    };

    /** Runs now, then every period milliseconds. */
    public void start(long period) {
        this.period = period;
        // Clearing destroyed lets a destroyed task be started again.
        destroyed = false;
        due = true;
        runIfDue();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        runIfDue();
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(next);
    }

    private void runIfDue() {
        if (!due || paused || destroyed || running) {
            return;
        }
        // due is cleared and running is set before the background work begins, so start or resume
        // during a run cannot start a second run.
        due = false;
        running = true;
        new AsyncLoadTask() {
            @Override
            protected void doInBackground() {
                DelayedLoadTask.this.doInBackground();
            }

            @Override
            protected void onPostExecute() {
                running = false;
                if (!destroyed) {
                    DelayedLoadTask.this.onPostExecute();
                }
                // Checked again because the subclass's onPostExecute may call destroy(); without
                // this check the next tick would still be posted.
                if (!destroyed) {
                    handler.postDelayed(next, period);
                }
            }
        }.start();
    }
}
