/*
 * Lists the IM teams the user belongs to as plain name rows, read synchronously from the NIM
 * TeamService when the screen is created. A tap opens the chat of the team at the same index
 * through SessionHelper.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;

import java.util.List;

/**
 * The IM teams the user belongs to (of the kind given to start); a tap opens the team's chat.
 */
public class TeamListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	/**
	 * Kept so onItemClick can map a row position back to its team. names[i] comes from
	 * teams.get(i), so the indexes match.
	 */
	private List<Team> teams;

	public static void start(Context context, int itemType) {
		Intent intent = new Intent(context, TeamListActivity.class);
		intent.putExtra("itemType", itemType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的群组");
		// The query is synchronous and runs on the UI thread. The list stays fixed until the
		// screen is recreated.
		teams = NIMClient.getService(TeamService.class).queryTeamListSync();
		String[] names = new String[teams.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = teams.get(i).getName();
		}
		// The list is built in code, with no layout resource.
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SessionHelper.startTeamSession(this, teams.get(position).getId(), null);
	}
}
