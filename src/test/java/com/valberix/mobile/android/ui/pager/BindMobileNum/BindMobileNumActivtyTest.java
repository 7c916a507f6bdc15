package com.valberix.mobile.android.ui.pager.BindMobileNum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.setting.PhoneCodeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindMobileNumActivtyTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static EditText codeInput(View v) {
        if (v instanceof EditText && ((EditText) v).getFilters().length > 0) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = codeInput(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aWeChatUserBindsHisPhone() throws Exception {
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-union-901");
        weChat.put("name", "Lei");
        weChat.put("gender", "男");
        weChat.put("iconurl", "http://wx.test/lei.png");
        BindMobileNumActivty.startWithThirdInfo(weChat, "0");
        BindMobileNumActivty bind = Robolectric.buildActivity(BindMobileNumActivty.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.edi_user_account)).setText("13900000901");
        bind.findViewById(R.id.get_validdate_code).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        PhoneCodeActivity code = Robolectric.buildActivity(PhoneCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText digits = codeInput(code.findViewById(R.id.edittext));
        for (char c : server.smsCode("13900000901").toCharArray()) digits.append(String.valueOf(c));
        TestServer.waitFor(() -> server.records("user").stream().anyMatch(u -> "wx-union-901".equals(u.get("unionid"))));

        Map<String, Object> user = server.records("user").stream().filter(u -> "13900000901".equals(u.get("mobile"))).findFirst().get();
        assertEquals("wx-union-901", user.get("unionid"));
    }
}
