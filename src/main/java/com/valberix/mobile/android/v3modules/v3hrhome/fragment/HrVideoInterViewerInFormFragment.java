/*
 * Builds the parameter map for the interview invitation form. It takes the user and recruit ids
 * from the activity's parameters and the post, time, place, contact and remarks from the form's
 * selectors. It returns null when no interview time has been chosen.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrInterviewFragment;

public class HrVideoInterViewerInFormFragment extends HrInterviewFragment {

    @Override
    protected ParamMap getInterViewMap() {
        String userId = getParamStringActivity("userId");
        String recruitId = getParamStringActivity("recruitId");
        ParamMap m = new ParamMap();
        m.put("userId", userId);
        m.put("recruitId", recruitId);
        m.put("postId", st_interview_post.getSelKey());
        String time = st_interview_time.getSelKey();
        // With no time selected the whole map is dropped, so none of the other fields are sent
        // either.
        if (StringUtils.isEmpty(time)) {
            m = null;
        } else {
            // The time key is split on dashes into year, month, day and hour. For example, a part
            // "15x" becomes "15". Any split that does not give exactly four parts skips the date
            // fields, but place, contacts, phone and remarks are still added.
            String[] times = time.split("-");
            if (times.length == 4) {
                String year = times[0];
                String month = times[1];
                String day = times[2];
                String hour = times[3];

                // Each part ends with a unit character, which is cut off
                String iyear = year.substring(0, year.length() - 1);
                String imonth = month.substring(0, month.length() - 1);
                String iday = day.substring(0, day.length() - 1);
                String ihour = hour.substring(0, hour.length() - 1);
                m.put("interviewYear", iyear);
                m.put("interviewMonth", imonth);
                m.put("interviewDay", iday);
                m.put("interviewHour", ihour);
            }
            m.put("iviewPlace", st_interview_address.getSelText());
            m.put("iviewContacts", st_interview_contact_people.getSelText());
            m.put("iviewPhone", st_interview_contact_phone.getSelText());
            m.put("remarks", et_text_desc.getText().toString());
        }


        return m;
    }
}
