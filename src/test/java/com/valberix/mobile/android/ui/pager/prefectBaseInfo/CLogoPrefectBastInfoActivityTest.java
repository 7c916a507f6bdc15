/*
 * Robolectric tests of the seeker's base-info form. Every test opens it through open, which logs
 * in, saves sex, mobile and any further fields through MineService, and waits for the phone cell
 * to show the saved mobile. One test shows that next, confirmed in a dialog, opens the home screen
 * and flags the server's last resume record. Another shows that done with an empty name raises a
 * toast naming that field. A third shows that saved city and education codes come back as names
 * while the cells keep the codes. The stub server is shared across the class.
 */
package com.valberix.mobile.android.ui.pager.prefectBaseInfo;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.BaseConstantBean;
import com.valberix.mobile.android.bean.constant.CommonMainBean;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.mine.api.MineService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CLogoPrefectBastInfoActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /** Opens the form of a new seeker who saved his sex, phone and the further fields given (name, value, ...). */
    private static CLogoPrefectBastInfoActivity open(String mobile, String... saved) {
        ScreenSession.login(server, mobile, "0");
        Map<String, String> started = new HashMap<>();
        started.put("userSex", "男");
        started.put("userMobile", mobile);
        for (int i = 0; i < saved.length; i += 2) {
            started.put(saved[i], saved[i + 1]);
        }
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(started, c));
        CLogoPrefectBastInfoActivity.launch();
        CLogoPrefectBastInfoActivity profile = ScreenSession.next(CLogoPrefectBastInfoActivity.class);
        MartianEdiCell phone = profile.findViewById(R.id.mc_user_phone);
        // The form loads its values from the server. Waiting for the mobile shows that this load
        // is done before callers read or edit the cells.
        ScreenSession.waitFor(() -> mobile.equals(phone.getTvRightItem()));
        return profile;
    }

    @Test
    public void nextSavesWhatIsFilledInAndGoesHome() {
        CLogoPrefectBastInfoActivity profile = open("13900001501");
        ScreenSession.clickText(profile, profile.getString(R.string.next));
        // The dialog's right button confirms the step to the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_right).performClick();
        // peekNextStartedActivity waits without consuming the started intent, so
        // getNextStartedActivity below still returns it.
        ScreenSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The newest write is taken to be the last record in the server's resume list.
        assertEquals("isNextStup", server.records("resume").get(server.records("resume").size() - 1).get("flag"));
    }

    @Test
    public void doneNamesTheFirstMissingField() {
        CLogoPrefectBastInfoActivity profile = open("13900001502");
        profile.findViewById(R.id.tv_done).performClick();

        MartianEdiCell name = profile.findViewById(R.id.mc_user_name);
        // The toast is the name cell's left label followed by the can-not-empty string, so the
        // name is the first field that done finds missing.
        assertEquals(name.getTvLeftItem() + profile.getString(R.string.can_not_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReopenedFormShowsTheSavedCityAndEducationByNameAndKeepsTheirCodes() {
        // Entry 1 of the bundled education constants gives both the code to save and the name the
        // cell must show, so the test holds whatever the asset contains.
        BaseConstantBean education = JSON.parseObject(FileUtils.readAssetFile("common_en.json", RuntimeEnvironment.getApplication()),
                CommonMainBean.class).getHrEducation().get(1);
        CLogoPrefectBastInfoActivity profile = open("13900001503", "education", education.getKey(), "livingCity", "110100");
        MartianCell city = profile.findViewById(R.id.mc_user_want_city), edu = profile.findViewById(R.id.mc_user_education);

        // The saved code 110100 must be shown as the city's name, while the cell keeps the code
        // for the next save.
        assertEquals("Beijing", city.getTvRightItem());
        assertEquals("110100", city.getKey());
        assertEquals(education.getValue(), edu.getTvRightItem());
        assertEquals(education.getKey(), edu.getKey());
    }
}
