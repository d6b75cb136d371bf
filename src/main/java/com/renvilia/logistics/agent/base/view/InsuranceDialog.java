/*
 * Fills a bottom list with product names and reports taps, cancel and dismissal to one listener.
 * The listener decides when the dialog closes.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;

/**
 * Order filter by product. onItemClick gets the product id of the tapped row (the ids the insure
 * forms use, e.g. 10 整车保, 14 员工保), and 0 for "all insurances".
 */
public class InsuranceDialog extends Dialog {
    /**
     * Row order. Each entry pairs with the same index in IDS, so both arrays must keep the same
     * length and order.
     */
    private static final int[] NAMES = {R.string.all_insurance, R.string.truck_insurance, R.string.phb_insurance,
            R.string.cold_insurance, R.string.lot_insurance, R.string.person_insurance, R.string.warehouse_insurance,
            R.string.accident_insurance, R.string.annual_insurance, R.string.zxb_insurance, R.string.freight_insurance,
            R.string.dd_phb_insurance, R.string.axjkx_insurance};
    /**
     * Tapping row 2 sends IDS[2] = 11, and row 0 sends 0.
     */
    private static final int[] IDS = {0, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};

    private OnDialogListener listener;
    /**
     * Name of the row to draw in blue. It is matched against the displayed strings, so it only has
     * an effect if it is one of those names.
     */
    private String selected;

    public InsuranceDialog(final Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.views_dialog_insurance);
        String[] names = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) names[i] = context.getString(NAMES[i]);
        ListView listView = (ListView) findViewById(R.id.views_lv_insurance);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.views_item_text, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The colour is chosen each time a row is bound, so a name set before the rows
                // first draw shows without touching the adapter.
                view.setTextColor(ContextCompat.getColor(context, getItem(position).equals(selected)
                        ? R.color.views_blue : R.color.views_text));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap neither dismisses nor changes the highlight here; both are left to the
                // listener.
                if (listener != null) listener.onItemClick(IDS[position]);
            }
        });
        findViewById(R.id.views_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies; it does not close the dialog by itself.
                if (listener != null) listener.onCancel();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on every dismissal, whatever closed the dialog.
                if (listener != null) listener.onDismiss();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Does not refresh the list; only rows bound afterwards use the new name.
     */
    public void setItemSelected(String name) {
        selected = name;
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDialogListener {
        void onCancel();

        void onDismiss();

        /**
         * Receives the product id from IDS rather than the row index.
         */
        void onItemClick(int position);
    }
}
