/*
 * Fetches agreement text for InsureProtocolActivity: onCreate takes the activity and bearer token,
 * then getCarProtocol queries the agreement list by product name and title and passes the parsed
 * ProtocolModel to the view.
 */
package com.renvilia.logistics.agent.module.dchy.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.dchy.contract.IInsureProtocolContract;
import com.renvilia.logistics.agent.module.dchy.model.ProtocolModel;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class InsureProtocolPresenter extends BasePresenter implements IInsureProtocolContract.IPresenter {

    private String token;
    private InsureProtocolActivity activity;

    @Override
    public void onCreate() {
        activity = (InsureProtocolActivity) mView;
        // getCarProtocol reads this token, so onCreate must run before it; if readObject returns
        // null, the getToken call throws NullPointerException.
        token = ((Agent) SpUtil.readObject(activity, "agent")).getToken();
    }

    @Override
    public void getCarProtocol(String productName,String title) {
        // Both filters go as query parameters, with the token in a Bearer Authorization header.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/admin/agreement/list")
                .addParams("product_name",productName)
                .addParams("title",title)
                .addHeader("Authorization","Bearer " + token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ProtocolModel model = gson.fromJson(response,ProtocolModel.class);
                        // err_code 0 shows the agreement; any other code shows the server's
                        // err_msg, while transport failures are described through
                        // ErrorCode.getErrorMessage.
                        if (model.getErr_code() == 0) {
                            activity.showSuccessful(model);
                        }else {
                            activity.showError(model.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
