// Stand-in for AVChatKit's TeamAVChatProfile (com.netease.nim.avchatkit): team calls, which this app never starts.
package com.netease.nim.avchatkit;

public class TeamAVChatProfile {

    private static final TeamAVChatProfile INSTANCE = new TeamAVChatProfile();

    public static TeamAVChatProfile sharedInstance() {
        return INSTANCE;
    }

    public boolean isTeamAVChatting() {
        return false;
    }
}
