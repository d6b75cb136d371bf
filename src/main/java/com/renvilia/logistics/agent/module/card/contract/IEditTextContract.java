package com.renvilia.logistics.agent.module.card.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;

/**
 * Description:文本编辑页面
 */
public interface IEditTextContract {

    /**
     * 文本编辑Model层
     */
    interface IModel {

    }

    /**
     * 文本编辑view层接口
     */
    interface IView extends BaseView {

        /**
         * 显示错误信息
         *
         * @param error 错误信息
         */
        void showError(String error);

        /**
         * 显示上传信息成功
         */
        void showSaveSuccessful();
    }

    /**
     * 文本编辑Presenter层
     */
    interface IPresenter {

        /**
         * 保存信息
         *
         * @param updateUserInfo 要保存的信息
         */
        void saveInfo(UpdateUserInfo updateUserInfo);
    }
}
