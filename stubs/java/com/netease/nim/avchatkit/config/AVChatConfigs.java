// Stand-in for AVChatKit's AVChatConfigs (com.netease.nim.avchatkit.config): the call engine's settings (none here).
package com.netease.nim.avchatkit.config;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

public class AVChatConfigs {

    public AVChatConfigs(Context context) {
    }

    public AVChatParameters getAvChatParameters() {
        return new AVChatParameters();
    }
}
