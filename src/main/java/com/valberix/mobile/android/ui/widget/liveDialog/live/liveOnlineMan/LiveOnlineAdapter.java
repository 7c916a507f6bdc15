/*
 * Renders one row per chat room member for the online-member list, filling each row with the
 * member's avatar, a display name and an admin badge. BaseRecyclerAdapter calls convert for each
 * bound position, passing the item and a holder built from the layout that the given
 * MultiTypeSupport chooses.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;

public class LiveOnlineAdapter extends BaseRecyclerAdapter<ChatRoomMember> {
    public LiveOnlineAdapter(Context context, MultiTypeSupport<ChatRoomMember> support) {
        super(context, support);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ChatRoomMember item, int position) {
        ImageLoader.loadTransformed(context, item.getAvatar(), R.drawable.live_error_image, (ImageView) holder.getView(R.id.online_headpic));
        // TextUtils.isEmpty also catches a null nick, so such members get a fixed guest label and
        // a recycled row never keeps the previous member's name.
        if (TextUtils.isEmpty(item.getNick())) {
            holder.setText(R.id.online_name, "游客");
        }else {
            holder.setText(R.id.online_name, item.getNick());
        }
        View isHelper = holder.getView(R.id.online_is_helper);
        // Only ADMIN members show the badge. The else branch hides it explicitly because holders
        // are recycled, and a badge left visible by an earlier admin row would otherwise stay.
        if (item.getMemberType() == MemberType.ADMIN) {
            isHelper.setVisibility(View.VISIBLE);
        }else {
            isHelper.setVisibility(View.GONE);
        }
    }
}
