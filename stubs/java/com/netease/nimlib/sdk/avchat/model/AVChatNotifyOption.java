// Stand-in for NIM AVChat's AVChatNotifyOption (com.netease.nimlib.sdk.avchat.model): options of a call invitation.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {

    public String extendMessage;
    public boolean forceKeepCalling;
}
