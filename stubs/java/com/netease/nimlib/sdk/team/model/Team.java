// Stand-in for NIM's Team (com.netease.nimlib.sdk.team.model): an IM team.
package com.netease.nimlib.sdk.team.model;

public interface Team {

    String getId();

    String getName();
}
