/*
 * Static helpers for screen tests. They start and stop the stub backend, sign users in through the
 * app's own service calls, and turn the app's callback style calls into blocking ones. They also
 * find, click and type into views by their text. call() does most of the work: a callback stores
 * the result or an AssertionError in an AtomicReference, waitFor polls and then runs the main
 * looper, and check rethrows any error. login, company, companyDetails, post and trailer are all
 * built on call. The fields previous and built are static and shared by every test in the run, so
 * server must be paired with stop and build with destroy.
 */
package com.valberix.mobile.android.ui.pager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.bean.login.UserBean;
import com.valberix.mobile.android.ui.Ui;

import net.norrevo.callback.ResponseCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.api.AccountService;
import app.live.LiveService;
import app.mine.api.MineService;
import app.net.http.api.ApiRequests;
import app.session.AppKeys;
import app.session.UserSession;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the screens: the backend stand-in with the seed data, a user signed in by SMS code through the
 * app's AccountService, the main looper run until a condition holds, and the screen the app started next.
 */
public final class ScreenSession {
    /**
     * Only static helpers; no instances.
     */
    private ScreenSession() {
    }

    /**
     * The app.server value read by server() and put back by stop(); it is null when the property
     * was unset, and then stop() restores nothing.
     */
    private static String previous;
    /**
     * Controllers created by build(), held until destroy() tears them down and clears the list.
     */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    /** Builds an activity as Android would and keeps it for destroy (EventBus is one for the whole run). */
    public static <T extends Activity> T build(Class<T> type) {
        // setup() takes the activity through create, start and resume, so it comes back resumed.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        built.add(c);
        return c.get();
    }

    /** Destroys the activities built by build (from @After), so no later test's event reaches them. */
    public static void destroy() {
        for (ActivityController<?> c : built) {
            // Pause, stop, then destroy follows the lifecycle back down from the resumed state
            // that setup() left.
            c.pause().stop().destroy();
        }
        built.clear();
    }

    /** Starts the backend stand-in (from @BeforeClass), keeping the address it replaces for stop. */
    public static StubServer server(String... moreSeeds) throws IOException {
        // Read before StubServer.start, so it holds the value from before the stub started.
        previous = System.getProperty("app.server");
        // The base seed always comes first; server("x.json") starts the stub with
        // {"stubs/server/data/seed.json", "x.json"}.
        String[] seeds = new String[moreSeeds.length + 1];
        seeds[0] = "stubs/server/data/seed.json";
        System.arraycopy(moreSeeds, 0, seeds, 1, moreSeeds.length);
        return StubServer.start(seeds);
    }

    public static void stop(StubServer server) {
        server.stop();
        if (previous != null) {
            System.setProperty("app.server", previous);
        }
    }

