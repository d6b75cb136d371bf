/*
 * Connects UploadQualificationActivity's fields and its onClick method to its layout. Both picture
 * views are assigned to fields and given click listeners; the hint and title views are only
 * assigned, and the back and commit views only get listeners. Each listener is debouncing and
 * forwards to target.onClick, which switches on the view id. unbind, allowed once, clears all four
 * fields and all four listeners.
 */
package com.renvilia.logistics.agent.module.qualification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

@SuppressWarnings("all")
public class UploadQualificationActivity_ViewBinding implements Unbinder {
    private UploadQualificationActivity target;
    /**
     * Kept only so unbind can detach the listener of each clickable view.
     */
    private View view2131296607;
    private View view2131296550;
    private View view2131296976;
    private View view2131297034;

    @UiThread
    public UploadQualificationActivity_ViewBinding(UploadQualificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadQualificationActivity_ViewBinding(final UploadQualificationActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once and then cast, so the same object serves both the field and the
        // listener; castView fails when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_upload_qualification, "field 'ivUploadQualification' and method 'onClick'");
        target.ivUploadQualification = Utils.castView(view, R.id.iv_upload_qualification, "field 'ivUploadQualification'", ImageView.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_display_qualification, "field 'ivDisplayQualification' and method 'onClick'");
        target.ivDisplayQualification = Utils.castView(view, R.id.iv_display_qualification, "field 'ivDisplayQualification'", ImageView.class);
        view2131296550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and typed in one step.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        // Back and commit are needed only for their listeners, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "method 'onClick'");
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        view2131297034 = view;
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
        UploadQualificationActivity target = this.target;
        // Reading and then nulling the target makes a second unbind throw instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUploadQualification = null;
        target.ivDisplayQualification = null;
        target.tvHint = null;
        target.toolbarTitleTv = null;

        // Detaching each listener removes its reference to the activity before the view is
        // released.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296550.setOnClickListener(null);
        view2131296550 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131297034.setOnClickListener(null);
        view2131297034 = null;
    }
}
