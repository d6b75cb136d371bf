/*
 * Drives the special event list fragment: onCreate takes the token from the saved agent, shows
 * loading and requests page 1 with 10 rows, and getEventList fetches later pages. Each reply is
 * parsed with Gson into SpecialEventModel and sent to the fragment as a loaded page or an error
 * message.
 */
package com.renvilia.logistics.agent.module.message.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.message.contract.ISpecialEventContract;
import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;
import com.renvilia.logistics.agent.module.message.view.SpecialEventFragment;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class SpecialEventPresenter extends BasePresenter implements ISpecialEventContract.IPresenter {

    /**
     * Set from mView in onCreate; the callbacks below write to it, so onCreate must run before any
     * request.
     */
    private SpecialEventFragment fragment;
    String token;
    @Override
    public void onCreate() {
        fragment = (SpecialEventFragment)mView;
        fragment.showLoading();
        // Expects an Agent saved under "agent"; its token authorises every list request.
        Agent agent = (Agent) SpUtil.readObject(fragment.getActivity(), "agent");
        token = agent.getToken();
        fragment.showLoading();
        getEventList(1,10);

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getEventList(int page, int rows) {
        // Asks the promotion list endpoint for the given page and rows, with the bearer token.
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/promotion/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("page",String.valueOf(page))
                .addParams("rows", String.valueOf(rows))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures show a fixed network message rather than the
                        // exception text.
                        fragment.showError("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SpecialEventModel model = new Gson().fromJson(response,SpecialEventModel.class);
                        // A zero err_code is success; any other value shows the server's err_msg.
                        if (model.getErr_code() == 0){
                            fragment.showSuccessful(model);
                        } else {
                            fragment.showError(model.getErr_msg());
                        }
                    }
                });
    }

}