    /** Signs a new user in by SMS code ("1" recruiter, "0" seeker) and saves the session as the login screen does,
     *  which also signs him in to the IM service with the account and token the backend answered. */
    public static UserBean login(StubServer server, String mobile, String userType) {
        // The user type goes into both AppKeys and UserSession before the code is requested, so
        // the login calls are made as that type.
        AppKeys.setUserType(userType);
        UserSession.setUserType(userType);
        ScreenSession.<HttpResult>call(c -> AccountService.sendLoginCode(mobile, "+86", c));
        // The code is the one the stub recorded for this mobile, so no real SMS is needed.
        UserBean user = call(c -> AccountService.loginByCode(mobile, server.smsCode(mobile), "+86", c));
        // Saves the user's login state before the IM sign-in, which uses the account and token
        // from this user.
        UserSession.saveLoginState(user);
        AtomicReference<Object> im = new AtomicReference<>();
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getNimAccid(), user.getNimToken()))
                .setCallback(new RequestCallbackWrapper<LoginInfo>() {
                    @Override
                    public void onResult(int code, LoginInfo info, Throwable exception) {
                        // A null info is stored as an AssertionError carrying the result code,
                        // which check() throws below; otherwise the IM account and token are
                        // saved.
                        im.set(info == null ? new AssertionError("IM login " + code) : info);
                        if (info != null) {
                            UserSession.setNimAccount(info.getAccount());
                            UserSession.setNimToken(info.getToken());
                        }
                    }
                });
        // Blocks until the IM callback has stored something, so login returns only once the IM
        // sign-in has ended.
        waitFor(() -> im.get() != null);
        check(im.get());
        return user;
    }

    /** Runs one of the app's service calls and answers its result (an AssertionError for an error answer). */
    public static <T> T call(java.util.function.Consumer<ResponseCallback<T>> request) {
        // Null means no answer yet; the callback always stores a non-null value.
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(callback(answer));
        waitFor(() -> answer.get() != null);
        check(answer.get());
        // The cast is unchecked; error answers were already thrown by check().
        @SuppressWarnings("unchecked") T result = (T) answer.get();
        return result;
    }

    /**
     * Throws for no answer and rethrows a stored AssertionError; any other value passes.
     */
    private static void check(Object answer) {
        if (answer == null) {
            throw new AssertionError("no answer");
        }
        if (answer instanceof AssertionError) {
            throw (AssertionError) answer;
        }
    }

    private static <T> ResponseCallback<T> callback(AtomicReference<Object> into) {
        return new ResponseCallback<T>() {
            @Override
            public void onNext(T result) {
                // A null result is replaced with a plain Object so that the wait in call() still
                // sees an answer.
                into.set(result == null ? new Object() : result);
            }

            @Override
            public void onError(int code, String message) {
                // Error answers become an AssertionError whose message is the code and text, for
                // example "500 failed".
                into.set(new AssertionError(code + " " + message));
            }
        };
    }

    /** TestServer.waitFor without its checked exception, then one more turn of the main looper. */
    public static void waitFor(BooleanSupplier condition) {
        try {
            TestServer.waitFor(condition);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The extra idle runs work that callbacks posted to the main thread, so views reflect the
        // answer before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a line in the chat of a live screen (its message button, then send in the input dialog) and answers
     *  whether the screen then shows it. */
    public static boolean chat(Activity live, String line) {
        live.findViewById(R.id.btn_message).performClick();
        // Takes the most recent dialog, expected to be the input dialog that the message button
        // just opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edi_messge)).setText(line);
        input.findViewById(R.id.btn_send_msg).performClick();
        waitFor(() -> Ui.texts(live.getWindow().getDecorView()).contains(line));
        // Checks again after the wait rather than assuming the wait succeeded.
        return Ui.texts(live.getWindow().getDecorView()).contains(line);
    }

    /** Clicks the first shown view of the screen whose text is the given one. */
    public static void clickText(Activity screen, String text) {
        // The whole window is searched depth first, starting at the decor view.
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    /** Opens a filter's popup and confirms the tag that reads choice. */
    public static void pick(View filter, String choice) {
        filter.performClick();
        // The latest popup window is expected to be the one the filter click just opened.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // If no view in the popup reads choice, find returns null and this line throws a
        // NullPointerException.
        find(popup, choice).performClick();
        popup.findViewById(R.id.confirm_btn).performClick();
    }

    /** The first view under v that shows the given text, or null. */
    public static View find(View v, String text) {
        // contentEquals compares the characters of any CharSequence, styled text included; the
        // match must be exact, not a substring.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app started, created as Android would, or null. */
    public static <T extends Activity> T next(Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // A screen of another class fails here with the class actually started.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // Unlike build(), this controller is not added to built, so destroy() leaves the activity
        // alone.
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        return c.get();
    }

    /** Saves the signed-in recruiter's company with what the first-login company form (BLogoPrefectBastInfoActivity) sends. */
    public static void company(String name) {
        Map<String, String> form = new HashMap<>();
        // The form carries a fixed contact name, city 310100, territory 200101 and userChannel
        // "4"; only entName varies.
        for (String[] f : new String[][]{{"userName", "Chen Jie"}, {"entName", name}, {"entpCity", "310100"}, {"territory", "200101"},
                {"contactInfo", "021-55501234"}, {"entpEmail", "hr@freight.test"}, {"entpWeals", "五险一金"}, {"userChannel", "4"}, {"id", ""}}) {
            form.put(f[0], f[1]);
        }
        ScreenSession.<HttpResult<Object>>call(c -> MineService.saveEntpMainInfo(form, c));
    }

    /** Saves the signed-in recruiter's company with what the company editor (EdiCpyInfoActivity) sends, its scale (2),
     *  nature (1), industry (200101) and welfare (1,2) picked from the app's lists, no place picked on the map. */
    public static void companyDetails(String name) {
        Map<String, String> form = new HashMap<>();
        // The name is sent both as entName and as entSimpleName; positionlng and positionlat are
        // left empty.
        for (String[] f : new String[][]{{"userChannel", "4"}, {"id", ""}, {"entName", name}, {"entSimpleName", name}, {"entpCity", "310100"},
                {"scope", "2"}, {"entpNature", "1"}, {"territory", "200101"}, {"entpAddress", "7 Harbour Road"}, {"entIntro", "Freight."},
                {"entpWeals", "1,2"}, {"positionlng", ""}, {"positionlat", ""}}) {
            form.put(f[0], f[1]);
        }
        ScreenSession.<HttpResult>call(c -> ApiRequests.saveEntpDetail(form, c));
    }

    /** Publishes a post of the signed-in recruiter with what the post form (ReleasePostActivity) sends; answers its id. */
    public static String post(StubServer server, String name) {
        Map<String, String> form = new HashMap<>();
        for (String[] f : new String[][]{{"postName", name}, {"postCatg", "Logistics"}, {"postCatgCode", "1201"},
                {"recruitNum", "2"}, {"postDept", "Yard"}, {"postAllure", "Meals"}, {"postWorkplace", "7 Harbour Road"},
                {"postWorktype", "01"}, {"postSalary", "05"}, {"reqJobExp", "02"}, {"reqAcademic", "06"},
                {"postDes", "Moves pallets."}, {"positionLat", "31.2"}, {"positionLng", "121.5"}}) {
            form.put(f[0], f[1]);
        }
        // The call returns no id, so the id is read from the stub's records afterwards.
        ScreenSession.<HttpResult>call(c -> ApiRequests.editOrAddPost(form, c));
        List<Map<String, Object>> posts = server.records("post");
        // Takes the last post record, which relies on the stub appending new posts at the end.
        return String.valueOf(posts.get(posts.size() - 1).get("id"));
    }

    /** Creates a trailer of the signed-in recruiter with what the trailer form (ReleaseLiveTrailerActivity) sends; answers its id. */
    public static String trailer(StubServer server, String title, long start) {
        Map<String, String> form = new HashMap<>();
        form.put("liveTitle", title);
        // The cover URL points at the running stub's base URL.
        form.put("liveCover", server.baseUrl() + "/files/cover.png");
        form.put("startTime", String.valueOf(start));
        // The trailer ends one hour after it starts: 3,600,000 ms later.
        form.put("endTime", String.valueOf(start + 3_600_000L));
        // The call's data is the new trailer's id.
        return ScreenSession.<HttpResult<String>>call(c -> LiveService.createPreview(form, c)).getData();
    }
}
