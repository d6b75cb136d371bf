package com.renvilia.logistics.agent.base.activity;

import android.app.Activity;

import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.common.IViewModel;
import com.renvilia.logistics.agent.base.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of a screen's ViewModel. The screen hands it the activity with setActivity and then calls
 * onCreate and, when it ends, onDestroy. EventMessage posts reach onEventViewModelEvent on the
 * main thread while the ViewModel is created.
 */
public abstract class BaseActivityViewModel implements IViewModel {

    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        EventBusUtil.INSTANCE.register(this);
        initData();
    }

    @Override
    public void onDestroy() {
        EventBusUtil.INSTANCE.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        onEventViewModelEvent(event);
    }

    protected abstract void initData();

    protected abstract void onEventViewModelEvent(EventMessage event);
}
