package com.valberix.mobile.android.v2modules;

import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import stubserver.StubServer;

/** Test helper for the HR screens: users registered on the backend stand-in, and the app's base data as the splash loads it. */
public class HrSide {

    /** Registers phone as userType (0 talent, 1 recruiter) and logs the app in as him; the base data is loaded first. */
    public static UserInfo login(StubServer server, String phone, String userType) {
        // Base data loads before the account is made, as the splash loads it.
        new CopyOfBaseDataBpo(BaseApplication.getInstance()).loadBaseData();
        UserInfo user = TalentAccount.register(server, phone, userType);
        // The app is given the registered user directly, without a password login.
        BaseApplication.setUser(user);
        return user;
    }

    /** A talent with a resume holding the given fields (name, value, ...). */
    public static void talent(StubServer server, String phone, String... resume) {
        login(server, phone, "0");
        UrlParamsBuilder params = ModuleData.params();
        // Fields come in name, value pairs. For example, "userName", "Li Lei" adds one field. An
        // odd count throws on the missing value.
        for (int i = 0; i < resume.length; i += 2) {
            params.add(resume[i], resume[i + 1]);
        }
        ModuleData.post("/mobile/mod200/user/saveTalentInfo.do", params);
    }
}
