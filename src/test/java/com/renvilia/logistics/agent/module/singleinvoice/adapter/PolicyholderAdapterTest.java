/*
 * Checks PolicyholderAdapter inside a real RecyclerView with a header and an empty view. It checks
 * how many child views appear before and after data arrives. It also checks that an item click
 * reports the row's data position, which does not count the header. The two helpers build rows
 * from JSON and force a layout pass so that child views exist.
 */
package com.renvilia.logistics.agent.module.singleinvoice.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.policyholder.model.PolicyHolderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PolicyholderAdapterTest {
    private static PolicyHolderEntity.RowsBean row(String name) {
        // Builds a row through Gson so that only the policyholder name is set and every other
        // field keeps its default.
        return new Gson().fromJson("{\"policyholder\":\"" + name + "\"}", PolicyHolderEntity.RowsBean.class);
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView creates no children until it is measured and laid out. An exact 480x800
        // size gives room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void rowsShowTheirItemsAndClicksReportTheListPositionPastTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PolicyholderAdapter adapter = new PolicyholderAdapter(new ArrayList<PolicyHolderEntity.RowsBean>());
        adapter.addHeaderView(new TextView(activity));
        adapter.setEmptyView(new TextView(activity));
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked.add(position);
            }
        });
        list.setAdapter(adapter);
        layout(list);
        // With no data, the header and the empty view are the only children.
        assertEquals(2, list.getChildCount()); // header + empty view

        adapter.replaceData(Arrays.asList(row("甲公司"), row("乙公司")));
        layout(list);
        // Once data arrives, the empty view is dropped: the header plus two rows makes three
        // children.
        assertEquals(3, list.getChildCount());
        assertEquals("乙公司", ((TextView) list.getChildAt(2).findViewById(R.id.tv_policyholder)).getText().toString());
        list.getChildAt(2).performClick();
        // The clicked view is child 2, at adapter position 2, but the listener gets 1: the header
        // is subtracted, so the position indexes the data list.
        assertEquals(Arrays.asList(1), clicked);
    }
}
