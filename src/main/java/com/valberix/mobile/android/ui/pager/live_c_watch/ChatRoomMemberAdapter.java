/*
 * Recycler adapter for chat room members that draws each member's avatar and an admin badge, and
 * can reorder a member list by role. sortMembers sorts the given list into buckets by member type
 * and the roleLevel extension, rewrites that same list in place, then asks the adapter to redraw.
 * convert binds one member to a row.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import com.talnodor.martian.utils.Logger;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.JsonUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;

import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMemberAdapter extends BaseRecyclerAdapter<ChatRoomMember> {
    public ChatRoomMemberAdapter(Context context, MultiTypeSupport<ChatRoomMember> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    /**
     * Reorders data in place, so the list must be mutable. The result is ADMIN members first, then
     * ordinary members, then ordinary members whose roleLevel extension reads "3", and each group
     * keeps its input order. Example: [A admin, B roleLevel 3, C no extension] becomes [A, C, B].
     */
    public void sortMembers(List<ChatRoomMember> data) {
        if (data == null || data == null) {
            return;
        }
        List<ChatRoomMember> creator = new ArrayList<>();
        List<ChatRoomMember> loginUser = new ArrayList<>();
        List<ChatRoomMember> otherUser = new ArrayList<>();
        List<ChatRoomMember> allowSendMsgUser = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            ChatRoomMember member = data.get(i);
            if (member.getMemberType() == MemberType.ADMIN) {
                creator.add(member);
            } else if (member.getMemberType() == MemberType.CREATOR) {
                // 创建者
                if (UserSession.getNimAccount() != null && UserSession.getNimAccount().equals(member.getAccount())) {
                    // 自己
                }
            } else if (member.getMemberType() != MemberType.ADMIN && member.getMemberType() != MemberType.CREATOR) {
                // 普通成员
                if (member.getExtension() != null) {
                    if (member.getExtension().containsKey("roleLevel") && member.getExtension().get("roleLevel") != null) {
                        // Going through toString lets both a numeric 3 and the string "3" match.
                        String roleLevel = member.getExtension().get("roleLevel").toString();
                        if (roleLevel.equals("3")) {
                            allowSendMsgUser.add(member);
                        } else {
                            otherUser.add(member);
                        }
                    } else {
                        otherUser.add(member);
                    }
                } else {
                    otherUser.add(member);
                }
            }
        }
        // The buckets already hold every kept member, so clearing first rebuilds the list without
        // duplicate entries.
        data.clear();
        data.addAll(loginUser);
        data.addAll(creator);
        data.addAll(otherUser);
        data.addAll(allowSendMsgUser);
        notifyDataSetChanged();
    }
    @Override
    public void convert(RecyclerViewHolder holder, ChatRoomMember item, int position) {

        //用户信息
         Logger.log("IM  userinfo=="+ JsonUtils.toJson(item));
         Logger.log("IM  extension=="+ JsonUtils.toJson(item.getExtension()));


        ImageLoader.loadTransformed(context, item.getAvatar(), R.drawable.live_error_image, (ImageView) holder.getView(R.id.watch_headpic));

        View helper = holder.getView(R.id.online_is_helper);
        // Both branches set visibility because rows are reused; otherwise a recycled admin row
        // would keep its badge when bound to a non-admin member.
        if (item.getMemberType() == MemberType.ADMIN) {
            helper.setVisibility(View.VISIBLE);
        } else {
            helper.setVisibility(View.GONE);
        }
    }
}
