// Stand-in for NIM's TeamService (com.netease.nimlib.sdk.team): team requests, answered by NIMClient's stand-in.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamService {

    InvocationFuture<Team> applyJoinTeam(String teamId, String postscript);

    List<Team> queryTeamListSync();
}
