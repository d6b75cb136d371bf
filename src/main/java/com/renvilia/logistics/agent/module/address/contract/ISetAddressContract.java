/*
 * Pairs presenter requests for a paged address list, deleting an address and marking one as
 * default with view callbacks for loading, errors, the loaded list and each action's success.
 * IModel declares nothing.
 */
package com.renvilia.logistics.agent.module.address.contract;

import com.renvilia.logistics.agent.module.address.model.SetAddressModel;

/**
 * 地址设置页
 */
public interface ISetAddressContract {

  interface IView {

    void showLoading();

    void showError(String msg);

    void showSuccessful(SetAddressModel setAddressModel);

    void deleteSuccessful();

    void setDefaultSuccessful();

  }


  interface IPresenter {

    void getAddressList(int page, int rows);

    void deleteAddress(int useraddressId);

    void setDefault(int useraddressId);

  }

  interface IModel {

  }

}
