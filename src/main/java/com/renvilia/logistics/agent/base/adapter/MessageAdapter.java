/*
 * Binds each MessageModel.RowsBean into views_item_message and makes the whole row clickable. A
 * tap hands the bound item to the listener registered with setListener.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.message.model.MessageModel;

import java.util.List;

/**
 * System messages (title, text, time); a tap on a row hands it to the OnClickDetailListener.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageModel.RowsBean, BaseViewHolder> {
    /**
     * Null until setListener is called; row taps are ignored while it is null.
     */
    private OnClickDetailListener listener;

    public MessageAdapter(List<MessageModel.RowsBean> data, Context context) {
        super(R.layout.views_item_message, data);
    }

    public void setListener(OnClickDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageModel.RowsBean item) {
        helper.setText(R.id.views_tv_title, item.getTitle());
        helper.setText(R.id.views_tv_content, item.getContent());
        // created_at is turned into a long by DisplayUtil.getLongTime and then printed with the
        // pattern yyyy-MM-dd HH:mm. Minutes are the finest unit shown, so seconds are dropped.
        helper.setText(R.id.views_tv_time, DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(item.getCreated_at()), "yyyy-MM-dd HH:mm"));
        // Set again on each bind, so a recycled row reports the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.lookDetail(item);
            }
        });
    }

    public interface OnClickDetailListener {
        void lookDetail(MessageModel.RowsBean data);
    }
}
