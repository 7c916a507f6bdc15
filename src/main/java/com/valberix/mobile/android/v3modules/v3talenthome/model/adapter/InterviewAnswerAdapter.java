/*
 * Loads one video interview by its "id" parameter and turns each of its three questions into a
 * QuestionData holding the recorded answer's video path and cover. Once loading succeeds it pushes
 * those onto the three progress bars, then passes the result to the caller's callback.
 * submitAnswers posts the same id to hand the interview in.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar.MyCircleProgressBar;
import com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar.QuestionData;
import com.valberix.mobile.android.v3modules.v3hrhome.logic.loader.HrVideoInterviewerDataSource;

import java.util.Map;

/**
 * One video interview (param "id"): its three questions with the answers recorded so far, shown
 * on the three question bars; submitAnswers hands the answers in.
 */
public class InterviewAnswerAdapter extends PlaneDataAdapter {

	/**
	 * Bar i shows question i+1, so the order of these ids fixes which bar gets which question.
	 */
	private static final int[] BARS = {R.id.mcp_questiion_one, R.id.mcp_questiion_two, R.id.mcp_questiion_three};

	public InterviewAnswerAdapter(Fragment fragment) {
		super(fragment);
	}

	private String id() {
		return ((BaseFrameFragment) fragment).getParamStringActivity("id");
	}

	@Override
	protected Object loadItem() {
		Map<String, Object> item = ModuleData.flat(ModuleData.post("/mobile/mod205/interview/videoIviewDetail.do",
				ModuleData.params().add("id", id())));
		// A missing reply or a false success flag yields null instead of a partial record.
		if (item == null || !DataUtils.toBooleanSafe(item.get("success"))) {
			return null;
		}
		// Runs before the loop below, which reads the question, aswVideoPath and aswVideoCover
		// fields from this same map.
		HrVideoInterviewerDataSource.putAnswers(item);
		for (int i = 1; i <= 3; i++) {
			// Overwrites the plain "questionN" text with a QuestionData that holds it, so later
			// readers of those keys get the object, not the string.
			item.put("question" + i, new QuestionData(DataUtils.getString(item, "question" + i),
					DataUtils.getString(item, "aswVideoPath" + i), DataUtils.getString(item, "aswVideoCover" + i)));
		}
		return item;
	}

	@Override
	public void loadData(final ActionCallback callback) {
		super.loadData(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object extras) {
				View view = fragment.getView();
				// getView is null once the fragment's view is gone. In that case the bars are
				// skipped, but the caller is still told.
				if (isSuccess && view != null) {
					// extras is the item from loadItem, so "question1" to "question3" hold
					// QuestionData here.
					for (int i = 0; i < BARS.length; i++) {
						((MyCircleProgressBar) view.findViewById(BARS[i])).setData((QuestionData) ((Map) extras).get("question" + (i + 1)));
					}
				}
				if (callback != null) {
					callback.actCallback(isSuccess, extras);
				}
			}
		});
	}

	/** Hands in the three recorded answers: {success, msg}. */
	public Map<String, Object> submitAnswers() {
		// Sends only the interview id.
		return ModuleData.flat(ModuleData.post("/mobile/mod205/interview/submitVideoIview.do", ModuleData.params().add("id", id())));
	}
}
