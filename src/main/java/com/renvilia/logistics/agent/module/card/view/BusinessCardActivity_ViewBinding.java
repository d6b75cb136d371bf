/*
 * Connects BusinessCardActivity's five view fields to its layout and routes clicks on the back,
 * edit and share views to onViewClicked. Every lookup is required, so a layout without one of
 * these ids fails when the binding is built. The three clickable views are kept in fields so
 * unbind can detach their listeners. unbind clears everything, and a second call throws.
 */
package com.renvilia.logistics.agent.module.card.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

/**
 * target is non-null from construction until unbind, and a null target marks a cleared binding.
 */
public class BusinessCardActivity_ViewBinding implements Unbinder {
    private BusinessCardActivity target;

    /**
     * The three clickable views, held only so unbind can remove their listeners.
     */
    private View view2131296538;
    private View view2131296551;
    private View view2131297216;

    @UiThread
    public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity window are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCardActivity_ViewBinding(final BusinessCardActivity target, View source) {
        this.target = target;

        View view;
        // Each field lookup fails with the quoted field name when the id is missing or the view
        // has another type.
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296538 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
        view2131296551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qr_code, "method 'onViewClicked'");
        view2131297216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessCardActivity target = this.target;
        // The first unbind nulls target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the activity no longer points at its views.
        target.ivQrCode = null;
        target.tvNickName = null;
        target.tvIntroduce = null;
        target.tvPhone = null;
        target.ivAvatar = null;

        // Each listener captures target, so it is removed before the stored view reference is
        // dropped.
        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296551.setOnClickListener(null);
        view2131296551 = null;
        view2131297216.setOnClickListener(null);
        view2131297216 = null;
    }
}
