/*
 * Pairs the marketing screen's view and presenter, with no model role. The view lends its child
 * FragmentManager and its search text so the presenter can switch fragments by position and handle
 * hiding, clicks and article searches.
 */
package com.renvilia.logistics.agent.module.marketing.contract;

import android.support.v4.app.FragmentManager;

import com.renvilia.logistics.agent.base.interfaces.BaseView;

public interface IMarketingContract {
    interface IView extends BaseView {
        void setContentView(boolean isVisibility);
        void closeKeyBoard();
        FragmentManager getAppChildFragmentManager();
        String getEditText();
    }

    interface IPresenter {
        void selectFragment(int positon);
        void doClickEvent(int viewId);
        void onHidden(boolean isHidden);
        void doSearchArticle();
    }
}
