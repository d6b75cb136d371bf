/*
 * Connects one order list fragment to OrderModel. On onCreate it reads the saved agent's token and
 * the fragment's order_status argument, then loads page 1 with 10 rows. List results go to
 * setListView, and any list failure shows the no-network layout. Cancel results either report
 * success to the view or show the server message as a toast.
 */
package com.renvilia.logistics.agent.module.order.presenter;

import android.content.Context;
import android.os.Bundle;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.order.contract.IOrderContract;
import com.renvilia.logistics.agent.module.order.model.CancelRequestModel;
import com.renvilia.logistics.agent.module.order.model.OrderModel;
import com.renvilia.logistics.agent.module.order.model.OrderRequestModel;
import com.renvilia.logistics.agent.module.order.pojo.Order;
import com.renvilia.logistics.agent.module.order.view.OrderFragment;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.List;

/**
 * @description: 订单管理内容展示Presenter
 */

public class OrderPresenter extends BasePresenter<IOrderContract.IView> implements IOrderContract.IPresenter {
    /**
     * Taken from the view in onCreate and used only to read the saved agent and to show toasts, so
     * it is null until onCreate runs.
     */
    private Context context;
    private IOrderContract.IModel model;
    private String token;
    private OrderRequestModel requestModel = new OrderRequestModel();
    private OrderFragment fragment;

    @Override
    public void onCreate() {
        context = mView.getContext();
        fragment = (OrderFragment) mView;
        model = new OrderModel();

        // The token stays null if no agent object has been saved under "agent". Requests are still
        // sent in that case, with "Bearer null" as the header.
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        if (agent != null) {
            token = agent.getToken();
        }

        // The cast above requires the view to be an OrderFragment. Its arguments hold the
        // order_status code that OrderActivity.getFragment put there.
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            requestModel.setOrder_status(bundle.getInt("order_status"));
        }

        // Each call to onCreate resets paging to the first page of 10 rows. The fragment's retry
        // button calls onCreate again for exactly this reason.
        requestModel.setPage(1);
        requestModel.setRows(10);
        loadData(token, requestModel);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载各种保险产品列表数据
     *
     * @param token
     * @param requestModel 请求数据Model
     */
    @Override
    public void loadData(String token, OrderRequestModel requestModel) {
        requestOrderData(token, requestModel);
    }

    /**
     * 请求订单列表数据
     *
     * @param token
     * @param requestModel
     */
    private void requestOrderData(String token, OrderRequestModel requestModel) {
        model.requestData(token, requestModel, new CallBack<List<Order.RowsBean>>() {
            @Override
            public void onSuccess(List<Order.RowsBean> data) {
                mView.setListView(data);
            }

            @Override
            public void onFail(String message) {
                // Every list failure, whatever its message, is shown as the no-network state, and
                // the message itself is dropped.
                mView.showNoNet();
            }
        });
    }

    /**
     * 取消订单
     *
     * @param token
     * @param requestModel 取消订单请求参数对象
     */
    public void cancelOrder(String token, CancelRequestModel requestModel) {
        model.cancelOrder(token, requestModel, new CallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                mView.showCancelSuccessful();
            }

            @Override
            public void onFail(String message) {
                // Cancel failures keep the list as it is and only show the message, which is
                // either the server's err_msg or ErrorCode's text for a network error.
                ToastUtils.showShortToast(context, message);
            }
        });
    }

}
