/*
 * Contract for the user info screen. The presenter fetches the agent profile, uploads a file and
 * saves profile edits. The view receives each result through refreshUI, showUploadSuccessful or
 * showSaveSuccessful, and any failure through showError.
 */
package com.renvilia.logistics.agent.module.userinfo.view.contract;

import android.content.Context;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;

import java.io.File;

public interface IUserInfoContract {
  interface IView extends BaseView{
    void refreshUI(Agent agent);
    void showError(String msg);
    void showUploadSuccessful(UploadResultModel resultModel);
    void showSaveSuccessful();

  }
  interface IPresenter{
    /**
     * The Context lets the implementation persist the refreshed Agent before the view is updated.
     */
    void requestUserInfo(Context context);
    void uploadFile(String url,File file,File miniFile);
    void saveInfo(UpdateUserInfo info);
  }
}
