/*
 * Tests what opening a push notification starts. open() broadcasts the notification-opened action
 * to the app's own package with a JSON extra, idles the main looper so the receiver runs, and
 * returns the next started activity. The JSON type picks the screen: 1 opens the web page with its
 * url and title, and 2 opens the campus activity detail named by args. Type 0 opens the splash
 * screen, and 3 opens the course detail with args and url passed through.
 */
package com.valberix.mobile.android.v2modules.v2common.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;

import com.valberix.mobile.android.modules.start.activity.SplashActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolCourseDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    private Intent open(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // Category and package are both set to the app's package, so the broadcast matches a
        // receiver that filters on that category.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Under Robolectric the broadcast is delivered through the main looper, so the started
        // activity can only be read after idling.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the intent, so the third test can call open() twice and read
        // each start separately.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedWebNotificationShowsItsPage() {
        Intent page = open("{\"type\":1,\"url\":\"http://news.example/a.html\",\"title\":\"Fair\"}");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/a.html", page.getStringExtra("visitURL"));
        assertEquals("Fair", page.getStringExtra("title"));
    }

    @Test
    public void anOpenedActivityNotificationShowsTheCampusActivityItNames() throws Exception {
        // Only this test needs the stub server, since the detail screen is checked for a title
        // taken from the seed. The finally block stops the server even when an assertion fails.
        StubServer server = StubServer.start("stubs/server/data/seed.json");
        try {
            Intent detail = open("{\"type\":2,\"args\":\"700001\"}");
            assertEquals(SchoolActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
            SchoolActivityDetailActivity shown = Robolectric.buildActivity(SchoolActivityDetailActivity.class, detail).setup().get();
            // contentEquals compares with the view's CharSequence directly, so the wait works
            // whatever text type the view holds.
            TestServer.waitFor(() -> "Campus Job Fair".contentEquals(((TextView) shown.findViewById(R.id.tv_activity_title)).getText()));
            assertEquals("Campus Job Fair", ((TextView) shown.findViewById(R.id.tv_activity_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anOpenedHomeNotificationStartsTheAppAndACourseOneShowsTheCourse() {
        assertEquals(SplashActivity.class.getName(), open("{\"type\":0}").getComponent().getClassName());
        // A course notification carries both args and url, and both must reach the detail screen
        // unchanged as extras.
        Intent course = open("{\"type\":3,\"args\":\"700401\",\"url\":\"http://news.example/c.html\"}");
        assertEquals(SchoolCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("700401", course.getStringExtra("args"));
        assertEquals("http://news.example/c.html", course.getStringExtra("url"));
    }
}
