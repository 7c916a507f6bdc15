/*
 * Drives AccountService.login against TestServer and checks three outcomes through one callback
 * that stores the user, or the error code and message, in fields: a 200 answer is unwrapped into a
 * UserBean and the request carries the session token as its query and the app-vers header; a
 * business code reaches onError with its code and msg; no queued answer drops the connection and
 * gives -1.
 */
package app.account.api;

import app.session.UserSession;

import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.bean.login.UserBean;

import net.norrevo.callback.ResponseCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    /**
     * JUnit makes a new instance for each test, so these fields start null in every test.
     */
    private UserBean user;
    private Integer errorCode;
    private String errorMessage;

    private final ResponseCallback<UserBean> callback = new ResponseCallback<UserBean>() {
        @Override
        public void onNext(UserBean result) {
            user = result;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
            errorMessage = message;
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private void login() throws InterruptedException {
        AccountService.login("13800000000", "secret", callback);
        // Waits for either outcome, up to 10 s of real time.
        TestServer.waitFor(() -> user != null || errorCode != null);
    }

    @Test
    public void loginPostsTheFormWithSessionParametersAndUnwrapsTheUser() throws Exception {
        TestServer.start();
        UserSession.setTokenKey("tokenKey");
        UserSession.setTokenVal("t0k3n");
        TestServer.answers.add("{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":\"7\",\"userName\":\"Ann\"}}");

        login();

        assertEquals("Ann", user.getUserName());
        assertEquals("7", user.getUserId());
        TestServer.Request request = TestServer.requests.get(0);
        assertEquals("POST", request.method);
        assertEquals("/asite/user/self/login.do", request.path);
        assertEquals("tokenKey=t0k3n", request.query);
        assertTrue(request.body, request.body.contains("passport=13800000000"));
        // The header is compared with a literal, so this test changes whenever the app's version
        // does.
        assertEquals("3.5.0", request.headers.getFirst("app-vers"));
    }

    @Test
    public void aBusinessErrorCodeReachesOnError() throws Exception {
        TestServer.start();
        // An answer with no data: its code 20001 and msg must reach onError unchanged.
        TestServer.answers.add("{\"code\":20001,\"msg\":\"no permission\"}");

        login();

        assertNull(user);
        assertEquals(20001, (int) errorCode);
        assertEquals("no permission", errorMessage);
    }

    @Test
    public void aNetworkFailureReachesOnError() throws Exception {
        // Nothing is queued, so TestServer closes the connection without a response and the
        // failure arrives with the -1 code.
        TestServer.start();

        login();

        assertNull(user);
        assertEquals(-1, (int) errorCode);
    }
}
