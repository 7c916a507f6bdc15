// Stand-in for AVChatKit's AVChatSoundPlayer (com.netease.nim.avchatkit.controll): call ring tones; plays nothing.
package com.netease.nim.avchatkit.controll;

public class AVChatSoundPlayer {

    public enum RingerTypeEnum { CONNECTING, PEER_BUSY, RING }

    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    public void play(RingerTypeEnum type) {
    }

    public void stop() {
    }
}
