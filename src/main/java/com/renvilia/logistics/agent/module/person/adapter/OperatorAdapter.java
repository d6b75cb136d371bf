/*
 * Lists editable operator rows, each with a name field, an ID-card field and a delete icon, backed
 * directly by the given Operator list. Every row created here gets two text watchers that write
 * edits into the operator at the position held in the field's tag, so the list is updated in place
 * and getOperatorList returns the edited list. Tapping the delete icon removes the operator at the
 * icon's tagged position, reports the shortened list to OnUpdateItemCountListener and refreshes
 * the rows.
 */
package com.renvilia.logistics.agent.module.person.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.person.pojo.Operator;

import java.util.List;

public class OperatorAdapter extends BaseAdapter {
    private Context context;
    private List<Operator> operatorList;

    private boolean isRemove;
    private OnUpdateItemCountListener onUpdateItemCountListener;

    public OperatorAdapter(Context context, List<Operator> operatorList) {
        this.context = context;
        this.operatorList = operatorList;
    }

    /**
     * Returns the adapter's own list, so callers see every edit and removal made through the rows.
     */
    public List<Operator> getOperatorList() {
        return operatorList;
    }

    @Override
    public int getCount() {
        return operatorList.size();
    }

    @Override
    public Operator getItem(int position) {
        return operatorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Positions 0 to 9 always get a freshly inflated row with new watchers, whatever
        // convertView holds; only positions from 10 on can take the recycling path below.
        if (position <= 9) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_operator, parent, false);
            holder = new ViewHolder(convertView);
            holder.nameEditText.setTag(position);
            holder.idEditText.setTag(position);
            holder.trashImageView.setTag(position);
            savePosition(holder, holder.nameEditText, "name", position);
            savePosition(holder, holder.idEditText, "id", position);
            convertView.setTag(holder);
        } else if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_operator, parent, false);
            holder = new ViewHolder(convertView);
            holder.nameEditText.setTag(position);
            holder.idEditText.setTag(position);
            holder.trashImageView.setTag(position);
            savePosition(holder, holder.nameEditText, "name", position);
            savePosition(holder, holder.idEditText, "id", position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            loseFocus(holder);

            holder.nameEditText.setTag(position);
            holder.idEditText.setTag(position);
            holder.trashImageView.setTag(position);
        }

        Operator operator = operatorList.get(position);

        // Empty values are only written to clear text left by a recycled row, so setText does not
        // trigger the watcher for fields that are already blank.
        if (!TextUtils.isEmpty(operator.getName())) {
            holder.nameEditText.setText(operator.getName());
        } else if (holder.nameEditText.length() > 0) {
            holder.nameEditText.setText("");
        }
        if (!TextUtils.isEmpty(operator.getId())) {
            holder.idEditText.setText(operator.getId());
        } else if (holder.idEditText.length() > 0) {
            holder.idEditText.setText("");
        }

        holder.trashImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read from the icon's tag, which getView updates each time it
                // binds the row.
                int pos = (int) v.getTag();
                isRemove = true;
                operatorList.remove(pos);

                // The listener receives the list after the removal and must be set before any
                // delete tap; notifyDataSetChanged then rebinds the visible rows with their new
                // positions.
                onUpdateItemCountListener.onUpdateItemCount(operatorList);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Registers one watcher per field; the type string decides whether saveData writes the name or
     * the ID, and the position comes from the field's tag on each change, not from the position
     * argument.
     */
    private void savePosition(final ViewHolder viewHolder, final EditText editText, final String type, int position) {
        editText.addTextChangedListener(new ThisWatcher(viewHolder) {
            @Override
            public void afterTextChanged(Editable s, ViewHolder holder) {
                int tag = (Integer) editText.getTag();
                saveData(tag, s.toString(), type, holder);
            }
        });
    }

    private void saveData(int position, String value, String type, ViewHolder holder) {
        // A tag can point past the end after a delete: with three operators, removing index 2
        // leaves size 2, so a change on a field still tagged 2 only clears that field's focus and
        // writes nothing.
        if (position >= operatorList.size()) {
            if ("name".equals(type)) {
                holder.nameEditText.clearFocus();
            } else if ("id".equals(type)) {
                holder.idEditText.clearFocus();
            }

            return;
        }
        Operator operator = operatorList.get(position);
        if ("name".equals(type)) {
            operator.setName(value);
        } else if ("id".equals(type)) {
            operator.setId(value);
        }
        operatorList.set(position, operator);
    }

    public void isRemove(boolean remove) {
        isRemove = remove;
    }

    private void loseFocus(ViewHolder holder) {
        holder.nameEditText.clearFocus();
        holder.idEditText.clearFocus();
    }

    class ViewHolder {
        private EditText nameEditText;
        private EditText idEditText;
        private ImageView trashImageView;

        public ViewHolder(View view) {
            nameEditText = (EditText) view.findViewById(R.id.et_name);
            idEditText = (EditText) view.findViewById(R.id.et_id_card);
            trashImageView = (ImageView) view.findViewById(R.id.iv_trash);
        }
    }

    /**
     * Adapts TextWatcher so afterTextChanged also receives the holder given at construction; the
     * other two callbacks do nothing.
     */
    private abstract class ThisWatcher implements TextWatcher {
        ViewHolder holder;

        public ThisWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            afterTextChanged(editable, holder);
        }

        public abstract void afterTextChanged(Editable editable, ViewHolder holder);
    }

    public void setOnUpdateItemCountListener(OnUpdateItemCountListener onUpdateItemCountListener) {
        this.onUpdateItemCountListener = onUpdateItemCountListener;
    }

    public interface OnUpdateItemCountListener {
        void onUpdateItemCount(List<Operator> datas);
    }
}
