/*
 * Binds HynbInsureActivity's views by id and forwards taps on four of them to its onClick.
 * ButterKnife.bind(activity) creates this binder, and unbind releases it. The constructor fills
 * each view field from the source view. unbind nulls the same fields and detaches the listeners it
 * attached, so it can run only once.
 */
package com.renvilia.logistics.agent.module.hynb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;

public class HynbInsureActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private HynbInsureActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewPullDownInsured;
    private View viewAddLoadedList;
    private View viewToolbarLeft;
    private View viewCommit;

    @UiThread
    public HynbInsureActivity_ViewBinding(HynbInsureActivity target) {
        // Without an explicit source, views are looked up from the window's decor view, which
        // holds the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HynbInsureActivity_ViewBinding(final HynbInsureActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException when the id is missing or the view has
        // the wrong type; the quoted text names the field in that message.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'tvToolbarTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.editInsuredName = Utils.findRequiredViewAsType(source, R.id.edit_insured_name, "field 'editInsuredName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pull_down_insured, "field 'ivPullDownInsured' and method 'onClick'");
        target.ivPullDownInsured = Utils.castView(view, R.id.iv_pull_down_insured, "field 'ivPullDownInsured'", ImageView.class);
        viewPullDownInsured = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_loaded_list, "field 'ivLicence' and method 'onClick'");
        target.ivLicence = Utils.castView(view, R.id.iv_add_loaded_list, "field 'ivLicence'", ImageView.class);
        viewAddLoadedList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_insurance, "field 'tvTotalPrice'", TextView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.viewPop = Utils.findRequiredView(source, R.id.divider_pop, "field 'viewPop'");
        target.voiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voiceView'", InvoiceContentView.class);
        // The back and commit views only get click handling; they are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
        viewToolbarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HynbInsureActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.tvToolbarTitle = null;
        target.tvName = null;
        target.editInsuredName = null;
        target.ivPullDownInsured = null;
        target.ivLicence = null;
        target.cbAgree = null;
        target.tvTotalPrice = null;
        target.tvProtocol = null;
        target.viewPop = null;
        target.voiceView = null;

        // Listeners are removed so the views no longer hold the activity.
        viewPullDownInsured.setOnClickListener(null);
        viewPullDownInsured = null;
        viewAddLoadedList.setOnClickListener(null);
        viewAddLoadedList = null;
        viewToolbarLeft.setOnClickListener(null);
        viewToolbarLeft = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
