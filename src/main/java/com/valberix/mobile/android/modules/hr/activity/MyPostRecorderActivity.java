/*
 * Fills the inherited recorder's tip texts with three prompts in step order: the job's needs and
 * pay, the office surroundings, then one line on the hiring advantage.
 */
package com.valberix.mobile.android.modules.hr.activity;

import com.valberix.mobile.android.modules.media.activity.CopyOfNewFFmpegRecorderActivity;

public class MyPostRecorderActivity extends CopyOfNewFFmpegRecorderActivity{

	@Override
	protected String[] getTipTexts() {
		return new String[]{"第一步：简单说明职位的[招聘需求]及[薪资福利]"
				, "第二步：拍摄[办公环境]，同时做简单说明"
				, "第三步：一句话阐述您的[招聘优势]"
				};
	}
	
	
}
