/*
 * Saves a logged-in UserBean and a user type through UserSession, checks that the token is written
 * to the preferences file and that every getter reads the values back, then clears the session and
 * checks that each getter falls back to an empty string and isLogged to false.
 */
package app.session;

import android.content.Context;

import com.talnodor.martian.app.MartianApp;
import com.valberix.mobile.android.bean.login.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void theLoggedInUserTokenAndRoleAreKeptInPreferencesAndCleared() {
        UserBean user = new UserBean();
        user.setUserId("42");
        user.setUserName("Ann");
        user.setTokenKey("tokenKey");
        user.setTokenVal("t0k3n");
        UserSession.setUserType("1");
        // The type is set before saveLoginState, and the getUserType check below shows it survives
        // the save.
        UserSession.saveLoginState(user);

        // What a restarted process reads: the preferences file as written.
        assertTrue(MartianApp.getContext().getSharedPreferences("martian_preferences", Context.MODE_PRIVATE)
                .getAll().containsValue("t0k3n"));
        assertTrue(UserSession.isLogged());
        UserBean kept = UserSession.loadUser();
        assertEquals("42", kept.getUserId());
        assertEquals("Ann", kept.getUserName());
        assertEquals("t0k3n", UserSession.getTokenVal());
        assertEquals("1", UserSession.getUserType());

        // Clears user, token and type together; loadUser still returns a bean afterwards, with an
        // empty userId.
        UserSession.clearLoginKeysWithType();

        assertFalse(UserSession.isLogged());
        assertEquals("", UserSession.getTokenVal());
        assertEquals("", UserSession.loadUser().getUserId());
        assertEquals("", UserSession.getUserType());
    }
}
