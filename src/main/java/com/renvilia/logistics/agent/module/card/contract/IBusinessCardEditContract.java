package com.renvilia.logistics.agent.module.card.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;

import java.io.File;

/**
 * Description:我的名片编辑
 */
public interface IBusinessCardEditContract {

    /**
     * 我的名片编辑Model层
     */
    interface IModel {

    }

    /**
     * 我的名片编辑view层接口
     */
    interface IView extends BaseView {

        /**
         * 显示错误信息
         *
         * @param error 错误信息
         */
        void showError(String error);

        /**
         * 显示进度条
         */
        void showLoading();

        /**
         * 显示图片上传成功，是保存名片还是保存桌面图片
         *
         * @param model 返回对象
         */
        void showUploadSuccessful(UploadResultModel model);

        /**
         * 显示上传信息成功
         */
        void showSaveSuccessful();
    }

    /**
     * 我的名片编辑Presenter层
     */
    interface IPresenter {

        /**
         * 保存信息
         *
         * @param updateUserInfo 要保存的信息
         */
        void saveInfo(UpdateUserInfo updateUserInfo);

        /**
         * 上传图片
         *
         * @param fileVal  文件名
         * @param compress 压缩后的文件
         * @param file     file文件
         */
        void uploadFile(String fileVal, File compress, File file);
    }
}
