package com.renvilia.logistics.agent.module.mydownload.contract;

/**
 * 我的下载页面协定接口
 *
 */
@SuppressWarnings("all")
public interface IMyDownloadContract {

    /**
     * 视图接口
     *
     */
    interface  IView{

    }

    /**
     * 中间层接口
     */

    interface  IPresenter{

    }

    /**
     * 数据层接口
     *
     */
    interface IModel {

    }
}
