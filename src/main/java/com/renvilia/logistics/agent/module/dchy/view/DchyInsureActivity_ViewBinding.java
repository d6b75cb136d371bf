/*
 * Connects DchyInsureActivity's view fields, its onClick handler and three string-array fields to
 * the inflated layout and its resources. The constructor finds each required view by id and casts
 * it to the field's type. Nine clickable views get listeners that forward to target.onClick and
 * are kept for later cleanup. Two of those, the back layout and the commit button, are bound for
 * clicks only and have no field. The arrays are read from the resources of the source view's
 * context after all views are bound. unbind nulls the view fields and detaches all nine listeners
 * but leaves the arrays in place; a second call throws.
 */
package com.renvilia.logistics.agent.module.dchy.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.CustomEdittext;
import com.renvilia.logistics.agent.base.view.CustomViewPager;

/**
 * Returned as the Unbinder that DchyInsureActivity keeps to release its views.
 */
public class DchyInsureActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared for any later call.
     */
    private DchyInsureActivity target;

    /**
     * Each of these nine views holds a forwarding click listener; they are kept only so unbind can
     * remove those listeners.
     */
    private View tvFirstCarView;
    private View tvSecondCarView;
    private View ivPullDownInsuredView;
    private View tvStartProvinceView;
    private View tvStartCityView;
    private View tvEndProvinceView;
    private View tvEndCityView;
    private View rlBackView;
    private View tvCommitView;

    @UiThread
    public DchyInsureActivity_ViewBinding(DchyInsureActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity window resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DchyInsureActivity_ViewBinding(final DchyInsureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it to TextView in one call, throwing if
        // the id is missing or the type differs.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // viewPop is stored as a plain View, so no cast is needed.
        target.viewPop = Utils.findRequiredView(source, R.id.divider_pop, "field 'viewPop'");
        // Vehicle selector: the view is found, cast to TextView, kept and given a debouncing
        // listener that calls the activity's shared onClick switch.
        view = Utils.findRequiredView(source, R.id.tv_first_car, "field 'tvFirstCar' and method 'onClick'");
        target.tvFirstCar = Utils.castView(view, R.id.tv_first_car, "field 'tvFirstCar'", TextView.class);
        tvFirstCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Second vehicle selector, wired exactly like the first.
        view = Utils.findRequiredView(source, R.id.tv_second_car, "field 'tvSecondCar' and method 'onClick'");
        target.tvSecondCar = Utils.castView(view, R.id.tv_second_car, "field 'tvSecondCar'", TextView.class);
        tvSecondCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The insured-name field has no click handler, so it is only looked up and cast.
        target.editInsuredName = Utils.findRequiredViewAsType(source, R.id.edit_insured_name, "field 'editInsuredName'", EditText.class);
        // The pull-down arrow next to the insured name is both a field (ImageView) and a click
        // source.
        view = Utils.findRequiredView(source, R.id.iv_pull_down_insured, "field 'ivPullDownInsured' and method 'onClick'");
        target.ivPullDownInsured = Utils.castView(view, R.id.iv_pull_down_insured, "field 'ivPullDownInsured'", ImageView.class);
        ivPullDownInsuredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The start province and city, then the end province and city, each get a field plus a
        // forwarding click listener, in that order.
        view = Utils.findRequiredView(source, R.id.tv_start_province, "field 'tvStartProvince' and method 'onClick'");
        target.tvStartProvince = Utils.castView(view, R.id.tv_start_province, "field 'tvStartProvince'", TextView.class);
        tvStartProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity' and method 'onClick'");
        target.tvStartCity = Utils.castView(view, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
        tvStartCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_province, "field 'tvEndProvince' and method 'onClick'");
        target.tvEndProvince = Utils.castView(view, R.id.tv_end_province, "field 'tvEndProvince'", TextView.class);
        tvEndProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity' and method 'onClick'");
        target.tvEndCity = Utils.castView(view, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
        tvEndCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here down to llRootView the views are fields only, with no click handling.
        target.editHeadNumber = Utils.findRequiredViewAsType(source, R.id.edit_head_car_number, "field 'editHeadNumber'", EditText.class);
        target.editTrailerNumber = Utils.findRequiredViewAsType(source, R.id.edit_trailer_car_number, "field 'editTrailerNumber'", EditText.class);
        // The insured-amount field must be a CustomEdittext; a plain EditText at this id would
        // fail the cast.
        target.editInsureMoney = Utils.findRequiredViewAsType(source, R.id.edit_insure_money, "field 'editInsureMoney'", CustomEdittext.class);
        target.tvInsuranceRate = Utils.findRequiredViewAsType(source, R.id.tv_insure_rate, "field 'tvInsuranceRate'", TextView.class);
        target.tvMinimumInsurance = Utils.findRequiredViewAsType(source, R.id.tv_minimum_insurance, "field 'tvMinimumInsurance'", TextView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.tvTotalInsurance = Utils.findRequiredViewAsType(source, R.id.tv_total_insurance, "field 'tvTotalInsurance'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The pager must be CustomViewPager, matching the field's declared type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        target.llTrailerCarNumber = Utils.findRequiredViewAsType(source, R.id.ll_trailer_car_number, "field 'llTrailerCarNumber'", LinearLayout.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        // The back layout has no field here; the description names only the method, so a lookup
        // failure reports just onClick.
        view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit button is likewise bound for clicks only and has no field.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The resources come from the source view's context, so the arrays are resolved for that
        // context's configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        // Three string arrays are loaded into the fields coldChainCargo, lotCargo and insureType.
        target.coldChainCargo = res.getStringArray(R.array.cold_chain_cargo);
        target.lotCargo = res.getStringArray(R.array.lot_cargo);
        target.insureType = res.getStringArray(R.array.dchy_insure_type);
    }

    @Override
    @CallSuper
    public void unbind() {
        DchyInsureActivity target = this.target;
        // A repeated unbind throws rather than running against views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the three string arrays stay on the activity after unbind.
        target.tvToolbarTitle = null;
        target.tvName = null;
        target.viewPop = null;
        target.tvFirstCar = null;
        target.tvSecondCar = null;
        target.editInsuredName = null;
        target.ivPullDownInsured = null;
        target.tvStartProvince = null;
        target.tvStartCity = null;
        target.tvEndProvince = null;
        target.tvEndCity = null;
        target.editHeadNumber = null;
        target.editTrailerNumber = null;
        target.editInsureMoney = null;
        target.tvInsuranceRate = null;
        target.tvMinimumInsurance = null;
        target.tvProtocol = null;
        target.tvTotalInsurance = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llTrailerCarNumber = null;
        target.cbAgree = null;
        target.llRootView = null;

        // Detaching all nine listeners removes the closures that reference the activity, including
        // those on the two field-less views.
        tvFirstCarView.setOnClickListener(null);
        tvFirstCarView = null;
        tvSecondCarView.setOnClickListener(null);
        tvSecondCarView = null;
        ivPullDownInsuredView.setOnClickListener(null);
        ivPullDownInsuredView = null;
        tvStartProvinceView.setOnClickListener(null);
        tvStartProvinceView = null;
        tvStartCityView.setOnClickListener(null);
        tvStartCityView = null;
        tvEndProvinceView.setOnClickListener(null);
        tvEndProvinceView = null;
        tvEndCityView.setOnClickListener(null);
        tvEndCityView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
