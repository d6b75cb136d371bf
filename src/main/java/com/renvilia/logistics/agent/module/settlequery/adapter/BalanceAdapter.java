/*
 * Binds a list of settlement records to list rows, one row per element, reusing inflated rows
 * through a ViewHolder kept in each row's tag. Each row shows a shortened request number, the
 * creation date and time, a done or in-progress status, the income and the settlement period. The
 * row's progress label opens BalanceProgressActivity for that record's id. The list is kept by
 * reference, not copied.
 */
package com.renvilia.logistics.agent.module.settlequery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.settlequery.pojo.Settlement;
import com.renvilia.logistics.agent.module.settlequery.view.BalanceProgressActivity;

import java.util.List;

public class BalanceAdapter extends BaseAdapter {

    private List<Settlement> settlementList;
    private Context context;

    public BalanceAdapter(Context context, List<Settlement> settlementList) {
        this.context = context;
        this.settlementList = settlementList;
    }

    @Override
    public int getCount() {
        return settlementList.size();
    }

    @Override
    public Object getItem(int position) {
        return settlementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and given a
        // holder; otherwise the holder stored on it is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_balance, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setItemViewContent(settlementList.get(position), holder);
        return convertView;
    }

    private void setItemViewContent(Settlement settlement, ViewHolder holder) {
        // Only the first 10 characters of seq_no are shown; a null seq_no or one shorter than 10
        // characters throws here.
        holder.tvNum.setText("申请单号: " + settlement.getSeq_no().substring(0, 10));

        // Formats created_at twice with the same input pattern, giving text shaped like
        // yyyy.MM.dd, then three spaces, then HH:mm.
        String time = Util.getDate(settlement.getCreated_at(),
                "yyyy-MM-dd'T'HH:mm:SSSXXX", "yyyy.MM.dd") + "   "
                + Util.getDate(settlement.getCreated_at(),
                "yyyy-MM-dd'T'HH:mm:SSSXXX", "HH:mm");
        holder.tvDate.setText(time);

        String status;

        // Status 16 selects the done label; every other value shows the in-progress label.
        if (settlement.getStatus() == 16) {
            status = context.getResources().getString(R.string.tv_settlement_done);
        } else {
            status = context.getResources().getString(R.string.tv_settlement_doing);
        }
        holder.tvStatus.setText("状态: " + status);

        String income = Util.getMoney(settlement.getIncome());
        holder.tvMoney.setText("¥ " + income);

        String period = Util.getDate(settlement.getStart_time(),
                "yyyy-MM-dd'T'HH:mm:SSSXXX", "yyyy.MM")
                + " - " + Util.getDate(settlement.getEnd_time(),
                "yyyy-MM-dd'T'HH:mm:SSSXXX", "yyyy.MM");
        holder.tvPeriod.setText("结算周期: " + period);

        // The id is stored on the label at every bind because the click listener is created once
        // per recycled row and reads the tag only when clicked.
        holder.tvProgress.setTag(Integer.valueOf(settlement.getId()));
    }

    class ViewHolder {
        public TextView tvNum;
        public TextView tvDate;
        public TextView tvStatus;
        public TextView tvMoney;
        public TextView tvPeriod;
        public TextView tvProgress;

        public ViewHolder(View view) {
            tvNum = (TextView) view.findViewById(R.id.tv_order_number);
            tvDate = (TextView) view.findViewById(R.id.tv_order_date);
            tvMoney = (TextView) view.findViewById(R.id.tv_order_money);
            tvStatus = (TextView) view.findViewById(R.id.tv_order_status);
            tvPeriod = (TextView) view.findViewById(R.id.tv_order_period);
            tvProgress = (TextView) view.findViewById(R.id.tv_order_progress);

            // The inner class uses the adapter's context to start the activity, casting the tag
            // back to Integer for the id extra.
            tvProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BalanceProgressActivity.class);
                    intent.putExtra("id", (Integer) v.getTag());
                    context.startActivity(intent);
                }
            });
        }
    }

}
