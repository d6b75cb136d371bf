/*
 * Renders two addresses through AddressListAdapter in a RecyclerView on a bare activity, then
 * checks the row text, the default checkboxes and which listener calls the row buttons make. The
 * rows come from a JSON string parsed by Gson into SetAddressModel, so its field names must match
 * that model.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.address.model.SetAddressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs with a plain Application instead of any application class the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressListAdapterTest {

    @Test
    public void rowsShowTheAddressesAndTheirButtonsReportTheAddressId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two rows: id 7 marked primary, id 9 not; the ids are what the listener must report.
        SetAddressModel model = new Gson().fromJson("{\"rows\":["
                + "{\"id\":7,\"recipients\":\"张三\",\"mobile\":\"13800000000\",\"province\":\"湖北省\",\"city\":\"武汉市\","
                + "\"district\":\"江岸区\",\"street\":\"沿江大道1号\",\"is_primary\":true},"
                + "{\"id\":9,\"recipients\":\"李四\",\"mobile\":\"13900000000\",\"province\":\"广东省\",\"city\":\"广州市\","
                + "\"district\":\"天河区\",\"street\":\"天河路2号\",\"is_primary\":false}]}", SetAddressModel.class);
        // Records each callback with its id, in call order.
        final List<String> calls = new ArrayList<>();
        AddressListAdapter adapter = new AddressListAdapter(model.getRows(), activity);
        adapter.setListener(new AddressListAdapter.ChildListener() {
            @Override
            public void deleteAddress(int id) {
                calls.add("delete " + id);
            }

            @Override
            public void setDefault(int id) {
                calls.add("default " + id);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the pending layout so both rows are bound before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("张三", ((TextView) first.findViewById(R.id.views_tv_recipients)).getText().toString());
        // The address line is province, city and district joined, then a space, then the street.
        assertEquals("湖北省武汉市江岸区 沿江大道1号", ((TextView) first.findViewById(R.id.views_tv_address)).getText().toString());
        assertTrue(((CheckBox) first.findViewById(R.id.views_cb_default)).isChecked());
        assertFalse(((CheckBox) second.findViewById(R.id.views_cb_default)).isChecked());

        first.findViewById(R.id.views_cb_default).performClick();   // already the default: nothing sent
        // The non-default row's box reports setDefault with its own id.
        second.findViewById(R.id.views_cb_default).performClick();
        second.findViewById(R.id.views_tv_delete).performClick();
        // Only the second row's two taps appear; the first row's tap sent nothing.
        assertEquals("[default 9, delete 9]", calls.toString());
        // The tap itself does not leave the box checked; only the callback is expected.
        assertFalse(((CheckBox) second.findViewById(R.id.views_cb_default)).isChecked());
    }
}
