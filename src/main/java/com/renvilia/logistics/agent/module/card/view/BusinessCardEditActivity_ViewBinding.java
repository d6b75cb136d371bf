/*
 * Binds BusinessCardEditActivity's six view fields and routes clicks on its toolbar back row and
 * its avatar, real-name, nickname, phone and intro rows to onClick. Every lookup is required, so a
 * layout without one of these ids fails when the binding is built. The six clickable views are
 * held in fields so unbind can remove their listeners. After unbind the binding is spent, and a
 * second call throws.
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
 * target is non-null from construction until unbind.
 */
public class BusinessCardEditActivity_ViewBinding implements Unbinder {
    private BusinessCardEditActivity target;

    /**
     * Clickable views kept only for unbind, in the same order their listeners are attached.
     */
    private View view2131296976;
    private View view2131296641;
    private View view2131296711;
    private View view2131296696;
    private View view2131296701;
    private View view2131296685;

    @UiThread
    public BusinessCardEditActivity_ViewBinding(BusinessCardEditActivity target) {
        // Searches from the window's decor view, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCardEditActivity_ViewBinding(final BusinessCardEditActivity target, View source) {
        this.target = target;

        View view;
        // Each field lookup fails with the quoted field name when the id is missing or the view
        // has another type.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        // All six listeners forward to the same onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
        view2131296976 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap on a row starts its action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
        view2131296641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_real_name, "method 'onClick'");
        view2131296711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The phone row gets a listener as well, though onClick takes no action for it.
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onClick'");
        view2131296685 = view;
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
        BusinessCardEditActivity target = this.target;
        // The first unbind nulls target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the activity no longer points at its views.
        target.toolbarTitleTv = null;
        target.ivAvatar = null;
        target.tvRealName = null;
        target.tvNickName = null;
        target.tvPhone = null;
        target.tvIntroduce = null;

        // Each listener captures target, so it is removed before the stored view reference is
        // dropped.
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296711.setOnClickListener(null);
        view2131296711 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296685.setOnClickListener(null);
        view2131296685 = null;
    }
}
