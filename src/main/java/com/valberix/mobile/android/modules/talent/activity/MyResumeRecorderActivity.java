/*
 * Feeds the inherited recorder three prompt lines for a résumé video: self-introduction,
 * experience, and a free section on talents, desired post and salary.
 */
package com.valberix.mobile.android.modules.talent.activity;

import com.valberix.mobile.android.modules.media.activity.CopyOfNewFFmpegRecorderActivity;

public class MyResumeRecorderActivity extends CopyOfNewFFmpegRecorderActivity {


    @Override
    protected String[] getTipTexts() {
        String[] tipTexts = new String[] {
                "自述：姓名、学校、专业、特长...",
                "经验：实习经验、项目经验...",
                "自由发挥：才艺、期望职位、月薪..."
        };

        return tipTexts;
    }
}
