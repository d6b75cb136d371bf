/*
 * Drives the inertial scroll after a fling on a LoopView. The first run clamps the fling velocity
 * to at most 2000 in either direction. Each later run moves totalScrollY by one step of the
 * current velocity, slows it by 20 and posts message 1000 to the view's handler. Once the speed is
 * 20 or less, it calls cancelFuture and posts message 2000 instead.
 */
package com.renvilia.logistics.agent.base.view.loopview;

/**
 * Description:惯性滑动线程
 *
 */
final class InertiaTimerTask implements Runnable {
    final float velocityY;
    final LoopView loopView;
    float currentVelocity;

    InertiaTimerTask(LoopView loopView, float velocityY) {
        super();
        this.loopView = loopView;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE marks that run has not yet taken the starting velocity from velocityY.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(this.velocityY) > 2000F) {
                if (this.velocityY > 0.0F) {
                    this.currentVelocity = 2000F;
                } else {
                    this.currentVelocity = -2000F;
                }
            } else {
                this.currentVelocity = this.velocityY;
            }
        }

        // Stop test: a velocity that started below 20, or that has been slowed to 20 or less, ends
        // the scroll here.
        if (Math.abs(this.currentVelocity) >= 0.0F && Math.abs(this.currentVelocity) <= 20F) {
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // The step is velocity*10/1000, truncated toward zero. For example, 2000 moves the scroll
        // by 20 and -530 moves it by -5.
        int i = (int) ((this.currentVelocity * 10F) / 1000F);
        this.loopView.totalScrollY -= i;


        if (!this.loopView.isLoop) {
            float itemHeight = this.loopView.lineSpacingMultiplier * this.loopView.maxTextHeight;
            // Bounds are measured from initPosition. With initPosition 3, an item height of 50 and
            // 10 items, the top bound is -150 and the bottom bound is (10-1-3)*50 = 300.
            if (this.loopView.totalScrollY <= (int) ((-this.loopView.initPosition) * itemHeight)) {
                // Hitting an end pins the scroll there. 40 minus the 20 taken off below leaves 20,
                // so the next run stops.
                this.currentVelocity = 40F;
                this.loopView.totalScrollY = (int) ((-this.loopView.initPosition) * itemHeight);
            } else if (this.loopView.totalScrollY >= (int) ((this.loopView.items.size() - 1 - this.loopView.initPosition) * itemHeight)) {
                this.loopView.totalScrollY = (int) ((this.loopView.items.size() - 1 - this.loopView.initPosition) * itemHeight);
                this.currentVelocity = -40F;
            }
        }

        // Speed falls toward zero by 20 per run, whatever the sign.
        if (this.currentVelocity < 0.0F) {
            this.currentVelocity = this.currentVelocity + 20F;
        } else {
            this.currentVelocity = this.currentVelocity - 20F;
        }
        this.loopView.handler.sendEmptyMessage(1000);
    }
}
