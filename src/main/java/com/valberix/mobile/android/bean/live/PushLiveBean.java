package com.valberix.mobile.android.bean.live;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * A live the HR is about to publish: its title and chat room.
 */
public class PushLiveBean extends Basebean {
    private String liveTitle;
    /**
     * No setters, so both values come only from the answer.
     */
    private String roomid;

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getRoomid() {
        return roomid;
    }
}
