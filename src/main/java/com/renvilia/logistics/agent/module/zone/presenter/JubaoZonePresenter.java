/*
 * Loads poster categories for the view. onCreate reads the stored Agent's token and creates the
 * model, so it must run before loadType. loadType requests category type 2 and parses the reply
 * with Gson, then hands the rows to showTypes when err_code is zero.
 */
package com.renvilia.logistics.agent.module.zone.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.zone.contract.JubaoZoneContract;
import com.renvilia.logistics.agent.module.zone.entity.JubaoZoneCategoryBean;
import com.renvilia.logistics.agent.module.zone.model.JubaoZoneModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class JubaoZonePresenter extends BasePresenter<JubaoZoneContract.IView> implements JubaoZoneContract.IPresenter {

    private String token;
    private JubaoZoneContract.IModel iModel;
    private List<String> types;

    @Override
    public void onCreate() {

        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");

        // token stays null when no Agent is saved under this key.
        if (agent != null) {
            token = agent.getToken();
        }

        iModel = new JubaoZoneModel();

        types = new ArrayList<>();

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadType() {

        addRequest(iModel.loadType(token, 2)).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

                mView.setNetworkStateView(3);

            }

            @Override
            public void onResponse(String response, int i) {

                JubaoZoneCategoryBean bean = new Gson().fromJson(response, JubaoZoneCategoryBean.class);

                // A network error and a non-zero err_code both end in state 3, so the view cannot
                // tell them apart.
                if (bean.getErr_code() == 0) {

                    mView.showTypes(bean.getRows());

                }else {

                    mView.setNetworkStateView(3);

                }

            }

        });

    }

}
