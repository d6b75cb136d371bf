/*
 * Presenter for the bank card screen, which talks to the backend directly over OkHttp instead of
 * through the model classes. onCreate caches the agent's token from shared preferences, and each
 * request sends it as a Bearer header. Results and errors go to the view: the list request also
 * drives the loading indicator, unbind reports success or the server's message, and
 * requestUserInfo rewrites the stored agent and broadcasts it inside the app. onCreate must run
 * before any request, or the header is built from a null token.
 */
package com.renvilia.logistics.agent.module.mybank.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.mybank.contract.IMyBankContract;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;
import com.renvilia.logistics.agent.module.mybank.model.UnbindBankRequestModel;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankPresenter extends BasePresenter<IMyBankContract.IView> implements IMyBankContract.IPresenter {

    /**
     * Cached only once, in onCreate. Later changes to the stored agent are not picked up here.
     */
    private String mToken;

    @Override
    public void onCreate() {
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        // If no agent is stored, mToken stays null and every header reads "Bearer null".
        if (agent != null) mToken = agent.getToken();
    }

    @Override
    public void getBindingBankList() {
        String url = UrlConstant.baseHttpsUrl + "/v1/api/cmn/baofu/agreementpay/bindcard/list";
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", "Bearer " + mToken)
                .build().execute(new StringCallback() {
            // onBefore and onAfter bracket the request, so the spinner shown here is hidden on
            // both success and error.
            @Override
            public void onBefore(Request request, int id) {
                mView.startLoading();
            }

            @Override
            public void onAfter(int id) {
                mView.stopLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception message is mapped to user-facing text by ErrorCode.
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                MyBankResponse bankResponse = gson.fromJson(response, MyBankResponse.class);
                int errCode = bankResponse.getErr_code();
                // err_code 0 means success, and the parsed rows go straight to the view.
                if (errCode == 0) {
                    mView.showBindingBankList(bankResponse.getRows());
                } else {
                    // On this path the text comes from mapping the code, whereas unbindBank shows
                    // the server's own err_msg.
                    mView.showError(ErrorCode.getErrorMessage(bankResponse.getErr_code()));

                }
            }
        });

    }

    @Override
    public void unbindBank(int cardId) {
        String url = UrlConstant.baseHttpsUrl + "/v1/api/cmn/baofu/agreementpay/bindcard/remove";
        OkHttpUtils.postString().url(url)
                .addHeader("Authorization", "Bearer " + mToken)
                .content(new Gson().toJson(new UnbindBankRequestModel(cardId)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(response, BaseModel.class);
                int errCode = baseModel.getErr_code();
                if (errCode == 0) {
                    mView.showUnbindSuccessful();
                } else {
                    // The server's err_msg is shown as it came back, with no mapping through
                    // ErrorCode.
                    mView.showError(baseModel.getErr_msg());
                }
            }
        });
    }

    @Override
    public void requestUserInfo() {
        String url = UrlConstant.baseHttpsUrl + "/v1/cmn/biz/channel/info";
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", "Bearer " + mToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject responseJsonObj = new JSONObject(response);
                    // ErrorCode reads the code out of the raw JSON object, and any nonzero value
                    // stops here with a mapped message.
                    int errorCode = ErrorCode.getErrorCode(responseJsonObj);

                    if (errorCode != 0) {
                        mView.showError(ErrorCode.getErrorMessage(errorCode));
                        return;
                    }

                    // The data field is read back as a JSON string and then parsed a second time
                    // into UserInfo.
                    String data = responseJsonObj.getString("data");
                    Gson gson = new Gson();
                    UserInfo mUserInfo = gson.fromJson(data, UserInfo.class);
                    // The stored agent is overwritten with the fresh profile and the same token,
                    // so later reads of "agent" see the update.
                    Agent agent = new Agent(mUserInfo, mToken);
                    SpUtil.putObject(mView.getContext(), "agent", agent);

                    Intent intent = new Intent("com.renvilia.action.userinfo");
                    // Setting the package limits delivery of this broadcast to receivers inside
                    // this app.
                    intent.setPackage(mView.getContext().getPackageName());
                    intent.putExtra("agent", agent);
                    mView.getContext().sendBroadcast(intent);

                    // The view is told of success only after the store and the broadcast have both
                    // been done.
                    mView.showUserInfoSuccessful(agent);
                } catch (JSONException e) {
                }
            }
        });


    }

    @Override
    public void onDestroy() {

    }
}
