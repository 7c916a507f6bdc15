/*
 * Builds a full-screen popup with a transparent background that shares one web link (URL, title,
 * thumbnail and description wrapped in a UMWeb) to WeChat, WeChat Moments, QQ, QQ Zone or Sina
 * through Umeng's ShareAction. The constructor inflates the layout and wires each platform row to
 * a share call that uses the same webMedia and shareCallback. It also wires the bottom bar and the
 * blank area to dismiss the popup. When a result is reported, shareCallback shows a toast for
 * platforms other than WeChat and notifies the static shareListener.
 */
package com.valberix.mobile.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valberix.mobile.android.R;

import java.util.List;

/**
 * 自定义分享对话框
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * Inflated sharewindow layout, passed to setContentView and also returned by the
     * getContentView override.
     */
    public View contentView;
    /**
     * Set at the end of the constructor and read only by shareCallback for its success toast; the
     * click handlers use the constructor's context parameter instead.
     */
    Context context;

    /**
     * Static, so setShareListener on any instance replaces the listener for every popup;
     * shareCallback reads it on each successful result.
     */
    public static ShareListener shareListener;

    /**
     * Built once per popup and reused by the ShareAction of every platform button.
     */
    private UMWeb webMedia;

    /**
     * Each media field comes straight from the arguments with no checks, so whatever URL, title,
     * image URL and description are given reach UMWeb as they are.
     */
    public SharePopupWindow(Activity context, String urlAdress, String title, String imageUrl, String description) {

        Log.d("zw--", "url---" + urlAdress + "-----imagurl---" + imageUrl);

        webMedia = new UMWeb(urlAdress);
        webMedia.setTitle(title);
        webMedia.setThumb(new UMImage(context, imageUrl));
        webMedia.setDescription(description);

        //puppWindow视图
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params are not applied; the popup's
        // size comes from setWidth and setHeight below.
        contentView = inflater.inflate(R.layout.sharewindow, null);
        // 设置按钮监听
        final LinearLayout mWechat = contentView.findViewById(R.id.share_wechat);
        final LinearLayout mWechatMoments = contentView.findViewById(R.id.share_wechat_timeline);
        final LinearLayout mQQ = contentView.findViewById(R.id.share_qq);
        final LinearLayout mQQZone = contentView.findViewById(R.id.share_qzone);
        final LinearLayout mSina = contentView.findViewById(R.id.share_sina);

        mWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat is checked by scanning the installed package list; if it is found, the
                // popup closes right after the share starts, otherwise it stays open and only
                // shows a toast.
                if (isWeChatInstalled(context)) {
                    new ShareAction(context)
                            .withMedia(webMedia)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareCallback)
                            .share();
                    dismiss();
                } else {
                    Toast.makeText(context, "本地未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWeChatInstalled(context)) {
                    new ShareAction(context)
                            .withMedia(webMedia)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareCallback)
                            .share();
                    dismiss();
                } else {
                    Toast.makeText(context, "本地未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ and QQ Zone both depend on the QQ client package, so both check it through
                // isAppInstalled.
                if (isAppInstalled(context, "com.tencent.mobileqq")) {
                    new ShareAction(context)
                            .withMedia(webMedia)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareCallback)
                            .share();
                    dismiss();
                } else {
                    Toast.makeText(context, "本地未安装QQ", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(context, "com.tencent.mobileqq")) {
                    new ShareAction(context)
                            .withMedia(webMedia)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareCallback)
                            .share();
                    dismiss();
                } else {
                    Toast.makeText(context, "本地未安装QQ", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sina has no install check, so this button always starts the share and closes the
                // popup.
                new ShareAction(context)
                        .withMedia(webMedia)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareCallback)
                        .share();
                dismiss();
            }
        });


        // Tapping the bottom bar or the blank area closes the popup without sharing.
        RelativeLayout bottom = contentView.findViewById(R.id.bottom);

        //退出监听
        bottom.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout popBlank = contentView.findViewById(R.id.pop_blank);
        popBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(contentView);            //设置视图
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);    //设置弹出窗体的宽
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);        //设置弹出窗体的高
        this.setFocusable(true);        //设置弹出窗体可获得焦点
        // A transparent drawable gives the popup a background while keeping the screen beneath it
        // visible.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);        //设置透明背景
        this.context = context;
    }

    public void setShareListener(ShareListener shareListener){
        this.shareListener = shareListener;
    }



    /**
     * Fired from shareCallback.onResult for every platform, including the WeChat ones that get no
     * toast.
     */
    public interface ShareListener{
         void onShareSuccess();
    }


    /**
     * 判断微信是否安装
     */
    public static boolean isWeChatInstalled(Context context) {
        // Returns true only if some installed package is named com.tencent.mm; a null package list
        // counts as not installed. Being static, it needs no popup instance.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断指定包名的应用是否已安装
     */
    public boolean isAppInstalled(Context context, String packagename) {
        // A null or empty name returns false without asking the PackageManager; otherwise
        // getApplicationInfo succeeds for an installed package and throws NameNotFoundException,
        // mapped to false, for a missing one.
        if (null != packagename && !"".equals(packagename)) {
            try {
                context.getPackageManager().getApplicationInfo(packagename, 2048);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Overrides the PopupWindow getter to return the field set in the constructor, which is the
     * same view given to setContentView.
     */
    public View getContentView() {

        return contentView;
    }

    /**
     * 在底部显示弹出框
     *
     * @param v
     */
    @Override
    public void showAsDropDown(View v) {

        // Ignores drop-down placement: v only supplies the window to attach to, and the popup is
        // pinned to the bottom at offset 0,0, matching the parent in both dimensions.
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // These flags are set after the popup is shown, so update() is needed to apply them to the
        // window that is already visible.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

    }

    /**
     * Shared by all five share buttons; onStart, onError and onCancel only write to the log.
     */
    private UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("ShareWindow", "*********onStart*********");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("ShareWindow", "*********onResult*********");
            // WeChat and Moments results get no success toast; every other platform does.
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }
            // The listener may be unset, in which case the result is only shown as a toast.
            if(shareListener !=null){
                shareListener.onShareSuccess();
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d("ShareWindow", "*********onError*********" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d("ShareWindow", "*********onCancel*********");
        }
    };
}
