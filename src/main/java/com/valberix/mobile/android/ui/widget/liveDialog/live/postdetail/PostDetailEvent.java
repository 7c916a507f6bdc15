/*
 * EventBus message from PostDetailDialog to LivePostDetailFragment. It carries the post id to load
 * and the post type that sets the deliver button's state (0 keeps it enabled, any other value
 * marks it delivered). It also carries whether a company account is logged in, which hides the
 * button.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postdetail;

public class PostDetailEvent {
    private String postId;
    private int postType;
    //是否是公司账号登录
    private boolean company;

    public PostDetailEvent(String postId, int postType, boolean company) {
        this.postId = postId;
        this.postType = postType;
        this.company = company;
    }

    public String getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    public boolean isCompany() {
        return company;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }
}
