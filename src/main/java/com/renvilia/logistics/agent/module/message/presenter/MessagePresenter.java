/*
 * Drives the message list fragment: onCreate reads the saved agent's token, shows loading and
 * requests the first page, and later calls reuse that token for paged list requests and for
 * fetching a single message. Replies are parsed with Gson and routed back to the fragment as a
 * page, the server's error message, a fixed network message or a read notice.
 */
package com.renvilia.logistics.agent.module.message.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.message.contract.IMessageContract;
import com.renvilia.logistics.agent.module.message.model.MessageModel;
import com.renvilia.logistics.agent.module.message.view.MessageFragment;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class MessagePresenter extends BasePresenter implements IMessageContract.IPresenter {


    /**
     * The attached view cast to the concrete fragment; it is assigned in onCreate, so every other
     * method depends on onCreate having run.
     */
    private MessageFragment fragment;
    String token;
    @Override
    public void onCreate() {
        fragment = (MessageFragment)mView;
        fragment.showLoading();
        // Needs an Agent saved under the key "agent"; its token is kept for every later request.
        Agent agent = (Agent) SpUtil.readObject(fragment.getActivity(), "agent");
        token = agent.getToken();
        // The first load asks for 10 rows, like the fragment's own refresh and load-more.
        getMessageList(1,10);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getMessageList(int page, int rows) {
        // Sends page and rows as query parameters along with the bearer token.
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/message/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("page",String.valueOf(page))
                .addParams("rows", String.valueOf(rows))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fragment.showError("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MessageModel model = new Gson().fromJson(response,MessageModel.class);
                        // An err_code of 0 means success; any other value shows the server's
                        // err_msg.
                        if (model.getErr_code() == 0){
                            fragment.showSuccessful(model);
                        } else {
                            fragment.showError(model.getErr_msg());
                        }
                    }
                });
    }

    @Override
    public void readMessage(int id) {
        // Fetches one message's info by id; the body is not parsed, and any reply that arrives
        // counts as success.
        OkHttpUtils.get()
                .url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/message/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fragment.showError("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        fragment.readSuccessful();
                    }
                });
    }
}
