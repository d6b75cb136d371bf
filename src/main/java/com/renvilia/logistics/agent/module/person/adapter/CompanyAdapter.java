/*
 * ListView adapter over a caller-owned list of company rows: getCount treats a null list as empty,
 * each row view shows that row's company name, and item ids are just positions.
 */
package com.renvilia.logistics.agent.module.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;

import java.util.List;

/**
 * The agent's insured companies in the pick-a-company popup, one name per row.
 */
public class CompanyAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, not copied, so the caller must call notifyDataSetChanged
     * after changing it.
     */
    private final List<UserModel.RowsBean> list;

    public CompanyAdapter(Context context, List<UserModel.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused and only inflated when none is offered, and its text is
        // then reset for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getCompany_name());
        return convertView;
    }
}
