/*
 * Connects DchyConfirmActivity's view fields and its onClick handler to the inflated layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the back
 * layout, the back text and the commit button it also installs a listener that forwards to
 * target.onClick, and it keeps those three views so their listeners can be removed later. unbind
 * nulls every field it set and detaches those listeners; it may run only once per binding.
 */
package com.renvilia.logistics.agent.module.dchy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;

/**
 * Returned as the Unbinder that the activity stores and calls in onDestroy.
 */
public class DchyConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the binding as already cleared.
     */
    private DchyConfirmActivity target;

    /**
     * These three views are held only so unbind can remove the click listeners installed on them.
     */
    private View rlBackView;
    private View tvBackView;
    private View tvCommitView;

    @UiThread
    public DchyConfirmActivity_ViewBinding(DchyConfirmActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DchyConfirmActivity_ViewBinding(final DchyConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout; the description text names the
        // field and the method for that error.
        view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "field 'rlBack' and method 'onClick'");
        // castView checks that the found view is a RelativeLayout before storing it in the field.
        target.rlBack = Utils.castView(view, R.id.toolbar_left_layout, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, then hands the view to the
        // activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
        target.tvCargoName = Utils.findRequiredViewAsType(source, R.id.tv_cargo_name, "field 'tvCargoName'", TextView.class);
        target.tvPackageNumber = Utils.findRequiredViewAsType(source, R.id.tv_package_number, "field 'tvPackageNumber'", TextView.class);
        target.tvStartSite = Utils.findRequiredViewAsType(source, R.id.tv_start_site, "field 'tvStartSite'", TextView.class);
        target.tvEndSite = Utils.findRequiredViewAsType(source, R.id.tv_end_site, "field 'tvEndSite'", TextView.class);
        target.tvHeadNumber = Utils.findRequiredViewAsType(source, R.id.tv_head_car_number, "field 'tvHeadNumber'", TextView.class);
        target.tvTrailerNumber = Utils.findRequiredViewAsType(source, R.id.tv_trailer_car_number, "field 'tvTrailerNumber'", TextView.class);
        target.tvFreightNumber = Utils.findRequiredViewAsType(source, R.id.tv_freight_number, "field 'tvFreightNumber'", TextView.class);
        target.tvInsuredMoney = Utils.findRequiredViewAsType(source, R.id.tv_insure_money, "field 'tvInsuredMoney'", TextView.class);
        target.tvInsureRate = Utils.findRequiredViewAsType(source, R.id.tv_insure_rate, "field 'tvInsureRate'", TextView.class);
        target.tvMinimumInsurance = Utils.findRequiredViewAsType(source, R.id.tv_minimum_insurance, "field 'tvMinimumInsurance'", TextView.class);
        target.tvTotalInsurance = Utils.findRequiredViewAsType(source, R.id.tv_total_insurance, "field 'tvTotalInsurance'", TextView.class);
        // The back text follows the same find, cast, keep and listen pattern as the back layout.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit button is wired the same way; its clicks reach the tv_commit case in onClick.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three are looked up after the click-bound views; a missing id throws here the same
        // way.
        target.llTrailerCarNumber = Utils.findRequiredViewAsType(source, R.id.ll_trailer_car_number, "field 'llTrailerCarNumber'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.reCarList = Utils.findRequiredViewAsType(source, R.id.re_car_list, "field 'reCarList'", ScrollRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first, while the local keeps the target
        // for the nulling below.
        DchyConfirmActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields leaves the activity holding no view references once unbind
        // returns.
        target.rlBack = null;
        target.tvToolbarTitle = null;
        target.tvName = null;
        target.tvInsuredName = null;
        target.tvCargoName = null;
        target.tvPackageNumber = null;
        target.tvStartSite = null;
        target.tvEndSite = null;
        target.tvHeadNumber = null;
        target.tvTrailerNumber = null;
        target.tvFreightNumber = null;
        target.tvInsuredMoney = null;
        target.tvInsureRate = null;
        target.tvMinimumInsurance = null;
        target.tvTotalInsurance = null;
        target.tvBack = null;
        target.tvCommit = null;
        target.llTrailerCarNumber = null;
        target.llContainer = null;
        target.reCarList = null;

        // Removing the listeners stops the views from holding closures that still reference the
        // activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
