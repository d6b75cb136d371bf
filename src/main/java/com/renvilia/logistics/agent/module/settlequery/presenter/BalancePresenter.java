/*
 * Loads settlement rows for the balance list screen and pushes them to its view. onCreate takes
 * the context from the view, creates the model, reads the stored agent's token and requests the
 * full list. Later tab changes call loadData again with another type. Each request sends the
 * token, the type and the current page. On success the rows replace the view's list; on failure
 * the message is shown as a short toast.
 */
package com.renvilia.logistics.agent.module.settlequery.presenter;

import android.content.Context;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.settlequery.contract.IBalanceContract;
import com.renvilia.logistics.agent.module.settlequery.model.BalanceModel;
import com.renvilia.logistics.agent.module.settlequery.pojo.SettlementBean;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class BalancePresenter extends BasePresenter<IBalanceContract.IView> implements IBalanceContract.IPresenter {

    private Context context;
    private IBalanceContract.IModel model;

    private String token;
    /**
     * Starts at 1 and is sent with every request; nothing in this class changes it.
     */
    private int page = 1;

    public static final int TYPE_SETTLEMENT_ALL = 31;
    public static final int TYPE_SETTLEMENT_DONE = 16;
    public static final int TYPE_SETTLEMENT_DOING = 13;

    @Override
    public void onCreate() {
        context = mView.getContext();
        model = new BalanceModel();

        initToken();
        loadData(TYPE_SETTLEMENT_ALL);
    }

    private void initToken() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        // If no agent is stored, token stays null and is sent as null.
        if (agent != null) {
            token = agent.getToken();
        }
    }


    @Override
    public void loadData(int type) {
        model.requestBalanceData(token, type, page, new CallBack<SettlementBean>() {
            @Override
            public void onSuccess(SettlementBean settlementBean) {

                mView.setListView(settlementBean.getRows());

            }

            @Override
            public void onFail(String failInfo) {

                ToastUtils.showShortToast(context, failInfo);

            }
        });


    }


    @Override
    public void onDestroy() {

    }
}
