/*
 * Binds chat messages to rows of the live-push message list, writing each into the messge_item
 * TextView with part of the text colored by TextHighlightUtils. Row layouts come from the
 * MultiTypeSupport given to the base adapter, and convert picks the text and highlight by the
 * bean's form type.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.utils.TextHighlightUtils;

public class MessageAdapter extends BaseRecyclerAdapter<MessageExtBean> {


    public MessageAdapter(Context context, MultiTypeSupport<MessageExtBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MessageExtBean bean, int position) {
        int formType = bean.getFormType();
        String content = bean.getContent();
        // A blank nickname is replaced on the bean itself, so "游客" persists for later binds and
        // for any other code reading the bean.
        if (TextUtils.isEmpty(bean.getYzUserNickName())) {
            bean.setYzUserNickName("游客");
        }
        TextView messgeItem = holder.getView(R.id.messge_item);
        switch (formType) {
            // Types 0 to 2 all render nickname, full-width colon, then content, with the nickname
            // in message_blue. For example, an empty nickname with content "hi" shows "游客：hi" with
            // "游客" highlighted.
            case 0:

                TextHighlightUtils.highlightText(messgeItem, bean.getYzUserNickName() + "：" + content,
                        bean.getYzUserNickName(), ColorUtils.getColor(R.color.message_blue));
                break;
            case 1:

                TextHighlightUtils.highlightText(messgeItem, bean.getYzUserNickName() + "：" + content
                        , bean.getYzUserNickName(), ColorUtils.getColor(R.color.message_blue));
                break;
            case 2:

                String name = bean.getYzUserNickName();
                TextHighlightUtils.highlightText(messgeItem, name + "：" + content
                        , name, ColorUtils.getColor(R.color.message_blue));
                break;
            case 3:
                // Type 3 has no name prefix and colors the whole content; any other type leaves
                // the text view as it was.
                TextHighlightUtils.highlightText(messgeItem, content,
                        content, ColorUtils.getColor(R.color.coloref8c64));
                break;
            default:
                break;
        }
    }
}
