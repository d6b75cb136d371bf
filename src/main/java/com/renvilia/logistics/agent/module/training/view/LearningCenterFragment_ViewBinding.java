/*
 * Fills the fragment's annotated view fields from a root view and clears them again on unbind. The
 * header rows rlOpenClass and rlTrain are not covered, because the fragment finds them itself.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearningCenterFragment_ViewBinding implements Unbinder {
    private LearningCenterFragment target;

    @UiThread
    public LearningCenterFragment_ViewBinding(LearningCenterFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
        target.reVideos = Utils.findRequiredViewAsType(source, R.id.re_videos, "field 'reVideos'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearningCenterFragment target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the fragment no longer holds its destroyed views.
        target.toolbarTitleTv = null;
        target.nsvStateView = null;
        target.reVideos = null;
        target.refreshLayout = null;
        target.toolbarLeftBtn = null;
    }
}
