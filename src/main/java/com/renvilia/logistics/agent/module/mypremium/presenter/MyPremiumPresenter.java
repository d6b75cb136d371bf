/*
 * Requests the list of settled income entries from one endpoint in two ways, by page and row count
 * or by year and month, and passes the MyPremiumCallback result straight to the activity. onCreate
 * only reads the bearer token from the saved agent and sends no request, so the activity starts
 * the first load itself. Errors go to showError with a message built from the exception text.
 */
package com.renvilia.logistics.agent.module.mypremium.presenter;

import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.MyPremiumCallback;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.mypremium.contract.IMyPremiumContract;
import com.renvilia.logistics.agent.module.mypremium.model.MyPremiumModel;
import com.renvilia.logistics.agent.module.mypremium.view.MyPremiumActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class MyPremiumPresenter extends BasePresenter implements IMyPremiumContract.IPresenter{
    private MyPremiumActivity activity;
    String token;
    @Override
    public void onCreate() {
        activity= (MyPremiumActivity) mView;
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        token=agent.getToken();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The activity starts page at 1 and adds 1 for each load-more; rows is the page size, which
     * the activity sets to 10. Both are sent as string query parameters.
     */
    @Override
    public void getMyPremium(int page,int rows) {
        OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl+"/v1/cmn/biz/channel/income/settled/list")
                .addHeader("Authorization","Bearer "+token)
                .addParams("page", String.valueOf(page))
                .addParams("rows",String.valueOf(rows))
                .build()
                .execute(new MyPremiumCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(MyPremiumModel response, int id) {
                        activity.showSuccessful(response);
                    }
                });
    }

    /**
     * Sends year and month in place of page and rows, so this query carries no paging parameters.
     * The activity passes the labels with their suffix removed, such as 2016 and 4.
     */
    @Override
    public void selectMyPremium(String year, String month) {
        OkHttpUtils
                .get()
                .url(UrlConstant.baseHttpsUrl+"/v1/cmn/biz/channel/income/settled/list")
                .addHeader("Authorization","Bearer "+token)
                .addParams("year",year)
                .addParams("month",month)
                .build()
                .execute(new MyPremiumCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(MyPremiumModel response, int id) {
                        activity.showSuccessful(response);
                    }
                });
    }
}
