/*
 * Loads the FAQ entries for one product and passes them to the view. onCreate creates the model,
 * so it must run before loadFaqList. Every request uses a fixed FAQ type. A transport failure or a
 * nonzero error code both set network state 3, and success passes the parsed rows to loadSuccess.
 */
package com.renvilia.logistics.agent.module.material.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.material.contract.RelativeQuestionContract;
import com.renvilia.logistics.agent.module.material.entity.FaqResponse;
import com.renvilia.logistics.agent.module.material.model.RelativeQuestionModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RelativeQuestionPresenter extends BasePresenter<RelativeQuestionContract.IView> implements RelativeQuestionContract.IPresenter{
    /**
     * Sent as the faq_type parameter on every request.
     */
    private static final String FAQ_TYPE="2";
    private RelativeQuestionContract.IModel model;
    @Override
    public void onCreate() {
        model=new RelativeQuestionModel();
    }

    @Override
    public void loadFaqList(int productId) {
        addRequest(model.loadFaqList(productId,FAQ_TYPE)).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The same state code is used for a parsed error code below, so the view shows one
                // state for both failures.
                mView.setNetworkStateView(3);
            }

            @Override
            public void onResponse(String body, int id) {
                FaqResponse response=new Gson().fromJson(body,FaqResponse.class);
                if (response.getErr_code()==0){
                    mView.loadSuccess(response.getRows());
                }else{
                    mView.setNetworkStateView(3);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
