// Stand-in for NIM's StatusBarNotificationConfig (com.netease.nimlib.sdk): settings of IM notifications.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
