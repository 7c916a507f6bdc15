/*
 * Event-bus message carrying an entity id, a company flag and an action code. In PostListFragment,
 * action 0 means "adopt this id and flag, then load", and action 1 means "reload with the id
 * already held".
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postlist;

public class PostListEvent {
    private String entId;
    private boolean company;
    private int action;

    public int getAction() {
        return action;
    }

    /**
     * Action stays at its default 0 here.
     */
    public PostListEvent(String entid,boolean company) {
        entId = entid;
        this.company = company;
    }


    public PostListEvent() {
    }

    public String getEntId() {
        return entId;
    }

    public boolean isCompany() {
        return company;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public void setEntId(String entid) {
        entId = entid;
    }
}
