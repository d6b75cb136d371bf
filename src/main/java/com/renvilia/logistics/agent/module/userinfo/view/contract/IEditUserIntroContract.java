/*
 * Pairs a presenter that saves an UpdateUserInfo with a view that shows either success or an error
 * message.
 */
package com.renvilia.logistics.agent.module.userinfo.view.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;

public interface IEditUserIntroContract {
  interface IView extends BaseView{
    void showSaveSuccessful();
    void showError(String msg);
  }
  interface IPresenter{
    void saveInfo(UpdateUserInfo info);
  }
}
