package com.valberix.mobile.android.v2modules;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.login.data.bpo.LoginBpo;
import com.valberix.mobile.android.modules.login.model.bpo.UserLoginBpo;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import android.widget.Adapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Test helper: accounts on the backend stand-in (password pass123) and the screen an activity opens. */
public class TalentAccount {

    /** Registers phone as a job seeker ("0") or a recruiter ("1"), and answers the user the server made. */
    public static UserInfo register(StubServer server, String phone, String userType) {
        LoginBpo bpo = new LoginBpo(BaseApplication.getInstance());
        // The code must be sent first, so the server holds one for this phone to pass to register.
        bpo.sendCode(phone);
        return (UserInfo) bpo.register(phone, "pass123", server.smsCode(phone), userType).get("user");
    }

    /** Registers a job seeker who has started his resume, and logs him in. */
    public static void loggedInWithResume(StubServer server, String phone) {
        register(server, phone, "0");
        login(phone);
        // The resume is saved after login, so it belongs to the signed-in talent.
        ModuleData.post("/mobile/mod200/user/saveTalentInfo.do", ModuleData.params().add("userName", "Li Lei"));
    }

    public static void login(String phone) {
        new UserLoginBpo(BaseApplication.getInstance()).login(phone, "pass123");
    }

    /** The next activity that activity starts, running the main looper's clock on until it does (10 s at most). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 100 rounds, each advancing the looper clock by 200 ms and sleeping 20 ms of real
        // time for background threads. That is at most 20 s of looper time and about 2 s of wall
        // time.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        // Returns null if nothing was started within the rounds.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The value under key of each row of a pull-to-refresh list. */
    public static List<Object> rows(PullToRefreshListView list, String key) {
        Adapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
        List<Object> values = new ArrayList<>();
        // A list without an adapter yields an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Rows that are not maps are skipped, so the result can be shorter than the adapter
            // count.
            if (adapter.getItem(i) instanceof Map) {
                values.add(((Map<?, ?>) adapter.getItem(i)).get(key));
            }
        }
        return values;
    }
}
