/*
 * Connects InvoiceConfirmView's annotated fields to the views of its inflated layout, and undoes
 * that link. The constructor looks up each id under source and stores the view in the target's
 * field. It also attaches a click listener to tv_voice_info that calls target.onClick. unbind
 * clears every field and that listener, and may run only once per binding.
 */
package com.renvilia.logistics.agent.module.products.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class InvoiceConfirmView_ViewBinding implements Unbinder {
    private InvoiceConfirmView target;

    /**
     * Kept apart from target.tvVoiceInfo so unbind can still remove the listener after the
     * target's fields are nulled.
     */
    private View tvVoiceInfoView;

    @UiThread
    public InvoiceConfirmView_ViewBinding(InvoiceConfirmView target) {
        // The view is its own source because its layout is inflated directly into it.
        this(target, target);
    }

    @UiThread
    public InvoiceConfirmView_ViewBinding(InvoiceConfirmView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the field description, when
        // the id is missing or the view has another type. A layout change that drops an id
        // therefore fails here, at bind time.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        // This view serves both a field and a click method, so it is looked up once and then cast,
        // which keeps one reference for the listener.
        View view =
                Utils.findRequiredView(source, R.id.tv_voice_info, "field 'tvVoiceInfo' and method 'onClick'");
        target.tvVoiceInfo =
                Utils.castView(view, R.id.tv_voice_info, "field 'tvVoiceInfo'", TextView.class);
        tvVoiceInfoView = view;
        // DebouncingOnClickListener drops further clicks until the current one is handled and its
        // posted re-enable runs on the main thread, so a fast double tap toggles the detail
        // section only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNormalCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_normal_company_name, "field 'tvNormalCompanyName'", TextView.class);
        target.tvNormalTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_normal_tax_number, "field 'tvNormalTaxNumber'", TextView.class);
        target.llTaxNumber = Utils.findRequiredViewAsType(source, R.id.ll_tax_number, "field 'llTaxNumber'", LinearLayout.class);
        // viewDivider is a plain View, so it is found without a type cast.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.tvSpecialCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_special_company_name, "field 'tvSpecialCompanyName'", TextView.class);
        target.tvSpecialTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_special_tax_number, "field 'tvSpecialTaxNumber'", TextView.class);
        target.tvRegisterAddress = Utils.findRequiredViewAsType(source, R.id.tv_register_address, "field 'tvRegisterAddress'", TextView.class);
        target.tvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'tvRegisterPhone'", TextView.class);
        target.tvAddressee = Utils.findRequiredViewAsType(source, R.id.tv_addressee, "field 'tvAddressee'", TextView.class);
        target.tvTaxMobile = Utils.findRequiredViewAsType(source, R.id.tv_tax_mobile, "field 'tvTaxMobile'", TextView.class);
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
        target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.layoutVoiceNormal = Utils.findRequiredViewAsType(source, R.id.layout_voice_normal, "field 'layoutVoiceNormal'", LinearLayout.class);
        target.layoutVoiceSpecial = Utils.findRequiredViewAsType(source, R.id.layout_voice_special, "field 'layoutVoiceSpecial'", LinearLayout.class);
    }

    /**
     * A second call finds target already null and throws, so unbind must not be called twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        InvoiceConfirmView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvBankName = null;
        target.tvVoiceInfo = null;
        target.tvNormalCompanyName = null;
        target.tvNormalTaxNumber = null;
        target.llTaxNumber = null;
        target.viewDivider = null;
        target.tvSpecialCompanyName = null;
        target.tvSpecialTaxNumber = null;
        target.tvRegisterAddress = null;
        target.tvRegisterPhone = null;
        target.tvAddressee = null;
        target.tvTaxMobile = null;
        target.tvBankAccount = null;
        target.tvDetailAddress = null;
        target.llContainer = null;
        target.layoutVoiceNormal = null;
        target.layoutVoiceSpecial = null;

        // The stored reference is used here because target.tvVoiceInfo was just set to null.
        tvVoiceInfoView.setOnClickListener(null);
        tvVoiceInfoView = null;
    }
}
