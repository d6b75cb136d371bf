package com.renvilia.logistics.agent.module.order.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.dchy.model.InsureInfoModel;
import com.renvilia.logistics.agent.module.order.model.CancelRequestModel;
import com.renvilia.logistics.agent.module.order.model.OrderRequestModel;
import com.renvilia.logistics.agent.module.order.pojo.Order;

import java.util.List;

/**
 * @description: 订单信息中心Contract
 */

public interface IOrderContract {
    /**
     * Asks for one page of orders. Results come back through IView, not as a return value.
     */
    interface IPresenter {
        /**
         * 保险列表信息展示页面
         *
         * @param token
         * @param requestModel 请求参数
         */
        void loadData(String token, OrderRequestModel requestModel);

    }

    /**
     * OrderPresenter casts its view to OrderFragment, so this view is expected to be that
     * fragment.
     */
    interface IView extends BaseView {
        /**
         * 显示网络异常布局
         */
        void showNoNet();

        /**
         * 加载保险列表
         *
         * @param insurances 保险列表实体类
         */
        void setListView(List<Order.RowsBean> insurances);

        /**
         * 显示取消成功
         */
        void showCancelSuccessful();
    }

    /**
     * Every method reports through its CallBack, so callers must not expect data when the method
     * returns.
     */
    interface IModel {
        /**
         * 保险列表信息展示页面
         *
         * @param token
         * @param requestModel 请求参数
         * @param callBack
         */
        void requestData(String token, OrderRequestModel requestModel, CallBack<List<Order.RowsBean>> callBack);

        /**
         * 取消订单
         *
         * @param token
         * @param requestModel 请求参数
         * @param callBack
         */
        void cancelOrder(String token, CancelRequestModel requestModel, CallBack<BaseModel> callBack);

        /**
         * 得到订单详情
         *
         * @param token
         * @param orderId
         * @param insureId
         * @param callBack
         */
        void dchyOrderInfo(String token, String orderId, int insureId, CallBack<InsureInfoModel> callBack);

    }
}
