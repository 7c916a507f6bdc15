package com.valberix.mobile.android.v2modules.v2hrmy.model.adapter;

import android.view.View;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2common.utils.VideoViews;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A post the recruiter publishes or edits (the activity's "postId"; none for a new one): its fields,
 * welfare tags and video, whether his company is certified; the description proposed for a category;
 * saving it.
 */
public class PublishAdapter extends RemoteRecordAdapter {

	public PublishAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/post/postForm.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Null for a new post. loadItem checks the same param to skip the load.
		params.put("postId", ((BaseFrameFragment) fragment).getParamActivity("postId"));
		return params;
	}

	@Override
	protected Object[] getBoundFields() {
		return new Object[] {R.id.st_post_classes, "postCatg", R.id.st_post_name, "postName", R.id.st_post_property, "postWorktype", R.id.st_city, "postCity", R.id.st_post_education, "reqAcademic", R.id.st_post_experience, "reqJobExp", R.id.st_post_salary, "postSalary", R.id.st_post_peoplenum, "recruitNum", R.id.st_post_workplace, "postWorkplace", R.id.st_post_welfare, "postAllure", R.id.et_entp_intro, "postDes"};
	}

	/** A new post has nothing to load but the company's state. */
	@Override
	protected Object loadItem() {
		// Only an existing post is loaded. A new one is completed locally, so it still gets the
		// empty selectors, the "+" tag and the company's state.
		if (((BaseFrameFragment) fragment).getParamActivity("postId") != null) {
			return super.loadItem();
		}
		Map<String, Object> item = new HashMap<String, Object>();
		completeItem(item);
		return item;
	}

	/** Each picked code is shown by its name (fmtX, as the server answers it) and kept as its selector's key. */
	@Override
	protected void completeItem(Map<String, Object> item) {
		// For a new post this is null, since the item has no "id".
		item.put("postId", item.get("id"));
		for (String code : new String[] {"postWorktype", "postCity", "reqAcademic", "reqJobExp", "postSalary"}) {
			// For example, "reqJobExp" gives "fmtReqJobExp".
			String fmt = "fmt" + Character.toUpperCase(code.charAt(0)) + code.substring(1);
			// Key is the code. The name is read with "fmtX|X", for example "fmtPostCity|postCity".
			SelectItemText.SelectItemData picked = new SelectItemText.SelectItemData(text(item, code), text(item, fmt + "|" + code));
			item.put("s_" + code, picked);
			// Only a non-empty code is replaced by the selection; an empty one leaves the field as
			// it came.
			if (picked.getKey().length() > 0) {
				item.put(code, picked);
			}
		}
		item.put("s_postAllure", text(item, "postAllure"));
		ParamMap tags = new ParamMap();
		// Same tag map as EntpInfoAdapter: "a,b" gives {0:a, 1:b, 2:+}, and "" gives {0:+}.
		for (String tag : text(item, "postAllure").split(",")) {
			if (tag.trim().length() > 0) {
				tags.put(String.valueOf(tags.size()), tag.trim());
			}
		}
		tags.put(String.valueOf(tags.size()), "+");
		item.put("e_postAllure", tags);
		// A second request made inside completeItem, for new and existing posts alike. Without an
		// answer, entpIsAuth is "0".
		Map<String, Object> entp = RemoteRecordAdapter.record("/mobile/mod200/entp/authority.do", null);
		item.put("entpIsAuth", entp == null ? "0" : text(entp, "entpCertPsSt"));
	}

	/** Shows the saved video, when there is one. */
	@Override
	public void loadData(final ActionCallback callback) {
		super.loadData(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object item) {
				View root = fragment.getView();
				// A failed load or an empty videoUrl leaves the player untouched.
				String video = isSuccess ? text((Map<String, Object>) item, "videoUrl") : "";
				if (root != null && video.length() > 0) {
					VideoViews.showVideo(root, R.id.ply_shoot_video, video, text((Map<String, Object>) item, "coverUrl"));
				}
				// The caller's callback runs after the video, with the same result.
				if (callback != null) {
					callback.actCallback(isSuccess, item);
				}
			}
		});
	}

	/** {success, msg, content: the description proposed for the category}, or null when offline. */
	public Map<String, Object> loadAutoSave(String postCatgCode) {
		Map<String, Object> answer = RemoteRecordAdapter.post("/mobile/mod200/post/autoSave.do", Collections.singletonMap("postCatgCode", postCatgCode));
		// Only a Map content is reduced to its postDes. Otherwise the answer is returned as the
		// server sent it.
		if (answer != null && answer.get("content") instanceof Map) {
			answer.put("content", text((Map<String, Object>) answer.get("content"), "postDes"));
		}
		return answer;
	}

	/** Saves the post: {success, msg, content: its id}, or null when the server could not be reached. */
	public Map<String, Object> save(ParamMap post) {
		Map<String, Object> answer = RemoteRecordAdapter.post("/mobile/mod200/post/savePost.do", post);
		// Likewise, a Map content becomes the saved post's id as text.
		if (answer != null && answer.get("content") instanceof Map) {
			answer.put("content", text((Map<String, Object>) answer.get("content"), "id"));
		}
		return answer;
	}
}
