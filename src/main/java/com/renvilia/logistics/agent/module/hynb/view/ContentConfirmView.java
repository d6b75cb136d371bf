/*
 * Builds one collapsible card per insured truck for the confirmation page. The constructor
 * inflates the layout and wires a tap on the car-number header, and setData fills in the plate,
 * the liability limit and the optional trailer row. Each header tap switches the details container
 * between shown and hidden and swaps the header's arrow icon, and the open/closed state is kept
 * only in isExtend.
 */
package com.renvilia.logistics.agent.module.hynb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.NumberToChinese;
import com.renvilia.logistics.agent.module.hynb.model.HynbResultModel;

public class ContentConfirmView
        extends LinearLayout
        implements View.OnClickListener {
    private TextView tvHeadNumber;
    private TextView tvTrailerNumber;
    private LinearLayout llTrailerLayout;
    private TextView tvLiabilityLimit;
    private TextView tvCarNumber;

    private LinearLayout contentView;
    private boolean isExtend; //内容是否展开

    public ContentConfirmView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_accident_content, this, true);
        contentView = view.findViewById(R.id.ll_container);
        llTrailerLayout = view.findViewById(R.id.ll_trailer_car_number);
        tvCarNumber = view.findViewById(R.id.tv_car_number);
        tvLiabilityLimit = view.findViewById(R.id.tv_liability_limit);
        tvHeadNumber = view.findViewById(R.id.tv_head_car_number);
        tvTrailerNumber = view.findViewById(R.id.tv_trailer_car_number);
        initListener();
    }

    private void initListener() {
        tvCarNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_number:
                setArrow();
                break;
        }
    }

    /**
     * Branches on the current isExtend value and flips it only at the end, so starting from false
     * the first tap shows the details with an up arrow and the next tap hides them with a down
     * arrow.
     */
    private void setArrow() {
        Drawable drawable;
        if (isExtend) {
            contentView.setVisibility(GONE);
            drawable = getContext().getResources().getDrawable(R.drawable.ic_arrow_down);

        } else {
            contentView.setVisibility(VISIBLE);
            drawable = getContext().getResources().getDrawable(R.drawable.ic_arrow_up);
        }
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set here to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCarNumber.setCompoundDrawables(null, null, drawable, null);
        isExtend = !isExtend;
    }

    public void setTrailerLayout(boolean visbility) {
        llTrailerLayout.setVisibility(visbility ? VISIBLE : GONE);
    }

    /**
     * position is zero-based, and position + 1 is passed as a string to NumberToChinese to number
     * the header label, so the card at position 0 is labelled from 1. Coverage is divided by 10000
     * before the 万 suffix is appended.
     */
    public void setData(HynbResultModel.DataBean.HynbTruckBean truckBean, int position) {
        tvCarNumber.setText("投保车辆" + NumberToChinese.PositiveChangeToCN(String.valueOf(position + 1),
                NumberToChinese.getCNHash(), NumberToChinese.getUnitHash()));
        tvHeadNumber.setText(truckBean.getPlate_no());
        tvLiabilityLimit.setText(String.valueOf(truckBean.getCoverage() / 10000).concat("万"));
        // Only truck type 1 shows the trailer row and its extra plate, and every other type hides
        // the row explicitly, so calling setData again on the same card cannot leave a stale
        // trailer row visible.
        if (truckBean.getTruck_type() == 1/*挂车*/) {
            setTrailerLayout(true);
            tvTrailerNumber.setText(truckBean.getPlate_extra_no());
        } else {
            setTrailerLayout(false);
        }
    }

}
