// Stand-in for Umeng share 6.x's SHARE_MEDIA (com.umeng.socialize.bean): the social platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA }
