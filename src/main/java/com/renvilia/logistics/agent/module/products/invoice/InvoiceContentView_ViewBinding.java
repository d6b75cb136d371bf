/*
 * Connects an InvoiceContentView to the child views declared in its layout, and tears those links
 * down again. The constructor looks up each required view by id, checks its type, and stores it in
 * a field of the target. It also attaches a debouncing click listener to five of those views: the
 * four radio buttons and the region text. Each listener forwards the click to the target's single
 * onClick method. unbind must be called at most once; it clears the target's view fields, removes
 * the five listeners and drops the target reference.
 */
package com.renvilia.logistics.agent.module.products.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class InvoiceContentView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind sets it back to null; a null value is how a second unbind
     * is detected and rejected.
     */
    private InvoiceContentView target;

    /**
     * Only the five views that get click listeners are kept here, so that unbind can detach those
     * listeners later; every other view is stored only in the target's own fields.
     */
    private View rbVoiceNormalView;
    private View rbVoiceSpecialView;
    private View rbVoiceCompanyView;
    private View rbVoicePersonalView;
    private View tvRegionView;

    @UiThread
    public InvoiceContentView_ViewBinding(InvoiceContentView target) {
        // Uses the target itself as the root for the id lookups, so this form only works when the
        // bound views are children of the target view.
        this(target, target);
    }

    @UiThread
    public InvoiceContentView_ViewBinding(final InvoiceContentView target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if no view with this id exists under source; the description
        // text names the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.rb_voice_normal, "field 'rbVoiceNormal' and method 'onClick'");
        // Checks that the view is a RadioButton before assigning it, so a layout that puts a
        // different widget type under this id fails here rather than later.
        target.rbVoiceNormal = Utils.castView(view, R.id.rb_voice_normal, "field 'rbVoiceNormal'", RadioButton.class);
        rbVoiceNormalView = view;
        // The debouncing base class drops a click that comes in before the previous click's
        // debounce window has ended, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five clickable views call this same onClick, so the target has to tell them
                // apart by the clicked view's id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_voice_special, "field 'rbVoiceSpecial' and method 'onClick'");
        target.rbVoiceSpecial = Utils.castView(view, R.id.rb_voice_special, "field 'rbVoiceSpecial'", RadioButton.class);
        rbVoiceSpecialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click handler are looked up and type-checked in a single call, and no
        // extra reference is kept for them in this class.
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
        target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rb_voice_company, "field 'rbVoiceCompany' and method 'onClick'");
        target.rbVoiceCompany = Utils.castView(view, R.id.rb_voice_company, "field 'rbVoiceCompany'", RadioButton.class);
        rbVoiceCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_voice_personal, "field 'rbVoicePersonal' and method 'onClick'");
        target.rbVoicePersonal = Utils.castView(view, R.id.rb_voice_personal, "field 'rbVoicePersonal'", RadioButton.class);
        rbVoicePersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etRegisterAddress = Utils.findRequiredViewAsType(source, R.id.et_register_address, "field 'etRegisterAddress'", EditText.class);
        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
        target.etAddressee = Utils.findRequiredViewAsType(source, R.id.et_addressee, "field 'etAddressee'", EditText.class);
        target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
        // The only TextView that gets a click listener, and also the last of the five stored so
        // their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onClick'");
        target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
        tvRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        target.etNormalName = Utils.findRequiredViewAsType(source, R.id.et_normal_name, "field 'etNormalName'", EditText.class);
        target.etNormalTaxNumber = Utils.findRequiredViewAsType(source, R.id.et_normal_tax_number, "field 'etNormalTaxNumber'", EditText.class);
        target.tvSpecialCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_special_company_name, "field 'tvSpecialCompanyName'", TextView.class);
        target.etSpecialTaxNumber = Utils.findRequiredViewAsType(source, R.id.et_special_tax_number, "field 'etSpecialTaxNumber'", EditText.class);
        target.layoutVoiceNormal = Utils.findRequiredViewAsType(source, R.id.layout_voice_normal, "field 'layoutVoiceNormal'", LinearLayout.class);
        target.layoutVoiceSpecial = Utils.findRequiredViewAsType(source, R.id.layout_voice_special, "field 'layoutVoiceSpecial'", LinearLayout.class);
        target.llTaxNumber = Utils.findRequiredViewAsType(source, R.id.ll_tax_number, "field 'llTaxNumber'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.llVoiceHead = Utils.findRequiredViewAsType(source, R.id.ll_voice_head, "field 'llVoiceHead'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and then cleared before any other work, so a second call
        // fails at the null check instead of touching fields that are already cleared.
        InvoiceContentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields drops its references to views from the layout once the
        // binding is released.
        target.rbVoiceNormal = null;
        target.rbVoiceSpecial = null;
        target.etBankName = null;
        target.etBankAccount = null;
        target.rbVoiceCompany = null;
        target.rbVoicePersonal = null;
        target.tvName = null;
        target.etRegisterAddress = null;
        target.etRegisterPhone = null;
        target.etAddressee = null;
        target.etContactPhone = null;
        target.tvRegion = null;
        target.etDetailAddress = null;
        target.etNormalName = null;
        target.etNormalTaxNumber = null;
        target.tvSpecialCompanyName = null;
        target.etSpecialTaxNumber = null;
        target.layoutVoiceNormal = null;
        target.layoutVoiceSpecial = null;
        target.llTaxNumber = null;
        target.llContainer = null;
        target.llVoiceHead = null;

        // The listeners are removed before the stored views are dropped, because each anonymous
        // listener holds the target and would otherwise stay attached to the view.
        rbVoiceNormalView.setOnClickListener(null);
        rbVoiceNormalView = null;
        rbVoiceSpecialView.setOnClickListener(null);
        rbVoiceSpecialView = null;
        rbVoiceCompanyView.setOnClickListener(null);
        rbVoiceCompanyView = null;
        rbVoicePersonalView.setOnClickListener(null);
        rbVoicePersonalView = null;
        tvRegionView.setOnClickListener(null);
        tvRegionView = null;
    }
}
