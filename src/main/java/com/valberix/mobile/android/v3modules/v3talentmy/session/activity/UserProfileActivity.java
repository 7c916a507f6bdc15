/*
 * Shows an IM friend's account with two buttons built in code. One opens a one-to-one chat. The
 * other finds the friend's index in the NIM friend list and opens ManageFriendActivity with it for
 * a result, and a 104 result from that screen is passed back to this screen's caller.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.ManageFriendActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;

import java.util.List;

/**
 * An IM friend's profile (extra "account"): chat with him, or manage him; when the management
 * screen answers 104 (alias changed, friend deleted) this screen answers 104 too.
 */
public class UserProfileActivity extends AppCompatActivity implements View.OnClickListener {

	private String account;
	/**
	 * Kept so onClick can tell the chat button from the manage button, which has no field.
	 */
	private Button chat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		account = getIntent().getStringExtra("account");
		setTitle("好友资料");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(this);
		name.setText(account);
		root.addView(name);
		chat = new Button(this);
		chat.setText("发消息");
		chat.setOnClickListener(this);
		root.addView(chat);
		Button manage = new Button(this);
		manage.setText("管理好友");
		manage.setOnClickListener(this);
		root.addView(manage);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		if (v == chat) {
			// The account is also passed as the chat title.
			SessionHelper.startChat(this, account, account);
			return;
		}
		// Any click that is not the chat button comes from the manage button.
		List<UserInfoProvider.UserInfo> friends = NimUIKit.getContactProvider().getUserInfoOfMyFriends();
		for (int i = 0; i < friends.size(); i++) {
			if (friends.get(i).getAccount().equals(account)) {
				Intent intent = new Intent(this, ManageFriendActivity.class);
				// The position is sent as a one-based index in a string, so the first friend goes
				// as "1".
				intent.putExtra("position", String.valueOf(i + 1));
				startActivityForResult(intent, 104);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request and result must be 104; any other result leaves this screen open.
		if (requestCode == 104 && resultCode == 104) {
			setResult(104);
			finish();
		}
	}
}
