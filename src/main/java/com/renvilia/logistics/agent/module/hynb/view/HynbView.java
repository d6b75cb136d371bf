/*
 * Builds one collapsible vehicle card: it inflates the card layout into itself, places a
 * HynbContentView inside it, and lets a tap on the car-number title hide or show that panel. Add
 * and remove requests from the panel pass through this card to the OnVehicleListener set by the
 * activity. setCarNumber writes the card's label with the number in Chinese numerals.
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

/**
 * 车辆ui视图类
 */
public class HynbView extends LinearLayout implements View.OnClickListener, HynbContentView.OnVehicleContentListener {
    private LinearLayout rootView, container;

    private TextView tvCarNumber;
    private HynbContentView contentView;

    /**
     * True while the panel is shown, which matches its initial visible state.
     */
    private boolean isExtend = true;

    /**
     * Receives add and remove requests; without a listener they are dropped.
     */
    private OnVehicleListener listener;

    public HynbContentView getContentView() {
        return contentView;
    }

    public void setListener(OnVehicleListener listener) {
        this.listener = listener;
    }

    public HynbView(Context context) {
        super(context);
        initRootView();
    }

    //初始化    @这里的'this'不能去掉
    private void initRootView() {
        // With this view as parent and attach set to true, the layout becomes this view's children
        // and the returned root is this view itself.
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_vehicle, this, true);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);

        //添加车辆投保详情
        contentView = new HynbContentView(getContext());
        container.addView(contentView);
        // The card listens to its panel so the panel's buttons can reach the activity.
        contentView.setListener(this);

        tvCarNumber = (TextView) rootView.findViewById(R.id.tv_car_number);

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

    private void setArrow() {
        Drawable drawable;
        // The first tap hides the panel and shows a down arrow; the next tap reverses both.
        if (isExtend) {
            contentView.setVisibility(View.GONE);
            drawable = getContext().getResources().getDrawable(R.drawable.ic_arrow_down);
        } else {
            contentView.setVisibility(View.VISIBLE);
            drawable = getContext().getResources().getDrawable(R.drawable.ic_arrow_up);
        }

        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCarNumber.setCompoundDrawables(null, null, drawable, null);
        isExtend = !isExtend;
    }

    @Override
    public void addContentView() {
        if (listener != null) {
            listener.addContentView();
        }
    }

    @Override
    public void removeContentView() {
        if (listener != null) {
            listener.removeContentView();
        }
    }

    //显示中文数字
    public void setCarNumber(int carNumber) {
        // The number is converted with the numeral and unit tables and shown after the 投保车辆
        // prefix.
        String temp = NumberToChinese.PositiveChangeToCN(String.valueOf(carNumber), NumberToChinese.getCNHash(), NumberToChinese.getUnitHash());
        tvCarNumber.setText("投保车辆" + temp);
    }

    /**
     * Implemented by HynbInsureActivity, which adds or removes cards in response.
     */
    public interface OnVehicleListener {
        void addContentView();

        void removeContentView();
    }
}
