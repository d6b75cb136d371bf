/*
 * Runnable that reports the LoopView's current selected item to its onItemSelectedListener. The
 * listener must be set before it runs, because run calls it without a null check.
 */
package com.renvilia.logistics.agent.base.view.loopview;

/**
 * Description:选中线程
 */
final class OnItemSelectedRunnable implements Runnable {
    final LoopView loopView;

    OnItemSelectedRunnable(LoopView loopview) {
        super();
        this.loopView = loopview;
    }

    @Override
    public final void run() {
        this.loopView.onItemSelectedListener.onItemSelected(this.loopView.getSelectedItem());
    }
}
