/*
 * Adapter over a caller-owned list of Employee records, showing each employee's name and ID-card
 * number in one ListView row. getCount treats a null list as empty, and item ids are positions.
 * The type field is not shown.
 */
package com.renvilia.logistics.agent.module.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.person.pojo.Employee;

import java.util.List;

/**
 * Read-only employee rows of an order: name and ID number.
 */
public class EmployeeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so changes to it need notifyDataSetChanged before they
     * appear.
     */
    private final List<Employee> list;

    public EmployeeAdapter(Context context, List<Employee> list) {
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
        // A recycled row is reused and only inflated when none is offered, so both text views are
        // set every time to avoid stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.views_item_employee, parent, false);
        }
        Employee employee = list.get(position);
        ((TextView) convertView.findViewById(R.id.views_tv_name)).setText(employee.getName());
        ((TextView) convertView.findViewById(R.id.views_tv_idcard)).setText(employee.getIdcard());
        return convertView;
    }
}
