/*
 * Pairs presenter requests to add or change an address with view callbacks for an error message or
 * success; IModel declares nothing.
 */
package com.renvilia.logistics.agent.module.address.contract;

import com.renvilia.logistics.agent.base.pojo.AddAddressModel;

/**
 * 地址编辑页
 */
public interface IEditAddressContract {

  interface IView{
    void showError( String msg);

    void showSuccessful();

  }


  interface IPresenter{
    void addAddress(AddAddressModel addAddressModel);

    void editAddress(AddAddressModel addAddressModel);

  }

  interface IModel{

  }

}
