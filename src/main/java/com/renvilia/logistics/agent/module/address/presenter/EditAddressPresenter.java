/*
 * Sends a new or changed delivery address to the server and reports the outcome to the edit
 * screen. onCreate caches the screen and the token of the agent stored under "agent". addAddress
 * and editAddress both go through save and differ only in the endpoint path. save maps the reply's
 * error code to either showError or showSuccessful.
 */
package com.renvilia.logistics.agent.module.address.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.AddAddressModel;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.address.contract.IEditAddressContract;
import com.renvilia.logistics.agent.module.address.view.EditAddressActivity;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Adds or edits an address: the model goes as a JSON body with the stored agent's Bearer token.
 */
public class EditAddressPresenter extends BasePresenter
    implements IEditAddressContract.IPresenter {

  private EditAddressActivity activity;
  /**
   * Read once in onCreate, so a token changed later in storage is not picked up by this presenter.
   */
  String token;

  /**
   * Must run before addAddress or editAddress, because save reads both activity and token.
   */
  @Override
  public void onCreate() {
    activity = (EditAddressActivity) mView;
    Agent agent = (Agent) SpUtil.readObject(activity, "agent");
    token = agent.getToken();
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void addAddress(AddAddressModel addAddressModel) {
    save(UrlConstant.USER_ADD_ADDRESS, addAddressModel);
  }

  @Override
  public void editAddress(AddAddressModel addAddressModel) {
    save(UrlConstant.USER_EDIT_ADDRESS, addAddressModel);
  }

  private void save(String path, AddAddressModel addAddressModel) {
    addRequest(OkHttpUtils
        .postString()
        .url(UrlConstant.baseHttpsUrl + path)
        .addHeader("Authorization", "Bearer " + token)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))
        .content(new Gson().toJson(addAddressModel))
        .build())
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // Network or HTTP failures land here, and ErrorCode turns the exception message into
            // the text shown.
            activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
          }

          @Override
          public void onResponse(String response, int id) {
            BaseModel model = new Gson().fromJson(response, BaseModel.class);
            // An err_code of 0 means success. For example, {"err_code":1,"err_msg":"x"} shows x. A
            // null model, which Gson returns for an empty body, falls through to showSuccessful.
            if (model != null && model.getErr_code() != 0) {
              activity.showError(model.getErr_msg());
            } else {
              activity.showSuccessful();
            }
          }
        });
  }
}
