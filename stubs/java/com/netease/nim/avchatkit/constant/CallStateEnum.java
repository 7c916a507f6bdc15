// Stand-in for AVChatKit's CallStateEnum (com.netease.nim.avchatkit.constant): the stage of a call.
package com.netease.nim.avchatkit.constant;

public enum CallStateEnum { OUTGOING_VIDEO_CALLING, VIDEO }
