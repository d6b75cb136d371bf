/*
 * Wires the single iv_demo view of QualificationDemoActivity to its onClick method through a
 * debouncing listener; the one-argument constructor finds the view from the activity's decor view.
 * unbind may run only once: it clears the target, then removes the listener and releases the view.
 */
package com.renvilia.logistics.agent.module.qualification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

@SuppressWarnings("all")
public class QualificationDemoActivity_ViewBinding implements Unbinder {
    private QualificationDemoActivity target;
    /**
     * Held only so unbind can remove the click listener it set.
     */
    private View view2131296547;

    @UiThread
    public QualificationDemoActivity_ViewBinding(QualificationDemoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QualificationDemoActivity_ViewBinding(final QualificationDemoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_demo, "method 'onClick'");
        view2131296547 = view;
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
        QualificationDemoActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296547.setOnClickListener(null);
        view2131296547 = null;
    }
}
