/*
 * Renders each SetAddressModel.RowsBean into views_item_address and wires three row controls
 * inside convert. The default checkbox and the delete text only report the address id through the
 * listener set with setListener, while edit builds an Intent from the row's own fields. The
 * adapter itself never changes the rows; the checkbox reset keeps the box showing the row's stored
 * flag.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.module.address.model.SetAddressModel;
import com.renvilia.logistics.agent.module.address.view.EditAddressActivity;

import java.util.List;

/**
 * Delivery addresses. "Default" and "delete" go to the ChildListener with the address id; "edit"
 * opens EditAddressActivity filled with the row, for result 1002 like "add".
 */
public class AddressListAdapter extends BaseQuickAdapter<SetAddressModel.RowsBean, BaseViewHolder> {
    /**
     * This must be an Activity, because the edit button casts it to start the edit screen for a
     * result.
     */
    private final Context context;
    /**
     * Null until setListener is called; while it is null, default and delete taps do nothing.
     */
    private ChildListener listener;

    public AddressListAdapter(List<SetAddressModel.RowsBean> data, Context context) {
        super(R.layout.views_item_address, data);
        this.context = context;
    }

    public void setListener(ChildListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SetAddressModel.RowsBean item) {
        helper.setText(R.id.views_tv_recipients, item.getRecipients());
        helper.setText(R.id.views_tv_mobile, item.getMobile());
        // A null district is dropped. For example, province "P", city "C", district null and
        // street "S" give "PC S".
        helper.setText(R.id.views_tv_address, item.getProvince() + item.getCity() + (item.getDistrict() == null ? "" : item.getDistrict()) + " " + item.getStreet());
        CheckBox cbDefault = helper.getView(R.id.views_cb_default);
        cbDefault.setChecked(item.isIs_primary());
        // Listeners are set again on every bind, so a recycled row's controls act on the item now
        // bound, not on the one shown before.
        cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box shows the server's state until the list reloads.
                ((CheckBox) v).setChecked(item.isIs_primary());
                // Tapping an address that is already the default sends nothing.
                if (!item.isIs_primary() && listener != null) listener.setDefault(item.getId());
            }
        });
        helper.getView(R.id.views_tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.deleteAddress(item.getId());
            }
        });
        helper.getView(R.id.views_tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                // Every field shown in the row is passed under its own key, together with
                // edit_address set to 1 and the id; district is passed even when it is null.
                intent.putExtra("edit_address", 1);
                intent.putExtra("id", item.getId());
                intent.putExtra("name", item.getRecipients());
                intent.putExtra("phone", item.getMobile());
                intent.putExtra("province", item.getProvince());
                intent.putExtra("city", item.getCity());
                intent.putExtra("district", item.getDistrict());
                intent.putExtra("address", item.getStreet());
                intent.putExtra("default", item.isIs_primary());
                ((Activity) context).startActivityForResult(intent, RequestCode.EDIT_ADDRESS);
            }
        });
    }

    public interface ChildListener {
        void deleteAddress(int id);

        void setDefault(int id);
    }
}
