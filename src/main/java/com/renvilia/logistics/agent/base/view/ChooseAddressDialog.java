/*
 * Lays out the given AddModel list in a vertical, divided RecyclerView. The tap handler marks one
 * row checked, hands that row's getAdd() text to the listener and closes the dialog.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.adapter.MyItemDecoration;
import com.renvilia.logistics.agent.base.adapter.SelectAddressAdapter;
import com.renvilia.logistics.agent.module.dchy.model.AddModel;

import java.util.List;

/**
 * One-level list of place names (provinces or the cities of one province). A tap checks the row,
 * reports its name and closes the dialog.
 */
public class ChooseAddressDialog extends Dialog {
    /**
     * Read at tap time, so it may be set before or after show(). With none set, a tap only checks
     * the row and closes.
     */
    private ChooseAddListener listener;

    public ChooseAddressDialog(Context context, final List<AddModel> addList) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.views_dialog_choose_address);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.views_rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL));
        SelectAddressAdapter adapter = new SelectAddressAdapter(addList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Writes the check flag into the caller's own AddModel objects, so exactly the
                // tapped row is checked. If the same list is passed to a later dialog, the earlier
                // pick shows as checked there.
                for (int i = 0; i < addList.size(); i++) {
                    addList.get(i).setCheck(i == position);
                }
                // Redraws all rows so the old check mark disappears.
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.chooseAdd(addList.get(position).getAdd());
                }
                dismiss();
            }
        });
    }

    public void setListener(ChooseAddListener listener) {
        this.listener = listener;
    }

    public interface ChooseAddListener {
        void chooseAdd(String address);
    }
}
