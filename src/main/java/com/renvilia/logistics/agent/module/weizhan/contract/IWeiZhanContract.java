/*
 * Declares the view, model and presenter roles for the display-status screen: the presenter
 * fetches or changes a status using an agent id and token, then reports back through the view.
 */
package com.renvilia.logistics.agent.module.weizhan.contract;

import com.renvilia.logistics.agent.module.weizhan.model.ModifyWeiZhanEntity;
import com.renvilia.logistics.agent.module.weizhan.model.WeiZhanEntity;

/**
 * description：为展首页
 */
public interface IWeiZhanContract {
    interface IView {

        void showError(String message);

        void showStatusSuccessful(WeiZhanEntity weiZhanEntity);

        void modifySuccessful();
    }

    interface IModel {
    }

    interface IPresenter {

        void getDisplayStatus(int agentId,String token);

        void modifyDisplayStatus(ModifyWeiZhanEntity modifyWeiZhanEntity,String token);
    }
}
