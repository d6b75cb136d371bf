package com.renvilia.logistics.agent.module.card.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;

/**
 * Description:我的名片
 */
public interface IBusinessCardContract {

    /**
     * 我的名片Model层
     */
    interface IModel {

    }

    /**
     * 我的名片view层接口
     */
    interface IView extends BaseView {

    }

    /**
     * 我的名片Presenter层
     */
    interface IPresenter {

    }
}
