package com.valberix.mobile.android.ui.pager.company;

import static org.junit.Assert.assertEquals;

import com.valberix.mobile.android.bean.postcompany.CompanyListBean;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.pager.Ui2Session;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The companies page of the find-job tab shows what its model's search answers (its rows show only companies with a stage). */
@RunWith(RobolectricTestRunner.class)
public class CompanyModelTest {
    private StubServer server;

    @Before
    public void aCompanyWithTwoPostsOneClosed() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13900001921", "1");
        TalentAccount.login("13900001921");
        ModuleData.post("/mobile/mod200/entp/saveEntpInfo.do", ModuleData.params().add("entName", "Harbour Cranes"));
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Crane Operator"));
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Rigger"));
        Map<String, Object> rigger = server.records("post").get(1);
        ModuleData.post("/mobile/mod200/post/switchPost.do", ModuleData.params().add("postId", String.valueOf(rigger.get("id"))).add("postStatus", "0"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCompanysRowNamesItsOpenPosts() {
        AtomicReference<CompanyListBean> found = new AtomicReference<>();
        new CompanyModel().requestCompanyList("Harbour", "", "", "", "", "1", "10").subscribe(found::set);
        Ui2Session.waitFor(() -> found.get() != null);
        assertEquals("Crane Operator", found.get().getListx().get(0).getRecruitPostx());
    }
}
