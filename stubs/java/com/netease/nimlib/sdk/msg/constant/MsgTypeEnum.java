// Stand-in for NIM's MsgTypeEnum (com.netease.nimlib.sdk.msg.constant): the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum { text, notification }
