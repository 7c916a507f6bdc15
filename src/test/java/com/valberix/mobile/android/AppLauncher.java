/*
 * Starts a stub backend from seed data before the class's single test, then runs a chain of at
 * most launch.steps screens (5 by default). Each screen is built from its intent, given ten
 * seconds of main-looper time, dumped as its visible texts, and replaced by the next activity the
 * app started. The chain stops early when nothing was started, when the next intent has no
 * component, or when the manifest offers no LAUNCHER activity.
 */
package com.valberix.mobile.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command: starts the app as Android would (the manifest's Application, then its LAUNCHER
 * activity, or the activity named by -Dlaunch=...), runs the main looper, follows the activities the app
 * starts and prints the class of each screen with the texts it shows. Not part of the test suite.
 * The backend stand-in starts first (with the seed data), before Robolectric creates the Application.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        System.out.println("backend stand-in: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // An empty launch property means the manifest's LAUNCHER activity is used.
        String named = System.getProperty("launch", "");
        if (named.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // When several activities declare LAUNCHER, only the first match is used.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("the manifest names no LAUNCHER activity: name one with -Dlaunch=<class>");
                return;
            }
            named = found.get(0).activityInfo.name;
        }
        intent.setComponent(new ComponentName(app, named));
        // launch.steps bounds the chain: with -Dlaunch.steps=2 the first screen is shown, then at
        // most one screen it starts.
        int steps = Integer.getInteger("launch.steps", 5);
        for (int i = 0; i < steps && intent != null; i++) {
            // Class.forName and asSubclass throw if the named class is missing or is not an
            // Activity, which ends the run.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            // Ten idle passes of one second each run Handler posts delayed up to about ten seconds
            // of simulated time on each screen.
            for (int t = 0; t < 10; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            Activity a = c.get();
            // "(finishing)" marks a screen that called finish during that time.
            System.out.println("== showing: " + cls.getName() + (a.isFinishing() ? " (finishing)" : ""));
            StringBuilder texts = new StringBuilder();
            collect(a.getWindow().getDecorView(), texts);
            System.out.print(texts);
            // Takes the oldest started intent not yet read; any others the screen started are not
            // followed.
            intent = shadowOf(app).getNextStartedActivity();
            // An intent with no component is implicit and can't be built here, so it is printed
            // and the chain ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("-> started outside the app: " + intent);
                intent = null;
            }
        }
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText();
            // Empty texts are left out; each text is indented by three spaces on its own line.
            if (s != null && s.length() > 0) out.append("   ").append(s).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
