/*
 * Fetches a page of posters for one category and hands the rows to MyPosterFragment. onCreate
 * casts the view, reads the bearer token from the stored agent, and then requests the first page
 * straight away. On a reply, Gson parses the body into PosterModel. An err_code of 0 sends its
 * rows to showSuccessful, and any other code shows err_msg. Transport errors go through ErrorCode
 * to get user-facing text.
 */
package com.renvilia.logistics.agent.module.poster.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.poster.contract.IPosterContract;
import com.renvilia.logistics.agent.module.poster.model.PosterModel;
import com.renvilia.logistics.agent.module.poster.view.MyPosterFragment;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class PosterPresenter extends BasePresenter implements IPosterContract.IPresenter {
    private MyPosterFragment fragment;
    private String token;


    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        // mView must be a MyPosterFragment, and it must already be attached, because its activity
        // is used to read stored data.
        fragment = (MyPosterFragment) mView;
        Object object = SpUtil.readObject(fragment.getActivity(), "agent");
        if (object != null) {
            Agent itemUser = (Agent) object;
            token = itemUser.getToken();
        }
        // The first page of 10 rows is requested for the fragment's category id as soon as the
        // presenter is created.
        getPosterList(1, 10, fragment.id);
    }

    @Override
    public void getPosterList(int page, int rows, int id) {
        // Kept with the presenter, so a reply that comes after the fragment is gone is dropped.
        addRequest(OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/biz/poster/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("biz_poster_category_id", String.valueOf(id))
                .addParams("page", String.valueOf(page))
                .addParams("rows", String.valueOf(rows))
                .build())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fragment.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PosterModel model = new Gson().fromJson(response, PosterModel.class);
                        // Only a zero code counts as success. Any other value shows the server's
                        // message.
                        if (model.getErr_code() == 0) {
                            fragment.showSuccessful(model.getRows());
                        } else {
                            fragment.showError(model.getErr_msg());
                        }
                    }
                });
    }
}
