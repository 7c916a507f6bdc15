package com.valberix.mobile.android.common.application;

import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

/**
 * The role the v2 screens act in: 1 recruiter (HR), 0 job seeker (talent).
 */
public class UserRoleHolder {

    public static final int ROLE_TALENT = 0;
    public static final int ROLE_HR = 1;

    /**
     * Static: one role for the whole process, job seeker until init() or initHrRole().
     */
    private static int roleType = ROLE_TALENT;

    /** Takes the role of the stored user (a job seeker when no one is logged in). */
    public static void init() {
        roleType = BaseApplication.isHrUser() ? ROLE_HR : ROLE_TALENT;
    }

    public static void initHrRole() {
        roleType = ROLE_HR;
    }

    /** Enters the job seeker role and returns how far the user's résumé is filled in. */
    public static int getTalentStepInfo() {
        // Calling this switches the role to job seeker as well.
        roleType = ROLE_TALENT;
        UserInfo user = BaseApplication.getUserInfo();
        // 0 when no user is stored.
        return user != null ? user.getResumeState() : 0;
    }

    public static int getRoleType() {
        return roleType;
    }
}
