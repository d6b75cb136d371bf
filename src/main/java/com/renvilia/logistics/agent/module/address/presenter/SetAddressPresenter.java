/*
 * Sends address-list, delete and set-default requests as authorized GET calls and forwards each
 * outcome to SetAddressActivity. onCreate must run before any request: it casts mView to that
 * activity and reads the stored agent's token. Every request sends that token in a Bearer
 * Authorization header. Every failure shows the same network error text. For delete and
 * set-default, any response reaching onResponse counts as success, and its body is ignored.
 */
package com.renvilia.logistics.agent.module.address.presenter;

import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.AddressListCallback;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.address.contract.ISetAddressContract;
import com.renvilia.logistics.agent.module.address.model.SetAddressModel;
import com.renvilia.logistics.agent.module.address.view.SetAddressActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class SetAddressPresenter extends BasePresenter
    implements ISetAddressContract.IPresenter {

  private SetAddressActivity activity;
  String token;

  @Override
  public void onCreate() {
    // Throws ClassCastException if this presenter is attached to any other view type.
    activity = (SetAddressActivity) mView;
    Agent agent = (Agent) SpUtil.readObject(activity, "agent");
    // The token is read once here, so a token stored after creation is not used by this presenter.
    token = agent.getToken();
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void getAddressList(int page, int rows) {
    // page and rows travel as query parameters; for example, page 1 with rows 10 becomes page=1
    // and rows=10 in the URL.
    OkHttpUtils
        .get()
        .url(UrlConstant.baseHttpsUrl + "/v1/cmn/useraddress/list")
        .addHeader("Authorization", "Bearer " + token)
        .addParams("page", String.valueOf(page))
        .addParams("rows", String.valueOf(rows))
        .build()
        .execute(new AddressListCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            activity.showError("网络异常,请稍后重试");
          }

          @Override
          public void onResponse(SetAddressModel response, int id) {
            // AddressListCallback delivers the response already parsed into a SetAddressModel.
            activity.showSuccessful(response);
          }
        });
  }

  @Override
  public void deleteAddress(int useraddressId) {
    // Deletion is also sent as a GET, with the address id as the only query parameter.
    OkHttpUtils
        .get()
        .url(UrlConstant.baseHttpsUrl + "/v1/cmn/useraddress/delete")
        .addHeader("Authorization", "Bearer " + token)
        .addParams("id", String.valueOf(useraddressId))
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            activity.showError("网络异常,请稍后重试");
          }

          @Override
          public void onResponse(String response, int id) {
            // The response text is not examined, so any body that arrives without a transport
            // error is reported as a successful delete.
            activity.deleteSuccessful();
          }
        });
  }

  @Override
  public void setDefault(int useraddressId) {
    OkHttpUtils
        .get()
        .url(UrlConstant.baseHttpsUrl + "/v1/cmn/useraddress/setdefaultaddr")
        .addHeader("Authorization", "Bearer " + token)
        .addParams("id", String.valueOf(useraddressId))
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            activity.showError("网络异常,请稍后重试");
          }

          @Override
          public void onResponse(String response, int id) {
            // As with delete, the response text is ignored and any delivered response counts as
            // success.
            activity.setDefaultSuccessful();
          }
        });
  }
}
